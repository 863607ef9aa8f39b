/*
 * A wizard step that lets the user split cash registers (Kasa) between an unassigned list and a
 * list chosen for a new group, with both lists held by a GrupaKasaProcessor. readSettings loads
 * the processor's unassigned registers on the left and its group registers on the right.
 * storeSettings writes both sides back after the user has moved entries. The LeftRight panel is
 * built once and then reused, so loading, editing and storing all act on the same lists.
 */
package hr.taltalix.posmanager.ui;

import hr.taltalix.common.ui.LeftRight;
import hr.taltalix.common.ui.table.DynamicTableModel;
import hr.taltalix.common.utilities.UtilitiesText;
import hr.taltalix.pos.data.Kasa;
import hr.taltalix.posmanager.model.GrupaKasaProcessor;
import hr.taltalix.wizard.WizardStepPanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.Collections;
import java.util.Comparator;
import java.util.ResourceBundle;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public final class GrupaKasaPridruzivanjeKasaWizardPanel extends WizardStepPanel {

    private static final ResourceBundle BUNDLE = UtilitiesText.getResourceBundleForName("Panels");

    private static final String SIFRA_TEXT = BUNDLE.getString("label.sifra");
    private static final String NAZIV_TEXT = BUNDLE.getString("label.naziv");

    private LeftRight pridruzivanjePanel;

    public GrupaKasaPridruzivanjeKasaWizardPanel(WizardStepPanel parent) {
        super(parent);
        layoutComponents();
        initialize();
    }

    private void layoutComponents() {
        setLayout(new BorderLayout());
        add(getPridruzivanjePanel());
    }

    /**
     * Builds the panel on the first call and returns that same instance afterwards. The
     * constructor, readSettings and storeSettings all depend on sharing it.
     */
    private LeftRight getPridruzivanjePanel() {
        if (null != pridruzivanjePanel) {
            return pridruzivanjePanel;
        }

        final String[] cols = {SIFRA_TEXT, NAZIV_TEXT};

        DynamicTableModel.ObjectToRow objectToRow = new DynamicTableModel.ObjectToRow<Kasa>() {

            public Object getValue(Kasa objectToConvert, int columnIndex) {
                // Picks the value by matching the column's header text, not its position. For
                // example, index 1 gives NAZIV_TEXT, so the name is returned; a header matching
                // neither label gives null.
                if (cols[columnIndex].equals(SIFRA_TEXT)) {
                    return objectToConvert.getSifra();
                } else if (cols[columnIndex].equals(NAZIV_TEXT)) {
                    return objectToConvert.getNaziv();
                }
                return null;
            }

        };

        Comparator comp = new Comparator<Kasa>() {

            public int compare(Kasa o1, Kasa o2) {
                Kasa k1 = o1;
                Kasa k2 = o2;
                // Orders registers by their code, using its natural compareTo ordering.
                return k1.getSifra().compareTo(k2.getSifra());
            }

        };

        DefaultTableCellRenderer renderer = new DefaultTableCellRenderer() {

            public Component getTableCellRendererComponent(JTable jtable, Object obj, boolean flag, boolean flag1, int i, int j) {
                Component c = super.getTableCellRendererComponent(jtable, obj, flag, flag1, i, j);
                return c;
            }

        };

        // Starts with an empty set; readSettings fills both sides later. canAdd accepts every
        // register, canCommit is false and canCancel is true.
        pridruzivanjePanel = new LeftRight<Kasa>(objectToRow, cols, Collections.EMPTY_SET, comp, renderer, BUNDLE.getString("label.nepridruzeneKase"), BUNDLE.getString("label.odabraneKase")) {

            protected boolean canAdd(Kasa obj) {
                return true;
            }

            protected boolean canCommit() {
                return false;
            }

            protected boolean canCancel() {
                return true;
            }

        };

        return pridruzivanjePanel;
    }

    private void initialize() {
    }

    public String getDescription() {
        return BUNDLE.getString("description.pridruzitekaseNovojGrupi");
    }

    public String getStepLabel() {
        return BUNDLE.getString("label.pridruzivanjeKasa");
    }

    public boolean canAdvance() {
        return true;
    }

    public boolean canFinish() {
        return true;
    }

    public void readSettings(Object settings) throws IllegalArgumentException {
        // Any settings object that is not a GrupaKasaProcessor, including null, throws
        // IllegalStateException with a localized message.
        if (!(settings instanceof GrupaKasaProcessor)) {
            throw new IllegalStateException(BUNDLE.getString("error.wrongInstance"));
        }
        GrupaKasaProcessor kp = (GrupaKasaProcessor) settings;

        LeftRight panel = getPridruzivanjePanel();

        // Left holds the registers not yet in a group; right holds the registers chosen for this
        // group.
        panel.setLeftObjects(kp.getNepridruzeneKase());
        panel.setRightObjects(kp.getKase());
    }

    public void storeSettings(Object settings) throws IllegalArgumentException {
        if (!(settings instanceof GrupaKasaProcessor)) {
            throw new IllegalStateException(BUNDLE.getString("error.wrongInstance"));
        }
        GrupaKasaProcessor kp = (GrupaKasaProcessor) settings;
        // The right side becomes the group's registers and the left side goes back as unassigned,
        // so every register ends up in exactly one list.
        kp.setKase(getPridruzivanjePanel().getRightObjects());
        kp.setNepridruzeneKase(getPridruzivanjePanel().getLeftObjects());
    }

}
