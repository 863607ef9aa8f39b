/*
 * Describes one article button on a menu layer: position, colours, font settings and line width,
 * plus the article code the button refers to. Every field is a wrapper or String tagged with a
 * @Stupac column, and the class only stores them, with no checks, defaults or derived values.
 */
package hr.taltalix.pos.data.maticni;

import hr.taltalix.pos.data.offline_data_transfer.Stupac;

/**
 * Tipka menija s artiklom (šifra artikla).
 */
public class MenuArtikal {

    @Stupac("NAZIV")
    private String naziv;
    /**
     * Position is kept as two separate nullable Integers; nothing here ties them to the width or
     * height of the layer.
     */
    @Stupac("X")
    private Integer x;
    @Stupac("Y")
    private Integer y;
    /**
     * Colours are plain Integers; this class does not interpret them or split them into parts.
     */
    @Stupac("BG_COLOR")
    private Integer bgColor;
    @Stupac("FG_COLOR")
    private Integer fgColor;
    /**
     * Refers to the article only by its code, as a String; no article object is held here.
     */
    @Stupac("ARTIKAL_SIFRA")
    private String artikalSifra;
    @Stupac("PARAMETAR")
    private String parametar;
    @Stupac("VELICINA_FONTA")
    private Integer velicinaFonta;
    /**
     * Null is possible, so unboxing it into a boolean throws NullPointerException.
     */
    @Stupac("FONT_BOLD")
    private Boolean fontBold;
    @Stupac("DULJINA_JEDNOG_RETKA")
    private Integer duljinaJednogRetka;

    public String getNaziv() {
        return naziv;
    }

    public void setNaziv(String naziv) {
        this.naziv = naziv;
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

    public Integer getBgColor() {
        return bgColor;
    }

    public void setBgColor(Integer bgColor) {
        this.bgColor = bgColor;
    }

    public Integer getFgColor() {
        return fgColor;
    }

    public void setFgColor(Integer fgColor) {
        this.fgColor = fgColor;
    }

    public String getArtikalSifra() {
        return artikalSifra;
    }

    public void setArtikalSifra(String artikalSifra) {
        this.artikalSifra = artikalSifra;
    }

    public String getParametar() {
        return parametar;
    }

    public void setParametar(String parametar) {
        this.parametar = parametar;
    }

    public Integer getVelicinaFonta() {
        return velicinaFonta;
    }

    public void setVelicinaFonta(Integer velicinaFonta) {
        this.velicinaFonta = velicinaFonta;
    }

    public Boolean getFontBold() {
        return fontBold;
    }

    public void setFontBold(Boolean fontBold) {
        this.fontBold = fontBold;
    }

    public Integer getDuljinaJednogRetka() {
        return duljinaJednogRetka;
    }

    public void setDuljinaJednogRetka(Integer duljinaJednogRetka) {
        this.duljinaJednogRetka = duljinaJednogRetka;
    }
}
