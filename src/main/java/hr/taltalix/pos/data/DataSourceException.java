package hr.taltalix.pos.data;

/**
 * Pogreška izvora podataka (učitavanje matičnih podataka, vidi MaticniPodaciFinder.loadDataSource).
 */
public class DataSourceException extends ServiceException {

    /**
     * Konstruktor default.
     */
    public DataSourceException() { }

    /**
     * Konstruktor parametarski.
     * @param message Poruka
     */
    public DataSourceException(final String message) {
        super(message);
    }

    /**
     * Konstruktor parametarski.
     * @param message Poruka
     * @param ex Throwable
     */
    public DataSourceException(final String message, final Throwable ex) {
        super(message, ex);
    }
}
