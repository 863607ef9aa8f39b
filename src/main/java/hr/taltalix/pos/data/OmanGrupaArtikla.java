/*
 * Orderman article group of one kasa, found by its scancode, with the name used as its display
 * text.
 */
package hr.taltalix.pos.data;

/**
 * Grupa artikala Orderman terminala kase, vezana uz scancode; tablica M_POS_OMAN_GRUPE_ARTIKALA.
 */
public class OmanGrupaArtikla implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    private Long kasaId;
    private String naziv;
    /**
     * Integer, so null means no scancode has been assigned.
     */
    private Integer scancode;

    public OmanGrupaArtikla() {
    }

    /**
     * id stays null until the group is saved.
     */
    public OmanGrupaArtikla(Long kasaId, String naziv, Integer scancode) {
        this.kasaId = kasaId;
        this.naziv = naziv;
        this.scancode = scancode;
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

    public Integer getScancode() {
        return scancode;
    }

    public void setScancode(Integer scancode) {
        this.scancode = scancode;
    }

    /**
     * The name is also the text shown wherever the group is listed, and it is null if unset.
     */
    @Override
    public String toString() {
        return naziv;
    }
}
