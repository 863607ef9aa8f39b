/*
 * Copies one till's master data from the master-data file into the database in six steps: tax
 * groups, cost centres, price lists, articles, price-list articles, then payment types with their
 * price-list links. Each step is announced as a progress message. A record found by till and code
 * keeps its database id; otherwise its id is cleared before it is saved under the configured
 * till's id. The order matters because later steps look up what earlier ones saved: articles need
 * tax groups, and price-list articles need price lists, articles and cost centres. setKasa has to
 * come before the run.
 */
package hr.taltalix.pos.model.impl;

import hr.taltalix.common.processor.AbstractProcessor;
import hr.taltalix.common.processor.ProcessorException;
import hr.taltalix.pos.data.Artikal;
import hr.taltalix.pos.data.ArtikalCjenika;
import hr.taltalix.pos.data.ArtikalCjenikaService;
import hr.taltalix.pos.data.ArtikalService;
import hr.taltalix.pos.data.Cjenik;
import hr.taltalix.pos.data.CjenikService;
import hr.taltalix.pos.data.CjenikVrstaNaplate;
import hr.taltalix.pos.data.Kasa;
import hr.taltalix.pos.data.MaticniPodaciFinder;
import hr.taltalix.pos.data.MjestoTroska;
import hr.taltalix.pos.data.MjestoTroskaService;
import hr.taltalix.pos.data.PoreznaGrupa;
import hr.taltalix.pos.data.PoreznaGrupaService;
import hr.taltalix.pos.data.VrstaNaplate;
import hr.taltalix.pos.data.VrstaNaplateService;
import hr.taltalix.pos.messages.MessageReceiver;
import hr.taltalix.pos.messages.MessageReceiverAware;
import hr.taltalix.pos.messages.ProgressMessage;
import hr.taltalix.pos.model.PodaciKaseImportProcessor;

import java.util.HashMap;
import java.util.Map;

/**
 * Prijenos matičnih podataka kase u bazu Posmanagera.
 * Sam procesor prenosi iz datoteke matičnih podataka (MaticniPodaciFinder) porezne grupe, mjesta
 * troška, cjenike, artikle, artikle cjenika te vrste naplate cjenika s njihovim vezama na cjenike
 * odabrane kase; postojeći zapis iste šifre (veza istog cjenika i vrste naplate) se ažurira, ostali
 * se dodaju.
 */
