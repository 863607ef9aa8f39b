package hr.taltalix.posmanager.model.impl;

import hr.taltalix.common.processor.ProcessorAlreadyFinishedException;
import hr.taltalix.common.processor.ProcessorCancelledException;
import hr.taltalix.common.processor.ProcessorException;
import hr.taltalix.common.processor.ProcessorState;
import hr.taltalix.common.utilities.TextFormatter;
import hr.taltalix.licences.LicenceGenerator;
import hr.taltalix.licences.LicenceType;
import hr.taltalix.pos.data.BaseGrupaStavaka;
import hr.taltalix.pos.data.BaseMjestoTroska;
import hr.taltalix.pos.data.Cjenik;
import hr.taltalix.pos.data.CjenikService;
import hr.taltalix.pos.data.CjenikVrstaNaplate;
import hr.taltalix.pos.data.GrupaKasa;
import hr.taltalix.pos.data.GrupaStavaka;
import hr.taltalix.pos.data.Kasa;
import hr.taltalix.pos.data.KasaService;
import hr.taltalix.pos.data.MjestoTroska;
import hr.taltalix.pos.data.MjestoTroskaService;
import hr.taltalix.pos.data.NullParametarKase;
import hr.taltalix.pos.data.OrganizacijskaJedinica;
import hr.taltalix.pos.data.OrganizacijskaJedinicaDataService;
import hr.taltalix.pos.data.ParametarKase;
import hr.taltalix.pos.data.ParametarKaseKeyType;
import hr.taltalix.pos.data.ParametarKaseType;
import hr.taltalix.pos.data.PrintParametri;
import hr.taltalix.pos.data.ServiceException;
import hr.taltalix.pos.data.SmjestajniObjekt;
import hr.taltalix.pos.data.SmjestajniObjektDataService;
import hr.taltalix.pos.data.VrstaNaplate;
import hr.taltalix.pos.data.VrstaNaplateService;
import hr.taltalix.pos.data.persistence.KomponenteStolaService;
import hr.taltalix.pos.data.persistence.ParametriKaseService;
import hr.taltalix.posmanager.model.KonfiguracijaKaseProcessor;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * Root processor implementation for maintaining receipt counter processing.
 * 
 */
public class KonfiguracijaKaseProcessorImpl implements ApplicationContextAware, KonfiguracijaKaseProcessor {
	
	/**
	 * The logger is named after the interface, not after this class.
	 */
	private final Log logger = LogFactory.getLog(KonfiguracijaKaseProcessor.class);
	
	/*
	 * Constants.
	 */
	private static final String UNCHANGED_TEXT = "**********";
	/**
	 * These marker objects are built from UNCHANGED_TEXT and are offered first in the pick lists.
	 * A field holding one means the counters disagree or the user kept their own values, so finish
	 * leaves that field untouched on every counter. The isXChanged methods recognise a marker
	 * through equals.
	 */
	private static final GrupaKasa UNCHANGED_GRUPA = new GrupaKasa("", UNCHANGED_TEXT);
	private static final SmjestajniObjekt UNCHANGED_SMJESTAJNI_OBJEKT = new SmjestajniObjekt(null, "", UNCHANGED_TEXT);
	private static final OrganizacijskaJedinica UNCHANGED_ORGANIZACIJSKA_JEDINICA = new OrganizacijskaJedinica(null, "", UNCHANGED_TEXT);
	private static final Cjenik UNCHANGED_CJENIK = new Cjenik("", UNCHANGED_TEXT);
	private static final VrstaNaplate UNCHANGED_VRSTA_NAPLATE = new VrstaNaplate("", UNCHANGED_TEXT, 0);
	/**
	 * Boolean options are kept as a tri-state int. -1 means no counter has been read yet, 0 or 1
	 * means all counters agree, and 2 means they differ. On finish every value other than 2 is
	 * written back, and only 1 becomes true.
	 */
	private static final int UNCHANGED_BOOLEAN = 2;
	
	/*
	 * Processor's state.
	 */
	protected ProcessorState processorState = ProcessorState.STARTED;
	
	/*
	 * Data services.
	 */
	private KasaService kasaService;
	private CjenikService cjenikService;
	private VrstaNaplateService vrstaNaplateService;
	private SmjestajniObjektDataService smjestajniObjektDataService;
	private OrganizacijskaJedinicaDataService organizacijskaJedinicaDataService;
	private MjestoTroskaService mjestoTroskaService;
	private ParametriKaseService parametriKaseService;
	private KomponenteStolaService komponenteStolaService;
	
	/*
	 * Operation's context.
	 */
	private List<Kasa> kase = new ArrayList<Kasa>();
	/**
	 * The context fields hold one merged value for all selected counters: the common value, a
	 * marker when they differ, or null when there is no value.
	 */
	private GrupaKasa grupaKasa = null;
	private String godina = null;
	private String pocetniBrojRacuna = null;
	private String datum = null;
	private String maxBrojIspisaRacuna = null;
	private String brojIspisaKorekcija = null;
	private String domacaValuta = null;
	private String stranaValuta = null;
	private String tecaj = null;
	private String korekcijaTecaja = null;
	private String zaglavlje = null;
	private String podnozje = null;
	/**
	 * The boolean options start at -1, meaning no counter has been read yet.
	 */
	private int prikazProtuvrijednosti = -1;
	private int prikazBrojaGostiju = -1;
	private Cjenik defaultCjenik = null;
	private int jedanCjenikPoRacunu = -1;
	private VrstaNaplate defaultVrstaNaplate = null;
	private int jednaNaplataPoRacunu = -1;
	private int automatskeNarudzbe = -1;
	private int prijavaPriNaplati = -1;
	private int prijenosOtvorenih = -1;
	private int obavezanUnosBrojaGostiju = -1;
	private int obavezanUnosBrojaStola = -1;
	private int prikazOsnoviceNaRacunu = -1;
	private int ispisGrupeStavaka = -1;
	private int obavezanUnosStornoNapomene = -1;
	private int prijenosPrometaPriZatvaranju = -1; 
	
	private Set<BaseGrupaStavaka> grupeStavaka = new HashSet<BaseGrupaStavaka>();
	private SmjestajniObjekt defaultSmjestajniObjekt = null;
	private OrganizacijskaJedinica defaultOrganizacijskaJedinica = null;
	private static final BigDecimal STO = new BigDecimal(100);
	/**
	 * A cost centre is kept in only one of these two sets at a time.
	 */
	private Set<BaseMjestoTroska> printableMjestaTroska = new HashSet<BaseMjestoTroska>();
	private Set<BaseMjestoTroska> notPrintableMjestaTroska = new HashSet<BaseMjestoTroska>();
	
	private int internaKasa = -1;
	private int radOtvorenimRacunima = -1;
	private int viseKorisnikaPoStolu = -1;
	
	private Collection<VrstaNaplate> vrsteNaplateZaRedosljed = new HashSet<VrstaNaplate>();
	
	private ParametarKase operaServer;
	private ParametarKase operaPort;
	private ParametarKase operaServer2;
	private ParametarKase operaPort2;
	/**
	 * These flags are set only by the setters when a value really differs, and finish saves the
	 * matching parameter only while its flag is true.
	 */
	private boolean operaServerChanged = false;
	private boolean operaPortChanged = false;
	private boolean operaServer2Changed = false;
	private boolean operaPort2Changed = false;
	private boolean offlineKasa;
	private boolean offlineKasaChanged;
	private boolean operaEnabled;
	private boolean operaEnabledChanged = false;
	private ParametarKase timeoutParametar;
	private ParametarKase slanjeGotovinskihParametar;
	private ParametarKase sifreVNZaNeplacanje;
	private ParametarKase remoteSupportPath;
	private ParametarKase internetTicketEnabled;
	private ParametarKase internetTicketTimeout;
	private ParametarKase sifrePrepaidArtikala;
	
	private ParametarKase protelServer;
	private ParametarKase protelPort;
	private boolean protelEnabled;
	private boolean protelEnabledChanged = false;
	private ParametarKase protelTimeoutParametar;
	private boolean protelServerChanged = false;
	private boolean protelPortChanged = false;
	
	private ParametarKase printFreeTicketEnabled;
	private ParametarKase grafickiUnosStolaEnabled;
	private ParametarKase grafickiStolDefaultLayout;
	
	private ParametarKase printFreeTicketFunkcijaEnabled;
	private ParametarKase pondiInternetTicketingEnabled;
	private ParametarKase pondiUrl;
	private ParametarKase pondiTicketHeader;
	
	private ParametarKase dozvoljeniOj;
	private ParametarKase daljinskoServerPath;
	private ParametarKase daljinskoServerUsername;
	private ParametarKase daljinskoServerPassword;
	private ParametarKase operaProvjeraPayCarda;
	private ParametarKase vezaneSifreVrsteNaplate;
	private ParametarKase serverStanjaKartice;
	private ParametarKase provjeraStanjaKartice;
	private ParametarKase timeoutStanjaKartice;
	private ParametarKase prepaidKontrolaNaplate;
	private ParametarKase totalBezPrepaida;
	private ParametarKase prepaidSubvencija;
	private ParametarKase prepaidNaziv;
	private ParametarKase totalNaziv;
	private ParametarKase sifraPovratSredstava;
	
	/**
	 * Entries are keyed by licence type. Entries without a counter id get one on finish.
	 */
	private Map<LicenceType, ParametarKase> licenceMap = new HashMap<LicenceType, ParametarKase>();
	
	/** Values of getParametriSvihKasa() as setKase loaded them. */
	private Map<ParametarKase, String> ucitaneVrijednosti = new IdentityHashMap<ParametarKase, String>();
	
	private List<String> komponenteStolaLayout;
	private ParametarKase naplataSaTotal0enabled; 
	
	private ParametarKase daljinskoNarucivanjePort;
	private ParametarKase brojNitiZaDaljinsko;
	private ParametarKase daljinskoEnabled;
	private static final String DEFAULT_DALJINSKO_PORT = "8099";
	private static final String DEFAULT_THREAD_NUMBER = "15";
	
	/**
	 * Constructor.
	 */
	public KonfiguracijaKaseProcessorImpl() {
		logger.debug("created instance " + getClass());
	}
	
	/**
	 * Sets the receipt counters for whom to do the processing.
	 * 
	 * @param kaseList
	 * @throws ProcessorException
	 */
	public void setKase(Collection<Kasa> kaseList) throws ProcessorException {
		// The argument check runs before the state check. A null or empty collection throws
		// IllegalArgumentException even on a finished processor.
		if ((null == kaseList) || (kaseList.size() == 0)) {
			throw new IllegalArgumentException();
		}
		checkProcessorState();
		// Only the counter list and the two cost-centre sets are reset here. The merge below takes
		// its text and object values afresh from the first counter; the yes/no values, licenceMap
		// and grupeStavaka keep what earlier calls left, and the merge starts from those.
		kase.clear();
		// The counters are reloaded through the service. If it returns none, every later call
		// fails in checkKase.
		kase.addAll(kasaService.find(kaseList));
		
		printableMjestaTroska.clear();
		notPrintableMjestaTroska.clear();
		
		// copy initial values to the context
		for (Kasa receiptCounter : kase) {
			setSameValues(receiptCounter);
		}
		// These defaults fill values that no counter supplied: the current year, today's date, 9
		// prints and 0 correction prints. They run after the merge, so they never replace a
		// marker.
		if (null == godina) godina = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
		if (null == datum) datum = TextFormatter.getDate(new Date());
		if (null == maxBrojIspisaRacuna) maxBrojIspisaRacuna = "9";
		if (null == brojIspisaKorekcija) brojIspisaKorekcija = "0";
		for (ParametarKase parametar : getParametriSvihKasa()) {
			ucitaneVrijednosti.put(parametar, parametar.getValue());
		}
	}
	
