/*
 * Holds one tax delivery record as a plain serializable bean with an id, owning kasa id, local
 * code, separate SZMP code, name, rate and active flag, without any logic of its own.
 */
package hr.taltalix.pos.data;

/**
 * Porezna isporuka (stopa i sifra za SZMP); tablica M_POS_POREZNA_ISPORUKA.
 */
public class PoreznaIsporuka implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    private Long kasaId;
    private String sifra;
    /**
     * Kept apart from sifra, so the local code and the SZMP code can differ; neither is validated
     * here.
     */
    private String szmpSifra;
    private String naziv;
    /**
     * BigDecimal rate, null until set; nothing here checks its range or scale.
     */
    private java.math.BigDecimal stopa;
    /**
     * Primitive, so a fresh instance is inactive until set true.
     */
    private boolean aktivno;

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

    public String getSzmpSifra() {
        return szmpSifra;
    }

    public void setSzmpSifra(String szmpSifra) {
        this.szmpSifra = szmpSifra;
    }

    public String getNaziv() {
        return naziv;
    }

    public void setNaziv(String naziv) {
        this.naziv = naziv;
    }

    public java.math.BigDecimal getStopa() {
        return stopa;
    }

    public void setStopa(java.math.BigDecimal stopa) {
        this.stopa = stopa;
    }

    public boolean isAktivno() {
        return aktivno;
    }

    public void setAktivno(boolean aktivno) {
        this.aktivno = aktivno;
    }
}
