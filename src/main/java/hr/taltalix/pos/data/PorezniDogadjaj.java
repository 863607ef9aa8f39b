/*
 * Holds one tax event as a plain serializable bean: id, code, name, free-text description and
 * active flag, with only getters and setters.
 */
package hr.taltalix.pos.data;

/**
 * Porezni dogadjaj racuna; tablica M_POS_POREZNI_DOGADJAJ.
 */
public class PorezniDogadjaj implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * No kasa id is held, so an event record is not bound to a single kasa by this class.
     */
    private Long id;
    private String sifra;
    private String naziv;
    private String opis;
    /**
     * Primitive, so a new event starts inactive.
     */
    private boolean aktivno;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public String getOpis() {
        return opis;
    }

    public void setOpis(String opis) {
        this.opis = opis;
    }

    public boolean isAktivno() {
        return aktivno;
    }

    public void setAktivno(boolean aktivno) {
        this.aktivno = aktivno;
    }
}