	/**
	 * Extracts the initial values from <code>kasa</code> and saves them to the context.
	 * 
	 * @param kasa
	 * @throws ProcessorException 
	 */
	private void setSameValues(Kasa kasa) throws ProcessorException {
		
		// grupa kasa
		GrupaKasa grupa = kasa.getGrupaKasa();
		// Every field below is merged with the same rule. The first counter sets the value, null
		// included. A later counter with a different value turns it into the unchanged marker,
		// and the marker then stays.
		// Example: groups G, G, H give the marker; null, G and G, null give the marker.
		boolean prva = kasa == kase.get(0);
		if (prva) {
			grupaKasa = grupa;
		} else if (!Objects.equals(grupaKasa, grupa) && !UNCHANGED_GRUPA.equals(grupaKasa)) {
			grupaKasa = UNCHANGED_GRUPA;
		}
		
		// smjestajni objekt
		SmjestajniObjekt smjestajniObjekt = null;
		try {
			smjestajniObjekt = smjestajniObjektDataService.findByCode(kasa.getDefaultSmjestajniObjekt());
		} catch (ServiceException e) {
			smjestajniObjekt = null;
		}
		
		if (prva) {
			defaultSmjestajniObjekt = smjestajniObjekt;
		} else if (!Objects.equals(defaultSmjestajniObjekt, smjestajniObjekt) && !(UNCHANGED_SMJESTAJNI_OBJEKT.equals(defaultSmjestajniObjekt))) {
			defaultSmjestajniObjekt = UNCHANGED_SMJESTAJNI_OBJEKT;
		}
		
		// organizacijska jedinica
		OrganizacijskaJedinica organizacijskaJedinica = null;
		try {
			organizacijskaJedinica = organizacijskaJedinicaDataService.findByCode(kasa.getDefaultOrganizacijskaJedinica());
		} catch (ServiceException e) {
			organizacijskaJedinica = null;
		}
		
		if (prva) {
			defaultOrganizacijskaJedinica = organizacijskaJedinica;
		} else if (!Objects.equals(defaultOrganizacijskaJedinica, organizacijskaJedinica) && !(UNCHANGED_ORGANIZACIJSKA_JEDINICA.equals(defaultOrganizacijskaJedinica))) {
			defaultOrganizacijskaJedinica = UNCHANGED_ORGANIZACIJSKA_JEDINICA;
		}
		
		// grupe stavaka
		for (GrupaStavaka stavka : kasaService.findGrupeStavaka(kasa)) {
			// Groups are collected as a union over all counters. On finish, every counter's stored
			// groups are made to match this set.
			if (!grupeStavaka.contains(stavka)) {
				grupeStavaka.add(new BaseGrupaStavaka(stavka));
			}
		}
		
		// godina
		int year = kasa.getGodina();
		if (prva) {
			// A year of -1 counts as no value. If every counter gives -1, setKase falls back to
			// the current year.
			godina = (year == -1) ? null : String.valueOf(year);
		} else {
			if (!Objects.equals(godina, (year == -1) ? null : String.valueOf(year)) && !UNCHANGED_TEXT.equals(godina)) {
				godina = UNCHANGED_TEXT;
			}
		}
		
		// pocetniBrojRacuna
		int reciptNumber = kasaService.findBrojSlijedecegRacuna(kasa);
		if (prva) {
			// A receipt number of -1 counts as no value, as with the year above.
			pocetniBrojRacuna = (reciptNumber == -1) ? null : String.valueOf(reciptNumber);
		} else {
			if (!Objects.equals(pocetniBrojRacuna, (reciptNumber == -1) ? null : String.valueOf(reciptNumber)) && !UNCHANGED_TEXT.equals(pocetniBrojRacuna)) {
				pocetniBrojRacuna = UNCHANGED_TEXT;
			}
		}
		
		// datum
		Date date = kasa.getDatum();
		if (prva) {
			datum = (null == date) ? null : TextFormatter.getDate(date);
		} else {
			// Dates are compared as formatted text, so dates that format the same count as equal.
			// A counter without a date turns a set value into the marker.
			if (!Objects.equals(datum, (null == date) ? null : TextFormatter.getDate(date)) && !UNCHANGED_TEXT.equals(datum)) {
				datum = UNCHANGED_TEXT;
			}
		}
		
		// maxBrojIspisaRacuna
		Integer maxNumberOfPrints = kasa.getMaxBrojIspisaRacuna();
		if (prva) {
			maxBrojIspisaRacuna = (null == maxNumberOfPrints) ? null : maxNumberOfPrints.toString();
		} else {
			if (!Objects.equals(maxBrojIspisaRacuna, (null == maxNumberOfPrints) ? null : maxNumberOfPrints.toString()) && !UNCHANGED_TEXT.equals(maxBrojIspisaRacuna)) {
				maxBrojIspisaRacuna = UNCHANGED_TEXT;
			}
		}
		
		// brojIspisaKorekcija
		Integer correctionPrints = kasa.getBrojIspisaKorekcija();
		if (prva) {
			brojIspisaKorekcija = (null == correctionPrints) ? null : correctionPrints.toString();
		} else {
			if (!Objects.equals(brojIspisaKorekcija, (null == correctionPrints) ? null : correctionPrints.toString()) && !UNCHANGED_TEXT.equals(brojIspisaKorekcija)) {
				brojIspisaKorekcija = UNCHANGED_TEXT;
			}
		}
		
		// domacaValuta
		String domesticCurrency = kasa.getDomacaValuta();
		if (prva) {
			domacaValuta = domesticCurrency;
		} else {
			if (!Objects.equals(domacaValuta, domesticCurrency) && !UNCHANGED_TEXT.equals(domacaValuta)) {
				domacaValuta = UNCHANGED_TEXT;
			}
		}
		
		// valuta
		String currency = kasa.getValuta();
		if (prva) {
			stranaValuta = currency;
		} else {
			if (!Objects.equals(stranaValuta, currency) && !UNCHANGED_TEXT.equals(stranaValuta)) {
				stranaValuta = UNCHANGED_TEXT;
			}
		}
		
		// tecaj
		BigDecimal tecajValue = kasa.getTecaj();
		if (prva) {
			// The exchange rate is kept as text with 8 decimals. setTecaj uses the same format, so
			// equal rates compare as equal text.
			tecaj = TextFormatter.getCurrency(tecajValue, 8);
		} else {
			if ((null == tecajValue || !(TextFormatter.getCurrency(tecajValue, 8).equals(tecaj))) && !UNCHANGED_TEXT.equals(tecaj)) {
				tecaj = UNCHANGED_TEXT;
			}
		}
		
		// korekcijaTecaja
		BigDecimal korekcijaValue = kasa.getKorekcijaTecaja();
		if (prva) {
			if (null != korekcijaValue) {
				// The correction is kept as a percentage text with 2 decimals. Example: a stored
				// 0.0125 becomes 1.25. getKorekcijaTecaja divides by 100 to convert it back.
				korekcijaTecaja = TextFormatter.getCurrency(korekcijaValue.multiply(STO), 2);
			}
		} else {
			if (!Objects.equals(korekcijaTecaja, (null == korekcijaValue) ? null : TextFormatter.getCurrency(korekcijaValue.multiply(STO), 2)) && !UNCHANGED_TEXT.equals(korekcijaTecaja)) {
				korekcijaTecaja = UNCHANGED_TEXT;
			}
		}
		
		// prikazProtuvrijednosti
		int ppValue = kasa.isPrikazProtuvrijednosti() ? 1 : 0;
		if (-1 == prikazProtuvrijednosti) {
			prikazProtuvrijednosti = ppValue;
		} else {
			if (!(prikazProtuvrijednosti == ppValue) && !(prikazProtuvrijednosti == UNCHANGED_BOOLEAN)) {
				prikazProtuvrijednosti = UNCHANGED_BOOLEAN;
			}
		}
		
		// prikazBrojaGostiju
		int pbgValue = kasa.isPrikazBrojaGostiju() ? 1 : 0;
		if (-1 == prikazBrojaGostiju) {
			prikazBrojaGostiju = pbgValue;
		} else {
			if (!(prikazBrojaGostiju == pbgValue) && !(prikazBrojaGostiju == UNCHANGED_BOOLEAN)) {
				prikazBrojaGostiju = UNCHANGED_BOOLEAN;
			}
		}
		
		// printParametri
		PrintParametri parametri = kasa.getPrintParametri();
		if (null != parametri) {
			
			// zaglavlje
			String header = parametri.getRacunHeader();
			if (prva) {
				zaglavlje = header;
			} else {
				if (!Objects.equals(zaglavlje, header) && !UNCHANGED_TEXT.equals(zaglavlje)) {
					zaglavlje = UNCHANGED_TEXT;
				}
			}
			
			// podnozje
			String footer = parametri.getRacunFooter();
			if (prva) {
				podnozje = footer;
			} else {
				if (!Objects.equals(podnozje, footer) && !UNCHANGED_TEXT.equals(podnozje)) {
					podnozje = UNCHANGED_TEXT;
				}
			}
		} else {
			// A counter without print parameters forces both header and footer to the marker.
			// Neither is then written back unless the user sets a value.
			zaglavlje = UNCHANGED_TEXT;
			podnozje = UNCHANGED_TEXT;
		}
		
		// defaultCjenik
		Cjenik dc = cjenikService.findByKasaSifra(kasa, kasa.getDefaultCjenikSifra());
		if (prva) {
			defaultCjenik = dc;
		} else {
			if (!Objects.equals(defaultCjenik, dc) && !UNCHANGED_CJENIK.equals(defaultCjenik)) {
				defaultCjenik = UNCHANGED_CJENIK;
			}
		}
		
		// jedanCjenikPoRacunu
		int jedanCjenikValue = kasa.isJedanCjenikPoRacunu() ? 1 : 0;
		if (-1 == jedanCjenikPoRacunu) {
			jedanCjenikPoRacunu = jedanCjenikValue;
		} else {
			if (!(jedanCjenikPoRacunu == jedanCjenikValue) && !(jedanCjenikPoRacunu == UNCHANGED_BOOLEAN)) {
				jedanCjenikPoRacunu = UNCHANGED_BOOLEAN;
			}
		}
		
		// defaultVrstaNaplate
		VrstaNaplate dvn = vrstaNaplateService.findByKasaSifra(kasa, kasa.getDefaultVrstaNaplateSifra());
		if (prva) {
			defaultVrstaNaplate = dvn;
		} else {
			if (!Objects.equals(defaultVrstaNaplate, dvn) && !UNCHANGED_VRSTA_NAPLATE.equals(defaultVrstaNaplate)) {
				defaultVrstaNaplate = UNCHANGED_VRSTA_NAPLATE;
			}
		}
		
		// jednaNaplataPoRacunu
		int jedinaNaplataValue = kasa.isJednaNaplataPoRacunu() ? 1 : 0;
		if (-1 == jednaNaplataPoRacunu) {
			jednaNaplataPoRacunu = jedinaNaplataValue;
		} else {
			if (!(jednaNaplataPoRacunu == jedinaNaplataValue) && !(jednaNaplataPoRacunu == UNCHANGED_BOOLEAN)) {
				jednaNaplataPoRacunu = UNCHANGED_BOOLEAN;
			}
		}
		
		// automatskeNarudzbe
		int automatskeValue = kasa.isAutomatskeNarudzbe() ? 1 : 0;
		if (-1 == automatskeNarudzbe) {
			automatskeNarudzbe = automatskeValue;
		} else {
			if (!(automatskeNarudzbe == automatskeValue) && !(automatskeNarudzbe == UNCHANGED_BOOLEAN)) {
				automatskeNarudzbe = UNCHANGED_BOOLEAN;
			}
		}
		
		// prijavaPriNaplati
		int pri = kasa.isPrijavaPriNaplati() ? 1 : 0;
		if (-1 == prijavaPriNaplati) {
			prijavaPriNaplati = pri;
		} else {
			if (!(prijavaPriNaplati == pri) && !(prijavaPriNaplati == UNCHANGED_BOOLEAN)) {
				prijavaPriNaplati = UNCHANGED_BOOLEAN;
			}
		}
		
		// prijenosOtvorenih
		int pno = kasa.isPrijenosOtvorenih() ? 1 : 0;
		if (-1 == prijenosOtvorenih) {
			prijenosOtvorenih = pno;
		} else {
			if (!(prijenosOtvorenih == pno) && !(prijenosOtvorenih == UNCHANGED_BOOLEAN)) {
				prijenosOtvorenih = UNCHANGED_BOOLEAN;
			}
		}
		
		// obavezanUnosBrojaGostiju
		int obbg = kasa.isObavezanUnosBrojaGostiju() ? 1 : 0;
		if (-1 == obavezanUnosBrojaGostiju) {
			obavezanUnosBrojaGostiju = obbg;
		} else {
			if (!(obavezanUnosBrojaGostiju == obbg) && !(obavezanUnosBrojaGostiju == UNCHANGED_BOOLEAN)) {
				obavezanUnosBrojaGostiju = UNCHANGED_BOOLEAN;
			}
		}
		
		// internaKasa
		int ik = kasa.isInternaKasa() ? 1 : 0;
		if (-1 == internaKasa) {
			internaKasa = ik;
		} else {
			if (!(internaKasa == ik) && !(internaKasa == UNCHANGED_BOOLEAN)) {
				internaKasa = UNCHANGED_BOOLEAN;
			}
		}
		
		// radOtvorenimRacunima
		int rtr = kasa.isRadOtvorenimRacunima() ? 1 : 0;
		if (-1 == radOtvorenimRacunima) {
			radOtvorenimRacunima = rtr;
		} else {
			if (!(radOtvorenimRacunima == rtr) && !(radOtvorenimRacunima == UNCHANGED_BOOLEAN)) {
				radOtvorenimRacunima = UNCHANGED_BOOLEAN;
			}
		}
		
		// viseKorisnikaPoStolu
		int vkps = kasa.isViseKorisnikaPoStolu() ? 1 : 0;
		if (-1 == viseKorisnikaPoStolu) {
			viseKorisnikaPoStolu = vkps;
		} else {
			if (!(viseKorisnikaPoStolu == vkps) && !(viseKorisnikaPoStolu == UNCHANGED_BOOLEAN)) {
				viseKorisnikaPoStolu = UNCHANGED_BOOLEAN;
			}
		}
		
		// obavezanUnosBrojaStola
		int obbs = kasa.isObavezanUnosBrojaStola() ? 1 : 0;
		if (-1 == obavezanUnosBrojaStola) {
			obavezanUnosBrojaStola = obbs;
		} else {
			if(!(obavezanUnosBrojaStola == obbs) && !(obavezanUnosBrojaStola == UNCHANGED_BOOLEAN)) {
				obavezanUnosBrojaStola = UNCHANGED_BOOLEAN;
			}
		}
		
		// prikazOsnoviceNaRacunu
		int poor = kasa.isPrikazOsnoviceNaRacunu() ? 1 : 0;
		if (-1 == prikazOsnoviceNaRacunu) {
			prikazOsnoviceNaRacunu = poor;
		} else {
			if (!(prikazOsnoviceNaRacunu == poor) && !(prikazOsnoviceNaRacunu == UNCHANGED_BOOLEAN)) {
				prikazOsnoviceNaRacunu = UNCHANGED_BOOLEAN;
			}
		}
		
		// ispisGrupeStavaka
		int igs = kasa.isIspisGrupeStavaka() ? 1 : 0;
		if (-1 == ispisGrupeStavaka) {
			ispisGrupeStavaka = igs;
		} else {
			if (!(ispisGrupeStavaka == igs) && !(ispisGrupeStavaka == UNCHANGED_BOOLEAN)) {
				ispisGrupeStavaka = UNCHANGED_BOOLEAN;
			}
		}
		
		// obavezanUnosStornoNapomene
		int ousn = kasa.isObavezanUnosStornoNapomene() ? 1 : 0;
		if (-1 ==  obavezanUnosStornoNapomene) {
			obavezanUnosStornoNapomene  = ousn;
		} else {
			if (!(obavezanUnosStornoNapomene == ousn) && !(obavezanUnosStornoNapomene == UNCHANGED_BOOLEAN)) {
				obavezanUnosStornoNapomene = UNCHANGED_BOOLEAN;
			}
		}
		
		// prijenosPrometaPriZatvaranju
		int izvozPriZatvaranju = kasa.isIzvozPriZatvaranju() ? 1 : 0;
		if (-1 == prijenosPrometaPriZatvaranju)  {
			prijenosPrometaPriZatvaranju = izvozPriZatvaranju;
		} else {
			if (!(prijenosPrometaPriZatvaranju == izvozPriZatvaranju) && !(prijenosPrometaPriZatvaranju == UNCHANGED_BOOLEAN)) {
				prijenosPrometaPriZatvaranju = UNCHANGED_BOOLEAN;
			}
		}
		
		// mjesta troška
		Collection<MjestoTroska> mjestaTroska = mjestoTroskaService.findAktivniByKasa(kasa);
		for (MjestoTroska mt : mjestaTroska) {
			BaseMjestoTroska smt = new BaseMjestoTroska(mt);
			// A cost centre sits in exactly one of the two sets. When counters disagree, the last
			// counter read decides which set it is in.
			if (mt.isIspisNarudzbe()) {
				printableMjestaTroska.add(smt);
				notPrintableMjestaTroska.remove(smt);
			} else {
				notPrintableMjestaTroska.add(smt);
				printableMjestaTroska.remove(smt);
			}
		}

		// From here on each parameter field is overwritten on every counter, so after setKase
		// these fields hold the last counter's parameters. A NullParametarKase result is replaced
		// by a new unsaved parameter, so the getters never see the null object.
		operaServer = parametriKaseService.findByKasaTypeAndKey(kasa, ParametarKaseType.OPERA, ParametarKaseKeyType.SERVER);
		if(operaServer.getClass().equals(NullParametarKase.class)){
			// The server and port placeholders get no counter id here. Commit writes them to each
			// counter's own row, and only when the matching changed flag is set.
			operaServer = new ParametarKase(ParametarKaseType.OPERA, ParametarKaseKeyType.SERVER);
		}
		
		operaPort = parametriKaseService.findByKasaTypeAndKey(kasa, ParametarKaseType.OPERA, ParametarKaseKeyType.PORT);
		if(operaPort.getClass().equals(NullParametarKase.class)){
			operaPort = new ParametarKase(ParametarKaseType.OPERA, ParametarKaseKeyType.PORT);
		}
		
		operaServer2 = parametriKaseService.findByKasaTypeAndKey(kasa, ParametarKaseType.OPERA, ParametarKaseKeyType.SERVER2);
		if(operaServer2.getClass().equals(NullParametarKase.class)){
			operaServer2 = new ParametarKase(ParametarKaseType.OPERA, ParametarKaseKeyType.SERVER2);
		}
		
		operaPort2 = parametriKaseService.findByKasaTypeAndKey(kasa, ParametarKaseType.OPERA, ParametarKaseKeyType.PORT2);
		if(operaPort2.getClass().equals(NullParametarKase.class)){
			operaPort2 = new ParametarKase(ParametarKaseType.OPERA, ParametarKaseKeyType.PORT2);
		}
		
		timeoutParametar = parametriKaseService.findByKasaTypeAndKey(kasa, ParametarKaseType.OPERA, ParametarKaseKeyType.TIMEOUT);
		if(timeoutParametar.getClass().equals(NullParametarKase.class)){
			timeoutParametar = new ParametarKase(ParametarKaseType.OPERA, ParametarKaseKeyType.TIMEOUT);
			timeoutParametar.setIdKase(kasa.getId());
			// This default is stored when the counter has no timeout parameter, and finish saves
			// it for that counter.
			timeoutParametar.setValue("50000");
		}

		slanjeGotovinskihParametar = parametriKaseService.findByKasaTypeAndKey(kasa, ParametarKaseType.OPERA, ParametarKaseKeyType.SLANJE_GOTOVINSKIH);
		if(slanjeGotovinskihParametar.getClass().equals(NullParametarKase.class)){
			slanjeGotovinskihParametar = new ParametarKase(ParametarKaseType.OPERA, ParametarKaseKeyType.SLANJE_GOTOVINSKIH);
			slanjeGotovinskihParametar.setIdKase(kasa.getId());
			slanjeGotovinskihParametar.setBooleanValue(true);
		}
			
		sifreVNZaNeplacanje = parametriKaseService.findByKasaTypeAndKey(kasa, ParametarKaseType.OPERA, ParametarKaseKeyType.SIFRE_VN_NEPLACANJE);
		if(sifreVNZaNeplacanje.getClass().equals(NullParametarKase.class)){
			sifreVNZaNeplacanje = new ParametarKase(ParametarKaseType.OPERA, ParametarKaseKeyType.SIFRE_VN_NEPLACANJE);
			sifreVNZaNeplacanje.setIdKase(kasa.getId());
		}
		
		remoteSupportPath = parametriKaseService.findByKasaTypeAndKey(kasa, ParametarKaseType.RAZNO, ParametarKaseKeyType.REMOTE_PATH);
		if(remoteSupportPath.getClass().equals(NullParametarKase.class)){
			remoteSupportPath = new ParametarKase(ParametarKaseType.RAZNO, ParametarKaseKeyType.REMOTE_PATH);
			remoteSupportPath.setIdKase(kasa.getId());
		}
		
		internetTicketEnabled = parametriKaseService.findByKasaTypeAndKey(kasa, ParametarKaseType.TICKET, ParametarKaseKeyType.ENABLED);
		if (internetTicketEnabled.getClass().equals(NullParametarKase.class)) {
			internetTicketEnabled = new ParametarKase(ParametarKaseType.TICKET, ParametarKaseKeyType.ENABLED);
			internetTicketEnabled.setIdKase(kasa.getId());
			internetTicketEnabled.setBooleanValue(false);
		}

		internetTicketTimeout = parametriKaseService.findByKasaTypeAndKey(kasa, ParametarKaseType.TICKET, ParametarKaseKeyType.TIMEOUT);
		if (internetTicketTimeout.getClass().equals(NullParametarKase.class)) {
			internetTicketTimeout = new ParametarKase(ParametarKaseType.TICKET, ParametarKaseKeyType.TIMEOUT);
			internetTicketTimeout.setIdKase(kasa.getId());
			internetTicketTimeout.setValue("0");
		}
		
		sifrePrepaidArtikala = parametriKaseService.findByKasaTypeAndKey(kasa, ParametarKaseType.TICKET, ParametarKaseKeyType.SIFRE_PREPAID_ARTIKALA);
		if (sifrePrepaidArtikala.getClass().equals(NullParametarKase.class)) {
			sifrePrepaidArtikala = new ParametarKase(ParametarKaseType.TICKET, ParametarKaseKeyType.SIFRE_PREPAID_ARTIKALA);
			sifrePrepaidArtikala.setIdKase(kasa.getId());
		}
		
		printFreeTicketEnabled = parametriKaseService.findByKasaTypeAndKey(kasa, ParametarKaseType.TICKET, ParametarKaseKeyType.PRINT_ENABLED);
		if(printFreeTicketEnabled.getClass().equals(NullParametarKase.class)){
			printFreeTicketEnabled = new ParametarKase(ParametarKaseType.TICKET, ParametarKaseKeyType.PRINT_ENABLED);
			printFreeTicketEnabled.setIdKase(kasa.getId());
			printFreeTicketEnabled.setBooleanValue(false);
		}
		
		printFreeTicketFunkcijaEnabled = parametriKaseService.findByKasaTypeAndKey(kasa, ParametarKaseType.TICKET, ParametarKaseKeyType.PRINT_FUNKCIJA_ENABLED);
		if(printFreeTicketFunkcijaEnabled.getClass().equals(NullParametarKase.class)){
			printFreeTicketFunkcijaEnabled = new ParametarKase(ParametarKaseType.TICKET, ParametarKaseKeyType.PRINT_FUNKCIJA_ENABLED);
			printFreeTicketFunkcijaEnabled.setIdKase(kasa.getId());
			printFreeTicketFunkcijaEnabled.setBooleanValue(false);
		}
		
		pondiInternetTicketingEnabled = parametriKaseService.findByKasaTypeAndKey(kasa, ParametarKaseType.PONDI_TICKET, ParametarKaseKeyType.ENABLED);
		if(pondiInternetTicketingEnabled.getClass().equals(NullParametarKase.class)){
			pondiInternetTicketingEnabled = new ParametarKase(ParametarKaseType.PONDI_TICKET, ParametarKaseKeyType.ENABLED);
			pondiInternetTicketingEnabled.setIdKase(kasa.getId());
			pondiInternetTicketingEnabled.setBooleanValue(false);
		}
		
		pondiUrl = parametriKaseService.findByKasaTypeAndKey(kasa, ParametarKaseType.PONDI_TICKET, ParametarKaseKeyType.URL);
		if(pondiUrl.getClass().equals(NullParametarKase.class)){
			pondiUrl = new ParametarKase(ParametarKaseType.PONDI_TICKET, ParametarKaseKeyType.URL);
			pondiUrl.setIdKase(kasa.getId());
			pondiUrl.setValue("");
		}
		
		pondiTicketHeader = parametriKaseService.findByKasaTypeAndKey(kasa, ParametarKaseType.PONDI_TICKET, ParametarKaseKeyType.TEKST);
		if(pondiTicketHeader.getClass().equals(NullParametarKase.class)){
			pondiTicketHeader = new ParametarKase(ParametarKaseType.PONDI_TICKET, ParametarKaseKeyType.TEKST);
			pondiTicketHeader.setIdKase(kasa.getId());
			pondiTicketHeader.setValue("");
		}
		
		grafickiUnosStolaEnabled = parametriKaseService.findByKasaTypeAndKey(kasa, ParametarKaseType.GRAFICKI_UNOS_STOLA, ParametarKaseKeyType.ENABLED);
		if (grafickiUnosStolaEnabled.getClass().equals(NullParametarKase.class)) {
			grafickiUnosStolaEnabled = new ParametarKase(ParametarKaseType.GRAFICKI_UNOS_STOLA, ParametarKaseKeyType.ENABLED);
			grafickiUnosStolaEnabled.setIdKase(kasa.getId());
			grafickiUnosStolaEnabled.setBooleanValue(false);
		}
		
		grafickiStolDefaultLayout = parametriKaseService.findByKasaTypeAndKey(kasa, ParametarKaseType.GRAFICKI_UNOS_STOLA, ParametarKaseKeyType.DEFAULT);
		if (grafickiStolDefaultLayout.getClass().equals(NullParametarKase.class)) {
			grafickiStolDefaultLayout = new ParametarKase(ParametarKaseType.GRAFICKI_UNOS_STOLA, ParametarKaseKeyType.DEFAULT);
			grafickiStolDefaultLayout.setIdKase(kasa.getId());
			grafickiStolDefaultLayout.setValue("");
		}
		
		naplataSaTotal0enabled = parametriKaseService.findByKasaTypeAndKey(kasa, ParametarKaseType.NAPLATA_SA_TOTAl_0, ParametarKaseKeyType.ENABLED);
		if (naplataSaTotal0enabled.getClass().equals(NullParametarKase.class)) {
			naplataSaTotal0enabled = new ParametarKase(ParametarKaseType.NAPLATA_SA_TOTAl_0, ParametarKaseKeyType.ENABLED);
			naplataSaTotal0enabled.setIdKase(kasa.getId());
			naplataSaTotal0enabled.setBooleanValue(false);
		}
		
		// The offline flag and Opera enabled state are taken from the last counter only; they are
		// not merged across counters. Each is written only if it was changed.
		offlineKasa = kasa.isOfline();
		operaEnabled = parametriKaseService.isParametarKaseEnabledByKasa(kasa, ParametarKaseType.OPERA);
		
		protelServer = parametriKaseService.findByKasaTypeAndKey(kasa, ParametarKaseType.PROTEL, ParametarKaseKeyType.SERVER);
		if(protelServer.getClass().equals(NullParametarKase.class)){
			protelServer = new ParametarKase(ParametarKaseType.PROTEL, ParametarKaseKeyType.SERVER);
		}
		
		protelPort = parametriKaseService.findByKasaTypeAndKey(kasa, ParametarKaseType.PROTEL, ParametarKaseKeyType.PORT);
		if(protelPort.getClass().equals(NullParametarKase.class)){
			protelPort = new ParametarKase(ParametarKaseType.PROTEL, ParametarKaseKeyType.PORT);
		}
		
		protelTimeoutParametar = parametriKaseService.findByKasaTypeAndKey(kasa, ParametarKaseType.PROTEL, ParametarKaseKeyType.TIMEOUT);
		if(protelTimeoutParametar.getClass().equals(NullParametarKase.class)){
			protelTimeoutParametar = new ParametarKase(ParametarKaseType.PROTEL, ParametarKaseKeyType.TIMEOUT);
			protelTimeoutParametar.setIdKase(kasa.getId());
			protelTimeoutParametar.setValue("50000");
		}
		// The Protel enabled state is taken from the last counter only.
		protelEnabled = parametriKaseService.isParametarKaseEnabledByKasa(kasa, ParametarKaseType.PROTEL);
		
		List<ParametarKase> licenceParametri = parametriKaseService.findByKasaAndType(kasa, ParametarKaseType.LICENCA);
		for(ParametarKase licenca : licenceParametri){
			// LicenceType.valueOf throws IllegalArgumentException when a stored key is not the
			// name of a LicenceType constant, and that aborts setKase. Entries accumulate across
			// counters, and the last counter wins for each type.
			licenceMap.put(LicenceType.valueOf(licenca.getKey()), licenca);
		}
		
		// This is overwritten for each counter, so the layout list is the last counter's.
		komponenteStolaLayout = komponenteStolaService.getLayoutsByKasa(kasa);
		
		daljinskoNarucivanjePort = parametriKaseService.findByKasaTypeAndKey(kasa, ParametarKaseType.DALJINSKO, ParametarKaseKeyType.PORT);
		if (daljinskoNarucivanjePort.getClass().equals(NullParametarKase.class)) {
			daljinskoNarucivanjePort = new ParametarKase(ParametarKaseType.DALJINSKO, ParametarKaseKeyType.PORT);
			daljinskoNarucivanjePort.setIdKase(kasa.getId());
			daljinskoNarucivanjePort.setValue(DEFAULT_DALJINSKO_PORT);
		}
		
		brojNitiZaDaljinsko = parametriKaseService.findByKasaTypeAndKey(kasa, ParametarKaseType.DALJINSKO, ParametarKaseKeyType.BROJ_NITI);
		if (brojNitiZaDaljinsko.getClass().equals(NullParametarKase.class)) {
			brojNitiZaDaljinsko = new ParametarKase(ParametarKaseType.DALJINSKO, ParametarKaseKeyType.BROJ_NITI);
			brojNitiZaDaljinsko.setIdKase(kasa.getId());
			brojNitiZaDaljinsko.setValue(DEFAULT_THREAD_NUMBER);
		}
		
		daljinskoEnabled = parametriKaseService.findByKasaTypeAndKey(kasa, ParametarKaseType.DALJINSKO, ParametarKaseKeyType.ENABLED);
		if (daljinskoEnabled.getClass().equals(NullParametarKase.class)) {
			daljinskoEnabled = new ParametarKase(ParametarKaseType.DALJINSKO, ParametarKaseKeyType.ENABLED);
			daljinskoEnabled.setIdKase(kasa.getId());
			daljinskoEnabled.setBooleanValue(false);
		}
		
		// A parameter the counter lacks gets no counter id, so finish writes it only if changed.
		dozvoljeniOj = findParametar(kasa, ParametarKaseType.DALJINSKO, ParametarKaseKeyType.DOZVOLJENI_OJ, "");
		daljinskoServerPath = findParametar(kasa, ParametarKaseType.DALJINSKO, ParametarKaseKeyType.SERVER, "");
		daljinskoServerUsername = findParametar(kasa, ParametarKaseType.DALJINSKO, ParametarKaseKeyType.USERNAME, "");
		daljinskoServerPassword = findParametar(kasa, ParametarKaseType.DALJINSKO, ParametarKaseKeyType.PASSWORD, "");
		operaProvjeraPayCarda = findParametar(kasa, ParametarKaseType.OPERA, ParametarKaseKeyType.PROVJERA_PAYCARDA, "0");
		vezaneSifreVrsteNaplate = findParametar(kasa, ParametarKaseType.OPERA, ParametarKaseKeyType.VEZANE_SIFRE_VN, "");
		serverStanjaKartice = findParametar(kasa, ParametarKaseType.STANJE_KARTICE, ParametarKaseKeyType.SERVER, "");
		provjeraStanjaKartice = findParametar(kasa, ParametarKaseType.STANJE_KARTICE, ParametarKaseKeyType.ENABLED, "0");
		timeoutStanjaKartice = findParametar(kasa, ParametarKaseType.STANJE_KARTICE, ParametarKaseKeyType.TIMEOUT, "50000");
		prepaidKontrolaNaplate = findParametar(kasa, ParametarKaseType.PAYCARD, ParametarKaseKeyType.KONTROLA_NAPLATE, "0");
		totalBezPrepaida = findParametar(kasa, ParametarKaseType.PAYCARD, ParametarKaseKeyType.TOTAL_BEZ_PREPAIDA, "0");
		prepaidSubvencija = findParametar(kasa, ParametarKaseType.PAYCARD, ParametarKaseKeyType.SUBVENCIJA, "0");
		prepaidNaziv = findParametar(kasa, ParametarKaseType.PAYCARD, ParametarKaseKeyType.PREPAID_NAZIV, "");
		totalNaziv = findParametar(kasa, ParametarKaseType.PAYCARD, ParametarKaseKeyType.TOTAL_NAZIV, "");
		sifraPovratSredstava = findParametar(kasa, ParametarKaseType.PAYCARD, ParametarKaseKeyType.SIFRA_POVRAT_SREDSTAVA, "");
	}
	
