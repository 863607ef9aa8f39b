/*
 * Group of kasas identified by sifra. Equality and hash code use only sifra, so id, naziv and
 * connectionKey never affect comparisons.
 */
package hr.taltalix.pos.data;

/**
 * Grupa kasa; tablica M_POS_GRUPE_KASA. connectionKey nije u bazi.
 */
public class GrupaKasa implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    private String sifra;
    private String naziv;
    /**
     * Transient, so Java serialisation skips it and a deserialised group reads null here until the
     * key is set again.
     */
    private transient String connectionKey;

    public GrupaKasa() {
    }

    public GrupaKasa(String sifra, String naziv) {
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

    public String getConnectionKey() {
        return connectionKey;
    }

    public void setConnectionKey(String connectionKey) {
        this.connectionKey = connectionKey;
    }

    /**
     * Jednaki su po sifri, pa se isti podatak iz vise kasa vodi kao jedan.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof lets subclasses match; getSifra rather than the field is used, so a subclass
        // that overrides getSifra changes equality.
        if (!(o instanceof GrupaKasa)) return false;
        String other = ((GrupaKasa) o).getSifra();
        // Two groups whose sifra is null are equal, and both get hash 0 below.
        return null == getSifra() ? null == other : getSifra().equals(other);
    }

    @Override
    public int hashCode() {
        return null == getSifra() ? 0 : getSifra().hashCode();
    }
}
