package hr.taltalix.common;

import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Prikaz i zapis pogrešaka. Pogreška prolazi lancem obrađivača: pogreške pristupa podacima
 * obrađuje PersistenceErrorHandler, sve ostale DefaultErrorHandler.
 */
public final class ErrorManager {

    /** Zadani ErrorManager. */
    private static final ErrorManager DEFAULT = new ErrorManager();

    /** Logger. */
    private static final Logger LOGGER = Logger.getLogger(ErrorManager.class.getName());

    /** Obrađivači redom. */
    private final List<ErrorHandler> handlers = Arrays.<ErrorHandler>asList(
            new PersistenceErrorHandler(), new DefaultErrorHandler());

    /** Privatni konstruktor. */
    private ErrorManager() { }

    /**
     * Vraća zadani ErrorManager.
     * @return ErrorManager
     */
    public static ErrorManager getDefault() {
        return DEFAULT;
    }

    /**
     * Predaje pogrešku obrađivačima.
     * @param level razina
     * @param throwable pogreška
     * @param message poruka
     */
    public void notify(final Level level, final Throwable throwable, final String message) {
        new ErrorEvent(level, throwable, message, LOGGER, handlers.iterator()).handle();
    }
}
