/*
 * Waiter bound to one register through kasaId. It adds an id, passwords, OIB and an active flag to
 * the code and name passed to BaseKonobar. Equality goes by id once the object is saved.
 */
package hr.taltalix.pos.data;

/**
 * Konobar (korisnik) jedne kase; tablica M_POS_KONOBARI.
 */
public class Konobar extends BaseKonobar {

    private static final long serialVersionUID = 1L;

    private Long id;
    private Long kasaId;
    private String lozinka;
    private String omanLozinka;
    private String oib;
    /**
     * Boxed Boolean, so it may be null; unboxing null throws NullPointerException.
     */
    private Boolean aktivno;

    public Konobar() {
    }

    public Konobar(String sifra, String ime) {
        super(sifra, ime);
    }

    /**
     * Ime konobara.
     */
    public String getName() {
        return getIme();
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

    public String getLozinka() {
        return lozinka;
    }

    public void setLozinka(String lozinka) {
        this.lozinka = lozinka;
    }

    public String getOmanLozinka() {
        return omanLozinka;
    }

    public void setOmanLozinka(String omanLozinka) {
        this.omanLozinka = omanLozinka;
    }

    public String getOib() {
        return oib;
    }

    public void setOib(String oib) {
        this.oib = oib;
    }

    public Boolean getAktivno() {
        return aktivno;
    }

    public void setAktivno(Boolean aktivno) {
        this.aktivno = aktivno;
    }

    /**
     * Spremljeni objekti jednaki su po id-u; nespremljeni (bez id-a) samo sami sebi.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Konobar)) return false;
        return null != getId() && getId().equals(((Konobar) o).getId());
    }

    @Override
    public int hashCode() {
        // Until setId runs this is the identity hash, so set the id before putting the waiter into
        // a hash-based collection.
        return null != getId() ? getId().hashCode() : System.identityHashCode(this);
    }
}
