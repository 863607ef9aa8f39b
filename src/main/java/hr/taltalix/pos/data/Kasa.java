/*
 * Mutable, serializable settings record for one register. It holds identity, working year and
 * date, input and work flags, default codes, receipt and table options, exchange rate data, fiscal
 * identifiers, and links to its GrupaKasa and PrintParametri. Every field is reached through a
 * plain getter and setter with no checks or copying, so values are stored exactly as given,
 * including nulls in the object-typed fields. Equality and hashing go by id once it is set and by
 * object identity before that, so an instance should get its id before it goes into a hash-based
 * collection.
 */
package hr.taltalix.pos.data;

/**
 * Kasa (blagajna) s postavkama racuna, tecaja i fiskalizacije; tablica M_POS_KASE.
 * connectionKey nije u bazi: oznacava vezu iz koje je kasa ucitana.
 */
public class Kasa implements java.io.Serializable {

    /**
     * Fixed at 1, so Java serialization keeps accepting streams written before fields were added;
     * fields missing from a stream come back with their default values.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Null until the register is saved. equals and hashCode depend on it, so changing it while the
     * object is in a HashSet or is a HashMap key leaves it unreachable there.
     */
    private Long id;
    private String sifra;
    private String naziv;
    /**
     * Boxed Boolean, unlike the other flags, so it can be null as well as true or false; unboxing
     * a null value throws NullPointerException.
     */
    private Boolean aktivno;
    /**
     * Primitive int, so an unset year reads as 0 rather than null.
     */
    private int godina;
    private java.util.Date datum;
    /**
     * Primitive flags start as false on a new Kasa, while aktivno starts as null.
     */
    private boolean dozvoljenUnos;
    private boolean dozvoljenRad;
    /**
     * Defaults are held as code strings, not as objects, and nothing in this class checks that the
     * codes exist.
     */
    private String defaultSmjestajniObjekt;
    private String defaultOrganizacijskaJedinica;
    private String defaultCjenikSifra;
    private String defaultVrstaNaplateSifra;
    /**
     * The flags from here to viseKorisnikaPoStolu are also primitive booleans and start as false.
     */
    private boolean jedanCjenikPoRacunu;
    private boolean jednaNaplataPoRacunu;
    private boolean prijenosOtvorenih;
    private boolean prikazOsnoviceNaRacunu;
    private boolean ispisGrupeStavaka;
    private boolean obavezanUnosStornoNapomene;
    private boolean radOtvorenimRacunima;
    private boolean viseKorisnikaPoStolu;
    /**
     * These BigDecimal values may be null; compare them with compareTo, because equals also
     * compares scale, so 1.0 and 1.00 are not equal.
     */
    private java.math.BigDecimal tecaj;
    private java.math.BigDecimal korekcijaTecaja;
    private String valuta;
    private String domacaValuta;
    private boolean prikazProtuvrijednosti;
    /**
     * Integer rather than int, so null (no value) stays distinct from 0; the same holds for
     * brojIspisaKorekcija.
     */
    private Integer maxBrojIspisaRacuna;
    private Integer brojIspisaKorekcija;
    private boolean izvozPriZatvaranju;
    private boolean prijavaPriNaplati;
    private boolean automatskeNarudzbe;
    private boolean internaKasa;
    private boolean obavezanUnosBrojaGostiju;
    private boolean obavezanUnosBrojaStola;
    private boolean prikazBrojaGostiju;
    private String oibObveznika;
    private String oznakaPoslovnogProstora;
    private boolean uSustavuPdv;
    /**
     * Holds a Date, not a boolean flag; how null and the date value are interpreted is left to the
     * callers.
     */
    private java.util.Date fiskalizacijaEnabled;
    private boolean ofline;
    /**
     * May be null; KasaService has findAktivneBezGrupe for registers without a group.
     */
    private GrupaKasa grupaKasa;
    private PrintParametri printParametri;
    /**
     * Java serialization skips transient fields, so a deserialized Kasa has null here until
     * setConnectionKey is called again.
     */
    private transient String connectionKey;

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

    public Boolean getAktivno() {
        return aktivno;
    }

    public void setAktivno(Boolean aktivno) {
        this.aktivno = aktivno;
    }

    public int getGodina() {
        return godina;
    }

    public void setGodina(int godina) {
        this.godina = godina;
    }

    /**
     * Returns the stored Date instance itself, so a caller that mutates it also changes this
     * register's date.
     */
    public java.util.Date getDatum() {
        return datum;
    }

    public void setDatum(java.util.Date datum) {
        this.datum = datum;
    }

    public boolean isDozvoljenUnos() {
        return dozvoljenUnos;
    }

    public void setDozvoljenUnos(boolean dozvoljenUnos) {
        this.dozvoljenUnos = dozvoljenUnos;
    }

