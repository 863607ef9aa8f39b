/*
 * Collects a cash register's settings as flat private fields, each annotated with @Stupac to name
 * its column, plus twelve child Set fields that carry no column annotation. Getters and setters
 * pass values straight through, with no validation, copying or defaults, so every field, including
 * each set, starts null until a setter runs. Each Cjenik in turn holds its own article and
 * payment-type sets, which makes Kasa the root of that tree of objects.
 */
package hr.taltalix.pos.data.maticni;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Set;
import hr.taltalix.pos.data.offline_data_transfer.Stupac;

/**
 * Matični podaci kase kako ih šalje izvor (baza offline kase ili datoteka posexportera): postavke kase,
 * brojači, zaglavlje i podnožje računa, grupa kase te skupovi korisnika, cjenika, vrsta naplate, menija,
 * stolova, parametara, slijedova, poreznih isporuka, zadataka i kupaca.
 */
public class Kasa {

    /**
     * Stored exactly as given: neither sifra nor naziv is trimmed or checked for blanks.
     */
    @Stupac("SIFRA")
    private String sifra;
    @Stupac("NAZIV")
    private String naziv;
    /**
     * Integer, not int, so a missing year stays null, and unboxing it then throws
     * NullPointerException.
     */
    @Stupac("GODINA")
    private Integer godina;
    /**
     * Date is mutable and is shared with callers through the getter and setter, so modifying the
     * returned Date changes this Kasa.
     */
    @Stupac("DATUM")
    private Date datum;
    @Stupac("DEFAULT_SO")
    private String defaultSmjestajniObjekt;
    /**
     * A String code, not a reference into the cjenik set. Nothing here keeps the two consistent,
     * so a code that matches no Cjenik sifra is still accepted.
     */
    @Stupac("DEFAULT_CJENIK")
    private String defaultCjenik;
    /**
     * A Boolean wrapper, like all the flags below: a missing value stays null, and a plain if on
     * the getter then throws NullPointerException.
     */
    @Stupac("JEDAN_CJENIK_PO_RACUNU")
    private Boolean jedanCjenikPoRacunu;
    /**
     * Like defaultCjenik, a String code that nothing here ties to an entry of vrstaNaplate.
     */
    @Stupac("DEFAULT_VP")
    private String defaultVrstaNaplate;
    /**
     * These flags are independent Booleans, and no rule here forbids any combination of them. A
     * consumer that needs one flag to imply another has to check that itself.
     */
    @Stupac("PRIJENOS_OTVORENIH")
    private Boolean prijenosOtvorenih;
    @Stupac("PRIKAZ_OSNOVICE")
    private Boolean prikazOsnoviceNaRacunu;
    @Stupac("ISPIS_GRUPE_STAVAKA")
    private Boolean ispisGrupeStavaka;
    @Stupac("OBAVEZAN_UNOS_STORNO_NAPOMENE")
    private Boolean obavezanUnosStornoNapomene;
    @Stupac("RAD_S_OTVORENIM_RACUNIMA")
    private Boolean radOtvorenimRacunima;
    @Stupac("VISE_KORISNIKA_PO_STOLU")
    private Boolean viseKorisnikaPoStolu;
    /**
     * Exchange rate and its correction are BigDecimal, whose equals() compares scale too: 7.5 and
     * 7.50 differ, while compareTo treats them as equal. Nothing here combines the two values.
     */
    @Stupac("TECAJ")
    private BigDecimal tecaj;
    @Stupac("KOREKCIJA_TECAJA")
    private BigDecimal korekcijaTecaja;
    /**
     * valuta and domacaValuta are separate String codes; nothing here checks that they differ or
     * applies tecaj between them.
     */
    @Stupac("VALUTA")
    private String valuta;
    @Stupac("PRIKAZ_PROTUVRIJEDNOSTI")
    private Boolean prikazProtuvrijednosti;
    /**
     * An Integer wrapper; any value is accepted, including zero, a negative number or null.
     */
    @Stupac("MAXBROJISPISARACUNA")
    private Integer maxBrojIspisaRacuna;
    /**
     * IZVOZ_PRIZATVARANJU and PRIJAVA_PRINAPLATI are only stored; no code in this class reads them
     * to change behaviour.
     */
    @Stupac("IZVOZ_PRIZATVARANJU")
    private Boolean izvozPriZatvaranju;
    @Stupac("PRIJAVA_PRINAPLATI")
    private Boolean prijavaPriNaplati;
    @Stupac("AUTOMATSKE_NARUDZBE")
    private Boolean automatskeNarudzbe;
    /**
     * Counters are held as Long. This class never increments them, so only the setters change
     * them.
     */
    @Stupac("SLIJEDECI_BROJ_NARUDZBE")
    private Long slijedeciBrojNarudzbe;
    @Stupac("SLIJEDECI_BROJ_RACUNA")
    private Long slijedeciBrojRacuna;
    /**
     * Cjenik carries its own GAS_ID too, and the two values are independent fields.
     */
    @Stupac("GAS_ID")
    private Long gasId;
    @Stupac("NAPLATA_NA_DAN_ODLASKA")
    private Boolean naplataNaDanOdlaska;
    /**
     * Kept as a String, so leading zeros survive; its length and digits are not validated.
     */
    @Stupac("OIB_OBVEZNIKA")
    private String oibObveznika;
    @Stupac("OZNAKA_FISKALNOG_SUSTAVA")
    private String oznakaFiskalnogSustava;
    @Stupac("OZNAKA_POSLOVNOG_PROSTORA")
    private String oznakaPoslovnogProstora;
    @Stupac("U_SUSTAVU_PDV")
    private Boolean uSustavuPdv;
    /**
     * This is a Date, not a Boolean, so callers get a timestamp or null and must decide for
     * themselves what null or an earlier date means.
     */
    @Stupac("FISKALIZACIJA_ENABLED")
    private Date fiskalizacijaEnabled;
    @Stupac("OFLINE")
    private Boolean ofline;
    @Stupac("LOYALTY_SUSTAV_ENABLED")
    private Boolean loyaltySustavEnabled;
    @Stupac("CENTRALNI_KONOBARI")
    private Boolean centralniKonobari;
    /**
     * Kept as a String, so any ordering by compareTo is textual; for example, "10" sorts before
     * "9".
     */
    @Stupac("VERZIJA_BAZE")
    private String verzijaBaze;
    @Stupac("VISE_NAPLATA")
    private Boolean viseNaplata;
    @Stupac("DEFAULT_OJ")
    private String defaultOj;
    @Stupac("DOMACA_VALUTA")
    private String domacaValuta;
    /**
     * The flags for required guest count, required table number and guest-count display are
     * independent. obavezanUnosBrojaGostiju may be true while prikazBrojaGostiju is false or null.
     */
    @Stupac("OBAVEZAN_UNOS_BROJA_GOSTIJU")
    private Boolean obavezanUnosBrojaGostiju;
    @Stupac("OBAVEZAN_UNOS_BROJA_STOLA")
    private Boolean obavezanUnosBrojaStola;
    @Stupac("PRIKAZ_BROJA_GOSTIJU")
    private Boolean prikazBrojaGostiju;
    /**
     * Receipt footer and header are free text stored as-is, and neither line breaks nor length
     * limits are handled here.
     */
    @Stupac("RACUN_FOOTER")
    private String racunFooter;
    @Stupac("RACUN_HEADER")
    private String racunHeader;
    /**
     * Group code and name arrive as two flat columns rather than as a nested object, and they are
     * set independently.
     */
    @Stupac("GRUPA_SIFRA")
    private String grupaSifra;
    @Stupac("GRUPA_NAZIV")
    private String grupaNaziv;
    /**
     * Only the declared Set type is fixed. Which implementation, ordering and duplicate rule apply
     * depends on what the caller passes to the setter.
     */
    private Set<Korisnik> korisnici;
    /**
     * Cjenik does not override equals or hashCode, so in a hash-based set two price lists with the
     * same sifra remain separate elements.
     */
    private Set<Cjenik> cjenik;
    /**
     * Kasa imports no other VrstaNaplateSlika, so this type resolves to the one in this package,
     * not to hr.taltalix.pos.data.VrstaNaplateSlika.
     */
    private Set<VrstaNaplateSlika> vrstaNaplateSlika;
    private Set<MenuSloj> menuSlojevi;
    private Set<LayoutStola> layoutStola;
    private Set<ParametarKase> parametarKase;
    /**
     * Likewise resolves to VrstaNaplate in this package, a different type from the one
     * VrstaNaplateService uses in hr.taltalix.pos.data.
     */
    private Set<VrstaNaplate> vrstaNaplate;
    private Set<Slijed> slijedovi;
    private Set<PoreznaIsporukaDogadjaja> porezneIsporukeDogadjaja;
    /**
     * ChronJob likewise has no equals or hashCode, so a job read twice appears twice in a
     * hash-based set.
     */
    private Set<ChronJob> chronJob;
    /**
     * ArtikalCjenika also holds a PoreznaIsporuka as its final delivery, but nothing here links
     * those objects to this set.
     */
    private Set<PoreznaIsporuka> poreznaIsporuka;
    private Set<Kupac> kupac;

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

