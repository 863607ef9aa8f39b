/*
 * Shows one wizard step where the Opera and Protel connection parameters are edited, as two titled
 * grids of label and field rows stacked at the top of the panel. readSettings fills every field
 * from a KonfiguracijaKaseProcessor and storeSettings writes them back to it, so the fields are
 * the only state the two calls share. storeSettings checks both timeouts and the payment-type
 * codes before it calls any setter, so a rejected input leaves the processor unchanged. The
 * constructor passes the following wizard step to the superclass.
 */
package hr.taltalix.posmanager.ui;

import hr.taltalix.common.utilities.UtilitiesText;
import hr.taltalix.posmanager.model.KonfiguracijaKaseProcessor;
import hr.taltalix.wizard.WizardStepPanel;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ResourceBundle;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Korak čarobnjaka s parametrima vanjskih sustava: veza prema Operi (dva servera, timeout, slanje
 * gotovinskih računa, šifre vrsta naplate koje se ne šalju) i prema Protelu.
 */
public class ParametriVanjskiSustaviStep extends WizardStepPanel {
    /**
     * Every title, label and error text of the step is looked up here by key; a key missing from
     * the Panels bundle makes getString throw MissingResourceException.
     */
    private static final ResourceBundle BUNDLE = UtilitiesText.getResourceBundleForName("Panels");
    // bilo koji znak osim znamenke, zareza i razmaka
    private static final Pattern SIFA_PATTERN = Pattern.compile("([^0-9, ])");

    /**
     * Opera fields: two server and port pairs plus a timeout. The numbers are column-width hints,
     * not length limits.
     */
    private final JTextField serverText = new JTextField(20);
    private final JTextField portText = new JTextField(8);
    private final JTextField server2Text = new JTextField(20);
    private final JTextField port2Text = new JTextField(8);
    private final JTextField timeoutText = new JTextField(8);
    private final JCheckBox slanjeGotovinskihCheckBox = new JCheckBox();
    private final JTextField sifreVNText = new JTextField(20);
    private final JCheckBox operaEnabledCheckBox = new JCheckBox();
    private final JTextField protelServerText = new JTextField(20);
    private final JTextField protelPortText = new JTextField(8);
    private final JTextField protelTimeoutText = new JTextField(8);
    private final JCheckBox protelEnabledCheckBox = new JCheckBox();

    public ParametriVanjskiSustaviStep(WizardStepPanel next) {
        super(next);
        // Row numbers restart at 0 in each panel because each panel has its own GridBagLayout.
        JPanel operaPanel = createPanel("title.opera");
        addRow(operaPanel, 0, "label.server", serverText);
        addRow(operaPanel, 1, "label.port", portText);
        addRow(operaPanel, 2, "label.server2", server2Text);
        addRow(operaPanel, 3, "label.port2", port2Text);
        addRow(operaPanel, 4, "label.timeout", timeoutText);
        addRow(operaPanel, 5, "label.slanjeGotovinskihRc", slanjeGotovinskihCheckBox);
        addRow(operaPanel, 6, "label.sifreVNZaNeslanje", sifreVNText);
        addRow(operaPanel, 7, "label.ukljuceno", operaEnabledCheckBox);
        JPanel protelPanel = createPanel("title.protel");
        addRow(protelPanel, 0, "label.server", protelServerText);
        addRow(protelPanel, 1, "label.port", protelPortText);
        addRow(protelPanel, 2, "label.timeout", protelTimeoutText);
        addRow(protelPanel, 3, "label.ukljuceno", protelEnabledCheckBox);
        JPanel detaljiPanel = new JPanel();
        // A vertical BoxLayout stacks the Opera panel above the Protel panel.
        detaljiPanel.setLayout(new BoxLayout(detaljiPanel, BoxLayout.Y_AXIS));
        detaljiPanel.add(operaPanel);
        detaljiPanel.add(protelPanel);
        setLayout(new BorderLayout());
        // In NORTH the stack keeps its preferred height instead of being stretched to fill the
        // step.
        add(detaljiPanel, BorderLayout.NORTH);
    }

    private static JPanel createPanel(String titleKey) {
        JPanel panel = new JPanel(new GridBagLayout());
        panel.setBorder(BorderFactory.createTitledBorder(BUNDLE.getString(titleKey)));
        return panel;
    }

