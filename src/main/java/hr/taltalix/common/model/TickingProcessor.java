package hr.taltalix.common.model;

import hr.taltalix.common.processor.Processor;

/**
 * Procesor koji se izvodi u pozadini i javlja napredak pomakom pokazivača
 * (vidi TickingProgressMonitor).
 */
public interface TickingProcessor extends Processor {

    /**
     * Pokreće rad procesora.
     * @throws TickingProcessorAbortedException ukoliko je proces prekinut
     */
    void start() throws TickingProcessorAbortedException;

    /** Prekid rada procesora. */
    void abort();

    /** Da li je progress indeterminate? */
    boolean isIndeterminate();

    /** Dohvat minimalne vrijednosti progresa. */
    int getMinimum();

    /** Dohvat maksimalne vrijednosti progresa. */
    int getMaximum();

    /** Dohvat trenutnog stanja pokazivača. */
    int getCounter();
}
