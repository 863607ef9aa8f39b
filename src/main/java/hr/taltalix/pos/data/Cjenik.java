/*
 * Price list of one kasa, adding a database id, the owning kasaId and an aktivno flag to
 * BaseCjenik. Equality is inherited by sifra, so price lists of different kasas with the same
 * sifra are equal.
 */
package hr.taltalix.pos.data;

/**
 * Cjenik kase; tablica M_POS_CJENICI.
 */
public class Cjenik extends BaseCjenik {

    private static final long serialVersionUID = 1L;

    private Long id;
    private Long kasaId;
    /**
     * Boolean object, so it can be null, which differs from false; unboxing a null throws
     * NullPointerException.
     */
    private Boolean aktivno;

    public Cjenik() {
    }

    public Cjenik(String sifra, String naziv) {
        super(sifra, naziv);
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

    public Boolean getAktivno() {
        return aktivno;
    }

    public void setAktivno(Boolean aktivno) {
        this.aktivno = aktivno;
    }
}
