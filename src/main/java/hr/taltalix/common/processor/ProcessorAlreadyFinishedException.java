package hr.taltalix.common.processor;

/**
 * Procesor je već završio pa ga se više ne smije koristiti.
 */
public class ProcessorAlreadyFinishedException extends ProcessorException {

    /**
     * Konstruktor default.
     */
    public ProcessorAlreadyFinishedException() { }
}
