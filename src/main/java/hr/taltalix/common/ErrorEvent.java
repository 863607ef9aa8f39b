package hr.taltalix.common;

import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Pogreška koju ErrorManager predaje obrađivačima redom.
 */
public class ErrorEvent {

    /** Razina pogreške. */
    private final Level level;

    /** Pogreška. */
    private final Throwable throwable;

    /** Poruka. */
    private final String message;

    /** Logger u koji obrađivači zapisuju pogrešku. */
    private final Logger logger;

    /** Obrađivači koji još nisu dobili pogrešku. */
    private final Iterator<ErrorHandler> handlers;

    /**
     * Konstruktor.
     * @param level razina
     * @param throwable pogreška
     * @param message poruka
     * @param logger logger
     * @param handlers obrađivači redom
     */
    ErrorEvent(final Level level, final Throwable throwable, final String message,
            final Logger logger, final Iterator<ErrorHandler> handlers) {
        this.level = level;
        this.throwable = throwable;
        this.message = message;
        this.logger = logger;
        this.handlers = handlers;
    }

    /**
     * Predaje pogrešku sljedećem obrađivaču, ako ga ima.
     */
    public void handle() {
        if (handlers.hasNext()) {
            handlers.next().handle(this);
        }
    }

    public Level getLevel() {
        return level;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public String getMessage() {
        return message;
    }

    public Logger getLogger() {
        return logger;
    }
}
