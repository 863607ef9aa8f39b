/*
 * Handles error events whose root cause is a Hibernate or Spring data access exception: it logs
 * the event's throwable at SEVERE with a fixed message from BUNDLE and shows it in a centred
 * ExceptionDialog. Events of any other kind are passed back through the event's own handle method.
 */
package hr.taltalix.common;

import hr.taltalix.common.ui.ExceptionDialog;
import hr.taltalix.common.utilities.UtilitiesSwing;

import java.util.logging.Level;

import javax.swing.JFrame;

import org.hibernate.HibernateException;
import org.springframework.dao.DataAccessException;

/**
 * Klasa za obradu pogrešaka pristupa podacima
 * (HibernateException, DataAccessException).
 */
public class PersistenceErrorHandler implements ErrorHandler {

    /** Glavni prozor. */
    private JFrame mainFrame;

    /** Poruka. */
    private static final String ERROR_MESSAGE = "<html><b>"
        + BUNDLE.getString("tab.greska") + "</b><br></html>";

    /**
     * Metoda koja vrši obradu greške.
     * @param event ErrorEvent
     */
    public void handle(final ErrorEvent event) {
        /** Unnested throwable. */
        Throwable throwable2 = ExceptionUtils.unnestToRoot(event
                .getThrowable());
        // The test uses the root cause, so a data access error wrapped in other exceptions still
        // matches, while the log and dialog receive the outer throwable from the event.
        if (throwable2 instanceof HibernateException
                || throwable2 instanceof DataAccessException) {
            Throwable throwable = event.getThrowable();
            Level level = event.getLevel();
            // Any level the event carries, including a milder one, is raised to SEVERE for both
            // the log and the dialog.
            if (level != Level.SEVERE) {
                level = Level.SEVERE;
            }
            event.getLogger().log(level, ERROR_MESSAGE, throwable);
            ExceptionDialog ed = new ExceptionDialog(getMainWindow(), BUNDLE
                    .getString("error.kagGreska"), ERROR_MESSAGE, throwable,
                    level);
            // pack sizes the dialog before centring, so centerOnScreen works with its final
            // dimensions.
            ed.pack();
            UtilitiesSwing.centerOnScreen(ed);
            ed.setVisible(true);
        } else {
            event.handle();
        }
    }

    /**
     * Dohvat glavnog prozora.
     * @return JFrame
     */
    private JFrame getMainWindow() {
        if (mainFrame != null) {
            return mainFrame;
        } else {
            return mainFrame;
        }
    }
}
