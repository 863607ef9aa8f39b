package hr.taltalix.common.processor;

/**
 * Stanje procesora.
 */
public enum ProcessorState {
    /** Procesor je pokrenut i prima promjene. */
    STARTED,
    /** Procesor je završio posao. */
    FINISHED,
    /** Procesor je prekinut. */
    CANCELLED
}
