/*
 * Holds a list of scancode-to-filter pairs, kept in ascending scancode order and shown as a
 * two-column editable Swing table. Scancodes are kept unique within 1 to 200: addLink replaces any
 * existing row with the same code, and cell edits reject a code another row already uses. Every
 * change re-sorts the list and fires the matching table event. nextFree relies on that sorted
 * order for its binary search, and getMapping exports the pairs as a map from scancode to filter.
 */
package hr.taltalix.posmanager.ui.impl;

import hr.taltalix.common.ui.UserException;
import hr.taltalix.common.utilities.UtilitiesText;
import hr.taltalix.posmanager.ui.ScancodeFilterTableModel;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.table.AbstractTableModel;

public final class ScancodeFilterTableModelImpl extends AbstractTableModel implements ScancodeFilterTableModel {

    private static final ResourceBundle BUNDLE = UtilitiesText.getResourceBundleForName("TableModel");
    /**
     * Rows in display order, sorted ascending by scancode; nextFree's binary search depends on
     * this order.
     */
    private final LinkedList<Mapping> model = new LinkedList<Mapping>();
    private final String scancodeColumnName = BUNDLE.getString("title.scancode");
    private final String filterColumnName = BUNDLE.getString("title.nazivFiltera") + " ";

    @Override
    public int getRowCount() {
        return model.size();
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public String getColumnName(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return scancodeColumnName;
            case 1:
                return filterColumnName;
        }
        return null;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Integer.class;
            case 1:
                return String.class;
        }
        return null;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Both columns are editable; setValueAt validates scancode edits and stores filter text as
        // given.
        return true;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Mapping mapping = model.get(rowIndex);
        if (columnIndex == 0) {
            return mapping.scancode;
        }
        if (columnIndex == 1) {
            return mapping.filter;
        }
        return null;
    }

    @Override
    public void setValueAt(Object value, int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 0:
                Mapping m = model.get(rowIndex);
                // An edited scancode keeps the 1-200 range and may not be another row's; the rows
                // are sorted again for nextFree's binary search, and the span the row moved over
                // is repainted.
                checkScancode((Integer) value);
                Mapping old = getByScancode((Integer) value);
                // Re-entering the row's own scancode is allowed; only a different row already
                // holding it is rejected.
                if (old != null && old != m) {
                    throw new UserException(BUNDLE.getString("error.scancodeVecPostoji"));
                }
                m.scancode = (Integer) value;
                Collections.sort(model);
                int index = model.indexOf(m);
                fireTableRowsUpdated(Math.min(rowIndex, index), Math.max(rowIndex, index));
                break;
            case 1:
                // The filter does not affect ordering, so the list is not re-sorted and only this
                // row is repainted; indexOf finds it by identity because Mapping does not override
                // equals.
                m = model.get(rowIndex);
                m.filter = (String) value;
                index = model.indexOf(m);
                fireTableRowsUpdated(index, index);
                break;
            default:
                throw new IllegalArgumentException(BUNDLE.getString("error.pokusajPostavljanjaUNepostojeciColumn"));
        }
    }

    public void addLink() {
        // Uses the lowest unused scancode; if all of 1 to 200 are taken, nextFree returns 201 and
        // addLink(int) rejects it through checkScancode.
        addLink(nextFree());
    }

    // lowest scancode (from 1) that is not yet in the sorted model
    public int nextFree() {
        // With scancodes 1, 2 and 4 present, probes 1 and 2 are found (non-negative result) and
        // probe 3 is not, so 3 is returned; an empty model yields 1. The result is correct only
        // while the model is sorted ascending.
        int i = 0;
        boolean found = false;
        while (!found) {
            i++;
            if (Collections.binarySearch(model, new Mapping(i)) < 0) {
                found = true;
            }
        }
        return i;
    }

    public void addLink(int scancode) throws UserException {
        // An existing row with this scancode is dropped and replaced by a fresh one whose filter
        // is null, so any earlier filter is lost until setLink or addMapping supplies one.
        checkScancode(scancode);
        Mapping old = getByScancode(scancode);
        if (old != null) {
            int oldIndex = model.indexOf(old);
            model.remove(old);
            fireTableRowsDeleted(oldIndex, oldIndex);
        }

        Mapping mapping = new Mapping(scancode);
        model.add(mapping);
        Collections.sort(model);
        int index = model.indexOf(mapping);
        fireTableRowsInserted(index, index);
    }

    public void setLink(int scancode, String filter) throws UserException {
        checkScancode(scancode);

        Mapping m = getByScancode(scancode);
        if (m == null) {
            throw new IllegalArgumentException(BUNDLE.getString("error.nePostojiLinkZaScancode"));
        }
        // A null filter leaves the existing filter unchanged rather than clearing it.
        if (null != filter) {
            m.filter = filter;
        }
        Collections.sort(model);
        int index = model.indexOf(m);
        fireTableRowsUpdated(index, index);
    }

    public void unsetLink(int scancode) throws UserException {
        // Out-of-range codes throw UserException, while an in-range code with no row simply
        // returns.
        checkScancode(scancode);

        Mapping m = getByScancode(scancode);
        if (m == null) {
            return;
        }
        int index = model.indexOf(m);
        model.remove(m);
        Collections.sort(model);
        fireTableRowsDeleted(index, index);
    }

    public String getLink(int scancode) throws UserException {
        Mapping m = getByScancode(scancode);
        if (m == null) {
            return null;
        }
        return m.filter;
    }

    public void addMapping(Integer scancode, String filter) throws UserException {
        // addLink resets the row with a null filter, and setLink then stores the given filter on
        // it.
        addLink(scancode);
        setLink(scancode, filter);
    }

    private void checkScancode(int scancode) throws UserException {
        // Bounds are inclusive: 1 and 200 pass, 0 and 201 throw UserException.
        if (scancode < 1 || scancode > 200) {
            throw new UserException(BUNDLE.getString("error.scancodeJevanDozvoljenogRaspona"));
        }
    }

    private Mapping getByScancode(int scancode) {
        for (Mapping mapping : model) {
            // The Integer field is unboxed for the comparison, so codes compare numerically, not
            // by reference.
            if (mapping.scancode == scancode) {
                return mapping;
            }
        }
        return null;
    }

    private class Mapping implements Comparable<Mapping> {

        public Integer scancode;
        public String filter;

        public Mapping(Integer scancode) {
            this.scancode = scancode;
        }

        public Mapping(Integer scancode, String filter) {
            this.scancode = scancode;
            this.filter = filter;
        }

        @Override
        public int compareTo(Mapping t) {
            // Ascending by scancode; the probe Mapping built in nextFree is compared the same way.
            return scancode.compareTo(t.scancode);
        }
    }

    /**
     * A filter may be null for rows created by addLink alone; keys do not collide because
     * scancodes are unique in the model.
     */
    public Map<Integer, String> getMapping() {
        Map<Integer, String> mapping = new HashMap<Integer, String>();
        for (Mapping m : model) {
            mapping.put(m.scancode, m.filter);
        }
        return mapping;
    }

    /**
     * Restores ascending scancode order.
     */
    public void sortTable() {
        // Fires no table event, so an attached JTable is not told that rows moved.
        Collections.sort(model);
    }
}
