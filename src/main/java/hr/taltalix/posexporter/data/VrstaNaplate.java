/*
 * Describes one payment type of a register: its code, name, amount text, printing and fiscal
 * settings, and a sort position. Kasa holds these in an array and names its default one by code in
 * defaultVrstaNaplateSifra.
 */
package hr.taltalix.posexporter.data;

/**
 * Vrsta naplate kase; irn je decimalni broj zapisan kao tekst;
 * zaFiskaliziranje: računi naplaćeni njome se fiskaliziraju.
 */
public class VrstaNaplate {

    private String sifra;
    private String naziv;
    private String irn;
    /**
     * Kept as text exactly as given.
     */
    private String obr;
    /**
     * A single String rather than a list; how several items would be packed into it is not defined
     * here.
     */
    private String obavezniPodaci;
    /**
     * Nullable, so null means no count was given, which is different from 0.
     */
    private Integer brojKopija;
    /**
     * Separate from sifra, so the code used for fiscalisation can differ from the register's own
     * code.
     */
    private String sifraZaFiskalizaciju;
    /**
     * A nullable Integer; this class does not sort by it.
     */
    private Integer redosljed;
    /**
     * A primitive, so it is false unless set.
     */
    private boolean zaFiskaliziranje;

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

    public String getIrn() {
        return irn;
    }

    public void setIrn(String irn) {
        this.irn = irn;
    }

    public String getObr() {
        return obr;
    }

    public void setObr(String obr) {
        this.obr = obr;
    }

    public String getObavezniPodaci() {
        return obavezniPodaci;
    }

    public void setObavezniPodaci(String obavezniPodaci) {
        this.obavezniPodaci = obavezniPodaci;
    }

    public Integer getBrojKopija() {
        return brojKopija;
    }

    public void setBrojKopija(Integer brojKopija) {
        this.brojKopija = brojKopija;
    }

    public String getSifraZaFiskalizaciju() {
        return sifraZaFiskalizaciju;
    }

    public void setSifraZaFiskalizaciju(String sifraZaFiskalizaciju) {
        this.sifraZaFiskalizaciju = sifraZaFiskalizaciju;
    }

    public Integer getRedosljed() {
        return redosljed;
    }

    public void setRedosljed(Integer redosljed) {
        this.redosljed = redosljed;
    }

    public boolean getZaFiskaliziranje() {
        return zaFiskaliziranje;
    }

    public void setZaFiskaliziranje(boolean zaFiskaliziranje) {
        this.zaFiskaliziranje = zaFiskaliziranje;
    }
}
