package hr.taltalix.common.model;

/**
 * Sadržava iznimke nastale pri prekidu procesa.
 */
public class TickingProcessorAbortedException extends RuntimeException {
    /**
     * Konstruktor default.
     */
    public TickingProcessorAbortedException() { }

    /**
     * Konstruktor parametarski.
     * @param ex Throwable
     */
    public TickingProcessorAbortedException(final Throwable ex) {
        super(ex);
    }

    /**
     * Konstruktor parametarski.
     * @param message Poruka
     */
    public TickingProcessorAbortedException(final String message) {
        super(message);
    }

    /**
     * Konstruktor parametarski.
     * @param ex Throwable
     * @param message Poruka
     */
    public TickingProcessorAbortedException(final String message,
        final Throwable ex) {
        super(message, ex);
    }
}
