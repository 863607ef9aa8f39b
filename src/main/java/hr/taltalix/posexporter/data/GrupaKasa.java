/*
 * Gives a register group a code and a name; Kasa holds one instance, and Castor reads and writes
 * it through these accessors.
 */
package hr.taltalix.posexporter.data;

/**
 * Grupa kase u datoteci matičnih podataka.
 */
public class GrupaKasa {

    private String sifra;
    private String naziv;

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
}
