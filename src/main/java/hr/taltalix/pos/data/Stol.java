/*
 * Holds a table of a kasa by number; equality follows the database id once one is set.
 */
package hr.taltalix.pos.data;

/**
 * Stol kase; tablica M_POS_STOLOVI.
 */
public class Stol implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    private Long kasaId;
    private Integer brojStola;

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

    public Integer getBrojStola() {
        return brojStola;
    }

    public void setBrojStola(Integer brojStola) {
        this.brojStola = brojStola;
    }

    /**
     * Spremljeni stolovi jednaki su po id-u; nespremljeni samo sami sebi.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Stol)) return false;
        // An unsaved table (null id) gets false here for any other object, so only the this == o
        // check above can make it equal; a saved one equals any Stol with the same id.
        return null != id && id.equals(((Stol) o).getId());
    }

    @Override
    public int hashCode() {
        // The hash changes when an id is first set, so a table put into a hash-based collection
        // before saving is not found there afterwards.
        return null != id ? id.hashCode() : System.identityHashCode(this);
    }
}
