/*
 * Serves kase and, per kasa, konobari, cjenici, vrste naplate, mjesta troska, porezne grupe and
 * artikli from in-memory sets and maps rather than queries, and is marked deprecated. The lookups
 * that call checkServiceParameters first trigger loadDataSource, which runs loadDataFromFile. That
 * method always throws a RuntimeException, so parametersLoaded never turns true and each such
 * lookup ends in that exception. Most other finder methods return null, false or 0 without
 * touching any state, and findPrometIzvezenRange builds its list from the dates alone.
 */
package hr.taltalix.pos.data.persistence;

import hr.taltalix.common.utilities.DateUtilities;
import hr.taltalix.pos.data.Artikal;
import hr.taltalix.pos.data.ArtikalCjenika;
import hr.taltalix.pos.data.Cjenik;
import hr.taltalix.pos.data.CjenikVrstaNaplate;
import hr.taltalix.pos.data.GrupaArtikala;
import hr.taltalix.pos.data.KalendarPrometaDescriptor;
import hr.taltalix.pos.data.Kasa;
import hr.taltalix.pos.data.Konobar;
import hr.taltalix.pos.data.MaticniPodaciFinder;
import hr.taltalix.pos.data.MjestoTroska;
import hr.taltalix.pos.data.PoreznaGrupa;
import hr.taltalix.pos.data.PoreznaIsporuka;
import hr.taltalix.pos.data.PoreznaIsporukaDogadjaja;
import hr.taltalix.pos.data.PorezniDogadjaj;
import hr.taltalix.pos.data.Proizvod;
import hr.taltalix.pos.data.ServiceException;
import hr.taltalix.pos.data.VrstaNaplate;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;

import javax.swing.JFrame;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

