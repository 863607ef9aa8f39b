/*
 * Copies article comments from a source Kasa to each target Kasa: for each article that
 * findAllWithComments returns for the source, the target article with the same sifra gets those
 * comments and is saved. setSourceKasa sets the state to STARTED, setTargetKase and finish require
 * that state, and finish sets FINISHED when it completes. The only service, artikalService, comes
 * from the application context.
 */
package hr.taltalix.posmanager.model.impl;

import hr.taltalix.common.processor.ProcessorException;
import hr.taltalix.common.processor.ProcessorState;
import hr.taltalix.common.utilities.UtilitiesText;
import hr.taltalix.pos.data.Artikal;
import hr.taltalix.pos.data.ArtikalService;
import hr.taltalix.pos.data.Kasa;
import hr.taltalix.posmanager.model.KopiranjeKomentaraArtiklaProcessor;
import hr.taltalix.posmanager.model.KopiranjeMenuaKaseProcessor;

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
 * Klasa za kopiranje komentara artikla
 */
public class KopiranjeKomentaraArtiklaProcessorImpl implements KopiranjeKomentaraArtiklaProcessor, ApplicationContextAware {

    private static final ResourceBundle BUNDLE = UtilitiesText.getResourceBundleForName("Processor");
    /**
     * The logger is named after KopiranjeMenuaKaseProcessor, not this class's interface.
     */
    static final Log logger = LogFactory.getLog(KopiranjeMenuaKaseProcessor.class);
    /**
     * Starting as FINISHED makes setTargetKase and finish fail until setSourceKasa has run.
     */
    private ProcessorState processorState = ProcessorState.FINISHED;
    private Kasa source;
    /**
     * Not cleared by setSourceKasa, so a run without a new setTargetKase reuses these targets.
     */
    private Set<Kasa> targets = new HashSet<Kasa>();
    private ArtikalService artikalService;

    /**
     * @see hr.taltalix.posmanager.model.KopiranjeMenuaKaseProcessor#setSourceKasa(hr.taltalix.pos.data.Kasa)
     */
    @Override
	public void setSourceKasa(Kasa kasa) throws ProcessorException {
        logger.info("Postavljam source kasu.");

        processorState = ProcessorState.STARTED;
        source = kasa;
    }

    /**
     * @see hr.taltalix.posmanager.model.KopiranjeMenuaKaseProcessor#setTargetKase(java.util.Collection)
     */
    @Override
	public void setTargetKase(Collection<Kasa> kase) throws ProcessorException {
        // Provjera ako smo u ispravnom stanju
        checkProcessorState();

        // NPE check
        if (null == kase || kase.isEmpty())
            throw new IllegalArgumentException(BUNDLE.getString("error.nijePostavljenaKasaNaKojuSeKopira"));
        // Rejects any target collection that contains the source, judged by the collection's
        // contains.
        if (kase.contains(source))
            throw new IllegalArgumentException(BUNDLE.getString("error.nijeMoguceKopiratiKasuSamuNaSebe"));

        // Replaces any earlier targets instead of adding to them.
        targets.clear();
        targets.addAll(kase);
    }

    /**
     * @see hr.taltalix.posmanager.model.KopiranjeMenuaKaseProcessor#finish()
     */
    @Override
	public void finish() throws ProcessorException {
        checkProcessorState();
        // Loaded once from the source as it was passed in and reused for every target.
        Collection<Artikal> artikli = artikalService.findAllWithComments(source);
        //For every target
        for (Kasa kasa : targets) {
            for (Artikal artikal : artikli) {
                // A target with no article of this sifra is skipped for this article.
                Artikal targetArtikal = artikalService.findByKasaSifra(kasa, artikal.getSifra());
                if (targetArtikal != null) {
                    // The target's comments are replaced with the source's, not merged with them.
                    targetArtikal.setKomentari(artikal.getKomentari());
                    artikalService.save(targetArtikal);
                }
            }
        }
        // An exception before this line leaves the state STARTED, so finish can run again.
        processorState = ProcessorState.FINISHED;
    }

    /**
     * @see org.springframework.context.ApplicationContextAware#setApplicationContext(org.springframework.context.ApplicationContext)
     */
    @Override
	public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        // The bean must be an ArtikalService, or the cast throws ClassCastException.
        artikalService = (ArtikalService) applicationContext.getBean("artikalService");
    }

    /**
     * Metoda koja provjerava ako smo u ispravnom stanju
     *
     * @throws ProcessorException
     */
    private void checkProcessorState() throws ProcessorException {
        // A null state and a FINISHED state are both rejected.
        if (null == processorState || !processorState.equals(ProcessorState.STARTED)) {
            throw new ProcessorException(BUNDLE.getString("error.illegalState"));
        }
    }
}
