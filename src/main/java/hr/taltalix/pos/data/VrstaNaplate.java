/*
 * Holds one payment method of a kasa with its codes, copy count, fiscalisation settings, ordering
 * and active flag. Identity rests on sifra alone: equals and hashCode ignore id and kasaId, so the
 * same code coming from several kasas collapses to one entry in sets and maps. The three-argument
 * constructor fills only code, name and plugin type.
 */
package hr.taltalix.pos.data;

/**
 * Vrsta naplate (nacin placanja) kase; tablica M_POS_VRSTE_NAPLATE.
 */
public class VrstaNaplate implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    private Long kasaId;
    private String sifra;
    private String naziv;
    private java.math.BigDecimal irn;
    private String obr;
    private String obavezniPodaci;
    /**
     * Primitive int, so the no-argument constructor leaves it 0.
     */
    private int pluginTip;
    /**
     * Boxed, so null means no count was set, distinct from 0.
     */
    private Integer brojKopija;
    /**
     * Primitive boolean, false until set; sifraZaFiskalizaciju is a separate field and is not tied
     * to this flag here.
     */
    private boolean zaFiskaliziranje;
    private String sifraZaFiskalizaciju;
    /**
     * Ordering value only; no sorting happens in this class.
     */
    private Integer redosljed;
    /**
     * Boxed Boolean that starts null in both constructors; unboxing it then throws
     * NullPointerException.
     */
    private Boolean aktivno;

    public VrstaNaplate() {
    }

    /**
     * id, kasaId, irn, obr and the other boxed or object fields stay null, zaFiskaliziranje false.
     */
    public VrstaNaplate(String sifra, String naziv, int pluginTip) {
        this.sifra = sifra;
        this.naziv = naziv;
        this.pluginTip = pluginTip;
    }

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

    public java.math.BigDecimal getIrn() {
        return irn;
    }

    public void setIrn(java.math.BigDecimal irn) {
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

    public int getPluginTip() {
        return pluginTip;
    }

    public void setPluginTip(int pluginTip) {
        this.pluginTip = pluginTip;
    }

    public Integer getBrojKopija() {
        return brojKopija;
    }

    public void setBrojKopija(Integer brojKopija) {
        this.brojKopija = brojKopija;
    }

    public boolean isZaFiskaliziranje() {
        return zaFiskaliziranje;
    }

    public void setZaFiskaliziranje(boolean zaFiskaliziranje) {
        this.zaFiskaliziranje = zaFiskaliziranje;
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

    public Boolean getAktivno() {
        return aktivno;
    }

    public void setAktivno(Boolean aktivno) {
        this.aktivno = aktivno;
    }

    /**
     * Jednaki su po sifri, pa se isti podatak iz vise kasa vodi kao jedan.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof VrstaNaplate)) return false;
        String other = ((VrstaNaplate) o).getSifra();
        // Null-safe: objects with null sifra equal each other; kasaId plays no part, so methods of
        // two kasas with the same code are equal.
        return null == getSifra() ? null == other : getSifra().equals(other);
    }

    @Override
    public int hashCode() {
        // Null sifra hashes to 0; the hash follows sifra, so changing sifra while the object sits
        // in a hash set or as a map key leaves it under its old hash.
        return null == getSifra() ? 0 : getSifra().hashCode();
    }
}
