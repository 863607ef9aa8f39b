/*
 * Links one plugin action to a scheduled job through chronJobId and remembers the plugin only by
 * sifra and naziv. There is no equals override, so objects compare by identity.
 */
package hr.taltalix.pos.data;

/**
 * Akcija (plugin) pridruzena rasporedu, s rednim brojem izvodjenja; tablica M_POS_CHRON_OBJECT.
 */
public class ChronObject implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    private Long chronJobId;
    private String sifra;
    private String naziv;
    /**
     * Integer, so it stays null until a position is assigned.
     */
    private Integer index;

    public ChronObject() {
    }

    public ChronObject(ChronJobPlugin plugin) {
        // Only sifra and naziv come from the plugin; id, chronJobId and index stay null until the
        // caller sets them.
        this.sifra = plugin.getSifra();
        this.naziv = plugin.getNaziv();
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getChronJobId() {
        return chronJobId;
    }

    public void setChronJobId(Long chronJobId) {
        this.chronJobId = chronJobId;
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

    public Integer getIndex() {
        return index;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }
}
