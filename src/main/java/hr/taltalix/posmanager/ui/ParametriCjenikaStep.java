/*
 * Wizard step for a kasa's pricelist settings: a combo of pricelists rendered as sifra and naziv,
 * and a three-state check box for one pricelist per receipt. readSettings fills both from a
 * KonfiguracijaKaseProcessor and storeSettings writes the selection and the box state back to it.
 * ProcessorException from either direction is rethrown as the unchecked exception
 * ExceptionUtils.wrap returns, and any other settings object is rejected with
 * IllegalArgumentException.
 */
package hr.taltalix.posmanager.ui;

import hr.taltalix.common.ExceptionUtils;
import hr.taltalix.common.processor.ProcessorException;
import hr.taltalix.common.ui.ThreeCheckBox;
import hr.taltalix.common.utilities.UtilitiesText;
import hr.taltalix.pos.data.Cjenik;
import hr.taltalix.posmanager.model.KonfiguracijaKaseProcessor;
import hr.taltalix.wizard.WizardStepPanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.plaf.basic.BasicComboBoxRenderer;

/**
 * Korak čarobnjaka s parametrima cjenika: zadani cjenik kase i jedan cjenik po računu.
 */
public class ParametriCjenikaStep extends WizardStepPanel {
    private static final ResourceBundle BUNDLE = UtilitiesText.getResourceBundleForName("Panels");

    private final JComboBox defaultCjenikCombo = new JComboBox();
    private final ThreeCheckBox jedanCjenikPoRacunuCheckBox = new ThreeCheckBox();

    public ParametriCjenikaStep(WizardStepPanel next) {
        super(next);
        defaultCjenikCombo.setRenderer(new BasicComboBoxRenderer() {
            @Override
            public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
                // The superclass call sets colours and selection state; the text is then replaced,
                // and every non-null item is assumed to be a Cjenik.
                super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
                if (value != null) {
                    Cjenik cjenik = (Cjenik) value;
                    final String sifra = cjenik.getSifra();
                    // An empty sifra leaves out the separator: sifra "01" and naziv "Bar" give "01
                    // - Bar", while sifra "" and naziv "Bar" give just "Bar".
                    setText(sifra + ("".equals(sifra) ? "" : " - ") + cjenik.getNaziv());
                } else {
                    // A single space rather than empty text keeps a null entry at normal row
                    // height.
                    setText(" ");
                }
                return this;
            }
        });
        JPanel detaljiPanel = new JPanel(new GridBagLayout());
        detaljiPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.insets = new Insets(3, 3, 3, 3);
        gbc.anchor = GridBagConstraints.WEST;
        // Row 0 holds the label and combo, row 1 the label and check box; fill is switched to
        // HORIZONTAL only before the combo, so only the combo stretches.
        detaljiPanel.add(new JLabel(BUNDLE.getString("label.zadaniCjenik")), gbc);
        gbc.gridy = 1;
        detaljiPanel.add(new JLabel(BUNDLE.getString("label.jedanCjenikPoRacunu")), gbc);
        gbc.gridx = 1;
        gbc.weightx = 1.0;
        detaljiPanel.add(jedanCjenikPoRacunuCheckBox, gbc);
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        detaljiPanel.add(defaultCjenikCombo, gbc);
        setLayout(new BorderLayout());
        add(detaljiPanel, BorderLayout.NORTH);
    }

    public String getDescription() {
        return BUNDLE.getString("description.podesavanjeParametaraCjenika");
    }

    public String getStepLabel() {
        return BUNDLE.getString("label.parametriCjenika");
    }

    /**
     * Ponuđeni su cjenici zajednički svim kasama, a prvi je oznaka nepromijenjene vrijednosti.
     */
    public void readSettings(Object settings) throws IllegalArgumentException {
        if (!(settings instanceof KonfiguracijaKaseProcessor)) {
            throw new IllegalArgumentException(BUNDLE.getString("error.wrongInstance"));
        }
        KonfiguracijaKaseProcessor processor = (KonfiguracijaKaseProcessor) settings;
        try {
            // A new model is built on every call, so the list shows the processor's current
            // pricelists.
            defaultCjenikCombo.setModel(new DefaultComboBoxModel(processor.getCjenici().toArray()));
            // Since the combo is not editable, the default is shown only if it equals one of the
            // listed pricelists.
            defaultCjenikCombo.setSelectedItem(processor.getDefaultCjenik());
            jedanCjenikPoRacunuCheckBox.setSelected(processor.getJedanCjenikPoRacunu());
        } catch (ProcessorException e) {
            throw ExceptionUtils.wrap(e);
        }
    }

    public void storeSettings(Object settings) throws IllegalArgumentException {
        if (!(settings instanceof KonfiguracijaKaseProcessor)) {
            throw new IllegalArgumentException(BUNDLE.getString("error.wrongInstance"));
        }
        KonfiguracijaKaseProcessor processor = (KonfiguracijaKaseProcessor) settings;
        try {
            // The selected item is passed as is, including null when nothing is selected.
            processor.setDefaultCjenik((Cjenik) defaultCjenikCombo.getSelectedItem());
            processor.setJedanCjenikPoRacunu(jedanCjenikPoRacunuCheckBox.getSelected());
        } catch (ProcessorException e) {
            throw ExceptionUtils.wrap(e);
        }
    }
}
