package hr.taltalix.posmanager.ui;

import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;

import hr.taltalix.common.ExceptionUtils;
import hr.taltalix.common.jdbc.DbUtil;
import hr.taltalix.common.ui.UserException;
import hr.taltalix.common.utilities.UtilitiesText;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.prefs.BackingStoreException;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;

/**
 * Da bi se koristila ova forma i ovaj export funkcionalnost, moraš u cmd-u u oracleXE imati kreiran direktorij pod nazivom dmpdir
 * (koriste se samo velika slova), koji se nalazi pod direktorijem C:\oraclexe.datafiles, a u database-u izvršiti ovaj statement:
 * create or replace directory dmpdir as 'c:\oraclexe\datafiles\db_export';
 * Ako se želi mijenjati putanja radi lokacije oracleXE, imaš konstantu XE_PATH
 */
public class ExportSchemeForm extends JFrame {

    private static final ResourceBundle BUNDLE = UtilitiesText.getResourceBundleForName("Panels");
    private JTextField korisnickoTextField;
    private JPasswordField lozinkaPasswordField;
    private JTextField nazivTextField;
    private JButton exportButton;
    private JButton odustaniButton;
    private JPanel mainPanel;
    protected static final String XE_PATH = "C:\\oraclexe";       //path do oracle XE direktorija

