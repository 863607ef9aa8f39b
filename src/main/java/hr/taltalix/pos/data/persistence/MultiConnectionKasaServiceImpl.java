/*
 * Spreads KasaService calls across several connections, each reached through a Spring context that
 * applicationContextProvider returns for a string key, by fetching that context's
 * "kasaDataService" bean. Finders either merge the results of every key in the order getKeys
 * yields them, or return the first non-null hit. Found objects are tagged with the key of the
 * connection they came from. Per-kasa writes, counters and lookups then read that tag back to
 * reach the same single connection. A Kasa must therefore come from one of the finders, or have
 * its key set by the caller, before it is passed to those methods.
 */
package hr.taltalix.pos.data.persistence;

import hr.taltalix.common.ApplicationContextProvider;
import hr.taltalix.pos.data.BaseGrupaStavaka;
import hr.taltalix.pos.data.GrupaKasa;
import hr.taltalix.pos.data.GrupaStavaka;
import hr.taltalix.pos.data.Kasa;
import hr.taltalix.pos.data.KasaService;
import hr.taltalix.pos.data.KeyboardItem;
import hr.taltalix.pos.data.Komentar;
import hr.taltalix.pos.data.MenuItem;
import hr.taltalix.pos.data.MenuSloj;
import hr.taltalix.pos.data.Napomena;
import hr.taltalix.pos.data.Poruka;
import hr.taltalix.pos.data.ScancodeAkcija;
import hr.taltalix.pos.data.ServiceException;
import hr.taltalix.pos.data.Tekst;

import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.springframework.dao.DataAccessException;

public class MultiConnectionKasaServiceImpl implements KasaService {

	/**
	 * Holds one context per connection key; getKeys gives the iteration order and
	 * get(key).getBean("kasaDataService") gives that connection's delegate. It is filled only by
	 * the setter at the bottom, so it must be injected before any method that uses it runs.
	 */
	private ApplicationContextProvider applicationContextProvider;
	
	@Override
	public Kasa findById(Long id) throws ServiceException {
		return null;
	}

	@Override
	public Long findGasId(Long id) throws ServiceException {
		return null;
	}

	@Override
	public Integer sljedeciBrojRacuna(Long id) throws ServiceException {
		return null;
	}

	@Override
	public Integer sljedeciBrojNarudzbe(Long id) throws ServiceException {
		return null;
	}

	@Override
	public void save(Tekst tekst) {
		
	}

	@Override
	public Collection<Komentar> findKomentari(Kasa kasa) throws ServiceException {
		return null;
	}

	@Override
	public Komentar findKomentar(Kasa kasa, String code)
			throws ServiceException {
		return null;
	}

	@Override
	public Collection<Napomena> findNapomene(Kasa kasa)
			throws ServiceException {
		return null;
	}

	@Override
	public Napomena findNapomena(Long kasaId, String sifra)
			throws ServiceException {
		return null;
	}

	@Override
	public boolean findIsDozvoljenUnos(Kasa kasa) throws ServiceException {
		return false;
	}

	@Override
	public String findStanjeBlagajne(Kasa kasa, Date now)
			throws ServiceException {
		return null;
	}

	@Override
	public Collection<MenuSloj> findSlojevi(Kasa kasa)
			throws ServiceException {
		return null;
	}

	@Override
	public Collection<? extends MenuSloj> findNestalniSlojevi(Kasa kasa)
			throws ServiceException {
		return null;
	}

	@Override
	public MenuSloj findMenuSloj(Long id) throws ServiceException {
		return null;
	}

	@Override
	public MenuSloj findMenuSloj(Kasa kasa, String code)
			throws ServiceException {
		return null;
	}

	@Override
	public MenuSloj findFirstMenuSloj(Kasa kasa) throws ServiceException {
		return null;
	}

	@Override
	public void deleteMenuSlojevi(Kasa kasa) throws ServiceException {
		
	}

	@Override
	public void deleteScancodeAkcija(Kasa kasa) throws ServiceException {
		
	}

