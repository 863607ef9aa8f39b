package hr.taltalix.common.ui.table;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * Table model whose rows are objects of a collection. The cells of a row come from an ObjectToRow,
 * so the model holds the objects themselves and rows can be added and removed as objects. With a
 * comparator the rows are kept sorted; without one they keep the order of the collection.
 */
public class DynamicTableModel<T> extends AbstractTableModel {

    /**
     * Gives the value of one column for a row object.
     */
    public interface ObjectToRow<T> {

        Object getValue(T rowObject, int col);
    }

    private final Collection<T> data;

    private final String[] columnNames;

    private final ObjectToRow<T> objectToRow;

    private final List<T> rows = new ArrayList<T>();

    private Comparator<T> comparator;

    /**
     * The rows appear only after start().
     */
    public DynamicTableModel(Collection<T> data, String[] columnNames, ObjectToRow<T> objectToRow) {
        this.data = data;
        this.columnNames = columnNames;
        this.objectToRow = objectToRow;
    }

    /**
     * Fills the rows from the collection given to the constructor, sorted if a comparator is set.
     */
    public void start() throws InterruptedException {
        rows.clear();
        rows.addAll(data);
        if (null != comparator) {
            Collections.sort(rows, comparator);
        }
        fireTableDataChanged();
    }

    /**
     * Set before start(); rows added later are inserted in its order.
     */
    public void setComparator(Comparator<T> comparator) {
        this.comparator = comparator;
    }

    public void clear() throws InterruptedException {
        rows.clear();
        fireTableDataChanged();
    }

    public void addRow(T rowObject) {
        int row = rows.size();
        if (null != comparator) {
            int index = Collections.binarySearch(rows, rowObject, comparator);
            row = index < 0 ? -index - 1 : index;
        }
        rows.add(row, rowObject);
        fireTableRowsInserted(row, row);
    }

    public void removeRow(int row) {
        rows.remove(row);
        fireTableRowsDeleted(row, row);
    }

    /**
     * @return index of the row holding the object, -1 if there is none
     */
    public int getRow(T rowObject) {
        return rows.indexOf(rowObject);
    }

    /**
     * @return the object shown in the row
     */
    public T getValueAt(int row) {
        return rows.get(row);
    }

    /**
     * @return a copy of the row objects in row order
     */
    public Collection<T> getItems() {
        return new ArrayList<T>(rows);
    }

    public int getRowCount() {
        return rows.size();
    }

    public int getColumnCount() {
        return columnNames.length;
    }

    @Override
    public String getColumnName(int column) {
        return columnNames[column];
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
        return objectToRow.getValue(rows.get(rowIndex), columnIndex);
    }

    /**
     * Only cells holding a component (a button or check box in the row) are editable, so that the
     * column's editor can pass clicks on to the component.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return getValueAt(rowIndex, columnIndex) instanceof Component;
    }
}
