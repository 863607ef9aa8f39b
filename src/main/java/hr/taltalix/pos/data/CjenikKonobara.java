/*
 * Grants a waiter a price list. The waiter is held as a Konobar object, while the price list is
 * referenced only by its id. There is no equality override.
 */
package hr.taltalix.pos.data;

/**
 * Cjenik dozvoljen konobaru; tablica M_POS_CJENICI_KONOBARA.
 */
public class CjenikKonobara implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    private Konobar konobar;
    private Long cjenikId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Konobar getKonobar() {
        return konobar;
    }

    public void setKonobar(Konobar konobar) {
        this.konobar = konobar;
    }

    public Long getCjenikId() {
        return cjenikId;
    }

    public void setCjenikId(Long cjenikId) {
        this.cjenikId = cjenikId;
    }
}