	private ParametarKase findParametar(Kasa kasa, ParametarKaseType tip, ParametarKaseKeyType key, String value) {
		ParametarKase parametar = parametriKaseService.findByKasaTypeAndKey(kasa, tip, key);
		if (parametar.getClass().equals(NullParametarKase.class)) {
			parametar = new ParametarKase(tip, key);
			parametar.setValue(value);
		}
		return parametar;
	}
	
	/**
	 * Method that do all the work if values in context have changed from original.
	 * 
	 * @throws ProcessorException
	 */
	@SuppressWarnings("unchecked")
	private void collectAndCommitChanges() throws ProcessorException {
		
		// check every receipt counter from the set
		for (Kasa nextKasa : kase) {
			
			// obtain a fresh copy of the receipt counter
			Kasa kasa = kasaService.find(nextKasa);
			
			// grupa kasa
			if (isGrupaChanged()) {
				// A null group counts as changed and clears the counter's group.
				kasa.setGrupaKasa(grupaKasa);
			}
			
			// smjestajni objekt
			if (isDefaultSmjestajniObjektChanged()) {
				kasa.setDefaultSmjestajniObjekt((null == defaultSmjestajniObjekt) ? null : defaultSmjestajniObjekt.getSifra());
			}
			
			// organizacijska jedinica
			if (isDefaultOrganizacijskaJedinicaChanged()) {
				kasa.setDefaultOrganizacijskaJedinica((null == defaultOrganizacijskaJedinica) ? null : defaultOrganizacijskaJedinica.getSifra());
			}
			
			// grupe stavaka
			// editing: 1. obtain current collection
			Collection<GrupaStavaka> editted = kasaService.findGrupeStavaka(kasa);
			// Step 2 removes stored rows that are not in the context set. Example: the context
			// holds {x, y} and the counter stores {x, z}. Here z is deleted, and step 3 inserts y.
			boolean found = false;
			Set<GrupaStavaka> removables = new HashSet<GrupaStavaka>();
			
			// editing: 2. if some of stored groups can't be found in context delete it
			for (GrupaStavaka nextGrupa : editted) {
				found = false;
				for (BaseGrupaStavaka originalGrupa : grupeStavaka) {
					if (originalGrupa.equals(nextGrupa)) {
						found = true;
						break;
					}
				}
				if (!found) {
					removables.add(nextGrupa);
				}
			}
			if (removables.size() > 0) {
				kasaService.deleteGrupeStavaka(removables);
			}
			
			// editing: 3. if there is some groups in context but not in collection insert them
			// using the updated collection
			editted = kasaService.findGrupeStavaka(kasa);
			// The rows are re-read after the delete, so the inserts below are compared against
			// what is stored now.
			boolean save = false;
			for (BaseGrupaStavaka cg : grupeStavaka) {
				save = true;
				for (GrupaStavaka dg : editted) {
					// The stored row is wrapped so the comparison uses the same BaseGrupaStavaka
					// equality as the context set.
					if (new BaseGrupaStavaka(dg).equals(cg)) {
						save = false;
						break;
					}
				}
				if (save) {
					// Each insert is a new row tied to this counter's id, so one context entry
					// becomes one row per counter that lacks it.
					GrupaStavaka newGrupa = new GrupaStavaka(cg);
					newGrupa.setKasaId(kasa.getId());
					kasaService.save(newGrupa);
				}
			}
			
			// godina
			if (isGodinaChanged()) {
				// Integer.parseInt throws NumberFormatException for null or non-digit text.
				// Because null counts as changed, godina must hold digits when finish runs.
				kasa.setGodina(Integer.parseInt(godina));
			}
			
			// pocetniBrojRacuna
			if (isPocetniBrojRacunaChanged()) {
				
				// test if it is allowed to set a new reciept number
				if (kasaService.countZatvoreniRacuni(nextKasa, nextKasa.getGodina()) == 0) {
					// The receipt number is only written while the counter has no closed receipts
					// in its year, the same rule canSetPocetniBrojRacuna applies.
					// Otherwise the requested number is skipped without an error.
					kasaService.saveBrojSlijedecegRacuna(kasa, Integer.parseInt(pocetniBrojRacuna));
				}
			}
			
			// datum
			if (isDatumChanged()) {
				kasa.setDatum(getDatum());
			}
			
			// maxBrojIspisaRacuna
			if (isMaxBrojIspisaRacunaChanged()) {
				// The text must be digits, otherwise NumberFormatException is thrown during
				// commit.
				kasa.setMaxBrojIspisaRacuna(new Integer(maxBrojIspisaRacuna));
			}
			
			// brojIspisaKorekcija
			if (isBrojIspisaKorekcijaChanged()) {
				kasa.setBrojIspisaKorekcija(new Integer(brojIspisaKorekcija));
			}
			
			// domacaValuta
			if (isDomacaValutaChanged()) {
				kasa.setDomacaValuta(domacaValuta);
			}
			
			// valuta
			if (isStranaValutaChanged()) {
				kasa.setValuta(stranaValuta);
			}
			
			// tecaj
			if (isTecajChanged()) {
				kasa.setTecaj(getTecaj());
			}
			
			// korekcijaTecaja
			if (isKorekcijaTecajaChanged()) {
				kasa.setKorekcijaTecaja(getKorekcijaTecaja());
			}
			
			// prikazProtuvrijednosti
			if (isPrikazProtuvrijednostiChanged()) {
				// Only 1 gives true; -1 and 0 both give false.
				kasa.setPrikazProtuvrijednosti((prikazProtuvrijednosti == 1) ? true : false);
			}
			
			// prikazBrojaGostiju
			if (isPrikazBrojaGostijuChanged()) {
				kasa.setPrikazBrojaGostiju((prikazBrojaGostiju == 1) ? true : false);
			}
			
			// printParametri
			PrintParametri pp = kasa.getPrintParametri();
			
			// create param object if missing; it is attached only when header or footer changes
			if (null == pp) pp = new PrintParametri();
			
			// zaglavlje
			if (isZaglavljeChanged()) {
				// A PrintParametri created above is attached only here or for the footer. A
				// counter without one therefore gets one only when the header or footer is
				// written.
				kasa.setPrintParametri(pp);
				pp.setKasa(kasa);
				pp.setRacunHeader(zaglavlje);
			}
			
			// podnozje
			if (isPodnozjeChanged()) {
				kasa.setPrintParametri(pp);
				pp.setKasa(kasa);
				pp.setRacunFooter(podnozje);
			}
			
			// defaultCjenik
			if (isDefaultCjenikChanged()) {
				kasa.setDefaultCjenikSifra(null == defaultCjenik ? null : defaultCjenik.getSifra());
			}
			
			// jedanCjenikPoRacunu
			if (isJedanCjenikPoRacunuChanged()) {
				kasa.setJedanCjenikPoRacunu((jedanCjenikPoRacunu == 1) ? true : false);
			}
			
			// defaultVrstaNaplate
			if (isDefaultVrstaNaplateChanged()) {
				kasa.setDefaultVrstaNaplateSifra(null == defaultVrstaNaplate ? null : defaultVrstaNaplate.getSifra());
			}
			
			// jednaNaplataPoRacunu
			if (isJednaNaplataPoRacunuChanged()) {
				kasa.setJednaNaplataPoRacunu((jednaNaplataPoRacunu == 1) ? true : false);
			}
			
			// automatskeNarudzbe
			if (isAutomatskeNarudzbeChanged()) {
				kasa.setAutomatskeNarudzbe((automatskeNarudzbe == 1) ? true : false);
			}
			
			// prijavaPriNaplati
			if (isPrijavaPriNaplatiChanged()) {
				kasa.setPrijavaPriNaplati((prijavaPriNaplati == 1) ? true : false);
			}
			
			// prijenosOtvorenih
			if (isPrijenosOtvorenihChanged()) {
				kasa.setPrijenosOtvorenih((prijenosOtvorenih == 1) ? true : false);
			}
			
			// obavezanUnosBrojaGostiju
			if (isObavezanUnosBrojaGostijuChanged()) {
				kasa.setObavezanUnosBrojaGostiju((obavezanUnosBrojaGostiju == 1) ? true : false);
			}
			
			// internaKasa
			if (isInternaKasaChanged()) {
				kasa.setInternaKasa((internaKasa == 1) ? true : false);
			}
			
			// radOtvorenimRacunima
			if (isRadOtvorenimRacunimaChanged()) {
				kasa.setRadOtvorenimRacunima((radOtvorenimRacunima == 1) ? true : false);
			}
			
			// viseKorisnikaPoStolu
			if (isViseKorisnikaPoStoluChanged()) {
				kasa.setViseKorisnikaPoStolu((viseKorisnikaPoStolu == 1) ? true : false);
			}
			
			// prikazOsnoviceNaRacunu
			if (isPrikazOsnoviceNaRacunuChanged()) {
				kasa.setPrikazOsnoviceNaRacunu((prikazOsnoviceNaRacunu == 1) ? true : false);
			}
			
			// ispisGrupeStavaka
			if (isIspisGrupeStavakaChanged()) {
				kasa.setIspisGrupeStavaka((ispisGrupeStavaka == 1) ? true : false);
			}
			
			// obavezanUnosStornoNapomene
			if (isObavezanUnosStornoNapomeneChanged()) {
				kasa.setObavezanUnosStornoNapomene((obavezanUnosStornoNapomene == 1) ? true : false);
			}
			
			// obavezanUnosBrojaStola
			if (isObavezanUnosBrojaStolaChanged()) {
				kasa.setObavezanUnosBrojaStola((obavezanUnosBrojaStola == 1) ? true : false);
			}
			
			// prijenosPrometaPriZatvaranju
			if (isPrijenosPrometaPriZatvaranjuChanged()) {
				kasa.setIzvozPriZatvaranju((prijenosPrometaPriZatvaranju == 1) ? true : false);
			}
			
			// mjesta troška
			Collection<MjestoTroska> mtList = mjestoTroskaService.findAktivniByKasa(kasa);
			for (MjestoTroska mt : mtList) {
				// Every active cost centre is rewritten. A centre that is not in the printable set
				// gets false, even if it appears in neither set.
				mt.setIspisNarudzbe(printableMjestaTroska.contains(new BaseMjestoTroska(mt)));
				mjestoTroskaService.save(mt);
			}
			
			// Each counter's own row of the parameter gets the value (see saveParametar).
			if (operaServerChanged) {
				saveParametar(kasa, operaServer);
			}
			if (operaPortChanged) {
				saveParametar(kasa, operaPort);
			}
			
			if (operaServer2Changed) {
				saveParametar(kasa, operaServer2);
			}
			if (operaPort2Changed) {
				saveParametar(kasa, operaPort2);
			}
			
			
			// The enabled row is read fresh for each counter and written only if the option was
			// changed. If it is missing and the option is disabled, nothing is saved. If it is
			// missing and enabled, a row with "1" is created. If it exists, it is rewritten as "1" or "0".
			ParametarKase enabledParametar = parametriKaseService.findByKasaTypeAndKey(kasa, ParametarKaseType.OPERA, ParametarKaseKeyType.ENABLED);
			if(operaEnabledChanged && enabledParametar.getClass().equals(NullParametarKase.class)){
				if(operaEnabled){
					enabledParametar = createEnabledParametar(kasa, ParametarKaseType.OPERA);
					parametriKaseService.save(enabledParametar);
				}
			} else if (operaEnabledChanged) {
				if (operaEnabled) {
					enabledParametar.setValue("1");
				} else {
					enabledParametar.setValue("0");
				}
				parametriKaseService.save(enabledParametar);
			}
			
			for (ParametarKase parametar : getParametriSvihKasa()) {
				saveParametar(kasa, parametar);
			}

			if(protelServerChanged){
				saveParametar(kasa, protelServer);
			}
			if(protelPortChanged){
				saveParametar(kasa, protelPort);
			}

			// The enabled row for PROTEL follows the same missing, enabled and disabled rule as
			// for OPERA above.
			enabledParametar = parametriKaseService.findByKasaTypeAndKey(kasa, ParametarKaseType.PROTEL, ParametarKaseKeyType.ENABLED);
			if(protelEnabledChanged && enabledParametar.getClass().equals(NullParametarKase.class)){
				if(protelEnabled){
					enabledParametar = createEnabledParametar(kasa, ParametarKaseType.PROTEL);
					parametriKaseService.save(enabledParametar);
				}
			} else if (protelEnabledChanged) {	
				if (protelEnabled) {
					enabledParametar.setValue("1");
				} else {
					enabledParametar.setValue("0");
				}
				parametriKaseService.save(enabledParametar);
			}
			
			// A changed offline flag is applied to every counter.
			if (offlineKasaChanged) {
				kasa.setOfline(offlineKasa);
			}
			
			// commit data
			kasaService.flush();
			// The counter is saved after the service has been flushed and cleared, so it goes in
			// after all the group, cost-centre and parameter saves above, together with any
			// PrintParametri attached to it.
			kasaService.clear();
			kasaService.save(kasa);
			
			// Payment types are saved once per counter pass. The collection is the one handed to
			// setVrsteNaplateRedosljedMap.
			for(VrstaNaplate v : vrsteNaplateZaRedosljed){
				vrstaNaplateService.save(v);
			}
			for(ParametarKase licenceParametar : licenceMap.values()){
				// A licence whose id is -1 takes the current counter's id. Once it is set in the
				// first pass, the check no longer holds for later counters, so it keeps the first
				// counter's id.
				if(licenceParametar.getIdKase() == -1){
					licenceParametar.setIdKase(kasa.getId());
				}
				parametriKaseService.save(licenceParametar);
			}
		}
	}
	