    /**
     * Lays out one row: the label first, then the component in column 1 with weightx 1 so that it
     * takes the extra width. A fresh constraints object per call keeps settings from one row out
     * of the next.
     */
    private static void addRow(JPanel panel, int row, String labelKey, JComponent component) {
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.insets = new Insets(3, 3, 3, 3);
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridy = row;
        panel.add(new JLabel(BUNDLE.getString(labelKey)), gbc);
        gbc.gridx = 1;
        gbc.weightx = 1.0;
        panel.add(component, gbc);
        // The key is compared literally, so the Opera and the Protel timeout rows, and only they,
        // get a third column holding the milliseconds unit.
        if (labelKey.equals("label.timeout")) {
            gbc.gridx = 2;
            // Weight 0 keeps the unit label at its own width next to the field.
            gbc.weightx = 0.0;
            panel.add(new JLabel(BUNDLE.getString("label.milisec")), gbc);
        }
    }

    public String getDescription() {
        return BUNDLE.getString("description.podesavanjeParametaraVanjskihSustava");
    }

    public String getStepLabel() {
        return BUNDLE.getString("label.parametriVanjskiSustavi");
    }

    /**
     * A null or any other type fails the instanceof check and is rejected with a localized
     * IllegalArgumentException before any field is touched.
     */
    public void readSettings(Object settings) throws IllegalArgumentException {
        if (!(settings instanceof KonfiguracijaKaseProcessor)) {
            throw new IllegalArgumentException(BUNDLE.getString("error.wrongInstance"));
        }
        KonfiguracijaKaseProcessor processor = (KonfiguracijaKaseProcessor) settings;
        // Ports and timeouts arrive as text and are shown as they are; the checkboxes take the
        // boolean flags.
        serverText.setText(processor.getVsServer());
        portText.setText(processor.getVsPort());
        server2Text.setText(processor.getVsServer2());
        port2Text.setText(processor.getVsPort2());
        timeoutText.setText(processor.getTimeout());
        slanjeGotovinskihCheckBox.setSelected(processor.isSlanjeGotovinskihEnabled());
        sifreVNText.setText(processor.getSifreVNZaNeplacanje());
        operaEnabledCheckBox.setSelected(processor.isOperaEnabled());
        protelServerText.setText(processor.getProtelVsServer());
        protelPortText.setText(processor.getProtelVsPort());
        protelTimeoutText.setText(processor.getProtelTimeout());
        protelEnabledCheckBox.setSelected(processor.isProtelEnabled());
    }

    /**
     * Timeouti moraju biti brojevi, a šifre vrsta naplate brojevi odvojeni zarezom; inače se
     * ništa ne sprema i korak ostaje otvoren.
     */
    public void storeSettings(Object settings) throws IllegalArgumentException {
        if (!(settings instanceof KonfiguracijaKaseProcessor)) {
            throw new IllegalArgumentException(BUNDLE.getString("error.wrongInstance"));
        }
        KonfiguracijaKaseProcessor processor = (KonfiguracijaKaseProcessor) settings;
        // Both timeouts are parsed before any setter is called, so one bad value aborts the whole
        // store.
        Integer timeout;
        Integer protelTimeout;
        try {
            // trim lets " 500 " through as 500. Empty text, "5s", or a number beyond the int range
            // such as 3000000000 throws NumberFormatException.
            timeout = Integer.valueOf(timeoutText.getText().trim());
            protelTimeout = Integer.valueOf(protelTimeoutText.getText().trim());
        } catch (NumberFormatException e) {
            // The same message is used whichever of the two timeouts failed.
            throw new IllegalArgumentException(BUNDLE.getString("message.parametarTimeoutTrebaBitiBroj"));
        }
        // The untrimmed text is checked. Because spaces and commas are allowed, only text made of
        // digits, commas and spaces can reach the processor.
        if (SIFA_PATTERN.matcher(sifreVNText.getText()).find()) {
            throw new IllegalArgumentException(BUNDLE.getString("message.sifreVNMorajuBitiBrojeviIliOdvojeneZarezom"));
        }
        // Servers and ports are stored exactly as typed, without trimming or a format check; only
        // the two timeouts are stored as the parsed numbers.
        processor.setVsServer(serverText.getText());
        processor.setVsPort(portText.getText());
        processor.setVsServer2(server2Text.getText());
        processor.setVsPort2(port2Text.getText());
        processor.setTimeout(timeout);
        processor.setSlanjeGotovinskihEnabled(slanjeGotovinskihCheckBox.isSelected());
        processor.setSifreVNZaNeplacanje(sifreVNText.getText());
        processor.setOperaEnabled(operaEnabledCheckBox.isSelected());
        processor.setProtelVsServer(protelServerText.getText());
        processor.setProtelVsPort(protelPortText.getText());
        processor.setProtelTimeout(protelTimeout);
        processor.setProtelEnabled(protelEnabledCheckBox.isSelected());
    }
}
