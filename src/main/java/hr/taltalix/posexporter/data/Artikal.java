/*
 * Plain bean for one article of the master-data file, carrying its code, names, barcode,
 * calculation id, price flags, return fee and tax group through getters and setters with no logic
 * of its own.
 */
package hr.taltalix.posexporter.data;

/**
 * Artikal u datoteci matičnih podataka. Povratna naknada je decimalni broj zapisan kao tekst.
 */
public class Artikal {

    private String sifra;
    private String naziv;
    private String kraciNaziv;
    private String barcode;
    /**
     * A wrapper Long, so it can be null, unlike the two boolean flags, which default to false.
     */
    private Long idKalkulacije;
    private boolean izmjenjivaCijena;
    private boolean postotakRacuna;
    /**
     * Kept as text, so a reader has to parse it as a decimal; it stays null until set.
     */
    private String povratnaNaknada;
    /**
     * The article's tax group as a whole object, not just its code.
     */
    private PoreznaGrupa poreznaGrupa;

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

    public String getKraciNaziv() {
        return kraciNaziv;
    }

    public void setKraciNaziv(String kraciNaziv) {
        this.kraciNaziv = kraciNaziv;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public Long getIdKalkulacije() {
        return idKalkulacije;
    }

    public void setIdKalkulacije(Long idKalkulacije) {
        this.idKalkulacije = idKalkulacije;
    }

    public boolean getIzmjenjivaCijena() {
        return izmjenjivaCijena;
    }

    public void setIzmjenjivaCijena(boolean izmjenjivaCijena) {
        this.izmjenjivaCijena = izmjenjivaCijena;
    }

    public boolean getPostotakRacuna() {
        return postotakRacuna;
    }

    public void setPostotakRacuna(boolean postotakRacuna) {
        this.postotakRacuna = postotakRacuna;
    }

    public String getPovratnaNaknada() {
        return povratnaNaknada;
    }

    public void setPovratnaNaknada(String povratnaNaknada) {
        this.povratnaNaknada = povratnaNaknada;
    }

    public PoreznaGrupa getPoreznaGrupa() {
        return poreznaGrupa;
    }

    public void setPoreznaGrupa(PoreznaGrupa poreznaGrupa) {
        this.poreznaGrupa = poreznaGrupa;
    }
}
