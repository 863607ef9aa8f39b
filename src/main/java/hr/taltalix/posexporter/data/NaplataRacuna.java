/*
 * Holds one payment on a bill: the payment-type and price-list codes, the amount, and extra name
 * and value details. Castor fills it through the setters.
 */
package hr.taltalix.posexporter.data;

/**
 * Naplata računa u datoteci prometa s detaljima naplate; iznos je decimalni broj zapisan kao tekst.
 */
public class NaplataRacuna {

    /**
     * These are codes as text, not references to VrstaNaplate or Cjenik objects, and nothing here
     * checks that they exist.
     */
    private String vrstaNaplateSifra;
    private String cjenikSifra;
    private String iznos;
    /**
     * Starts empty, so a payment with no details returns a zero-length array rather than null.
     */
    private DetaljNaplate[] detaljNaplate = new DetaljNaplate[0];

    public String getVrstaNaplateSifra() {
        return vrstaNaplateSifra;
    }

    public void setVrstaNaplateSifra(String vrstaNaplateSifra) {
        this.vrstaNaplateSifra = vrstaNaplateSifra;
    }

    public String getCjenikSifra() {
        return cjenikSifra;
    }

    public void setCjenikSifra(String cjenikSifra) {
        this.cjenikSifra = cjenikSifra;
    }

    public String getIznos() {
        return iznos;
    }

    public void setIznos(String iznos) {
        this.iznos = iznos;
    }

    public DetaljNaplate[] getDetaljNaplate() {
        return detaljNaplate;
    }

    public void setDetaljNaplate(DetaljNaplate[] detaljNaplate) {
        this.detaljNaplate = detaljNaplate;
    }
}
