package hr.taltalix.posexporter.data;

/**
 * Orderman grupa artikala; id je id grupe u izvoru, na njega se pozivaju veze.
 */
public class OmanGrupaArtikla {

    private long id;
    private String naziv;
    private int scancode;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getNaziv() {
        return naziv;
    }

    public void setNaziv(String naziv) {
        this.naziv = naziv;
    }

    public int getScancode() {
        return scancode;
    }

    public void setScancode(int scancode) {
        this.scancode = scancode;
    }
}
