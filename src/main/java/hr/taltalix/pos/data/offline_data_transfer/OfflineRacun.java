/*
 * Carries one receipt read from an offline till: its own ids, numbers, date, total and fiscal
 * codes, the codes of the related price list, waiter, creator, till and tax event, and the
 * references to a cancelled receipt and to a target receipt. Its line items and payments hang off
 * it as two lists with no @Stupac column, each set as a whole list. Nothing is computed here: the
 * total is stored as given and is not summed from the items or the payments.
 */
package hr.taltalix.pos.data.offline_data_transfer;

import java.util.List;

/**
 * Račun iz T_POS_RACUNI offline kase; id-evi su iz baze kase, a cjenik, konobar, kasa, porezni događaj i
 * stornirani (target) račun dani su šiframa odnosno rednim brojem narudžbe i godinom (-1: nema storna).
 */
public class OfflineRacun {

    @Stupac("ID")
    private Long id;
    /**
     * The field is named idKaseOffline while its column is ID_KASE; the getter and setter follow
     * the field name, not the column.
     */
    @Stupac("ID_KASE")
    private Long idKaseOffline;
    /**
     * Receipt and order numbers are Integer wrappers, so compare them with equals, because == on
     * Integer is only reliable within the Integer cache, by default -128 to 127.
     */
    @Stupac("REDNI_BROJ_RACUNA")
    private Integer redniBrojRacuna;
    @Stupac("REDNI_BROJ_NARUDZBE")
    private Integer redniBrojNarudzbe;
    @Stupac("GODINA")
    private Integer godina;
    @Stupac("DATUM")
    private java.util.Date datum;
    @Stupac("TOTAL")
    private java.math.BigDecimal total;
    @Stupac("JIR")
    private String jir;
    @Stupac("ZASTITNI_KOD")
    private String zastitniKod;
    @Stupac("SIFRA_CJENIKA")
    private String sifraCjenika;
    @Stupac("SIFRA_KONOBARA")
    private String sifraKonobara;
    @Stupac("SIFRA_CREATORA")
    private String sifraCreatora;
    /**
     * stornoRbn and stornoGodina are independent nullable fields; nothing here keeps them
     * consistent, so one may be set while the other is null.
     */
    @Stupac("STORNO_RBN")
    private Integer stornoRbn;
    @Stupac("STORNO_GODINA")
    private Integer stornoGodina;
    /**
     * targetRbr is a Long while the other numbers are Integer, so a check for the no-cancel marker
     * must use a long: Long.valueOf(-1).equals(-1) is false because -1 boxes to an Integer,
     * whereas equals(-1L) or longValue() == -1 is true.
     */
    @Stupac("TARGET_RBR")
    private Long targetRbr;
    @Stupac("TARGET_GODINA")
    private Integer targetGodina;
    @Stupac("KASA_SIFRA")
    private String kasaSifra;
    @Stupac("POREZNI_DOG_SIFRA")
    private String porezniDogSifra;
    /**
     * Both lists are null until their setters run, so code that iterates them has to handle null
     * as well as empty.
     */
    private List<OfflineStavka> stavkeRacuna;
    private List<OfflineNaplata> naplateRacuna;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getIdKaseOffline() {
        return idKaseOffline;
    }

    public void setIdKaseOffline(Long idKaseOffline) {
        this.idKaseOffline = idKaseOffline;
    }

    public Integer getRedniBrojRacuna() {
        return redniBrojRacuna;
    }

    public void setRedniBrojRacuna(Integer redniBrojRacuna) {
        this.redniBrojRacuna = redniBrojRacuna;
    }

    public Integer getRedniBrojNarudzbe() {
        return redniBrojNarudzbe;
    }

    public void setRedniBrojNarudzbe(Integer redniBrojNarudzbe) {
        this.redniBrojNarudzbe = redniBrojNarudzbe;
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

    public java.math.BigDecimal getTotal() {
        return total;
    }

    public void setTotal(java.math.BigDecimal total) {
        this.total = total;
    }

    public String getJir() {
        return jir;
    }

    public void setJir(String jir) {
        this.jir = jir;
    }

    public String getZastitniKod() {
        return zastitniKod;
    }

    public void setZastitniKod(String zastitniKod) {
        this.zastitniKod = zastitniKod;
    }

    public String getSifraCjenika() {
        return sifraCjenika;
    }

    public void setSifraCjenika(String sifraCjenika) {
        this.sifraCjenika = sifraCjenika;
    }

    public String getSifraKonobara() {
        return sifraKonobara;
    }

    public void setSifraKonobara(String sifraKonobara) {
        this.sifraKonobara = sifraKonobara;
    }

    public String getSifraCreatora() {
        return sifraCreatora;
    }

    public void setSifraCreatora(String sifraCreatora) {
        this.sifraCreatora = sifraCreatora;
    }

    public Integer getStornoRbn() {
        return stornoRbn;
    }

    public void setStornoRbn(Integer stornoRbn) {
        this.stornoRbn = stornoRbn;
    }

    public Integer getStornoGodina() {
        return stornoGodina;
    }

    public void setStornoGodina(Integer stornoGodina) {
        this.stornoGodina = stornoGodina;
    }

    public Long getTargetRbr() {
        return targetRbr;
    }

    public void setTargetRbr(Long targetRbr) {
        this.targetRbr = targetRbr;
    }

    public Integer getTargetGodina() {
        return targetGodina;
    }

    public void setTargetGodina(Integer targetGodina) {
        this.targetGodina = targetGodina;
    }

    public String getKasaSifra() {
        return kasaSifra;
    }

    public void setKasaSifra(String kasaSifra) {
        this.kasaSifra = kasaSifra;
    }

    public String getPorezniDogSifra() {
        return porezniDogSifra;
    }

    public void setPorezniDogSifra(String porezniDogSifra) {
        this.porezniDogSifra = porezniDogSifra;
    }

    public List<OfflineStavka> getStavkeRacuna() {
        return stavkeRacuna;
    }

    public void setStavkeRacuna(List<OfflineStavka> stavkeRacuna) {
        this.stavkeRacuna = stavkeRacuna;
    }

    public List<OfflineNaplata> getNaplateRacuna() {
        return naplateRacuna;
    }

    public void setNaplateRacuna(List<OfflineNaplata> naplateRacuna) {
        this.naplateRacuna = naplateRacuna;
    }
}
