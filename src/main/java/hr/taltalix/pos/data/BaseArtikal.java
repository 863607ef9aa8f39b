package hr.taltalix.pos.data;

/**
 * Artikal odredjen sifrom i nazivom; jednaki su artikli iste sifre.
 */
public class BaseArtikal implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private String sifra;
    private String naziv;

    public BaseArtikal() {
    }

    public BaseArtikal(String sifra, String naziv) {
        this.sifra = sifra;
        this.naziv = naziv;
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
     * Jednaki su po sifri, pa se isti artikal iz vise kasa vodi kao jedan.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BaseArtikal)) return false;
        String other = ((BaseArtikal) o).getSifra();
        return null == sifra ? null == other : sifra.equals(other);
    }

    @Override
    public int hashCode() {
        return null == sifra ? 0 : sifra.hashCode();
    }

    @Override
    public String toString() {
        return naziv;
    }
}
