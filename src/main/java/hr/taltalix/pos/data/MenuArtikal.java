/*
 * Menu button that adds one article, identified only by its sifra, which getCommand returns as the
 * command; an optional Integer parametar travels with it.
 */
package hr.taltalix.pos.data;

/**
 * Stavka menija koja dodaje artikal (po sifri); tablica M_POS_MENU_ARTIKAL.
 */
public class MenuArtikal extends MenuItem {

    private static final long serialVersionUID = 1L;

    private String artikalSifra;
    private Integer parametar;

    public MenuArtikal() {
    }

    /**
     * The copy keeps layout and parametar but not id, so it is unsaved and not equal to the
     * source.
     */
    public MenuArtikal(MenuArtikal item) {
        super(item);
        this.artikalSifra = item.artikalSifra;
        this.parametar = item.parametar;
    }

    /**
     * Only sifra and label come from the article; position and look keep MenuItem's defaults.
     */
    public MenuArtikal(Artikal artikal) {
        this.artikalSifra = artikal.getSifra();
        setMenuNaziv(artikal.getNaziv());
    }

    /**
     * Artikal na mjestu i u izgledu postojece stavke.
     */
    public MenuArtikal(MenuItem item, Artikal artikal) {
        // The label stays the old item's, not the article's name, and parametar is left null.
        super(item);
        this.artikalSifra = artikal.getSifra();
    }

    public String getCommand() {
        return artikalSifra;
    }

    public String getArtikalSifra() {
        return artikalSifra;
    }

    public void setArtikalSifra(String artikalSifra) {
        this.artikalSifra = artikalSifra;
    }

    public Integer getParametar() {
        return parametar;
    }

    public void setParametar(Integer parametar) {
        this.parametar = parametar;
    }
}
