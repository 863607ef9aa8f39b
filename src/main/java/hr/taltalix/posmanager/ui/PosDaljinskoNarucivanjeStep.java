/*
 * Shows one wizard step with the remote ordering settings: an enabled flag, a port and a thread
 * count in a single grid. readSettings copies the processor's values into the fields.
 * storeSettings checks that the port and the thread count are digits, then writes all three back
 * as they are.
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

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Korak čarobnjaka s parametrima daljinskog naručivanja: uključenost, port i broj niti servera
 * kase.
 */
public class PosDaljinskoNarucivanjeStep extends WizardStepPanel {
    private static final ResourceBundle BUNDLE = UtilitiesText.getResourceBundleForName("Panels");

    /**
     * Kept as a field because addRow adds each label and component to it.
     */
    private final JPanel detaljiPanel = new JPanel(new GridBagLayout());
    private final JCheckBox enabledCheckBox = new JCheckBox();
    private final JTextField portText = new JTextField(8);
    private final JTextField brojNitiText = new JTextField(8);

    public PosDaljinskoNarucivanjeStep(WizardStepPanel next) {
        super(next);
        detaljiPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        addRow(0, "label.ukljuceno", enabledCheckBox);
        addRow(1, "label.port", portText);
        addRow(2, "label.brojNiti", brojNitiText);
        setLayout(new BorderLayout());
        add(detaljiPanel, BorderLayout.NORTH);
    }

    /**
     * Label first, then the component in column 1 with weightx 1, so the component side takes the
     * extra width.
     */
    private void addRow(int row, String labelKey, JComponent component) {
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.insets = new Insets(3, 3, 3, 3);
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridy = row;
        detaljiPanel.add(new JLabel(BUNDLE.getString(labelKey)), gbc);
        gbc.gridx = 1;
        gbc.weightx = 1.0;
        detaljiPanel.add(component, gbc);
    }

    public String getDescription() {
        return BUNDLE.getString("description.podesavanjeDaljinskogNarucivanja");
    }

    public String getStepLabel() {
        return BUNDLE.getString("label.parametriPost");
    }

    /**
     * Null or any other type fails instanceof and is rejected before any field changes.
     */
    public void readSettings(Object settings) throws IllegalArgumentException {
        if (!(settings instanceof KonfiguracijaKaseProcessor)) {
            throw new IllegalArgumentException(BUNDLE.getString("error.wrongInstance"));
        }
        KonfiguracijaKaseProcessor processor = (KonfiguracijaKaseProcessor) settings;
        enabledCheckBox.setSelected(processor.isDaljinskoEnabled());
        // Port and thread count are held as text on the processor as well.
        portText.setText(processor.getDaljinskoNarucivanjePort());
        brojNitiText.setText(processor.getBrojNitiZaDaljinsko());
    }

    /**
     * Port i broj niti moraju biti brojevi; inače se ništa ne sprema i korak ostaje otvoren.
     */
    public void storeSettings(Object settings) throws IllegalArgumentException {
        if (!(settings instanceof KonfiguracijaKaseProcessor)) {
            throw new IllegalArgumentException(BUNDLE.getString("error.wrongInstance"));
        }
        KonfiguracijaKaseProcessor processor = (KonfiguracijaKaseProcessor) settings;
        // matches needs the whole text to be one or more digits: "8080" passes, while " 8080", an
        // empty field and "-1" fail. Only the characters are checked, and the text is stored
        // unparsed.
        if (!portText.getText().matches("\\d+")) {
            throw new IllegalArgumentException(BUNDLE.getString("message.portBrojNitiBitiBroj"));
        }
        if (!brojNitiText.getText().matches("\\d+")) {
            throw new IllegalArgumentException(BUNDLE.getString("message.brojNitiMoraBitiBroj"));
        }
        // The setters run only after both checks pass, so a rejected value leaves the processor
        // unchanged.
        processor.setDaljinskoEnabled(enabledCheckBox.isSelected());
        processor.setDaljinskoNarucivanjePort(portText.getText());
        processor.setBrojNitiZaDaljinsko(brojNitiText.getText());
    }
}
