package hr.taltalix.common;

import hr.taltalix.common.ui.ExceptionDialog;
import hr.taltalix.common.utilities.UtilitiesSwing;

import java.util.logging.Level;

import javax.swing.JFrame;

/**
 * Obrađivač pogrešaka.
 * Zapisuje pogrešku u log i prikazuje korisniku (ExceptionDialog).
 *
 */
public class DefaultErrorHandler implements ErrorHandler {
    /** Glavni prozor.
     */
    private JFrame mainFrame = null;

    /**
     * Obrada greške.
     * @param event ErrorEvent
     */
    public void handle(final ErrorEvent event) {
        String message = event.getMessage();
        Throwable throwable = event.getThrowable();
        Level level = event.getLevel();
        event.getLogger().log(level, message, throwable);
        ExceptionDialog ed = new ExceptionDialog(getMainWindow(),
                BUNDLE.getString("error.kagPoruka"), message, throwable,
                level);
        ed.pack();
        UtilitiesSwing.centerOnScreen(ed);
        ed.setVisible(true);
    }

    /** Vraća glavni prozor.
     * @return glavni prozor
     */
    private JFrame getMainWindow() {

        if (mainFrame != null) {
            return mainFrame;
        } else {
            return mainFrame;
        }
    }

}
