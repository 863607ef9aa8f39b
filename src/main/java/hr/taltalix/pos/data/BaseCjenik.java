package hr.taltalix.pos.data;

/**
 * Cjenik odredjen sifrom i nazivom; jednaki su cjenici iste sifre.
 */
public class BaseCjenik implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private String sifra;
    private String naziv;

    public BaseCjenik() {
    }

    public BaseCjenik(String sifra, String naziv) {
        this.sifra = sifra;
        this.naziv = naziv;
    }

    public BaseCjenik(BaseCjenik cjenik) {
        this(cjenik.getSifra(), cjenik.getNaziv());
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
        if (!(o instanceof BaseCjenik)) return false;
        String other = ((BaseCjenik) o).getSifra();
        return null == getSifra() ? null == other : getSifra().equals(other);
    }

    @Override
    public int hashCode() {
        return null == getSifra() ? 0 : getSifra().hashCode();
    }
}
