package hr.taltalix.common.processor;

/**
 * Iznimka nastala u radu procesora.
 */
public class ProcessorException extends RuntimeException {

    /**
     * Konstruktor default.
     */
    public ProcessorException() { }

    /**
     * Konstruktor parametarski.
     * @param message Poruka
     */
    public ProcessorException(final String message) {
        super(message);
    }

    /**
     * Konstruktor parametarski.
     * @param message Poruka
     * @param ex Throwable
     */
    public ProcessorException(final String message, final Throwable ex) {
        super(message, ex);
    }

    /**
     * Konstruktor parametarski.
     * @param ex Throwable
     */
    public ProcessorException(final Throwable ex) {
        super(ex);
    }
}
