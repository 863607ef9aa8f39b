/*
 * Link row placing one price-list article into one Orderman group, with an order value.
 */
package hr.taltalix.pos.data;

/**
 * Artikal cjenika u Orderman grupi, s redoslijedom; tablica M_POS_OMAN_GRUPE_ARTIKALA_VEZE.
 */
public class OmanGrupaArtikalaVeza implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    private Long grupaId;
    private Long artikalCjenikaId;
    /**
     * Integer, so it may be null when no order has been given.
     */
    private Integer redosljed;

    public OmanGrupaArtikalaVeza() {
    }

    /**
     * The argument order is article id then group id, the reverse of the field order; mixing them
     * up still compiles because both are Long.
     */
    public OmanGrupaArtikalaVeza(Long artikalCjenikaId, Long grupaId, Integer redosljed) {
        this.artikalCjenikaId = artikalCjenikaId;
        this.grupaId = grupaId;
        this.redosljed = redosljed;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getGrupaId() {
        return grupaId;
    }

    public void setGrupaId(Long grupaId) {
        this.grupaId = grupaId;
    }

    public Long getArtikalCjenikaId() {
        return artikalCjenikaId;
    }

    public void setArtikalCjenikaId(Long artikalCjenikaId) {
        this.artikalCjenikaId = artikalCjenikaId;
    }

    public Integer getRedosljed() {
        return redosljed;
    }

    public void setRedosljed(Integer redosljed) {
        this.redosljed = redosljed;
    }
}
