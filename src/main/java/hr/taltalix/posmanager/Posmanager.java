package hr.taltalix.posmanager;

import hr.taltalix.common.ErrorManager;
import hr.taltalix.common.ui.AwtErrorHandler;
import hr.taltalix.pos.data.Korisnik;
import hr.taltalix.pos.model.ContextSubjectProvider;
import hr.taltalix.posmanager.ui.ConfigVerifier;

import java.util.logging.Level;

import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Start of the program: the login dialog, then the Spring context of the logged-in user, then the
 * main window. Cancel in the login dialog ends the program; a login the database refuses shows the
 * error and ends it too.
 */
public final class Posmanager {

    /** The Spring context, on the classpath. */
    public static final String CONTEXT = "posmanager-context.xml";

    private Posmanager() {
    }

    public static void main(String[] args) {
        // Errors on the event thread (e.g. a processor refusing the user's input) are shown.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> new AwtErrorHandler().handle(e));
        ConfigVerifier configVerifier = new ConfigVerifier();
        if (!configVerifier.vladiate()) {
            System.exit(0);
        }
        ContextSubjectProvider.getSubject().getPrincipals().add(new Korisnik(configVerifier.getDatabase(),
            configVerifier.getUrl(), configVerifier.getUser(), configVerifier.getPassword()));
        ApplicationContext applicationContext;
        try {
            applicationContext = new ClassPathXmlApplicationContext(CONTEXT);
        } catch (RuntimeException e) {
            ErrorManager.getDefault().notify(Level.SEVERE, e, e.getMessage());
            System.exit(1);
            return;
        }
        ((PosmanagerApplication) applicationContext.getBean("posmanagerApplication")).run(applicationContext);
    }
}
