/*
 * Holds one register user's code, name, password and OIB as strings that Castor reads and writes
 * through the accessors.
 */
package hr.taltalix.posexporter.data;

/**
 * Korisnik (konobar) kase u datoteci matičnih podataka.
 */
public class Korisnik {

    private String sifra;
    private String ime;
    /**
     * The value is stored and returned exactly as the String that was given, with no processing.
     */
    private String lozinka;
    /**
     * Kept as text so that leading zeros survive.
     */
    private String oib;

    public String getSifra() {
        return sifra;
    }

    public void setSifra(String sifra) {
        this.sifra = sifra;
    }

    public String getIme() {
        return ime;
    }

    public void setIme(String ime) {
        this.ime = ime;
    }

    public String getLozinka() {
        return lozinka;
    }

    public void setLozinka(String lozinka) {
        this.lozinka = lozinka;
    }

    public String getOib() {
        return oib;
    }

    public void setOib(String oib) {
        this.oib = oib;
    }
}
