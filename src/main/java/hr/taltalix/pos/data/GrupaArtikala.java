/*
 * Article group of one kasa, linked to its parent group only through parentId. There is no equals
 * or hashCode override, so groups compare by identity, unlike the sifra-based equality of Cjenik.
 */
package hr.taltalix.pos.data;

/**
 * Grupa artikala kase; grupe cine stablo preko parentId.
 */
public class GrupaArtikala implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    private Long kasaId;
    /**
     * Holds the id of another GrupaArtikala, not the object, so walking up the tree takes one
     * lookup per level.
     */
    private Long parentId;
    private String sifra;
    private String naziv;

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

    public Long getParentId() {
        return parentId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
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
}
