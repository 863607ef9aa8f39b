/*
 * Describes a scheduled job of a kasa: a name, a start time vrijeme, a repeat period and an active
 * flag. The actions it runs are separate ChronObject rows that point back through chronJobId. Once
 * an id is assigned, it becomes the job's identity, and the copy constructor carries it over, so a
 * copy equals its source.
 */
package hr.taltalix.pos.data;

/**
 * Raspored (zadatak) kase koji pokrece chron akcije; tablica M_POS_CHRON_JOB.
 */
public class ChronJob implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    private Long kasaId;
    private String naziv;
    private java.util.Date vrijeme;
    private Long period;
    private boolean aktivno;

    public ChronJob() {
    }

    /**
     * Kopija svih podataka, ukljucivo id.
     */
    public ChronJob(ChronJob job) {
        this.id = job.id;
        this.kasaId = job.kasaId;
        this.naziv = job.naziv;
        // The Date is shared, not cloned, so mutating it through the copy also changes the source
        // job.
        this.vrijeme = job.vrijeme;
        this.period = job.period;
        this.aktivno = job.aktivno;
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

    public String getNaziv() {
        return naziv;
    }

    public void setNaziv(String naziv) {
        this.naziv = naziv;
    }

    public java.util.Date getVrijeme() {
        return vrijeme;
    }

    public void setVrijeme(java.util.Date vrijeme) {
        this.vrijeme = vrijeme;
    }

    public Long getPeriod() {
        return period;
    }

    public void setPeriod(Long period) {
        this.period = period;
    }

    public boolean isAktivno() {
        return aktivno;
    }

    public void setAktivno(boolean aktivno) {
        this.aktivno = aktivno;
    }

    /**
     * Spremljeni objekti jednaki su po id-u; nespremljeni (bez id-a) samo sami sebi.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ChronJob)) return false;
        return null != getId() && getId().equals(((ChronJob) o).getId());
    }

    @Override
    public int hashCode() {
        // Unsaved jobs use the identity hash, matching equals; setting an id after the job is put
        // in a HashSet changes its hash, and the set can no longer find it.
        return null != getId() ? getId().hashCode() : System.identityHashCode(this);
    }
}
