/*
 * Declares the settings contract for a collection of Kasa objects given through setKase. It covers
 * lookups of GrupaKasa, SmjestajniObjekt, OrganizacijskaJedinica, BaseGrupaStavaka, Cjenik and
 * VrstaNaplate, with a selected value for several of them, followed by many scalar options and
 * connection settings. Values entered as text sit beside typed values, and several fields have
 * changed flags. The later members declare no checked exceptions.
 */
package hr.taltalix.posmanager.model;

import hr.taltalix.common.processor.Processor;
import hr.taltalix.common.processor.ProcessorException;
import hr.taltalix.licences.LicenceType;
import hr.taltalix.pos.data.BaseGrupaStavaka;
import hr.taltalix.pos.data.BaseMjestoTroska;
import hr.taltalix.pos.data.Cjenik;
import hr.taltalix.pos.data.GrupaKasa;
import hr.taltalix.pos.data.Kasa;
import hr.taltalix.pos.data.OrganizacijskaJedinica;
import hr.taltalix.pos.data.SmjestajniObjekt;
import hr.taltalix.pos.data.VrstaNaplate;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.List;

public interface KonfiguracijaKaseProcessor extends Processor
{
    void setKase(Collection<Kasa> kasa) throws ProcessorException;
    java.util.List<Kasa> getKase() throws ProcessorException;

    /**
     * GrupaKasa, SmjestajniObjekt and OrganizacijskaJedinica each come as a getter for the
     * options, paired with a getter and setter for the chosen element; only the
     * OrganizacijskaJedinica options are declared as a List.
     */
    Collection<GrupaKasa> getGrupeKasa()  throws ProcessorException;
    GrupaKasa getGrupaKasa()  throws ProcessorException;
    void setGrupaKasa(GrupaKasa grupa)  throws ProcessorException;

    Collection<SmjestajniObjekt> getSmjestajniObjekti()  throws ProcessorException;
    java.util.List<OrganizacijskaJedinica> getOrganizacijskaJedinicaList()  throws ProcessorException;

    SmjestajniObjekt getSmjestajniObjekt()  throws ProcessorException;
    void setSmjestajniObjekt(SmjestajniObjekt smjestajniObjekt)  throws ProcessorException;

    OrganizacijskaJedinica getOrganizacijskaJedinica()  throws ProcessorException;
    void setOrganizacijskaJedinica(OrganizacijskaJedinica organizacijskaJedinica)  throws ProcessorException;

    /**
     * BaseGrupaStavaka has no single selected value here: the whole collection is read and
     * written.
     */
    Collection<BaseGrupaStavaka> getGrupeStavaka() throws ProcessorException;
    void setGrupeStavaka(Collection<BaseGrupaStavaka> grupe) throws ProcessorException;

    /**
     * Only the default Cjenik has a setter; getCjenici has no matching collection setter.
     */
    Collection<Cjenik> getCjenici() throws ProcessorException;
    Cjenik getDefaultCjenik() throws ProcessorException;
    void setDefaultCjenik(Cjenik cjenik) throws ProcessorException;

    /**
     * Payment types have two read views, getVrsteNaplate and getAktivneVrsteNaplate, and one
     * default that can be set.
     */
    Collection<VrstaNaplate> getVrsteNaplate() throws ProcessorException;
    Collection<VrstaNaplate> getAktivneVrsteNaplate() throws ProcessorException;
    VrstaNaplate getDefaultVrstaNaplate() throws ProcessorException;
    void setDefaultVrstaNaplate(VrstaNaplate vrstaNaplate) throws ProcessorException;

    /**
     * godina, maxBrojIspisaRacuna and datumText are all carried as Strings, so these signatures
     * place no format or range on them.
     */
    String getGodina()  throws ProcessorException;
    void setGodina(String godina)  throws ProcessorException;

    String getMaxBrojIspisaRacuna()  throws ProcessorException;
    void setMaxBrojIspisaRacuna(String maxBrojIspisaRacuna)  throws ProcessorException;

    String getDatumText() throws ProcessorException;
    void setDatumText(String datum) throws ProcessorException;

