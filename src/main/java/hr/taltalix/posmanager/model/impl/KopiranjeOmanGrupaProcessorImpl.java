/*
 * Copies OmanGrupaArtikla groups and their OmanGrupaArtikalaVeza links from a source Kasa to the
 * target Kasa records, with the same setSourceKasa, setTargetKase, finish order and STARTED guard
 * as the other copy processors. finish deletes each target's groups and saves copies of the source
 * groups that carry only the name. It then builds the links, because each link needs the id of a
 * saved target group, found by naziv. A link is mapped by matching its source ArtikalCjenika's
 * cjenik sifra and naziv and article sifra and naziv to an ArtikalCjenika on the target. Links
 * that cannot be mapped are dropped, and a message dialog reports this.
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
import hr.taltalix.pos.data.OmanGrupaArtikalaVeza;
import hr.taltalix.pos.data.OmanGrupaArtikla;
import hr.taltalix.pos.data.OrdermanService;
import hr.taltalix.posmanager.model.KopiranjeMenuaKaseProcessor;
import hr.taltalix.posmanager.model.KopiranjeOmanGrupaProcessor;

import java.util.Collection;
import java.util.Collections;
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

public class KopiranjeOmanGrupaProcessorImpl implements KopiranjeOmanGrupaProcessor, ApplicationContextAware
{
	private final static ResourceBundle BUNDLE = UtilitiesText.getResourceBundleForName("Processor");
	static final Log logger = LogFactory.getLog(KopiranjeMenuaKaseProcessor.class);
	
	private ProcessorState processorState = ProcessorState.FINISHED;
	private Kasa source;
	private Set<Kasa> targets = new HashSet<Kasa>();
	private OrdermanService ordermanService;
	private ArtikalService artikalService;
	private CjenikService cjenikService;
	/**
	 * Filled by finish with the source's ArtikalCjenika and read by
	 * createOmanGrupeArtikalaVezaForNewGroups, so it is only valid during finish.
	 */
	List<ArtikalCjenika> artikalCjenika;
	
	public void setSourceKasa (Kasa source) throws ProcessorException
	{
		logger.info("Postavljam source kasu.");
		processorState = ProcessorState.STARTED;
		this.source = source;
	}

	public void setTargetKase (Collection<Kasa> targets) throws ProcessorException
	{
		checkProcessorState();
		if (null == targets || targets.isEmpty())
			throw new IllegalArgumentException(BUNDLE.getString("error.nijePostavljenaKasaNaKojuSeKopira"));
		if (targets.contains(source)) {
			throw new IllegalArgumentException(BUNDLE.getString("error.nijeMoguceKopiratiKasuSamuNaSebe"));
		}

		this.targets.clear();
		this.targets.addAll(targets);
	}
	
	public void finish () throws ProcessorException
	{
		checkProcessorState();
		
		/* dohvaćanje grupa iz source kase */
		Collection<OmanGrupaArtikla> sveGrupeIzvor = ordermanService.findByKasaOmanGrupe(source);
		// Collects the new groups of every target, so they can be saved in one call after the
		// loop.
		Collection<OmanGrupaArtikla> noveGrupe = new LinkedList<OmanGrupaArtikla>();
		/* dohvaćanje veza nad svim grupama iz izvorne kase */
		Collection<OmanGrupaArtikalaVeza> veze;
		Collection<OmanGrupaArtikalaVeza> omanGrupeArtikalaVeze = new LinkedList<OmanGrupaArtikalaVeza>();
		
		/* artikli cjenika izvorne kase */
		artikalCjenika = artikalService.findArtikliCjenika(source);
		
		// Each target is cleared before any new group is saved.
		for (Kasa kasa : targets) {
			
			/* brisanje postoječih grupa */
			ordermanService.deleteAllOmanGrupeByKasa(kasa);
			
			for (OmanGrupaArtikla izvorna : sveGrupeIzvor) {
				// Only kasaId and naziv are copied; naziv is later the key used to find the saved
				// group's id.
				OmanGrupaArtikla og = new OmanGrupaArtikla();
				og.setKasaId(kasa.getId());
				og.setNaziv(izvorna.getNaziv());
				
				noveGrupe.add(og);
				veze = ordermanService.findByGrupaOmanGartVeza(izvorna);
				for (OmanGrupaArtikalaVeza veza : veze)
					omanGrupeArtikalaVeze.add(veza);
			}
		}
		
		/* kreiranje novih grupa */
		ordermanService.saveAllOmanGrupeArtikala(noveGrupe);
		/* kreiranje veza u novim grupama */
		ordermanService.saveAllOmanGrupaArtVeza(createOmanGrupeArtikalaVezaForNewGroups(sveGrupeIzvor));
		
		// Not reached if either save throws, which leaves the processor STARTED.
		processorState = ProcessorState.FINISHED;
	}
	
	/**
	 * Builds the links for every target, re-reading the source links of each group; the two
	 * counters compare the links seen with the links mapped.
	 */
	private Collection<OmanGrupaArtikalaVeza> createOmanGrupeArtikalaVezaForNewGroups(
			Collection<OmanGrupaArtikla> sveGrupeIzvor) 
	{
		Collection<OmanGrupaArtikalaVeza> omanGrupeArtikalaVeze = new LinkedList<OmanGrupaArtikalaVeza>();
		Collection<OmanGrupaArtikalaVeza> veze;
		Cjenik cjenik;
		ArtikalCjenika izvorniArtikalCjenikaObject;
		Long artikalCjenikaId;

		for (Kasa kasa : targets) {
			// The counters reset for each target, so each target gets its own completeness check.
			int kopiraniArtikliCjenikaCount = 0;
			int sviArtikliCjenikaCount = 0;
			for (OmanGrupaArtikla izvorna : sveGrupeIzvor) {
				veze = ordermanService.findByGrupaOmanGartVeza(izvorna);
				
				for (OmanGrupaArtikalaVeza veza : veze) {
					sviArtikliCjenikaCount++;
					for (ArtikalCjenika izvorniArtikalCjenika : artikalCjenika) {
						// Matches the link's ArtikalCjenika id against the source list. For
						// example, 3 source links with 2 mapped give counts 2 and 3, and the
						// dialog is shown.
						if (izvorniArtikalCjenika.getId().equals(veza.getArtikalCjenikaId())) {
							
							cjenik = cjenikService.findById(izvorniArtikalCjenika.getCjenikId());
							izvorniArtikalCjenikaObject = artikalService.findArtikalCjenikaById(veza.getArtikalCjenikaId());
							
							// Looks up the target's ArtikalCjenika by the target id plus cjenik
							// and article sifra and naziv, since ids differ between registers;
							// null means no match.
							artikalCjenikaId = artikalService.findArtikaCjenikalId(kasa.getId(), 
									cjenik.getSifra(), 
									cjenik.getNaziv(), 
									izvorniArtikalCjenikaObject.getArtikal().getSifra(),
									izvorniArtikalCjenikaObject.getArtikal().getNaziv());
							
							if (artikalCjenikaId != null) {
								// Wraps the single source group, so createVeze resolves the target
								// group that has the same naziv.
								createVeze(Collections.singletonList(izvorna), omanGrupeArtikalaVeze,
										kasa, artikalCjenikaId, veza.getRedosljed());
								kopiraniArtikliCjenikaCount++;
							}
						} /* if end*/
					} /* for (ArtikalCjenika izvorniArtikalCjenika : artikalCjenika) end */
				} /* for (OmanGrupaArtikalaVeza veza : veze) end */
			} /* for (OmanGrupaArtikla izvorna : sveGrupeIzvor) end */
			
			// Shows a modal Swing dialog with no parent component, once for each target whose
			// counts differ.
			if (kopiraniArtikliCjenikaCount != sviArtikliCjenikaCount) {
				JOptionPane.showMessageDialog(null, 
						BUNDLE.getString("error.nisuKopiraniSviArtikli"));
			}
			
		} /* for (Kasa kasa : targets) end */
		
		return omanGrupeArtikalaVeze;
	}
	
	private void createVeze(Collection<OmanGrupaArtikla> sveGrupeIzvor, 
							Collection<OmanGrupaArtikalaVeza> omanGrupeArtikalaVeze, 
							Kasa kasa, Long artikalCjenikaId, Integer redosljed) {
		
		// Queries the target's groups for every link, so the groups must already be saved.
		Collection<OmanGrupaArtikla> sveGrupeKase = ordermanService.findByKasaOmanGrupe(kasa);
		OmanGrupaArtikalaVeza novaVeza;
		
		novaVeza = new OmanGrupaArtikalaVeza();
		novaVeza.setArtikalCjenikaId(artikalCjenikaId);
		// The group id is null if no target group has the source group's naziv.
		novaVeza.setGrupaId(findIdNoveGrupe(sveGrupeKase, sveGrupeIzvor));
		novaVeza.setRedosljed(redosljed);
		
		omanGrupeArtikalaVeze.add(novaVeza);
	}
	
	/**
	 * Returns the id of the first target group whose naziv equals a source group's naziv, or null
	 * if there is none.
	 */
	private Long findIdNoveGrupe(Collection<OmanGrupaArtikla> sveGrupeKase, Collection<OmanGrupaArtikla> sveGrupeIzvor) {
		for (OmanGrupaArtikla izvorna : sveGrupeIzvor) {
			for (OmanGrupaArtikla sve : sveGrupeKase) {
				if (izvorna.getNaziv().equals(sve.getNaziv()))
					return sve.getId();
			}
		}
		return null;
	}
	
	@Override
	public void setApplicationContext (
			ApplicationContext applicationContext)
			throws BeansException {
		
		ordermanService = (OrdermanService) applicationContext.getBean("ordermanService");
		artikalService = (ArtikalService) applicationContext.getBean("artikalService");
		cjenikService = (CjenikService) applicationContext.getBean("cjenikService");
	}

	private void checkProcessorState () throws ProcessorException
	{
		if (null == processorState
				|| !processorState.equals(ProcessorState.STARTED))
		{
			throw new ProcessorException(BUNDLE.getString("error.illegalState"));
		}
	}

}
