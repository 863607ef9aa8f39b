/*
 * Cost centre of one kasa: adds id, kasaId and two flags to BaseMjestoTroska.
 */
package hr.taltalix.pos.data;

/**
 * Mjesto troska kase; tablica M_POS_MJESTA_TROSKA.
 */
public class MjestoTroska extends BaseMjestoTroska {

    private static final long serialVersionUID = 1L;

    private Long id;
    private Long kasaId;
    /**
     * A primitive boolean, so it defaults to false and is never null.
     */
    private boolean ispisNarudzbe;
    /**
     * The Boolean wrapper can be null as well as true or false; unboxing it without a null check
     * throws NullPointerException.
     */
    private Boolean aktivno;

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

    public boolean isIspisNarudzbe() {
        return ispisNarudzbe;
    }

    public void setIspisNarudzbe(boolean ispisNarudzbe) {
        this.ispisNarudzbe = ispisNarudzbe;
    }

    public Boolean getAktivno() {
        return aktivno;
    }

    public void setAktivno(Boolean aktivno) {
        this.aktivno = aktivno;
    }
}