    String getDomacaValuta() throws ProcessorException;
    void setDomacaValuta(String kuna) throws ProcessorException;
    String getStranaValuta() throws ProcessorException;
    void setStranaValuta(String euro) throws ProcessorException;

    /**
     * The tecaj and its korekcija each have a Text form as a String and a typed form as a
     * BigDecimal, with a getter and setter for each form, so either form can be written.
     */
    String getTecajText() throws ProcessorException;
    BigDecimal getTecaj() throws ProcessorException;
    void setTecajText(String tecaj) throws ProcessorException;
    void setTecaj(BigDecimal tecaj) throws ProcessorException;

    String getKorekcijaTecajaText() throws ProcessorException;
    BigDecimal getKorekcijaTecaja() throws ProcessorException;
    void setKorekcijaTecajaText(String korekcijaTecaja) throws ProcessorException;
    void setKorekcijaTecaja(BigDecimal korekcijaTecaja) throws ProcessorException;

    String getZaglavlje()  throws ProcessorException;
    void setZaglavlje(String zaglavlje)  throws ProcessorException;

    String getPodnozje()  throws ProcessorException;
    void setPodnozje(String podnozje)  throws ProcessorException;

    /**
     * These options are ints in both getter and setter rather than booleans, so the signature
     * accepts any int value.
     */
    int getPrikazProtuvrijednosti()  throws ProcessorException;
    void setPrikazProtuvrijednosti(int prikazProtuvrijednosti)  throws ProcessorException;

    int getPrikazBrojaGostiju()  throws ProcessorException;
    void setPrikazBrojaGostiju(int prikazBrojaGostiju)  throws ProcessorException;

    int getJedanCjenikPoRacunu()  throws ProcessorException;
    void setJedanCjenikPoRacunu(int jedanCjenikPoRacunu)  throws ProcessorException;

    int getJednaNaplataPoRacunu()  throws ProcessorException;
    void setJednaNaplataPoRacunu(int jednaNaplataPoRacunu)  throws ProcessorException;

    int getAutomatskeNarudzbe()  throws ProcessorException;
    void setAutomatskeNarudzbe(int automatskeNarudzbe)  throws ProcessorException;

    int getPrijavaPriNaplati()  throws ProcessorException;
    void setPrijavaPriNaplati(int prijavaPriNaplati)  throws ProcessorException;

    int getPrijenosOtvorenih()  throws ProcessorException;
    void setPrijenosOtvorenih(int prijenosOtvorenih)  throws ProcessorException;

    int getObavezanUnosBrojaGostiju()  throws ProcessorException;
    void setObavezanUnosBrojaGostiju(int obavezanUnosBrojaGostiju)  throws ProcessorException;

    int getObavezanUnosBrojaStola()  throws ProcessorException;
    void setObavezanUnosBrojaStola(int obavezanUnosBrojaStola)  throws ProcessorException;

    /**
     * Twelve fields carry a changed flag; jednaNaplataPoRacunu and the int options after it,
     * maxBrojIspisaRacuna, korekcijaTecaja and the default VrstaNaplate have none, even though
     * getUnchangedVrstaNaplate exists.
     */
    boolean isGrupaChanged()  throws ProcessorException;
    boolean isGodinaChanged()  throws ProcessorException;
    boolean isDatumChanged()  throws ProcessorException;
    boolean isDomacaValutaChanged()  throws ProcessorException;
    boolean isStranaValutaChanged()  throws ProcessorException;
    boolean isTecajChanged()  throws ProcessorException;
    boolean isPrikazProtuvrijednostiChanged()  throws ProcessorException;
    boolean isPrikazBrojaGostijuChanged()  throws ProcessorException;
    boolean isZaglavljeChanged()  throws ProcessorException;
    boolean isPodnozjeChanged()  throws ProcessorException;
    boolean isDefaultCjenikChanged()  throws ProcessorException;
    boolean isJedanCjenikPoRacunuChanged()  throws ProcessorException;

    /**
     * These four getters declare no checked exception, and getUnchangedText takes no argument
     * naming a field.
     */
    String getUnchangedText();
    GrupaKasa getUnchangedGrupa();
    Cjenik getUnchangedCjenik();
    VrstaNaplate getUnchangedVrstaNaplate();

