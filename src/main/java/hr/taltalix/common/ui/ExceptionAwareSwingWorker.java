package hr.taltalix.common.ui;

import hr.taltalix.common.ErrorManager;

import java.util.logging.Level;

import javax.swing.SwingUtilities;

/**
 * Posao koji se izvodi u pozadinskoj dretvi, u exceptionAwareConstruct(). Iznimku iz posla
 * predaje ErrorManageru na event dispatch dretvi.
 */
public abstract class ExceptionAwareSwingWorker {

    /**
     * Posao koji se izvodi u pozadinskoj dretvi.
     * @return rezultat posla
     * @throws Exception pogreška u poslu
     */
    public abstract Object exceptionAwareConstruct() throws Exception;

    /** Pokreće posao u pozadinskoj dretvi. */
    public void start() {
        Thread thread = new Thread(new Runnable() {
            public void run() {
                try {
                    exceptionAwareConstruct();
                } catch (final Exception e) {
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            ErrorManager.getDefault().notify(Level.SEVERE, e, e.getMessage());
                        }
                    });
                }
            }
        });
        thread.setDaemon(true);
        thread.start();
    }
}
