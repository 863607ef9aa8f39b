package hr.taltalix.pos.data;

/**
 * Mjesto troska odredjeno sifrom i nazivom; jednaka su mjesta iste sifre.
 */
public class BaseMjestoTroska implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private String sifra;
    private String naziv;

    public BaseMjestoTroska() {
    }

    public BaseMjestoTroska(BaseMjestoTroska mjestoTroska) {
        this.sifra = mjestoTroska.getSifra();
        this.naziv = mjestoTroska.getNaziv();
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
        if (!(o instanceof BaseMjestoTroska)) return false;
        String other = ((BaseMjestoTroska) o).getSifra();
        return null == getSifra() ? null == other : getSifra().equals(other);
    }

    @Override
    public int hashCode() {
        return null == getSifra() ? 0 : getSifra().hashCode();
    }
}
