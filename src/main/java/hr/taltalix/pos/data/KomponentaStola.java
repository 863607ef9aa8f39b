/*
 * One element of a table floor plan: its type, table number, chair count, bounds and packed
 * background colour. Predicates sort the element types into lines, plants, round tables, square
 * tables and custom tables. containsPoint hit-tests a point against the stored bounds. A private
 * pair of tipName accessors converts the enum to and from its constant name.
 */
package hr.taltalix.pos.data;

import java.awt.Color;
import java.awt.Rectangle;

/**
 * Element grafickog rasporeda stolova (stol, linija, biljka...); tablica M_POS_KOMPONENTE_STOLA.
 * layout je naziv rasporeda (M_POS_LAYOUT_STOLA) kojem element pripada.
 */
public class KomponentaStola implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    private Long idKase;
    private String layout;
    private KomponentaStolaType tip;
    private Integer brojStola;
    /**
     * Starts at 0 rather than null, so a new component reports zero chairs until this is set.
     */
    private Integer brojStolica = 0;
    private Integer x;
    private Integer y;
    private Integer width;
    private Integer height;
    /**
     * Packed RGB int. new Color(int) reads blue from bits 0-7, green from bits 8-15 and red from
     * bits 16-23, and ignores the top byte; 0xFF0000 gives red.
     */
    private Integer bgColor;

    public KomponentaStola() {
    }

    public Color getBackground() {
        return null == bgColor ? null : new Color(bgColor);
    }

    public boolean containsPoint(int px, int py) {
        // Unboxes all four bounds, so a null coordinate or size throws NullPointerException. The
        // right and bottom edges are excluded: with x 10 and width 20, px 10 to 29 is inside and
        // 30 is not.
        return new Rectangle(x, y, width, height).contains(px, py);
    }

    public boolean isLine() {
        // SQUARE and ROUND match none of these predicates; isCustom overlaps both table kinds.
        return KomponentaStolaType.LINE == tip || KomponentaStolaType.LINE_DASH == tip;
    }

    public boolean isPlant() {
        return KomponentaStolaType.PLANT == tip;
    }

    public boolean isRoundTable() {
        return KomponentaStolaType.TABLE_ROUND == tip || KomponentaStolaType.TABLE_CUSTOM_ROUND == tip;
    }

    public boolean isSquareTable() {
        return KomponentaStolaType.TABLE == tip || KomponentaStolaType.TABLE_CUSTOM == tip;
    }

    public boolean isCustom() {
        return KomponentaStolaType.TABLE_CUSTOM == tip || KomponentaStolaType.TABLE_CUSTOM_ROUND == tip;
    }

    private String getTipName() {
        return null == tip ? null : tip.name();
    }

    private void setTipName(String tipName) {
        // A null name gives a null tip; an unknown name makes valueOf throw
        // IllegalArgumentException.
        this.tip = null == tipName ? null : KomponentaStolaType.valueOf(tipName);
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getIdKase() {
        return idKase;
    }

    public void setIdKase(Long idKase) {
        this.idKase = idKase;
    }

    public String getLayout() {
        return layout;
    }

    public void setLayout(String layout) {
        this.layout = layout;
    }

    public KomponentaStolaType getTip() {
        return tip;
    }

    public void setTip(KomponentaStolaType tip) {
        this.tip = tip;
    }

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
}
