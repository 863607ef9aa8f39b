/*
 * Adds to BaseArtikal the fields of an article at one kasa: identifiers, a shorter name, a bar
 * code, two price flags, a refund fee amount, a tax group, a parameter text and remarks. Each
 * accessor only reads or writes its own field, with no checks and no defaults beyond Java's.
 */
package hr.taltalix.pos.data;

/**
 * Artikal jedne kase; tablica M_POS_ARTIKLI.
 */
public class Artikal extends BaseArtikal {

    private static final long serialVersionUID = 1L;

    private Long id;
    /**
     * The kasa is kept as a plain id, while poreznaGrupa below is kept as an object reference.
     */
    private Long kasaId;
    private String kraciNaziv;
    private String barCode;
    /**
     * Nullable like every Long here; null means no value was set.
     */
    private Long idKalkulacije;
    /**
     * Both flags start false for a new Artikal, as Java's default, and their getters use the is
     * prefix of boolean bean properties.
     */
    private boolean izmjenjivaCijena;
    private boolean postotakRacuna;
    /**
     * Null until set; unlike the flags it has no default, so callers that add it up must handle
     * null.
     */
    private java.math.BigDecimal povratnaNaknada;
    private PoreznaGrupa poreznaGrupa;
    private String parametar;
    private String komentari;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getKasaId() {
        return kasaId;
    }

    public void setKasaId(Long kasaId) {
        this.kasaId = kasaId;
    }

    public String getKraciNaziv() {
        return kraciNaziv;
    }

    public void setKraciNaziv(String kraciNaziv) {
        this.kraciNaziv = kraciNaziv;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public Long getIdKalkulacije() {
        return idKalkulacije;
    }

    public void setIdKalkulacije(Long idKalkulacije) {
        this.idKalkulacije = idKalkulacije;
    }

    public boolean isIzmjenjivaCijena() {
        return izmjenjivaCijena;
    }

    public void setIzmjenjivaCijena(boolean izmjenjivaCijena) {
        this.izmjenjivaCijena = izmjenjivaCijena;
    }

    public boolean isPostotakRacuna() {
        return postotakRacuna;
    }

    public void setPostotakRacuna(boolean postotakRacuna) {
        this.postotakRacuna = postotakRacuna;
    }

    public java.math.BigDecimal getPovratnaNaknada() {
        return povratnaNaknada;
    }

    public void setPovratnaNaknada(java.math.BigDecimal povratnaNaknada) {
        this.povratnaNaknada = povratnaNaknada;
    }

    public PoreznaGrupa getPoreznaGrupa() {
        return poreznaGrupa;
    }

    public void setPoreznaGrupa(PoreznaGrupa poreznaGrupa) {
        this.poreznaGrupa = poreznaGrupa;
    }

    public String getParametar() {
        return parametar;
    }

    public void setParametar(String parametar) {
        this.parametar = parametar;
    }

    public String getKomentari() {
        return komentari;
    }

    public void setKomentari(String komentari) {
        this.komentari = komentari;
    }
}
