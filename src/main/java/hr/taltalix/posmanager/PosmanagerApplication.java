/*
 * Shows the management frame and, once it is visible, warns about active cash registers that still
 * hold non-fiscalized receipts. When the application shuts down, it stops the database through a
 * processor bean and exits the JVM. The frame comes from the Spring context on first use and is
 * cached in mainFrame, which run, the shutdown hook and the warning dialog all share. A JVM
 * shutdown hook saves the window position that run restores.
 */
package hr.taltalix.posmanager;

import hr.taltalix.common.data.ServiceException;
import hr.taltalix.common.jdbc.DatabaseShutdownService;
import hr.taltalix.common.processor.TargetableProcessor;
import hr.taltalix.common.ui.WindowPosition;
import hr.taltalix.common.utilities.UtilitiesConfiguration;
import hr.taltalix.common.utilities.UtilitiesText;
import hr.taltalix.pos.data.Kasa;
import hr.taltalix.pos.data.KasaService;
import hr.taltalix.pos.data.RacunService;
import hr.taltalix.posmanager.ui.PosmanagerFrame;

import java.util.Collection;
import java.util.ResourceBundle;
import java.util.prefs.Preferences;

import javax.swing.JOptionPane;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ApplicationObjectSupport;

public final class PosmanagerApplication extends ApplicationObjectSupport {

	private static final ResourceBundle BUNDLE = UtilitiesText.getResourceBundleForName("CommonsBundle");

	private static final Log LOG = LogFactory.getLog(PosmanagerApplication.class);

	/**
	 * Preferences node for this class. Only the "Title" key is read, for the frame title.
	 */
	private Preferences preferences = UtilitiesConfiguration.getClassPreferences(PosmanagerApplication.class);

	private DatabaseShutdownService databaseShutdownService;

	private PosmanagerFrame mainFrame;

	public PosmanagerApplication() throws InitException {
		super();
	}

	public Preferences getPreferences() {
		return preferences;
	}
	
	/**
	 * The frame is packed before its saved position is restored. The fiscalization check runs
	 * after setVisible, so its dialog appears over the visible frame.
	 */
	public void run(final ApplicationContext applicationContext) {
		mainFrame = getPosManagerFrame();
		mainFrame.pack();
		new WindowPosition(mainFrame).restore();
		// The hook runs at any JVM exit, including the System.exit in shutdown, so the window
		// position is saved on a normal close.
		Runtime.getRuntime().addShutdownHook(new Thread() {
			public void run() {
				new WindowPosition(mainFrame).save();
			}
		});
		mainFrame.setVisible(true);
		prikaziKaseSaNeFiskaliziranimRacunima(applicationContext);
	}

	
	
	/**
	 * Builds one "sifra naziv" line per active register that has at least one non-fiscalized
	 * receipt. The dialog is shown only when that text is not empty. For example, three active
	 * registers with only one holding unfiscalized receipts produce a single-line list.
	 */
	private void prikaziKaseSaNeFiskaliziranimRacunima(
			ApplicationContext applicationContext) {
		
		KasaService kasaService = (KasaService) applicationContext.getBean("kasaDataService");
		Collection  kase = kasaService.findAktivne();
		RacunService racunService = (RacunService ) applicationContext.getBean("racunService");
		String s  = "";
		if (null != kase)
		{
			for (Kasa k : (Collection<Kasa>) kase)
			{
				Integer i = racunService.getNeFiskaliziraniRacuni(k).size();
				if (i >= 1)
				{
					s = s+ k.getSifra() +" "+k.getNaziv()+"\n";
				}
			}
		}
		if (!s.equals(""))
		{
			JOptionPane.showMessageDialog(mainFrame, BUNDLE.getString("message.postojeKaseSaNefiskaliziranimRc")+ ":\n"+s);			
		}
		
	}

	/**
	 * The database is shut down first. System.exit then starts the shutdown hooks, including the
	 * one that saves the window position.
	 */
	public void shutdown() {
		shutdownDatabase();
		System.exit(0);
	}

	/**
	 * The database shutdown is set as the processor's target before finish is called. A
	 * ServiceException is logged as fatal and not rethrown, so the exit that follows still
	 * happens.
	 */
	private void shutdownDatabase() {
		final TargetableProcessor targetableProcessor = (TargetableProcessor) getApplicationContext().getBean("targetableProcessor");
		targetableProcessor.setTarget(new Runnable() {
			public void run() {
				try {
					databaseShutdownService.shutdown();
				} catch (ServiceException e) {
					LOG.fatal(e.getMessage(), e);
				}
			}
		});
		targetableProcessor.finish();
	}

	/**
	 * Lazy lookup: the first call fetches the frame bean and sets its title from preferences,
	 * defaulting to "Posmanager". Later calls return the cached frame.
	 */
	public PosmanagerFrame getPosManagerFrame() {
		if (null != mainFrame) {
			// if already instantiated
			return mainFrame;
		}
		mainFrame = (PosmanagerFrame) getApplicationContext().getBean("posmanagerFrame");
		mainFrame.setTitle(preferences.get("Title", "Posmanager"));
		return mainFrame;
	}

	/**
	 * Must be set, by injection, before shutdown is called. The shutdown task calls this service
	 * directly.
	 */
	public void setDatabaseShutdownService(DatabaseShutdownService databaseShutdownService) {
		this.databaseShutdownService = databaseShutdownService;
	}

	private static final class InitException extends RuntimeException {
		public InitException(String message) {
			super(message);
		}

		public InitException(String message, Throwable throwable) {
			super(message, throwable);
		}
	}

}
