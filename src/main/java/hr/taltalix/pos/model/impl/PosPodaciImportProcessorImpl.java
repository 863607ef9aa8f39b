package hr.taltalix.pos.model.impl;

import hr.taltalix.common.processor.AbstractProcessor;
import hr.taltalix.common.processor.ProcessorException;
import hr.taltalix.pos.data.Artikal;
import hr.taltalix.pos.data.ArtikalCjenika;
import hr.taltalix.pos.data.ArtikalCjenikaService;
import hr.taltalix.pos.data.ArtikalService;
import hr.taltalix.pos.data.Cjenik;
import hr.taltalix.pos.data.CjenikService;
import hr.taltalix.pos.data.Kasa;
import hr.taltalix.pos.data.KasaService;
import hr.taltalix.pos.data.MaticniPodaciFinder;
import hr.taltalix.pos.data.MenuItemService;
import hr.taltalix.pos.data.MjestoTroska;
import hr.taltalix.pos.data.MjestoTroskaService;
import hr.taltalix.pos.data.ParametarKase;
import hr.taltalix.pos.data.ParametarKaseType;
import hr.taltalix.pos.data.PoreznaGrupa;
import hr.taltalix.pos.data.PoreznaGrupaService;
import hr.taltalix.pos.data.PosexporterKasaService;
import hr.taltalix.pos.data.PrintParametri;
import hr.taltalix.pos.data.VrstaNaplate;
import hr.taltalix.pos.data.VrstaNaplateService;
import hr.taltalix.pos.data.VrstaNaplateSlika;
import hr.taltalix.pos.data.VrstaNaplateSlikaService;
import hr.taltalix.pos.data.persistence.ParametriKaseService;
import hr.taltalix.pos.messages.MessageReceiver;
import hr.taltalix.pos.messages.MessageReceiverAware;
import hr.taltalix.pos.messages.ProgressMessage;
import hr.taltalix.pos.model.PodaciKaseImportProcessor;

import java.io.File;
import java.util.Collection;
import java.util.Set;

import org.springframework.context.ApplicationContext;

/**
 * Prijenos matičnih podataka kase u bazu Posmanagera.
 * Sam procesor prenosi iz datoteke matičnih podataka (MaticniPodaciFinder) porezne grupe, mjesta
 * troška, cjenike, artikle, artikle cjenika i vrste naplate odabrane kase; postojeći zapis iste
 * šifre se ažurira, ostali se dodaju. Podklase koriste metode update... za podatke kase koje
 * daje posexporter (getAvailableExporterKasa).
 */
