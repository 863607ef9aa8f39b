/*
 * Adapts a list of articles to a JTable with three read-only columns: code, name and comments.
 * Rows are added and removed through the model so that the matching insert and delete events reach
 * the table.
 */
package hr.taltalix.posmanager.ui.impl;

import hr.taltalix.common.utilities.UtilitiesText;
import hr.taltalix.pos.data.Artikal;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.table.AbstractTableModel;

/**
 * Articles with their comments: šifra, naziv and komentari. The table reads the articles
 * themselves, so a comment changed on an article shows after a repaint.
 */
public class KomentarArtiklaTableModel extends AbstractTableModel {

    private static final ResourceBundle BUNDLE = UtilitiesText.getResourceBundleForName("TableModel");

    private final List<Artikal> artikli;

    public KomentarArtiklaTableModel(Collection<Artikal> artikli) {
        // Copied, so later changes to the passed collection do not affect the rows.
        this.artikli = new ArrayList<Artikal>(artikli);
    }

    public int getRowCount() {
        return artikli.size();
    }

    public int getColumnCount() {
        return 3;
    }

    @Override
    public String getColumnName(int column) {
        switch (column) {
            case 0: return BUNDLE.getString("title.sifra");
            case 1: return BUNDLE.getString("title.naziv");
            case 2: return BUNDLE.getString("title.komentari");
            default: return null;
        }
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
        Artikal artikal = artikli.get(rowIndex);
        switch (columnIndex) {
            case 0: return artikal.getSifra();
            case 1: return artikal.getNaziv();
            case 2: return artikal.getKomentari();
            default: return null;
        }
    }

    /**
     * Adds the article as a new row.
     */
    public void addtArtikal(Artikal artikal) {
        artikli.add(artikal);
        // After the add, the new row is the last index: with 4 rows before, row 4 is reported as
        // inserted.
        fireTableRowsInserted(artikli.size() - 1, artikli.size() - 1);
    }

    public Artikal getArtikal(int row) {
        return artikli.get(row);
    }

    public void remove(int row) {
        // An out-of-range index throws IndexOutOfBoundsException from the list before any event
        // fires.
        artikli.remove(row);
        fireTableRowsDeleted(row, row);
    }

    /**
     * The articles now in the table.
     */
    public List<Artikal> getArtikli() {
        // This is the model's own list, not a copy, and adding or removing through it fires no
        // table event.
        return artikli;
    }
}
