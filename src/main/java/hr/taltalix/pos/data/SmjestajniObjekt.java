/*
 * Holds one accommodation unit record whose identity is its code: equals and hashCode use only
 * sifra, so records carrying the same code but different ids or names count as one in sets and
 * maps.
 */
package hr.taltalix.pos.data;

/**
 * Smjestajni objekt; tablica M_POS_SMJESTAJNI_OBJEKTI. Kasa ga pamti po sifri.
 */
public class SmjestajniObjekt implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    private String sifra;
    private String naziv;

    public SmjestajniObjekt() {
    }

    /**
     * Sets all three fields directly; no value is checked.
     */
    public SmjestajniObjekt(Long id, String sifra, String naziv) {
        this.id = id;
        this.sifra = sifra;
        this.naziv = naziv;
    }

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

    /**
     * Jednaki su po sifri, pa se isti podatak iz vise kasa vodi kao jedan.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SmjestajniObjekt)) return false;
        String other = ((SmjestajniObjekt) o).getSifra();
        // Null-safe: two objects with null sifra are equal to each other, and to no object that
        // has a sifra.
        return null == getSifra() ? null == other : getSifra().equals(other);
    }

    @Override
    public int hashCode() {
        // Null sifra hashes to 0; changing sifra after adding the object to a hash-based
        // collection leaves it under its old hash.
        return null == getSifra() ? 0 : getSifra().hashCode();
    }
}
