/*
 * Describes one tax group by its code and name, with its two rates kept as text.
 */
package hr.taltalix.posexporter.data;

/**
 * Porezna grupa artikla; pdv i ppot su postoci zapisani kao tekst.
 */
public class PoreznaGrupa {

    private String sifra;
    private String naziv;
    /**
     * Text keeps a rate as written, for example "25" or "25.00", with no conversion; parsing it is
     * up to the reader.
     */
    private String pdv;
    private String ppot;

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

    public String getPdv() {
        return pdv;
    }

    public void setPdv(String pdv) {
        this.pdv = pdv;
    }

    public String getPpot() {
        return ppot;
    }

    public void setPpot(String ppot) {
        this.ppot = ppot;
    }
}
