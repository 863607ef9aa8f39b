/*
 * Serializable bean for one bill print, with no logic: each getter returns its field as last set,
 * and every field stays null until a setter or the persistence layer fills it.
 */
package hr.taltalix.pos.data;

/**
 * Zapis o ispisu racuna na kasi; tablica L_POS_LOG_PRINT.
 */
public class LogPrint implements java.io.Serializable {

    /**
     * Fixed serialization version; changing it makes instances serialized earlier fail to
     * deserialize.
     */
    private static final long serialVersionUID = 1L;

    private Long id;
    /**
     * Wrapper types keep null apart from zero, so an unset count or ordinal is never read as 0.
     */
    private Integer rbrRacuna;
    private Integer brPrimjeraka;
    private String tip;
    private String nazivKonobara;
    /**
     * All three Date fields are java.util.Date, which is mutable; getters and setters hand over
     * the same instance, so a caller that changes a returned Date changes this record too.
     */
    private java.util.Date datumKase;
    private java.util.Date datumIVrijemePrinta;
    private java.util.Date datumIVrijemeRacuna;
    private String napomena;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getRbrRacuna() {
        return rbrRacuna;
    }

    public void setRbrRacuna(Integer rbrRacuna) {
        this.rbrRacuna = rbrRacuna;
    }

    public Integer getBrPrimjeraka() {
        return brPrimjeraka;
    }

    public void setBrPrimjeraka(Integer brPrimjeraka) {
        this.brPrimjeraka = brPrimjeraka;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getNazivKonobara() {
        return nazivKonobara;
    }

    public void setNazivKonobara(String nazivKonobara) {
        this.nazivKonobara = nazivKonobara;
    }

    public java.util.Date getDatumKase() {
        return datumKase;
    }

    public void setDatumKase(java.util.Date datumKase) {
        this.datumKase = datumKase;
    }

    public java.util.Date getDatumIVrijemePrinta() {
        return datumIVrijemePrinta;
    }

    public void setDatumIVrijemePrinta(java.util.Date datumIVrijemePrinta) {
        this.datumIVrijemePrinta = datumIVrijemePrinta;
    }

    public java.util.Date getDatumIVrijemeRacuna() {
        return datumIVrijemeRacuna;
    }

    public void setDatumIVrijemeRacuna(java.util.Date datumIVrijemeRacuna) {
        this.datumIVrijemeRacuna = datumIVrijemeRacuna;
    }

    public String getNapomena() {
        return napomena;
    }

    public void setNapomena(String napomena) {
        this.napomena = napomena;
    }
}
