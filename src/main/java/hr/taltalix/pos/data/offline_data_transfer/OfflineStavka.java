/*
 * Holds one bill item read from an offline kasa. Each field carries a Stupac label naming the
 * query result column it is filled from, and the getters and setters only read and write that
 * field. Other items point at this one through its redniBroj, which their rbrStorna and rbrPriloga
 * hold. Article, price list and tax delivery are kept as codes rather than as linked objects.
 */
package hr.taltalix.pos.data.offline_data_transfer;

/**
 * Stavka računa iz T_POS_STAVKE offline kase; artikal, cjenik i porezna isporuka dani su šiframa, storno i
 * prilog rednim brojem stavke (-1: nema).
 */
public class OfflineStavka {

    /**
     * Database key of the row; boxed like the other numeric fields, so it can be null where a
     * primitive would be 0.
     */
    @Stupac("ID")
    private Long id;
    /**
     * Position of the item within its bill, the number that rbrStorna and rbrPriloga of other
     * items carry.
     */
    @Stupac("REDNI_BROJ")
    private Integer redniBroj;
    /**
     * Quantity and price are BigDecimal, so they stay exact decimals with no binary rounding.
     */
    @Stupac("KOLICINA")
    private java.math.BigDecimal kolicina;
    @Stupac("CIJENA")
    private java.math.BigDecimal cijena;
    @Stupac("RBR_STORNA")
    private Integer rbrStorna;
    @Stupac("RBR_PRILOGA")
    private Integer rbrPriloga;
    @Stupac("SLIJED_NAZIV")
    private String slijedNaziv;
    @Stupac("SLIJED_REDOSLIJED")
    private Integer slijedRedoslijed;
    @Stupac("ARTIKAL_SIFRA")
    private String artikalSifra;
    @Stupac("CJENIK_SIFRA")
    private String cjenikSifra;
    @Stupac("POREZNA_ISPORUKA_SIFRA")
    private String poreznaIsporukaSifra;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getRedniBroj() {
        return redniBroj;
    }

    public void setRedniBroj(Integer redniBroj) {
        this.redniBroj = redniBroj;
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

    public Integer getRbrStorna() {
        return rbrStorna;
    }

    public void setRbrStorna(Integer rbrStorna) {
        this.rbrStorna = rbrStorna;
    }

    public Integer getRbrPriloga() {
        return rbrPriloga;
    }

    public void setRbrPriloga(Integer rbrPriloga) {
        this.rbrPriloga = rbrPriloga;
    }

    public String getSlijedNaziv() {
        return slijedNaziv;
    }

    public void setSlijedNaziv(String slijedNaziv) {
        this.slijedNaziv = slijedNaziv;
    }

    public Integer getSlijedRedoslijed() {
        return slijedRedoslijed;
    }

    public void setSlijedRedoslijed(Integer slijedRedoslijed) {
        this.slijedRedoslijed = slijedRedoslijed;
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

    public String getPoreznaIsporukaSifra() {
        return poreznaIsporukaSifra;
    }

    public void setPoreznaIsporukaSifra(String poreznaIsporukaSifra) {
        this.poreznaIsporukaSifra = poreznaIsporukaSifra;
    }
}