public class PosPodaciImportProcessorImpl extends AbstractProcessor implements PodaciKaseImportProcessor,
		MessageReceiverAware {

	/** Broj koraka prijenosa (za poruke napretka). */
	private static final int KORACI = 6;

	/**
	 * Target till in the database; every saved record gets its id, and every lookup uses it.
	 */
	private Kasa kasa;

	private MjestoTroskaService mjestoTroskaService;
	private CjenikService cjenikService;
	private VrstaNaplateService vrstaNaplateService;
	private ArtikalCjenikaService artikalCjenikaService;
	private ArtikalService artikalService;
	private PoreznaGrupaService poreznaGrupaService;
	private MaticniPodaciFinder maticniPodaciFinder;

	/**
	 * Optional; without it the import posts no progress.
	 */
	private MessageReceiver messageReceiver;

	@Override
	protected void doProcessorStuff() throws ProcessorException {
		Kasa kasaIzDatoteke = null;
		// The last file till with a matching code wins, because the loop does not break.
		for (Kasa k : maticniPodaciFinder.findKaseAll()) {
			if (k.getSifra().equals(kasa.getSifra())) {
				kasaIzDatoteke = k;
			}
		}
		if (null == kasaIzDatoteke) {
			throw new ProcessorException(BUNDLE.getString("error.kasa.nemaPodataka") + " " + kasa.getSifra());
		}

		// šifre cjenika datoteke po id-u, prije nego što im spremanje cjenika da id iz baze
		Map<Long, String> sifreCjenika = new HashMap<Long, String>();
		for (Cjenik c : maticniPodaciFinder.findCjeniciByKasa(kasaIzDatoteke)) {
			sifreCjenika.put(c.getId(), c.getSifra());
		}

		// Step numbers run from 1 to KORACI, and each message is posted before its step's work, so
		// message 6 means payment types are being copied.
		post(1, BUNDLE.getString("title.porezneGrupe"));
		for (PoreznaGrupa pg : maticniPodaciFinder.findPorezneGrupeByKasa(kasaIzDatoteke)) {
			PoreznaGrupa postojeca = poreznaGrupaService.findByKasaSifra(kasa, pg.getSifra());
			// A null id marks the record as new for the save, and a found id points the save at
			// the stored row.
			pg.setId(null == postojeca ? null : postojeca.getId());
			pg.setKasaId(kasa.getId());
			poreznaGrupaService.save(pg);
		}
		post(2, BUNDLE.getString("title.mjestaTroska"));
		for (MjestoTroska mt : maticniPodaciFinder.findMjestaTroskaByKasa(kasaIzDatoteke)) {
			saveMjestoTroska(mt);
		}
		post(3, BUNDLE.getString("title.cjenici"));
		for (Cjenik c : maticniPodaciFinder.findCjeniciByKasa(kasaIzDatoteke)) {
			Cjenik postojeci = cjenikService.findByKasaSifra(kasa, c.getSifra());
			c.setId(null == postojeci ? null : postojeci.getId());
			c.setKasaId(kasa.getId());
			cjenikService.save(c);
		}
		post(4, BUNDLE.getString("title.artikli"));
		for (Artikal a : maticniPodaciFinder.findArtikliByKasa(kasaIzDatoteke)) {
			saveArtikal(a);
		}
		post(5, BUNDLE.getString("title.artikliCjenika"));
		for (ArtikalCjenika ac : maticniPodaciFinder.findArtikliCjenikaByKasa(kasaIzDatoteke)) {
			// The price list is resolved through its code rather than the file id. For example,
			// file price list id 7 with code "A" maps through sifreCjenika to "A", and then to the
			// database price list saved in step 3.
			Cjenik cjenik = cjenikService.findByKasaSifra(kasa, sifreCjenika.get(ac.getCjenikId()));
			// The article is saved again although step 4 already did so, and the returned instance
			// carries the database id used to find the existing price-list article.
			Artikal artikal = saveArtikal(ac.getArtikal());
			ArtikalCjenika postojeci = artikalCjenikaService.find(cjenik, artikal);
			ac.setId(null == postojeci ? null : postojeci.getId());
			ac.setCjenikId(cjenik.getId());
			ac.setArtikal(artikal);
			// The cost centre is optional; when present it is upserted as in step 2, and the saved
			// instance replaces the file's one.
			ac.setMjestoTroska(null == ac.getMjestoTroska() ? null : saveMjestoTroska(ac.getMjestoTroska()));
			artikalCjenikaService.save(ac);
		}
		post(6, BUNDLE.getString("title.vrsteNaplate"));
		for (CjenikVrstaNaplate cvn : maticniPodaciFinder.findCjeniciVrstaNaplateByKasa(kasaIzDatoteke)) {
			VrstaNaplate vn = cvn.getVrstaNaplate();
			VrstaNaplate postojeca = vrstaNaplateService.findByKasaSifra(kasa, vn.getSifra());
			vn.setId(null == postojeca ? null : postojeca.getId());
			vn.setKasaId(kasa.getId());
			vrstaNaplateService.save(vn);
			// Swaps the file's price list for the database one so its id can be compared with
			// stored links.
			cvn.setCjenik(cjenikService.findByKasaSifra(kasa, cvn.getCjenik().getSifra()));
			// The id is cleared first and set only when a stored link has both the same price list
			// id and the same payment type id; stored links are reloaded from the service for
			// every file entry.
			cvn.setId(null);
			for (CjenikVrstaNaplate p : vrstaNaplateService.findCjeniciVrsteNaplate(kasa)) {
				if (p.getCjenik().getId().equals(cvn.getCjenik().getId()) && p.getVrstaNaplate().getId().equals(vn.getId())) {
					cvn.setId(p.getId());
				}
			}
			vrstaNaplateService.save(cvn);
		}
	}

	/**
	 * Used by step 2 and step 5. It mutates the given object with the database id and the till id,
	 * saves it and returns the same instance.
	 */
	private MjestoTroska saveMjestoTroska(MjestoTroska mt) {
		MjestoTroska postojece = mjestoTroskaService.findByKasaSifra(kasa, mt.getSifra());
		mt.setId(null == postojece ? null : postojece.getId());
		mt.setKasaId(kasa.getId());
		mjestoTroskaService.save(mt);
		return mt;
	}

	/**
	 * Besides setting id and till, replaces the article's tax group with the database tax group of
	 * the same code, which step 1 saved; an article without a tax group keeps null.
	 */
	private Artikal saveArtikal(Artikal a) {
		Artikal postojeci = artikalService.findByKasaSifra(kasa, a.getSifra());
		a.setId(null == postojeci ? null : postojeci.getId());
		a.setKasaId(kasa.getId());
		if (null != a.getPoreznaGrupa()) {
			a.setPoreznaGrupa(poreznaGrupaService.findByKasaSifra(kasa, a.getPoreznaGrupa().getSifra()));
		}
		artikalService.save(a);
		return a;
	}

	/**
	 * Does nothing without a receiver, so the import can run without a progress display.
	 */
	private void post(int korak, String tekst) {
		if (null != messageReceiver) {
			messageReceiver.post(new ProgressMessage(KORACI, korak, tekst));
		}
	}

	/** {@inheritDoc} */
	public void setKasa(Kasa kasa) throws ProcessorException {
		// The state check runs before the assignment, so if it throws, the previous till stays in
		// place.
		checkProcessorState();
		this.kasa = kasa;
	}

	/** {@inheritDoc} */
	public void setMessageReceiver(MessageReceiver messageReceiver) {
		this.messageReceiver = messageReceiver;
	}

	public void setMaticniPodaciFinder(MaticniPodaciFinder maticniPodaciFinder) {
		this.maticniPodaciFinder = maticniPodaciFinder;
	}

	public void setPoreznaGrupaService(PoreznaGrupaService poreznaGrupaService) {
		this.poreznaGrupaService = poreznaGrupaService;
	}

	public void setCjenikService(CjenikService cjenikService) {
		this.cjenikService = cjenikService;
	}

	public void setArtikalService(ArtikalService artikalService) {
		this.artikalService = artikalService;
	}

	public void setArtikalCjenikaService(ArtikalCjenikaService artikalCjenikaService) {
		this.artikalCjenikaService = artikalCjenikaService;
	}

	public void setMjestoTroskaService(MjestoTroskaService mjestoTroskaService) {
		this.mjestoTroskaService = mjestoTroskaService;
	}

	public void setVrstaNaplateService(VrstaNaplateService vrstaNaplateService) {
		this.vrstaNaplateService = vrstaNaplateService;
	}
}
