/*
 * Copies the article groups, their article links and the scancode actions of one source cash
 * register onto one or more target registers. setSourceKasa enters STARTED, setTargetKase stores
 * the targets, and finish runs copyGrupe before copyScancode and then returns to FINISHED.
 * copyGrupe replaces each target's groups with copies and saves them. It then rebuilds the links
 * by finding, on the target, the article with the same price-list code and name and the same
 * article code and name. copyScancode then replaces each target's scancode actions and points
 * group actions at the target's newly saved groups. The four services are taken from the Spring
 * context.
 */
package hr.taltalix.posmanager.model.impl;

import hr.taltalix.common.processor.ProcessorException;
import hr.taltalix.common.processor.ProcessorState;
import hr.taltalix.common.utilities.UtilitiesText;
import hr.taltalix.pos.data.ArtikalCjenika;
import hr.taltalix.pos.data.ArtikalService;
import hr.taltalix.pos.data.Cjenik;
import hr.taltalix.pos.data.CjenikService;
import hr.taltalix.pos.data.Kasa;
import hr.taltalix.pos.data.KasaService;
import hr.taltalix.pos.data.OmanGrupaArtikalaVeza;
import hr.taltalix.pos.data.OmanGrupaArtikla;
import hr.taltalix.pos.data.OrdermanService;
import hr.taltalix.pos.data.ScancodeAkcija;
import hr.taltalix.pos.data.ScancodeTip;
import hr.taltalix.posmanager.model.KopiranjeMenuaKaseProcessor;
import hr.taltalix.posmanager.model.KopiranjeScancodovaKaseProcessor;

import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Set;

import javax.swing.JOptionPane;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * Za kopiranje scancodova iz jedne kase u drugu.
 * 
 * 
 */
public class KopiranjeScancodovaKaseProcessorImpl implements KopiranjeScancodovaKaseProcessor, ApplicationContextAware {

	/** Resource bundle. */
	private static final ResourceBundle BUNDLE = UtilitiesText.getResourceBundleForName("Processor");

    /** Log. */
    final static Log logger = LogFactory.getLog(KopiranjeMenuaKaseProcessor.class);

	/** Trenutno stanje procesora. */
	private ProcessorState processorState = ProcessorState.FINISHED;
	
	/** Kasa iz koje se kopira. */
	private Kasa source;
    
    /** Kase u koje se kopira. */
    private Set<Kasa> targets = new HashSet<Kasa>();
    
    /** Servis. */
    private KasaService kasaService;
    
    /** Servis. */
    private OrdermanService ordermanService;
    
    /** Servis. */
    private ArtikalService artikalService;
    
    /** Servis. */
    private CjenikService cjenikService;
    
    /** Artikli cjenika. */
    List<ArtikalCjenika> artikalCjenika;

	/**
	 * {@inheritDoc}
	 */
	public void setSourceKasa(final Kasa source) throws ProcessorException {
	    logger.info("Postavljam source kasu.");
		// Only this call enters STARTED. setTargetKase and finish throw ProcessorException until
		// it has run.
		processorState = ProcessorState.STARTED;
		this.source = source;
	}

	/**
	 * {@inheritDoc}
	 */
	public void setTargetKase(final Collection<Kasa> targetKase) throws ProcessorException {
	    checkProcessorState();
        if (null == targetKase || targetKase.isEmpty()) {
            throw new IllegalArgumentException(BUNDLE.getString("error.nijePostavljenaKasaNaKojuSeKopira"));
        }
        // Copying a register onto itself is refused, because its data would be deleted before
        // being re-created.
        if (targetKase.contains(source)) {
			throw new IllegalArgumentException(BUNDLE.getString("error.nijeMoguceKopiratiKasuSamuNaSebe"));
        }
		// Each call replaces the previous target selection, and the HashSet removes duplicates.
		targets.clear();
		targets.addAll(targetKase);
	}

	/**
	 * {@inheritDoc}
	 */
	public void finish() throws ProcessorException {
		checkProcessorState();
		copyGrupe();
		// Must run after copyGrupe, because createSifraAkcije looks up the target's group by
		// scancode, and that group exists only once copyGrupe has saved it.
		copyScancode();
		processorState = ProcessorState.FINISHED;
	}