    String getPocetniBrojRacuna()  throws ProcessorException;
    void setPocetniBrojRacuna(String pocetniBrojRacuna)  throws ProcessorException;

    /**
     * canSetPocetniBrojRacuna can be asked before setPocetniBrojRacuna is called, but nothing in
     * the interface makes the setter depend on it.
     */
    boolean canSetPocetniBrojRacuna()  throws ProcessorException;

    /**
     * Printable and not-printable BaseMjestoTroska are two separate collections, each with its own
     * getter and setter.
     */
    Collection<BaseMjestoTroska> getPrintableMjestaTroska()  throws ProcessorException;
    void setPrintableMjestaTroska(Collection<BaseMjestoTroska> mjestaTroska)  throws ProcessorException;

    Collection<BaseMjestoTroska> getNotPrintableMjestaTroska()  throws ProcessorException;
    void setNotPrintableMjestaTroska(Collection<BaseMjestoTroska> notPrintable)  throws ProcessorException;

    String getBrojIspisaKorekcija()  throws ProcessorException;
    void setBrojIspisaKorekcija(String brojIspisaKorekcija)  throws ProcessorException;

    int getPrijenosPrometaPriZatvaranju()  throws ProcessorException;
    void setPrijenosPrometaPriZatvaranju(int prijenosPrometaPriZatvaranju)  throws ProcessorException;

    int getRadOtvorenimRacunima()  throws ProcessorException;
    void setRadOtvorenimRacunima(int radOtvorenimRacunima)  throws ProcessorException;

    int getViseKorisnikaPoStolu()  throws ProcessorException;
    void setViseKorisnikaPoStolu(int state)  throws ProcessorException;

    int getInternaKasa()  throws ProcessorException;
    void setInternaKasa(int state)  throws ProcessorException;

    /**
     * This pair declares no ProcessorException, unlike the int options around it.
     */
    int getPrikazOsnoviceNaRacunu();
    void setPrikazOsnoviceNaRacunu(int state);

    int getIspisGrupeStavaka()  throws ProcessorException;
    void setIspisGrupeStavaka(int state)  throws ProcessorException;

    /**
     * The getter carries a CheckBox suffix that setObavezanUnosStornoNapomene lacks; both still
     * pass the value as an int.
     */
    int getObavezanUnosStornoNapomeneCheckBox()  throws ProcessorException;
    void setObavezanUnosStornoNapomene(int state)  throws ProcessorException;

    /**
     * Takes a Collection of VrstaNaplate despite the Map in its name; from here to the end, no
     * member declares a checked exception.
     */
    void setVrsteNaplateRedosljedMap(Collection<VrstaNaplate> mapDetails);

    /**
     * Server addresses and ports here and in the second, Protel, Daljinsko and Pondi groups are
     * all Strings, so the signatures put no address or number format on them.
     */
    String getVsServer();
    String getVsPort();
    void setVsServer(String correctIpAddress);
    void setVsPort(String port);
    boolean getOfflineKasa();
    void setOfflineKasa(boolean enabled);
    boolean isOperaEnabled();
    void setOperaEnabled(boolean selected);
	String getTimeout();
	void setTimeout(Integer timeout);

    boolean isSlanjeGotovinskihEnabled();
    void setSlanjeGotovinskihEnabled(boolean enabled);

    void setSifreVNZaNeplacanje(String sifre);
    String getSifreVNZaNeplacanje();
    
    String getRemoteSupportPath();
    void setRemoteSupportPath(String path);

    String getVsServer2();
    String getVsPort2();
    void setVsServer2(String ipAddress);
    void setVsPort2(String port);

	boolean isInternetTicketEnabled();
	Integer getInternetTicketTimeout();
	void setInternetTicketEnabled(boolean selected);
	void setInternetTicketTimeout(Integer tmVal);
	String getSifrePrepaidArtikala();
	void setSifrePrepaidArtikala(String text);

