package hr.taltalix.common.processor;

/**
 * Procesor je prekinut pa ga se više ne smije koristiti.
 */
public class ProcessorCancelledException extends ProcessorException {

    /**
     * Konstruktor default.
     */
    public ProcessorCancelledException() { }
}
