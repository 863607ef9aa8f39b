/*
 * Menu button that runs a kasa function; getCommand returns only sifra, so akcija is read
 * separately by whoever handles the command.
 */
package hr.taltalix.pos.data;

/**
 * Stavka menija koja pokrece funkciju kase; tablica M_POS_MENU_FUNKCIJE.
 * sifra je ime BasicFunkcija beana, akcija njen parametar (npr. naziv grupe artikala).
 */
public class MenuFunkcija extends MenuItem {

    private static final long serialVersionUID = 1L;

    private String sifra;
    private String akcija;

    public MenuFunkcija() {
    }

    public MenuFunkcija(MenuFunkcija item) {
        super(item);
        this.sifra = item.sifra;
        this.akcija = item.akcija;
    }

    /**
     * menuNaziv stays null here; callers must set the label themselves.
     */
    public MenuFunkcija(String sifra, String akcija) {
        this.sifra = sifra;
        this.akcija = akcija;
    }

    /**
     * The label is the function's translated display text and akcija stays null.
     */
    public MenuFunkcija(BasicFunkcija funkcija) {
        this.sifra = funkcija.getName();
        setMenuNaziv(funkcija.getTranslatedDisplayText());
    }

    /**
     * Two items with the same sifra but different akcija return the same command.
     */
    public String getCommand() {
        return sifra;
    }

    public String getSifra() {
        return sifra;
    }

    public void setSifra(String sifra) {
        this.sifra = sifra;
    }

    public String getAkcija() {
        return akcija;
    }

    public void setAkcija(String akcija) {
        this.akcija = akcija;
    }
}
