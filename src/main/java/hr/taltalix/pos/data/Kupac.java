/*
 * Plain mutable customer record: code, name, tax and registry numbers, address and contact data,
 * each behind an unchecked getter and setter.
 */
package hr.taltalix.pos.data;

/**
 * Kupac; tablica M_POS_KUPCI.
 */
public class Kupac implements java.io.Serializable {

    /**
     * A fixed UID keeps older serialized customers readable after compatible field changes.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Null until saved. equals and hashCode are not overridden, so two instances with the same id
     * count as different objects in collections.
     */
    private Long id;
    private String sifra;
    private String naziv;
    private String oib;
    private String maticniBroj;
    private String adresa;
    private String postanskiBroj;
    private String grad;
    private String odgovornaOsoba;
    private String telefon;
    private String faks;
    private String eMail;
    private String url;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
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

    public String getOib() {
        return oib;
    }

    public void setOib(String oib) {
        this.oib = oib;
    }

    public String getMaticniBroj() {
        return maticniBroj;
    }

    public void setMaticniBroj(String maticniBroj) {
        this.maticniBroj = maticniBroj;
    }

    public String getAdresa() {
        return adresa;
    }

    public void setAdresa(String adresa) {
        this.adresa = adresa;
    }

    public String getPostanskiBroj() {
        return postanskiBroj;
    }

    public void setPostanskiBroj(String postanskiBroj) {
        this.postanskiBroj = postanskiBroj;
    }

    public String getGrad() {
        return grad;
    }

    public void setGrad(String grad) {
        this.grad = grad;
    }

    public String getOdgovornaOsoba() {
        return odgovornaOsoba;
    }

    public void setOdgovornaOsoba(String odgovornaOsoba) {
        this.odgovornaOsoba = odgovornaOsoba;
    }

    public String getTelefon() {
        return telefon;
    }

    public void setTelefon(String telefon) {
        this.telefon = telefon;
    }

    public String getFaks() {
        return faks;
    }

    public void setFaks(String faks) {
        this.faks = faks;
    }

    /**
     * With a lowercase e after get, Introspector derives the JavaBeans property name eMail, which
     * matches the field.
     */
    public String geteMail() {
        return eMail;
    }

    public void seteMail(String eMail) {
        this.eMail = eMail;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
