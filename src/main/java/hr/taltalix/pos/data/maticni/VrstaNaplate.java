/*
 * Plain bean for one payment type: ten fields, each tagged with a @Stupac column, kept and
 * returned as given. Some are numeric codes and some are free text, and none are checked or
 * converted here.
 */
package hr.taltalix.pos.data.maticni;

import java.math.BigDecimal;
import hr.taltalix.pos.data.offline_data_transfer.Stupac;

/**
 * Vrsta naplate kase.
 */
public class VrstaNaplate {

    @Stupac("SIFRA")
    private String sifra;
    @Stupac("NAZIV")
    private String naziv;
    /**
     * Held as BigDecimal; compare with compareTo, since equals also weighs scale.
     */
    @Stupac("IRN")
    private BigDecimal irn;
    @Stupac("OBR")
    private String obr;
    /**
     * Free text; the class does not parse it into separate fields.
     */
    @Stupac("OBAVEZNI_PODACI")
    private String obavezniPodaci;
    @Stupac("PLUGIN_TIP")
    private Integer pluginTip;
    /**
     * Nullable Integer with no lower bound, so zero or a negative count is stored unchanged.
     */
    @Stupac("BROJ_KOPIJA")
    private Integer brojKopija;
    @Stupac("GAS_ID")
    private Long gasId;
    /**
     * A String, not a Boolean, so any flag meaning is decided by the caller.
     */
    @Stupac("FISKALIZACIJA")
    private String fiskalizacija;
    /**
     * Order value only; nothing here sorts payment types by it.
     */
    @Stupac("REDOSLJED")
    private Integer redosljed;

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

    public BigDecimal getIrn() {
        return irn;
    }

    public void setIrn(BigDecimal irn) {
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

    public Integer getPluginTip() {
        return pluginTip;
    }

    public void setPluginTip(Integer pluginTip) {
        this.pluginTip = pluginTip;
    }

    public Integer getBrojKopija() {
        return brojKopija;
    }

    public void setBrojKopija(Integer brojKopija) {
        this.brojKopija = brojKopija;
    }

    public Long getGasId() {
        return gasId;
    }

    public void setGasId(Long gasId) {
        this.gasId = gasId;
    }

    public String getFiskalizacija() {
        return fiskalizacija;
    }

    public void setFiskalizacija(String fiskalizacija) {
        this.fiskalizacija = fiskalizacija;
    }

    public Integer getRedosljed() {
        return redosljed;
    }

    public void setRedosljed(Integer redosljed) {
        this.redosljed = redosljed;
    }
}