	/**
	 * The parameters loaded in setKase from the last counter (or created for it) that finish
	 * writes to every counter.
	 */
	private List<ParametarKase> getParametriSvihKasa() {
		return Arrays.asList(timeoutParametar, slanjeGotovinskihParametar, sifreVNZaNeplacanje,
				remoteSupportPath, internetTicketEnabled, internetTicketTimeout, sifrePrepaidArtikala,
				printFreeTicketEnabled, grafickiUnosStolaEnabled, grafickiStolDefaultLayout,
				naplataSaTotal0enabled, daljinskoNarucivanjePort, brojNitiZaDaljinsko, daljinskoEnabled,
				printFreeTicketFunkcijaEnabled, pondiInternetTicketingEnabled, pondiUrl, pondiTicketHeader,
				protelTimeoutParametar, dozvoljeniOj, daljinskoServerPath, daljinskoServerUsername,
				daljinskoServerPassword, operaProvjeraPayCarda, vezaneSifreVrsteNaplate, serverStanjaKartice,
				provjeraStanjaKartice, timeoutStanjaKartice, prepaidKontrolaNaplate, totalBezPrepaida,
				prepaidSubvencija, prepaidNaziv, totalNaziv, sifraPovratSredstava);
	}
	
	/**
	 * Writes the parameter's value to the counter's own row of the same type and key (a new row if
	 * the counter has none). The counter it was loaded for always gets it; the other counters only
	 * when the value differs from the one loaded in setKase, so they keep their own otherwise.
	 */
	private void saveParametar(Kasa kasa, ParametarKase parametar) {
		String value = parametar.getValue();
		String ucitana = ucitaneVrijednosti.get(parametar);
		boolean promijenjen = !ucitaneVrijednosti.containsKey(parametar)
				|| !(null == value ? null == ucitana : value.equals(ucitana));
		if (!promijenjen && !kasa.getId().equals(parametar.getIdKase())) {
			return;
		}
		ParametarKase p = parametriKaseService.findByKasaTypeAndKey(kasa, parametar.getTip(),
				ParametarKaseKeyType.valueOf(parametar.getKey()));
		if (p.getClass().equals(NullParametarKase.class)) {
			p = new ParametarKase(parametar.getTip(), parametar.getKey());
			p.setIdKase(kasa.getId());
		}
		p.setValue(value);
		parametriKaseService.save(p);
	}
	
	/**
	 * Create enable paremtar
	 * @param kasa
	 * @param type
	 * @return
	 */
	private ParametarKase createEnabledParametar(Kasa kasa, ParametarKaseType type){
		ParametarKase kase = new ParametarKase();
		kase.setIdKase(kasa.getId());
		kase.setKey(ParametarKaseKeyType.ENABLED.toString());
		kase.setTip(type);
		// This is only called when the option is enabled, so the value is always "1".
		kase.setValue("1");
		return kase;
	}
	
	/** 
	 * Finalize the processing.
	 * 
	 * @throws ProcessorException
	 */
	public void finish() throws ProcessorException {
		checkProcessorState();
		checkKase();
		// The state becomes FINISHED only after every counter has been committed. If the commit
		// throws, the state stays as it was, and nothing in this method undoes saves already made
		// for earlier counters.
		collectAndCommitChanges();
		processorState = ProcessorState.FINISHED;
	}
	
	/**
	 * Stop processing. Does not commit changes to parameters.
	 * 
	 * @throws ProcessorException
	 */
	public void cancel() throws ProcessorException {
		// Cancel is accepted only in STARTED. It writes no data and only changes the state.
		checkProcessorState();
		
		// this method cancels processor but does not commit any changes to data
		processorState = ProcessorState.CANCELLED;
	}
	
	/**
	 * This method indicates if processor is finished. No
	 * additional calls should be done after isFinished()
	 * return <code>true</code>.
	 * 
	 * @return <code>true</code> if processor is finished, <code>false</code> otherwise.
	 */
	public boolean isFinished() {
		return processorState == ProcessorState.FINISHED;
	}
	
	/**
	 * This method indicates if processor is cancelled. No
	 * additional calls should be done after isCancelled()
	 * return <code>true</code>.
	 * 
	 * @return <code>true</code> if processor is cancelled, <code>false</code> otherwise.
	 */
	public boolean isCancelled() {
		return processorState == ProcessorState.CANCELLED;
	}
	
	/**
	 * Returns Processor's state.
	 * 
	 * @return processor's state.
	 */
	public ProcessorState getState() {
		return processorState;
	}
	
	/**
	 * Returns current list of receipt counters used by controller.
	 * 
	 * @return current list of receipt counters.
	 * @throws ProcessorException
	 */
	public List<Kasa> getKase() throws ProcessorException {
		checkProcessorState();
		checkKase();
		// This returns the internal list, not a copy, so changes made by the caller alter which
		// counters finish writes to.
		return kase;
	}
	
	/**
	 * Returns current list of all valid <code>GrupaKasa</code> objects.
	 * 
	 * @return current list of all valid <code>GrupaKasa</code> objects.
	 * @throws ProcessorException
	 */
	public Collection<GrupaKasa> getGrupeKasa() throws ProcessorException {
		checkProcessorState();
		checkKase();
		List<GrupaKasa> grupe = new ArrayList<GrupaKasa>();
		// The list order is the marker first, then null meaning no group, then all stored groups.
		grupe.add(UNCHANGED_GRUPA);
		grupe.add(null);
		grupe.addAll(kasaService.findGrupe());
		return grupe;
	}
	
	/**
	 * Returns value of <code>GrupaKasa</code> object describing 
	 * group in which receipt counters should be added (if it is the same 
	 * for all receipt counters, the unchanged marker otherwise).
	 * 
	 * @return value of <code>GrupaKasa</code> object describing 
	 * group in which receipt counters should be added.
	 * @throws ProcessorException
	 */
	public GrupaKasa getGrupaKasa() throws ProcessorException {
		checkProcessorState();
		checkKase();
		return grupaKasa;
	}
	
	/**
	 * Sets value of <code>GrupaKasa</code> object describing 
	 * group in which receipt counters should be added. Should
	 * be one of the entities returned by <code>getGrupeKasa()</code>
	 * method or <code>UNCHANGED_GRUPA</code> constant.
	 * 
	 * @param grupaKasa value of <code>GrupaKasa</code> object describing 
	 * group in which receipt counters should be added.
	 * @throws ProcessorException
	 */
	public void setGrupaKasa(GrupaKasa grupaKasa) throws ProcessorException {
		// A null group is accepted and clears the group on finish; the marker leaves each
		// counter's group as it is.
		checkProcessorState();
		checkKase();
		this.grupaKasa = grupaKasa;
	}
	
