/*
 * Writes a register's turnover into the local database. Each incoming receipt is looked up by
 * register, year and order number and skipped if it is already stored. A new receipt is saved
 * first so that its id can be given to its items, payments and payment details, which are saved
 * after it. Input comes from exporter Racun arrays, whose numbers arrive as strings and go through
 * decimal(), or from offline-register OfflineRacunList objects. A third path only rewrites JIR and
 * protective code on receipts already stored. Code lookups go through a per-call Sifrarnik, and
 * each path ends by recording the register and day through dodajDatum.
 */
package hr.taltalix.pos.model.impl;

import hr.taltalix.common.processor.AbstractProcessor;
import hr.taltalix.common.processor.ProcessorException;
import hr.taltalix.pos.data.ArtikalCjenika;
import hr.taltalix.pos.data.ArtikalService;
import hr.taltalix.pos.data.Cjenik;
import hr.taltalix.pos.data.CjenikService;
import hr.taltalix.pos.data.CjenikVrstaNaplate;
import hr.taltalix.pos.data.DetaljNaplate;
import hr.taltalix.pos.data.Kasa;
import hr.taltalix.pos.data.KasaService;
import hr.taltalix.pos.data.Konobar;
import hr.taltalix.pos.data.KonobarService;
import hr.taltalix.pos.data.NaplataRacuna;
import hr.taltalix.pos.data.NaplataRacunaService;
import hr.taltalix.pos.data.Racun;
import hr.taltalix.pos.data.RacunService;
import hr.taltalix.pos.data.Stavka;
import hr.taltalix.pos.data.StavkaService;
import hr.taltalix.pos.data.VrstaNaplateService;
import hr.taltalix.pos.data.offline_data_transfer.OfflineDetaljNaplate;
import hr.taltalix.pos.data.offline_data_transfer.OfflineKasa;
import hr.taltalix.pos.data.offline_data_transfer.OfflineNaplata;
import hr.taltalix.pos.data.offline_data_transfer.OfflineRacun;
import hr.taltalix.pos.data.offline_data_transfer.OfflineRacunList;
import hr.taltalix.pos.data.offline_data_transfer.OfflineStavka;
import hr.taltalix.pos.model.KaseDatumiAware;
import hr.taltalix.posexporter.data.KasaPromet;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Sprema promet kase (račune sa stavkama i naplatama) u bazu Posmanagera; uvezeni račun još nije
 * poslan u vanjski sustav (Opera), a naplata nosi naziv svoje vrste naplate.
 * Računi dolaze iz datoteke prometa (RacunList) ili iz baze offline kase. Račun koji je već
 * spremljen (ista kasa, godina i redni broj narudžbe) se preskače. Pamte se kase i dani čiji je
 * promet obrađen (getKaseDatumi).
 */
public abstract class AbstractPrometniPodaciImportProcessorImpl extends AbstractProcessor implements KaseDatumiAware {

	/**
	 * Injected through the setters at the end of the class. All of them must be set before an
	 * update method runs, because none is checked for null.
	 */
	private KasaService kasaService;
	private KonobarService konobarService;
	private CjenikService cjenikService;
	private VrstaNaplateService vrstaNaplateService;
	private ArtikalService artikalService;
	private RacunService racunService;
	private StavkaService stavkaService;
	private NaplataRacunaService naplataRacunaService;

	/**
	 * Maps each register to the distinct days processed. dodajDatum fills it, and it is shared by
	 * every call on this instance and never cleared, so reusing the processor accumulates days.
	 */
	private final Map<Kasa, List<Date>> kaseDatumi = new HashMap<Kasa, List<Date>>();