	/**
	 * Kopira scancode akcije na ciljne kase.
	 */
	private void copyScancode() {
		Collection<ScancodeAkcija> sourceAkcije = kasaService.findScancodeAkcija(source);
        // One list collects the actions for all targets. They are saved in a single call, after
        // every target's old actions have been deleted.
        Collection<ScancodeAkcija> newAkcije = new LinkedList<ScancodeAkcija>();
		for (Kasa kasa : targets) {
       	 	kasaService.deleteScancodeAkcija(kasa);
            for (ScancodeAkcija akcija : sourceAkcije) {
            	ScancodeAkcija novaAkcija = new ScancodeAkcija();
				novaAkcija.setKasaId(kasa.getId());
				novaAkcija.setScancode(akcija.getScancode());
				novaAkcija.setButtonTextBoldState(akcija.getButtonTextBoldState());
				novaAkcija.setButtonColor(akcija.getButtonColor());
				novaAkcija.setButtonText(akcija.getButtonText());
				novaAkcija.setButtonTextSize(akcija.getButtonTextSize());
				novaAkcija.setButtonTextCenteredState(akcija.getButtonTextCenteredState());
				// A group action gets a code built from the target's own group id; every other
				// type keeps the source code. For example, a group action with scancode 12 becomes
				// "/g/" followed by the id of the target's group with scancode 12.
				if (akcija.getTIP().equals(ScancodeTip.GRUPA)) {
					novaAkcija.setSifraAkcije(createSifraAkcije(kasa, akcija.getScancode()));
				} else {
					novaAkcija.setSifraAkcije(akcija.getSifraAkcije());
				}
				novaAkcija.setTIP(akcija.getTIP());
				newAkcije.add(novaAkcija);
			}
		}
		kasaService.saveScancodeAkcije(newAkcije);
	}
	
	/**
	 * Kreira šifru akcije za grupu sa zadanim scancodom.
	 * @param kasa kasa
	 * @param integer scancode
	 * @return šifra akcije
	 */
	private String createSifraAkcije(Kasa kasa, Integer integer) {
		// Requires that the target already holds a saved group with this scancode. The code is
		// "/g/" followed by that group's id.
		OmanGrupaArtikla artikla = ordermanService.findByKasaAndScancode(kasa, integer);
		return "/g/" + artikla.getId();
	}

	/**
	 * Kopira grupe na ciljne kase.
	 */
	private void copyGrupe() {
		Collection<OmanGrupaArtikla> sourceGrupe = ordermanService.findByKasaOmanGrupe(source);
        Collection<OmanGrupaArtikla> newGrupe = new LinkedList<OmanGrupaArtikla>();
        // Stored in a field because createOmanGrupeArtikalaVezaForNewGroups, called at the end of
        // this method, reads it. It holds the source's price-list articles, not the target's.
        artikalCjenika = artikalService.findArtikliCjenika(source);
		for (Kasa kasa : targets) {
			// Removes each target's groups together with their links. The new groups carry only
			// the name, the scancode and the target id.
			ordermanService.deleteAllOmanGrupeAndVezeByKasa(kasa);
            for (OmanGrupaArtikla artikla : sourceGrupe) {
            	OmanGrupaArtikla novaGrupa = new OmanGrupaArtikla();
				novaGrupa.setKasaId(kasa.getId());
				novaGrupa.setNaziv(artikla.getNaziv());
				novaGrupa.setScancode(artikla.getScancode());
				newGrupe.add(novaGrupa);
			}
		}
		// Groups must be saved before links are built, because createVeze reads the target's
		// groups back to get their new ids.
		ordermanService.saveAllOmanGrupeArtikala(newGrupe);
		Collection<OmanGrupaArtikalaVeza> veze = createOmanGrupeArtikalaVezaForNewGroups(sourceGrupe);
		ordermanService.saveAllOmanGrupaArtVeza(veze);
	}

