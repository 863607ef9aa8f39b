/*
 * Holds one line of a bill: its bill id and position, what was sold at which quantity, price,
 * amount and tax rates, and cancellation data. Whether the line is cancelled is read from stornoId
 * alone, and the quantity can be shown as compact text.
 */
package hr.taltalix.pos.data;

/**
 * Stavka racuna; tablica T_POS_STAVKE. Stornirana je stavka sa stornoId.
 */
public class Stavka implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    /**
     * Links the line to its Racun by id only.
     */
    private Long racunId;
    /**
     * Position within the bill; nothing here keeps it unique or in sequence.
     */
    private Integer redniBroj;
    private Long stornoId;
    /**
     * Free text kept beside stornoId; isStornirana ignores it.
     */
    private String stornoTip;
    private Long artikalCjenikaId;
    private String naziv;
    private java.util.Date vrijemeDodavanja;
    private java.math.BigDecimal kolicina;
    private java.math.BigDecimal cijena;
    /**
     * Stored, not computed: the class does not multiply kolicina by cijena, so whoever sets the
     * line keeps the three values consistent.
     */
    private java.math.BigDecimal iznos;
    /**
     * Rates are held on the line itself; no tax group is referenced from here.
     */
    private java.math.BigDecimal stopaPdv;
    private java.math.BigDecimal stopaPpot;
    private String knjigovodstvenaGrupa;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getRacunId() {
        return racunId;
    }

    public void setRacunId(Long racunId) {
        this.racunId = racunId;
    }

    public Integer getRedniBroj() {
        return redniBroj;
    }

    public void setRedniBroj(Integer redniBroj) {
        this.redniBroj = redniBroj;
    }

    public Long getStornoId() {
        return stornoId;
    }

    public void setStornoId(Long stornoId) {
        this.stornoId = stornoId;
    }

    public String getStornoTip() {
        return stornoTip;
    }

    public void setStornoTip(String stornoTip) {
        this.stornoTip = stornoTip;
    }

    public Long getArtikalCjenikaId() {
        return artikalCjenikaId;
    }

    public void setArtikalCjenikaId(Long artikalCjenikaId) {
        this.artikalCjenikaId = artikalCjenikaId;
    }

    public String getNaziv() {
        return naziv;
    }

    public void setNaziv(String naziv) {
        this.naziv = naziv;
    }

    public java.util.Date getVrijemeDodavanja() {
        return vrijemeDodavanja;
    }

    public void setVrijemeDodavanja(java.util.Date vrijemeDodavanja) {
        this.vrijemeDodavanja = vrijemeDodavanja;
    }

    public java.math.BigDecimal getKolicina() {
        return kolicina;
    }

    public void setKolicina(java.math.BigDecimal kolicina) {
        this.kolicina = kolicina;
    }

    public java.math.BigDecimal getCijena() {
        return cijena;
    }

    public void setCijena(java.math.BigDecimal cijena) {
        this.cijena = cijena;
    }

    public java.math.BigDecimal getIznos() {
        return iznos;
    }

    public void setIznos(java.math.BigDecimal iznos) {
        this.iznos = iznos;
    }

    public java.math.BigDecimal getStopaPdv() {
        return stopaPdv;
    }

    public void setStopaPdv(java.math.BigDecimal stopaPdv) {
        this.stopaPdv = stopaPdv;
    }

    public java.math.BigDecimal getStopaPpot() {
        return stopaPpot;
    }

    public void setStopaPpot(java.math.BigDecimal stopaPpot) {
        this.stopaPpot = stopaPpot;
    }

    public String getKnjigovodstvenaGrupa() {
        return knjigovodstvenaGrupa;
    }

    public void setKnjigovodstvenaGrupa(String knjigovodstvenaGrupa) {
        this.knjigovodstvenaGrupa = knjigovodstvenaGrupa;
    }

    public boolean isStornirana() {
        return null != stornoId;
    }

    /**
     * Kolicina bez suvisnih nula, npr. "2" ili "0.5".
     */
    public String getKolicinaString() {
        // stripTrailingZeros drops scale zeros and toPlainString avoids exponent form: 2.000 gives
        // "2", 0.50 gives "0.5", and 100.00 gives "100" instead of "1E+2". A null quantity gives
        // an empty string.
        return null == kolicina ? "" : kolicina.stripTrailingZeros().toPlainString();
    }
}
