/*
 * Links one waiter to one permitted kasa action: it keeps an id, the action's code as text and the
 * Konobar reference, with plain accessors and no checks.
 */
package hr.taltalix.pos.data;

/**
 * Akcija kase dozvoljena konobaru; tablica M_POS_AKCIJE_KONOBARA.
 */
public class AkcijaKonobara implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    private String sifraAkcije;
    private Konobar konobar;

    public AkcijaKonobara() {
    }

    /**
     * Fills the code and the waiter but leaves id null; the no-argument constructor leaves all
     * three null.
     */
    public AkcijaKonobara(String sifraAkcije, Konobar konobar) {
        this.sifraAkcije = sifraAkcije;
        this.konobar = konobar;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSifraAkcije() {
        return sifraAkcije;
    }

    public void setSifraAkcije(String sifraAkcije) {
        this.sifraAkcije = sifraAkcije;
    }

    public Konobar getKonobar() {
        return konobar;
    }

    public void setKonobar(Konobar konobar) {
        this.konobar = konobar;
    }
}
