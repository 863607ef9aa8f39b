package hr.taltalix.posmanager.ui;

import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;

import hr.taltalix.common.ExceptionUtils;
import hr.taltalix.common.processor.ProcessorException;
import hr.taltalix.common.utilities.UtilitiesText;
import hr.taltalix.posmanager.model.KonfiguracijaKaseProcessor;
import hr.taltalix.wizard.WizardStepPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Korak za parametriranje pos namjene
 */
public class ParametriPostStep extends WizardStepPanel {

    private final static ResourceBundle BUNDLE = UtilitiesText.getResourceBundleForName("Panels");
    static Log logger = LogFactory.getLog(ParametriPostStep.class);

    private KonfiguracijaKaseProcessor processor;

    //gui
    private JPanel detaljiPanel;
    private JCheckBox enabledCheckBox;
    private JTextField portTextField;
    private JTextField dozvoljeniOjTextField;
    private JTextField serverTextField;
    private JTextField serverUsernameTextField;
    private JTextField serverPasswordTextField;


    public ParametriPostStep(WizardStepPanel next) {
        super(next);
        $$$setupUI$$$();

        layoutComponents();
        init();
    }

    private void init() {

        portTextField.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                try {
                    checkPort();
                } catch (NumberFormatException err) {
                    JOptionPane.showMessageDialog(
                            null,
                            BUNDLE.getString("message.portBrojNitiBitiBroj"),
                            BUNDLE.getString("title.upozorenje"),
                            JOptionPane.WARNING_MESSAGE);
                }
            }
        });


        dozvoljeniOjTextField.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                try {
                    checkDozvoljeniOj();
                } catch (Exception err) {
                    JOptionPane.showMessageDialog(
                            null,
                            BUNDLE.getString("message.moraBitiTekst"),
                            BUNDLE.getString("title.upozorenje"),
                            JOptionPane.WARNING_MESSAGE);
                }
            }
        });

    }

    private void checkDozvoljeniOj() {
        String dozvoljeniOj = dozvoljeniOjTextField.getText();
        if(dozvoljeniOj.trim().length()==0)
            return;

        String[] list = dozvoljeniOj.split(",");
        for(String ojSifra : list) {
            if(ojSifra.trim().length()==0)
                throw new IllegalArgumentException();
        }

    }

    private void checkPort() {
        String port = portTextField.getText();
        if (port == null || port.equals("")) {
            return;
        }
        Integer.parseInt(port);
    }

    private void layoutComponents() {
        this.setLayout(new BorderLayout());
        this.add(detaljiPanel);
    }

    @Override
    public void readSettings(Object settings) throws IllegalArgumentException {
        if (! (settings instanceof KonfiguracijaKaseProcessor)) {
            throw new IllegalArgumentException(BUNDLE.getString("error.wrongInstance"));
        }
        processor = (KonfiguracijaKaseProcessor) settings;

        try {
            setPortTextField();
            setOjTextField();
            setUkljucenoCheckBox();

            setServerPath();
            setServerUsername();
            setServerPassword();


        } catch (ProcessorException e) {
            throw ExceptionUtils.wrap(e);
        }

    }

    @Override
    public void storeSettings(Object settings) throws IllegalArgumentException {
        if (! (settings instanceof KonfiguracijaKaseProcessor)) {
            throw new IllegalArgumentException(BUNDLE.getString("error.wrongInstance"));
        }
        KonfiguracijaKaseProcessor processor = (KonfiguracijaKaseProcessor) settings;

        try {
            checkPort();
            processor.setDaljinskoNarucivanjePort(portTextField.getText());
            processor.setDozvoljeniOj(dozvoljeniOjTextField.getText());
            processor.setDaljinskoEnabled(enabledCheckBox.isSelected());


            processor.setDaljinskoServerPath(serverTextField.getText());
            processor.setDaljinskoServerUsername(serverUsernameTextField.getText());
            processor.setDaljinskoServerPassword(serverPasswordTextField.getText());


        } catch (NumberFormatException e) {
            throw new IllegalArgumentException(BUNDLE.getString("message.provjeriteDaljinskoParametre"));
        } catch (ProcessorException e) {
            throw ExceptionUtils.wrap(e);
        }
    }


    private void setPortTextField() {
        portTextField.setText(processor.getDaljinskoNarucivanjePort());
    }

    private void setOjTextField() { dozvoljeniOjTextField.setText(processor.getDozvoljeniOj());}

    private void setUkljucenoCheckBox() { enabledCheckBox.setSelected(processor.isDaljinskoEnabled());}

    private void setServerPath() { serverTextField.setText(processor.getDaljinskoServerPath());}

    private void setServerUsername() { serverUsernameTextField.setText(processor.getDaljinskoServerUsername());}

    private void setServerPassword() { serverPasswordTextField.setText(processor.getDaljinskoServerPassword());}


    @Override
    public String getDescription() {
        return BUNDLE.getString("description.podesavanjeDaljinskogNarucivanja");
    }

    @Override
    public String getStepLabel() {
        return BUNDLE.getString("label.parametriPost");
    }

    /**
     *
     * @return flag who tells us if the GO-BACK button should be shown
     */
    public boolean canGoBack() { return true; }

    /**
     * Method generated by IntelliJ IDEA GUI Designer
     * >>> IMPORTANT!! <<<
     * DO NOT edit this method OR call it in your code!
     *
     * @noinspection ALL
     */
    private void $$$setupUI$$$() {
        final JPanel panel1;
        panel1 = new JPanel();
        detaljiPanel = panel1;
        panel1.setLayout(new GridLayoutManager(2, 1, new Insets(5, 0, 0, 0), -1, -1, false, false));
        final JPanel panel2;
        panel2 = new JPanel();
        panel2.setLayout(new GridLayoutManager(3, 1, new Insets(5, 0, 0, 0), -1, -1, false, false));
        panel1.add(panel2, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
        final JPanel panel3;
        panel3 = new JPanel();
        panel3.setLayout(new GridLayoutManager(3, 2, new Insets(7, 8, 7, 8), -1, -1, false, false));
        panel2.add(panel3, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
        panel3.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(new Color(-2104861)), "Pos android terminal", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
        final JCheckBox checkBox1;
        checkBox1 = new JCheckBox();
        enabledCheckBox = checkBox1;
        checkBox1.setText("");
        panel3.add(checkBox1, new GridConstraints(1, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JLabel label1;
        label1 = new JLabel();
        $$$loadLabelText$$$(label1, ResourceBundle.getBundle("bundles/Panels").getString("label.ukljuceno"));
        panel3.add(label1, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JLabel label2;
        label2 = new JLabel();
        $$$loadLabelText$$$(label2, ResourceBundle.getBundle("bundles/Panels").getString("label.port"));
        panel3.add(label2, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JTextField textField1;
        textField1 = new JTextField();
        portTextField = textField1;
        panel3.add(textField1, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_WANT_GROW | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(150, -1), null));
        final JPanel panel4;
        panel4 = new JPanel();
        panel4.setLayout(new GridLayoutManager(1, 2, new Insets(7, 8, 7, 8), -1, -1, false, false));
        panel2.add(panel4, new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
        panel4.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(new Color(-2104861)), "Filter OJ za  vanjski sustav i daljinsko naručivanje ", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
        final JLabel label3;
        label3 = new JLabel();
        $$$loadLabelText$$$(label3, ResourceBundle.getBundle("bundles/Panels").getString("label.dozvoljeneOrganizacijskeJedinice"));
        panel4.add(label3, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JTextField textField2;
        textField2 = new JTextField();
        dozvoljeniOjTextField = textField2;
        textField2.setEditable(true);
        textField2.setEnabled(true);
        textField2.setText("");
        panel4.add(textField2, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_WANT_GROW | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(150, -1), null));
        final JPanel panel5;
        panel5 = new JPanel();
        panel5.setLayout(new GridLayoutManager(3, 2, new Insets(7, 8, 7, 8), -1, -1, false, false));
        panel2.add(panel5, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
        panel5.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(new Color(-2104861)), ResourceBundle.getBundle("bundles/Panels").getString("label.mreznaLokacija"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
        final JLabel label4;
        label4 = new JLabel();
        $$$loadLabelText$$$(label4, ResourceBundle.getBundle("bundles/Panels").getString("label.server"));
        panel5.add(label4, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JTextField textField3;
        textField3 = new JTextField();
        serverTextField = textField3;
        panel5.add(textField3, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_WANT_GROW | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(150, -1), null));
        final JLabel label5;
        label5 = new JLabel();
        $$$loadLabelText$$$(label5, ResourceBundle.getBundle("bundles/Panels").getString("label.korisnickoIme"));
        panel5.add(label5, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JTextField textField4;
        textField4 = new JTextField();
        serverUsernameTextField = textField4;
        panel5.add(textField4, new GridConstraints(1, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_WANT_GROW | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(150, -1), null));
        final JLabel label6;
        label6 = new JLabel();
        $$$loadLabelText$$$(label6, ResourceBundle.getBundle("bundles/Panels").getString("label.lozinka"));
        panel5.add(label6, new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JPasswordField passwordField1;
        passwordField1 = new JPasswordField();
        serverPasswordTextField = passwordField1;
        panel5.add(passwordField1, new GridConstraints(2, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_WANT_GROW | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(150, -1), null));
        final Spacer spacer1;
        spacer1 = new Spacer();
        panel1.add(spacer1, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL, GridConstraints.SIZEPOLICY_CAN_SHRINK, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null));
    }

    /**
     * @noinspection ALL
     */
    public JComponent $$$getRootComponent$$$() {
        return detaljiPanel;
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
}