	/**
	 * Sprema račune kase za dan, sa stavkama i naplatama.
	 */
	protected void update(KasaPromet kasaPromet, hr.taltalix.posexporter.data.Racun[] racuni, Date datum)
			throws ProcessorException {
		// An unknown register code aborts the whole call before anything is saved.
		Kasa kasa = findKasa(kasaPromet.getSifra());
		// One Sifrarnik per call: it loads the register's price-list articles once and caches
		// price lists by code for the rest of the call.
		Sifrarnik sifrarnik = new Sifrarnik(kasa);
		for (hr.taltalix.posexporter.data.Racun r : racuni) {
			// A receipt already stored for this register, year and order number is left untouched,
			// so importing the same file again adds nothing for it.
			if (null != racunService.find(kasa, r.getGodina(), r.getRedniBrojNarudzbe())) {
				continue;
			}
			Racun racun = new Racun();
			racun.setKasaId(kasa.getId());
			racun.setGodina(r.getGodina());
			// The stored day is the datum argument, not one taken from the receipt's timestamp, so
			// all receipts of one call share it.
			racun.setDatum(datum);
			racun.setDatumVrijeme(r.getDatumVrijeme());
			racun.setRedniBrojRacuna(r.getRedniBrojRacuna());
			racun.setRedniBrojNarudzbe(r.getRedniBrojNarudzbe());
			racun.setTotal(decimal(r.getTotal()));
			racun.setJir(r.getJir());
			racun.setZastitniKod(r.getZastitniKod());
			racun.setKonobarId(sifrarnik.konobarId(r.getKonobarSifra()));
			racun.setPoslanoVanjskiSustav(false);
			// An unknown price-list code throws ProcessorException; receipts saved earlier in this
			// loop are not undone here.
			racun.setCjenikId(sifrarnik.cjenik(r.getCjenikSifra()).getId());
			// The cancelled receipt is looked up in the same year. If it has not been imported
			// yet, stornoId becomes null, so the original has to come earlier in the array (or in
			// an earlier import) for the link to be kept.
			if (null != r.getStornoRedniBrojNarudzbe()) {
				Racun storno = racunService.find(kasa, r.getGodina(), r.getStornoRedniBrojNarudzbe());
				racun.setStornoId(null == storno ? null : storno.getId());
			}
			// Items and payments read racun.getId() after this save, so the receipt must be stored
			// before them.
			racunService.save(racun);

			for (hr.taltalix.posexporter.data.Stavka s : r.getStavka()) {
				Stavka stavka = new Stavka();
				stavka.setRacunId(racun.getId());
				stavka.setRedniBroj(s.getRedniBroj());
				// Articles are matched within the item's own price list, which can differ from the
				// receipt's; an unknown article code stops the import.
				ArtikalCjenika artikalCjenika = sifrarnik.artikalCjenika(s.getCjenikSifra(), s.getArtikalSifra());
				stavka.setArtikalCjenikaId(artikalCjenika.getId());
				stavka.setNaziv(artikalCjenika.getArtikal().getNaziv());
				stavka.setKolicina(decimal(s.getKolicina()));
				stavka.setCijena(decimal(s.getCijena()));
				// The amount is taken as sent, not recomputed from quantity and price.
				stavka.setIznos(decimal(s.getIznos()));
				stavka.setKnjigovodstvenaGrupa(s.getKnjigovodstvenaGrupa());
				stavka.setStopaPdv(decimal(s.getStopaPdv()));
				stavka.setStopaPpot(decimal(s.getStopaPpot()));
				stavkaService.save(stavka);
			}
			for (hr.taltalix.posexporter.data.NaplataRacuna n : r.getNaplataRacuna()) {
				NaplataRacuna naplata = new NaplataRacuna();
				naplata.setRacunId(racun.getId());
				// Exporter payments name their payment type by code, hence poNazivu false.
				CjenikVrstaNaplate cjenikVrstaNaplate = sifrarnik.cjenikVrstaNaplate(n.getCjenikSifra(), n.getVrstaNaplateSifra(), false);
				naplata.setCjenikVrstaNaplateId(cjenikVrstaNaplate.getId());
				// Besides the id, the payment keeps the payment type's name as text.
				naplata.setSredstvoPlacanjaNaziv(cjenikVrstaNaplate.getVrstaNaplate().getNaziv());
				naplata.setIznos(decimal(n.getIznos()));
				naplataRacunaService.save(naplata);
				for (hr.taltalix.posexporter.data.DetaljNaplate d : n.getDetaljNaplate()) {
					// Details come after the payment's save because they take naplata.getId().
					saveDetalj(naplata, d.getNaziv(), d.getVrijednost());
				}
			}
		}
		// This runs even when every receipt was skipped as already stored, so the day is still
		// reported as processed.
		dodajDatum(kasa, datum);
	}

