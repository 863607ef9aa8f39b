/*
 * Holds one name and value pair attached to a payment; both are plain strings that Castor fills
 * through the setters and that NaplataRacuna collects in its array.
 */
package hr.taltalix.posexporter.data;

/**
 * Detalj naplate (naziv i vrijednost, npr. podaci kupca).
 */
public class DetaljNaplate {

    private String naziv;
    private String vrijednost;

    public String getNaziv() {
        return naziv;
    }

    public void setNaziv(String naziv) {
        this.naziv = naziv;
    }

    public String getVrijednost() {
        return vrijednost;
    }

    public void setVrijednost(String vrijednost) {
        this.vrijednost = vrijednost;
    }
}