    public Integer getGodina() {
        return godina;
    }

    public void setGodina(Integer godina) {
        this.godina = godina;
    }

    public Date getDatum() {
        return datum;
    }

    public void setDatum(Date datum) {
        this.datum = datum;
    }

    public String getDefaultSmjestajniObjekt() {
        return defaultSmjestajniObjekt;
    }

    public void setDefaultSmjestajniObjekt(String defaultSmjestajniObjekt) {
        this.defaultSmjestajniObjekt = defaultSmjestajniObjekt;
    }

    public String getDefaultCjenik() {
        return defaultCjenik;
    }

    public void setDefaultCjenik(String defaultCjenik) {
        this.defaultCjenik = defaultCjenik;
    }

    public Boolean getJedanCjenikPoRacunu() {
        return jedanCjenikPoRacunu;
    }

    public void setJedanCjenikPoRacunu(Boolean jedanCjenikPoRacunu) {
        this.jedanCjenikPoRacunu = jedanCjenikPoRacunu;
    }

    public String getDefaultVrstaNaplate() {
        return defaultVrstaNaplate;
    }

    public void setDefaultVrstaNaplate(String defaultVrstaNaplate) {
        this.defaultVrstaNaplate = defaultVrstaNaplate;
    }

    public Boolean getPrijenosOtvorenih() {
        return prijenosOtvorenih;
    }