	/**
	 * Upisuje JIR i zaštitni kod već spremljenim računima kase; ostalo se ne mijenja.
	 * Računi koji nisu spremljeni se preskaču.
	 */
	protected void updateJir(KasaPromet kasaPromet, hr.taltalix.posexporter.data.Racun[] racuni, Date datum)
			throws ProcessorException {
		// No code-table lookups happen here, so among the checks in this class only an unknown
		// register code raises ProcessorException.
		Kasa kasa = findKasa(kasaPromet.getSifra());
		for (hr.taltalix.posexporter.data.Racun r : racuni) {
			Racun racun = racunService.find(kasa, r.getGodina(), r.getRedniBrojNarudzbe());
			if (null != racun) {
				racun.setJir(r.getJir());
				racun.setZastitniKod(r.getZastitniKod());
				racunService.save(racun);
			}
		}
		// The day is recorded even if no receipt matched.
		dodajDatum(kasa, datum);
	}

	/**
	 * Sprema račune pročitane iz baze offline kase.
	 */
	protected void update(OfflineRacunList racunList) throws ProcessorException {
		OfflineKasa offlineKasa = racunList.getOfflineKasa();
		Kasa kasa = findKasa(offlineKasa.getSifra());
		Sifrarnik sifrarnik = new Sifrarnik(kasa);
		// id racuna u bazi kase -> spremljeni racun, za vezu storna
		Map<Long, Racun> spremljeni = new HashMap<Long, Racun>();
		for (OfflineRacun r : offlineKasa.getOfflineRacuni()) {
			Racun racun = racunService.find(kasa, r.getGodina(), r.getRedniBrojNarudzbe());
			// A receipt already stored is skipped, but its stored copy is still put in spremljeni
			// under the offline id.
			if (null != racun) {
				spremljeni.put(r.getId(), racun);
				continue;
			}
			racun = new Racun();
			racun.setKasaId(kasa.getId());
			racun.setGodina(r.getGodina());
			// The day comes from each offline receipt, while the day recorded at the end comes
			// from the list.
			racun.setDatum(r.getDatum());
			racun.setRedniBrojRacuna(r.getRedniBrojRacuna());
			racun.setRedniBrojNarudzbe(r.getRedniBrojNarudzbe());
			// Offline values are already BigDecimal, so no string conversion is needed.
			racun.setTotal(r.getTotal());
			racun.setJir(r.getJir());
			racun.setZastitniKod(r.getZastitniKod());
			racun.setKonobarId(sifrarnik.konobarId(r.getSifraKonobara()));
			racun.setPoslanoVanjskiSustav(false);
			racun.setCjenikId(sifrarnik.cjenik(r.getSifraCjenika()).getId());
			// A null or negative cancelled order number means there is no cancelled receipt.
			// Unlike the exporter path, the cancelled receipt is searched in its own year, from
			// getStornoGodina.
			if (null != r.getStornoRbn() && r.getStornoRbn() >= 0) {
				Racun storno = racunService.find(kasa, r.getStornoGodina(), r.getStornoRbn());
				racun.setStornoId(null == storno ? null : storno.getId());
			}
			racunService.save(racun);
			spremljeni.put(r.getId(), racun);

			for (OfflineStavka s : r.getStavkeRacuna()) {
				Stavka stavka = new Stavka();
				stavka.setRacunId(racun.getId());
				stavka.setRedniBroj(s.getRedniBroj());
				ArtikalCjenika artikalCjenika = sifrarnik.artikalCjenika(s.getCjenikSifra(), s.getArtikalSifra());
				stavka.setArtikalCjenikaId(artikalCjenika.getId());
				stavka.setNaziv(artikalCjenika.getArtikal().getNaziv());
				stavka.setKolicina(s.getKolicina());
				stavka.setCijena(s.getCijena());
				// The amount is price times quantity and keeps the product's scale, e.g. 2.50 ×
				// 3.000 gives 7.50000.
				stavka.setIznos(s.getCijena().multiply(s.getKolicina()));
				stavkaService.save(stavka);
			}
			for (OfflineNaplata n : r.getNaplateRacuna()) {
				NaplataRacuna naplata = new NaplataRacuna();
				naplata.setRacunId(racun.getId());
				// Offline payments identify the payment type by name, so matching uses the type's
				// naziv; n.getSifra() serves as the price-list code.
				CjenikVrstaNaplate cjenikVrstaNaplate = sifrarnik.cjenikVrstaNaplate(n.getSifra(), n.getSredstvoPlaNaziv(), true);
				naplata.setCjenikVrstaNaplateId(cjenikVrstaNaplate.getId());
				naplata.setSredstvoPlacanjaNaziv(cjenikVrstaNaplate.getVrstaNaplate().getNaziv());
				naplata.setIznos(n.getIznos());
				naplataRacunaService.save(naplata);
				for (OfflineDetaljNaplate d : n.getDetaljiNaplate()) {
					saveDetalj(naplata, d.getNaziv(), d.getVrijednost());
				}
			}
		}
		// The recorded day is the list's date, even for receipts whose own date differs.
		dodajDatum(kasa, racunList.getDatum());
	}

