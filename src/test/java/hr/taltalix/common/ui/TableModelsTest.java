package hr.taltalix.common.ui;

import static org.junit.Assert.assertEquals;

import hr.taltalix.common.ui.table.DynamicTableModel;

import java.util.Arrays;
import java.util.Comparator;

import org.junit.Test;

public class TableModelsTest {

    private static final DynamicTableModel.ObjectToRow<String> TEXT_AND_LENGTH =
        new DynamicTableModel.ObjectToRow<String>() {
            public Object getValue(String rowObject, int col) {
                return 0 == col ? rowObject : Integer.valueOf(rowObject.length());
            }
        };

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
        assertEquals("caj", model.getValueAt(0, 0));
        assertEquals(4, model.getValueAt(1, 1));
        model.addRow("mlijeko");
        assertEquals(2, model.getRow("mlijeko"));
    }

    @Test
    public void filterKeepsRowsWithAnAcceptedCellAndMapsThemBack() throws Exception {
        DynamicTableModel<String> model = model("kava", "caj", "sok", "limunada");
        PosmanagerFilterTableModel filtered = new PosmanagerFilterTableModel(model);
        filtered.setFilter(new PosmanagerFilterTableModel.Filter() {
            public boolean accept(Object anObject) {
                return Integer.valueOf(3).equals(anObject);
            }
        });
        assertEquals(2, filtered.getRowCount());
        assertEquals("sok", filtered.getValueAt(1, 0));
        assertEquals(3, filtered.getRealRowIndex(1));

        model.addRow("med");
        assertEquals(3, filtered.getRowCount());
        filtered.clearFilter();
        assertEquals(5, filtered.getRowCount());
    }
}
