/*
 * Keyboard shortcut that adds an article, kept by the article's sifra rather than as an Artikal
 * object; the key is held by KeyboardItem.
 */
package hr.taltalix.pos.data;

/**
 * Precac koji dodaje artikal (po sifri).
 */
public class ArtikalKeyboardItem extends KeyboardItem {

    private static final long serialVersionUID = 1L;

    private String artikalSifra;

    public ArtikalKeyboardItem() {
    }

    public ArtikalKeyboardItem(String artikalSifra, String key) {
        super(key);
        this.artikalSifra = artikalSifra;
    }

    /**
     * Copies the sifra string once, so a later setSifra on the article does not change this item;
     * a null artikal throws NullPointerException.
     */
    public ArtikalKeyboardItem(Artikal artikal, String key) {
        this(artikal.getSifra(), key);
    }

    public String getArtikalSifra() {
        return artikalSifra;
    }

    public void setArtikalSifra(String artikalSifra) {
        this.artikalSifra = artikalSifra;
    }
}
