/*
 * Shows a modal dialog where the user enters credentials, picks a database type and edits a JDBC
 * connection URL, then reports the choice to registered listeners as a commit or cancel. The URL
 * is the single source of truth: a regular expression loaded per database type picks out one
 * capture group, which is mirrored into an editable server field on the user tab and spliced back
 * into the URL when getUrl is called. The OK button (or Enter) reads every field, fires onCommit
 * and closes only if that succeeded; Cancel and the window close box both dispose the dialog and
 * fire onCancel. Callers read the result through the getters after the dialog returns.
 */
package hr.taltalix.posmanager.ui;

import hr.taltalix.common.jdbc.Database;
import hr.taltalix.common.jdbc.DbUtil;
import hr.taltalix.common.ui.CancelEvent;
import hr.taltalix.common.ui.CommitCancelListener;
import hr.taltalix.common.ui.CommitEvent;
import hr.taltalix.common.ui.DocumentAdapter;
import hr.taltalix.common.utilities.UtilitiesSwing;
import hr.taltalix.common.utilities.UtilitiesText;

import java.awt.Container;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.EventListener;
import java.util.ResourceBundle;
import java.util.prefs.Preferences;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.EventListenerList;

public class ConnectionPanel extends JDialog {
    private static final ResourceBundle BUNDLE = UtilitiesText.getResourceBundleForName("Panels");

    private JPanel                          userPanel;
    private JTextField                      usernameText;
    private JTextField                      serverText;
    private JPasswordField                  passwordText;
    private JComboBox databaseDriversCombo;
    private JCheckBox                       saveCheckBox;
    private JPanel                          buttonsPanel;
    private JButton                         cancelButton;
    private JButton                         okButton;
    private EventListenerList               listenerList = new EventListenerList();
    private Database database;
    private JTextField urlText;
    private String                          url;
    private String                          user;
    private String password;
    /**
     * Per-user preferences node keyed by this class's package.
     */
    Preferences preferences = Preferences.userNodeForPackage(getClass());
    private JTabbedPane tabs;
    private JPanel                          databasePanel;
    /**
     * Pattern whose group 1 marks the server part of the URL; null means no server splitting at
     * all, so the server field stays empty and getUrl returns the URL unchanged.
     */
    private String                          urlRegexp;
    /**
     * Comma-separated labels for the URL parts of the current database type; only the first entry
     * is shown, as the server label.
     */
    private String[]                        labelTexts;
    private JLabel                          serverLabel;