    public boolean getDozvoljenRad() {
        return dozvoljenRad;
    }

    public void setDozvoljenRad(boolean dozvoljenRad) {
        this.dozvoljenRad = dozvoljenRad;
    }

    public String getDefaultSmjestajniObjekt() {
        return defaultSmjestajniObjekt;
    }

    public void setDefaultSmjestajniObjekt(String defaultSmjestajniObjekt) {
        this.defaultSmjestajniObjekt = defaultSmjestajniObjekt;
    }

    public String getDefaultOrganizacijskaJedinica() {
        return defaultOrganizacijskaJedinica;
    }

    public void setDefaultOrganizacijskaJedinica(String defaultOrganizacijskaJedinica) {
        this.defaultOrganizacijskaJedinica = defaultOrganizacijskaJedinica;
    }

    public String getDefaultCjenikSifra() {
        return defaultCjenikSifra;
    }

    public void setDefaultCjenikSifra(String defaultCjenikSifra) {
        this.defaultCjenikSifra = defaultCjenikSifra;
    }

    public String getDefaultVrstaNaplateSifra() {
        return defaultVrstaNaplateSifra;
    }

    public void setDefaultVrstaNaplateSifra(String defaultVrstaNaplateSifra) {
        this.defaultVrstaNaplateSifra = defaultVrstaNaplateSifra;
    }

    public boolean isJedanCjenikPoRacunu() {
        return jedanCjenikPoRacunu;
    }

    public void setJedanCjenikPoRacunu(boolean jedanCjenikPoRacunu) {
        this.jedanCjenikPoRacunu = jedanCjenikPoRacunu;
    }

    public boolean isJednaNaplataPoRacunu() {
        return jednaNaplataPoRacunu;
    }

    public void setJednaNaplataPoRacunu(boolean jednaNaplataPoRacunu) {
        this.jednaNaplataPoRacunu = jednaNaplataPoRacunu;
    }

    public boolean isPrijenosOtvorenih() {
        return prijenosOtvorenih;
    }

    public void setPrijenosOtvorenih(boolean prijenosOtvorenih) {
        this.prijenosOtvorenih = prijenosOtvorenih;
    }

    public boolean isPrikazOsnoviceNaRacunu() {
        return prikazOsnoviceNaRacunu;
    }

    public void setPrikazOsnoviceNaRacunu(boolean prikazOsnoviceNaRacunu) {
        this.prikazOsnoviceNaRacunu = prikazOsnoviceNaRacunu;
    }

    public boolean isIspisGrupeStavaka() {
        return ispisGrupeStavaka;
    }

    public void setIspisGrupeStavaka(boolean ispisGrupeStavaka) {
        this.ispisGrupeStavaka = ispisGrupeStavaka;
    }

    public boolean isObavezanUnosStornoNapomene() {
        return obavezanUnosStornoNapomene;
    }

    public void setObavezanUnosStornoNapomene(boolean obavezanUnosStornoNapomene) {
        this.obavezanUnosStornoNapomene = obavezanUnosStornoNapomene;
    }

    public boolean isRadOtvorenimRacunima() {
        return radOtvorenimRacunima;
    }

    public void setRadOtvorenimRacunima(boolean radOtvorenimRacunima) {
        this.radOtvorenimRacunima = radOtvorenimRacunima;
    }

    public boolean isViseKorisnikaPoStolu() {
        return viseKorisnikaPoStolu;
    }

    public void setViseKorisnikaPoStolu(boolean viseKorisnikaPoStolu) {
        this.viseKorisnikaPoStolu = viseKorisnikaPoStolu;
    }

    public java.math.BigDecimal getTecaj() {
        return tecaj;
    }

    public void setTecaj(java.math.BigDecimal tecaj) {
        this.tecaj = tecaj;
    }

    public java.math.BigDecimal getKorekcijaTecaja() {
        return korekcijaTecaja;
    }

    public void setKorekcijaTecaja(java.math.BigDecimal korekcijaTecaja) {
        this.korekcijaTecaja = korekcijaTecaja;
    }

    public String getValuta() {
        return valuta;
    }

    public void setValuta(String valuta) {
        this.valuta = valuta;
    }

    public String getDomacaValuta() {
        return domacaValuta;
    }

    public void setDomacaValuta(String domacaValuta) {
        this.domacaValuta = domacaValuta;
    }

    public boolean isPrikazProtuvrijednosti() {
        return prikazProtuvrijednosti;
    }

    public void setPrikazProtuvrijednosti(boolean prikazProtuvrijednosti) {
        this.prikazProtuvrijednosti = prikazProtuvrijednosti;
    }

    public Integer getMaxBrojIspisaRacuna() {
        return maxBrojIspisaRacuna;
    }

    public void setMaxBrojIspisaRacuna(Integer maxBrojIspisaRacuna) {
        this.maxBrojIspisaRacuna = maxBrojIspisaRacuna;
    }

