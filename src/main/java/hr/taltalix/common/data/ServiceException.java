package hr.taltalix.common.data;

/**
 * Pogreška servisa.
 */
public class ServiceException extends RuntimeException {

    /**
     * Konstruktor parametarski.
     * @param message Poruka
     * @param ex Throwable
     */
    public ServiceException(final String message, final Throwable ex) {
        super(message, ex);
    }
}
