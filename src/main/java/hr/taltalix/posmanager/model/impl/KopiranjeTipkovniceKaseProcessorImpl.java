/*
 * Copies the keyboard key assignments of one source cash register onto one or more target
 * registers. Calls must go setSourceKasa, which enters STARTED, then setTargetKase, then finish.
 * finish reloads the source and builds copies for every target. Article keys are resolved to the
 * target's article with the same code, and function keys are rebuilt from the Spring bean named by
 * the function's code. All copies are collected first, then the targets' old keys are deleted and
 * the collected copies saved in one call. The context is kept so that finish can look up those
 * function beans.
 */
package hr.taltalix.posmanager.model.impl;

import hr.taltalix.common.processor.ProcessorException;
import hr.taltalix.common.processor.ProcessorState;
import hr.taltalix.common.utilities.UtilitiesText;
import hr.taltalix.pos.data.Artikal;
import hr.taltalix.pos.data.ArtikalKeyboardItem;
import hr.taltalix.pos.data.ArtikalService;
import hr.taltalix.pos.data.BasicFunkcija;
import hr.taltalix.pos.data.FunkcijaKeyboardItem;
import hr.taltalix.pos.data.Kasa;
import hr.taltalix.pos.data.KasaService;
import hr.taltalix.pos.data.KeyboardItem;
import hr.taltalix.posmanager.model.KopiranjeTipkovniceKaseProcessor;

import java.util.Collection;
import java.util.HashSet;
import java.util.ResourceBundle;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * Za kopiranje tipkovnica sa jedne na više kasa.
 * 
 * 
 */
public class KopiranjeTipkovniceKaseProcessorImpl implements KopiranjeTipkovniceKaseProcessor, ApplicationContextAware {

	/** Resource bundle. */
	private static final ResourceBundle BUNDLE = UtilitiesText.getResourceBundleForName("Processor");

    /** Log. */
    final static Log logger = LogFactory.getLog(KopiranjeTipkovniceKaseProcessor.class);

	/** Trenutno stanje procesora. */
	private ProcessorState processorState = ProcessorState.FINISHED;
	
	/** Kasa iz koje se kopira. */
	private Kasa source;
    
    /** Kase u koje se kopira. */
    private Set<Kasa> targets = new HashSet<Kasa>();
    
    /** Servis. */
    private KasaService kasaService;

    /** Servis */
    private ArtikalService artikalService;
    
    /** Kontekst. */
    private ApplicationContext applicationContext;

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
	    // Throws ProcessorException unless setSourceKasa has run.
	    checkProcessorState();
        if (null == targetKase || targetKase.isEmpty()) {
            // Unlike the self-copy check below, this rejection carries no message.
            throw new IllegalArgumentException();
        }
        if (targetKase.contains(source)) {
			throw new IllegalArgumentException(BUNDLE.getString("error.nijeMoguceKopiratiKasuSamuNaSebe"));
        }
		targets.clear();
		targets.addAll(targetKase);
	}

	/**
	 * {@inheritDoc}
	 */
	public void finish() throws ProcessorException {
		checkProcessorState();

		// Reloads the source through the service before its keys are read.
		source = kasaService.find(source);

		Set<KeyboardItem> tipke = new HashSet<KeyboardItem>();
		for (Kasa kasa : targets) {
            // The source's keys are fetched again for each target.
            for (KeyboardItem item : kasaService.findKeyboardItems(source)) {
            	KeyboardItem deepCopy = null;
            	// Every item that is not an article key is handled as a function key.
            	if (item instanceof ArtikalKeyboardItem) {
            		ArtikalKeyboardItem artikalItem = (ArtikalKeyboardItem) item;
            		Artikal artikal = artikalService.findByKasaSifra(kasa, artikalItem.getArtikalSifra());
            		// An article key whose code has no article on this target is dropped, so the
            		// target can end up with fewer keys than the source.
            		if (null != artikal) {
            			deepCopy = new ArtikalKeyboardItem(artikal, artikalItem.getKey());
            		}
            	} else {
            		FunkcijaKeyboardItem funkcijaItem = (FunkcijaKeyboardItem) item;
            		// The function's code is used as a Spring bean name, so each function key gets
            		// the context's bean for that function.
            		final BasicFunkcija funkcija = (BasicFunkcija) applicationContext.getBean(funkcijaItem.getSifra());
            		deepCopy = new FunkcijaKeyboardItem(funkcija, funkcijaItem.getKey(), funkcijaItem.getParametar());
            	}
                if (null != deepCopy) {
                	// The target id is set on every copy, so the one combined save below can hold
                	// the keys of all targets.
                	deepCopy.setKasaId(kasa.getId());
                	tipke.add(deepCopy);
                }
            }
		}
        // All targets' keys are saved in one call. The targets' old keys are deleted only after
        // every copy has been built.
        for (Kasa kasa : targets) {
        	kasaService.deleteKeyboardItems(kasa);
        }
        kasaService.saveKeyboardItems(tipke);
		// An exception anywhere above leaves the state at STARTED.
		processorState = ProcessorState.FINISHED;
	}

    /**
     * {@inheritDoc}
     */
    public void setApplicationContext(final ApplicationContext applicationContext) throws BeansException {
    	this.applicationContext = applicationContext;
        kasaService = (KasaService) applicationContext.getBean("kasaDataService");
        artikalService = (ArtikalService) applicationContext.getBean("artikalService");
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
