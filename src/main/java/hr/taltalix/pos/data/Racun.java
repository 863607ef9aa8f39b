/*
 * Holds one bill or order of a kasa together with its numbering, times, total and fiscal data, and
 * derives its state from which fields are set: no redniBrojRacuna means an order, a stornoId means
 * cancelled, a jir means fiscalised. The id fields and the matching objects are separate and set
 * independently, so keeping them in step is up to whoever fills the bean. Small derived methods
 * give the price list's name and the waiter's code and name for display, returning null when the
 * object is missing.
 */
package hr.taltalix.pos.data;

/**
 * Racun (ili narudzba dok nema redniBrojRacuna) kase; tablica T_POS_RACUNI.
 * kasaId, konobarId, cjenikId i stornoId su stupci ID_KASE, ID_KONOBARA, ID_CJENIKA i ID_STORNA;
 * konobar, cjenik i storno su isti podaci kao objekti (samo za citanje).
 */
public class Racun implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    private Long kasaId;
    private Long konobarId;
    /**
     * setKonobar does not change konobarId, nor the other way round; the same holds for cjenik
     * with cjenikId and storno with stornoId.
     */
    private Konobar konobar;
    private Long cjenikId;
    private Cjenik cjenik;
    private Long stornoId;
    /**
     * References another Racun; isStorniran looks only at stornoId, so a bill whose storno object
     * is set but stornoId is null counts as not cancelled.
     */
    private Racun storno;
    private Integer godina;
    private java.util.Date datum;
    private Integer redniBrojNarudzbe;
    /**
     * Null while the record is still an order; setting it turns the same record into a bill as far
     * as isNarudzba is concerned.
     */
    private Integer redniBrojRacuna;
    private String predracunRBR;
    private java.util.Date vrijemeOtvaranja;
    private java.util.Date datumVrijeme;
    /**
     * Null until set; no sum of items is computed here.
     */
    private java.math.BigDecimal total;
    private String unosKorisnik;
    private String sifraMjestaPrihoda;
    private String idFiskalnePoruke;
    private String zastitniKod;
    private String jir;
    /**
     * Boxed Boolean with three states; unboxing it while null throws NullPointerException.
     */
    private Boolean poslanoVanjskiSustav;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getKasaId() {
        return kasaId;
    }

    public void setKasaId(Long kasaId) {
        this.kasaId = kasaId;
    }

    public Long getKonobarId() {
        return konobarId;
    }

    public void setKonobarId(Long konobarId) {
        this.konobarId = konobarId;
    }

    public Konobar getKonobar() {
        return konobar;
    }

    public void setKonobar(Konobar konobar) {
        this.konobar = konobar;
    }

    public Long getCjenikId() {
        return cjenikId;
    }

    public void setCjenikId(Long cjenikId) {
        this.cjenikId = cjenikId;
    }

    public Cjenik getCjenik() {
        return cjenik;
    }

    public void setCjenik(Cjenik cjenik) {
        this.cjenik = cjenik;
    }

    public Long getStornoId() {
        return stornoId;
    }

    public void setStornoId(Long stornoId) {
        this.stornoId = stornoId;
    }

    public Racun getStorno() {
        return storno;
    }

    public void setStorno(Racun storno) {
        this.storno = storno;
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

    public Integer getRedniBrojNarudzbe() {
        return redniBrojNarudzbe;
    }

    public void setRedniBrojNarudzbe(Integer redniBrojNarudzbe) {
        this.redniBrojNarudzbe = redniBrojNarudzbe;
    }

    public Integer getRedniBrojRacuna() {
        return redniBrojRacuna;
    }

    public void setRedniBrojRacuna(Integer redniBrojRacuna) {
        this.redniBrojRacuna = redniBrojRacuna;
    }

    public String getPredracunRBR() {
        return predracunRBR;
    }

    public void setPredracunRBR(String predracunRBR) {
        this.predracunRBR = predracunRBR;
    }

    public java.util.Date getVrijemeOtvaranja() {
        return vrijemeOtvaranja;
    }

    public void setVrijemeOtvaranja(java.util.Date vrijemeOtvaranja) {
        this.vrijemeOtvaranja = vrijemeOtvaranja;
    }

    public java.util.Date getDatumVrijeme() {
        return datumVrijeme;
    }

    public void setDatumVrijeme(java.util.Date datumVrijeme) {
        this.datumVrijeme = datumVrijeme;
    }

    public java.math.BigDecimal getTotal() {
        return total;
    }

    public void setTotal(java.math.BigDecimal total) {
        this.total = total;
    }

    public String getUnosKorisnik() {
        return unosKorisnik;
    }

    public void setUnosKorisnik(String unosKorisnik) {
        this.unosKorisnik = unosKorisnik;
    }

    public String getSifraMjestaPrihoda() {
        return sifraMjestaPrihoda;
    }

    public void setSifraMjestaPrihoda(String sifraMjestaPrihoda) {
        this.sifraMjestaPrihoda = sifraMjestaPrihoda;
    }

    public String getIdFiskalnePoruke() {
        return idFiskalnePoruke;
    }

    public void setIdFiskalnePoruke(String idFiskalnePoruke) {
        this.idFiskalnePoruke = idFiskalnePoruke;
    }

    public String getZastitniKod() {
        return zastitniKod;
    }

    public void setZastitniKod(String zastitniKod) {
        this.zastitniKod = zastitniKod;
    }

    public String getJir() {
        return jir;
    }

    public void setJir(String jir) {
        this.jir = jir;
    }

    public Boolean getPoslanoVanjskiSustav() {
        return poslanoVanjskiSustav;
    }

    public void setPoslanoVanjskiSustav(Boolean poslanoVanjskiSustav) {
        this.poslanoVanjskiSustav = poslanoVanjskiSustav;
    }

    /**
     * Narudzba je racun bez rednog broja racuna.
     */
    public boolean isNarudzba() {
        // Example: a record with redniBrojNarudzbe 7 and redniBrojRacuna null is an order; once
        // redniBrojRacuna is 15 it is a bill, whatever the order number.
        return null == redniBrojRacuna;
    }

    public boolean isStorniran() {
        // Checks only stornoId, not the storno object.
        return null != stornoId;
    }

    public boolean isFiskaliziran() {
        // Checks only that jir is present; zastitniKod and idFiskalnePoruke play no part.
        return null != jir;
    }

    public String getCjenikNaziv() {
        // Returns null instead of throwing when no Cjenik object is attached, even if cjenikId is
        // set.
        return null == cjenik ? null : cjenik.getNaziv();
    }

    /**
     * Sifra i ime konobara, npr. "12 Ana".
     */
    public String getKonobarPodaci() {
        // Concatenation turns a null sifra or ime into the text null, e.g. sifra 12 and ime null
        // give "12 null"; without a Konobar object the result is null even if konobarId is set.
        return null == konobar ? null : konobar.getSifra() + " " + konobar.getIme();
    }
}
