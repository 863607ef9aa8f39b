package hr.taltalix.common.processor;

import hr.taltalix.common.utilities.UtilitiesText;

import java.util.ResourceBundle;

/**
 * Procesor skuplja promjene i provodi ih jednim pozivom finish().
 * Nakon finish() ili cancel() procesor se više ne koristi.
 */
public interface Processor {

    /** Poruke procesora. */
    ResourceBundle BUNDLE = UtilitiesText.getResourceBundleForName("Processor");

    /**
     * Provodi posao procesora.
     * @throws ProcessorException ako je procesor prekinut, već završen ili posao nije uspio
     */
    void finish() throws ProcessorException;

    /**
     * Prekida procesor bez provođenja promjena.
     * @throws ProcessorException ako procesor nije moguće prekinuti
     */
    void cancel() throws ProcessorException;

    /** Da li je procesor završio? */
    boolean isFinished();

    /** Da li je procesor prekinut? */
    boolean isCancelled();

    /** Vraća stanje procesora. */
    ProcessorState getState();
}
