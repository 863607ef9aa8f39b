/*
 * Abstract base for the kasa's texts, holding id, owning kasa id, code and the text itself;
 * subclasses such as Poruka add only their type.
 */
package hr.taltalix.pos.data;

/**
 * Tekst kase: poruka, napomena ili komentar (podklase); tablica M_POS_TEKSTOVI,
 * podklasa u stupcu TIP.
 */
public abstract class Tekst implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    private Long kasaId;
    private String sifra;
    /**
     * No length or content rule applies to the text here.
     */
    private String tekst;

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

    public String getSifra() {
        return sifra;
    }

    public void setSifra(String sifra) {
        this.sifra = sifra;
    }

    public String getTekst() {
        return tekst;
    }

    public void setTekst(String tekst) {
        this.tekst = tekst;
    }
}