@Deprecated
public class MaticniPodaciFileFinderImpl extends HibernateDaoSupport implements
		MaticniPodaciFinder, ApplicationContextAware {

	static final Logger logger = Logger
			.getLogger(MaticniPodaciFileFinderImpl.class.getName());

	/**
	 * Each map is keyed by Kasa, so lookups depend on Kasa's equals and hashCode; get returns null
	 * for a kasa with no entry, and the finders pass that null straight to the caller.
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

	private ApplicationContext applicationContext;
	/**
	 * Set true only if loadDataFromFile returns without throwing; checkServiceParameters retries
	 * loading while it is false.
	 */
	private boolean parametersLoaded = false;

	/**
	 * Both arguments are ignored; the context stored by setApplicationContext is what gets passed
	 * on, so it must be set before this runs.
	 */
	public void loadDataSource(boolean demo, JFrame parentFrame)
			throws ServiceException {
		loadDataFromFile(this.applicationContext);
		this.parametersLoaded = true;
	}

	public BigDecimal findSumaSvihRacunaZaDatum(Kasa kasa, Date datum)
			throws ServiceException {
		return null;
	}

	public BigDecimal findBrojRacunaZaDatum(Kasa kasa, Date datum)
			throws ServiceException {
		return null;
	}


	public Collection<Kasa> findKaseAll() throws ServiceException {
		checkServiceParameters();
		return this.kase;
	}

	public int countKaseAll() throws ServiceException {
		checkServiceParameters();
		return this.kase.size();
	}

	public Collection<Konobar> findKonobariByKasa(Kasa kasa)
			throws ServiceException {
		checkServiceParameters();
		return this.konobari.get(kasa);
	}

	public Collection<Cjenik> findCjeniciByKasa(Kasa kasa)
			throws ServiceException {
		checkServiceParameters();
		return this.cjenici.get(kasa);
	}


	/**
	 * Unlike the other per-kasa finders, this returns null without calling checkServiceParameters,
	 * so it never throws.
	 */
	@Override
	public List<CjenikVrstaNaplate> findCjeniciVrstaNaplateByKasa(Kasa kasa) throws ServiceException {
		return null;
	}

	public Collection<VrstaNaplate> findVrsteNaplateByKasaCjenik(Kasa kasa,
			Cjenik cjenik) throws ServiceException {
		checkServiceParameters();
		Set<VrstaNaplate> ret = new HashSet<VrstaNaplate>();
		// A kasa absent from cjeniciVrstaNaplata yields null here and a NullPointerException, as
		// does a null cjenik at the equals call below; collecting into a HashSet drops duplicate
		// vrste naplate reached through several entries.
		for (CjenikVrstaNaplate cvn : this.cjeniciVrstaNaplata.get(kasa)) {
			if (cjenik.equals(cvn.getCjenik())) {
				ret.add(cvn.getVrstaNaplate());
			}
		}
		return ret;
	}

	/**
	 * Skips checkServiceParameters and is reached only through getRecordCount, which has already
	 * run the check.
	 */
	private Collection<VrstaNaplate> findVrsteNaplateByKasa(Kasa kasa)
			throws ServiceException {
		return this.vrsteNaplata.get(kasa);
	}


	public Collection<MjestoTroska> findMjestaTroskaByKasa(Kasa kasa)
			throws ServiceException {
		checkServiceParameters();
		return this.mjestaTroska.get(kasa);
	}

	public Collection<PoreznaGrupa> findPorezneGrupeByKasa(Kasa kasa)
			throws ServiceException {
		checkServiceParameters();
		return this.porezneGrupe.get(kasa);
	}

	public Collection<Artikal> findArtikliByKasa(Kasa kasa)
			throws ServiceException {
		checkServiceParameters();
		return this.artikli.get(kasa);
	}

	public Collection<GrupaArtikala> findGrupeArtikalaByKasa(Kasa kasa)
			throws ServiceException {
		return null;
	}

	/**
	 * Overload resolution picks this version whenever the argument's static type is Set, so such
	 * callers get 0 instead of the summed counts of the Collection overload.
	 */
	public int getRecordCount(Set<Kasa> kasaToReport) throws ServiceException {
		return 0;
	}

	public GrupaArtikala findGrupeArtikalaByKasaId(Kasa kasa, Long parentId)
			throws ServiceException {
		return null;
	}

	public Collection<ArtikalCjenika> findArtikliCjenikaByKasa(Kasa kasa)
			throws ServiceException {
		checkServiceParameters();
		return this.artikliCjenika.get(kasa);
	}

	public Collection<PorezniDogadjaj> findPorezniDogadjajiByKasa(Kasa kasa)
			throws ServiceException {
		return null;
	}

	public Long findMjestoTroskaIdBySifra(Kasa kasa, Long grupaId, String sifra)
			throws ServiceException {
		return null;
	}

	public Collection<PoreznaIsporuka> findPorezneIsporukeByKasa(Kasa kasa)
			throws ServiceException {
		return null;
	}

	public Collection<PoreznaIsporukaDogadjaja> findPorezneIsporukeDogadjajaByKasa(
			Kasa kasa) throws ServiceException {
		return null;
	}

	public boolean findPrometIzvezen(Kasa kasa, Date datum)
			throws ServiceException {
		return false;
	}

	/**
	 * Like findPrometIzvezen: no day has exported turnover.
	 */
	public List<KalendarPrometaDescriptor> findPrometIzvezenRange(Kasa kasa, Date datumOd, Date datumDo)
			throws ServiceException {
		// One descriptor per day from datumOd inclusive to datumDo exclusive: a start and an end
		// three days later give three entries, while equal dates or an end before the start give
		// an empty list. No checkServiceParameters call is made here.
		List<KalendarPrometaDescriptor> dani = new ArrayList<KalendarPrometaDescriptor>();
		for (Date datum = datumOd; datum.before(datumDo); datum = DateUtilities.add(datum, Calendar.DAY_OF_MONTH, 1)) {
			dani.add(new KalendarPrometaDescriptor(datum));
		}
		return dani;
	}

	public boolean postojiDnevniObracun(Date datum) throws ServiceException {
		return false;
	}

	public Long findVrstaNaplateIdBySifra(Kasa kasa, VrstaNaplate vn)
			throws ServiceException {
		return null;
	}

	public Long findCjenikIdBySifra(Kasa kasa, Cjenik cjenik)
			throws ServiceException {
		return null;
	}

	public Long findKonobarIdBySifra(Kasa kasa, Konobar konobar)
			throws ServiceException {
		return null;
	}

	public Proizvod findNestandardniProizvodBySifra(String sifra)
			throws ServiceException {
		return null;
	}

	public Proizvod findStandardniProizvodBySifra(String sifra)
			throws ServiceException {
		return null;
	}

	public Long findPoreznaGrupaIdBySifra(Kasa kasa, PoreznaGrupa grupa)
			throws ServiceException {
		return null;
	}

	public Long findMjestoTroskaIdBySifra(Kasa kasa, MjestoTroska mt)
			throws ServiceException {
		return null;
	}

	public Long findPoreznaIsporukaIdBySifra(Kasa kasa,
			PoreznaIsporuka isporuka) throws ServiceException {
		return null;
	}

	public Long findArtikalId(Kasa kasa, Artikal artikal)
			throws ServiceException {
		return null;
	}

	public int getRecordCount(Collection<Kasa> kasaToReport)
			throws ServiceException {
		checkServiceParameters();
		int result = 0;
		for (Kasa kasa : kasaToReport) {
			// Sums the sizes of six per-kasa collections for each kasa; a kasa listed twice is
			// counted twice, and a kasa missing from any map makes size throw
			// NullPointerException.
			result += this.findArtikliByKasa(kasa).size()
					+ this.findKonobariByKasa(kasa).size()
					+ this.findMjestaTroskaByKasa(kasa).size()
					+ this.findCjeniciByKasa(kasa).size()
					+ this.findPorezneGrupeByKasa(kasa).size()
					+ this.findVrsteNaplateByKasa(kasa).size();
		}
		return result;
	}

	/**
	 * A kasa listed twice is counted twice; the parameter hides the kase field, so only the given
	 * collection is read.
	 */
	public int getKonobariCount(Collection<Kasa> kase) throws ServiceException {
		checkServiceParameters();
		int result = 0;
		for (Kasa kasa : kase) {
			result += this.findKonobariByKasa(kasa).size();
		}
		return result;
	}

	/**
	 * Spring calls this when the bean is created; it supplies the context that loadDataSource
	 * later passes to loadDataFromFile.
	 */
	public void setApplicationContext(ApplicationContext applicationContext)
			throws BeansException {
		this.applicationContext = applicationContext;
	}

	private void loadDataFromFile(ApplicationContext appContext)
			throws ServiceException {
		// Thrown unconditionally, so any call path through checkServiceParameters or
		// loadDataSource ends here.
		throw new RuntimeException("Ne Koristiti!!!");
	}

	/**
	 * Lazy-loading guard at the start of the per-kasa finders; since loading throws, it rethrows
	 * on every call rather than keeping a result.
	 */
	private void checkServiceParameters() throws ServiceException {
		if (!this.parametersLoaded) {
			this.loadDataSource(false, null);
		}
	}

}
