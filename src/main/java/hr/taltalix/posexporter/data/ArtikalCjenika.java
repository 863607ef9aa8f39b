package hr.taltalix.posexporter.data;

/**
 * Artikal s cijenom na cjeniku; id je id stavke cjenika u izvoru, na njega se pozivaju veze Orderman grupa.
 * Cijena je decimalni broj zapisan kao tekst.
 */
public class ArtikalCjenika {

    private long id;
    private String cijena;
    private Artikal artikal;
    private MjestoTroska mjestoTroska;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCijena() {
        return cijena;
    }

    public void setCijena(String cijena) {
        this.cijena = cijena;
    }

    public Artikal getArtikal() {
        return artikal;
    }

    public void setArtikal(Artikal artikal) {
        this.artikal = artikal;
    }

    public MjestoTroska getMjestoTroska() {
        return mjestoTroska;
    }

    public void setMjestoTroska(MjestoTroska mjestoTroska) {
        this.mjestoTroska = mjestoTroska;
    }
}
