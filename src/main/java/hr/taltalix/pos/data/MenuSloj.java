/*
 * Page of the touch screen menu, holding size, order, type, colours and font. Colours are packed
 * RGB ints with black on white as defaults, and tip is a plain int read by the isStalni, isMali
 * and isGrupa checks. Identity depends on whether id is still -1.
 */
package hr.taltalix.pos.data;

import java.awt.Color;

/**
 * Sloj (stranica) touch screen menija kase; tablica M_POS_MENU_SLOJ.
 * Tip: 0 obicni, 1 stalni, 2 mali, 3 grupa artikala, 4 daljinski meni.
 * Id je -1 dok sloj nije spremljen; spremljeni slojevi jednaki su po id-u, nespremljeni samo sami sebi.
 */
public class MenuSloj implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * -1 marks an unsaved page; equals and hashCode treat null the same way.
     */
    private Long id = -1L;
    private Long kasaId;
    private String naziv;
    private int sirina;
    private int visina;
    private int redosljed;
    private int tip;
    private int fgColor = Color.BLACK.getRGB();
    private int bgColor = Color.WHITE.getRGB();
    /**
     * Defaults to 0 with the no-argument constructor, unlike MenuItem's 12.
     */
    private float velicinaFonta;
    private boolean fontBold;

    public MenuSloj() {
    }

    /**
     * The Integer arguments are unboxed into int fields, so passing null throws
     * NullPointerException.
     */
    public MenuSloj(String naziv, Integer sirina, Integer visina, Integer redosljed, float velicinaFonta,
            boolean fontBold) {
        this.naziv = naziv;
        this.sirina = sirina;
        this.visina = visina;
        this.redosljed = redosljed;
        this.velicinaFonta = velicinaFonta;
        this.fontBold = fontBold;
    }

    public MenuSloj(String naziv, Integer sirina, Integer visina, Integer redosljed, Color foreground,
            Color background, float velicinaFonta, boolean fontBold) {
        this(naziv, sirina, visina, redosljed, velicinaFonta, fontBold);
        // A null colour keeps the black or white default instead of failing.
        if (null != foreground) this.fgColor = foreground.getRGB();
        if (null != background) this.bgColor = background.getRGB();
    }

    /**
     * Kopija bez id-a (nespremljena), sa svim ostalim podacima.
     */
    public MenuSloj(MenuSloj sloj) {
        // The chained constructor leaves id at -1, so the copy is unsaved; kasaId, tip and both
        // colours are then copied over separately.
        this(sloj.naziv, sloj.sirina, sloj.visina, sloj.redosljed, sloj.velicinaFonta, sloj.fontBold);
        this.kasaId = sloj.kasaId;
        this.tip = sloj.tip;
        this.fgColor = sloj.fgColor;
        this.bgColor = sloj.bgColor;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getKasaId() {
        return kasaId;
    }

    public void setKasaId(Long kasaId) {
        this.kasaId = kasaId;
    }

    public String getNaziv() {
        return naziv;
    }

    public void setNaziv(String naziv) {
        this.naziv = naziv;
    }

    public int getSirina() {
        return sirina;
    }

    public void setSirina(int sirina) {
        this.sirina = sirina;
    }

    public int getVisina() {
        return visina;
    }

    public void setVisina(int visina) {
        this.visina = visina;
    }

    public int getRedosljed() {
        return redosljed;
    }

    public void setRedosljed(int redosljed) {
        this.redosljed = redosljed;
    }

    public int getTip() {
        return tip;
    }

    public void setTip(int tip) {
        this.tip = tip;
    }

    public int getFgColor() {
        return fgColor;
    }

    public void setFgColor(int fgColor) {
        this.fgColor = fgColor;
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public float getVelicinaFonta() {
        return velicinaFonta;
    }

    public void setVelicinaFonta(float velicinaFonta) {
        this.velicinaFonta = velicinaFonta;
    }

    public boolean isFontBold() {
        return fontBold;
    }

    public void setFontBold(boolean fontBold) {
        this.fontBold = fontBold;
    }

    public Color getForeground() {
        return new Color(fgColor);
    }

    public Color getBackground() {
        return new Color(bgColor);
    }

    /**
     * Only tips 1, 2 and 3 have checks; tip 0 and tip 4 have none here.
     */
    public boolean isStalni() {
        return 1 == tip;
    }

    public boolean isMali() {
        return 2 == tip;
    }

    public boolean isGrupa() {
        return 3 == tip;
    }

    /**
     * Spremljeni objekti jednaki su po id-u; nespremljeni samo sami sebi.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // -1L == id unboxes id and compares numbers, not references. Example: two pages with id 7
        // are equal, while two pages both at -1 are not.
        if (!(o instanceof MenuSloj) || null == id || -1L == id) return false;
        return id.equals(((MenuSloj) o).id);
    }

    @Override
    public int hashCode() {
        // Follows equals: identity hash while unsaved, the id's hash once saved, so give a page
        // its id before putting it in a hash collection.
        return null == id || -1L == id ? System.identityHashCode(this) : id.hashCode();
    }

    @Override
    public String toString() {
        return naziv;
    }
}
