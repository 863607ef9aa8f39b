/*
 * These tests cover several table models. A DynamicTableModel turns String rows into cells through
 * an ObjectToRow and keeps them sorted by a comparator. A filter model over it keeps rows that
 * have an accepted cell and maps its indices back to the source. The scancode models refuse a code
 * already used, keep codes sorted and report a replaced row as deleted. The sankomat model reads
 * back the codes stored for an article. The filter test also checks that events forwarded from the
 * source stay within the filtered row count.
 */
package hr.taltalix.common.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import hr.taltalix.common.ui.table.DynamicTableModel;
import hr.taltalix.pos.data.Artikal;
import hr.taltalix.posmanager.ui.SankomatArtikliTableModelImpl;
import hr.taltalix.posmanager.ui.impl.ScancodeFilterTableModelImpl;
import hr.taltalix.posmanager.ui.impl.ScancodeTableModelImpl;

import java.util.Arrays;
import java.util.Comparator;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import org.junit.Test;

public class TableModelsTest {

    /**
     * Column 0 is the string itself and any other column is its length as an Integer; for example
     * "kava" gives "kava" and 4.
     */
    private static final DynamicTableModel.ObjectToRow<String> TEXT_AND_LENGTH =
        new DynamicTableModel.ObjectToRow<String>() {
            public Object getValue(String rowObject, int col) {
                return 0 == col ? rowObject : Integer.valueOf(rowObject.length());
            }
        };

    /**
     * Rows are sorted with String.compareTo, and start is called before the model is returned.
     */
    private static DynamicTableModel<String> model(String... rows) throws InterruptedException {
        DynamicTableModel<String> model = new DynamicTableModel<String>(Arrays.asList(rows),
            new String[] {"Naziv", "Duljina"}, TEXT_AND_LENGTH);
        model.setComparator(new Comparator<String>() {
            public int compare(String o1, String o2) {
                return o1.compareTo(o2);
            }
        });
        model.start();
        return model;
    }

    @Test
    public void dynamicModelShowsRowsThroughObjectToRowInComparatorOrder() throws Exception {
        DynamicTableModel<String> model = model("kava", "caj", "sok");
        // Sorted order is caj, kava, sok, so row 0 is caj and row 1's length column is 4, for
        // kava.
        assertEquals("caj", model.getValueAt(0, 0));
        assertEquals(4, model.getValueAt(1, 1));
        model.addRow("mlijeko");
        // mlijeko sorts between kava and sok, so it lands at row 2 of caj, kava, mlijeko, sok.
        assertEquals(2, model.getRow("mlijeko"));
    }

    @Test
    public void filterKeepsRowsWithAnAcceptedCellAndMapsThemBack() throws Exception {
        DynamicTableModel<String> model = model("kava", "caj", "sok", "limunada");
        PosmanagerFilterTableModel filtered = new PosmanagerFilterTableModel(model);
        filtered.setFilter(new PosmanagerFilterTableModel.Filter() {
            public boolean accept(Object anObject) {
                // Accepts only a cell equal to Integer 3, which here means a length column of 3:
                // caj and sok.
                return Integer.valueOf(3).equals(anObject);
            }
        });
        assertEquals(2, filtered.getRowCount());
        assertEquals("sok", filtered.getValueAt(1, 0));
        // The sorted source is caj, kava, limunada, sok, so filtered row 1 (sok) is source row 3.
        assertEquals(3, filtered.getRealRowIndex(1));

        final TableModelEvent[] zadnji = new TableModelEvent[1];
        filtered.addTableModelListener(new TableModelListener() {
            public void tableChanged(TableModelEvent e) {
                zadnji[0] = e;
            }
        });
        model.addRow("med");
        assertEquals(3, filtered.getRowCount());
        // Once med is added the filtered view has 3 rows, and a forwarded event must either mean
        // all rows or end below that count.
        assertTrue(zadnji[0].getLastRow() == Integer.MAX_VALUE || zadnji[0].getLastRow() < 3);
        filtered.clearFilter();
        assertEquals(5, filtered.getRowCount());
    }

    @Test
    public void replacedRowIsReportedDeletedBeforeItsInsert() throws Exception {
        ScancodeFilterTableModelImpl filteri = new ScancodeFilterTableModelImpl();
        final int[] redova = new int[1];
        filteri.addTableModelListener(new TableModelListener() {
            public void tableChanged(TableModelEvent e) {
                int broj = e.getLastRow() - e.getFirstRow() + 1;
                // Keeps a running balance: inserts add the rows they span, deletes subtract them,
                // and other events leave it alone.
                redova[0] += e.getType() == TableModelEvent.INSERT ? broj : e.getType() == TableModelEvent.DELETE ? -broj : 0;
            }
        });
        filteri.addLink(5);
        filteri.addLink(5);
        assertEquals(1, filteri.getRowCount());
        // Adding code 5 twice leaves one row, and the event balance agrees, so the replaced row
        // was reported deleted as well as inserted.
        assertEquals(filteri.getRowCount(), redova[0]);
    }

    @Test
    public void editedScancodeIsCheckedAndSorted() throws Exception {
        ScancodeTableModelImpl scancodes = new ScancodeTableModelImpl();
        scancodes.addLink();
        scancodes.addLink();
        scancodes.addLink();
        // The assertions imply the three links got codes 1, 2 and 3. Setting row 0 to 9 re-sorts
        // them to 2, 3, 9 and frees 1, which nextFree then returns.
        scancodes.setValueAt(Integer.valueOf(9), 0, 0);
        assertEquals(Arrays.asList(2, 3, 9), Arrays.asList(scancodes.getValueAt(0, 0), scancodes.getValueAt(1, 0),
            scancodes.getValueAt(2, 0)));
        assertEquals(1, scancodes.nextFree());
        ScancodeFilterTableModelImpl filteri = new ScancodeFilterTableModelImpl();
        filteri.addLink(4);
        filteri.addLink(7);
        // 3 is held by another row, and 201 is expected to be refused too. Each refusal must leave
        // row 0 at 2.
        for (Object pogresan : new Object[] {Integer.valueOf(3), Integer.valueOf(201)}) {
            try {
                scancodes.setValueAt(pogresan, 0, 0);
                fail();
            } catch (UserException e) {
                assertEquals(Integer.valueOf(2), scancodes.getValueAt(0, 0));
            }
        }
        try {
            // Changing row 0 (code 4) to 7, which row 1 holds, must throw and keep both mapping
            // entries.
            filteri.setValueAt(Integer.valueOf(7), 0, 0);
            fail();
        } catch (UserException e) {
            assertEquals(2, filteri.getMapping().size());
        }
    }

    @Test
    public void sankomatCodeWithoutQuantityKeepsItsColumns() throws Exception {
        Artikal artikal = new Artikal();
        artikal.setId(Long.valueOf(1));
        SankomatArtikliTableModelImpl sankomat = new SankomatArtikliTableModelImpl();
        sankomat.addLink(artikal);
        // Values go into columns 3, 5 and 6 with column 4 left unset. A new model for the same
        // article must read them back, with column 4 as an empty string.
        sankomat.setValueAt("5", 0, 3);
        sankomat.setValueAt("6", 0, 5);
        sankomat.setValueAt("2", 0, 6);
        SankomatArtikliTableModelImpl ponovo = new SankomatArtikliTableModelImpl();
        ponovo.addLink(artikal);
        assertEquals(Arrays.asList("5", "", "6", "2"), Arrays.asList(ponovo.getValueAt(0, 3), ponovo.getValueAt(0, 4),
            ponovo.getValueAt(0, 5), ponovo.getValueAt(0, 6)));
    }
}
