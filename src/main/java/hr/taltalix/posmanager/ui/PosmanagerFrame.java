package hr.taltalix.posmanager.ui;

import hr.taltalix.posmanager.PosmanagerApplication;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Font;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JPanel;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * The main frame for PosmanagerApplication application.
 * 
 */
public class PosmanagerFrame extends JFrame implements ApplicationContextAware,
		InitializingBean {

	/**
	 * Spring ApplicationContext.
	 */
	private ApplicationContext applicationContext;

	/**
	 * The main content pane.
	 */
	private JPanel mainPanel;

	/**
	 * Trenutna kasa ili konobar panel.
	 */
	private PosmanagerPanel posmanagerPanel = null;

	/**
	 * The actions.
	 */
	private ActionManager kasaActionManager;
	private ActionManager konobarActionManager;
	private ActionManager addonActionManager;

	/**
	 * The default, main interface font.
	 */
	private Font mainFont;

	/**
	 * Method layoutComponents.
	 */
	private void layoutComponents() {
		Container contentPane = getContentPane();
		contentPane.setLayout(new BorderLayout());
		contentPane.add(getMainPanel(), BorderLayout.CENTER);
	}

	/**
	 * Metoda koja prikazuje KasaPanel.
	 * 
	 * @param posmanagerPanel
	 */
	public void showKasaPanel(PosmanagerPanel posmanagerPanel) {
		// Removing first keeps exactly one panel shown. updateUI makes the new content lay out and
		// repaint.
		this.mainPanel.removeAll();
		this.posmanagerPanel = posmanagerPanel;
		this.mainPanel.add(this.posmanagerPanel.getMainPanel());
		this.posmanagerPanel.refreshRightPanel();
		this.mainPanel.updateUI();
	}

	/**
	 * Metoda koja prikazuje KonobarPanel.
	 * 
	 * @param posmanagerPanel
	 */
	public void showKonobarPanel(PosmanagerPanel posmanagerPanel) {
		this.mainPanel.removeAll();
		this.posmanagerPanel = posmanagerPanel;
		this.mainPanel.add(this.posmanagerPanel.getMainPanel());
		this.posmanagerPanel.refreshRightPanel();
		this.mainPanel.updateUI();
	}

	/**
	 * Method getMainPanel.
	 * 
	 * @return JPanel
	 */
	private JPanel getMainPanel() {
		// The panel is created lazily once. mainPanel must be assigned before showKasaPanel, which
		// uses it. KasePanel needs applicationContext, which Spring sets before
		// afterPropertiesSet.
		if (null != this.mainPanel) {
			return this.mainPanel;
		}
		// panel u kojem se nalazi panel za kasu/konobara
		this.mainPanel = new JPanel(new BorderLayout());
		// po defaultu je prikazan kasaPanel
		showKasaPanel(new KasePanel(this.applicationContext));

		return this.mainPanel;
	}

	/**
	 * Ponovno ucitava podatke trenutnog panela.
	 */
	public void reloadData() {
		// posmanagerPanel is set only once getMainPanel has run, which happens in
		// afterPropertiesSet.
		this.posmanagerPanel.reloadData();
	}

	/**
	 * Osvjezava akcije za editiranje trenutnog panela.
	 */
	public void refreshUrediActions() {
		this.posmanagerPanel.refreshUrediActions();
	}

	/**
	 * Method afterPropertiesSet.
	 * 
	 * @throws Exception
	 */
	public void afterPropertiesSet() throws Exception {
		// Beans are looked up by name. A missing bean makes getBean throw and aborts
		// initialisation.
		this.kasaActionManager = (ActionManager) this.applicationContext
				.getBean("kasaActionManager");
		this.konobarActionManager = (ActionManager) this.applicationContext
				.getBean("konobarActionManager");
		this.addonActionManager = (ActionManager) this.applicationContext
				.getBean("addonActionManager");

		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				// The application bean is fetched when the window closes, not when the frame is
				// created.
				PosmanagerApplication posmanagerApp = (PosmanagerApplication) applicationContext
						.getBean("posmanagerApplication");
				posmanagerApp.shutdown();
			}
		});

		this.layoutComponents();
	}

	/**
	 * Method setApplicationContext.
	 * 
	 * @param applicationContext
	 *            ApplicationContext
	 * @throws BeansException
	 */
	public void setApplicationContext(ApplicationContext applicationContext)
			throws BeansException {
		this.applicationContext = applicationContext;
	}

}
