/*
 * Plain mutable log record: register id, names, message text, LogType and two timestamps. There
 * are no checks, and equality is by object identity. KasaLog fills both timestamps from a single
 * moment when it creates an entry.
 */
package hr.taltalix.pos.data;

/**
 * Zapis u logu kase; tablica L_POS_LOG.
 * Tip se u bazi cuva kao ime konstante (stupac TIP, svojstvo tipName).
 */
public class Log implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    private Long idKase;
    private String naziv;
    private String nazivKonobara;
    /**
     * Separate from datumVrijeme, although KasaLog sets both to the same Date instance on a new
     * entry.
     */
    private java.util.Date unosDatum;
    private String log;
    private LogType tip;
    private java.util.Date datumVrijeme;

    /**
     * A null tip maps to a null name, so an untyped entry round-trips as null.
     */
    private String getTipName() {
        return null == tip ? null : tip.name();
    }

    private void setTipName(String tipName) {
        // A name that is not a LogType constant makes valueOf throw IllegalArgumentException while
        // the entry is being filled.
        this.tip = null == tipName ? null : LogType.valueOf(tipName);
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getIdKase() {
        return idKase;
    }

    public void setIdKase(Long idKase) {
        this.idKase = idKase;
    }

    public String getNaziv() {
        return naziv;
    }

    public void setNaziv(String naziv) {
        this.naziv = naziv;
    }

    public String getNazivKonobara() {
        return nazivKonobara;
    }

    public void setNazivKonobara(String nazivKonobara) {
        this.nazivKonobara = nazivKonobara;
    }

    public java.util.Date getUnosDatum() {
        return unosDatum;
    }

    public void setUnosDatum(java.util.Date unosDatum) {
        this.unosDatum = unosDatum;
    }

    public String getLog() {
        return log;
    }

    public void setLog(String log) {
        this.log = log;
    }

    public LogType getTip() {
        return tip;
    }

    public void setTip(LogType tip) {
        this.tip = tip;
    }

    public java.util.Date getDatumVrijeme() {
        return datumVrijeme;
    }

    public void setDatumVrijeme(java.util.Date datumVrijeme) {
        this.datumVrijeme = datumVrijeme;
    }
}
