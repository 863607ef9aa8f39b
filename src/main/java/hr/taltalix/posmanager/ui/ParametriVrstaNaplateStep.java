/*
 * Shows one wizard step for payment-type settings: a combo for the default payment type, two
 * checkboxes, and a table for ordering the active payment types. Payment types appear as sifra and
 * naziv in both the combo and the table through the shared opis helper. readSettings loads
 * everything from a KonfiguracijaKaseProcessor and keeps the active types in a field.
 * storeSettings hands that same list back, so readSettings has to run first. A ProcessorException
 * from loading or saving leaves through ExceptionUtils.wrap.
 */
package hr.taltalix.posmanager.ui;

import hr.taltalix.common.ExceptionUtils;
import hr.taltalix.common.processor.ProcessorException;
import hr.taltalix.common.ui.ThreeCheckBox;
import hr.taltalix.common.utilities.UtilitiesText;
import hr.taltalix.pos.data.VrstaNaplate;
import hr.taltalix.posmanager.model.KonfiguracijaKaseProcessor;
import hr.taltalix.posmanager.ui.impl.OrdermanVrstaNaplateTableModelImpl;
import hr.taltalix.wizard.WizardStepPanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.plaf.basic.BasicComboBoxRenderer;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Korak čarobnjaka s parametrima vrsta naplate: zadana vrsta naplate, jedna naplata po računu,
 * naplata s ukupnim iznosom 0 i redoslijed aktivnih vrsta naplate.
 */
public class ParametriVrstaNaplateStep extends WizardStepPanel {
    private static final ResourceBundle BUNDLE = UtilitiesText.getResourceBundleForName("Panels");

    /**
     * Raw combo model holding the items of the processor's getVrsteNaplate. The renderer casts
     * every non-null item to VrstaNaplate.
     */
    private final JComboBox defaultVrstaNaplateCombo = new JComboBox();
    private final ThreeCheckBox jednaNaplataPoRacunuCheckBox = new ThreeCheckBox();
    private final JCheckBox naplataSaTotal0CheckBox = new JCheckBox();
    private final JTable redosljedTable = new JTable();

    /** Aktivne vrste naplate; tablica im mijenja redoslijed. */
    private Collection<VrstaNaplate> vrsteNaplate;

