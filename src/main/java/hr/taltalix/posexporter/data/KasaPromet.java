/*
 * Holds the register code, the year and the next bill and order numbers from the header of a day's
 * turnover file, filled by Castor through the setters.
 */
package hr.taltalix.posexporter.data;

/**
 * Kasa čiji je promet u datoteci (RacunList): šifra i brojači računa i narudžbi nakon zadnjeg računa.
 */
public class KasaPromet {

    private String sifra;
    private int godina;
    /**
     * Long rather than long, so each counter may be null when the file leaves it out, while godina
     * is primitive and reads 0 instead.
     */
    private Long sljedeciBrojRacuna;
    private Long sljedeciBrojNarudzbe;

    public String getSifra() {
        return sifra;
    }

    public void setSifra(String sifra) {
        this.sifra = sifra;
    }

    public int getGodina() {
        return godina;
    }

    public void setGodina(int godina) {
        this.godina = godina;
    }

    public Long getSljedeciBrojRacuna() {
        return sljedeciBrojRacuna;
    }

    public void setSljedeciBrojRacuna(Long sljedeciBrojRacuna) {
        this.sljedeciBrojRacuna = sljedeciBrojRacuna;
    }

    public Long getSljedeciBrojNarudzbe() {
        return sljedeciBrojNarudzbe;
    }

    public void setSljedeciBrojNarudzbe(Long sljedeciBrojNarudzbe) {
        this.sljedeciBrojNarudzbe = sljedeciBrojNarudzbe;
    }
}
