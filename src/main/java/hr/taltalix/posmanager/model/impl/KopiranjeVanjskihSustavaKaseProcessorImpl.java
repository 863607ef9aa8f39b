/*
 * Copies the external-system parameters (type, key and value) of one source cash register onto one
 * or more target registers. Calls must go setSourceKasa, which enters STARTED, then setTargetKase,
 * then finish; the last two throw ProcessorException in any other state. finish reads the source
 * parameters once. For each target it deletes the target's parameters, waits, checks that none
 * remain and saves a copy of each source parameter, then returns to FINISHED.
 */
package hr.taltalix.posmanager.model.impl;

import hr.taltalix.common.processor.ProcessorException;
import hr.taltalix.common.processor.ProcessorState;
import hr.taltalix.common.ui.UserException;
import hr.taltalix.common.utilities.UtilitiesText;
import hr.taltalix.pos.data.Kasa;
import hr.taltalix.pos.data.ParametarKase;
import hr.taltalix.pos.data.persistence.ParametriKaseService;
import hr.taltalix.posmanager.model.KopiranjeMenuaKaseProcessor;
import hr.taltalix.posmanager.model.KopiranjeVanjskihSustavaKaseProcessor;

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
 * Za kopiranje vanjskih sustava s jedne na više kasa.
 * 
 * 
 */
public class KopiranjeVanjskihSustavaKaseProcessorImpl implements KopiranjeVanjskihSustavaKaseProcessor, ApplicationContextAware {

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
    private ParametriKaseService parametriKaseService;

	/**
	 * {@inheritDoc}
	 */
	public void setSourceKasa(final Kasa source) throws ProcessorException {
	    logger.info("Postavljam source kasu.");
		processorState = ProcessorState.STARTED;
		this.source = source;
	}

	/**
	 * {@inheritDoc}
	 */
	public void setTargetKase(final Collection<Kasa> targetKase) throws ProcessorException {
	    checkProcessorState();
        // Null or empty input is rejected before the stored targets change.
        if (null == targetKase || targetKase.isEmpty()) {
            throw new IllegalArgumentException(BUNDLE.getString("error.nijePostavljenaKasaNaKojuSeKopira"));
        }
        if (targetKase.contains(source)) {
			throw new IllegalArgumentException(BUNDLE.getString("error.nijeMoguceKopiratiKasuSamuNaSebe"));
        }
		// Each call replaces the previous selection, and the HashSet drops duplicates.
		targets.clear();
		targets.addAll(targetKase);
	}

	/**
	 * {@inheritDoc}
	 */
	public void finish() throws ProcessorException {
		checkProcessorState();
		// Read once, before any target is changed, so every target gets the same list.
		final List<ParametarKase> parametri = parametriKaseService.findAllByKasa(source);
        for (Kasa kasa : targets) {
            parametriKaseService.deleteAll(kasa);
            try {
                // Waits three seconds after the delete, before checking the target. An interrupt
                // only prints its stack trace.
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (parametriKaseService.findAllByKasa(kasa).size() > 0) {
                // Stops the whole copy. Earlier targets keep their new parameters, later targets
                // are not touched, and the state stays STARTED.
                throw new UserException(BUNDLE.getString("error.vanjskiSustaviNisuKopirani"));
            }
            for (ParametarKase parametar : parametri) {
            	ParametarKase novi = new ParametarKase();
            	novi.setIdKase(kasa.getId());
            	novi.setTip(parametar.getTip());
            	novi.setKey(parametar.getKey());
            	novi.setValue(parametar.getValue());
            	// Each parameter is saved on its own, so a failure partway leaves this target with
            	// only some of the parameters.
            	parametriKaseService.save(novi);
            }
        }
        processorState = ProcessorState.FINISHED;
	}

    /**
     * {@inheritDoc}
     */
    public void setApplicationContext(final ApplicationContext context) throws BeansException {
        parametriKaseService = (ParametriKaseService) context.getBean("parametriKaseService");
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
