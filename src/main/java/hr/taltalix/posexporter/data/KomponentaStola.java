/*
 * Describes one piece of the table plan: table number, chair count, position, size, background
 * colour, layout text and a type name. Castor fills every property through the setters.
 */
package hr.taltalix.posexporter.data;

/**
 * Komponenta grafičkog prikaza stolova; tip je ime konstante KomponentaStolaType.
 */
public class KomponentaStola {

    /**
     * Every numeric field is an Integer, so each may be null when the source gave no value, and
     * code that unboxes one must check it first.
     */
    private Integer brojStola;
    private Integer brojStolica;
    /**
     * Position and size are stored as given; nothing here rejects negative or zero width and
     * height.
     */
    private Integer x;
    private Integer y;
    private Integer width;
    private Integer height;
    /**
     * The colour is a single Integer; how its channels are packed is not defined in this class.
     */
    private Integer bgColor;
    private String layout;
    /**
     * A plain String, so any text is accepted; a value that matches no KomponentaStolaType
     * constant name is not rejected here.
     */
    private String tip;

    public Integer getBrojStola() {
        return brojStola;
    }

    public void setBrojStola(Integer brojStola) {
        this.brojStola = brojStola;
    }

    public Integer getBrojStolica() {
        return brojStolica;
    }

    public void setBrojStolica(Integer brojStolica) {
        this.brojStolica = brojStolica;
    }

    public Integer getX() {
        return x;
    }

    public void setX(Integer x) {
        this.x = x;
    }

    public Integer getY() {
        return y;
    }

    public void setY(Integer y) {
        this.y = y;
    }

    public Integer getWidth() {
        return width;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    public Integer getHeight() {
        return height;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public Integer getBgColor() {
        return bgColor;
    }

    public void setBgColor(Integer bgColor) {
        this.bgColor = bgColor;
    }

    public String getLayout() {
        return layout;
    }

    public void setLayout(String layout) {
        this.layout = layout;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
}
