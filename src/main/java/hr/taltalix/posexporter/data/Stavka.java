/*
 * Holds one bill line as the text and numbers read from the turnover file, doing no arithmetic and
 * no checks on them.
 */
package hr.taltalix.posexporter.data;

/**
 * Stavka računa u datoteci prometa; količina, cijena, iznos i
 * stope PDV-a i poreza na potrošnju su decimalni brojevi zapisani kao tekst, kako ih je kasa zapisala.
 */
public class Stavka {

    /**
     * A nullable Integer; the class does not sort lines by it, so the array order is whatever the
     * setter received.
     */
    private Integer redniBroj;
    private String artikalSifra;
    /**
     * The line keeps its own price-list code alongside the one on Racun, and nothing here checks
     * that the two agree.
     */
    private String cjenikSifra;
    /**
     * kolicina, cijena and iznos are stored separately and nothing recomputes iznos from the other
     * two; for example, kolicina "2" and cijena "10.00" are kept next to whatever iznos the file
     * gave.
     */
    private String kolicina;
    private String cijena;
    private String iznos;
    /**
     * A plain text code, not a reference to any object.
     */
    private String knjigovodstvenaGrupa;
    /**
     * Rates are stored on each line, so two lines for the same article can carry different rates.
     */
    private String stopaPdv;
    private String stopaPpot;

    public Integer getRedniBroj() {
        return redniBroj;
    }

    public void setRedniBroj(Integer redniBroj) {
        this.redniBroj = redniBroj;
    }

    public String getArtikalSifra() {
        return artikalSifra;
    }

    public void setArtikalSifra(String artikalSifra) {
        this.artikalSifra = artikalSifra;
    }

    public String getCjenikSifra() {
        return cjenikSifra;
    }

    public void setCjenikSifra(String cjenikSifra) {
        this.cjenikSifra = cjenikSifra;
    }

    public String getKolicina() {
        return kolicina;
    }

    public void setKolicina(String kolicina) {
        this.kolicina = kolicina;
    }

    public String getCijena() {
        return cijena;
    }

    public void setCijena(String cijena) {
        this.cijena = cijena;
    }

    public String getIznos() {
        return iznos;
    }

    public void setIznos(String iznos) {
        this.iznos = iznos;
    }

    public String getKnjigovodstvenaGrupa() {
        return knjigovodstvenaGrupa;
    }

    public void setKnjigovodstvenaGrupa(String knjigovodstvenaGrupa) {
        this.knjigovodstvenaGrupa = knjigovodstvenaGrupa;
    }

    public String getStopaPdv() {
        return stopaPdv;
    }

    public void setStopaPdv(String stopaPdv) {
        this.stopaPdv = stopaPdv;
    }

    public String getStopaPpot() {
        return stopaPpot;
    }

    public void setStopaPpot(String stopaPpot) {
        this.stopaPpot = stopaPpot;
    }
}
