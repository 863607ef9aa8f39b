/*
 * One payment of a bill, linked to the bill and to the price list's payment type by plain ids
 * rather than object references, with an amount and a set of details.
 */
package hr.taltalix.pos.data;

import java.util.HashSet;
import java.util.Set;

/**
 * Naplata racuna jednim sredstvom placanja, s detaljima; tablica T_POS_NAPLATE_RACUNA.
 */
public class NaplataRacuna implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    private Long racunId;
    private Long cjenikVrstaNaplateId;
    private String sredstvoPlacanjaNaziv;
    /**
     * Null until set; nothing here checks the sign or the scale.
     */
    private java.math.BigDecimal iznos;
    /**
     * Starts as an empty HashSet, so new objects never return null, although setDetalji can
     * replace it with null; the set is returned by reference, so callers add details straight into
     * it.
     */
    private Set<DetaljNaplate> detalji = new HashSet<DetaljNaplate>();

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getRacunId() {
        return racunId;
    }

    public void setRacunId(Long racunId) {
        this.racunId = racunId;
    }

    public Long getCjenikVrstaNaplateId() {
        return cjenikVrstaNaplateId;
    }

    public void setCjenikVrstaNaplateId(Long cjenikVrstaNaplateId) {
        this.cjenikVrstaNaplateId = cjenikVrstaNaplateId;
    }

    public String getSredstvoPlacanjaNaziv() {
        return sredstvoPlacanjaNaziv;
    }

    public void setSredstvoPlacanjaNaziv(String sredstvoPlacanjaNaziv) {
        this.sredstvoPlacanjaNaziv = sredstvoPlacanjaNaziv;
    }

    public java.math.BigDecimal getIznos() {
        return iznos;
    }

    public void setIznos(java.math.BigDecimal iznos) {
        this.iznos = iznos;
    }

    public Set<DetaljNaplate> getDetalji() {
        return detalji;
    }

    public void setDetalji(Set<DetaljNaplate> detalji) {
        this.detalji = detalji;
    }
}