	void setProtelVsServer(String txtIpAddress);
	void setProtelVsPort(String txtPort);
	void setProtelEnabled(boolean selected);
	/**
	 * setProtelTimeout likewise takes an Integer while getProtelTimeout returns a String; only the
	 * internet ticket timeout is an Integer on both sides.
	 */
	void setProtelTimeout(Integer tmVal);
	String getProtelVsServer();
	String getProtelVsPort();
	boolean isProtelEnabled();
	String getProtelTimeout();
	boolean isPrintFreeTicketEnabled();
	void setPrintFreeTicketEnabled(boolean enabled);
	
	/**
	 * Licence parameters are keyed by LicenceType, and isLicenceValid receives a parameter String
	 * alongside the LicenceType.
	 */
	String getLicenceParametarValue(LicenceType lt);
	boolean isLicenceValid(LicenceType lt, String parametar);
	void setLicenceParametarValue(LicenceType lt, String parametarValue);

	void setGrafickiUnosStola(boolean selected);
	void setGrafickiStolDefaultLayout(String tableState);
	boolean isGrafickiUnosStola();
	String getGrafickiStolDefaultLayout();
	/**
	 * Returns List<String>, the same type as GraphicTableProcessor.getLayout, while the default
	 * layout is a single String.
	 */
	java.util.List<String> getKomponenteStolaLayout();
	
	boolean getNaplataSaTotal0enabled();
	void setNaplataSaTotal0enabled(boolean enabled);

	String getDaljinskoNarucivanjePort();
	void setDaljinskoNarucivanjePort(String port);
	/**
	 * brojNitiZaDaljinsko is a String, like the port beside it.
	 */
	String getBrojNitiZaDaljinsko();
	void setBrojNitiZaDaljinsko(String brojNiti);
	boolean isDaljinskoEnabled();
	void setDaljinskoEnabled(boolean enabled);

	boolean isPrintFreeTicketFunkcijaEnabled();
	void setPrintFreeTicketFunkcijaEnabled(boolean enabled);

    boolean isPondiInternetTicketingEnabled();
    void setPondiInternetTicketingEnabled(boolean selected);
    String getPondiUrl();
    void setPondiUrl(String ipAddress);
    String getPondiTicketHeader();
    void setPondiTicketHeader(String ticketHeader);

    /**
     * The getter and setter of the vezane sifre differ in name, and the card-status timeout is set
     * as an Integer but read back as a String, like getTimeout.
     */
    String getDozvoljeniOj();
    void setDozvoljeniOj(String dozvoljeniOj);
    String getDaljinskoServerPath();
    void setDaljinskoServerPath(String daljinskoServerPath);
    String getDaljinskoServerUsername();
    void setDaljinskoServerUsername(String daljinskoServerUsername);
    String getDaljinskoServerPassword();
    void setDaljinskoServerPassword(String daljinskoServerPassword);
    /**
     * This pair is named unevenly: isOperaProvjeraPayCardaEnabled reads the value and
     * setOperaProvjeraPayCarda writes it.
     */
    boolean isOperaProvjeraPayCardaEnabled();
    void setOperaProvjeraPayCarda(boolean operaProvjeraPayCarda);
    String getVezaneSifreVrstePlacanja();
    void setVezaneSifreVrsteNaplate(String vezaneSifreVrsteNaplate);
    String getServerStanjaKartice();
    void setServerStanjaKartice(String serverStanjaKartice);
    boolean isProvjeraStanjaKarticeEnabled();
    void setProvjeraStanjaKarticeEnabled(boolean provjeraStanjaKartice);
    String getTimeoutStanjaKartice();
    void setTimeutStanjaKartice(Integer timeoutStanjaKartice);
    /**
     * The prepaid and total options are three boolean flags, plus the two naziv Strings and a
     * sifraPovratSredstava String.
     */
    boolean isPrepaidKontrolaNaplate();
    void setPrepaidKontrolaNaplate(boolean prepaidKontrolaNaplate);
    boolean isTotalBezPrepaida();
    void setTotalBezPrepaida(boolean totalBezPrepaida);
    boolean isPrepaidSubvencija();
    void setPrepaidSubvencija(boolean prepaidSubvencija);
    String getPrepaidNaziv();
    void setPrepaidNaziv(String prepaidNaziv);
    String getTotalNaziv();
    void setTotalNaziv(String totalNaziv);
    String getSifraPovratSredstava();
    void setSifraPovratSredstava(String sifraPovratSredstava);
}
