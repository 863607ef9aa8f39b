/*
 * Copies the graphical table layout of a source register, its KomponentaStola rows, onto other
 * registers. setSourceKasa moves the state to STARTED, setTargetKase needs that state and a
 * non-empty target list without the source, and finish copies and sets the state to FINISHED. For
 * each target, finish deletes its existing components, pauses, checks that none remain and only
 * then saves field-by-field copies carrying the target's id.
 */
package hr.taltalix.posmanager.model.impl;

import hr.taltalix.common.processor.ProcessorException;
import hr.taltalix.common.processor.ProcessorState;
import hr.taltalix.common.ui.UserException;
import hr.taltalix.common.utilities.UtilitiesText;
import hr.taltalix.pos.data.Kasa;
import hr.taltalix.pos.data.KomponentaStola;
import hr.taltalix.pos.data.persistence.KomponenteStolaService;
import hr.taltalix.posmanager.model.KopiranjeGrafickihStolovaProcessor;
import hr.taltalix.posmanager.model.KopiranjeMenuaKaseProcessor;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * Implementacija procesora za kopiranje grafièkih stolova kase.
 */
public class KopiranjeGrafickihStolovaProcessorImpl implements KopiranjeGrafickihStolovaProcessor, 
	ApplicationContextAware {

	private static final ResourceBundle BUNDLE = UtilitiesText.getResourceBundleForName("Processor");
	static final Log logger = LogFactory.getLog(KopiranjeMenuaKaseProcessor.class);
	private KomponenteStolaService komponenteStolaService;
	
	private ProcessorState processorState = ProcessorState.FINISHED;
	private Kasa source = null;
	private Set<Kasa> targets = new HashSet<Kasa>();

	public void setSourceKasa(Kasa kasa) throws ProcessorException {
		logger.info("Postavljam source kasu.");
		// Unlike setting targets, setting the source leaves earlier targets in place.
		processorState = ProcessorState.STARTED;
		this.source = kasa;
	}

	public void setTargetKase(Collection<Kasa> kase) throws ProcessorException {
		checkProcessorState();
		if(null == kase || kase.isEmpty())
			throw new IllegalArgumentException(
					BUNDLE.getString("error.nijePostavljenaKasaNaKojuSeKopira"));
		// Rejects a target list holding the source, since the source's components would be deleted
		// before being copied back.
		if(kase.contains(source))			
			throw new IllegalArgumentException(
					BUNDLE.getString("error.nijeMoguceKopiratiKasuSamuNaSebe"));
		this.targets.clear();
		this.targets.addAll(kase);
	}

	public void finish() throws ProcessorException {
		checkProcessorState();
		// potrebno je za danu kasu dohvatiti grafike i prekopirati na
		// targate
		List<KomponentaStola> komponente = komponenteStolaService.findAllByKasa(source);
		// prekopiranje komponenti
		for(Kasa k : targets) {
			// Each target's own components are removed so the copy replaces its layout instead of
			// adding to it.
			komponenteStolaService.deleteAllForKasa(k);
			// Waits 3000 ms before re-reading the target's components; an interrupt only prints
			// the trace and the run continues.
			try {
				/* osiguravanje da se brisanje stvarno dogodilo */ 
				Thread.sleep(3000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			// If any components remain, a UserException stops the run; targets handled earlier
			// keep their new layout and the state stays STARTED.
			if(komponenteStolaService.findAllByKasa(k).size() > 0) {
				throw new UserException(BUNDLE.getString("error.grafickiStoloviNisuKopiraniPokusajtePonovo"));
			}else {
				for(KomponentaStola ks : komponente) {
					// A new object is filled instead of saving the source row, so the source
					// layout is left unchanged and the copy belongs to the target register.
					KomponentaStola n = new KomponentaStola();
					n.setIdKase(k.getId());
					n.setBrojStola(ks.getBrojStola());
					n.setBrojStolica(ks.getBrojStolica());
					n.setX(ks.getX());
					n.setY(ks.getY());
					n.setWidth(ks.getWidth());
					n.setHeight(ks.getHeight());
					n.setBgColor(ks.getBgColor());
					n.setLayout(ks.getLayout());
					n.setTip(ks.getTip());
					komponenteStolaService.save(n);
				}
			}
		}
		// Targets are not cleared here, but another finish needs setSourceKasa first because the
		// state is now FINISHED.
		processorState = ProcessorState.FINISHED;
	}

	public void setApplicationContext(ApplicationContext ctx)
			throws BeansException {
		komponenteStolaService = (KomponenteStolaService)ctx.getBean("komponenteStolaService");
	}
	
	private void checkProcessorState() throws ProcessorException {
		if(null == processorState || !processorState.equals(ProcessorState.STARTED))
			throw new ProcessorException(
					BUNDLE.getString("error.illegalState"));
	}
}