    public void setPrijenosOtvorenih(Boolean prijenosOtvorenih) {
        this.prijenosOtvorenih = prijenosOtvorenih;
    }

    public Boolean getPrikazOsnoviceNaRacunu() {
        return prikazOsnoviceNaRacunu;
    }

    public void setPrikazOsnoviceNaRacunu(Boolean prikazOsnoviceNaRacunu) {
        this.prikazOsnoviceNaRacunu = prikazOsnoviceNaRacunu;
    }

    public Boolean getIspisGrupeStavaka() {
        return ispisGrupeStavaka;
    }

    public void setIspisGrupeStavaka(Boolean ispisGrupeStavaka) {
        this.ispisGrupeStavaka = ispisGrupeStavaka;
    }

    public Boolean getObavezanUnosStornoNapomene() {
        return obavezanUnosStornoNapomene;
    }

    public void setObavezanUnosStornoNapomene(Boolean obavezanUnosStornoNapomene) {
        this.obavezanUnosStornoNapomene = obavezanUnosStornoNapomene;
    }

    public Boolean getRadOtvorenimRacunima() {
        return radOtvorenimRacunima;
    }

    public void setRadOtvorenimRacunima(Boolean radOtvorenimRacunima) {
        this.radOtvorenimRacunima = radOtvorenimRacunima;
    }

    public Boolean getViseKorisnikaPoStolu() {
        return viseKorisnikaPoStolu;
    }

    public void setViseKorisnikaPoStolu(Boolean viseKorisnikaPoStolu) {
        this.viseKorisnikaPoStolu = viseKorisnikaPoStolu;
    }

    public BigDecimal getTecaj() {
        return tecaj;
    }

    public void setTecaj(BigDecimal tecaj) {
        this.tecaj = tecaj;
    }

    public BigDecimal getKorekcijaTecaja() {
        return korekcijaTecaja;
    }

    public void setKorekcijaTecaja(BigDecimal korekcijaTecaja) {
        this.korekcijaTecaja = korekcijaTecaja;
    }

    public String getValuta() {
        return valuta;
    }

    public void setValuta(String valuta) {
        this.valuta = valuta;
    }

    public Boolean getPrikazProtuvrijednosti() {
        return prikazProtuvrijednosti;
    }

    public void setPrikazProtuvrijednosti(Boolean prikazProtuvrijednosti) {
        this.prikazProtuvrijednosti = prikazProtuvrijednosti;
    }

    public Integer getMaxBrojIspisaRacuna() {
        return maxBrojIspisaRacuna;
    }

    public void setMaxBrojIspisaRacuna(Integer maxBrojIspisaRacuna) {
        this.maxBrojIspisaRacuna = maxBrojIspisaRacuna;
    }

    public Boolean getIzvozPriZatvaranju() {
        return izvozPriZatvaranju;
    }

