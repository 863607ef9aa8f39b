package hr.taltalix.posexporter.data;

/**
 * Cjenik kase u datoteci matičnih podataka: artikli cjenika i vrste naplate koje cjenik dopušta.
 * Id je id cjenika u izvoru; po njemu se artikli cjenika vežu uz cjenik.
 */
public class Cjenik {

    private long id;
    private String sifra;
    private String naziv;
    private ArtikalCjenika[] artikalCjenika = new ArtikalCjenika[0];
    private VrstaNaplate[] cjenikVrstaNaplate = new VrstaNaplate[0];

    public long getId() {
        return id;
    }

    public void setId(long id) {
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

    public ArtikalCjenika[] getArtikalCjenika() {
        return artikalCjenika;
    }

    public void setArtikalCjenika(ArtikalCjenika[] artikalCjenika) {
        this.artikalCjenika = artikalCjenika;
    }

    public VrstaNaplate[] getCjenikVrstaNaplate() {
        return cjenikVrstaNaplate;
    }

    public void setCjenikVrstaNaplate(VrstaNaplate[] cjenikVrstaNaplate) {
        this.cjenikVrstaNaplate = cjenikVrstaNaplate;
    }
}