    /**
     * The values are stored before initialize because the lazy getters it triggers read url, user
     * and password to fill their fields.
     */
    public ConnectionPanel(Frame parent, Database database, String url, String user, String password) {
        super(parent, true);
        this.database = database;
        this.url = url;
        this.user = user;
        this.password = password;
        initialize();
        layoutComponents();
        getRootPane().setDefaultButton(getOKButton());
        // Focus is requested after the dialog is realized, since a component that is not yet
        // displayable cannot take focus.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                getUsernameText().requestFocus();
            }
        });
    }


    private void initialize() {
        // Must run first so that urlRegexp and labelTexts exist before anything calls setServer.
        loadDatabaseData(database);
        if (UtilitiesText.isNullOrEmpty(url)) {
            // Setting the text fires the URL document listener, which re-derives the server field
            // from the default connection string.
            getUrlText().setText(DbUtil.getConectionString(database));
        }
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                cancelConnection();
            };
        });
        // A non-empty stored password preselects "remember"; null or "" leaves it unchecked.
        getSaveCheckBox().setSelected(null != password && !"".equals(password));
    }

    private void layoutComponents() {
        Container contentPane = getContentPane();
        contentPane.setLayout(new GridBagLayout());
        GridBagConstraints usersConstraints = new GridBagConstraints();
        usersConstraints.weightx = 1.0;
        // Only the tab pane takes extra vertical space; the button row below keeps its preferred
        // height.
        usersConstraints.weighty = 0.5;
        usersConstraints.fill = GridBagConstraints.BOTH;
        contentPane.add(getTabbedPane(), usersConstraints);
        usersConstraints.gridy = 1;
        usersConstraints.weighty = 0.0;
        usersConstraints.fill = GridBagConstraints.HORIZONTAL;
        contentPane.add(getButtonsPanel(), usersConstraints);
    }

    private JTabbedPane getTabbedPane() {
        if (null != tabs) return tabs;
        tabs = new JTabbedPane();
        tabs.add(BUNDLE.getString("label.korisnik"), getUserPanel());
        tabs.add(BUNDLE.getString("label.baza"), getDetebasePanel());
        return tabs;
    }

    private JPanel getDetebasePanel() {
        // The field is assigned before layout so that layoutDatabasePanel's own call to this
        // getter returns it instead of recursing.
        if (null != databasePanel) return databasePanel;
        databasePanel = new JPanel();
        layoutDatabasePanel();
        return databasePanel;
    }

    private void layoutDatabasePanel() {
        JPanel databasePanel = getDetebasePanel();
        databasePanel.setLayout(new GridBagLayout());
        GridBagConstraints userConstraints = new GridBagConstraints();
        userConstraints.gridx = 0;
        userConstraints.gridy = 0;
        userConstraints.weightx = 1;
        userConstraints.insets = new Insets(5,5,5,5);
        userConstraints.fill = GridBagConstraints.HORIZONTAL;
        userConstraints.anchor = GridBagConstraints.WEST;
        databasePanel.add(new JLabel(BUNDLE.getString("label.baza") + ":"), userConstraints);
        userConstraints.gridx++;
        databasePanel.add(getDatabaseDriversCombo(), userConstraints);
        userConstraints.gridx = 0;
        userConstraints.gridy++;
        databasePanel.add(new JLabel(BUNDLE.getString("label.server")), userConstraints);
        userConstraints.gridx++;
        databasePanel.add(getUrlText(), userConstraints);

    }

    private void layoutUserPanel() {
        JPanel userPanel = getUserPanel();
        userPanel.setLayout(new GridBagLayout());
        GridBagConstraints userConstraints = new GridBagConstraints();
        userConstraints.gridx = 0;
        userConstraints.gridy = 0;
        userConstraints.weightx = 1;
        userConstraints.insets = new Insets(5,5,5,5);
        userConstraints.fill = GridBagConstraints.HORIZONTAL;
        userConstraints.anchor = GridBagConstraints.WEST;
        userPanel.add(new JLabel(BUNDLE.getString("label.korisnickoIme") + ":"), userConstraints);
        userConstraints.gridx++;
        userPanel.add(getUsernameText(), userConstraints);
        userConstraints.gridx = 0;
        userConstraints.gridy++;
        userPanel.add(new JLabel(BUNDLE.getString("label.lozinka") + ":"), userConstraints);
        userConstraints.gridx++;
        userPanel.add(getPasswordText(), userConstraints);
        userConstraints.gridx = 0;
        userConstraints.gridy++;
        userPanel.add(getServerLabel(), userConstraints);
        userConstraints.gridx++;
        userPanel.add(getServerText(), userConstraints);
        userConstraints.gridx = 1;
        userConstraints.gridy++;
        userPanel.add(getSaveCheckBox(), userConstraints);
    }

    private JLabel getServerLabel() {
        if (null != serverLabel) return serverLabel;
        serverLabel = new JLabel(BUNDLE.getString("label.server"));
        return serverLabel;
    }

    private JPanel getButtonsPanel() {
        if (null != buttonsPanel) {
            return buttonsPanel;
        }
        buttonsPanel = new JPanel(new GridBagLayout());
        GridBagConstraints okConstraints = new GridBagConstraints();
        okConstraints.anchor = GridBagConstraints.CENTER;
        buttonsPanel.add(getOKButton(), okConstraints);
        GridBagConstraints cancelConstraints = new GridBagConstraints();
        cancelConstraints.gridx = 1;
        cancelConstraints.anchor = GridBagConstraints.CENTER;
        buttonsPanel.add(getCancelButton(), cancelConstraints);
        // Reads the fields directly; they were created by the getOKButton and getCancelButton
        // calls just above.
        UtilitiesSwing.equalizeButtonSizes(new AbstractButton[]{okButton, cancelButton});
        return buttonsPanel;
    }

    private JButton getCancelButton() {
        if (null != cancelButton) {
            return cancelButton;
        }
        cancelButton = new JButton(BUNDLE.getString("button.odustani"));
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                cancelConnection();
            }
        });
        return cancelButton;
    }

    private void cancelConnection() {
        // The dialog is disposed before listeners run, so a listener that opens another window
        // does so with this one already gone.
        this.dispose();
        fireCancel();
    }

    private JButton getOKButton() {
        if (null != okButton) {
            return okButton;
        }
        okButton = new JButton(BUNDLE.getString("button.uredu"));
        okButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // A failed collection (empty URL or a listener exception) leaves the dialog open
                // for correction.
                if (collectAndCommitChanges()) {
                    dispose();
                }
            }
        });
        getRootPane().setDefaultButton(okButton);
        return okButton;
    }

    private JPanel getUserPanel() {
        if (null != userPanel) {
            return userPanel;
        }
        userPanel = new JPanel();
        layoutUserPanel();
        return userPanel;
    }

    private JCheckBox getSaveCheckBox() {
        if (null != saveCheckBox) {
            return saveCheckBox;
        }
        saveCheckBox = new JCheckBox(BUNDLE.getString("checkbox.zapamti"));
        return saveCheckBox;
    }

    private JPasswordField getPasswordText() {
        if (null != passwordText) {
            return passwordText;
        }
        passwordText = new JPasswordField(25);
        passwordText.setText(password);
        return passwordText;
    }

    private JTextField getUsernameText() {
        if (null != usernameText) {
            return usernameText;
        }
        usernameText = new JTextField(25);
        usernameText.setText(user);
        return usernameText;
    }

    private JTextField getServerText() {
        if (null != serverText) {
            return serverText;
        }
        serverText = new JTextField();
        // getServerText now finds the field set and returns it, so setServer fills it without
        // re-entering this branch.
        setServer();
        return serverText;
    }

    private void setServer() {
        getServerText().setText(getServer());
        // Assumes labelTexts has been loaded by loadDatabaseData.
        getServerLabel().setText(labelTexts[0] + ":");
    }

    private void loadDatabaseData(Database database) {
        urlRegexp = DbUtil.getProperty(database, "hibernate.connection.url.regexp");
        labelTexts = DbUtil.getProperty(database, "hibernate.connection.url.parts").split(",");
        setServer();
    }

    private String getServer() {
        if (null == urlRegexp) return "";
        String url = getUrlText().getText();
        Pattern serverPattern = Pattern.compile(urlRegexp);
        Matcher m = serverPattern.matcher(url);
        if (m.find()) {
            int start = m.start(1);
            int end = m.end(1);
            if (start > -1 && end > start) {
                return url.substring(start, end);
            }
        }
        return "";
    }

    private void collectUrl() {
        if (null == urlRegexp) return;
        String url = getUrlText().getText();
        Pattern serverPattern = Pattern.compile(urlRegexp);
        Matcher m = serverPattern.matcher(url);
        if (m.find()) {
            int start = m.start(1);
            int end = m.end(1);
            if (start > -1 && end > start) {
                String newUrl = url.substring(0, start);
                String back = url.substring(end);
                this.url = newUrl + getServerText().getText() + back;
            }
        }
    }

    private JComboBox getDatabaseDriversCombo() {
        if (null != databaseDriversCombo) {
            return databaseDriversCombo;
        }
        databaseDriversCombo = new JComboBox(Database.getSupportedDatabases());
        databaseDriversCombo.setSelectedItem(database);
        databaseDriversCombo.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Switching database type discards any hand-edited URL and loads that type's
                // default connection string and pattern.
                Object selectedObject = databaseDriversCombo.getSelectedItem();
                if (null != selectedObject) {
                    Database selectedDatabase = (Database)selectedObject;
                    setUtlText(selectedDatabase);
                }
            }
        });
        return databaseDriversCombo;
    }

    private void setUtlText(Database database) {
        // The text is set before the new pattern is loaded, so the listener first parses with the
        // old pattern; loadDatabaseData then calls setServer again and the final server value
        // comes from the new pattern.
        getUrlText().setText(DbUtil.getConectionString(database));
        loadDatabaseData(database);
    }

    private JTextField getUrlText() {
        if (null != urlText) {
            return urlText;
        }
        urlText = new JTextField(50);
        urlText.setText(url);
        urlText.getDocument().addDocumentListener(new DocumentAdapter() {
            @Override
            public void textChange(DocumentEvent event) {
                // Every edit of the URL overwrites the server field, so server edits are lost if
                // the URL is typed in afterwards.
                setServer();
            }
        });
        return urlText;
    }

    public void showDialog() {
        pack();
        this.setModal(true);
        // Runs after pack so the fixed 430x220 size replaces the packed size before centering.
        UtilitiesSwing.safeSetSize(this, 430,220);
        UtilitiesSwing.centerOnScreen(this);
        // The dialog is modal, so this call blocks until it is disposed.
        setVisible(true);
    }

    private boolean collectAndCommitChanges() {
        try {
            database = (Database)databaseDriversCombo.getSelectedItem();
            url = urlText.getText();
            // A blank URL aborts the commit and moves focus to the URL field; nothing is fired.
            if (null == url || "".equals(url.trim())) {
                urlText.requestFocus();
                return false;
            }
            user = usernameText.getText();
            password = String.copyValueOf(passwordText.getPassword());
            // Runs inside the try, so an exception thrown by a listener is shown in an error
            // message and the OK action keeps the dialog open.
            fireCommit();
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, e.toString(), getTitle(), JOptionPane.ERROR_MESSAGE);
            return false;
        }
        return true;
    }

    public String getPassword() {
        return this.password;
    }

    public String getUser() {
        return this.user;
    }

    public String getUrl() {
        // Splices the current server field into the URL on each call, so the result follows the
        // last server edit.
        collectUrl();
        return this.url;
    }

    public Database getDatabase() {
        return database;
    }

    public void addCommitCancelListener(CommitCancelListener listener) {
        listenerList.add(CommitCancelListener.class, listener);
    }

    public void removeCommitCancelListener(CommitCancelListener listener) {
        listenerList.remove(CommitCancelListener.class, listener);
    }

    private void fireCancel() {
        CancelEvent event = new CancelEvent(this);
        EventListener[] listeners = listenerList.getListeners(CommitCancelListener.class);
        for (int i = 0; i < listeners.length; i++) {
            ((CommitCancelListener)listeners[i]).onCancel(event);
        }
    }

    private void fireCommit() {
        // Commit events carry no payload; listeners query the getters instead.
        CommitEvent event = new CommitEvent(this, null);
        EventListener[] listeners = listenerList.getListeners(CommitCancelListener.class);
        for (int i = 0; i < listeners.length; i++) {
            ((CommitCancelListener)listeners[i]).onCommit(event);
        }
    }

    public boolean isSave() {
        // The check box exists once the constructor has laid out the user panel.
        return saveCheckBox.isSelected();
    }
}