	@Override
	public KeyboardItem findKeyboardItem(Kasa kasa, String sifra)
			throws ServiceException {
		return null;
	}

	@Override
	public void save(KeyboardItem keyboardItem) throws ServiceException {
		
	}

	@Override
	public GrupaStavaka findGrupaStavaka(Kasa kasa, String code) throws ServiceException {
		return null;
	}

	@Override
	public Collection<? extends Poruka> findPoruke(Kasa kasa)
			throws ServiceException {
		return null;
	}

	@Override
	public Poruka findPoruka(Kasa kasa, String sifra) {
		return null;
	}

	@Override
	public int countAktivne() throws ServiceException {
		return 0;
	}

	/**
	 * Vraca listu kasa iz svih konekcija.
	 * 
	 * @see hr.taltalix.pos.data.KasaService#findAll()
	 */
	@Override
	public List<Kasa> findAll() throws DataAccessException {
		// Results are concatenated in key order without removing duplicates, so a kasa stored in
		// two connections appears twice. With keys A and B returning 2 and 3 kase, the list has 5
		// entries and the first 2 carry key A.
		LinkedList<Kasa> kase = new LinkedList<Kasa>();
		for (String key: applicationContextProvider.getKeys()) {
			List<Kasa> k = ((KasaService) applicationContextProvider.get(key).getBean("kasaDataService")).findAll();
			// Tagging marks each kasa with the connection it was read from, so later save, count
			// and counter calls on it reach that same connection.
			setConnectionKey(k, key);			
			kase.addAll(k);
		}
		return kase;
	}

	/**
	 * Elements that are null are skipped by the single-object overload, but a null collection
	 * fails at the loop itself.
	 */
	private void setConnectionKey(Collection<Kasa> l, String key) {
		for (Kasa k : l)
			setConnectionKey(k, key);			
	}

	private void setGrupaKasaConnectionKey(Collection<GrupaKasa> l, String key) {
		for (GrupaKasa gk: l) 
			setConnectionKey(gk, key);
	}

	private void setGrupaStavakaConnectionKey(Collection<GrupaStavaka> l, String key) {
		for (GrupaStavaka gs: l) 
			setConnectionKey(gs, key);
	}

	private void setConnectionKey(GrupaStavaka gs, String key) {
		throw new IllegalStateException("Unimplemented!");
	}

	/**
	 * The null check is needed because a kasa may have no group, and the Kasa overload passes its
	 * group here without checking.
	 */
	private void setConnectionKey(GrupaKasa k, String key) {
		if (null != k)
			k.setConnectionKey(key);
	}

	/**
	 * Postavlja kljuc konekcije na kasu i na njezinu grupu kasa.
	 */
	private void setConnectionKey(Kasa k, String key) {
		// The kasa's group gets the same key as the kasa, so a later save(GrupaKasa) on that group
		// is routed to the kasa's connection.
		if (null != k) {
			k.setConnectionKey(key);
			setConnectionKey(k.getGrupaKasa(), key);
		}
	}

	/**
	 * @see hr.taltalix.pos.data.KasaService#find(hr.taltalix.pos.data.Kasa)
	 */
	@Override
	public Kasa find(Kasa kasa) throws DataAccessException {
		// Uses first-hit lookup: connections are asked in key order and the loop stops at the
		// first non-null result, so later connections are never asked. It returns null only when
		// no connection finds a match, or when there are no keys.
		for (String key : applicationContextProvider.getKeys()) {

			Kasa k = ((KasaService) applicationContextProvider.get(key).getBean("kasaDataService")).find(kasa);
			if (null != k) {
				setConnectionKey(k, key);
				return k;
			}
		}
		return null;
	}

