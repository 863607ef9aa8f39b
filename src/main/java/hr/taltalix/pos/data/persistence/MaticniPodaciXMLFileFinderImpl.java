/*
 * Loads master data for point-of-sale terminals (kasa) from an XML file through Castor and answers
 * MaticniPodaciFinder queries from in-memory collections keyed by kasa. loadDataSource clears
 * every collection. loadDataFromFile then asks the PosmanagerController bean for the file,
 * unmarshals a ListaKasa and, for each XML kasa, turns the XML beans into domain objects with the
 * private get* builders. The map-backed finders first call checkServiceParameters, which loads the
 * file when no load has completed, and then return what is stored for the kasa.
 * setApplicationContext must have run before any load, because the controller bean is fetched from
 * that context.
 */
package hr.taltalix.pos.data.persistence;

import hr.taltalix.common.utilities.DateUtilities;
import hr.taltalix.common.utilities.UtilitiesText;
import hr.taltalix.pos.data.Artikal;
import hr.taltalix.pos.data.ArtikalCjenika;
import hr.taltalix.pos.data.Cjenik;
import hr.taltalix.pos.data.CjenikVrstaNaplate;
import hr.taltalix.pos.data.GrupaArtikala;
import hr.taltalix.pos.data.GrupaKasa;
import hr.taltalix.pos.data.KalendarPrometaDescriptor;
import hr.taltalix.pos.data.Kasa;
import hr.taltalix.pos.data.Konobar;
import hr.taltalix.pos.data.MaticniPodaciFinder;
import hr.taltalix.pos.data.MjestoTroska;
import hr.taltalix.pos.data.PoreznaGrupa;
import hr.taltalix.pos.data.PoreznaIsporuka;
import hr.taltalix.pos.data.PoreznaIsporukaDogadjaja;
import hr.taltalix.pos.data.PorezniDogadjaj;
import hr.taltalix.pos.data.PrintParametri;
import hr.taltalix.pos.data.Proizvod;
import hr.taltalix.pos.data.ServiceException;
import hr.taltalix.pos.data.VrstaNaplate;
import hr.taltalix.posexporter.data.Korisnik;
import hr.taltalix.posexporter.data.ListaKasa;
import hr.taltalix.posmanager.model.PosmanagerController;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.logging.Logger;

import javax.swing.JFrame;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.ValidationException;
import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * Finder that serves master data from an XML configuration file instead of a database. Each kasa
 * and its waiters, price lists, articles, cost centres, tax groups and payment types are held in
 * memory after a load, until the next loadDataSource reads the file again. Lookups the file does
 * not back return null, false or 0.
 */
