/*
 * Holds one component of a table layout as a plain bean: each value field carries a @Stupac column
 * name and is read and written only through its getter and setter pair, with no checks or
 * defaults. All fields are wrapper types or String, so any of them may be null until set, and
 * unboxing a null Integer into an int throws NullPointerException.
 */
package hr.taltalix.pos.data.maticni;

import hr.taltalix.pos.data.offline_data_transfer.Stupac;

/**
 * Komponenta rasporeda stolova; tip je ime konstante KomponentaStolaType.
 */
public class KomponentaStola {

    @Stupac("BROJ_STOLA")
    private Integer brojStola;
    @Stupac("BROJ_STOLICA")
    private Integer brojStolica;
    @Stupac("X")
    private Integer x;
    @Stupac("Y")
    private Integer y;
    @Stupac("WIDTH")
    private Integer width;
    @Stupac("HEIGHT")
    private Integer height;
    /**
     * Holds plain text, not an enum value, so a string that matches no constant is stored as it
     * is.
     */
    @Stupac("TIP")
    private String tip;
    @Stupac("BG_COLOR")
    private Integer bgColor;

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

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public Integer getBgColor() {
        return bgColor;
    }

    public void setBgColor(Integer bgColor) {
        this.bgColor = bgColor;
    }
}