    public ExportSchemeForm() {
        super("Export scheme za oracle XE");
        $$$setupUI$$$();
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        add(mainPanel);

        nazivTextField.setText(BUNDLE.getString("label.backupXE"));

        exportButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // The export reads the tool's output until it ends, so it runs off the event
                // thread and the program stays responsive meanwhile.
                new Thread(new Runnable() {

                    public void run() {
                        try {
                            doExport();
                        } catch (IOException ex) {
                            throw ExceptionUtils.wrap(ex);
                        }
                    }
                }).start();
            }
        });

        odustaniButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });
    }
    
    private void doExport() throws IOException {
        List<String> command = createCommand();
        List<String> openCcommand = createOpenCommand();
        BufferedReader reader = null;
        Process process = null;
        try {
            ProcessBuilder builder = new ProcessBuilder(command);
            builder.redirectErrorStream(true);
            process = builder.start();
            OutputStream outStream = process.getOutputStream();
            InputStream inputStream = process.getInputStream();
            reader = new BufferedReader(new InputStreamReader(inputStream));
            String line;
            while ((line = reader.readLine()) != null) {
                
                if (line.indexOf("completed") > 0) {
                    new ProcessBuilder(openCcommand).start();
                    Thread.sleep(2000);
                    break;
                } else if(line.indexOf("ORA-") >= 0) {
                    throw new UserException(BUNDLE.getString("error.dosloJeDoGreskeProvjerite") + " " + XE_PATH + "\\datafiles\\db_export\\" + nazivTextField.getText() + ".log file.");
                }
            }
            reader.close();
            process.destroy();
            outStream.close();
            inputStream.close();
            dispose();
        } catch (IOException e) {
            throw ExceptionUtils.wrap(e);
        } catch (InterruptedException e) {
            throw ExceptionUtils.wrap(e);
        } finally {
            if (reader != null) {
                reader.close();
            }
            if (process != null) {
                process.destroy();
            }
        }
    }
    
    private List<String> createCommand() {
        String user;
        String pass;
        try {
            Properties properties = DbUtil.getProperties();
            user = properties.getProperty("hibernate.connection.username", "");
            pass = properties.getProperty("hibernate.connection.password", "");
        } catch (BackingStoreException e) {
            throw ExceptionUtils.wrap(e);
        }

        String username = korisnickoTextField.getText();
        char[] passwordChar = lozinkaPasswordField.getPassword();
        String password = "";
        for (char c : passwordChar) {
            password += c;
        }
        String name = nazivTextField.getText();
        if (!user.equals(username) || !pass.equals(password)) {
            throw new UserException(BUNDLE.getString("error.neispravnoKorisnickoImeIliLozinka"));
        }
        List<String> completeCommand = new ArrayList<String>();
        completeCommand.add("expdp");
        completeCommand.add(username + "/" + password);
        completeCommand.add("SCHEMAS=" + username);
        completeCommand.add("DIRECTORY=dmpdir");
        completeCommand.add("DUMPFILE=" + name + ".dmp");
        completeCommand.add("LOGFILE=" + name + ".log");
        return completeCommand;
    }

    private List<String> createOpenCommand() {
        return Arrays.asList("explorer", XE_PATH);
    }

    /**
     * Method generated by IntelliJ IDEA GUI Designer
     * >>> IMPORTANT!! <<<
     * DO NOT edit this method OR call it in your code!
     *
     * @noinspection ALL
     */
    private void $$$setupUI$$$() {
        mainPanel = new JPanel();
        mainPanel.setLayout(new GridLayoutManager(5, 3, new Insets(0, 0, 0, 0), -1, -1, false, false));
        mainPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5), null, TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
        final JLabel label1 = new JLabel();
        this.$$$loadLabelText$$$(label1, ResourceBundle.getBundle("bundles/Panels").getString("label.korisnickoImeDot"));
        mainPanel.add(label1, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JLabel label2 = new JLabel();
        this.$$$loadLabelText$$$(label2, ResourceBundle.getBundle("bundles/Panels").getString("label.lozinkaDot"));
        mainPanel.add(label2, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JLabel label3 = new JLabel();
        this.$$$loadLabelText$$$(label3, ResourceBundle.getBundle("bundles/Panels").getString("label.nazivDatoteke"));
        mainPanel.add(label3, new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        korisnickoTextField = new JTextField();
        mainPanel.add(korisnickoTextField, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(150, -1), null));
        lozinkaPasswordField = new JPasswordField();
        mainPanel.add(lozinkaPasswordField, new GridConstraints(1, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(150, -1), null));
        nazivTextField = new JTextField();
        mainPanel.add(nazivTextField, new GridConstraints(2, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(150, -1), null));
        exportButton = new JButton();
        this.$$$loadButtonText$$$(exportButton, ResourceBundle.getBundle("bundles/Panels").getString("button.export"));
        mainPanel.add(exportButton, new GridConstraints(3, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        odustaniButton = new JButton();
        this.$$$loadButtonText$$$(odustaniButton, ResourceBundle.getBundle("bundles/Panels").getString("button.odustani"));
        mainPanel.add(odustaniButton, new GridConstraints(3, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        mainPanel.add(new Spacer(), new GridConstraints(4, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL, 1, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null));
        mainPanel.add(new Spacer(), new GridConstraints(0, 2, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, 1, null, null, null));
    }

    /**
     * @noinspection ALL
     */
    public JComponent $$$getRootComponent$$$() {
        return mainPanel;
    }

    /**
     * @noinspection ALL
     */
    private void $$$loadLabelText$$$(JLabel component, String text) {
        StringBuffer result = new StringBuffer();
        boolean haveMnemonic = false;
        char mnemonic = '\0';
        int mnemonicIndex = -1;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '&') {
                i++;
                if (i == text.length()) break;
                if (!haveMnemonic && text.charAt(i) != '&') {
                    haveMnemonic = true;
                    mnemonic = text.charAt(i);
                    mnemonicIndex = result.length();
                }
            }
            result.append(text.charAt(i));
        }
        component.setText(result.toString());
        if (haveMnemonic) {
            component.setDisplayedMnemonic(mnemonic);
            component.setDisplayedMnemonicIndex(mnemonicIndex);
        }
    }

    /**
     * @noinspection ALL
     */
    private void $$$loadButtonText$$$(AbstractButton component, String text) {
        StringBuffer result = new StringBuffer();
        boolean haveMnemonic = false;
        char mnemonic = '\0';
        int mnemonicIndex = -1;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '&') {
                i++;
                if (i == text.length()) break;
                if (!haveMnemonic && text.charAt(i) != '&') {
                    haveMnemonic = true;
                    mnemonic = text.charAt(i);
                    mnemonicIndex = result.length();
                }
            }
            result.append(text.charAt(i));
        }
        component.setText(result.toString());
        if (haveMnemonic) {
            component.setMnemonic(mnemonic);
            component.setDisplayedMnemonicIndex(mnemonicIndex);
        }
    }
}
