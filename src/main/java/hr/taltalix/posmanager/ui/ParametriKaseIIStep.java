/*
 * Wizard step for further kasa settings laid out as eight label-and-control rows by addRow.
 * readSettings copies values from a KonfiguracijaKaseProcessor into the controls, and
 * storeSettings first validates the correction print count and then writes every control back.
 * Three settings use ThreeCheckBox and two use plain JCheckBox, read with getSelected and
 * isSelected respectively. ProcessorException is rethrown through ExceptionUtils.wrap, and a
 * settings object of the wrong type gives IllegalArgumentException.
 */
package hr.taltalix.posmanager.ui;

import hr.taltalix.common.ExceptionUtils;
import hr.taltalix.common.processor.ProcessorException;
import hr.taltalix.common.ui.ThreeCheckBox;
import hr.taltalix.common.utilities.UtilitiesText;
import hr.taltalix.posmanager.model.KonfiguracijaKaseProcessor;
import hr.taltalix.wizard.WizardStepPanel;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Korak čarobnjaka s dodatnim parametrima kase: broj ispisa korekcija, način rada, offline kasa,
 * grafički unos stola i putanja udaljene podrške.
 */
public class ParametriKaseIIStep extends WizardStepPanel {
    private static final ResourceBundle BUNDLE = UtilitiesText.getResourceBundleForName("Panels");

    /**
     * Held as a field so addRow can add to it; rows appear in the order of the row numbers passed,
     * 0 to 7.
     */
    private final JPanel detaljiPanel = new JPanel(new GridBagLayout());
    private final JTextField brojIspisaKorekcijaText = new JTextField(10);
    private final ThreeCheckBox radOtvorenimRacunimaCheckBox = new ThreeCheckBox();
    private final ThreeCheckBox viseKorisnikaPoStoluCheckBox = new ThreeCheckBox();
    private final ThreeCheckBox internaKasaCheckBox = new ThreeCheckBox();
    private final JCheckBox offlineKasaCheckBox = new JCheckBox();
    private final JCheckBox grafickiUnosStolaCheckBox = new JCheckBox();
    private final JComboBox defaultLayoutCombo = new JComboBox();
    private final JTextField remoteSupportPathText = new JTextField(30);

    public ParametriKaseIIStep(WizardStepPanel next) {
        super(next);
        detaljiPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        // zadani raspored može biti i onaj kojeg nema među komponentama stolova
        defaultLayoutCombo.setEditable(true);
        addRow(0, "label.brojIspisaKorekcija", brojIspisaKorekcijaText);
        addRow(1, "label.radSOtvorenimRacunima", radOtvorenimRacunimaCheckBox);
        addRow(2, "label.viseKorisnikaPoStolu", viseKorisnikaPoStoluCheckBox);
        addRow(3, "label.internaKasa", internaKasaCheckBox);
        addRow(4, "label.offlineKasa", offlineKasaCheckBox);
        addRow(5, "label.grafickiUnosStola", grafickiUnosStolaCheckBox);
        addRow(6, "label.zadaniRasporedStolova", defaultLayoutCombo);
        addRow(7, "label.putanjaUdaljenePodrske", remoteSupportPathText);
        setLayout(new BorderLayout());
        add(detaljiPanel, BorderLayout.NORTH);
    }

    /**
     * Each row gets fresh constraints: the label in column 0 and the component in column 1 with
     * all spare width, but with no fill the component keeps its preferred size.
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
        return BUNDLE.getString("description.podesavanjeParametaraKaseII");
    }

    public String getStepLabel() {
        return BUNDLE.getString("label.parametriKaseII");
    }

    public void readSettings(Object settings) throws IllegalArgumentException {
        if (!(settings instanceof KonfiguracijaKaseProcessor)) {
            throw new IllegalArgumentException(BUNDLE.getString("error.wrongInstance"));
        }
        KonfiguracijaKaseProcessor processor = (KonfiguracijaKaseProcessor) settings;
        try {
            // The count travels as text both ways; storeSettings accepts either digits or the
            // processor's unchanged text.
            brojIspisaKorekcijaText.setText(processor.getBrojIspisaKorekcija());
            radOtvorenimRacunimaCheckBox.setSelected(processor.getRadOtvorenimRacunima());
            viseKorisnikaPoStoluCheckBox.setSelected(processor.getViseKorisnikaPoStolu());
            internaKasaCheckBox.setSelected(processor.getInternaKasa());
            offlineKasaCheckBox.setSelected(processor.getOfflineKasa());
            grafickiUnosStolaCheckBox.setSelected(processor.isGrafickiUnosStola());
            // Replacing the model on each read lists the processor's current layouts; the stored
            // default is then selected even when absent from that list, which the editable combo
            // allows.
            defaultLayoutCombo.setModel(new DefaultComboBoxModel(processor.getKomponenteStolaLayout().toArray()));
            defaultLayoutCombo.setSelectedItem(processor.getGrafickiStolDefaultLayout());
            remoteSupportPathText.setText(processor.getRemoteSupportPath());
        } catch (ProcessorException e) {
            throw ExceptionUtils.wrap(e);
        }
    }

    public void storeSettings(Object settings) throws IllegalArgumentException {
        if (!(settings instanceof KonfiguracijaKaseProcessor)) {
            throw new IllegalArgumentException(BUNDLE.getString("error.wrongInstance"));
        }
        KonfiguracijaKaseProcessor processor = (KonfiguracijaKaseProcessor) settings;
        String brojIspisaKorekcija = brojIspisaKorekcijaText.getText();
        // Accepted values are exactly the processor's unchanged text or one or more digits: "2"
        // passes, while "", "-1" and "2a" throw. The check runs before any setter, so a rejected
        // value leaves the processor untouched.
        if (!brojIspisaKorekcija.equals(processor.getUnchangedText()) && !brojIspisaKorekcija.matches("\\d+")) {
            throw new IllegalArgumentException(BUNDLE.getString("message.brojIspisaKorekcijaMoraBitiBroj"));
        }
        try {
            processor.setBrojIspisaKorekcija(brojIspisaKorekcija);
            processor.setRadOtvorenimRacunima(radOtvorenimRacunimaCheckBox.getSelected());
            processor.setViseKorisnikaPoStolu(viseKorisnikaPoStoluCheckBox.getSelected());
            processor.setInternaKasa(internaKasaCheckBox.getSelected());
            processor.setOfflineKasa(offlineKasaCheckBox.isSelected());
            processor.setGrafickiUnosStola(grafickiUnosStolaCheckBox.isSelected());
            // The cast requires the combo's items to be Strings.
            processor.setGrafickiStolDefaultLayout((String) defaultLayoutCombo.getSelectedItem());
            // The path is passed as typed, including empty text.
            processor.setRemoteSupportPath(remoteSupportPathText.getText());
        } catch (ProcessorException e) {
            throw ExceptionUtils.wrap(e);
        }
    }
}
