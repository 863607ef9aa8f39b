/*
 * Carries the header of one offline till in a turnover transfer, together with the list of its
 * receipts. The scalar fields carry @Stupac column names; the receipt list carries none and is set
 * as a whole through setOfflineRacuni. Nothing is computed or checked: the next order and receipt
 * numbers are stored as given and are not derived from the receipts in the list.
 */
package hr.taltalix.pos.data.offline_data_transfer;

import java.util.List;

/**
 * Offline kasa u prijenosu prometa: šifra, godina, datum blagajne, tečaj, sljedeći brojevi narudžbe i računa,
 * verzija baze kase i računi dana.
 */
public class OfflineKasa {

    @Stupac("SIFRA")
    private String sifra;
    @Stupac("GODINA")
    private Integer godina;
    @Stupac("DATUM")
    private java.util.Date datum;
    /**
     * BigDecimal keeps the rate exact; compare with compareTo, since equals also weighs scale.
     */
    @Stupac("TECAJ")
    private java.math.BigDecimal tecaj;
    /**
     * These are Long here, while OfflineRacun keeps its numbers as Integer, so mixing them needs
     * widening or equals on the same type: Long.valueOf(5).equals(Integer.valueOf(5)) is false.
     */
    @Stupac("SLJEDECI_BROJ_NARUDZBE")
    private Long sljedeciBrojNarudzbe;
    @Stupac("SLJEDECI_BROJ_RACUNA")
    private Long sljedeciBrojRacuna;
    @Stupac("VERZIJA_BAZE")
    private String verzijaBaze;
    private List<OfflineRacun> offlineRacuni;

    public String getSifra() {
        return sifra;
    }

    public void setSifra(String sifra) {
        this.sifra = sifra;
    }

    public Integer getGodina() {
        return godina;
    }

    public void setGodina(Integer godina) {
        this.godina = godina;
    }

    public java.util.Date getDatum() {
        return datum;
    }

    public void setDatum(java.util.Date datum) {
        this.datum = datum;
    }

    public java.math.BigDecimal getTecaj() {
        return tecaj;
    }

    public void setTecaj(java.math.BigDecimal tecaj) {
        this.tecaj = tecaj;
    }

    public Long getSljedeciBrojNarudzbe() {
        return sljedeciBrojNarudzbe;
    }

    public void setSljedeciBrojNarudzbe(Long sljedeciBrojNarudzbe) {
        this.sljedeciBrojNarudzbe = sljedeciBrojNarudzbe;
    }

    public Long getSljedeciBrojRacuna() {
        return sljedeciBrojRacuna;
    }

    public void setSljedeciBrojRacuna(Long sljedeciBrojRacuna) {
        this.sljedeciBrojRacuna = sljedeciBrojRacuna;
    }

    public String getVerzijaBaze() {
        return verzijaBaze;
    }

    public void setVerzijaBaze(String verzijaBaze) {
        this.verzijaBaze = verzijaBaze;
    }

    public List<OfflineRacun> getOfflineRacuni() {
        return offlineRacuni;
    }

    public void setOfflineRacuni(List<OfflineRacun> offlineRacuni) {
        this.offlineRacuni = offlineRacuni;
    }
}