public class PosPodaciImportProcessorImpl extends AbstractProcessor implements PodaciKaseImportProcessor,
		MessageReceiverAware {

	/** Broj koraka prijenosa (za poruke napretka). */
	private static final int KORACI = 6;

	protected Kasa kasa;
	protected ApplicationContext applicationContext;

	protected KasaService kasaService;
	protected PosexporterKasaService posexporterKasaService;
	protected ParametriKaseService parametriKaseService;
	protected MjestoTroskaService mjestoTroskaService;
	protected CjenikService cjenikService;
	protected VrstaNaplateService vrstaNaplateService;
	protected VrstaNaplateSlikaService vrstaNaplateSlikaService;
	protected MenuItemService menuItemService;
	protected ArtikalCjenikaService artikalCjenikaService;
	protected ArtikalService artikalService;
	protected PoreznaGrupaService poreznaGrupaService;
	protected MaticniPodaciFinder maticniPodaciFinder;

	private MessageReceiver messageReceiver;

	@Override
	protected void doProcessorStuff() throws ProcessorException {
		Kasa kasaIzDatoteke = null;
		for (Kasa k : maticniPodaciFinder.findKaseAll()) {
			if (k.getSifra().equals(kasa.getSifra())) {
				kasaIzDatoteke = k;
			}
		}
		if (null == kasaIzDatoteke) {
			throw new ProcessorException(BUNDLE.getString("error.kasa.nemaPodataka") + " " + kasa.getSifra());
		}

		post(1, BUNDLE.getString("title.porezneGrupe"));
		for (PoreznaGrupa pg : maticniPodaciFinder.findPorezneGrupeByKasa(kasaIzDatoteke)) {
			PoreznaGrupa postojeca = poreznaGrupaService.findByKasaSifra(kasa, pg.getSifra());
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
			Cjenik cjenik = cjenikService.findByKasaSifra(kasa, findSifraCjenika(kasaIzDatoteke, ac.getCjenikId()));
			Artikal artikal = saveArtikal(ac.getArtikal());
			ArtikalCjenika postojeci = artikalCjenikaService.find(cjenik, artikal);
			ac.setId(null == postojeci ? null : postojeci.getId());
			ac.setCjenikId(cjenik.getId());
			ac.setArtikal(artikal);
			ac.setMjestoTroska(null == ac.getMjestoTroska() ? null : saveMjestoTroska(ac.getMjestoTroska()));
			artikalCjenikaService.save(ac);
		}
		post(6, BUNDLE.getString("title.vrsteNaplate"));
		for (Cjenik c : maticniPodaciFinder.findCjeniciByKasa(kasaIzDatoteke)) {
			for (VrstaNaplate vn : maticniPodaciFinder.findVrsteNaplateByKasaCjenik(kasaIzDatoteke, c)) {
				VrstaNaplate postojeca = vrstaNaplateService.findByKasaSifra(kasa, vn.getSifra());
				vn.setId(null == postojeca ? null : postojeca.getId());
				vn.setKasaId(kasa.getId());
				vrstaNaplateService.save(vn);
			}
		}
	}

	/**
	 * Šifra cjenika datoteke s danim id-em (cjenici iz datoteke nemaju id pa je to šifra prvog
	 * cjenika bez id-a kad id nije zadan).
	 */
	private String findSifraCjenika(Kasa kasaIzDatoteke, Long cjenikId) {
		for (Cjenik c : maticniPodaciFinder.findCjeniciByKasa(kasaIzDatoteke)) {
			if (null == cjenikId ? null == c.getId() : cjenikId.equals(c.getId())) {
				return c.getSifra();
			}
		}
		throw new ProcessorException(BUNDLE.getString("error.neispravniPodaciUDatoteci"));
	}

	private MjestoTroska saveMjestoTroska(MjestoTroska mt) {
		MjestoTroska postojece = mjestoTroskaService.findByKasaSifra(kasa, mt.getSifra());
		mt.setId(null == postojece ? null : postojece.getId());
		mt.setKasaId(kasa.getId());
		mjestoTroskaService.save(mt);
		return mt;
	}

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

	private void post(int korak, String tekst) {
		if (null != messageReceiver) {
			messageReceiver.post(new ProgressMessage(KORACI, korak, tekst));
		}
	}

	/**
	 * @return podaci kase iz posexporter datoteke
	 * @throws ProcessorException ako ih za kasu nema
	 */
	protected hr.taltalix.pos.data.maticni.Kasa getAvailableExporterKasa() throws ProcessorException {
		hr.taltalix.pos.data.maticni.Kasa exporterKasa = posexporterKasaService.findKasa(kasa.getSifra());
		if (null == exporterKasa) {
			throw new ProcessorException(BUNDLE.getString("error.kasa.nemaPodataka") + " " + kasa.getSifra());
		}
		return exporterKasa;
	}

	/**
	 * Osnovni podaci kase.
	 */
	protected void updatePosmanagerKasa(hr.taltalix.pos.data.maticni.Kasa k) {
		kasa.setNaziv(k.getNaziv());
		kasa.setGodina(k.getGodina());
		kasa.setDatum(k.getDatum());
		kasa.setTecaj(k.getTecaj());
		kasa.setKorekcijaTecaja(k.getKorekcijaTecaja());
		kasa.setValuta(k.getValuta());
		kasa.setDomacaValuta(k.getDomacaValuta());
		kasa.setDefaultCjenikSifra(k.getDefaultCjenik());
		kasa.setDefaultVrstaNaplateSifra(k.getDefaultVrstaNaplate());
		kasa.setDefaultSmjestajniObjekt(k.getDefaultSmjestajniObjekt());
		kasa.setMaxBrojIspisaRacuna(k.getMaxBrojIspisaRacuna());
		kasa.setOibObveznika(k.getOibObveznika());
		kasa.setOznakaPoslovnogProstora(k.getOznakaPoslovnogProstora());
		kasaService.save(kasa);
	}

	/**
	 * Zaglavlje i podnožje računa te mjesta troška artikala cjenika.
	 */
	protected void updatePosmanagerPrintMjestaTroska(hr.taltalix.pos.data.maticni.Kasa k) {
		PrintParametri printParametri = null == kasa.getPrintParametri() ? new PrintParametri() : kasa.getPrintParametri();
		printParametri.setKasa(kasa);
		printParametri.setRacunHeader(k.getRacunHeader());
		printParametri.setRacunFooter(k.getRacunFooter());
		kasa.setPrintParametri(printParametri);
		kasaService.save(kasa);
		if (null == k.getCjenik()) {
			return;
		}
		for (hr.taltalix.pos.data.maticni.Cjenik c : k.getCjenik()) {
			for (hr.taltalix.pos.data.maticni.ArtikalCjenika ac : c.getArtikalCjenika()) {
				if (null != ac.getMjestoTroskaSifra()) {
					MjestoTroska mt = new MjestoTroska();
					mt.setSifra(ac.getMjestoTroskaSifra());
					mt.setNaziv(ac.getMjestoTroskaNaziv());
					mt.setIspisNarudzbe(Boolean.TRUE.equals(ac.getIspisNarudzbe()));
					mt.setAktivno(!Boolean.FALSE.equals(ac.getMjestoTroskaAktivno()));
					saveMjestoTroska(mt);
				}
			}
		}
	}

	/**
	 * Dodaje parametre kase (postojeće prije briše pozivatelj).
	 */
	protected void updateParametriKase(Set<hr.taltalix.pos.data.maticni.ParametarKase> parametri) {
		if (null == parametri) {
			return;
		}
		for (hr.taltalix.pos.data.maticni.ParametarKase p : parametri) {
			ParametarKase parametar = new ParametarKase();
			parametar.setIdKase(kasa.getId());
			parametar.setTip(ParametarKaseType.valueOf(p.getTip()));
			parametar.setKey(p.getKey());
			parametar.setValue(p.getValue());
			parametriKaseService.save(parametar);
		}
	}

	/**
	 * Dodaje slike vrsta naplate kase, po šifri vrste naplate.
	 */
	protected void updateVrstaNaplateSlike(Set<hr.taltalix.pos.data.maticni.VrstaNaplateSlika> slike) {
		if (null == slike) {
			return;
		}
		Collection<VrstaNaplateSlika> postojece = vrstaNaplateSlikaService.findByKasa(kasa);
		for (hr.taltalix.pos.data.maticni.VrstaNaplateSlika s : slike) {
			VrstaNaplate vn = vrstaNaplateService.findByKasaSifra(kasa, s.getSifra());
			if (null == vn) {
				continue;
			}
			boolean postoji = false;
			for (VrstaNaplateSlika p : postojece) {
				postoji |= vn.getId().equals(p.getVrstaNaplateId());
			}
			if (!postoji) {
				VrstaNaplateSlika slika = new VrstaNaplateSlika();
				slika.setKasaId(kasa.getId());
				slika.setVrstaNaplateId(vn.getId());
				vrstaNaplateSlikaService.save(slika);
			}
		}
	}

	/**
	 * Kreira slojeve menija kase s njihovim artiklima.
	 */
	protected void createMenuSlojevi(Set<hr.taltalix.pos.data.maticni.MenuSloj> slojevi) {
		if (null == slojevi) {
			return;
		}
		for (hr.taltalix.pos.data.maticni.MenuSloj s : slojevi) {
			menuItemService.createMenuSloj(kasa, s);
		}
	}

	/** {@inheritDoc} */
	public void setKasa(Kasa kasa) throws ProcessorException {
		checkProcessorState();
		this.kasa = kasa;
	}

	/**
	 * @param file posexporter datoteka iz koje se čitaju podaci kase
	 */
	protected void setPosexporterFile(File file) {
		posexporterKasaService.setFile(file);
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
