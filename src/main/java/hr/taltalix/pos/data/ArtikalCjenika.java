/*
 * Holds one article's entry in a price list. The list is referenced only by cjenikId, while the
 * article and the cost centre are whole objects and the price is a BigDecimal. There is no equals
 * or hashCode override, so two entries with the same id are still different objects in sets and
 * maps.
 */
package hr.taltalix.pos.data;

/**
 * Artikal na cjeniku s cijenom i mjestom troska; tablica M_POS_ARTIKLI_CJENIKA.
 */
public class ArtikalCjenika implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    private Long cjenikId;
    private Artikal artikal;
    private java.math.BigDecimal cijena;
    private MjestoTroska mjestoTroska;
    /**
     * Primitive, so a new entry starts inactive; per ArtikalService an article counts as active
     * only through an active entry in an active price list.
     */
    private boolean aktivno;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getCjenikId() {
        return cjenikId;
    }

    public void setCjenikId(Long cjenikId) {
        this.cjenikId = cjenikId;
    }

    public Artikal getArtikal() {
        return artikal;
    }

    public void setArtikal(Artikal artikal) {
        this.artikal = artikal;
    }

    public java.math.BigDecimal getCijena() {
        return cijena;
    }

    public void setCijena(java.math.BigDecimal cijena) {
        this.cijena = cijena;
    }

    public MjestoTroska getMjestoTroska() {
        return mjestoTroska;
    }

    public void setMjestoTroska(MjestoTroska mjestoTroska) {
        this.mjestoTroska = mjestoTroska;
    }

    public boolean isAktivno() {
        return aktivno;
    }

    public void setAktivno(boolean aktivno) {
        this.aktivno = aktivno;
    }
}
