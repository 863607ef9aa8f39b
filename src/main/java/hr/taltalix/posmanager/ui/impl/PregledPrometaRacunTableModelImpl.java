/*
 * Shows a list of Racun objects as a read-only eight-column Swing table built from each Racun's
 * getters, with the opening time and total turned into text. Entries are added, replaced and
 * removed by id through addLink, setLink and unsetLink. Each of these re-sorts the list and fires
 * the matching table event. getRacun and getRacunIndex translate between table rows and Racun
 * objects. Rows run in descending receipt number order, falling back to the order number when a
 * receipt number is missing.
 */
package hr.taltalix.posmanager.ui.impl;

import hr.taltalix.common.ui.UserException;
import hr.taltalix.common.utilities.TextFormatter;
import hr.taltalix.common.utilities.UtilitiesDate;
import hr.taltalix.common.utilities.UtilitiesText;
import hr.taltalix.pos.data.Racun;
import hr.taltalix.posmanager.ui.PregledPrometaRacunTableModel;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.table.AbstractTableModel;

public class PregledPrometaRacunTableModelImpl extends AbstractTableModel implements PregledPrometaRacunTableModel {

    private static final ResourceBundle BUNDLE = UtilitiesText.getResourceBundleForName("TableModel");
    /**
     * Shared by every instance; the pattern gives day.month.two-digit year followed by 24-hour
     * hours and minutes, used for the opening-time column.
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
        return 8;
    }

    @Override
    public String getColumnName(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return BUNDLE.getString("title.rbr");
            case 1:
                return BUNDLE.getString("title.rbn");
            case 2:
                return BUNDLE.getString("title.dodano");
            case 3:
                return BUNDLE.getString("title.cjenik");
            case 4:
                return BUNDLE.getString("title.korisnikSmall");
            case 5:
                return BUNDLE.getString("title.total");
            case 6:
                return BUNDLE.getString("title.storno");
            case 7:
                return BUNDLE.getString("title.mjestoPrihoda");
        }
        return null;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Integer.class;
            case 1:
                return Integer.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                return String.class;
            case 5:
                return BigDecimal.class;
            case 6:
                return Boolean.class;
            case 7:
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
        // tmp is incremented before each comparison, so the checks map to columns 0 to 7 in the
        // same order as getColumnName; e.g. columnIndex 5 is reached after five increments and
        // returns the formatted total.
        int tmp = 0;
        if (columnIndex == tmp) {
            return mapping.racun.getRedniBrojRacuna();
        }
        if (columnIndex == ++tmp) {
            return mapping.racun.getRedniBrojNarudzbe();
        }
        if (columnIndex == ++tmp) {
            return getParsedDatum(mapping.racun.getVrijemeOtvaranja());
        }
        if (columnIndex == ++tmp) {
            return mapping.racun.getCjenikNaziv();
        }
        if (columnIndex == ++tmp) {
            return mapping.racun.getKonobarPodaci();
        }
        if (columnIndex == ++tmp) {
            return TextFormatter.getCurrency(mapping.racun.getTotal(), 2);
        }
        if (columnIndex == ++tmp) {
            return mapping.racun.isStorniran();
        }
        if (columnIndex == ++tmp) {
            return mapping.racun.getSifraMjestaPrihoda();
        }
        return null;
    }

    private String getParsedDatum(Date date) {
        // A missing opening time is shown as "--" rather than an empty cell.
        if (null == date) {
            return "--";
        }
        return UtilitiesDate.format(date, DATE_FORMAT);
    }

    public int getRacunIndex(Racun r) {
        // Builds a probe Mapping for the Racun; indexOf matches it through Mapping.equals, which
        // compares ids, so a different Racun object with the same id is found, and -1 comes back
        // when no row has that id.
        return model.indexOf(new Mapping(r));
    }

    public Racun getRacun(int rowIndex) {
        return model.get(rowIndex).racun;
    }

    @Override
    public void setValueAt(Object value, int rowIndex, int columnIndex) {
        switch (columnIndex) {
        }
        // No cell is editable (isCellEditable is always false), so the empty switch falls through
        // and any call throws.
        throw new IllegalArgumentException(BUNDLE.getString("error.pokusajPostavljanjaUNepostojeciColumn"));
    }

    public void addLink(Racun racun) throws UserException {
        // An entry with the same id is removed and its deletion announced first, so the insert
        // event below refers to the list without it.
        Mapping old = getByRacunId(racun.getId());
        if (old != null) {
            int oldIndex = model.indexOf(old);
            model.remove(old);
            fireTableRowsDeleted(oldIndex, oldIndex);
        }

        Mapping mapping = new Mapping(racun);
        model.add(mapping);
        // The new entry is placed by compareTo; the event reports the row where it landed, not the
        // end of the list.
        Collections.sort(model);
        int index = model.indexOf(mapping);
        fireTableRowsInserted(index, index);
    }

    public void setLink(Racun racun) throws UserException {
        Mapping m = getByRacunId(racun.getId());
        if (m == null) {
            // Precondition: an entry with this Racun's id must already exist, normally created by
            // addLink.
            throw new IllegalArgumentException(BUNDLE.getString("error.nePostojiLinkZaTajRedosljed"));
        }
        // Only the Racun is swapped; rbr keeps the receipt number read when the entry was created,
        // and getMapping keys by that stored value.
        m.racun = racun;
        Collections.sort(model);
        int index = model.indexOf(m);
        fireTableRowsUpdated(index, index);
    }

    public void unsetLink(long id) throws UserException {
        Mapping m = getByRacunId(id);
        if (m == null) {
            return;
        }
        // The index is taken before removal so the delete event names the row as the table last
        // saw it.
        int index = model.indexOf(m);
        model.remove(m);
        Collections.sort(model);
        fireTableRowsDeleted(index, index);
    }

    public Racun getLink(long id) throws UserException {
        Mapping m = getByRacunId(id);
        if (m == null) {
            return null;
        }
        return m.racun;
    }

    public void addMapping(Racun racun) throws UserException {
        // setLink then always finds the entry just inserted, so the row is inserted and
        // immediately reported as updated.
        addLink(racun);
        setLink(racun);
    }

    /**
     * Linear scan by id; entries with a null id never match, and a null argument matches nothing.
     */
    private Mapping getByRacunId(Long id) {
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
        public Racun racun;

        private Mapping(Racun racun) {
            this.racun = racun;
            this.id = racun.getId();
            this.rbr = racun.getRedniBrojRacuna();
        }

        @Override
        public int compareTo(Mapping t) {
            if (null == racun.getRedniBrojRacuna() || null == t.racun.getRedniBrojRacuna()) {
                if (null != racun.getRedniBrojNarudzbe() && null != t.racun.getRedniBrojNarudzbe()) {
                    return t.racun.getRedniBrojNarudzbe().compareTo(racun.getRedniBrojNarudzbe());
                } else {
                    return 0;
                }
            }
            return t.racun.getRedniBrojRacuna().compareTo(racun.getRedniBrojRacuna());
        }

        @Override
        public boolean equals(Object o) {
            Mapping m = (Mapping) o;
            return racun.getId().equals(m.id);
        }
    }

    /**
     * Keyed by each entry's stored rbr; rows sharing a value, including a single null key,
     * overwrite one another in list order.
     */
    public Map<Integer, Racun> getMapping() {
        Map<Integer, Racun> mapping = new HashMap<Integer, Racun>();
        for (Mapping m : model) {
            mapping.put(m.rbr, m.racun);
        }
        return mapping;
    }
}
