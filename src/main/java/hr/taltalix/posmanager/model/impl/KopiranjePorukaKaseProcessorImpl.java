/*
 * Copies the text messages of one source cash register onto one or more target registers,
 * replacing the texts each target had. Calls must go setSourceKasa, then setTargetKase, then
 * finish, because only setSourceKasa sets the state to STARTED, and the other two throw
 * ProcessorException in any other state. For each target, finish deletes its texts, waits, checks
 * that the target is empty and saves copies bound to the target's id. The state then returns to
 * FINISHED. The KasaService is taken from the Spring context.
 */
package hr.taltalix.posmanager.model.impl;

import hr.taltalix.common.processor.ProcessorException;
import hr.taltalix.common.processor.ProcessorState;
import hr.taltalix.common.ui.UserException;
import hr.taltalix.common.utilities.UtilitiesText;
import hr.taltalix.pos.data.Kasa;
import hr.taltalix.pos.data.KasaService;
import hr.taltalix.pos.data.Tekst;
import hr.taltalix.posmanager.model.KopiranjeMenuaKaseProcessor;
import hr.taltalix.posmanager.model.KopiranjePorukaKaseProcessor;

import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.ResourceBundle;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * Za kopiranje poruka sa jedne na više kasa.
 * 
 * 
 */
public class KopiranjePorukaKaseProcessorImpl implements KopiranjePorukaKaseProcessor, ApplicationContextAware {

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

	/**
	 * {@inheritDoc}
	 */
	public void setSourceKasa(final Kasa source) throws ProcessorException {
	    logger.info("Postavljam source kasu.");
		// This is the only place that enters STARTED, so setTargetKase and finish fail until it
		// has been called. The source is stored without a null check.
		processorState = ProcessorState.STARTED;
		this.source = source;
	}

	/**
	 * {@inheritDoc}
	 */
	public void setTargetKase(final Collection<Kasa> targetKase) throws ProcessorException {
	    checkProcessorState();
        // A null or empty collection is rejected before the stored targets are touched, so an
        // earlier valid selection survives a bad call.
        if (null == targetKase || targetKase.isEmpty()) {
            throw new IllegalArgumentException(BUNDLE.getString("error.nijePostavljenaKasaNaKojuSeKopira"));
        }
        if (targetKase.contains(source)) {
			throw new IllegalArgumentException(BUNDLE.getString("error.nijeMoguceKopiratiKasuSamuNaSebe"));
        }
		// Clearing first means each call replaces the previous selection, and the HashSet drops
		// duplicate targets.
		targets.clear();
		targets.addAll(targetKase);
	}

	/**
	 * {@inheritDoc}
	 */
	public void finish() throws ProcessorException {
		checkProcessorState();
		// The source texts are read once, before any target is changed, and the same collection is
		// reused for every target.
		final Collection<Tekst> sourceTexts = kasaService.findAllTextByKasa(source);
        for (Kasa kasa : targets) {
            Collection<Tekst> newTexts = new LinkedList<Tekst>();
            kasaService.deleteAllTekstByKasa(kasa);
            try {
                // Waits three seconds after the delete, before the emptiness check below. An
                // interrupt only prints its stack trace, and the copy goes on.
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // If a target still has texts after deletion, the copy stops with a user error.
            // Targets handled earlier already hold the source's texts, since each target's texts
            // are saved before the next target is cleared.
            if (kasaService.findAllTextByKasa(kasa).size() > 0) {
                throw new UserException(BUNDLE.getString("error.porukeNisuKopiranePokusajtePoonovo"));
            }
            for (Tekst tekst : sourceTexts) {
                Tekst deepCopy = null;
                try {
                    // Each copy is a new instance of the source text's own runtime class, with
                    // only the target id and the text set. If instantiation fails, that text is
                    // skipped for this target after its stack trace is printed.
                    deepCopy = tekst.getClass().newInstance();
                    deepCopy.setKasaId(kasa.getId());
                    deepCopy.setTekst(tekst.getTekst());
                    newTexts.add(deepCopy);
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
            kasaService.saveTekst(newTexts);
        }
		// Reached only when every target has been saved. An exception leaves the state at STARTED,
		// so finish can be retried without setting the source again.
		processorState = ProcessorState.FINISHED;
	}

    /**
     * {@inheritDoc}
     */
    public void setApplicationContext(final ApplicationContext context) throws BeansException {
        kasaService = (KasaService) context.getBean("kasaDataService");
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
