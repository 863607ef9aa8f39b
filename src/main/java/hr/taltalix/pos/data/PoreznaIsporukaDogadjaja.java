/*
 * Links a tax event to a starting and an ending tax delivery purely by id, as a serializable bean
 * with an active flag and no behaviour beyond getters and setters.
 */
package hr.taltalix.pos.data;

/**
 * Veza poreznog dogadjaja s pocetnom i zavrsnom poreznom isporukom; tablica M_POS_PID.
 */
public class PoreznaIsporukaDogadjaja implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    /**
     * Refers to PorezniDogadjaj by id only; the linked object is not loaded or held here.
     */
    private Long porezniDogadjajId;
    /**
     * Both delivery ids point at PoreznaIsporuka records by id; either may be null, since nothing
     * here requires them.
     */
    private Long pocetnaIsporukaId;
    private Long zavrsnaIsporukaId;
    /**
     * Primitive, so a new link starts inactive.
     */
    private boolean aktivno;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getPorezniDogadjajId() {
        return porezniDogadjajId;
    }

    public void setPorezniDogadjajId(Long porezniDogadjajId) {
        this.porezniDogadjajId = porezniDogadjajId;
    }

    public Long getPocetnaIsporukaId() {
        return pocetnaIsporukaId;
    }

    public void setPocetnaIsporukaId(Long pocetnaIsporukaId) {
        this.pocetnaIsporukaId = pocetnaIsporukaId;
    }

    public Long getZavrsnaIsporukaId() {
        return zavrsnaIsporukaId;
    }

    public void setZavrsnaIsporukaId(Long zavrsnaIsporukaId) {
        this.zavrsnaIsporukaId = zavrsnaIsporukaId;
    }

    public boolean isAktivno() {
        return aktivno;
    }

    public void setAktivno(boolean aktivno) {
        this.aktivno = aktivno;
    }
}