    public Integer getBrojIspisaKorekcija() {
        return brojIspisaKorekcija;
    }

    public void setBrojIspisaKorekcija(Integer brojIspisaKorekcija) {
        this.brojIspisaKorekcija = brojIspisaKorekcija;
    }

    public boolean isIzvozPriZatvaranju() {
        return izvozPriZatvaranju;
    }

    public void setIzvozPriZatvaranju(boolean izvozPriZatvaranju) {
        this.izvozPriZatvaranju = izvozPriZatvaranju;
    }

    public boolean isPrijavaPriNaplati() {
        return prijavaPriNaplati;
    }

    public void setPrijavaPriNaplati(boolean prijavaPriNaplati) {
        this.prijavaPriNaplati = prijavaPriNaplati;
    }

    public boolean isAutomatskeNarudzbe() {
        return automatskeNarudzbe;
    }

    public void setAutomatskeNarudzbe(boolean automatskeNarudzbe) {
        this.automatskeNarudzbe = automatskeNarudzbe;
    }

    public boolean isInternaKasa() {
        return internaKasa;
    }

    public void setInternaKasa(boolean internaKasa) {
        this.internaKasa = internaKasa;
    }

    public boolean isObavezanUnosBrojaGostiju() {
        return obavezanUnosBrojaGostiju;
    }

    public void setObavezanUnosBrojaGostiju(boolean obavezanUnosBrojaGostiju) {
        this.obavezanUnosBrojaGostiju = obavezanUnosBrojaGostiju;
    }

    public boolean isObavezanUnosBrojaStola() {
        return obavezanUnosBrojaStola;
    }

    public void setObavezanUnosBrojaStola(boolean obavezanUnosBrojaStola) {
        this.obavezanUnosBrojaStola = obavezanUnosBrojaStola;
    }

    public boolean isPrikazBrojaGostiju() {
        return prikazBrojaGostiju;
    }

    public void setPrikazBrojaGostiju(boolean prikazBrojaGostiju) {
        this.prikazBrojaGostiju = prikazBrojaGostiju;
    }

    public String getOibObveznika() {
        return oibObveznika;
    }

    public void setOibObveznika(String oibObveznika) {
        this.oibObveznika = oibObveznika;
    }

    public String getOznakaPoslovnogProstora() {
        return oznakaPoslovnogProstora;
    }

    public void setOznakaPoslovnogProstora(String oznakaPoslovnogProstora) {
        this.oznakaPoslovnogProstora = oznakaPoslovnogProstora;
    }

    /**
     * The JavaBeans property name derived from getUSustavuPdv is USustavuPdv, because Introspector
     * keeps the case when the first two letters are capitals; that differs from the field name
     * uSustavuPdv.
     */
    public boolean getUSustavuPdv() {
        return uSustavuPdv;
    }

    public void setUSustavuPdv(boolean uSustavuPdv) {
        this.uSustavuPdv = uSustavuPdv;
    }

    public java.util.Date getFiskalizacijaEnabled() {
        return fiskalizacijaEnabled;
    }

    public void setFiskalizacijaEnabled(java.util.Date fiskalizacijaEnabled) {
        this.fiskalizacijaEnabled = fiskalizacijaEnabled;
    }

    public boolean isOfline() {
        return ofline;
    }

    public void setOfline(boolean ofline) {
        this.ofline = ofline;
    }

    public GrupaKasa getGrupaKasa() {
        return grupaKasa;
    }

    public void setGrupaKasa(GrupaKasa grupaKasa) {
        this.grupaKasa = grupaKasa;
    }

    public PrintParametri getPrintParametri() {
        return printParametri;
    }

    public void setPrintParametri(PrintParametri printParametri) {
        this.printParametri = printParametri;
    }

    public String getConnectionKey() {
        return connectionKey;
    }

    public void setConnectionKey(String connectionKey) {
        this.connectionKey = connectionKey;
    }

    /**
     * Spremljeni objekti jednaki su po id-u; nespremljeni (bez id-a) samo sami sebi.
     */
    @Override
    public boolean equals(Object o) {
        // The same instance is always equal to itself, even when it is unsaved.
        if (this == o) return true;
        // instanceof also accepts subclasses of Kasa and rejects null.
        if (!(o instanceof Kasa)) return false;
        // A null id on this side gives false even if the other id is also null. For example, two
        // new Kasa objects without ids are unequal, while two objects loaded with id 5 are equal.
        return null != getId() && getId().equals(((Kasa) o).getId());
    }

    @Override
    public int hashCode() {
        // Consistent with equals: equal ids give equal hashes. An unsaved object falls back to its
        // identity hash, and the value switches to the id's hash once setId assigns one.
        return null != getId() ? getId().hashCode() : System.identityHashCode(this);
    }
}
