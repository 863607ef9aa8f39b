/*
 * Keeps a list of VrstaNaplate objects, each wrapped in a Mapping, and shows them in a two-column
 * Swing table: an editable order number and the read-only VrstaNaplate itself. addLink, setLink
 * and unsetLink add, replace and remove entries by id. Editing the order cell writes the new
 * number back into the VrstaNaplate. Each of these changes re-sorts the list by redosljed and
 * fires the matching table event, so a JTable redraws only the affected rows. getMapping exports
 * the current order as a map from order number to naziv.
 */
package hr.taltalix.posmanager.ui.impl;

import hr.taltalix.common.ui.UserException;
import hr.taltalix.common.utilities.UtilitiesText;
import hr.taltalix.pos.data.VrstaNaplate;
import hr.taltalix.posmanager.ui.OrdermanVrstaNaplateTableModel;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.table.AbstractTableModel;

public class OrdermanVrstaNaplateTableModelImpl extends AbstractTableModel implements OrdermanVrstaNaplateTableModel {

    private static final ResourceBundle BUNDLE = UtilitiesText.getResourceBundleForName("TableModel");
    /**
     * Rows in display order, so index i here is table row i; every mutating method re-sorts it so
     * the order tracks each VrstaNaplate's redosljed.
     */
    private final LinkedList<Mapping> model = new LinkedList<Mapping>();
    
    private String vnColumnName = BUNDLE.getString("title.vrstaNaplate");
    private String redosljedColumnName = BUNDLE.getString("title.redosljed");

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
                return redosljedColumnName;
            case 1:
                return vnColumnName;
        }
        return null;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Integer.class;
            case 1:
                return VrstaNaplate.class;
        }
        return null;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only the order column (0) can be edited; column 1 holds the VrstaNaplate object and is
        // display-only.
        if(columnIndex == 1) {
            return false;
        }
        return true;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Mapping mapping = model.get(rowIndex);
        if (columnIndex == 0) {
            // Reads the order from the VrstaNaplate rather than from Mapping.redosljed; setValueAt
            // and setLink keep the two equal.
            return mapping.vrstaNaplate.getRedosljed();
        }
        if (columnIndex == 1) {
            return mapping.vrstaNaplate;
        }
        return null;
    }

    @Override
    public void setValueAt(Object value, int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 0:
                // A null value is ignored and leaves the row unchanged.
                if (value == null) {
                    return;
                }
                Mapping m = model.get(rowIndex);
                m.redosljed = (Integer) value;
                // Both copies are updated because compareTo and getValueAt read the VrstaNaplate
                // while getMapping reads Mapping.redosljed.
                m.vrstaNaplate.setRedosljed((Integer) value);
                Collections.sort(model);
                int index = model.indexOf(m);
                // The row may have moved after sorting, so every row between its old and new
                // position is reported as changed; e.g. editing row 0 so it sorts to index 3
                // repaints rows 0 to 3.
                fireTableRowsUpdated(Math.min(rowIndex, index), Math.max(rowIndex, index));
                return;
        }
        throw new IllegalArgumentException(BUNDLE.getString("error.pokusajPostavljanjaUNepostojeciColumn"));
    }

    public void addLink(VrstaNaplate vrstaNaplate) throws UserException {
        // An entry with the same id is replaced: the old row is removed and its deletion announced
        // first, so the insert event below refers to the list without it.
        Mapping old = getByVrstaNaplateId(vrstaNaplate.getId());
        if (old != null) {
            int oldIndex = model.indexOf(old);
            model.remove(old);
            fireTableRowsDeleted(oldIndex, oldIndex);
        }

        Mapping mapping = new Mapping(vrstaNaplate);
        model.add(mapping);
        // Collections.sort is stable, so a new entry whose order equals an existing one stays
        // after it, since it was appended last.
        Collections.sort(model);
        int index = model.indexOf(mapping);
        fireTableRowsInserted(index, index);
    }

    public void setLink(VrstaNaplate vrstaNaplate) throws UserException {
        Mapping m = getByVrstaNaplateId(vrstaNaplate.getId());
        if (m == null) {
            // Precondition: an entry with this id must already exist, normally created by addLink;
            // otherwise IllegalArgumentException is thrown.
            throw new IllegalArgumentException(BUNDLE.getString("errpr.nePostojiLinkZaTajRedosljed"));
        }
        m.vrstaNaplate = vrstaNaplate;
        m.redosljed = vrstaNaplate.getRedosljed();
        // The replacement may carry a different order number, so the list is re-sorted and the
        // update is reported at the row's new position.
        Collections.sort(model);
        int index = model.indexOf(m);
        fireTableRowsUpdated(index, index);
    }

    public void unsetLink(long id) throws UserException {
        Mapping m = getByVrstaNaplateId(id);
        if (m == null) {
            return;
        }
        // The index is taken before removal because the delete event must name the row as the
        // table last saw it.
        int index = model.indexOf(m);
        model.remove(m);
        Collections.sort(model);
        fireTableRowsDeleted(index, index);
    }

    public VrstaNaplate getLink(long id) throws UserException {
        Mapping m = getByVrstaNaplateId(id);
        if (m == null) {
            return null;
        }
        return m.vrstaNaplate;
    }

    /**
     * setLink always finds the entry addLink just inserted, so this inserts the row and then sends
     * an update event for it.
     */
    public void addMapping(VrstaNaplate vrstaNaplate) throws UserException {
        addLink(vrstaNaplate);
        setLink(vrstaNaplate);
    }

    /**
     * Linear scan by id; entries with a null id never match, and a null argument matches nothing.
     */
    private Mapping getByVrstaNaplateId(Long id) {
        for (Mapping mapping : model) {
            if (null != mapping.id && mapping.id.equals(id)) {
                return mapping;
            }
        }
        return null;
    }

    private class Mapping implements Comparable<Mapping> {

        public Integer redosljed;
        public Long id;
        public VrstaNaplate vrstaNaplate;

        private Mapping(VrstaNaplate vrstaNaplate) {
            this.vrstaNaplate = vrstaNaplate;
            this.id = vrstaNaplate.getId();
            this.redosljed = vrstaNaplate.getRedosljed();
        }

        @Override
        public int compareTo(Mapping t) {
            return vrstaNaplate.getRedosljed().compareTo(t.vrstaNaplate.getRedosljed());
        }
    }

    /**
     * Keys come from Mapping.redosljed; if two rows share an order number, the one later in the
     * list overwrites the earlier one in the map.
     */
    public Map<Integer, String> getMapping() {
        Map<Integer, String> mapping = new HashMap<Integer, String>();
        for (Mapping m : model) {
            mapping.put(m.redosljed, m.vrstaNaplate.getNaziv());
        }
        return mapping;
    }
}
