/*
 * Reads the stored Hibernate connection settings, shows them in a modal ConnectionPanel, and on
 * commit saves whatever the user entered and keeps it in its fields. vladiate returns true only
 * when the dialog ends in a commit; the getters and isSavePassword reflect the last call to it.
 */
package hr.taltalix.posmanager.ui;

import hr.taltalix.common.ExceptionUtils;
import hr.taltalix.common.jdbc.Database;
import hr.taltalix.common.jdbc.DbUtil;
import hr.taltalix.common.ui.CancelEvent;
import hr.taltalix.common.ui.CommitCancelListener;
import hr.taltalix.common.ui.CommitEvent;
import hr.taltalix.common.utilities.UtilitiesConfiguration;

import java.util.Properties;
import java.util.prefs.BackingStoreException;

public class ConfigVerifier {

	private Database database;
	private String password;
	private String user;
	private String url;
	/**
	 * Starts true so that closing the dialog without a commit reports failure.
	 */
	private boolean cancel = true;
	private boolean savePassword = false;
	
	public Database getDatabase() {
		return database;
	}

	public String getPassword() {
		return password;
	}

	public String getUser() {
		return user;
	}

	public String getUrl() {
		return url;
	}

	public boolean vladiate() {
		try{
			Properties p = DbUtil.getProperties();
			// Missing keys fall back to empty strings, so the panel always receives non-null
			// values.
			url = p.getProperty("hibernate.connection.url", "");
			user = p.getProperty("hibernate.connection.username", "");
			password = p.getProperty("hibernate.connection.password", "");
		} catch (BackingStoreException e) {
			throw ExceptionUtils.wrap(e);
		}
			
		// The database type is derived from the configured JDBC driver.
		database = Database.getByDriver(DbUtil.getDriver());
		final ConnectionPanel connectionPanel = new ConnectionPanel(null, database, url, user, password);
		connectionPanel.addCommitCancelListener(new CommitCancelListener() {
			
			public void onCommit(CommitEvent evt) {
				try{
					user = connectionPanel.getUser();
					database = connectionPanel.getDatabase();
					url = connectionPanel.getUrl();
					password = connectionPanel.getPassword();
					// Settings are saved before cancel is cleared, so if saving throws, cancel
					// stays true.
					UtilitiesConfiguration.saveDatabaseProperties(database, url, user, password);
					savePassword = connectionPanel.isSave();
				} catch (BackingStoreException e) {
					throw ExceptionUtils.wrap(e);
				}
				cancel = false;
			}
			
			public void onCancel(CancelEvent evt) {
				cancel = true;
			}
		});
		// The return below reads cancel right after showDialog, so it depends on the modal dialog
		// having closed by then.
		connectionPanel.setModal(true);
		connectionPanel.showDialog();
		
		return !cancel;
	}

	public boolean isSavePassword() {
		return savePassword;
	}
}
