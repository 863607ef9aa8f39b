/*
 * Wizard step with one row per LicenceType: the type name, a key field and a status label, kept in
 * two EnumMaps filled in the constructor. readSettings binds the processor and shows its stored
 * keys, a document listener revalidates a key through the processor on every edit, and
 * storeSettings writes back only keys that differ from the processor's stored values.
 */
package hr.taltalix.posmanager.ui;

import hr.taltalix.common.ui.DocumentAdapter;
import hr.taltalix.common.utilities.UtilitiesText;
import hr.taltalix.licences.LicenceType;
import hr.taltalix.posmanager.model.KonfiguracijaKaseProcessor;
import hr.taltalix.wizard.WizardStepPanel;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.EnumMap;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;

/**
 * Korak čarobnjaka s licencama kase: za svaki LicenceType prikazuje upisani ključ, dopušta unos
 * novog i pokazuje je li ključ ispravan.
 */
public class LicenceKaseStep extends WizardStepPanel {
    private static final ResourceBundle BUNDLE = UtilitiesText.getResourceBundleForName("Panels");

    /**
     * Both maps hold an entry for every LicenceType from construction on, so the lookups in
     * showStatus, readSettings and storeSettings always find one.
     */
    private final Map<LicenceType, JTextField> kljucevi = new EnumMap<LicenceType, JTextField>(LicenceType.class);
    private final Map<LicenceType, JLabel> statusi = new EnumMap<LicenceType, JLabel>(LicenceType.class);

    /**
     * Null until readSettings runs, and showStatus returns early while it is null, so edits before
     * that show no status.
     */
    private KonfiguracijaKaseProcessor processor;

    public LicenceKaseStep(WizardStepPanel next) {
        super(next);
        JPanel detaljiPanel = new JPanel(new GridBagLayout());
        detaljiPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.insets = new Insets(3, 3, 3, 3);
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridy = 0;
        // Each type takes the next grid row: column 0 the name, column 1 the key field, which
        // alone stretches, column 2 the status.
        for (final LicenceType type : LicenceType.values()) {
            JTextField kljucText = new JTextField(30);
            kljucText.getDocument().addDocumentListener(new DocumentAdapter() {
                public void textChange(DocumentEvent e) {
                    showStatus(type);
                }
            });
            kljucevi.put(type, kljucText);
            statusi.put(type, new JLabel());
            gbc.gridx = 0;
            gbc.weightx = 0.0;
            gbc.fill = GridBagConstraints.NONE;
            detaljiPanel.add(new JLabel(type.name()), gbc);
            gbc.gridx = 1;
            gbc.weightx = 1.0;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            detaljiPanel.add(kljucText, gbc);
            gbc.gridx = 2;
            gbc.weightx = 0.0;
            gbc.fill = GridBagConstraints.NONE;
            detaljiPanel.add(statusi.get(type), gbc);
            gbc.gridy++;
        }
        setLayout(new BorderLayout());
        add(detaljiPanel, BorderLayout.NORTH);
    }

    /**
     * Ključ se provjerava kod procesora kod svake promjene teksta.
     */
    private void showStatus(LicenceType type) {
        if (null == processor) {
            return;
        }
        boolean ispravna = processor.isLicenceValid(type, kljucevi.get(type).getText());
        statusi.get(type).setText(BUNDLE.getString(ispravna ? "label.licencaIspravna" : "label.licencaNeispravna"));
    }

    public String getDescription() {
        return BUNDLE.getString("description.unosLicenciKase");
    }

    public String getStepLabel() {
        return BUNDLE.getString("label.licenceKase");
    }

    public void readSettings(Object settings) throws IllegalArgumentException {
        if (!(settings instanceof KonfiguracijaKaseProcessor)) {
            throw new IllegalArgumentException(BUNDLE.getString("error.wrongInstance"));
        }
        // The processor is assigned before the fields are filled, so the listener events fired by
        // setText already validate against it.
        processor = (KonfiguracijaKaseProcessor) settings;
        for (LicenceType type : LicenceType.values()) {
            kljucevi.get(type).setText(processor.getLicenceParametarValue(type));
            showStatus(type);
        }
    }

    /**
     * Uses the processor passed in, which shadows the field; e.g. stored key "ABC" with the field
     * unchanged sets nothing, while the field changed to "XYZ" calls setLicenceParametarValue with
     * "XYZ".
     */
    public void storeSettings(Object settings) throws IllegalArgumentException {
        if (!(settings instanceof KonfiguracijaKaseProcessor)) {
            throw new IllegalArgumentException(BUNDLE.getString("error.wrongInstance"));
        }
        KonfiguracijaKaseProcessor processor = (KonfiguracijaKaseProcessor) settings;
        // samo promijenjeni ključevi, da se ne spremaju prazne licence
        for (LicenceType type : LicenceType.values()) {
            String kljuc = kljucevi.get(type).getText();
            if (!kljuc.equals(processor.getLicenceParametarValue(type))) {
                processor.setLicenceParametarValue(type, kljuc);
            }
        }
    }
}
