/*
 * Records one attempt to send a bill to fiscalisation: the kasa by its sifra rather than an id,
 * the bill's sequence number, the fiscal message id, the processing time, the message text and the
 * register's fiscalisation date. Every field is a nullable reference with a plain getter and
 * setter. There is no equality override, so log entries compare by identity.
 */
package hr.taltalix.pos.data;

/**
 * Zapis o slanju racuna na fiskalizaciju; tablica L_POS_FISCAL_LOG.
 */
public class FiscalLog implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    private String sifraKase;
    private String naziv;
    /**
     * Integer, so an entry may carry no bill number (null).
     */
    private Integer redniBrojRacuna;
    private String idFiskalnePoruke;
    /**
     * java.util.Date is mutable and stored by reference in both directions, so changing the Date
     * passed to the setter or returned by the getter also changes this log entry.
     */
    private java.util.Date datumVrijemeObrade;
    private String poruka;
    private java.util.Date datumBlagajneFiskalizacije;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSifraKase() {
        return sifraKase;
    }

    public void setSifraKase(String sifraKase) {
        this.sifraKase = sifraKase;
    }

    public String getNaziv() {
        return naziv;
    }

    public void setNaziv(String naziv) {
        this.naziv = naziv;
    }

    public Integer getRedniBrojRacuna() {
        return redniBrojRacuna;
    }

    public void setRedniBrojRacuna(Integer redniBrojRacuna) {
        this.redniBrojRacuna = redniBrojRacuna;
    }

    public String getIdFiskalnePoruke() {
        return idFiskalnePoruke;
    }

    public void setIdFiskalnePoruke(String idFiskalnePoruke) {
        this.idFiskalnePoruke = idFiskalnePoruke;
    }

    public java.util.Date getDatumVrijemeObrade() {
        return datumVrijemeObrade;
    }

    public void setDatumVrijemeObrade(java.util.Date datumVrijemeObrade) {
        this.datumVrijemeObrade = datumVrijemeObrade;
    }

    public String getPoruka() {
        return poruka;
    }

    public void setPoruka(String poruka) {
        this.poruka = poruka;
    }

    public java.util.Date getDatumBlagajneFiskalizacije() {
        return datumBlagajneFiskalizacije;
    }

    public void setDatumBlagajneFiskalizacije(java.util.Date datumBlagajneFiskalizacije) {
        this.datumBlagajneFiskalizacije = datumBlagajneFiskalizacije;
    }
}