	/**
	 * @see hr.taltalix.pos.data.KasaService#find(java.util.Collection)
	 */
	@Override
	public Collection<Kasa> find(Collection<Kasa> kase)
			throws DataAccessException {
		// The whole input collection is sent to every connection, and each returns only the kase
		// it holds; the answers are concatenated in key order.
		LinkedList<Kasa> k1 = new LinkedList<Kasa>();
		for (String key: applicationContextProvider.getKeys()) {
			Collection<Kasa> k = ((KasaService) applicationContextProvider.get(key).getBean("kasaDataService")).find(kase);
			setConnectionKey(k, key);			
			k1.addAll(k);
		}
		return k1;
	}

	/**
	 * @see hr.taltalix.pos.data.KasaService#findIzGrupa(java.util.Collection)
	 */
	@Override
	public Collection<Kasa> findIzGrupa(Collection<GrupaKasa> kase) {
		LinkedList<Kasa> k1 = new LinkedList<Kasa>();
		for (String key: applicationContextProvider.getKeys()) {
			Collection<Kasa> k = ((KasaService) applicationContextProvider.get(key).getBean("kasaDataService")).findIzGrupa(kase);
			setConnectionKey(k, key);			
			k1.addAll(k);
		}
		return k1;
	}

	/**
	 * @see hr.taltalix.pos.data.KasaService#findBySifra(java.lang.String)
	 */
	@Override
	public Kasa findBySifra(String sifra) throws DataAccessException {
		// If the same sifra exists in several connections, the kasa from the first key in getKeys
		// order is returned and tagged with that key.
		for (String key: applicationContextProvider.getKeys()) {
			Kasa k = ((KasaService) applicationContextProvider.get(key).getBean("kasaDataService")).findBySifra(sifra); 
			if (null != k) {
				setConnectionKey(k, key);			
				return k;
			}			
		}
		return null;
	}

	/**
	 * @see hr.taltalix.pos.data.KasaService#findAktivnaBySifra(java.lang.String)
	 */
	@Override
	public Kasa findAktivnaBySifra(String sifra) throws ServiceException {
		// This uses the same first-hit order as findBySifra, but asks each delegate for an active
		// kasa, so an inactive match in an earlier connection does not stop the search.
		for (String key: applicationContextProvider.getKeys()) {
			Kasa k = ((KasaService) applicationContextProvider.get(key).getBean("kasaDataService")).findAktivnaBySifra(sifra); 
			if (null != k) {
				setConnectionKey(k, key);			
				return k;
			}			
		}
		return null;
	}

	/**
	 * @see hr.taltalix.pos.data.KasaService#findAktivne()
	 */
	@Override
	public Collection<Kasa> findAktivne() throws DataAccessException {
			// Active kase from all connections are merged in key order, and each one is tagged
			// with the key of its connection.
			LinkedList<Kasa> kase = new LinkedList<Kasa>();
		for (String key: applicationContextProvider.getKeys()) {
			Collection<Kasa> k = ((KasaService) applicationContextProvider.get(key).getBean("kasaDataService")).findAktivne();
			setConnectionKey(k, key);			
			kase.addAll(k);
		}
		return kase;
	}

	/**
	 * @see hr.taltalix.pos.data.KasaService#findAktivneBezGrupe()
	 */
	@Override
	public Collection<Kasa> findAktivneBezGrupe() {
		LinkedList<Kasa> kase = new LinkedList<Kasa>();
		for (String key: applicationContextProvider.getKeys()) {
			Collection<Kasa> k = ((KasaService) applicationContextProvider.get(key).getBean("kasaDataService")).findAktivneBezGrupe();
			setConnectionKey(k, key);			
			kase.addAll(k);
		}
		return kase;
	}

	/**
	 * @see hr.taltalix.pos.data.KasaService#findAktivne(hr.taltalix.pos.data.GrupaKasa)
	 */
	@Override
	public Collection<Kasa> findAktivne(GrupaKasa grupaKasa) {
		LinkedList<Kasa> kase = new LinkedList<Kasa>();
		for (String key: applicationContextProvider.getKeys()) {
			Collection<Kasa> k = ((KasaService) applicationContextProvider.get(key).getBean("kasaDataService")).findAktivne(grupaKasa);
			setConnectionKey(k, key);			
			kase.addAll(k);
		}
		return kase;
	}