    public void setIzvozPriZatvaranju(Boolean izvozPriZatvaranju) {
        this.izvozPriZatvaranju = izvozPriZatvaranju;
    }

    public Boolean getPrijavaPriNaplati() {
        return prijavaPriNaplati;
    }

    public void setPrijavaPriNaplati(Boolean prijavaPriNaplati) {
        this.prijavaPriNaplati = prijavaPriNaplati;
    }

    public Boolean getAutomatskeNarudzbe() {
        return automatskeNarudzbe;
    }

    public void setAutomatskeNarudzbe(Boolean automatskeNarudzbe) {
        this.automatskeNarudzbe = automatskeNarudzbe;
    }

    public Long getSlijedeciBrojNarudzbe() {
        return slijedeciBrojNarudzbe;
    }

    public void setSlijedeciBrojNarudzbe(Long slijedeciBrojNarudzbe) {
        this.slijedeciBrojNarudzbe = slijedeciBrojNarudzbe;
    }

    public Long getSlijedeciBrojRacuna() {
        return slijedeciBrojRacuna;
    }

    public void setSlijedeciBrojRacuna(Long slijedeciBrojRacuna) {
        this.slijedeciBrojRacuna = slijedeciBrojRacuna;
    }

    public Long getGasId() {
        return gasId;
    }

    public void setGasId(Long gasId) {
        this.gasId = gasId;
    }

    public Boolean getNaplataNaDanOdlaska() {
        return naplataNaDanOdlaska;
    }

    public void setNaplataNaDanOdlaska(Boolean naplataNaDanOdlaska) {
        this.naplataNaDanOdlaska = naplataNaDanOdlaska;
    }

    public String getOibObveznika() {
        return oibObveznika;
    }

    public void setOibObveznika(String oibObveznika) {
        this.oibObveznika = oibObveznika;
    }

    public String getOznakaFiskalnogSustava() {
        return oznakaFiskalnogSustava;
    }

    public void setOznakaFiskalnogSustava(String oznakaFiskalnogSustava) {
        this.oznakaFiskalnogSustava = oznakaFiskalnogSustava;
    }

    public String getOznakaPoslovnogProstora() {
        return oznakaPoslovnogProstora;
    }

    public void setOznakaPoslovnogProstora(String oznakaPoslovnogProstora) {
        this.oznakaPoslovnogProstora = oznakaPoslovnogProstora;
    }

    /**
     * The accessors are named getUSustavuPdv and setUSustavuPdv, so JavaBeans introspection
     * reports the property as USustavuPdv, not uSustavuPdv. This matters to any tool that maps by
     * property name.
     */
    public Boolean getUSustavuPdv() {
        return uSustavuPdv;
    }

    public void setUSustavuPdv(Boolean uSustavuPdv) {
        this.uSustavuPdv = uSustavuPdv;
    }

    public Date getFiskalizacijaEnabled() {
        return fiskalizacijaEnabled;
    }

    public void setFiskalizacijaEnabled(Date fiskalizacijaEnabled) {
        this.fiskalizacijaEnabled = fiskalizacijaEnabled;
    }

    public Boolean getOfline() {
        return ofline;
    }

    public void setOfline(Boolean ofline) {
        this.ofline = ofline;
    }

    public Boolean getLoyaltySustavEnabled() {
        return loyaltySustavEnabled;
    }

    public void setLoyaltySustavEnabled(Boolean loyaltySustavEnabled) {
        this.loyaltySustavEnabled = loyaltySustavEnabled;
    }

    public Boolean getCentralniKonobari() {
        return centralniKonobari;
    }

    public void setCentralniKonobari(Boolean centralniKonobari) {
        this.centralniKonobari = centralniKonobari;
    }

    public String getVerzijaBaze() {
        return verzijaBaze;
    }

    public void setVerzijaBaze(String verzijaBaze) {
        this.verzijaBaze = verzijaBaze;
    }

    public Boolean getViseNaplata() {
        return viseNaplata;
    }

    public void setViseNaplata(Boolean viseNaplata) {
        this.viseNaplata = viseNaplata;
    }

    public String getDefaultOj() {
        return defaultOj;
    }

    public void setDefaultOj(String defaultOj) {
        this.defaultOj = defaultOj;
    }

    public String getDomacaValuta() {
        return domacaValuta;
    }

    public void setDomacaValuta(String domacaValuta) {
        this.domacaValuta = domacaValuta;
    }

    public Boolean getObavezanUnosBrojaGostiju() {
        return obavezanUnosBrojaGostiju;
    }