	/**
	 * Kreira veze artikala za nove grupe na ciljnim kasama.
	 * @param sourceGrupe grupe izvorne kase
	 * @return nove veze
	 */
	private Collection<OmanGrupaArtikalaVeza> createOmanGrupeArtikalaVezaForNewGroups(Collection<OmanGrupaArtikla> sourceGrupe) {
		Collection<OmanGrupaArtikalaVeza> veze = new LinkedList<OmanGrupaArtikalaVeza>();
		for (Kasa kasa : targets) {
			// kopirano counts the links re-created on this target, and ukupno counts all source
			// links. For example, 10 source links of which 8 find a target article give 8 against
			// 10, and the warning below appears.
			int kopirano = 0, ukupno = 0;
			for (OmanGrupaArtikla artikla : sourceGrupe) {
				// Source links are loaded again for every target.
				Collection<OmanGrupaArtikalaVeza> sourceVeze = ordermanService.findByGrupaOmanGartVeza(artikla);
				for (OmanGrupaArtikalaVeza veza : sourceVeze) {
					ukupno++;
					for (ArtikalCjenika cjenika : artikalCjenika) {
						// Only links whose price-list article is in the source list are
						// considered. Other links raise ukupno but never kopirano.
						if (cjenika.getId().equals(veza.getArtikalCjenikaId())) {
							Cjenik cjenik = cjenikService.findById(cjenika.getCjenikId());
							ArtikalCjenika veznaCjenika = artikalService.findArtikalCjenikaById(veza.getArtikalCjenikaId());
							// Looks up the target's article-price-list id by the target id, the
							// price-list code and name, and the article code and name. A null
							// result means the target has no such article, and the link is
							// skipped.
							Long novaArtikalCjenikaId = artikalService.findArtikaCjenikalId(kasa.getId(), cjenik.getSifra(),
									cjenik.getNaziv(), veznaCjenika.getArtikal().getSifra(), veznaCjenika.getArtikal().getNaziv());
							if(novaArtikalCjenikaId!=null) {
								createVeze(veze, kasa, novaArtikalCjenikaId, artikla, veza.getRedosljed());
								kopirano++;
							}
						}
					}
					
				}
			}
			if (kopirano != ukupno) {
				// Shows a Swing dialog with no parent window once for each target that has missing
				// links. The copy itself continues.
				JOptionPane.showMessageDialog(null, BUNDLE.getString("error.nisuKopiraniSviArtikli"));
			}
		}
		return veze;
	}

	/**
	 * Kreira veze grupa.
	 * @param veze
	 * @param kasa
	 * @param novaArtikalCjenikaId
	 * @param artikla
	 * @param redosljed
	 */
	private void createVeze(Collection<OmanGrupaArtikalaVeza> veze, Kasa kasa, Long novaArtikalCjenikaId, 
			OmanGrupaArtikla artikla, Integer redosljed) {
		// The target's groups are reloaded for every link, so the ids assigned when copyGrupe
		// saved them are visible.
		Collection<OmanGrupaArtikla> kasaGrupe = ordermanService.findByKasaOmanGrupe(kasa);
		OmanGrupaArtikalaVeza veza = new OmanGrupaArtikalaVeza();
		veza.setArtikalCjenikaId(novaArtikalCjenikaId);
		veza.setGrupaId(findIdNoveGrupe(kasaGrupe, artikla));
		veza.setRedosljed(redosljed);
		veze.add(veza);
	}

	/**
	 * Pronalazi id nove grupe.
	 * @param kasaGrupe
	 * @param artikla
	 * @return Long
	 */
	private Long findIdNoveGrupe(Collection<OmanGrupaArtikla> kasaGrupe, OmanGrupaArtikla artikla) {
		for (OmanGrupaArtikla novaGrupa : kasaGrupe) {
			// New groups are matched by name and scancode. With no match, null is returned.
			if(novaGrupa.getNaziv().equals(artikla.getNaziv())
					&& (novaGrupa.getScancode() == null ? artikla.getScancode() == null
							: novaGrupa.getScancode().equals(artikla.getScancode()))) {
				return novaGrupa.getId();
			}
		}
		return null;
	}

	/**
     * {@inheritDoc}
     */
    public void setApplicationContext(final ApplicationContext context) throws BeansException {
        // The services are fetched by fixed bean names and cast. A missing bean surfaces as a
        // BeansException from the context.
        kasaService = (KasaService) context.getBean("kasaDataService");
        ordermanService = (OrdermanService) context.getBean("ordermanService");
        artikalService = (ArtikalService) context.getBean("artikalService");
        cjenikService = (CjenikService) context.getBean("cjenikService");
    }

	/**
	 * Provjeri stanje procesora.
	 * @throws ProcessorException ako procesor nije pokrenut
	 */
	private void checkProcessorState() throws ProcessorException {
		if (null == processorState || !processorState.equals(ProcessorState.STARTED)) {
			throw new ProcessorException(BUNDLE.getString("error.illegalState"));
		}
	}
	
}
