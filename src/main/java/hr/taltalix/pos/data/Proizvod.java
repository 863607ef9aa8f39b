/*
 * Holds a product found by its code, as a serializable bean with id, code, name and a flag telling
 * standard from non-standard products.
 */
package hr.taltalix.pos.data;

/**
 * Proizvod trazen po sifri, standardni ili nestandardni.
 */
public class Proizvod implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    private String sifra;
    private String naziv;
    /**
     * Primitive, so a new product counts as non-standard (false) until set.
     */
    private boolean standardni;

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

    public boolean isStandardni() {
        return standardni;
    }

    public void setStandardni(boolean standardni) {
        this.standardni = standardni;
    }
}