	/** {@inheritDoc} */
	public Map<Kasa, List<Date>> getKaseDatumi() {
		// The live map is returned, so callers see later additions and can change it.
		return kaseDatumi;
	}

	/**
	 * Details are stored through the payment service, not a service of their own.
	 */
	private void saveDetalj(NaplataRacuna naplata, String naziv, String vrijednost) {
		DetaljNaplate detalj = new DetaljNaplate();
		detalj.setNaplataRacunaId(naplata.getId());
		detalj.setNaziv(naziv);
		detalj.setVrijednost(vrijednost);
		naplataRacunaService.save(detalj);
	}

	/**
	 * The error text joins the inherited BUNDLE message and the register code with a space.
	 */
	private Kasa findKasa(String sifra) throws ProcessorException {
		Kasa kasa = kasaService.findBySifra(sifra);
		if (null == kasa) {
			throw new ProcessorException(BUNDLE.getString("error.kasa.nemaPodataka") + " " + sifra);
		}
		return kasa;
	}

	/**
	 * Keeps each day once per register. contains uses Date.equals, so two different times on the
	 * same day count as separate entries.
	 */
	private void dodajDatum(Kasa kasa, Date datum) {
		List<Date> datumi = kaseDatumi.get(kasa);
		if (null == datumi) {
			datumi = new ArrayList<Date>();
			kaseDatumi.put(kasa, datumi);
		}
		if (!datumi.contains(datum)) {
			datumi.add(datum);
		}
	}

	private static String neispravnaSifra(String sifra) {
		return BUNDLE.getString("error.neispravniPodaciUDatoteci") + ": " + sifra;
	}

	/**
	 * Null stays null; a non-numeric string throws the unchecked NumberFormatException, which is
	 * not wrapped in ProcessorException.
	 */
	private static BigDecimal decimal(String s) {
		return null == s ? null : new BigDecimal(s);
	}

	/**
	 * Šifrarnik kase: konobari, cjenici, artikli cjenika i vrste naplate cjenika po šifri.
	 * Nepoznata šifra prekida uvoz.
	 */
	private class Sifrarnik {

