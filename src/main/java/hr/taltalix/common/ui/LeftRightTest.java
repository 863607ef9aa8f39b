/*
 * Opens a demo dialog in which a LeftRight component shows three Kasa records. It also wires up
 * everything that component needs: a column-to-value mapping, ordering by sifra, a cell renderer,
 * the add, commit and cancel checks, and a listener that closes the dialog on either commit or
 * cancel.
 */
package hr.taltalix.common.ui;

import hr.taltalix.common.ui.table.DynamicTableModel;
import hr.taltalix.pos.data.Kasa;

import java.awt.Component;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

public class LeftRightTest {

    private static final String SIFRA_TEXT = "Šifra";

    private static final String NAZIV_TEXT = "Naziv";

    public static void main(String[] args) {
        final String[] cols = {SIFRA_TEXT, NAZIV_TEXT};

        // Each value is picked by matching the column's header text in cols, not by its index. Any
        // header that matches neither name yields null.
        DynamicTableModel.ObjectToRow<Kasa> otr = new DynamicTableModel.ObjectToRow<Kasa>() {
            public Object getValue(Kasa rowObject, int col) {
                if (cols[col].equals(SIFRA_TEXT))
                    return rowObject.getSifra();

                if (cols[col].equals(NAZIV_TEXT))
                    return rowObject.getNaziv();

                return null;
            }
        };

        // A HashSet keeps no insertion order, and whether two entries are duplicates depends on
        // Kasa's equals and hashCode.
        Set<Kasa> kase = new HashSet<Kasa>();

        kase.add(createKasa("01", "Tomo"));
        kase.add(createKasa("02", "Luka"));
        kase.add(createKasa("03", "Dino"));

        Comparator<Kasa> comparator = new Comparator<Kasa>() {
            public int compare(Kasa o1, Kasa o2) {
                // Sifra values are compared as strings, so "01" < "02" < "03". The zero padding
                // matters, because "10" would sort before "2". A null sifra would throw here.
                return o1.getSifra().compareTo(o2.getSifra());
            }
        };

        // The renderer only delegates to the default one, so cells look exactly as
        // DefaultTableCellRenderer draws them.
        TableCellRenderer tcr = new DefaultTableCellRenderer() {
            public Component getTableCellRendererComponent(JTable table, Object value,
                                                           boolean isSelected, boolean hasFocus, int row, int column) {
                return super.getTableCellRendererComponent(table, value,
                    isSelected, hasFocus, row, column);
            }
        };

        LeftRight leftRight = new LeftRight(otr, cols, kase, comparator, tcr,
            "Nepridružene kase", "Odabrane kase") {

            // Here every object may be added, canCommit always reports false, and canCancel always
            // reports true.
            protected boolean canAdd(Object object) {
                return true;
            }

            protected boolean canCommit() {
                return false;
            }

            protected boolean canCancel() {
                return true;
            }
        };

        // The dialog is created before the listener is registered so that both handlers can
        // capture it and dispose of it.
        final JDialog dialog = leftRight.getDialog(null, "Test", true);
        leftRight.addCommitCancelListener(new CommitCancelListener() {
            public void onCommit(CommitEvent e) {
                dialog.dispose();
            }
            public void onCancel(CancelEvent e) {
                dialog.dispose();
            }
        });

        // The size is set before the dialog is shown.
        dialog.setSize(800, 600);
        dialog.setVisible(true);
    }

    /**
     * Only sifra and naziv are set; every other Kasa field keeps its default.
     */
    private static Kasa createKasa(String sifra, String naziv) {
        Kasa kasa = new Kasa();
        kasa.setSifra(sifra);
        kasa.setNaziv(naziv);

        return kasa;
    }
}
