/*
 * Wraps another table model and shows either all its rows or, when a Filter is set, only rows with
 * at least one accepted cell. loadFilteredRowIndices rebuilds the list of kept underlying row
 * numbers whenever the filter is set, refresh is called or the wrapped model fires a change. Row
 * count, cell reads and getRealRowIndex then map view rows through that list, while column count
 * and names pass straight through.
 */
package hr.taltalix.common.ui;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

public class PosmanagerFilterTableModel extends AbstractTableModel {

    public interface Filter {
        boolean accept(Object anObject);
    }

    private Filter filter;

    private TableModel model;

    private List filteredRowIndices;

    public PosmanagerFilterTableModel(final AbstractTableModel model) {
        this.model = model;
        loadFilteredRowIndices();
        model.addTableModelListener(new TableModelListener() {
            public void tableChanged(TableModelEvent e) {
                loadFilteredRowIndices();
                // With no filter the view rows match the wrapped rows, so the event can pass on
                // unchanged, as can a header-row event; otherwise its row numbers would be wrong
                // for the view, so a full data change is fired instead.
                if (null == filter || e.getFirstRow() == TableModelEvent.HEADER_ROW) {
                    fireTableChanged(e);
                } else {
                    fireTableDataChanged();
                }
            }
        });
    }

    public void refresh() {
        loadFilteredRowIndices();
        fireTableDataChanged();
    }

    public void setFilter(Filter filter) {
        this.filter = filter;
        loadFilteredRowIndices();
        fireTableDataChanged();
    }

    public Filter getFilter() {
        return filter;
    }

    public void clearFilter() {
        filter = null;
        // The filter is already null here, so the list is no longer read; row count and values
        // come from the wrapped model directly.
        if (null != filteredRowIndices) {
            filteredRowIndices.clear();
        }
        fireTableDataChanged();
    }


    public int getRowCount() {
        if (null == filter) {
            return model.getRowCount();
        } else {
            return filteredRowIndices.size();
        }
    }

    public int getColumnCount() {
        return model.getColumnCount();
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
        if (null == filter) {
            return model.getValueAt(rowIndex, columnIndex);
        } else {
            return model.getValueAt(getRealRowIndex(rowIndex), columnIndex);
        }
    }

    @Override
    public String getColumnName(int column) {
        return model.getColumnName(column);
    }

    private void loadFilteredRowIndices() {
        if (null != filter) {
            int rowCount = model.getRowCount();
            int columnCount = model.getColumnCount();
            // Example: with four rows where only rows 1 and 3 have an accepted cell, the list
            // becomes [1, 3], getRowCount returns 2 and getRealRowIndex(1) returns 3.
            this.filteredRowIndices = new ArrayList(rowCount);
            for (int r = 0; r < rowCount; r++) {
                // a row passes if any of its cells is accepted by the filter
                boolean goodRow = false;
                for (int c = 0; c < columnCount; c++) {
                    goodRow = filter.accept(model.getValueAt(r, c));
                    if (goodRow) {
                        break;
                    }
                }
                if (goodRow) {
                    filteredRowIndices.add(new Integer(r));
                }
            }
        }
    }

    public int getRealRowIndex(int filteredIndex) {
        if (null == filter) {
            return filteredIndex;
        } else {
            // An index outside the filtered list makes List.get throw IndexOutOfBoundsException.
            return (Integer) filteredRowIndices.get(filteredIndex);
        }
    }

}
