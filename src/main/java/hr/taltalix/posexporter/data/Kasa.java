/*
 * Carries the settings of one register as a Castor-bound bean inside ListaKasa: scalar options,
 * two dates, a group, print texts, and arrays of price lists, payment types, users, table layout
 * pieces and Orderman data. Every property is a plain field behind a getter and setter pair, so
 * values move in and out with no logic in between. The arrays start empty, and the setters store
 * whatever array they are given, so a reader gets either the empty default or the array last set.
 * Nothing here checks that the default codes match entries in those arrays.
 */
package hr.taltalix.posexporter.data;

/**
 * Kasa u datoteci matičnih podataka (ListaKasa) sa svojim cjenicima, vrstama naplate, korisnicima,
 * Orderman podacima i komponentama stolova. Tečaj i korekcija tečaja su decimalni brojevi zapisani kao tekst.
 */
public class Kasa {

    /**
     * The register code is kept as text, so any characters or leading zeros pass through
     * untouched.
     */
    private String sifra;
    private String naziv;
    /**
     * This is a primitive int, so an unset year reads as 0 rather than null.
     */
    private int godina;
    /**
     * Uses Castor's own date-only type, unlike fiskalizacijaEnabled, which is a java.util.Date
     * that also carries a time of day.
     */
    private org.exolab.castor.types.Date datum;
    /**
     * The boolean flags from here on are primitives; each defaults to false, so a flag that was
     * never set cannot be told apart from one set to false.
     */
    private boolean dozvoljenUnos;
    private String defaultSmjestajniObjekt;
    /**
     * Holds a price-list code as text, not a Cjenik reference; matching it against the cjenik
     * array is left to whoever reads the data.
     */
    private String defaultCjenikSifra;
    /**
     * Likewise holds a payment-type code as text, not a VrstaNaplate object from the vrstaNaplate
     * array.
     */
    private String defaultVrstaNaplateSifra;
    private boolean prijenosOtvorenih;
    private boolean prikazOsnoviceNaRacunu;
    private boolean ispisGrupeStavaka;
    private boolean obavezanUnosStornoNapomene;
    private boolean radOtvorenimRacunima;
    private boolean viseKorisnikaPoStolu;
    /**
     * Kept as a String so the digits pass on as written, with none of the rounding a double would
     * bring; parsing it is up to the consumer.
     */
    private String tecaj;
    private String korekcijaTecaja;
    /**
     * valuta and domacaValuta are both free text; this class neither compares them nor checks
     * their form.
     */
    private String valuta;
    private String domacaValuta;
    private boolean prikazProtuvrijednosti;
    /**
     * Integer rather than int, so null can mean no value was given, which 0 could not express.
     */
    private Integer maxBrojIspisaRacuna;
    /**
     * Also nullable and independent of maxBrojIspisaRacuna; no relation between the two counts is
     * enforced here.
     */
    private Integer brojIspisaKorekcija;
    private boolean izvozPriZatvaranju;
    private boolean prijavaPriNaplati;
    private boolean automatskeNarudzbe;
    private boolean internaKasa;
    private boolean obavezanUnosBrojaGostiju;
    private boolean obavezanUnosBrojaStola;
    private String oznakaPoslovnogProstora;
    /**
     * Kept as text so that leading zeros survive.
     */
    private String oibObveznika;
    private boolean uSustavuPdv;
    /**
     * Null when not set; only the Date is stored, and the class derives no on or off state from
     * it.
     */
    private java.util.Date fiskalizacijaEnabled;
    /**
     * Single nested objects; both stay null until a setter fills them.
     */
    private GrupaKasa grupaKasa;
    private PrintParametri printParametri;
    /**
     * Each array starts with length 0, so a fresh Kasa returns empty arrays rather than null from
     * its getters.
     */
    private Cjenik[] cjenik = new Cjenik[0];
    private VrstaNaplate[] vrstaNaplate = new VrstaNaplate[0];
    private Korisnik[] korisnik = new Korisnik[0];
    private KomponentaStola[] komponentaStola = new KomponentaStola[0];
    /**
     * The three Orderman arrays are separate lists; links between groups and price-list items
     * travel in omanGrupaArtikalaVeza as numeric ids, not as object references.
     */
    private OrdermanScancodeAkcija[] ordermanScancodeAkcija = new OrdermanScancodeAkcija[0];
    private OmanGrupaArtikla[] omanGrupaArtikla = new OmanGrupaArtikla[0];
    private OmanGrupaArtikalaVeza[] omanGrupaArtikalaVeza = new OmanGrupaArtikalaVeza[0];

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