    public ParametriVrstaNaplateStep(WizardStepPanel next) {
        super(next);
        // The super call keeps the list's selection colours and font; only the text is replaced,
        // with a single space for a null value.
        defaultVrstaNaplateCombo.setRenderer(new BasicComboBoxRenderer() {
            @Override
            public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
                super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
                setText(null == value ? " " : opis((VrstaNaplate) value));
                return this;
            }
        });
        // JTable uses this renderer only for columns whose getColumnClass reports VrstaNaplate.
        redosljedTable.setDefaultRenderer(VrstaNaplate.class, new DefaultTableCellRenderer() {
            @Override
            protected void setValue(Object value) {
                setText(null == value ? "" : opis((VrstaNaplate) value));
            }
        });
        // Labels are added first. Then the same constraints object is moved to column 1 with
        // weightx 1 and reused for the controls bottom-up, rows 2, 1 and 0. This works because
        // GridBagLayout copies the constraints on each add.
        JPanel detaljiPanel = new JPanel(new GridBagLayout());
        detaljiPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.insets = new Insets(3, 3, 3, 3);
        gbc.anchor = GridBagConstraints.WEST;
        detaljiPanel.add(new JLabel(BUNDLE.getString("label.zadanaVrstaNaplate")), gbc);
        gbc.gridy = 1;
        detaljiPanel.add(new JLabel(BUNDLE.getString("label.jednaNaplataPoRacunu")), gbc);
        gbc.gridy = 2;
        detaljiPanel.add(new JLabel(BUNDLE.getString("label.naplataSaTotal0")), gbc);
        gbc.gridx = 1;
        gbc.weightx = 1.0;
        detaljiPanel.add(naplataSaTotal0CheckBox, gbc);
        gbc.gridy = 1;
        detaljiPanel.add(jednaNaplataPoRacunuCheckBox, gbc);
        gbc.gridy = 0;
        // Fill is set only now, so only the combo in row 0 stretches horizontally and the
        // checkboxes keep their natural size.
        gbc.fill = GridBagConstraints.HORIZONTAL;
        detaljiPanel.add(defaultVrstaNaplateCombo, gbc);
        JScrollPane redosljedScrollPane = new JScrollPane(redosljedTable);
        redosljedScrollPane.setBorder(BorderFactory.createTitledBorder(BUNDLE.getString("label.redosljed")));
        setLayout(new BorderLayout());
        add(detaljiPanel, BorderLayout.NORTH);
        // The order table takes all the height left under the fixed-height form.
        add(redosljedScrollPane, BorderLayout.CENTER);
    }

    /**
     * Sifra "3" and naziv "Gotovina" give "3 - Gotovina"; an empty sifra gives just the naziv,
     * without the separator.
     */
    private static String opis(VrstaNaplate vrstaNaplate) {
        final String sifra = vrstaNaplate.getSifra();
        return sifra + ("".equals(sifra) ? "" : " - ") + vrstaNaplate.getNaziv();
    }

    public String getDescription() {
        return BUNDLE.getString("description.podesavanjeParametaraVrstaNaplate");
    }

    public String getStepLabel() {
        return BUNDLE.getString("label.parametriVrstaNaplate");
    }

    /**
     * Za zadanu su ponuđene vrste naplate zajedničke svim kasama, a prva je oznaka nepromijenjene
     * vrijednosti. Vrsta naplate bez redoslijeda dobiva redoslijed 0.
     */
    public void readSettings(Object settings) throws IllegalArgumentException {
        if (!(settings instanceof KonfiguracijaKaseProcessor)) {
            throw new IllegalArgumentException(BUNDLE.getString("error.wrongInstance"));
        }
        KonfiguracijaKaseProcessor processor = (KonfiguracijaKaseProcessor) settings;
        try {
            // JComboBox.setSelectedItem selects only an item equal to one already in the list. If
            // the default type is not in that list, the first item stays selected, because
            // DefaultComboBoxModel preselects it from a non-empty array.
            defaultVrstaNaplateCombo.setModel(new DefaultComboBoxModel(processor.getVrsteNaplate().toArray()));
            defaultVrstaNaplateCombo.setSelectedItem(processor.getDefaultVrstaNaplate());
            jednaNaplataPoRacunuCheckBox.setSelected(processor.getJednaNaplataPoRacunu());
            naplataSaTotal0CheckBox.setSelected(processor.getNaplataSaTotal0enabled());
            // If a loader throws here, the table keeps its previous model, although the combo may
            // already show the new list.
            vrsteNaplate = new ArrayList<VrstaNaplate>(processor.getAktivneVrsteNaplate());
        } catch (ProcessorException e) {
            throw ExceptionUtils.wrap(e);
        }
        OrdermanVrstaNaplateTableModelImpl model = new OrdermanVrstaNaplateTableModelImpl();
        // Each type gets a non-null order, 0 when none was set, before it is added to the new
        // model in list order.
        for (VrstaNaplate vrstaNaplate : vrsteNaplate) {
            if (null == vrstaNaplate.getRedosljed()) {
                vrstaNaplate.setRedosljed(0);
            }
            model.addMapping(vrstaNaplate);
        }
        // A new model replaces the old one on every read, so rows never pile up across reads.
        redosljedTable.setModel(model);
    }

    public void storeSettings(Object settings) throws IllegalArgumentException {
        if (!(settings instanceof KonfiguracijaKaseProcessor)) {
            throw new IllegalArgumentException(BUNDLE.getString("error.wrongInstance"));
        }
        KonfiguracijaKaseProcessor processor = (KonfiguracijaKaseProcessor) settings;
        // stopCellEditing commits a value still being typed in a cell; without it, that value
        // would stay in the editor and not reach the table model.
        if (redosljedTable.isEditing()) {
            redosljedTable.getCellEditor().stopCellEditing();
        }
        try {
            // The cast item is null when the combo has no items.
            processor.setDefaultVrstaNaplate((VrstaNaplate) defaultVrstaNaplateCombo.getSelectedItem());
            processor.setJednaNaplataPoRacunu(jednaNaplataPoRacunuCheckBox.getSelected());
            processor.setNaplataSaTotal0enabled(naplataSaTotal0CheckBox.isSelected());
            // The list built in readSettings is passed as it is.
            processor.setVrsteNaplateRedosljedMap(vrsteNaplate);
        } catch (ProcessorException e) {
            throw ExceptionUtils.wrap(e);
        }
    }
}
