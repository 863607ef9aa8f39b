package hr.taltalix.pos.data;

/**
 * Pogreška servisa podataka.
 */
public class ServiceException extends RuntimeException {

    /**
     * Konstruktor default.
     */
    public ServiceException() { }

    /**
     * Konstruktor parametarski.
     * @param message Poruka
     */
    public ServiceException(final String message) {
        super(message);
    }

    /**
     * Konstruktor parametarski.
     * @param message Poruka
     * @param ex Throwable
     */
    public ServiceException(final String message, final Throwable ex) {
        super(message, ex);
    }
}
