/*
 * Abstract base holding the position and look of a menu button, whose two concrete forms add the
 * command. Colours are kept as packed RGB ints and turned into Color objects on demand; the image
 * is raw bytes decoded into an icon on demand. create copies an item into a new unsaved one of the
 * same concrete type, and equals and hashCode switch from identity to id once an id is set.
 */
package hr.taltalix.pos.data;

import java.awt.Color;
import javax.swing.ImageIcon;

/**
 * Polje (gumb) na sloju touch screen menija; tablica M_POS_MENU_ITEM.
 * Vrste su MenuArtikal i MenuFunkcija. menuSloj se ne sprema: puni se samo za izvoz u XML.
 * Spremljene stavke jednake su po id-u, nespremljene samo same sebi.
 */
public abstract class MenuItem implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    private Long menuSlojId;
    private String menuNaziv;
    private int x;
    private int y;
    /**
     * Packed RGB from Color.getRGB; getForeground and getBackground rebuild a new Color from it on
     * every call.
     */
    private int fgColor = Color.BLACK.getRGB();
    private int bgColor = Color.WHITE.getRGB();
    /**
     * Defaults for a new item: black on white, font size 12, line length 10, not bold.
     */
    private float velicinaFonta = 12F;
    private boolean fontBold;
    private int duljinaJednogRetka = 10;
    private byte[] image;
    private MenuSloj menuSloj;

    protected MenuItem() {
    }

    /**
     * Kopira izgled i polozaj stavke (bez id-a).
     */
    protected MenuItem(MenuItem item) {
        // id is not copied, so the copy is unsaved and unequal to its source.
        this.menuSlojId = item.menuSlojId;
        this.menuNaziv = item.menuNaziv;
        this.x = item.x;
        this.y = item.y;
        this.fgColor = item.fgColor;
        this.bgColor = item.bgColor;
        this.velicinaFonta = item.velicinaFonta;
        this.fontBold = item.fontBold;
        this.duljinaJednogRetka = item.duljinaJednogRetka;
        // The image array and menuSloj are shared by reference, so changing the bytes through one
        // item changes them in the other.
        this.image = item.image;
        this.menuSloj = item.menuSloj;
    }

    /**
     * Nespremljena kopija stavke iste vrste.
     */
    public static MenuItem create(MenuItem item) {
        // Anything that is not a MenuArtikal is cast to MenuFunkcija; a null item reaches the
        // MenuFunkcija copy constructor and throws NullPointerException there.
        if (item instanceof MenuArtikal) {
            return new MenuArtikal((MenuArtikal) item);
        }
        return new MenuFunkcija((MenuFunkcija) item);
    }

    /**
     * Naredba koju stavka izvodi: sifra artikla ili funkcije.
     */
    public abstract String getCommand();

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getMenuSlojId() {
        return menuSlojId;
    }

    public void setMenuSlojId(Long menuSlojId) {
        this.menuSlojId = menuSlojId;
    }

    public String getMenuNaziv() {
        return menuNaziv;
    }

    public void setMenuNaziv(String menuNaziv) {
        this.menuNaziv = menuNaziv;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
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

    public int getDuljinaJednogRetka() {
        return duljinaJednogRetka;
    }

    public void setDuljinaJednogRetka(int duljinaJednogRetka) {
        this.duljinaJednogRetka = duljinaJednogRetka;
    }

    public byte[] getImage() {
        return image;
    }

    public void setImage(byte[] image) {
        this.image = image;
    }

    public MenuSloj getMenuSloj() {
        return menuSloj;
    }

    public void setMenuSloj(MenuSloj menuSloj) {
        this.menuSloj = menuSloj;
    }

    public Color getForeground() {
        return new Color(fgColor);
    }

    public Color getBackground() {
        return new Color(bgColor);
    }

    /**
     * Slika stavke ili null kad je nema.
     */
    public ImageIcon getIcon() {
        // A new ImageIcon is decoded from the bytes on every call.
        return null == image ? null : new ImageIcon(image);
    }

    /**
     * Spremljeni objekti jednaki su po id-u; nespremljeni samo sami sebi.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The subclass is not compared: a MenuArtikal and a MenuFunkcija with id 5 are equal,
        // while two unsaved items (id null) never are.
        if (!(o instanceof MenuItem) || null == id) return false;
        return id.equals(((MenuItem) o).id);
    }

    @Override
    public int hashCode() {
        // Unsaved items use the identity hash, so setting id after putting an item into a hash set
        // changes its hash and the set no longer finds it.
        return null == id ? System.identityHashCode(this) : id.hashCode();
    }

    @Override
    public String toString() {
        // Returns null when no label has been set.
        return menuNaziv;
    }
}
