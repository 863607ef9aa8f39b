/*
 * Names one cost centre by its code and name, together with a flag for printing orders; Castor
 * fills it through the setters.
 */
package hr.taltalix.posexporter.data;

/**
 * Mjesto troška stavke cjenika.
 */
public class MjestoTroska {

    private String sifra;
    private String naziv;
    /**
     * A primitive, so it stays false unless set.
     */
    private boolean ispisNarudzbe;

    public String getSifra() {
        return sifra;
    }

    public void setSifra(String sifra) {
        this.sifra = sifra;
    }

    public String getNaziv() {
        return naziv;
    }

    public void setNaziv(String naziv) {
        this.naziv = naziv;
    }

    public boolean getIspisNarudzbe() {
        return ispisNarudzbe;
    }

    public void setIspisNarudzbe(boolean ispisNarudzbe) {
        this.ispisNarudzbe = ispisNarudzbe;
    }
}