	@Override
	public Collection<Kasa> findAktivne(Collection<GrupaKasa> grupaKasa) {
		LinkedList<Kasa> kase = new LinkedList<Kasa>();
		for (String key: applicationContextProvider.getKeys()) {
			Collection<Kasa> k = ((KasaService) applicationContextProvider.get(key).getBean("kasaDataService")).findAktivne(grupaKasa);
			setConnectionKey(k, key);			
			kase.addAll(k);
		}
		return kase;
	}

	/**
	 * @see hr.taltalix.pos.data.KasaService#grupaKasaExists(java.lang.String)
	 */
	@Override
	public boolean grupaKasaExists(String sifra) throws DataAccessException {
		// Returns true as soon as any connection reports the group. It returns false only after
		// every key has answered no, or when there are no keys at all.
		for (String key: applicationContextProvider.getKeys()) {
			if (((KasaService) applicationContextProvider.get(key).getBean("kasaDataService")).grupaKasaExists(sifra)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * @see hr.taltalix.pos.data.KasaService#findGrupe()
	 */
	@Override
	public Collection<GrupaKasa> findGrupe() throws DataAccessException {
		// Groups are tagged directly, so a group read here can be passed to save(GrupaKasa) or
		// delete(Set) without first going through a kasa.
		LinkedList<GrupaKasa> l = new LinkedList<GrupaKasa>();
		for (String key: applicationContextProvider.getKeys()) {
			Collection<GrupaKasa> g = ((KasaService) applicationContextProvider.get(key).getBean("kasaDataService")).findGrupe();
			setGrupaKasaConnectionKey(g, key);			
			l.addAll(g);
		}
		return l;
	}

	/**
	 * @see hr.taltalix.pos.data.KasaService#save(hr.taltalix.pos.data.Kasa)
	 */
	@Override
	public void save(Kasa kasa) throws DataAccessException {
		// Writes go only to the connection named by the kasa's key. A missing key raises
		// IllegalArgumentException before any delegate is called, so a newly built kasa needs its
		// key set first.
		String key = kasa.getConnectionKey();
		if (null == key)
			throw new IllegalArgumentException("Illegal key.");
		((KasaService) applicationContextProvider.get(key).getBean("kasaDataService")).save(kasa);		
	}

	@Override
	public void delete(Kasa kasa) throws ServiceException {
		
	}

	@Override
	public void flush() throws ServiceException {
		
	}

	@Override
	public void clear() throws ServiceException {
		
	}

	/**
	 * @see hr.taltalix.pos.data.KasaService#saveCopy(hr.taltalix.pos.data.Kasa)
	 */
	@Override
	public Kasa saveCopy(Kasa kasa) throws DataAccessException {
		// The delegate's result is tagged with the same key as the source, so the copy can be
		// routed back to the connection it was stored in.
		String key = kasa.getConnectionKey();
		if (null == key)
			throw new IllegalArgumentException("Illegal key.");
		Kasa k = ((KasaService) applicationContextProvider.get(key).getBean("kasaDataService")).saveCopy(kasa);
		setConnectionKey(k,  key);
		return k;
	}

	/**
	 * @see hr.taltalix.pos.data.KasaService#countRacuni(hr.taltalix.pos.data.Kasa)
	 */
	@Override
	public int countRacuni(Kasa kasa) throws DataAccessException {
		// Counting is done on the kasa's own connection only, because receipts are read from the
		// database that holds that kasa.
		String key = kasa.getConnectionKey();
		if (null == key)
			throw new IllegalArgumentException("Illegal key.");
		return ((KasaService) applicationContextProvider.get(key).getBean("kasaDataService")).countRacuni(kasa);
	}

	/**
	 * @see hr.taltalix.pos.data.KasaService#countOtvoreniRacuni(hr.taltalix.pos.data.Kasa)
	 */
	@Override
	public int countOtvoreniRacuni(Kasa kasa) throws DataAccessException {
		String key = kasa.getConnectionKey();
		if (null == key)
			throw new IllegalArgumentException("Illegal key.");
		return ((KasaService) applicationContextProvider.get(key).getBean("kasaDataService")).countOtvoreniRacuni(kasa);
	}

	@Override
	public int countOtvoreniRacuni(Collection<Kasa> kase)
			throws DataAccessException {
		// Each kasa is routed on its own, so the collection may mix connections: 2 open receipts
		// in A plus 3 in B gives 5. If any kasa has no key, IllegalArgumentException aborts the
		// sum and nothing is returned.
		int otvoreniRacuni = 0;
		for (Kasa k : kase)
			otvoreniRacuni += countOtvoreniRacuni(k);
		return otvoreniRacuni;
	}
	
	/**
	 * @see hr.taltalix.pos.data.KasaService#countZatvoreniRacuni(hr.taltalix.pos.data.Kasa, int)
	 */
	@Override
	public int countZatvoreniRacuni(Kasa kasa, int status) {
		// The status argument is passed to the delegate unchanged; this class does not check or
		// interpret it.
		String key = kasa.getConnectionKey();
		if (null == key)
			throw new IllegalArgumentException("Illegal key.");
		return ((KasaService) applicationContextProvider.get(key).getBean("kasaDataService")).countZatvoreniRacuni(kasa, status);
	}

	/**
	 * @see hr.taltalix.pos.data.KasaService#save(java.util.Collection)
	 */
	@Override
	public void save(Collection<Kasa> kase) throws DataAccessException {
		// Saves run one by one through save(Kasa). If a later kasa has no key, the earlier ones
		// have already been handed to their delegates, and this loop does nothing to undo them.
		for (Kasa k: kase)
			save(k);
	}

	/**
	 * @see hr.taltalix.pos.data.KasaService#save(hr.taltalix.pos.data.GrupaKasa)
	 */
	@Override
	public GrupaKasa save(GrupaKasa grupa) throws DataAccessException {
		// Routing uses the group's own key. The returned group is tagged again, so it stays
		// routable even if the delegate returns a different instance.
		String key = grupa.getConnectionKey();
		if (null == key)
			throw new IllegalArgumentException("Illegal key.");
		GrupaKasa gk = ((KasaService) applicationContextProvider.get(key).getBean("kasaDataService")).save(grupa);
		setConnectionKey(gk, key);
		return gk;
	}

	/**
	 * @see hr.taltalix.pos.data.KasaService#delete(java.util.Set)
	 */
	@Override
	public void delete(Set<GrupaKasa> grupe) throws DataAccessException {
		// Groups are routed by key here; each connection receives only the groups tagged with
		// its own key.
		for (String key: applicationContextProvider.getKeys()) {
			// Each connection gets its own group set, filled only with the input groups whose key
			// equals that connection's key. With keys A and B and groups g1:A, g2:B and g3 with no
			// key, A receives {g1}, B receives {g2}, and g3 is deleted nowhere.
			Set<GrupaKasa> g = new HashSet<GrupaKasa>();
			for (GrupaKasa gk : grupe)
				if (key.equals(gk.getConnectionKey()))
					g.add(gk);
			// A connection that owns none of the groups is skipped, so its delegate is never
			// called with an empty set.
			if (!g.isEmpty())
				((KasaService) applicationContextProvider.get(key).getBean("kasaDataService")).delete(g);			
		}
	}

	@Override
	public void deleteAllTekstById(LinkedList<Long> listaKljuceva)
			throws ServiceException {
		
	}

	@Override
	public Collection<Tekst> findText(Kasa kasa, Tekst pattern)
			throws ServiceException {
		return null;
	}

	@Override
	public Collection<Tekst> findAllTextByKasa(Kasa kasa)
			throws ServiceException {
		return null;
	}

	@Override
	public Collection<ScancodeAkcija> findScancodeAkcija(Kasa kasa) throws ServiceException {
		return null;
	}

	@Override
	public void saveScancodeAkcije(Collection<ScancodeAkcija> kasaScancodeAkcije) throws ServiceException {
		
	}

	@Override
	public void saveTekst(Collection<Tekst> tekstovi) throws ServiceException {
		
	}

	@Override
	public void deleteTekst(Kasa kasa, Tekst t) throws ServiceException {
		
	}

	@Override
	public void deleteAllTekstByKasa(Kasa k) throws ServiceException {
		
	}

	@Override
	public Collection<MenuSloj> findSlojeveZaGrupeArtikala(Kasa kasa) {
		return null;
	}

	@Override
	public void deleteMenuSlojByType(Kasa kasa, int mit) throws ServiceException {
		
	}

	@Override
	public boolean menuSlojHasMenuItems(MenuSloj ms) throws ServiceException {
		return false;
	}

	@Override
	public Collection<Kasa> findAktivneOffline() {
		return null;
	}

	@Override
	public Collection<Kasa> findAktivneOnline() {
		return null;
	}

	@Override
	public void deletePoruka(LinkedList<Long> listaKluceva) throws ServiceException {
	}

	@Override
	public Collection<GrupaStavaka> findGrupeStavaka(Kasa kasa) throws DataAccessException {
		LinkedList<GrupaStavaka> l = new LinkedList<GrupaStavaka>();
		for (String key: applicationContextProvider.getKeys()) {
			Collection<GrupaStavaka> g = ((KasaService) applicationContextProvider.get(key).getBean("kasaDataService")).findGrupeStavaka(kasa);
			setGrupaStavakaConnectionKey(g, key);			
			l.addAll(g);
		}
		return l;
	}

	@Override
	public void save(GrupaStavaka grupa) throws DataAccessException {
		throw new IllegalStateException("Unimplemented!");
	}

	@Override
	public void deleteGrupeStavaka(Collection<? extends BaseGrupaStavaka> grupe) throws ServiceException {
		// Unlike delete(Set), this sends the full collection to every connection instead of
		// routing by key; each delegate gets the same groups.
		for (String key: applicationContextProvider.getKeys()) {
			((KasaService) applicationContextProvider.get(key).getBean("kasaDataService")).deleteGrupeStavaka(grupe);
		}
	}

	@Override
	public void deleteGrupeStavaka(Kasa kasa) throws DataAccessException {
		// Item groups are deleted only on the connection that holds the kasa.
		String key = kasa.getConnectionKey();
		if (null == key)
			throw new IllegalArgumentException("Illegal key.");
		((KasaService) applicationContextProvider.get(key).getBean("kasaDataService")).deleteGrupeStavaka(kasa);
	}

	@Override
	public int findBrojSlijedeceNarudzbe(Kasa kasa) throws DataAccessException {
		// The next-order counter lives on the kasa's own connection. The find and set methods for
		// it must be given a kasa with the same key, or they will read and write different
		// connections.
		String key = kasa.getConnectionKey();
		if (null == key)
			throw new IllegalArgumentException("Illegal key.");
		return ((KasaService) applicationContextProvider.get(key).getBean("kasaDataService")).findBrojSlijedeceNarudzbe(kasa);
	}

	@Override
	public void setBrojSlijedeceNarudzbe(Kasa kasa, int slijedeciBroj) throws DataAccessException {
		// Writes the counter value to the kasa's connection as given; this class does no range or
		// ordering check against the current value.
		String key = kasa.getConnectionKey();
		if (null == key)
			throw new IllegalArgumentException("Illegal key.");
		((KasaService) applicationContextProvider.get(key).getBean("kasaDataService")).setBrojSlijedeceNarudzbe(kasa, slijedeciBroj);
	}

	@Override
	public int findBrojSlijedecegRacuna(Kasa kasa) throws DataAccessException {
		// The next-receipt number is read from the kasa's own connection, so numbering stays
		// separate for each connection.
		String key = kasa.getConnectionKey();
		if (null == key)
			throw new IllegalArgumentException("Illegal key.");
		return ((KasaService) applicationContextProvider.get(key).getBean("kasaDataService")).findBrojSlijedecegRacuna(kasa);		
	}

	@Override
	public void saveBrojSlijedecegRacuna(Kasa kasa, int slijedeciBroj) throws DataAccessException {
		// Saves the receipt counter on the kasa's connection, and pairs with
		// findBrojSlijedecegRacuna through the same key.
		String key = kasa.getConnectionKey();
		if (null == key)
			throw new IllegalArgumentException("Illegal key.");
		((KasaService) applicationContextProvider.get(key).getBean("kasaDataService")).saveBrojSlijedecegRacuna(kasa, slijedeciBroj);
	}

	@Override
	public Collection<MenuSloj> findMenuSlojevi(Kasa kasa) throws DataAccessException {
		// Menu layers are read only from the connection that holds the kasa.
		String key = kasa.getConnectionKey();
		if (null == key)
			throw new IllegalArgumentException("Illegal key.");
		Collection<MenuSloj> ms = ((KasaService) applicationContextProvider.get(key).getBean("kasaDataService")).findMenuSlojevi(kasa);
		setMenuSlojConnectionKey(kasa, ms, key);
		return ms;
	}

	private void setMenuSlojConnectionKey(Kasa kasa, Collection<MenuSloj> mslojevi, String key) {
		for (MenuSloj ms: mslojevi)
			setConnectionKey(kasa, key);
	}

	@Override
	public MenuSloj findStalniMenuSloj(Kasa kasa) throws DataAccessException {
		String key = kasa.getConnectionKey();
		if (null == key)
			throw new IllegalArgumentException("Illegal key.");
		MenuSloj ms = ((KasaService) applicationContextProvider.get(key).getBean("kasaDataService")).findStalniMenuSloj(kasa);
		setConnectionKey(kasa, key);
		return ms;
	}

	@Override
	public MenuSloj findMaliMenuSloj(Kasa kasa) throws DataAccessException {
		String key = kasa.getConnectionKey();
		if (null == key)
			throw new IllegalArgumentException("Illegal key.");
		MenuSloj ms = ((KasaService) applicationContextProvider.get(key).getBean("kasaDataService")).findMaliMenuSloj(kasa);
		setConnectionKey(kasa, key);
		return ms;
	}

	@Override
	public void deleteMenuSlojeviAll(Kasa kasa) throws DataAccessException {
		// Removes the kasa's menu layers on its own connection only; other connections are not
		// touched.
		String key = kasa.getConnectionKey();
		if (null == key)
			throw new IllegalArgumentException("Illegal key.");
		((KasaService) applicationContextProvider.get(key).getBean("kasaDataService")).deleteMenuSlojeviAll(kasa);
	}

	@Override
	public MenuSloj save(Kasa kasa, MenuSloj menuSloj) throws DataAccessException {
		// The layer is saved to the connection chosen by the kasa's key, not by any key on
		// menuSloj.
		String key = kasa.getConnectionKey();
		if (null == key)
			throw new IllegalArgumentException("Illegal key.");
		MenuSloj ms = ((KasaService) applicationContextProvider.get(key).getBean("kasaDataService")).save(kasa, menuSloj);
		setConnectionKey(kasa, key);
		return ms;
	}

	@Override
	public Collection<MenuItem> findMenuItems(Kasa kasa, MenuSloj menuSloj) throws DataAccessException {
		// Menu items are read from the kasa's connection for the given layer.
		String key = kasa.getConnectionKey();
		if (null == key)
			throw new IllegalArgumentException("Illegal key.");
		Collection<MenuItem> items = ((KasaService) applicationContextProvider.get(key).getBean("kasaDataService")).findMenuItems(kasa, menuSloj);
		setMenuItemConnectionKey(items, key);
		return items;
	}

	private void setMenuItemConnectionKey(Collection<MenuItem> items, String key) {
		throw new IllegalStateException("Unimplemented!");
	}

	@Override
	public void save(MenuItem menuItem) throws DataAccessException {
		throw new IllegalStateException("Unimplemented!");		
	}

	@Override
	public void save(MenuSloj menuSloj) throws ServiceException {
		throw new IllegalStateException("Unimplemented!");		
	}

	@Override
	public void saveMenuItems(Collection<MenuItem> items) throws DataAccessException {
		for (MenuItem mi: items)
			save(mi);
	}

	@Override
	public Collection<KeyboardItem> findKeyboardItems(Kasa kasa) throws DataAccessException {
		// Keyboard items are read from the kasa's connection only.
		String key = kasa.getConnectionKey();
		if (null == key)
			throw new IllegalArgumentException("Illegal key.");
		Collection<KeyboardItem> items = ((KasaService) applicationContextProvider.get(key).getBean("kasaDataService")).findKeyboardItems(kasa);
		setKeyboardItemConnectionKey(kasa, items, key);
		return items;
	}

	private void setKeyboardItemConnectionKey(Kasa kasa, Collection<KeyboardItem> items, String key) {
		for (KeyboardItem ki: items)
			setConnectionKey(kasa, key);
	}

	@Override
	public void saveKeyboardItems(Collection<KeyboardItem> keyboardItems) throws DataAccessException {
		// Like deleteGrupeStavaka(Collection), this broadcasts: the same item collection goes to
		// the delegate of every key in turn.
		for (String key: applicationContextProvider.getKeys()) {
			((KasaService) applicationContextProvider.get(key).getBean("kasaDataService")).saveKeyboardItems(keyboardItems);
		}		
	}

	@Override
	public void deleteKeyboardItems(Kasa kasa) throws DataAccessException {
		// Keyboard items are deleted only on the kasa's own connection.
		String key = kasa.getConnectionKey();
		if (null == key)
			throw new IllegalArgumentException("Illegal key.");
		((KasaService) applicationContextProvider.get(key).getBean("kasaDataService")).deleteKeyboardItems(kasa);
	}

	@Override
	public void resetCounters(Kasa kasa) throws ServiceException {
		// Counters are reset only on the connection that holds the kasa.
		String key = kasa.getConnectionKey();
		if (null == key)
			throw new IllegalArgumentException("Illegal key.");
		((KasaService) applicationContextProvider.get(key).getBean("kasaDataService")).resetCounters(kasa);
	}

	@Override
	public void evict(Kasa kasa) throws ServiceException {
		// Evicting has to reach the delegate of the kasa's own connection, since that is where the
		// kasa was loaded.
		String key = kasa.getConnectionKey();
		if (null == key)
			throw new IllegalArgumentException("Illegal key.");
		((KasaService) applicationContextProvider.get(key).getBean("kasaDataService")).evict(kasa);
	}

	@Override
	public Date findDatum(Kasa kasa) throws ServiceException {
		return null;
	}

	@Override
	public void setStanjeBlagajne(Kasa kasa, String stanje)
			throws ServiceException {
		
	}

	@Override
	public void consistencyCheck(Kasa kasa) throws ServiceException {
		
	}

	@Override
	public String findTitleById(Long id) throws ServiceException {
		return null;
	}

	@Override
	public void fixSlijedeciBrojRacunaRacuna(Kasa kasa)
			throws ServiceException {
		
	}

	@Override
	public Tekst findTekstById(Long id) throws ServiceException {
		return null;
	}
	
	/**
	 * Injekcija
	 * 
	 * @param applicationContextProvider the applicationContextProvider to set
	 */
	public void setApplicationContextProvider(
			ApplicationContextProvider applicationContextProvider) {
		// This is the only place the provider is assigned, so the routing methods above depend on
		// this being called first.
		this.applicationContextProvider = applicationContextProvider;
	}
}
