/*
 * Holds one tax group record as a plain serializable bean: an id, the owning kasa's id, a code and
 * name, two BigDecimal rates and an active flag, each read and written only through its getter and
 * setter.
 */
package hr.taltalix.pos.data;

/**
 * Porezna grupa artikala sa stopama PDV-a i poreza na potrosnju; tablica M_POS_POREZNE_GRUPE.
 */
public class PoreznaGrupa implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    /**
     * Only the kasa's id is kept, not a Kasa object, so resolving the kasa itself happens outside
     * this class.
     */
    private Long kasaId;
    private String sifra;
    private String naziv;
    /**
     * Both rates are BigDecimal and stay null until set; no range or scale is checked here.
     */
    private java.math.BigDecimal pdv;
    private java.math.BigDecimal ppot;
    /**
     * A primitive, so a new group starts out inactive (false) until setAktivno(true) is called.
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

    public String getNaziv() {
        return naziv;
    }

    public void setNaziv(String naziv) {
        this.naziv = naziv;
    }

    public java.math.BigDecimal getPdv() {
        return pdv;
    }

    public void setPdv(java.math.BigDecimal pdv) {
        this.pdv = pdv;
    }

    public java.math.BigDecimal getPpot() {
        return ppot;
    }

    public void setPpot(java.math.BigDecimal ppot) {
        this.ppot = ppot;
    }

    public boolean isAktivno() {
        return aktivno;
    }

    public void setAktivno(boolean aktivno) {
        this.aktivno = aktivno;
    }
}
