/*
 * Plain bean for a customer record: six String fields, each tagged with a @Stupac column name and
 * reached only through its getter and setter, with no validation or trimming.
 */
package hr.taltalix.pos.data.maticni;

import hr.taltalix.pos.data.offline_data_transfer.Stupac;

/**
 * Kupac (M_POS_KUPCI).
 */
public class Kupac {

    @Stupac("SIFRA")
    private String sifra;
    @Stupac("NAZIV")
    private String naziv;
    /**
     * Stored as text, so leading zeros are kept; nothing here checks its length or digits.
     */
    @Stupac("OIB")
    private String oib;
    @Stupac("ADRESA")
    private String adresa;
    /**
     * Held as a String, not a number, so the value passes through unchanged, leading zeros
     * included.
     */
    @Stupac("POSTANSKI_BROJ")
    private String postanskiBroj;
    @Stupac("GRAD")
    private String grad;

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

    public String getOib() {
        return oib;
    }

    public void setOib(String oib) {
        this.oib = oib;
    }

    public String getAdresa() {
        return adresa;
    }

    public void setAdresa(String adresa) {
        this.adresa = adresa;
    }

    public String getPostanskiBroj() {
        return postanskiBroj;
    }

    public void setPostanskiBroj(String postanskiBroj) {
        this.postanskiBroj = postanskiBroj;
    }

    public String getGrad() {
        return grad;
    }

    public void setGrad(String grad) {
        this.grad = grad;
    }
}