	/**
	 * @see KonfiguracijaKaseProcessor#getSmjestajniObjekti()
	 */
	public Collection<SmjestajniObjekt> getSmjestajniObjekti() throws ProcessorException {
		checkProcessorState();
		checkKase();
		List<SmjestajniObjekt> smjestajniObjekti = new ArrayList<SmjestajniObjekt>();
		smjestajniObjekti.add(UNCHANGED_SMJESTAJNI_OBJEKT);
		smjestajniObjekti.add(null);
		try {
			// A ServiceException leaves the list holding only the marker and null.
			smjestajniObjekti.addAll(smjestajniObjektDataService.findAll());
		} catch (ServiceException e) {
			// nothing to do
		}
		return smjestajniObjekti;
	}
	
	/**
	 * @see KonfiguracijaKaseProcessor#getOrganizacijskaJedinicaList()
	 */
	public List<OrganizacijskaJedinica> getOrganizacijskaJedinicaList() throws ProcessorException {
		checkProcessorState();
		checkKase();
		List<OrganizacijskaJedinica> organizacijskeJedinice = new ArrayList<OrganizacijskaJedinica>();
		organizacijskeJedinice.add(UNCHANGED_ORGANIZACIJSKA_JEDINICA);
		organizacijskeJedinice.add(null);
		try {
			// A ServiceException leaves the list holding only the marker and null.
			organizacijskeJedinice.addAll(organizacijskaJedinicaDataService.findAll());
		} catch (ServiceException e) {
			// nothing to do
		}
		return organizacijskeJedinice;
	}
	
