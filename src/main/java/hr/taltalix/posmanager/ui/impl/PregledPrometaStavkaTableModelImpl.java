/*
 * Shows a list of Stavka objects as a read-only seven-column Swing table built from each Stavka's
 * getters, with the time added and iznos turned into text. Entries are added, replaced and removed
 * by id through addLink, setLink and unsetLink. Each of these re-sorts the list in descending id
 * order and fires the matching table event, so a JTable redraws the affected rows. getMapping
 * exports the entries as a map from each Stavka's redni broj to its id.
 */
package hr.taltalix.posmanager.ui.impl;

import hr.taltalix.common.ui.UserException;
import hr.taltalix.common.utilities.TextFormatter;
import hr.taltalix.common.utilities.UtilitiesDate;
import hr.taltalix.common.utilities.UtilitiesText;
import hr.taltalix.pos.data.Stavka;
import hr.taltalix.posmanager.ui.PregledPrometaStavkaTableModel;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.table.AbstractTableModel;

public class PregledPrometaStavkaTableModelImpl extends AbstractTableModel implements PregledPrometaStavkaTableModel {

    private static final ResourceBundle BUNDLE = UtilitiesText.getResourceBundleForName("TableModel");
    /**
     * Shared by every instance; the pattern gives day.month.two-digit year followed by 24-hour
     * hours and minutes, used for the time-added column.
     */
    private static final DateFormat DATE_FORMAT = new SimpleDateFormat("dd.MM.yy HH:mm");
    /**
     * Display order: index i is table row i, kept sorted by Mapping.compareTo after every change.
     */
    private final LinkedList<Mapping> model = new LinkedList<Mapping>();

    @Override
    public int getRowCount() {
        return model.size();
    }

    @Override
    public int getColumnCount() {
        return 7;
    }

    @Override
    public String getColumnName(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return BUNDLE.getString("title.naziv");
            case 1:
                return BUNDLE.getString("title.dodana");
            case 2:
                return BUNDLE.getString("title.kol");
            case 3:
                return BUNDLE.getString("title.iznos");
            case 4:
                return BUNDLE.getString("title.stornoTip");
            case 5:
                return BUNDLE.getString("title.storno");
            case 6:
                return BUNDLE.getString("title.kGr");
        }
        return null;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                return String.class;
            case 5:
                return Boolean.class;
            case 6:
                return String.class;
        }
        return null;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Mapping mapping = model.get(rowIndex);
        // tmp is incremented before each comparison, so the checks map to columns 0 to 6 in the
        // same order as getColumnName; e.g. columnIndex 3 is reached after three increments and
        // returns the formatted iznos.
        int tmp = 0;
        if (columnIndex == tmp) {
            return mapping.stavka.getNaziv();
        }
        if (columnIndex == ++tmp) {
            return getParsedDatum(mapping.stavka.getVrijemeDodavanja());
        }
        if (columnIndex == ++tmp) {
            return mapping.stavka.getKolicinaString();
        }
        if (columnIndex == ++tmp) {
            return TextFormatter.getCurrency(mapping.stavka.getIznos(), 2);
        }
        if (columnIndex == ++tmp) {
            return mapping.stavka.getStornoTip();
        }
        if (columnIndex == ++tmp) {
            return mapping.stavka.isStornirana();
        }
        if (columnIndex == ++tmp) {
            return mapping.stavka.getKnjigovodstvenaGrupa();
        }
        return null;
    }

    private String getParsedDatum(Date date) {
        // A missing time is shown as "--" rather than an empty cell.
        if (null == date) {
            return "--";
        }
        return UtilitiesDate.format(date, DATE_FORMAT);
    }

    @Override
    public void setValueAt(Object value, int rowIndex, int columnIndex) {
        switch (columnIndex) {
        }
        // No cell is editable (isCellEditable is always false), so the empty switch falls through
        // and any call throws.
        throw new IllegalArgumentException(BUNDLE.getString("error.pokusajPostavljanjaUNepostojeciColumn"));
    }

    public void addLink(Stavka stavka) throws UserException {
        // Looks up an existing row with this Stavka's id; if one exists it is removed and its
        // deletion announced first, so the insert event below refers to the list without it.
        Mapping old = getByRacunId(stavka.getId());
        if (old != null) {
            int oldIndex = model.indexOf(old);
            model.remove(old);
            fireTableRowsDeleted(oldIndex, oldIndex);
        }

        Mapping mapping = new Mapping(stavka);
        model.add(mapping);
        // The new entry is placed by descending id; the event reports the row where it landed.
        Collections.sort(model);
        int index = model.indexOf(mapping);
        fireTableRowsInserted(index, index);
    }

    public void setLink(Stavka stavka) throws UserException {
        Mapping m = getByRacunId(stavka.getId());
        if (m == null) {
            // Precondition: an entry with this Stavka's id must already exist, normally created by
            // addLink.
            throw new IllegalArgumentException(BUNDLE.getString("error.nePostojiLinkZaTajRedosljed"));
        }
        // Only the Stavka reference is replaced, and since rows sort by id and the id is
        // unchanged, the row keeps its position; rbr keeps the value read when the entry was
        // created.
        m.stavka = stavka;
        Collections.sort(model);
        int index = model.indexOf(m);
        fireTableRowsUpdated(index, index);
    }

    public void unsetLink(long id) throws UserException {
        Mapping m = getByRacunId(id);
        if (m == null) {
            return;
        }
        // Mapping does not override equals, so indexOf and remove find this exact object; the
        // index is taken before removal for the delete event.
        int index = model.indexOf(m);
        model.remove(m);
        Collections.sort(model);
        fireTableRowsDeleted(index, index);
    }

    public Stavka getLink(long id) throws UserException {
        Mapping m = getByRacunId(id);
        if (m == null) {
            return null;
        }
        return m.stavka;
    }

    public void addMapping(Stavka stavka) throws UserException {
        // setLink then always finds the entry just inserted, so the row is inserted and
        // immediately reported as updated.
        addLink(stavka);
        setLink(stavka);
    }

    private Mapping getByRacunId(Long id) {
        // Linear scan by id; entries with a null id never match, and a null argument matches
        // nothing.
        for (Mapping mapping : model) {
            if (null != mapping.id && mapping.id.equals(id)) {
                return mapping;
            }
        }
        return null;
    }

    private class Mapping implements Comparable<Mapping> {

        public Integer rbr;
        public Long id;
        public Stavka stavka;

        private Mapping(Stavka stavka) {
            this.stavka = stavka;
            this.id = stavka.getId();
            this.rbr = stavka.getRedniBroj();
        }

        @Override
        public int compareTo(Mapping t) {
            return t.stavka.getId().compareTo(stavka.getId());
        }
    }

    public Map<Integer, Long> getMapping() {
        // Keyed by each entry's stored rbr; rows sharing a value overwrite one another in list
        // order.
        Map<Integer, Long> mapping = new HashMap<Integer, Long>();
        for (Mapping m : model) {
            mapping.put(m.rbr, m.stavka.getId());
        }
        return mapping;
    }
}
