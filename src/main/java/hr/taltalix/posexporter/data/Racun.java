/*
 * Holds one bill from a day's turnover file: its numbers, year, timestamp, total, fiscal codes,
 * waiter and price-list codes, and the arrays of lines and payments. Castor fills it through the
 * setters, and the class only stores these values without computing anything.
 */
package hr.taltalix.posexporter.data;

/**
 * Račun u datoteci prometa (RacunList) sa stavkama i naplatama. Konobar, cjenik i stornirani račun
 * zadani su šiframa odnosno rednim brojem narudžbe; total je decimalni broj zapisan kao tekst.
 */
public class Racun {

    /**
     * An Integer, so it is null when missing, and unboxing it without a check throws
     * NullPointerException.
     */
    private Integer redniBrojRacuna;
    private Integer redniBrojNarudzbe;
    /**
     * A primitive, so it defaults to 0 when not set.
     */
    private int godina;
    /**
     * A java.util.Date that includes the time of day; the getter returns the stored object itself,
     * not a copy.
     */
    private java.util.Date datumVrijeme;
    /**
     * Nothing here checks the total against the sum of the lines or the payments.
     */
    private String total;
    /**
     * jir and zastitniKod stay null on a bill that carries neither.
     */
    private String jir;
    private String zastitniKod;
    private String konobarSifra;
    private String cjenikSifra;
    /**
     * Null on a bill that reverses nothing.
     */
    private Integer stornoRedniBrojNarudzbe;
    /**
     * Both arrays start empty, so a bill with no lines or payments returns a zero-length array
     * rather than null, unless a setter stores null.
     */
    private Stavka[] stavka = new Stavka[0];
    private NaplataRacuna[] naplataRacuna = new NaplataRacuna[0];

    public Integer getRedniBrojRacuna() {
        return redniBrojRacuna;
    }

    public void setRedniBrojRacuna(Integer redniBrojRacuna) {
        this.redniBrojRacuna = redniBrojRacuna;
    }

    public Integer getRedniBrojNarudzbe() {
        return redniBrojNarudzbe;
    }

    public void setRedniBrojNarudzbe(Integer redniBrojNarudzbe) {
        this.redniBrojNarudzbe = redniBrojNarudzbe;
    }

    public int getGodina() {
        return godina;
    }

    public void setGodina(int godina) {
        this.godina = godina;
    }

    public java.util.Date getDatumVrijeme() {
        return datumVrijeme;
    }

    public void setDatumVrijeme(java.util.Date datumVrijeme) {
        this.datumVrijeme = datumVrijeme;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getJir() {
        return jir;
    }

    public void setJir(String jir) {
        this.jir = jir;
    }

    public String getZastitniKod() {
        return zastitniKod;
    }

    public void setZastitniKod(String zastitniKod) {
        this.zastitniKod = zastitniKod;
    }

    public String getKonobarSifra() {
        return konobarSifra;
    }

    public void setKonobarSifra(String konobarSifra) {
        this.konobarSifra = konobarSifra;
    }

    public String getCjenikSifra() {
        return cjenikSifra;
    }

    public void setCjenikSifra(String cjenikSifra) {
        this.cjenikSifra = cjenikSifra;
    }

    public Integer getStornoRedniBrojNarudzbe() {
        return stornoRedniBrojNarudzbe;
    }

    public void setStornoRedniBrojNarudzbe(Integer stornoRedniBrojNarudzbe) {
        this.stornoRedniBrojNarudzbe = stornoRedniBrojNarudzbe;
    }

    public Stavka[] getStavka() {
        return stavka;
    }

    public void setStavka(Stavka[] stavka) {
        this.stavka = stavka;
    }

    public NaplataRacuna[] getNaplataRacuna() {
        return naplataRacuna;
    }

    public void setNaplataRacuna(NaplataRacuna[] naplataRacuna) {
        this.naplataRacuna = naplataRacuna;
    }
}