@Deprecated
public class MaticniPodaciXMLFileFinderImpl extends HibernateDaoSupport
		implements MaticniPodaciFinder, ApplicationContextAware {

	/**
	 * Exception messages are looked up in the Processor bundle by key at the moment they are
	 * thrown.
	 */
	private static final ResourceBundle BUNDLE = UtilitiesText.getResourceBundleForName("Processor");

	final static Logger logger = Logger.getLogger(MaticniPodaciXMLFileFinderImpl.class.getName());
	/**
	 * Holds every kasa built from the file. Each one is put as a key into all eight maps below, so
	 * map lookups depend on Kasa's equals and hashCode.
	 */
	private Set<Kasa> kase = new HashSet<Kasa>();
	private Map<Kasa, Set<Konobar>> konobari = new HashMap<Kasa, Set<Konobar>>();
	private Map<Kasa, Set<Cjenik>> cjenici = new HashMap<Kasa, Set<Cjenik>>();
	private Map<Kasa, Set<CjenikVrstaNaplate>> cjeniciVrstaNaplata = new HashMap<Kasa, Set<CjenikVrstaNaplate>>();
	private Map<Kasa, Set<VrstaNaplate>> vrsteNaplata = new HashMap<Kasa, Set<VrstaNaplate>>();
	private Map<Kasa, Set<MjestoTroska>> mjestaTroska = new HashMap<Kasa, Set<MjestoTroska>>();
	private Map<Kasa, Set<PoreznaGrupa>> porezneGrupe = new HashMap<Kasa, Set<PoreznaGrupa>>();
	private Map<Kasa, Set<Artikal>> artikli = new HashMap<Kasa, Set<Artikal>>();
	private Map<Kasa, Set<ArtikalCjenika>> artikliCjenika = new HashMap<Kasa, Set<ArtikalCjenika>>();
	/**
	 * Injected by Spring through setApplicationContext. loadDataFromFile needs it to reach the
	 * controller bean.
	 */
	private ApplicationContext applicationContext;
	/**
	 * True only between the end of a successful load and the start of the next loadDataSource
	 * call.
	 */
	private boolean parametersLoaded = false;

	/**
	 * Asks for the file and reads it anew, dropping what an earlier load held.
	 */
	@Override
	public void loadDataSource(boolean inMemoryMode, JFrame parentFrame) throws ServiceException {
		// The flag is reset before anything else. If loading then throws, the next finder call
		// reloads instead of serving half-filled maps.
		parametersLoaded = false;
		// Every per-kasa map and the kasa set are emptied, so a reload never mixes objects from
		// two reads of the file.
		for (Map<Kasa, ?> m : Arrays.asList(konobari, cjenici, cjeniciVrstaNaplata, vrsteNaplata, mjestaTroska,
				porezneGrupe, artikli, artikliCjenika)) {
			m.clear();
		}
		kase.clear();
		// A ServiceException here leaves the maps partly filled and the flag false.
		loadDataFromFile(applicationContext);
		parametersLoaded = true;
	}

	/**
	 * Like the other stubs below, this returns a constant and never triggers a load.
	 */
	@Override
	public BigDecimal findSumaSvihRacunaZaDatum(Kasa kasa, Date datum) throws ServiceException {
		return null;
	}

	@Override
	public BigDecimal findBrojRacunaZaDatum(Kasa kasa, Date datum) throws ServiceException {
		return null;
	}

	@Override
	public Collection<Kasa> findKaseAll() throws ServiceException {
		checkServiceParameters();
		// Returns the field itself. A later load clears and refills this same set under the
		// caller, and any change a caller makes alters what the finders see.
		return kase;
	}

	@Override
	public int countKaseAll() throws ServiceException {
		checkServiceParameters();
		return kase.size();
	}

	@Override
	public Collection<Konobar> findKonobariByKasa(Kasa k) throws ServiceException {
		checkServiceParameters();
		// Returns null for a kasa that the file did not define. Otherwise it returns the stored
		// set itself.
		return konobari.get(k);
	}

	@Override
	public Collection<Cjenik> findCjeniciByKasa(Kasa k) throws ServiceException {
		checkServiceParameters();
		return cjenici.get(k);
	}

	@Override
	public List<CjenikVrstaNaplate> findCjeniciVrstaNaplateByKasa(Kasa kasa) throws ServiceException {
		checkServiceParameters();
		Set<CjenikVrstaNaplate> cjeniciVrsteNaplate = cjeniciVrstaNaplata.get(kasa);
		// Null stays distinct from an empty list. The copy's order follows HashSet iteration,
		// which is unspecified.
		return null == cjeniciVrsteNaplate ? null : new ArrayList<CjenikVrstaNaplate>(cjeniciVrsteNaplate);
	}

	@Override
	public Collection<VrstaNaplate> findVrsteNaplateByKasaCjenik(Kasa kasa, Cjenik cjenik) throws ServiceException {
		checkServiceParameters();
		Set<VrstaNaplate> vrsteNaplate = new HashSet<VrstaNaplate>();

		// Entries exist only for kase loaded from the file; for any other kasa, get returns null
		// and this loop throws NullPointerException.
		for (CjenikVrstaNaplate c : cjeniciVrstaNaplata.get(kasa)) {
			// Each pair holds its own Cjenik instance, separate from the one in cjenici, so a
			// match relies on Cjenik.equals. cjenik must not be null.
			if (cjenik.equals(c.getCjenik())) {
				vrsteNaplate.add(c.getVrstaNaplate());
			}
		}

		return vrsteNaplate;
	}

	/**
	 * Does not call checkServiceParameters. Its only caller, getRecordCount, has already done so.
	 */
	private Collection<VrstaNaplate> findVrsteNaplateByKasa(Kasa kasa) throws ServiceException {

		return vrsteNaplata.get(kasa);
	}

	@Override
	public Collection<MjestoTroska> findMjestaTroskaByKasa(Kasa k) throws ServiceException {
		checkServiceParameters();
		return mjestaTroska.get(k);
	}

	@Override
	public Collection<PoreznaGrupa> findPorezneGrupeByKasa(Kasa k) throws ServiceException {
		checkServiceParameters();
		return porezneGrupe.get(k);
	}

	@Override
	public Collection<Artikal> findArtikliByKasa(Kasa k) throws ServiceException {
		checkServiceParameters();
		return artikli.get(k);
	}

	@Override
	public Collection<GrupaArtikala> findGrupeArtikalaByKasa(Kasa kasa) throws ServiceException {
		return null;
	}

	/**
	 * Overloads are chosen at compile time. A call whose argument is declared as a Set reaches
	 * this method and gets 0, while an argument declared as a Collection reaches the counting
	 * overload below.
	 */
	@Override
	public int getRecordCount(Set<Kasa> kase) throws ServiceException {
		return 0;
	}

	@Override
	public GrupaArtikala findGrupeArtikalaByKasaId(Kasa kasa, Long id) throws ServiceException {
		return null;
	}

	@Override
	public Collection<ArtikalCjenika> findArtikliCjenikaByKasa(Kasa k) throws ServiceException {
		checkServiceParameters();
		return artikliCjenika.get(k);
	}

	@Override
	public Collection<PorezniDogadjaj> findPorezniDogadjajiByKasa(Kasa kasa) throws ServiceException {
		return null;
	}

	@Override
	public Collection<PoreznaIsporuka> findPorezneIsporukeByKasa(Kasa kasa) throws ServiceException {
		return null;
	}

	@Override
	public Collection<PoreznaIsporukaDogadjaja> findPorezneIsporukeDogadjajaByKasa(Kasa kasa) throws ServiceException {
		return null;
	}

	@Override
	public boolean findPrometIzvezen(Kasa kasa, Date datum) throws ServiceException {
		return false;
	}

	/**
	 * Like findPrometIzvezen: no day has exported turnover.
	 */
	@Override
	public List<KalendarPrometaDescriptor> findPrometIzvezenRange(Kasa kasa, Date datumOd, Date datumDo)
			throws ServiceException {
		List<KalendarPrometaDescriptor> dani = new ArrayList<KalendarPrometaDescriptor>();
		// datumOd is inclusive and datumDo is exclusive. If DateUtilities.add moves one day per
		// step, the 1st to the 4th gives descriptors for the 1st, 2nd and 3rd, and equal dates
		// give an empty list.
		for (Date datum = datumOd; datum.before(datumDo); datum = DateUtilities.add(datum, Calendar.DAY_OF_MONTH, 1)) {
			dani.add(new KalendarPrometaDescriptor(datum));
		}
		return dani;
	}

	@Override
	public boolean postojiDnevniObracun(Date datum) throws ServiceException {
		return false;
	}

	@Override
	public Long findVrstaNaplateIdBySifra(Kasa kasa, VrstaNaplate vn) throws ServiceException {
		return null;
	}

	@Override
	public Long findCjenikIdBySifra(Kasa kasa, Cjenik cjenik) throws ServiceException {
		return null;
	}

	@Override
	public Long findKonobarIdBySifra(Kasa kasa, Konobar konobar) throws ServiceException {
		return null;
	}

	@Override
	public Proizvod findNestandardniProizvodBySifra(String sifra) throws ServiceException {
		return null;
	}

	@Override
	public Proizvod findStandardniProizvodBySifra(String sifra) throws ServiceException {
		return null;
	}

	@Override
	public Long findPoreznaGrupaIdBySifra(Kasa kasa, PoreznaGrupa pg) throws ServiceException {
		return null;
	}

	@Override
	public Long findMjestoTroskaIdBySifra(Kasa kasa, MjestoTroska mjestoTroska) throws ServiceException {
		return null;
	}

	@Override
	public Long findMjestoTroskaIdBySifra(Kasa kasa, Long id, String mjestoTroskaSifra) throws ServiceException {
		return null;
	}

	@Override
	public Long findPoreznaIsporukaIdBySifra(Kasa kasa, PoreznaIsporuka pi) throws ServiceException {
		return null;
	}

	@Override
	public Long findArtikalId(Kasa kasa, Artikal artikal) throws ServiceException {
		return null;
	}

	@Override
	public int getRecordCount(Collection<Kasa> kase) throws ServiceException {
		checkServiceParameters();

		// Sums six per-kasa sizes. For example, 3 articles, 2 waiters, 1 cost centre, 1 price
		// list, 2 tax groups and 2 payment types give 11.
		int count = 0;

		for (Kasa k : kase) {
			// Every kasa passed in must come from the loaded file. For any other kasa the lookup
			// returns null and size() cannot be called. Price-list articles (artikliCjenika) are
			// not counted.
			count += findArtikliByKasa(k).size();
			count += findKonobariByKasa(k).size();
			count += findMjestaTroskaByKasa(k).size();
			count += findCjeniciByKasa(k).size();
			count += findPorezneGrupeByKasa(k).size();
			// Counts the kasa-level payment types, not the per-price-list pairs.
			count += findVrsteNaplateByKasa(k).size();
		}

		return count;
	}

	@Override
	public int getKonobariCount(Collection<Kasa> kase) throws ServiceException {
		checkServiceParameters();

		int count = 0;

		for (Kasa k : kase) {
			// Same precondition as above: each kasa must have been loaded from the file.
			count += findKonobariByKasa(k).size();
		}

		return count;
	}

	@Override
	public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
		this.applicationContext = applicationContext;
	}

	private void loadDataFromFile(ApplicationContext context) throws ServiceException {
		// A named bean lookup. The bean must exist and be a PosmanagerController, or the lookup or
		// the cast fails.
		PosmanagerController posmanagerController = (PosmanagerController) context.getBean("posmanagerController");
		// Which file is used is decided by the controller. A null result ends the load with a
		// ServiceException that carries no message.
		File file = posmanagerController.loadConfigurationFile();
		if (file == null) {
			throw new ServiceException();
		}
		ListaKasa listaKasa;
		FileInputStream stream = null;
		try {
			// If opening fails, stream stays null and the finally block skips closing it.
			stream = new FileInputStream(file);
			// The reader decodes the file as UTF-8 before Castor builds the ListaKasa tree from
			// it.
			listaKasa = (ListaKasa) ListaKasa
					.unmarshal(new InputStreamReader(stream, "UTF-8"));
			// The order of the puts matters. getMjestaTroska and getPorezneGrupe read
			// artikliCjenika.get(kasa), so artikliCjenika must be filled for this kasa before they
			// run.
			for (hr.taltalix.posexporter.data.Kasa k : listaKasa.getKasa()) {
				Kasa kasa = getKasa(k);
				// The kasa is added before its maps are filled. If a builder throws partway, kase
				// already holds it with some maps missing, until the next reload clears them.
				kase.add(kasa);
				cjenici.put(kasa, getCjenici(k, kasa));
				artikli.put(kasa, getArtikli(k, kasa));
				artikliCjenika.put(kasa, getArtikliCjenika(k, kasa));
				mjestaTroska.put(kasa, getMjestaTroska(kasa));
				porezneGrupe.put(kasa, getPorezneGrupe(kasa));
				konobari.put(kasa, getKonobari(k, kasa));
				vrsteNaplata.put(kasa, getVrsteNaplata(k, kasa));
				cjeniciVrstaNaplata.put(kasa, getCjeniciVrstaNaplata(k, kasa));
			}
		} catch (MarshalException e) {
			// Malformed or invalid XML is reported with the file's absolute path, so the user can
			// tell which file failed.
			throw new ServiceException(BUNDLE.getString("error.neispravniPodaciUDatoteci") + " '"
					+ file.getAbsolutePath() + "'!");
		} catch (ValidationException e) {
			throw new ServiceException(BUNDLE.getString("error.neispravniPodaciUDatoteci") + " '"
					+ file.getAbsolutePath() + "'!");
		} catch (FileNotFoundException e) {
			// The file could not be opened.
			throw new ServiceException(
					BUNDLE.getString("error.datoteka") + " '" + file.getAbsolutePath() + "' " + BUNDLE.getString("error.jeNedostupna"));
		} catch (UnsupportedEncodingException e) {
			throw new ServiceException(BUNDLE.getString("error.datoteka") + " '" + file.getAbsolutePath() + "' " + BUNDLE.getString("error.nijeIspravnogFormata"));
		} finally {
			// Closing happens whether the load succeeded or not. A close failure is only logged,
			// so it neither masks a ServiceException already thrown nor fails a good load.
			if (stream != null) {
				try {
					stream.close();
				} catch (IOException e) {
					logger.warning(e.getMessage());
				}
			}
		}
	}

	// Each payment type of a price list, paired with that price list.
	private Set<CjenikVrstaNaplate> getCjeniciVrstaNaplata(hr.taltalix.posexporter.data.Kasa k,
			Kasa kasa) {
		// Builds one active pair for each payment type listed under each price list.
		Set<CjenikVrstaNaplate> cjeniciVrstaNaplate = new HashSet<CjenikVrstaNaplate>();
		hr.taltalix.posexporter.data.Cjenik[] xmlCjenici = k.getCjenik();
		if (null != xmlCjenici) {
			for (hr.taltalix.posexporter.data.Cjenik xmlCjenik : xmlCjenici) {
				for (hr.taltalix.posexporter.data.VrstaNaplate xmlVrstaNaplate : xmlCjenik.getCjenikVrstaNaplate()) {
					CjenikVrstaNaplate cjenikVrstaNaplate = new CjenikVrstaNaplate();
					cjenikVrstaNaplate.setAktivno(true);
					// Fresh Cjenik and VrstaNaplate instances are built for every pair. They are
					// separate objects from those stored in cjenici and vrsteNaplata.
					cjenikVrstaNaplate.setCjenik(getCjenik(xmlCjenik, kasa));
					cjenikVrstaNaplate.setVrstaNaplate(getVrstaNaplate(xmlVrstaNaplate, kasa));
					cjeniciVrstaNaplate.add(cjenikVrstaNaplate);
				}
			}
		}
		return cjeniciVrstaNaplate;
	}

	private Set<VrstaNaplate> getVrsteNaplata(hr.taltalix.posexporter.data.Kasa k, Kasa kasa) {
		Set<VrstaNaplate> vrsteNaplate = new HashSet<VrstaNaplate>();
		// These are the payment types listed directly on the kasa. The per-price-list ones are
		// read in getCjeniciVrstaNaplata.
		hr.taltalix.posexporter.data.VrstaNaplate[] xmlVrsteNaplate = k.getVrstaNaplate();
		if (null != xmlVrsteNaplate) {
			for (hr.taltalix.posexporter.data.VrstaNaplate xmlVrstaNaplate : xmlVrsteNaplate) {
				vrsteNaplate.add(getVrstaNaplate(xmlVrstaNaplate, kasa));
			}
		}
		return vrsteNaplate;
	}

	private VrstaNaplate getVrstaNaplate(hr.taltalix.posexporter.data.VrstaNaplate xmlVrstaNaplate, Kasa kasa) {
		VrstaNaplate vrstaNaplate = new VrstaNaplate();
		vrstaNaplate.setBrojKopija(xmlVrstaNaplate.getBrojKopija());
		vrstaNaplate.setIrn(new BigDecimal(xmlVrstaNaplate.getIrn()));
		vrstaNaplate.setKasaId(kasa.getId());
		vrstaNaplate.setNaziv(xmlVrstaNaplate.getNaziv());
		vrstaNaplate.setObavezniPodaci(xmlVrstaNaplate.getObavezniPodaci());
		vrstaNaplate.setObr(xmlVrstaNaplate.getObr());
		vrstaNaplate.setSifra(xmlVrstaNaplate.getSifra());
		vrstaNaplate.setSifraZaFiskalizaciju(xmlVrstaNaplate.getSifraZaFiskalizaciju());
		vrstaNaplate.setRedosljed(xmlVrstaNaplate.getRedosljed());
		vrstaNaplate.setZaFiskaliziranje(xmlVrstaNaplate.getZaFiskaliziranje());
		// Every object built from the file is marked active. The file carries no inactive state.
		vrstaNaplate.setAktivno(true);
		return vrstaNaplate;
	}

	private Set<Konobar> getKonobari(hr.taltalix.posexporter.data.Kasa k, Kasa kasa) {
		// Both arguments are required. Each missing one fails with its own bundle message.
		if (null == kasa) {
			throw new IllegalArgumentException(BUNDLE.getString("error.kasaNull"));
		}
		if (null == k) {
			throw new IllegalArgumentException(BUNDLE.getString("error.kasaSerNull"));
		}
		Set<Konobar> konobari = new HashSet<Konobar>();
		Korisnik[] korisnici = k.getKorisnik();
		if (null != korisnici) {
			for (Korisnik korisnik : korisnici) {
				// getKonobar returns null for a null korisnik, which would put a null element into
				// the set.
				konobari.add(getKonobar(korisnik, kasa));
			}
		}
		return konobari;
	}

	private Konobar getKonobar(Korisnik korisnik, Kasa kasa) {
		if (null == kasa) {
			throw new IllegalArgumentException(BUNDLE.getString("error.kasaNull"));
		}
		if (null == korisnik) {
			return null;
		}
		Konobar konobar = new Konobar();
		konobar.setAktivno(true);
		konobar.setIme(korisnik.getIme());
		konobar.setKasaId(kasa.getId());
		konobar.setLozinka(korisnik.getLozinka());
		konobar.setSifra(korisnik.getSifra());
		konobar.setOib(korisnik.getOib());
		return konobar;
	}

	private Set<PoreznaGrupa> getPorezneGrupe(Kasa kasa) {
		Set<PoreznaGrupa> porezneGrupe = new HashSet<PoreznaGrupa>();
		// Collects the tax group of each price-list article. An article without a group adds null,
		// and duplicates merge only if PoreznaGrupa.equals treats them as equal.
		for (ArtikalCjenika ac : artikliCjenika.get(kasa)) {
			porezneGrupe.add(ac.getArtikal().getPoreznaGrupa());
		}
		return porezneGrupe;
	}

	private Set<MjestoTroska> getMjestaTroska(Kasa kasa) {
		Set<MjestoTroska> mjestaTroska = new HashSet<MjestoTroska>();
		// Collects the cost centre of each price-list entry. An entry without one adds null, and
		// each entry carries its own MjestoTroska instance.
		for (ArtikalCjenika ac : artikliCjenika.get(kasa)) {
			mjestaTroska.add(ac.getMjestoTroska());
		}
		return mjestaTroska;
	}

	private Set<ArtikalCjenika> getArtikliCjenika(
			hr.taltalix.posexporter.data.Kasa k, Kasa kasa) {
		Set<ArtikalCjenika> artikliCjenika = new HashSet<ArtikalCjenika>();
		hr.taltalix.posexporter.data.Cjenik[] xmlCjenici = k.getCjenik();
		if (null != xmlCjenici) {
			for (hr.taltalix.posexporter.data.Cjenik xmlCjenik : xmlCjenici) {
				hr.taltalix.posexporter.data.ArtikalCjenika[] xmlArtikliCjenika = xmlCjenik
						.getArtikalCjenika();
				if (null != xmlArtikliCjenika) {
					for (hr.taltalix.posexporter.data.ArtikalCjenika xmlArtikalCjenika : xmlArtikliCjenika) {
						hr.taltalix.posexporter.data.Artikal xmlArtikal = xmlArtikalCjenika
								.getArtikal();
						// Entries without an article are skipped, so only complete entries become
						// ArtikalCjenika.
						if (null != xmlArtikal) {
							ArtikalCjenika artikalCjenika = new ArtikalCjenika();
							artikalCjenika.setAktivno(true);
							// getArtikal is called again here, so the article is a new instance,
							// distinct from the one stored in artikli.
							artikalCjenika.setArtikal(getArtikal(xmlArtikal,
									kasa));
							artikalCjenika.setCijena(new BigDecimal(
									xmlArtikalCjenika.getCijena()));
							// The XML price-list id is the same value getCjenik stores with setId,
							// so this id ties the entry to its Cjenik.
							artikalCjenika.setCjenikId(xmlCjenik.getId());
							// Yields null when the entry has no cost centre.
							artikalCjenika.setMjestoTroska(getMjestoTroska(
									xmlArtikalCjenika.getMjestoTroska(), kasa));
							artikliCjenika.add(artikalCjenika);
						}
					}
				}
			}
		}
		return artikliCjenika;
	}

	private MjestoTroska getMjestoTroska(
			hr.taltalix.posexporter.data.MjestoTroska MjestoTroska, Kasa kasa) {
		if (null == kasa) {
			throw new IllegalArgumentException(BUNDLE.getString("error.kasaNull"));
		}
		// Here the parameter named MjestoTroska is the XML object, not the domain class. It
		// shadows the class name until the new instance below is created.
		if (null == MjestoTroska) {
			return null;
		}
		MjestoTroska m = new MjestoTroska();
		m.setAktivno(true);
		m.setIspisNarudzbe(MjestoTroska.getIspisNarudzbe());
		m.setKasaId(kasa.getId());
		m.setNaziv(MjestoTroska.getNaziv());
		m.setSifra(MjestoTroska.getSifra());
		return m;
	}

	private Cjenik getCjenik(
			hr.taltalix.posexporter.data.Cjenik xmlCjenik, Kasa kasa) {
		if (null == kasa) {
			throw new IllegalArgumentException(BUNDLE.getString("error.kasaNull"));
		}
		if (null == xmlCjenik) {
			return null;
		}
		Cjenik cjenik = new Cjenik();
		// getCjenik is the only builder in this class that copies an id. The others set only
		// kasaId from the owning kasa.
		cjenik.setId(xmlCjenik.getId());
		cjenik.setAktivno(true);
		cjenik.setKasaId(kasa.getId());
		cjenik.setNaziv(xmlCjenik.getNaziv());
		cjenik.setSifra(xmlCjenik.getSifra());
		return cjenik;
	}

	private Set<Artikal> getArtikli(hr.taltalix.posexporter.data.Kasa k, Kasa kasa) {
		Set<Artikal> artikli = new HashSet<Artikal>();
		hr.taltalix.posexporter.data.Cjenik[] xmlCjenici = k.getCjenik();
		if (null != xmlCjenici) {
			for (hr.taltalix.posexporter.data.Cjenik xmlCjenik : xmlCjenici) {
				hr.taltalix.posexporter.data.ArtikalCjenika[] xmlArtikliCjenika = xmlCjenik
						.getArtikalCjenika();
				if (null != xmlArtikliCjenika) {
					for (hr.taltalix.posexporter.data.ArtikalCjenika xmlArtikalCjenika : xmlArtikliCjenika) {
						hr.taltalix.posexporter.data.Artikal xmlArtikal = xmlArtikalCjenika
								.getArtikal();
						if (null != xmlArtikal) {
							// One Artikal is built per price-list entry, so an article listed in
							// two price lists is built twice. The set merges the two only if
							// Artikal.equals says they are equal.
							artikli.add(getArtikal(xmlArtikal, kasa));
						}
					}
				}
			}
		}
		return artikli;
	}

	private Artikal getArtikal(hr.taltalix.posexporter.data.Artikal xmlArtikal,
			Kasa kasa) {
		if (null == kasa) {
			throw new IllegalArgumentException(BUNDLE.getString("error.kasaNull"));
		}
		if (null == xmlArtikal) {
			return null;
		}
		Artikal artikal = new Artikal();
		artikal.setIdKalkulacije(xmlArtikal.getIdKalkulacije());
		artikal.setBarCode(xmlArtikal.getBarcode());
		artikal.setIzmjenjivaCijena(xmlArtikal.getIzmjenjivaCijena());
		artikal.setKasaId(kasa.getId());
		artikal.setNaziv(xmlArtikal.getNaziv());
		artikal.setKraciNaziv(xmlArtikal.getKraciNaziv());
		// Each article gets its own PoreznaGrupa instance, or null if the XML article has none.
		artikal.setPoreznaGrupa(getPoreznaGrupa(xmlArtikal, kasa));
		artikal.setPostotakRacuna(xmlArtikal.getPostotakRacuna());
		artikal.setSifra(xmlArtikal.getSifra());
		// The return fee is converted to BigDecimal, like the price and the tax rates.
		artikal.setPovratnaNaknada(new BigDecimal(xmlArtikal
				.getPovratnaNaknada()));
		return artikal;
	}

	private PoreznaGrupa getPoreznaGrupa(
			hr.taltalix.posexporter.data.Artikal xmlArtikal, Kasa kasa) {
		// Unlike the other builders, a null source article is rejected here rather than mapped to
		// null.
		if (null == xmlArtikal) {
			throw new IllegalArgumentException(BUNDLE.getString("error.artikalNull"));
		}
		hr.taltalix.posexporter.data.PoreznaGrupa xmlPoreznaGrupa = xmlArtikal
				.getPoreznaGrupa();
		if (null == xmlPoreznaGrupa) {
			return null;
		}
		PoreznaGrupa poreznaGrupa = new PoreznaGrupa();
		poreznaGrupa.setAktivno(true);
		poreznaGrupa.setKasaId(kasa.getId());
		poreznaGrupa.setNaziv(xmlPoreznaGrupa.getNaziv());
		// Both tax rates are converted to BigDecimal from the XML values.
		poreznaGrupa.setPdv(new BigDecimal(xmlPoreznaGrupa.getPdv()));
		poreznaGrupa.setPpot(new BigDecimal(xmlPoreznaGrupa.getPpot()));
		poreznaGrupa.setSifra(xmlPoreznaGrupa.getSifra());
		return poreznaGrupa;
	}

	private Set<Cjenik> getCjenici(hr.taltalix.posexporter.data.Kasa k, Kasa kasa) {
		Set<Cjenik> cjenici = new HashSet<Cjenik>();
		hr.taltalix.posexporter.data.Cjenik[] xmlCjenici = k.getCjenik();
		if (null != xmlCjenici) {
			for (hr.taltalix.posexporter.data.Cjenik xmlCjenik : xmlCjenici) {
				// getCjenik returns null for a null XML price list, so such an entry becomes a
				// null element.
				cjenici.add(getCjenik(xmlCjenik, kasa));
			}
		}
		return cjenici;
	}

	private Kasa getKasa(hr.taltalix.posexporter.data.Kasa k) {
		Kasa kasa = new Kasa();
		kasa.setAktivno(true);
		kasa.setAutomatskeNarudzbe(k.getAutomatskeNarudzbe());
		// The XML kasa must carry a datum. toDate turns the Castor date into a java.util.Date.
		kasa.setDatum(k.getDatum().toDate());
		kasa.setDefaultCjenikSifra(k.getDefaultCjenikSifra());
		kasa.setDefaultSmjestajniObjekt(k.getDefaultSmjestajniObjekt());
		kasa.setDefaultVrstaNaplateSifra(k.getDefaultVrstaNaplateSifra());
		kasa.setDomacaValuta(k.getDomacaValuta());
		kasa.setDozvoljenUnos(k.getDozvoljenUnos());
		kasa.setGodina(k.getGodina());
		// Left null when the XML kasa has no group.
		kasa.setGrupaKasa(getGrupaKasa(k));
		kasa.setKorekcijaTecaja(new BigDecimal(k.getKorekcijaTecaja()));
		kasa.setMaxBrojIspisaRacuna(k.getMaxBrojIspisaRacuna());
		kasa.setPrijenosOtvorenih(k.getPrijenosOtvorenih());
		kasa.setObavezanUnosBrojaGostiju(k.getObavezanUnosBrojaGostiju());
		kasa.setObavezanUnosBrojaStola(k.getObavezanUnosBrojaStola());
		kasa.setPrikazOsnoviceNaRacunu(k.getPrikazOsnoviceNaRacunu());
		kasa.setIspisGrupeStavaka(k.getIspisGrupeStavaka());
		kasa.setObavezanUnosStornoNapomene(k.getObavezanUnosStornoNapomene());
		kasa.setInternaKasa(k.getInternaKasa());
		kasa.setRadOtvorenimRacunima(k.getRadOtvorenimRacunima());
		kasa.setViseKorisnikaPoStolu(k.getViseKorisnikaPoStolu());
		kasa.setNaziv(k.getNaziv());
		kasa.setPrijavaPriNaplati(k.getPrijavaPriNaplati());
		kasa.setPrikazProtuvrijednosti(k.getPrikazProtuvrijednosti());
		// The half-built kasa is passed in so that the print parameters can point back to it. This
		// is the same object that is still being filled here.
		kasa.setPrintParametri(getPrintParametri(k, kasa));
		kasa.setSifra(k.getSifra());
		kasa.setTecaj(new BigDecimal(k.getTecaj()));
		kasa.setValuta(k.getValuta());
		kasa.setBrojIspisaKorekcija(k.getBrojIspisaKorekcija());
		kasa.setIzvozPriZatvaranju(k.getIzvozPriZatvaranju());
		kasa.setOznakaPoslovnogProstora(k.getOznakaPoslovnogProstora());
		kasa.setOibObveznika(k.getOibObveznika());
		kasa.setUSustavuPdv(k.getUSustavuPdv());
		kasa.setFiskalizacijaEnabled(k.getFiskalizacijaEnabled());
		return kasa;
	}

	private PrintParametri getPrintParametri(
			hr.taltalix.posexporter.data.Kasa k, Kasa kasa) {
		PrintParametri printParametri = null;
		hr.taltalix.posexporter.data.PrintParametri xmlPrintParametri = k
				.getPrintParametri();
		// A kasa without print parameters gets null, not an empty PrintParametri.
		if (xmlPrintParametri == null) {
			return null;
		}
		printParametri = new PrintParametri();
		printParametri.setKasa(kasa);
		printParametri.setRacunFooter(xmlPrintParametri.getRacunFooter());
		printParametri.setRacunHeader(xmlPrintParametri.getRacunHeader());
		return printParametri;
	}

	private GrupaKasa getGrupaKasa(hr.taltalix.posexporter.data.Kasa k) {
		GrupaKasa grupaKasa = null;
		hr.taltalix.posexporter.data.GrupaKasa xmlGrupaKasa = k.getGrupaKasa();
		// A kasa without a group in the XML gets null.
		if (xmlGrupaKasa == null) {
			return null;
		}
		grupaKasa = new GrupaKasa();
		grupaKasa.setNaziv(xmlGrupaKasa.getNaziv());
		grupaKasa.setSifra(xmlGrupaKasa.getSifra());
		return grupaKasa;
	}

	/**
	 * The file is loaded on the first finder call unless loadDataSource has loaded it. The flag is
	 * set only after loadDataFromFile returns, so a failed load is retried on the next call.
	 */
	private void checkServiceParameters() throws ServiceException {
		if (!parametersLoaded) {
			// Runs the same clear-and-load as an explicit call, and any ServiceException from it
			// reaches the finder's caller.
			loadDataSource(false, null);
		}
	}
}