    public int getGodina() {
        return godina;
    }

    public void setGodina(int godina) {
        this.godina = godina;
    }

    public org.exolab.castor.types.Date getDatum() {
        return datum;
    }

    public void setDatum(org.exolab.castor.types.Date datum) {
        this.datum = datum;
    }

    public boolean getDozvoljenUnos() {
        return dozvoljenUnos;
    }

    public void setDozvoljenUnos(boolean dozvoljenUnos) {
        this.dozvoljenUnos = dozvoljenUnos;
    }

    public String getDefaultSmjestajniObjekt() {
        return defaultSmjestajniObjekt;
    }

    public void setDefaultSmjestajniObjekt(String defaultSmjestajniObjekt) {
        this.defaultSmjestajniObjekt = defaultSmjestajniObjekt;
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

    public boolean getPrijenosOtvorenih() {
        return prijenosOtvorenih;
    }

    public void setPrijenosOtvorenih(boolean prijenosOtvorenih) {
        this.prijenosOtvorenih = prijenosOtvorenih;
    }

    public boolean getPrikazOsnoviceNaRacunu() {
        return prikazOsnoviceNaRacunu;
    }

    public void setPrikazOsnoviceNaRacunu(boolean prikazOsnoviceNaRacunu) {
        this.prikazOsnoviceNaRacunu = prikazOsnoviceNaRacunu;
    }

    public boolean getIspisGrupeStavaka() {
        return ispisGrupeStavaka;
    }

    public void setIspisGrupeStavaka(boolean ispisGrupeStavaka) {
        this.ispisGrupeStavaka = ispisGrupeStavaka;
    }

    public boolean getObavezanUnosStornoNapomene() {
        return obavezanUnosStornoNapomene;
    }

    public void setObavezanUnosStornoNapomene(boolean obavezanUnosStornoNapomene) {
        this.obavezanUnosStornoNapomene = obavezanUnosStornoNapomene;
    }

    public boolean getRadOtvorenimRacunima() {
        return radOtvorenimRacunima;
    }

    public void setRadOtvorenimRacunima(boolean radOtvorenimRacunima) {
        this.radOtvorenimRacunima = radOtvorenimRacunima;
    }

    public boolean getViseKorisnikaPoStolu() {
        return viseKorisnikaPoStolu;
    }

    public void setViseKorisnikaPoStolu(boolean viseKorisnikaPoStolu) {
        this.viseKorisnikaPoStolu = viseKorisnikaPoStolu;
    }

    public String getTecaj() {
        return tecaj;
    }

    public void setTecaj(String tecaj) {
        this.tecaj = tecaj;
    }

    public String getKorekcijaTecaja() {
        return korekcijaTecaja;
    }

    public void setKorekcijaTecaja(String korekcijaTecaja) {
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

    public boolean getPrikazProtuvrijednosti() {
        return prikazProtuvrijednosti;
    }

    public void setPrikazProtuvrijednosti(boolean prikazProtuvrijednosti) {
        this.prikazProtuvrijednosti = prikazProtuvrijednosti;
    }

    /**
     * May return null, and unboxing it straight into an int throws NullPointerException.
     */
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

    public boolean getIzvozPriZatvaranju() {
        return izvozPriZatvaranju;
    }

    public void setIzvozPriZatvaranju(boolean izvozPriZatvaranju) {
        this.izvozPriZatvaranju = izvozPriZatvaranju;
    }

    public boolean getPrijavaPriNaplati() {
        return prijavaPriNaplati;
    }

    public void setPrijavaPriNaplati(boolean prijavaPriNaplati) {
        this.prijavaPriNaplati = prijavaPriNaplati;
    }

    public boolean getAutomatskeNarudzbe() {
        return automatskeNarudzbe;
    }

    public void setAutomatskeNarudzbe(boolean automatskeNarudzbe) {
        this.automatskeNarudzbe = automatskeNarudzbe;
    }

    public boolean getInternaKasa() {
        return internaKasa;
    }

    public void setInternaKasa(boolean internaKasa) {
        this.internaKasa = internaKasa;
    }

    public boolean getObavezanUnosBrojaGostiju() {
        return obavezanUnosBrojaGostiju;
    }

    public void setObavezanUnosBrojaGostiju(boolean obavezanUnosBrojaGostiju) {
        this.obavezanUnosBrojaGostiju = obavezanUnosBrojaGostiju;
    }

    public boolean getObavezanUnosBrojaStola() {
        return obavezanUnosBrojaStola;
    }

    public void setObavezanUnosBrojaStola(boolean obavezanUnosBrojaStola) {
        this.obavezanUnosBrojaStola = obavezanUnosBrojaStola;
    }

    public String getOznakaPoslovnogProstora() {
        return oznakaPoslovnogProstora;
    }

    public void setOznakaPoslovnogProstora(String oznakaPoslovnogProstora) {
        this.oznakaPoslovnogProstora = oznakaPoslovnogProstora;
    }

    public String getOibObveznika() {
        return oibObveznika;
    }

    public void setOibObveznika(String oibObveznika) {
        this.oibObveznika = oibObveznika;
    }

    public boolean getUSustavuPdv() {
        return uSustavuPdv;
    }

    public void setUSustavuPdv(boolean uSustavuPdv) {
        this.uSustavuPdv = uSustavuPdv;
    }

    /**
     * Returns the stored Date object itself, not a copy, so changing it also changes this Kasa.
     */
    public java.util.Date getFiskalizacijaEnabled() {
        return fiskalizacijaEnabled;
    }

    public void setFiskalizacijaEnabled(java.util.Date fiskalizacijaEnabled) {
        this.fiskalizacijaEnabled = fiskalizacijaEnabled;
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

    /**
     * Returns the stored array itself, so replacing an element through it changes this Kasa.
     */
    public Cjenik[] getCjenik() {
        return cjenik;
    }

    /**
     * Stores the given array without copying it; passing null replaces the empty default, and
     * later getters then return null.
     */
    public void setCjenik(Cjenik[] cjenik) {
        this.cjenik = cjenik;
    }

    public VrstaNaplate[] getVrstaNaplate() {
        return vrstaNaplate;
    }

    public void setVrstaNaplate(VrstaNaplate[] vrstaNaplate) {
        this.vrstaNaplate = vrstaNaplate;
    }

    public Korisnik[] getKorisnik() {
        return korisnik;
    }

    public void setKorisnik(Korisnik[] korisnik) {
        this.korisnik = korisnik;
    }

    public KomponentaStola[] getKomponentaStola() {
        return komponentaStola;
    }

    public void setKomponentaStola(KomponentaStola[] komponentaStola) {
        this.komponentaStola = komponentaStola;
    }

    public OrdermanScancodeAkcija[] getOrdermanScancodeAkcija() {
        return ordermanScancodeAkcija;
    }

    public void setOrdermanScancodeAkcija(OrdermanScancodeAkcija[] ordermanScancodeAkcija) {
        this.ordermanScancodeAkcija = ordermanScancodeAkcija;
    }

    public OmanGrupaArtikla[] getOmanGrupaArtikla() {
        return omanGrupaArtikla;
    }

    public void setOmanGrupaArtikla(OmanGrupaArtikla[] omanGrupaArtikla) {
        this.omanGrupaArtikla = omanGrupaArtikla;
    }

    public OmanGrupaArtikalaVeza[] getOmanGrupaArtikalaVeza() {
        return omanGrupaArtikalaVeza;
    }

    public void setOmanGrupaArtikalaVeza(OmanGrupaArtikalaVeza[] omanGrupaArtikalaVeza) {
        this.omanGrupaArtikalaVeza = omanGrupaArtikalaVeza;
    }
}