	/** 
	 * {@inheritDoc}
	 */
	public SmjestajniObjekt getSmjestajniObjekt() throws ProcessorException {
		checkProcessorState();
		checkKase();
		return defaultSmjestajniObjekt;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public void setSmjestajniObjekt(SmjestajniObjekt smjestajniObjekt) throws ProcessorException {
		checkProcessorState();
		checkKase();
		this.defaultSmjestajniObjekt = smjestajniObjekt;
	}
	
	/** 
	 * {@inheritDoc}
	 */
	public OrganizacijskaJedinica getOrganizacijskaJedinica() throws ProcessorException {
		checkProcessorState();
		checkKase();
		return defaultOrganizacijskaJedinica;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public void setOrganizacijskaJedinica(OrganizacijskaJedinica organizacijskaJedinica) throws ProcessorException {
		checkProcessorState();
		checkKase();
		this.defaultOrganizacijskaJedinica = organizacijskaJedinica;
	}

	/**
	 * Returns current collection of <code>BaseGrupaStavaka</code> objects.
	 * 
	 * @return current collection of <code>BaseGrupaStavaka</code> objects.
	 * @throws ProcessorException
	 */
	public Collection<BaseGrupaStavaka> getGrupeStavaka() throws ProcessorException {
		checkProcessorState();
		checkKase();
		// This returns the live internal set; changes by the caller are committed on finish.
		return grupeStavaka;
	}
	
	/**
	 * Sets current collection of <code>BaseGrupaStavaka</code> objects.
	 * 
	 * @param grupeStavaka current collection of <code>BaseGrupaStavaka</code> objects.
	 * @throws ProcessorException
	 */
	public void setGrupeStavaka(Collection<BaseGrupaStavaka> grupeStavaka) throws ProcessorException {
		checkProcessorState();
		checkKase();
		// The argument must not be this same set. The set is cleared before the copy, so passing
		// the result of getGrupeStavaka back in leaves it empty.
		this.grupeStavaka.clear();
		this.grupeStavaka.addAll(grupeStavaka);
	}
	
	/**
	 * Returns current collection of <code>Cjenik</code> objects for 
	 * which it can be selected the default price list for the receipt counter.
	 * 
	 * @return current collection of <code>Cjenik</code> objects.
	 * @throws ProcessorException
	 */
	public Collection<Cjenik> getCjenici() throws ProcessorException {
		checkProcessorState();
		checkKase();
		
		// Cjenici found in different set of receipt counters can
		// be different. If it is the case, only those that are common 
		// for all receipt counters are returned
		
		// maps of counters by sifra and Cjenik objects by sifra
		Map<String, Integer> counters = new HashMap<String, Integer>();
		// Each counter's list goes through a HashSet first, so a duplicate within one counter
		// counts once. The sifre map keeps the object from the last counter that lists that sifra.
		Map<String, Cjenik> sifre = new HashMap<String, Cjenik>();
		
		// on every receipt counter
		for (Kasa k : kase) {
			
			// for every cjenik available
			for (Cjenik cjenik : new HashSet<Cjenik>(cjenikService.findAktivniByKasa(k))) {
				
				// save mapping from sifra to object
				sifre.put(cjenik.getSifra(), cjenik);
				
				// increment counter for cjenik
				Integer counter = counters.get(cjenik.getSifra());
				if (null == counter) counter = 0;
				counters.put(cjenik.getSifra(), ++counter);
			}
		}
		
		// set of sifre of all cjenici found
		Set<String> sifreKeys = counters.keySet();
		
		// prepare response
		List<Cjenik> response = new ArrayList<Cjenik>();
		
		// add unchanged marker
		response.add(UNCHANGED_CJENIK);
		
		// count value of counter for every entry in sifre set
		// (if counter value is equal to the number of receipt counters current entry is added to response)
		for (String nextKey : sifreKeys) {
			// The Integer from the map is unboxed, so this compares values. Example: with three
			// counters, a price list in all three counts 3 and is listed, while one in only two is
			// left out. The order follows the HashMap, not the sifra.
			if (counters.get(nextKey) == kase.size()) {
				response.add(sifre.get(nextKey));
			}
		}
		
		return response;
	}
	
	/**
	 * Returns <code>Cjenik</code> object selected as a default 
	 * price list for the receipt counter.
	 * 
	 * @return <code>Cjenik</code> object selected as a default price list.
	 * @throws ProcessorException
	 */
	public Cjenik getDefaultCjenik() throws ProcessorException {
		checkProcessorState();
		checkKase();
		return defaultCjenik;
	}
	
	/**
	 * Sets <code>Cjenik</code> object selected as a default price list.
	 * 
	 * @param cjenik <code>Cjenik</code> object selected as a default price list.
	 * @throws ProcessorException
	 */
	public void setDefaultCjenik(Cjenik cjenik) throws ProcessorException {
		checkProcessorState();
		checkKase();
		this.defaultCjenik = cjenik;
	}
	
	/**
	 * Returns current collection of <code>VrstaNaplate</code> objects for 
	 * which it can be selected the default type of settlement for the receipt counter.
	 * 
	 * @return current collection of <code>VrstaNaplate</code> objects.
	 * @throws ProcessorException
	 */
	public Collection<VrstaNaplate> getVrsteNaplate() throws ProcessorException {
		checkProcessorState();
		checkKase();
		
		// types of settlement found in different set of receipt counters can
		// be different. If it is the case, only those that are common 
		// for all receipt counters are returned
		
		// maps of counters by sifra and VrstaNaplate objects by sifra
		Map<String, Integer> counters = new HashMap<String, Integer>();
		Map<String, VrstaNaplate> sifre = new HashMap<String, VrstaNaplate>();
		
		// on every receipt counter
		for (Kasa k : kase) {
			
			// for every type of settlement available
			for (VrstaNaplate vrstaNaplate : new HashSet<VrstaNaplate>(vrstaNaplateService.findByKasa(k))) {
				
				// only types of settlement with plugin type 0 are taken
				if (vrstaNaplate.getPluginTip() == 0 ) {
					
					// save mapping from sifra to object
					sifre.put(vrstaNaplate.getSifra(), vrstaNaplate);
					
					// increment counter for type of settlement
					Integer counter = counters.get(vrstaNaplate.getSifra());
					// Only payment types with plugin type 0 are counted, so any other type is
					// never offered as a default.
					if (null == counter) counter = 0;
					counters.put(vrstaNaplate.getSifra(), ++counter);
				}
			}
		}
		
		// set of sifre of all types of settlement found
		Set<String> sifreKeys = counters.keySet();
		
		// prepare response
		List<VrstaNaplate> response = new ArrayList<VrstaNaplate>();
		
		// add unchanged marker
		response.add(UNCHANGED_VRSTA_NAPLATE);
		
		// count value of counter for every entry in sifre set
		// (if counter value is equal to the number of receipt counters current entry is added to response)
		for (String nextKey : sifreKeys) {
			// A type is listed only if all counters have it. Example: with two counters, a type
			// found on one counts 1 and is left out.
			if (counters.get(nextKey) == kase.size()) {
				VrstaNaplate tmp = sifre.get(nextKey);
				response.add(tmp);
			}
		}
		
		return response;
	}
	
	public Collection<VrstaNaplate> getAktivneVrsteNaplate() throws ProcessorException {
		checkProcessorState();
		checkKase();
		// This is a union over all counters, unlike getVrsteNaplate, and duplicates are merged by
		// equals. Only links marked active contribute.
		Set<VrstaNaplate> resultSet = new HashSet<VrstaNaplate>();
		
		for (Kasa k : kase) {
			Collection<CjenikVrstaNaplate> cjeniciNaplate = vrstaNaplateService.findAktivniCjeniciVrsteNaplate(k);
			for (CjenikVrstaNaplate v : cjeniciNaplate) {
				if (v.isAktivno()) {
					VrstaNaplate vn = v.getVrstaNaplate();
					resultSet.add(vn);
				}
			}
		}
		return resultSet;
	}
	
	public VrstaNaplate getDefaultVrstaNaplate() throws ProcessorException {
		checkProcessorState();
		checkKase();
		return defaultVrstaNaplate;
	}
	
	public void setDefaultVrstaNaplate(VrstaNaplate vrstaNaplate) throws ProcessorException {
		checkProcessorState();
		checkKase();
		this.defaultVrstaNaplate = vrstaNaplate;
	}
	
	/**
	 * Returns value of year from which receipts should be counted (in text form,
	 * if it is the same for all receipt counters, the unchanged text otherwise).
	 * 
	 * @return value of year from which receipts should be counted.
	 * @throws ProcessorException
	 */
	public String getGodina() throws ProcessorException {
		checkProcessorState();
		checkKase();
		return godina;
	}
	
	/**
	 * Sets value of year from which receipts should be counted.
	 * 
	 * @param godina value of year from which receipts should be counted.
	 * @throws ProcessorException
	 */
	public void setGodina(String godina) throws ProcessorException {
		checkProcessorState();
		checkKase();
		this.godina = godina;
	}
	
	/**
	 * Returns value of the next receipt number (if it is the same for all 
	 * receipt counters, the unchanged text otherwise).
	 * 
	 * @return value of the next receipt number.
	 * @throws ProcessorException
	 */
	public String getPocetniBrojRacuna() throws ProcessorException {
		checkProcessorState();
		checkKase();
		return pocetniBrojRacuna;
	}
	
	/**
	 * Sets value of the next receipt number.
	 * 
	 * @param pocetniBrojRacuna value of the next receipt number.
	 * @throws ProcessorException
	 */
	public void setPocetniBrojRacuna(String pocetniBrojRacuna) throws ProcessorException {
		checkProcessorState();
		checkKase();
		this.pocetniBrojRacuna = pocetniBrojRacuna;
	}
	
	/**
	 * This method indicates if it is possible or not to set the number
	 * of the next receipt. In order for this number to be set, no receipt
	 * counter may have closed receipts in its year.
	 * 
	 * @return <code>true</code> if update is possible, <code>false</code> otherwise.
	 * @throws ProcessorException
	 */
	public boolean canSetPocetniBrojRacuna() throws ProcessorException {
		
		// There is no state or counter check here; with an empty list it returns true. It stops at
		// the first counter that has closed receipts in its own year.
		boolean canSet = true;
		
		// for every cash register included
		for (Kasa nextKasa : kase) {
			
			// check if there are closed receipts in the register's year
			canSet = canSet && (kasaService.countZatvoreniRacuni(nextKasa, nextKasa.getGodina()) == 0);
			if (!canSet) break;
		}
		
		return canSet;
	}
	
	/**
	 * Getter for collection of printable Mjesta troska objects.
	 * 
	 * @return collection of printable <code>BaseMjestoTroska</code> objects.
	 */
	public Collection<BaseMjestoTroska> getPrintableMjestaTroska() throws ProcessorException {
		// There are no state checks here, so this works before setKase and after finish.
		return printableMjestaTroska;
	}
	
	/**
	 * Sets value of collection of printable Mjesta troska objects.
	 * 
	 * @param printableMjestaTroska value of collection of printable Mjesta troska objects.
	 * @throws ProcessorException
	 */
	public void setPrintableMjestaTroska(Collection<BaseMjestoTroska> printableMjestaTroska) throws ProcessorException {
		// This adds without clearing. To take a cost centre off the printable set, pass it to
		// setNotPrintableMjestaTroska. The two sets stay disjoint.
		this.printableMjestaTroska.addAll(printableMjestaTroska);
		this.notPrintableMjestaTroska.removeAll(printableMjestaTroska);
	}
	
	/**
	 * Getter for collection of not printable Mjesta troska objects.
	 * 
	 * @return collection of not printable <code>BaseMjestoTroska</code> objects.
	 */
	public Collection<BaseMjestoTroska> getNotPrintableMjestaTroska() throws ProcessorException {
		return notPrintableMjestaTroska;
	}
	
	/**
	 * Sets collection of not printable Mjesta troska objects.
	 * 
	 * @param notPrintableMjestaTroska collection of not printable Mjesta troska objects.
	 */
	public void setNotPrintableMjestaTroska(Collection<BaseMjestoTroska> notPrintableMjestaTroska) throws ProcessorException {
		// This adds without clearing and removes the same entries from the printable set, so the
		// two sets stay disjoint.
		this.notPrintableMjestaTroska.addAll(notPrintableMjestaTroska);
		printableMjestaTroska.removeAll(notPrintableMjestaTroska);
	}
	
	public String getMaxBrojIspisaRacuna() throws ProcessorException {
		checkProcessorState();
		checkKase();
		return this.maxBrojIspisaRacuna;
	}
	
	/**
	 * Sets the maximum number of receipt print.
	 * 
	 * @param maxBrojIspisaRacuna maximum number of receipt print.
	 * @throws ProcessorException
	 */
	public void setMaxBrojIspisaRacuna(String maxBrojIspisaRacuna) throws ProcessorException {
		checkProcessorState();
		checkKase();
		this.maxBrojIspisaRacuna = maxBrojIspisaRacuna;
	}
	
	public String getBrojIspisaKorekcija() throws ProcessorException {
		checkProcessorState();
		checkKase();
		return this.brojIspisaKorekcija;
	}
	
	/**
	 * Sets a maximum number of print of corrected receipts.
	 * 
	 * @param brojIspisaKorekcija a maximum number of print of corrected receipts.
	 * @throws ProcessorException
	 */
	public void setBrojIspisaKorekcija(String brojIspisaKorekcija) throws ProcessorException {
		checkProcessorState();
		checkKase();
		this.brojIspisaKorekcija = brojIspisaKorekcija;
	}
	
	/**
	 * @see KonfiguracijaKaseProcessor#getDatumText()
	 */
	public String getDatumText() throws ProcessorException {
		checkProcessorState();
		checkKase();
		return datum;
	}
	
	/**
	 * This method translates datum member from string to <code>Date</code> object.
	 * 
	 * @return <code>Date</code> object represented by datum member.
	 */
	private Date getDatum() {
		// Empty text and null both give null, which finish writes as no date.
		return ((null != datum) && !("".equals(datum))) ? TextFormatter.string2Date(datum) : null;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public void setDatumText(String datum) throws ProcessorException {
		checkProcessorState();
		checkKase();
		this.datum = datum;
	}
	
	/**
	 * @see KonfiguracijaKaseProcessor#getDomacaValuta()
	 */
	public String getDomacaValuta() throws ProcessorException {
		checkProcessorState();
		checkKase();
		return domacaValuta;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public void setDomacaValuta(String domacaValuta) throws ProcessorException {
		checkProcessorState();
		checkKase();
		// Empty text is stored as null. null counts as changed, so finish clears the currency on
		// every counter.
		this.domacaValuta = ("".equals(domacaValuta)) ? null : domacaValuta;
	}
	
	/**
	 * @see KonfiguracijaKaseProcessor#getStranaValuta()
	 */
	public String getStranaValuta() throws ProcessorException {
		checkProcessorState();
		checkKase();
		// null is shown as empty text; the setter turns empty text back into null.
		return (null != stranaValuta) ? stranaValuta : "";
	}
	
	/**
	 * {@inheritDoc}
	 */
	public void setStranaValuta(String stranaValuta) throws ProcessorException {
		checkProcessorState();
		checkKase();
		this.stranaValuta = ("".equals(stranaValuta)) ? null : stranaValuta;
	}
	
	/**
	 * Returns text-form of value of <code>BigDecimal</code> exchange rate.
	 * 
	 * @return text-form of value of <code>BigDecimal</code> exchange rate.
	 * @throws ProcessorException
	 */
	public String getTecajText() throws ProcessorException {
		checkProcessorState();
		checkKase();
		return tecaj;
	}
	
	/**
	 * @see KonfiguracijaKaseProcessor#getTecaj()
	 */
	public BigDecimal getTecaj() throws ProcessorException {
		checkProcessorState();
		checkKase();
		return ((null != tecaj) && !("".equals(tecaj))) ? TextFormatter.currency2BigDecimal(tecaj) : null;
	}
	
	/**
	 * Sets text-form of value of <code>BigDecimal</code> exchange rate.
	 * 
	 * @param tecajValue text-form of value of <code>BigDecimal</code> exchange rate.
	 * @throws ProcessorException
	 */
	public void setTecajText(String tecajValue) throws ProcessorException {
		checkProcessorState();
		checkKase();
		this.tecaj = ("".equals(tecajValue)) ? null : tecajValue;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public void setTecaj(BigDecimal tecaj) throws ProcessorException {
		checkProcessorState();
		checkKase();
		// This uses the same 8-decimal text as setSameValues, so a rate equal to the loaded one
		// reads as equal text.
		this.tecaj = TextFormatter.getCurrency(tecaj, 8);
	}
	
	/**
	 * Returns text-form of value of <code>BigDecimal</code> exchange rate correction.
	 * 
	 * @return text-form of value of <code>BigDecimal</code> exchange rate correction.
	 * @throws ProcessorException
	 */
	public String getKorekcijaTecajaText() throws ProcessorException {
		checkProcessorState();
		checkKase();
		return korekcijaTecaja;
	}
	
	/**
	 * @see KonfiguracijaKaseProcessor#getKorekcijaTecaja()
	 */
	public BigDecimal getKorekcijaTecaja() throws ProcessorException {
		checkProcessorState();
		checkKase();
		// This converts the percentage text back to a fraction with 4 decimals, rounding away from
		// zero. Example: 1.25 gives 0.0125, and 1.255 gives 0.01255, which rounds to 0.0126.
		return ((null != korekcijaTecaja) && !("".equals(korekcijaTecaja))) ? 
				TextFormatter.currency2BigDecimal(korekcijaTecaja).divide(STO, 4, BigDecimal.ROUND_UP) : null;
	}
	
	/**
	 * Sets text-form of value of <code>BigDecimal</code> exchange rate correction.
	 * 
	 * @param korekcijaValue text-form of value of <code>BigDecimal</code> exchange rate correction.
	 * @throws ProcessorException
	 */
	public void setKorekcijaTecajaText(String korekcijaValue) throws ProcessorException {
		checkProcessorState();
		checkKase();
		this.korekcijaTecaja = ("".equals(korekcijaValue)) ? null : korekcijaValue;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public void setKorekcijaTecaja(BigDecimal korekcijaTecaja) throws ProcessorException {
		checkProcessorState();
		checkKase();
		// This is the inverse of getKorekcijaTecaja. Example: 0.0125 is stored as the 2-decimal
		// percentage 1.25.
		this.korekcijaTecaja = TextFormatter.getCurrency(korekcijaTecaja.multiply(STO), 2);
	}
	
	/**
	 * @see KonfiguracijaKaseProcessor#getZaglavlje()
	 */
	public String getZaglavlje() throws ProcessorException {
		checkProcessorState();
		checkKase();
		return zaglavlje;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public void setZaglavlje(String zaglavlje) throws ProcessorException {
		checkProcessorState();
		checkKase();
		this.zaglavlje = zaglavlje;
	}
	
	/**
	 * @see KonfiguracijaKaseProcessor#getPodnozje()
	 */
	public String getPodnozje() throws ProcessorException {
		checkProcessorState();
		checkKase();
		return podnozje;
	}
	
	/**
	 * @see KonfiguracijaKaseProcessor#setPodnozje(String)
	 */
	public void setPodnozje(String podnozje) throws ProcessorException {
		checkProcessorState();
		checkKase();
		this.podnozje = podnozje;
	}
	
	/**
	 * Returns value of prikazProtuvrijednosti.
	 * 
	 * @return value of prikazProtuvrijednosti.
	 * @throws ProcessorException
	 */
	public int getPrikazProtuvrijednosti() throws ProcessorException {
		checkProcessorState();
		checkKase();
		return prikazProtuvrijednosti;
	}
	
	/**
	 * Sets value of prikazProtuvrijednosti.
	 * 
	 * @param prikazProtuvrijednosti value of prikazProtuvrijednosti.
	 * @throws ProcessorException
	 */
	public void setPrikazProtuvrijednosti(int prikazProtuvrijednosti) throws ProcessorException {
		checkProcessorState();
		checkKase();
		this.prikazProtuvrijednosti = prikazProtuvrijednosti;
	}
	
	/**
	 * Returns value of prikazBrojaGostiju.
	 * 
	 * @return value of prikazBrojaGostiju.
	 * @throws ProcessorException
	 */
	public int getPrikazBrojaGostiju() throws ProcessorException {
		checkProcessorState();
		checkKase();
		return prikazBrojaGostiju;
	}
	
	/**
	 * Sets value of prikazBrojaGostiju.
	 * 
	 * @param prikazBrojaGostiju value of prikazBrojaGostiju.
	 * @throws ProcessorException
	 */
	public void setPrikazBrojaGostiju(int prikazBrojaGostiju) throws ProcessorException {
		checkProcessorState();
		checkKase();
		this.prikazBrojaGostiju = prikazBrojaGostiju;
	}
	
	/**
	 * Returns value of jedanCjenikPoRacunu.
	 * 
	 * @return value of jedanCjenikPoRacunu.
	 * @throws ProcessorException
	 */
	public int getJedanCjenikPoRacunu() throws ProcessorException {
		checkProcessorState();
		checkKase();
		return jedanCjenikPoRacunu;
	}
	
	/**
	 * Sets value of jedanCjenikPoRacunu.
	 * 
	 * @param jedanCjenikPoRacunu value of jedanCjenikPoRacunu.
	 * @throws ProcessorException
	 */
	public void setJedanCjenikPoRacunu(int jedanCjenikPoRacunu) throws ProcessorException {
		checkProcessorState();
		checkKase();
		this.jedanCjenikPoRacunu = jedanCjenikPoRacunu;
	}
	
	/**
	 * Returns value of jednaNaplataPoRacunu.
	 * 
	 * @return value of jednaNaplataPoRacunu.
	 * @throws ProcessorException.
	 */
	public int getJednaNaplataPoRacunu() throws ProcessorException {
		checkProcessorState();
		checkKase();
		return jednaNaplataPoRacunu;
	}
	
	/**
	 * Sets value of jednaNaplataPoRacunu.
	 * 
	 * @param jednaNaplataPoRacunu value of jednaNaplataPoRacunu.
	 * @throws ProcessorException.
	 */
	public void setJednaNaplataPoRacunu(int jednaNaplataPoRacunu) throws ProcessorException {
		checkProcessorState();
		checkKase();
		this.jednaNaplataPoRacunu = jednaNaplataPoRacunu;
	}
	
	/**
	 * Returns value of automatskeNarudzbe.
	 * 
	 * @return value of automatskeNarudzbe.
	 * @throws ProcessorException.
	 */
	public int getAutomatskeNarudzbe() throws ProcessorException {
		checkProcessorState();
		checkKase();
		return automatskeNarudzbe;
	}
	
	/**
	 * Sets value of automatskeNarudzbe.
	 * 
	 * @param automatskeNarudzbe value of automatskeNarudzbe.
	 * @throws ProcessorException.
	 */
	public void setAutomatskeNarudzbe(int automatskeNarudzbe) throws ProcessorException {
		checkProcessorState();
		checkKase();
		this.automatskeNarudzbe = automatskeNarudzbe;
	}
	
	/**
	 * Returns value of prijavaPriNaplati.
	 * 
	 * @return value of prijavaPriNaplati.
	 * @throws ProcessorException
	 */
	public int getPrijavaPriNaplati() throws ProcessorException {
		checkProcessorState();
		checkKase();
		return prijavaPriNaplati;
	}
	
	/**
	 * Sets value of prijavaPriNaplati.
	 * 
	 * @param prijavaPriNaplati value of prijavaPriNaplati.
	 * @throws ProcessorException
	 */
	public void setPrijavaPriNaplati(int prijavaPriNaplati) throws ProcessorException {
		checkProcessorState();
		checkKase();
		this.prijavaPriNaplati = prijavaPriNaplati;
	}
	
	/**
	 * Returns value of prijenosOtvorenih.
	 * 
	 * @return value of prijenosOtvorenih.
	 * @throws ProcessorException
	 */
	public int getPrijenosOtvorenih() throws ProcessorException {
		checkProcessorState();
		checkKase();
		return prijenosOtvorenih;
	}

	/**
	 * Sets value of prijenosOtvorenih.
	 * 
	 * @param prijenosOtvorenih value of prijenosOtvorenih.
	 * @throws ProcessorException
	 */
	public void setPrijenosOtvorenih(int prijenosOtvorenih) throws ProcessorException {
		checkProcessorState();
		checkKase();
		this.prijenosOtvorenih = prijenosOtvorenih;
	}
	
	/**
	 * Returns value of obavezanUnosBrojaGostiju.
	 * 
	 * @return value of obavezanUnosBrojaGostiju.
	 * @throws ProcessorException
	 */
	public int getObavezanUnosBrojaGostiju() throws ProcessorException {
		checkProcessorState();
		checkKase();
		return obavezanUnosBrojaGostiju;
	}

	/**
	 * Sets value of obavezanUnosBrojaGostiju.
	 * 
	 * @param obavezanUnosBrojaGostiju value of obavezanUnosBrojaGostiju.
	 * @throws ProcessorException
	 */
	public void setObavezanUnosBrojaGostiju(int obavezanUnosBrojaGostiju) throws ProcessorException {
		checkProcessorState();
		checkKase();
		this.obavezanUnosBrojaGostiju = obavezanUnosBrojaGostiju;
	}
	
	/**
	 * Returns value of obavezanUnosBrojaStola.
	 * 
	 * @return value of obavezanUnosBrojaStola.
	 * @throws ProcessorException
	 */
	public int getObavezanUnosBrojaStola() throws ProcessorException {
		checkProcessorState();
		checkKase();
		return obavezanUnosBrojaStola;
	}

	/**
	 * Sets value of obavezanUnosBrojaStola.
	 * 
	 * @param obavezanUnosBrojaStola value of obavezanUnosBrojaStola.
	 * @throws ProcessorException
	 */
	public void setObavezanUnosBrojaStola(int obavezanUnosBrojaStola) throws ProcessorException {
		checkProcessorState();
		checkKase();
		this.obavezanUnosBrojaStola = obavezanUnosBrojaStola;
	}
	
	/**
	 * Returns value of prikazOsnoviceNaRacunu.
	 * 
	 * @return value of prikazOsnoviceNaRacunu.
	 * @throws ProcessorException
	 */
	public int getPrikazOsnoviceNaRacunu() throws ProcessorException {
		checkProcessorState();
		checkKase();
		return prikazOsnoviceNaRacunu;
	}

	/**
	 * Sets value of prikazOsnoviceNaRacunu.
	 * 
	 * @param prikazOsnoviceNaRacunu value of prikazOsnoviceNaRacunu.
	 * @throws ProcessorException
	 */
	public void setPrikazOsnoviceNaRacunu(int prikazOsnoviceNaRacunu) throws ProcessorException {
		checkProcessorState();
		checkKase();
		this.prikazOsnoviceNaRacunu = prikazOsnoviceNaRacunu;
	}
	
	/**
	 * Returns value of IspisGrupeStavaka.
	 * 
	 * @return value of IspisGrupeStavaka.
	 * @throws ProcessorException
	 */
	public int getIspisGrupeStavaka() throws ProcessorException {
		checkProcessorState();
		checkKase();
		return ispisGrupeStavaka;
	}

	/**
	 * Sets value of IspisGrupeStavaka.
	 * 
	 * @param ispisGrupeStavaka value of IspisGrupeStavaka.
	 * @throws ProcessorException
	 */
	public void setIspisGrupeStavaka(int ispisGrupeStavaka) throws ProcessorException {
		checkProcessorState();
		checkKase();
		this.ispisGrupeStavaka = ispisGrupeStavaka;
	}
	
	/**
	 * Returns value of ObavezanUnosStornoNapomeneCheckBox.
	 * 
	 * @return value of ObavezanUnosStornoNapomeneCheckBox.
	 * @throws ProcessorException
	 */
	public int getObavezanUnosStornoNapomeneCheckBox() throws ProcessorException {
		checkProcessorState();
		checkKase();
		return obavezanUnosStornoNapomene;
	}

	/**
	 * Sets value of ObavezanUnosStornoNapomene.
	 *  
	 * @param obavezanUnosStornoNapomene value of ObavezanUnosStornoNapomene.
	 * @throws ProcessorException
	 */
	public void setObavezanUnosStornoNapomene(int obavezanUnosStornoNapomene) throws ProcessorException {
		checkProcessorState();
		checkKase();
		this.obavezanUnosStornoNapomene = obavezanUnosStornoNapomene;
	}
	
	public void setVrsteNaplateRedosljedMap(Collection<VrstaNaplate> vrsteNaplateRedosljedMap) {
		checkProcessorState();
		checkKase();
		this.vrsteNaplateZaRedosljed = vrsteNaplateRedosljedMap;
	}


	public String getVsServer(){
		// The parameter fields are null until setKase has run, and this getter has no state
		// checks.
		return operaServer.getValue();
	}
	
	public String getVsPort(){
		return operaPort.getValue();
	}
	
	public String getDaljinskoNarucivanjePort() {
		return daljinskoNarucivanjePort.getValue();
	}

	public String getVsServer2(){
		return operaServer2.getValue();
	}
	
	public String getVsPort2(){
		return operaPort2.getValue();
	}
	
	public void setVsServer(String server){
		checkProcessorState();
		checkKase();
		// A null value is treated as empty text before the comparison. The changed flag is set
		// only when the text really differs, and only then does finish save this parameter. The
		// key is set again so the saved row carries SERVER.
		if (null == operaServer.getValue()) operaServer.setValue("");
		if(!operaServer.getValue().equals(server)) {
			operaServer.setValue(server);
			operaServer.setKey(ParametarKaseKeyType.SERVER.toString());
			operaServerChanged = true;
		}
	}
	
	public void setVsPort(String port){
		checkProcessorState();
		checkKase();
		if (null == operaPort.getValue()) operaPort.setValue("");
		// The flag is set only on a real difference, and finish saves the port only when it is
		// set.
		if(!operaPort.getValue().equals(port)) {
			operaPort.setValue(port);
			operaPort.setKey(ParametarKaseKeyType.PORT.toString());
			operaPortChanged = true;
		}
		
	}
	
	public void setVsServer2(String server){
		checkProcessorState();
		checkKase();
		if (null == operaServer2.getValue()) operaServer2.setValue("");
		if(!operaServer2.getValue().equals(server)) {
			operaServer2.setValue(server);
			operaServer2.setKey(ParametarKaseKeyType.SERVER2.toString());
			operaServer2Changed = true;
		}
	}
	
	
	public void setVsPort2(String port){
		checkProcessorState();
		checkKase();
		if (null == operaPort2.getValue()) operaPort2.setValue("");
		if(!operaPort2.getValue().equals(port)) {
			operaPort2.setValue(port);
			operaPort2.setKey(ParametarKaseKeyType.PORT2.toString());
			operaPort2Changed = true;
		}
		
	}
	
	/**
	 * Sets server for Protel
	 * @param server
	 */
	public void setProtelVsServer(String server){
		checkProcessorState();
		checkKase();
		// This follows the same rule as the Opera server: null is read as empty text, and the flag
		// is set only on a real difference.
		if (null == protelServer.getValue()) protelServer.setValue("");
		if(!protelServer.getValue().equals(server)) {
			protelServer.setValue(server);
			protelServer.setKey(ParametarKaseKeyType.SERVER.toString());
			protelServerChanged = true;
		}
		
	}
	
	/**
	 * Sets port for Protel
	 * @param port
	 */
	public void setProtelVsPort(String port){
		checkProcessorState();
		checkKase();
		if (null == protelPort.getValue()) protelPort.setValue("");
		if(!protelPort.getValue().equals(port)) {
			protelPort.setValue(port);
			protelPort.setKey(ParametarKaseKeyType.PORT.toString());
			protelPortChanged = true;
		}
		
	}
	
	
	public boolean isInternetTicketEnabled(){
		return this.internetTicketEnabled.getBooleanValue();
	}
	
	public Integer getInternetTicketTimeout(){
		// Integer.valueOf throws NumberFormatException for null or non-digit text. setKase stores
		// "0" when the counter has none.
		return Integer.valueOf(this.internetTicketTimeout.getValue());
	}
	
	public void setInternetTicketEnabled(boolean internetTicketEnabled){
		checkProcessorState();
		checkKase();
		this.internetTicketEnabled.setBooleanValue(internetTicketEnabled);
	}
	
	public void setInternetTicketTimeout(Integer internetTicketTimeout){
		// There are no state or counter checks here. A null argument throws NullPointerException.
		this.internetTicketTimeout.setValue(internetTicketTimeout.toString());
	}
	
	public String getSifrePrepaidArtikala() {
		return this.sifrePrepaidArtikala.getValue();
	}
	
	public void setSifrePrepaidArtikala(String sifre) {
		this.sifrePrepaidArtikala.setValue(sifre);
	}
	
	public void setProtelEnabled(boolean protelEnabled) {
		checkProcessorState();
		checkKase();
		protelEnabledChanged |= this.protelEnabled != protelEnabled;
		this.protelEnabled = protelEnabled;
	}

	public void setProtelTimeout(Integer protelTimeout) {
		checkProcessorState();
		checkKase();
		this.protelTimeoutParametar.setValue(protelTimeout.toString());
	}
	
	public void setDaljinskoNarucivanjePort(String daljinsko) {
		checkProcessorState();
		checkKase();
		this.daljinskoNarucivanjePort.setValue(daljinsko);
	}
	
	/**
	 * @param broj broj niti
	 */
	public void setBrojNitiZaDaljinsko(String broj) {
		checkProcessorState();
		checkKase();
		this.brojNitiZaDaljinsko.setValue(broj.toString());
	}
	
	public boolean isDaljinskoEnabled() {
		return this.daljinskoEnabled.getBooleanValue();
	}
	
	public void setDaljinskoEnabled(boolean daljinskoEnabled) {
		// There are no state or counter checks here, unlike most setters.
		this.daljinskoEnabled.setBooleanValue(daljinskoEnabled);
	}

	public boolean isPrintFreeTicketFunkcijaEnabled() {
		return this.printFreeTicketFunkcijaEnabled.getBooleanValue();
	}

	public void setPrintFreeTicketFunkcijaEnabled(boolean printFreeTicketFunkcijaEnabled) {
		checkProcessorState();
		checkKase();
		this.printFreeTicketFunkcijaEnabled.setBooleanValue(printFreeTicketFunkcijaEnabled);
	}
	
	public boolean isPondiInternetTicketingEnabled() {
		return this.pondiInternetTicketingEnabled.getBooleanValue();
	}

	public void setPondiInternetTicketingEnabled(boolean pondiInternetTicketingEnabled) {
		checkProcessorState();
		checkKase();
		this.pondiInternetTicketingEnabled.setBooleanValue(pondiInternetTicketingEnabled);
	}

	public String getPondiUrl() {
		return this.pondiUrl.getValue();
	}
	
	public void setPondiUrl(String pondiUrl) {
		checkProcessorState();
		checkKase();
		this.pondiUrl.setValue(pondiUrl);
	}

	public String getPondiTicketHeader() {
		return this.pondiTicketHeader.getValue();
	}
	
	public void setPondiTicketHeader(String pondiTicketHeader) {
		checkProcessorState();
		checkKase();
		this.pondiTicketHeader.setValue(pondiTicketHeader);
	}
	
	public String getDozvoljeniOj() {
		return this.dozvoljeniOj.getValue();
	}

	public void setDozvoljeniOj(String dozvoljeniOj) {
		checkProcessorState();
		checkKase();
		this.dozvoljeniOj.setValue(dozvoljeniOj);
	}

	public String getDaljinskoServerPath() {
		return this.daljinskoServerPath.getValue();
	}

	public void setDaljinskoServerPath(String daljinskoServerPath) {
		checkProcessorState();
		checkKase();
		this.daljinskoServerPath.setValue(daljinskoServerPath);
	}

	public String getDaljinskoServerUsername() {
		return this.daljinskoServerUsername.getValue();
	}

	public void setDaljinskoServerUsername(String daljinskoServerUsername) {
		checkProcessorState();
		checkKase();
		this.daljinskoServerUsername.setValue(daljinskoServerUsername);
	}

	public String getDaljinskoServerPassword() {
		return this.daljinskoServerPassword.getValue();
	}

	public void setDaljinskoServerPassword(String daljinskoServerPassword) {
		checkProcessorState();
		checkKase();
		this.daljinskoServerPassword.setValue(daljinskoServerPassword);
	}

	public boolean isOperaProvjeraPayCardaEnabled() {
		return this.operaProvjeraPayCarda.getBooleanValue();
	}

	public void setOperaProvjeraPayCarda(boolean operaProvjeraPayCarda) {
		checkProcessorState();
		checkKase();
		this.operaProvjeraPayCarda.setBooleanValue(operaProvjeraPayCarda);
	}

	public String getVezaneSifreVrstePlacanja() {
		return this.vezaneSifreVrsteNaplate.getValue();
	}

	public void setVezaneSifreVrsteNaplate(String vezaneSifreVrsteNaplate) {
		checkProcessorState();
		checkKase();
		this.vezaneSifreVrsteNaplate.setValue(vezaneSifreVrsteNaplate);
	}

	public String getServerStanjaKartice() {
		return this.serverStanjaKartice.getValue();
	}

	public void setServerStanjaKartice(String serverStanjaKartice) {
		checkProcessorState();
		checkKase();
		this.serverStanjaKartice.setValue(serverStanjaKartice);
	}

	public boolean isProvjeraStanjaKarticeEnabled() {
		return this.provjeraStanjaKartice.getBooleanValue();
	}

	public void setProvjeraStanjaKarticeEnabled(boolean provjeraStanjaKartice) {
		checkProcessorState();
		checkKase();
		this.provjeraStanjaKartice.setBooleanValue(provjeraStanjaKartice);
	}

	public String getTimeoutStanjaKartice() {
		return this.timeoutStanjaKartice.getValue();
	}

	public void setTimeutStanjaKartice(Integer timeoutStanjaKartice) {
		checkProcessorState();
		checkKase();
		this.timeoutStanjaKartice.setValue(timeoutStanjaKartice.toString());
	}

	public boolean isPrepaidKontrolaNaplate() {
		return this.prepaidKontrolaNaplate.getBooleanValue();
	}

	public void setPrepaidKontrolaNaplate(boolean prepaidKontrolaNaplate) {
		checkProcessorState();
		checkKase();
		this.prepaidKontrolaNaplate.setBooleanValue(prepaidKontrolaNaplate);
	}

	public boolean isTotalBezPrepaida() {
		return this.totalBezPrepaida.getBooleanValue();
	}

	public void setTotalBezPrepaida(boolean totalBezPrepaida) {
		checkProcessorState();
		checkKase();
		this.totalBezPrepaida.setBooleanValue(totalBezPrepaida);
	}

	public boolean isPrepaidSubvencija() {
		return this.prepaidSubvencija.getBooleanValue();
	}

	public void setPrepaidSubvencija(boolean prepaidSubvencija) {
		checkProcessorState();
		checkKase();
		this.prepaidSubvencija.setBooleanValue(prepaidSubvencija);
	}

	public String getPrepaidNaziv() {
		return this.prepaidNaziv.getValue();
	}

	public void setPrepaidNaziv(String prepaidNaziv) {
		checkProcessorState();
		checkKase();
		this.prepaidNaziv.setValue(prepaidNaziv);
	}

	public String getTotalNaziv() {
		return this.totalNaziv.getValue();
	}

	public void setTotalNaziv(String totalNaziv) {
		checkProcessorState();
		checkKase();
		this.totalNaziv.setValue(totalNaziv);
	}

	public String getSifraPovratSredstava() {
		return this.sifraPovratSredstava.getValue();
	}

	public void setSifraPovratSredstava(String sifraPovratSredstava) {
		checkProcessorState();
		checkKase();
		this.sifraPovratSredstava.setValue(sifraPovratSredstava);
	}

	public String getBrojNitiZaDaljinsko() {
		return this.brojNitiZaDaljinsko.getValue();
	}

	public String getProtelVsServer(){
		return protelServer.getValue();
	}
	
	public String getProtelVsPort(){
		return protelPort.getValue();
	}
	
	public boolean isProtelEnabled(){
		return protelEnabled;
	}
	
	public String getProtelTimeout(){
		return protelTimeoutParametar.getValue();
	}
	
	/**
	 * Sets value of printing free ticket.
	 * 
	 * @param printFreeTicketEnabled value of printing free ticket.
	 */
	public void setPrintFreeTicketEnabled(boolean printFreeTicketEnabled) {
		checkProcessorState();
		checkKase();
		this.printFreeTicketEnabled.setBooleanValue(printFreeTicketEnabled);
	}
	
	/**
	 * @param type bilo koji tip iz enuma LicenceType
	 * @return vrijednost licence
	 */
	public String getLicenceParametarValue(LicenceType type){
		ParametarKase licenca = this.licenceMap.get(type);
		// A missing licence reads as empty text.
		if(licenca == null){
			return "";	// Licenca nije unesena
		}
		return licenca.getValue(); 
	}
	
	public boolean isLicenceValid(LicenceType type, String licenceKey){
		// The key is generated from the first counter's sifra only. Before setKase, kase.get(0)
		// throws IndexOutOfBoundsException, and there is no state check.
		String generatedKey = LicenceGenerator.createLicenseKey(kase.get(0).getSifra(), type);
		if(generatedKey.equals(licenceKey)){
			return true;
		}
		return false;
	}
	
	
	/**
	 * @param type bilo koji tip iz enuma LicenceType
	 * @param novaLicenca nova vrijednost licence
	 */
	public void setLicenceParametarValue(LicenceType type, String novaLicenca){
		ParametarKase parametar = this.licenceMap.get(type);
		// A null value for a type with no parameter is ignored. A null value for an existing
		// parameter stores null. A new parameter has no counter id until finish assigns one.
		if(parametar == null && novaLicenca != null){
			ParametarKase novaLicencaParametar = new ParametarKase(ParametarKaseType.LICENCA, type.toString());
			novaLicencaParametar.setValue(novaLicenca);
			this.licenceMap.put(type, novaLicencaParametar);
		} else if (parametar != null) {
			parametar.setValue(novaLicenca);
		}
	}
	
	public void setGrafickiUnosStola(boolean grafickiUnosStola){
		checkProcessorState();
		checkKase();
		this.grafickiUnosStolaEnabled.setBooleanValue(grafickiUnosStola);
	}
	
	public void setGrafickiStolDefaultLayout(String grafickiStolDefaultLayout){
		checkProcessorState();
		checkKase();
		this.grafickiStolDefaultLayout.setValue(grafickiStolDefaultLayout);
	}
	
	public boolean isGrafickiUnosStola(){
		checkProcessorState();
		checkKase();
		return this.grafickiUnosStolaEnabled.getBooleanValue();
	}
	
	public String getGrafickiStolDefaultLayout(){
		checkProcessorState();
		checkKase();
		return this.grafickiStolDefaultLayout.getValue();
	}
	
	public List<String> getKomponenteStolaLayout(){
		checkProcessorState();
		checkKase();
		return this.komponenteStolaLayout;
	}
	
	public boolean getNaplataSaTotal0enabled(){
		checkProcessorState();
		checkKase();
		return naplataSaTotal0enabled.getBooleanValue();
	}
	
	public void setNaplataSaTotal0enabled(boolean naplataSaTotal0enabled){
		checkProcessorState();
		checkKase();
		this.naplataSaTotal0enabled.setBooleanValue(naplataSaTotal0enabled);
	}

	/**
	 * Returns value of printFreeTicketEnabled.
	 * 
	 * @return value of printFreeTicketEnabled.
	 */
	public boolean isPrintFreeTicketEnabled() {
		checkProcessorState();
		checkKase();
		return printFreeTicketEnabled.getBooleanValue();
	}

	/**
	 * Returns true if value of grupa kase is changed.
	 * 
	 * @return true if value is changed.
	 * @throws ProcessorException
	 */
	public boolean isGrupaChanged() throws ProcessorException {
		checkProcessorState();
		checkKase();
		// null counts as changed: finish writes null to every counter.
		return (null == grupaKasa) ? true : !(grupaKasa.equals(UNCHANGED_GRUPA));
	}
	
	/**
	 * Returns true if value of godina is changed.
	 * 
	 * @return true if value is changed.
	 * @throws ProcessorException
	 */
	public boolean isGodinaChanged() throws ProcessorException {
		checkProcessorState();
		checkKase();
		return (null == godina) ? true : !(godina.equals(UNCHANGED_TEXT));
	}
	
	/**
	 * Returns true if value of pocetniBrojRacuna is changed.
	 * 
	 * @return true if value is changed.
	 * @throws ProcessorException
	 */
	public boolean isPocetniBrojRacunaChanged() throws ProcessorException {
		checkProcessorState();
		checkKase();
		return (null == pocetniBrojRacuna) ? true : !(pocetniBrojRacuna.equals(UNCHANGED_TEXT));
	}
	
	/**
	 * Returns true if value of datum is changed.
	 * 
	 * @return true if value is changed.
	 * @throws ProcessorException
	 */
	public boolean isDatumChanged() throws ProcessorException {
		checkProcessorState();
		checkKase();
		return (null == datum) ? true : !(datum.equals(UNCHANGED_TEXT));
	}
	
	/**
	 * Returns true if value of maxBrojIspisaRacuna is changed.
	 * 
	 * @return true if value is changed.
	 * @throws ProcessorException
	 */
	public boolean isMaxBrojIspisaRacunaChanged() throws ProcessorException {
		checkProcessorState();
		checkKase();
		return (null == maxBrojIspisaRacuna) ? true : !(maxBrojIspisaRacuna.equals(UNCHANGED_TEXT));
	}
	
	/**
	 * Returns true if value of brojIspisaKorekcija is changed.
	 * 
	 * @return true if value is changed.
	 * @throws ProcessorException
	 */
	public boolean isBrojIspisaKorekcijaChanged() throws ProcessorException {
		checkProcessorState();
		checkKase();
		return (null == brojIspisaKorekcija) ? true : !(brojIspisaKorekcija.equals(UNCHANGED_TEXT));
	}
	
	/**
	 * Returns true if value of domacaValuta is changed.
	 * 
	 * @return true if value is changed.
	 * @throws ProcessorException
	 */
	public boolean isDomacaValutaChanged() throws ProcessorException {
		checkProcessorState();
		checkKase();
		return (null == domacaValuta) ? true : !(domacaValuta.equals(UNCHANGED_TEXT));
	}
	
	/**
	 * Returns true if value of stranaValuta is changed.
	 * 
	 * @return true if value is changed.
	 * @throws ProcessorException
	 */
	public boolean isStranaValutaChanged() throws ProcessorException {
		checkProcessorState();
		checkKase();
		return (null == stranaValuta) ? true : !(stranaValuta.equals(UNCHANGED_TEXT));
	}
	
	/**
	 * Returns true if value of tecaj is changed.
	 * 
	 * @return true if value is changed.
	 * @throws ProcessorException
	 */
	public boolean isTecajChanged() throws ProcessorException {
		checkProcessorState();
		checkKase();
		return (null == tecaj) ? true : !(tecaj.equals(UNCHANGED_TEXT));
	}
	
	/**
	 * Returns true if value of korekcijaTecaja is changed.
	 * 
	 * @return true if value is changed.
	 * @throws ProcessorException
	 */
	public boolean isKorekcijaTecajaChanged() throws ProcessorException {
		checkProcessorState();
		checkKase();
		return (null == korekcijaTecaja) ? true : !(korekcijaTecaja.equals(UNCHANGED_TEXT));
	}
	
	/**
	 * Returns true if value of prikazProtuvrijednosti is changed.
	 * 
	 * @return true if value is changed.
	 * @throws ProcessorException
	 */
	public boolean isPrikazProtuvrijednostiChanged() throws ProcessorException {
		checkProcessorState();
		checkKase();
		// Any value other than 2 counts as changed, including -1.
		return (prikazProtuvrijednosti != UNCHANGED_BOOLEAN);
	}
	
	/**
	 * Returns true if value of prikazBrojaGostiju is changed.
	 * 
	 * @return true if value is changed.
	 * @throws ProcessorException
	 */
	public boolean isPrikazBrojaGostijuChanged() throws ProcessorException {
		checkProcessorState();
		checkKase();
		return (prikazBrojaGostiju != UNCHANGED_BOOLEAN);
	}
	
	/**
	 * Returns true if value of zaglavlje is changed.
	 * 
	 * @return true if value is changed.
	 * @throws ProcessorException
	 */
	public boolean isZaglavljeChanged() throws ProcessorException {
		checkProcessorState();
		checkKase();
		return (null == zaglavlje) ? true : !(zaglavlje.equals(UNCHANGED_TEXT));
	}
	
	/**
	 * Returns true if value of podnozje is changed.
	 * 
	 * @return true if value is changed.
	 * @throws ProcessorException
	 */
	public boolean isPodnozjeChanged() throws ProcessorException {
		checkProcessorState();
		checkKase();
		return (null == podnozje) ? true : !(podnozje.equals(UNCHANGED_TEXT));
	}
	
	/**
	 * Returns true if value of defaultCjenik is changed.
	 * 
	 * @return true if value is changed.
	 * @throws ProcessorException
	 */
	public boolean isDefaultCjenikChanged() throws ProcessorException {
		checkProcessorState();
		checkKase();
		return (null == defaultCjenik) ? true : !(defaultCjenik.equals(UNCHANGED_CJENIK));
	}
	
	/**
	 * Returns true if value of jedanCjenikPoRacunu is changed.
	 * 
	 * @return true if value is changed.
	 * @throws ProcessorException
	 */
	public boolean isJedanCjenikPoRacunuChanged() throws ProcessorException {
		checkProcessorState();
		checkKase();
		return (jedanCjenikPoRacunu != UNCHANGED_BOOLEAN);
	}
	
	/**
	 * Returns true if value of defaultVrstaNaplate is changed.
	 * 
	 * @return true if value is changed.
	 * @throws ProcessorException
	 */
	public boolean isDefaultVrstaNaplateChanged() throws ProcessorException {
		checkProcessorState();
		checkKase();
		return (null == defaultVrstaNaplate) ? true : !(defaultVrstaNaplate.equals(UNCHANGED_VRSTA_NAPLATE));
	}
	
	/**
	 * Returns true if value of defaultSmjestajniObjekt is changed.
	 * 
	 * @return true if value is changed.
	 * @throws ProcessorException
	 */
	public boolean isDefaultSmjestajniObjektChanged() throws ProcessorException {
		checkProcessorState();
		checkKase();
		return (null == defaultSmjestajniObjekt) ? true : !(defaultSmjestajniObjekt.equals(UNCHANGED_SMJESTAJNI_OBJEKT));
	}
	
	/**
	 * Returns true if value of defaultOrganizacijskaJedinica is changed.
	 * 
	 * @return true if value is changed.
	 * @throws ProcessorException
	 */
	public boolean isDefaultOrganizacijskaJedinicaChanged() throws ProcessorException {
		checkProcessorState();
		checkKase();
		return (null == defaultOrganizacijskaJedinica) ? true : !(defaultOrganizacijskaJedinica.equals(UNCHANGED_ORGANIZACIJSKA_JEDINICA));
	}	
	
	/**
	 * Returns true if value of jednaNaplataPoRacunu is changed.
	 * 
	 * @return true if value is changed.
	 * @throws ProcessorException
	 */
	public boolean isJednaNaplataPoRacunuChanged() throws ProcessorException {
		checkProcessorState();
		checkKase();
		return (jednaNaplataPoRacunu != UNCHANGED_BOOLEAN);
	}
	
	/**
	 * Returns true if value of automatskeNarudzbe is changed.
	 * 
	 * @return true if value is changed.
	 * @throws ProcessorException
	 */
	public boolean isAutomatskeNarudzbeChanged() throws ProcessorException {
		checkProcessorState();
		checkKase();
		return (automatskeNarudzbe != UNCHANGED_BOOLEAN);
	}
	
	/**
	 * Returns true if value of prijavaPriNaplati is changed.
	 * 
	 * @return true if value is changed.
	 * @throws ProcessorException
	 */
	public boolean isPrijavaPriNaplatiChanged() throws ProcessorException {
		checkProcessorState();
		checkKase();
		return (prijavaPriNaplati != UNCHANGED_BOOLEAN);
	}

	/**
	 * Returns true if value of prijenosOtvorenih is changed.
	 * 
	 * @return true if value is changed.
	 * @throws ProcessorException
	 */
	public boolean isPrijenosOtvorenihChanged() throws ProcessorException {
		checkProcessorState();
		checkKase();
		return (prijenosOtvorenih != UNCHANGED_BOOLEAN);
	}
	
	/**
	 * Returns true if value of ObavezanUnosBrojaGostiju is changed.
	 * 
	 * @return true if value is changed.
	 * @throws ProcessorException
	 */
	public boolean isObavezanUnosBrojaGostijuChanged() throws ProcessorException {
		checkProcessorState();
		checkKase();
		return (obavezanUnosBrojaGostiju != UNCHANGED_BOOLEAN);
	}

	/**
	 * Returns true if value of internaKasa is changed.
	 * 
	 * @return true if value is changed.
	 * @throws ProcessorException
	 */
	public boolean isInternaKasaChanged() throws ProcessorException {
		checkProcessorState();
		checkKase();
		return (internaKasa != UNCHANGED_BOOLEAN);
	}
	
	/**
	 * Returns true if value of radOtvorenimRacunima is changed.
	 * 
	 * @return true if value is changed.
	 * @throws ProcessorException
	 */
	public boolean isRadOtvorenimRacunimaChanged() throws ProcessorException {
		checkProcessorState();
		checkKase();
		return (radOtvorenimRacunima != UNCHANGED_BOOLEAN);
	}
	
	/**
	 * Returns true if value of viseKorisnikaPoStolu is changed.
	 * 
	 * @return true if value is changed.
	 * @throws ProcessorException
	 */
	public boolean isViseKorisnikaPoStoluChanged() throws ProcessorException {
		checkProcessorState();
		checkKase();
		return (viseKorisnikaPoStolu != UNCHANGED_BOOLEAN);
	}
	
	/**
	 * Returns true if value of obavezanUnosBrojaStola is changed.
	 * 
	 * @return true if value is changed.
	 * @throws ProcessorException
	 */
	public boolean isObavezanUnosBrojaStolaChanged() throws ProcessorException {
		checkProcessorState();
		checkKase();
		return (obavezanUnosBrojaStola != UNCHANGED_BOOLEAN);
	}
	
	/**
	 * Returns true if value of prikazOsnoviceNaRacunu is changed.
	 * 
	 * @return true if value is changed.
	 * @throws ProcessorException
	 */
	public boolean isPrikazOsnoviceNaRacunuChanged() throws ProcessorException {
		checkProcessorState();
		checkKase();
		return (prikazOsnoviceNaRacunu != UNCHANGED_BOOLEAN);
	}
	
	/**
	 * Returns true if value of ispisGrupeStavaka is changed.
	 * 
	 * @return true if value is changed.
	 * @throws ProcessorException
	 */
	public boolean isIspisGrupeStavakaChanged() throws ProcessorException {
		checkProcessorState();
		checkKase();
		return (ispisGrupeStavaka != UNCHANGED_BOOLEAN);
	}
	
	/**
	 * Returns true if value of obavezanUnosStornoNapomene is changed.
	 * 
	 * @return true if value is changed.
	 * @throws ProcessorException
	 */
	public boolean isObavezanUnosStornoNapomeneChanged() throws ProcessorException {
		checkProcessorState();
		checkKase();
		return (obavezanUnosStornoNapomene != UNCHANGED_BOOLEAN);
	}
	
	/**
	 * Returns true if value for prijenosPrometaPriZatvaranju is changed.
	 *
	 * @return true if value is changed.
	 * 
	 * @throws ProcessorException
	 */
	public boolean isPrijenosPrometaPriZatvaranjuChanged() throws ProcessorException {
		checkProcessorState();
		checkKase();
		return (prijenosPrometaPriZatvaranju != UNCHANGED_BOOLEAN);
	}
	
	/**
	 * Returns value for prijenosPrometaPriZatvaranju.
	 * 
	 * @return value for prijenosPrometaPriZatvaranju.
	 * @throws ProcessorException
	 */
	public int getPrijenosPrometaPriZatvaranju() throws ProcessorException {
		checkProcessorState();
		checkKase();
		return prijenosPrometaPriZatvaranju;
	}

	/**
	 * Sets value for prijenosPrometaPriZatvaranju.
	 * 
	 * @param prijenosPrometaPriZatvaranju value for prijenosPrometaPriZatvaranju.
	 * @throws ProcessorException
	 */
	public void setPrijenosPrometaPriZatvaranju(int prijenosPrometaPriZatvaranju) throws ProcessorException {
		checkProcessorState();
		checkKase();
		this.prijenosPrometaPriZatvaranju = prijenosPrometaPriZatvaranju;
	}

	/**
	 * @return the radOtvorenimRacunima
	 */
	public int getRadOtvorenimRacunima() throws ProcessorException {
		checkProcessorState();
		checkKase();
		return radOtvorenimRacunima;
	}

	/**
	 * @param radOtvorenimRacunima the radOtvorenimRacunima to set
	 */
	public void setRadOtvorenimRacunima(int radOtvorenimRacunima) throws ProcessorException {
		checkProcessorState();
		checkKase();
		this.radOtvorenimRacunima = radOtvorenimRacunima;
	}

	/**
	 * @return the viseKorisnikaPoStolu
	 */
	public int getViseKorisnikaPoStolu() throws ProcessorException {
		checkProcessorState();
		checkKase();
		return viseKorisnikaPoStolu;
	}

	/**
	 * @param viseKorisnikaPoStolu the viseKorisnikaPoStolu to set
	 */
	public void setViseKorisnikaPoStolu(int viseKorisnikaPoStolu) throws ProcessorException {
		checkProcessorState();
		checkKase();
		this.viseKorisnikaPoStolu = viseKorisnikaPoStolu;
	}
	
	/**
	 * Returns value for InternaKasa.
	 * 
	 * @return value for InternaKasa.
	 * @throws ProcessorException
	 */
	public int getInternaKasa() throws ProcessorException {
		checkProcessorState();
		checkKase();
		return internaKasa;
	}

	/**
	 * Sets value for InternaKasa.
	 *  
	 * @param internaKasa value for InternaKasa.
	 * @throws ProcessorException
	 */
	public void setInternaKasa(int internaKasa) throws ProcessorException {
		checkProcessorState();
		checkKase();
		this.internaKasa = internaKasa;
	}
	
	public boolean getOfflineKasa() throws ProcessorException{
		checkProcessorState();
		checkKase();
		return this.offlineKasa;
	}
	
	public void setOfflineKasa(boolean offlineKasa) throws ProcessorException{
		checkProcessorState();
		checkKase();
		offlineKasaChanged |= this.offlineKasa != offlineKasa;
		this.offlineKasa = offlineKasa;
	}
	
	public void setOperaEnabled(boolean operaEnabled){
		checkProcessorState();
		checkKase();
		operaEnabledChanged |= this.operaEnabled != operaEnabled;
		this.operaEnabled = operaEnabled;
	}
	
	public String getTimeout(){
		return timeoutParametar.getValue();
	}
	
	public void setTimeout(Integer timeout){
		checkProcessorState();
		checkKase();
		this.timeoutParametar.setValue(timeout.toString());
	}
	
	public boolean isSlanjeGotovinskihEnabled(){
		return slanjeGotovinskihParametar.getBooleanValue();
	}
	
	public void setSlanjeGotovinskihEnabled(boolean slanjeGotovinskihEnabled){
		checkProcessorState();
		checkKase();
		this.slanjeGotovinskihParametar.setBooleanValue(slanjeGotovinskihEnabled);
	}
	
	public void setSifreVNZaNeplacanje(String sifreVNZaNeplacanje){
		this.sifreVNZaNeplacanje.setValue(sifreVNZaNeplacanje);
	}
	
	public String getSifreVNZaNeplacanje(){
		return this.sifreVNZaNeplacanje.getValue();
	}
	
	public String getRemoteSupportPath(){
		return remoteSupportPath.getValue();
	}
	
	public void setRemoteSupportPath(String remoteSupportPath) {
		this.remoteSupportPath.setValue(remoteSupportPath);
	}
	
	public boolean isOperaEnabled(){
		return this.operaEnabled;
	}
	
	/**
	 * Returns text that indicates &quot;unchanged&quot; text value.
	 * 
	 * @return text that indicates &quot;unchanged&quot; text value.
	 */
	public String getUnchangedText() {
		return UNCHANGED_TEXT;
	}
	
	/**
	 * Returns instance of object that indicates &quot;unchanged&quot; GrupaKasa value.
	 * 
	 * @return instance of object that indicates &quot;unchanged&quot; GrupaKasa value.
	 */
	public GrupaKasa getUnchangedGrupa() {
		return UNCHANGED_GRUPA;
	}
	
	/**
	 * Returns instance of object that indicates &quot;unchanged&quot; SmjestajniObjekt value.
	 * 
	 * @return instance of object that indicates &quot;unchanged&quot; SmjestajniObjekt value.
	 */
	public SmjestajniObjekt getUnchangedSmjestajniObjekt() {
		return UNCHANGED_SMJESTAJNI_OBJEKT;
	}
	
	/**
	 * Returns instance of object that indicates &quot;unchanged&quot; OrganizacijskaJedinica value.
	 * 
	 * @return instance of object that indicates &quot;unchanged&quot; OrganizacijskaJedinica value.
	 */
	public OrganizacijskaJedinica getUnchangedOrganizacijskaJedinica() {
		return UNCHANGED_ORGANIZACIJSKA_JEDINICA;
	}
	
	/**
	 * Returns instance of object that indicates &quot;unchanged&quot; Cjenik value.
	 * 
	 * @return instance of object that indicates &quot;unchanged&quot; Cjenik value.
	 */
	public Cjenik getUnchangedCjenik() {
		return UNCHANGED_CJENIK;
	}
	
	/**
	 * Returns instance of object that indicates &quot;unchanged&quot; VrstaNaplate value.
	 * 
	 * @return instance of object that indicates &quot;unchanged&quot; VrstaNaplate value.
	 */
	public VrstaNaplate getUnchangedVrstaNaplate() {
		return UNCHANGED_VRSTA_NAPLATE;
	}
	
	/**
	 * @see ApplicationContextAware#setApplicationContext(org.springframework.context.ApplicationContext)
	 */
	public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
		// The services are looked up by bean name and stay null until Spring calls this, so
		// setKase fails before then. A bean of another type throws ClassCastException.
		this.kasaService = (KasaService) applicationContext.getBean("kasaDataService");
		this.cjenikService = (CjenikService) applicationContext.getBean("cjenikService");
		this.vrstaNaplateService = (VrstaNaplateService) applicationContext.getBean("vrstaNaplateService");
		this.smjestajniObjektDataService = (SmjestajniObjektDataService) applicationContext.getBean("smjestajniObjektDataService");
		this.organizacijskaJedinicaDataService = (OrganizacijskaJedinicaDataService) applicationContext.getBean("organizacijskaJedinicaDataService");
		this.mjestoTroskaService = (MjestoTroskaService) applicationContext.getBean("mjestoTroskaService");
		this.parametriKaseService = (ParametriKaseService) applicationContext.getBean("parametriKaseService");
		this.komponenteStolaService = (KomponenteStolaService) applicationContext.getBean("komponenteStolaService");
	}
	
	/**
	 * Verifies that the list of receipt counters contains at least one element.
	 * 
	 * @throws ProcessorException
	 */
	private void checkKase() throws ProcessorException {
		// This throws until setKase has loaded at least one counter.
		if ((null == kase) || (kase.size() == 0)) {
			throw new ProcessorException();
		}
	}
	
	/*
	 * State management.
	 */
	private void checkProcessorState() throws ProcessorException {
		// ProcessorException has to be unchecked, because methods such as setVsServer call this
		// without declaring it. CANCELLED and FINISHED are both terminal; every guarded call
		// throws once either is reached.
		if (processorState == ProcessorState.CANCELLED) {
			throw new ProcessorCancelledException();
		} else if (processorState == ProcessorState.FINISHED) {
			throw new ProcessorAlreadyFinishedException();
		}
	}
}