    public void setObavezanUnosBrojaGostiju(Boolean obavezanUnosBrojaGostiju) {
        this.obavezanUnosBrojaGostiju = obavezanUnosBrojaGostiju;
    }

    public Boolean getObavezanUnosBrojaStola() {
        return obavezanUnosBrojaStola;
    }

    public void setObavezanUnosBrojaStola(Boolean obavezanUnosBrojaStola) {
        this.obavezanUnosBrojaStola = obavezanUnosBrojaStola;
    }

    public Boolean getPrikazBrojaGostiju() {
        return prikazBrojaGostiju;
    }

    public void setPrikazBrojaGostiju(Boolean prikazBrojaGostiju) {
        this.prikazBrojaGostiju = prikazBrojaGostiju;
    }

    public String getRacunFooter() {
        return racunFooter;
    }

    public void setRacunFooter(String racunFooter) {
        this.racunFooter = racunFooter;
    }

    public String getRacunHeader() {
        return racunHeader;
    }

    public void setRacunHeader(String racunHeader) {
        this.racunHeader = racunHeader;
    }

    public String getGrupaSifra() {
        return grupaSifra;
    }

    public void setGrupaSifra(String grupaSifra) {
        this.grupaSifra = grupaSifra;
    }

    public String getGrupaNaziv() {
        return grupaNaziv;
    }

    public void setGrupaNaziv(String grupaNaziv) {
        this.grupaNaziv = grupaNaziv;
    }

    /**
     * Returns the stored set itself, so adding or removing elements through the result changes
     * this Kasa.
     */
    public Set<Korisnik> getKorisnici() {
        return korisnici;
    }

    public void setKorisnici(Set<Korisnik> korisnici) {
        this.korisnici = korisnici;
    }

    public Set<Cjenik> getCjenik() {
        return cjenik;
    }

    /**
     * Stores the caller's set without copying, so later changes to that set are visible here.
     */
    public void setCjenik(Set<Cjenik> cjenik) {
        this.cjenik = cjenik;
    }

    public Set<VrstaNaplateSlika> getVrstaNaplateSlika() {
        return vrstaNaplateSlika;
    }

    public void setVrstaNaplateSlika(Set<VrstaNaplateSlika> vrstaNaplateSlika) {
        this.vrstaNaplateSlika = vrstaNaplateSlika;
    }

    public Set<MenuSloj> getMenuSlojevi() {
        return menuSlojevi;
    }

    public void setMenuSlojevi(Set<MenuSloj> menuSlojevi) {
        this.menuSlojevi = menuSlojevi;
    }

    public Set<LayoutStola> getLayoutStola() {
        return layoutStola;
    }

    public void setLayoutStola(Set<LayoutStola> layoutStola) {
        this.layoutStola = layoutStola;
    }

    public Set<ParametarKase> getParametarKase() {
        return parametarKase;
    }

    public void setParametarKase(Set<ParametarKase> parametarKase) {
        this.parametarKase = parametarKase;
    }

    public Set<VrstaNaplate> getVrstaNaplate() {
        return vrstaNaplate;
    }

    public void setVrstaNaplate(Set<VrstaNaplate> vrstaNaplate) {
        this.vrstaNaplate = vrstaNaplate;
    }

    public Set<Slijed> getSlijedovi() {
        return slijedovi;
    }

    public void setSlijedovi(Set<Slijed> slijedovi) {
        this.slijedovi = slijedovi;
    }

    public Set<PoreznaIsporukaDogadjaja> getPorezneIsporukeDogadjaja() {
        return porezneIsporukeDogadjaja;
    }

    public void setPorezneIsporukeDogadjaja(Set<PoreznaIsporukaDogadjaja> porezneIsporukeDogadjaja) {
        this.porezneIsporukeDogadjaja = porezneIsporukeDogadjaja;
    }

    public Set<ChronJob> getChronJob() {
        return chronJob;
    }

    public void setChronJob(Set<ChronJob> chronJob) {
        this.chronJob = chronJob;
    }

    public Set<PoreznaIsporuka> getPoreznaIsporuka() {
        return poreznaIsporuka;
    }

    public void setPoreznaIsporuka(Set<PoreznaIsporuka> poreznaIsporuka) {
        this.poreznaIsporuka = poreznaIsporuka;
    }

    public Set<Kupac> getKupac() {
        return kupac;
    }

    /**
     * Like the other setters, it replaces the whole set rather than merging into the existing one.
     */
    public void setKupac(Set<Kupac> kupac) {
        this.kupac = kupac;
    }
}