		private final Kasa kasa;
		private final Collection<ArtikalCjenika> artikliCjenika;
		/**
		 * Caches price lists by code for the life of this Sifrarnik, i.e. one update call.
		 */
		private final Map<String, Cjenik> cjenici = new HashMap<String, Cjenik>();

		Sifrarnik(Kasa kasa) {
			this.kasa = kasa;
			this.artikliCjenika = artikalService.findArtikliCjenika(kasa);
		}

		/**
		 * Waiters are not cached, so each receipt queries konobarService again.
		 */
		Long konobarId(String sifra) throws ProcessorException {
			Konobar konobar = konobarService.findByKasaSifra(kasa, sifra);
			if (null == konobar) {
				throw new ProcessorException(neispravnaSifra(sifra));
			}
			return konobar.getId();
		}

		/**
		 * The cache is checked first. A miss goes to cjenikService, a found price list is cached,
		 * and an unknown code throws.
		 */
		Cjenik cjenik(String sifra) throws ProcessorException {
			Cjenik cjenik = cjenici.get(sifra);
			if (null == cjenik) {
				cjenik = cjenikService.findByKasaSifra(kasa, sifra);
				if (null == cjenik) {
					throw new ProcessorException(neispravnaSifra(sifra));
				}
				cjenici.put(sifra, cjenik);
			}
			return cjenik;
		}

		/**
		 * Linear search over the register's price-list articles, matching both price-list id and
		 * article code; the first match wins.
		 */
		ArtikalCjenika artikalCjenika(String cjenikSifra, String artikalSifra) throws ProcessorException {
			Long cjenikId = cjenik(cjenikSifra).getId();
			for (ArtikalCjenika ac : artikliCjenika) {
				if (cjenikId.equals(ac.getCjenikId()) && artikalSifra.equals(ac.getArtikal().getSifra())) {
					return ac;
				}
			}
			throw new ProcessorException(neispravnaSifra(artikalSifra));
		}

		/**
		 * @param vrstaNaplate šifra vrste naplate, ili njen naziv ako je poNazivu
		 */
		CjenikVrstaNaplate cjenikVrstaNaplate(String cjenikSifra, String vrstaNaplate, boolean poNazivu) throws ProcessorException {
			Cjenik cjenik = cjenik(cjenikSifra);
			// The register's price-list payment types are fetched again for every payment. The
			// first one matching both the price list and the code or name is returned.
			for (CjenikVrstaNaplate cvn : vrstaNaplateService.findCjeniciVrsteNaplate(kasa)) {
				String vn = poNazivu ? cvn.getVrstaNaplate().getNaziv() : cvn.getVrstaNaplate().getSifra();
				if (cjenik.getId().equals(cvn.getCjenik().getId()) && vrstaNaplate.equals(vn)) {
					return cvn;
				}
			}
			throw new ProcessorException(neispravnaSifra(vrstaNaplate));
		}
	}

	public void setKasaService(KasaService kasaService) {
		this.kasaService = kasaService;
	}

	public void setKonobarService(KonobarService konobarService) {
		this.konobarService = konobarService;
	}

	public void setCjenikService(CjenikService cjenikService) {
		this.cjenikService = cjenikService;
	}

	public void setVrstaNaplateService(VrstaNaplateService vrstaNaplateService) {
		this.vrstaNaplateService = vrstaNaplateService;
	}

	public void setArtikalService(ArtikalService artikalService) {
		this.artikalService = artikalService;
	}

	public void setRacunService(RacunService racunService) {
		this.racunService = racunService;
	}

	public void setStavkaService(StavkaService stavkaService) {
		this.stavkaService = stavkaService;
	}

	public void setNaplataRacunaService(NaplataRacunaService naplataRacunaService) {
		this.naplataRacunaService = naplataRacunaService;
	}
}
