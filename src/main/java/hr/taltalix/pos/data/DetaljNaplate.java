/*
 * Stores one name/value pair attached to a bill payment, which is referenced only by
 * naplataRacunaId. Both naziv and vrijednost are plain strings, so any typing or parsing of the
 * value is left to the code that reads it.
 */
package hr.taltalix.pos.data;

/**
 * Podatak uz naplatu (npr. RoomNumber, kupac); tablica T_POS_DETALJI_NAPLATE.
 */
public class DetaljNaplate implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    private Long naplataRacunaId;
    private String naziv;
    private String vrijednost;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getNaplataRacunaId() {
        return naplataRacunaId;
    }

    public void setNaplataRacunaId(Long naplataRacunaId) {
        this.naplataRacunaId = naplataRacunaId;
    }

    public String getNaziv() {
        return naziv;
    }

    public void setNaziv(String naziv) {
        this.naziv = naziv;
    }

    public String getVrijednost() {
        return vrijednost;
    }

    public void setVrijednost(String vrijednost) {
        this.vrijednost = vrijednost;
    }
}
