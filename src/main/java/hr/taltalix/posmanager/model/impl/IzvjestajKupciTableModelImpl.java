/*
 * Adapts a list of IzvjestajKupci report rows to a Swing table: each row is one list item, and six
 * fixed columns map to its getters. The column headers come from a separate list of names.
 */
package hr.taltalix.posmanager.model.impl;

import hr.taltalix.posmanager.data.IzvjestajKupci;

import java.util.LinkedList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

public class IzvjestajKupciTableModelImpl extends AbstractTableModel {
    List<IzvjestajKupci> rezultati;
    LinkedList<String> columnNames;

    public IzvjestajKupciTableModelImpl(List<IzvjestajKupci> rezultati, LinkedList<String> columnNames) {
        this.rezultati = rezultati;
        this.columnNames = columnNames;
    }

    @Override
    public int getRowCount() {
        if(null != rezultati){
            return rezultati.size();
        }
        return 0;
    }

    @Override
    public String getColumnName(int column) {
        // Headers are read by position from columnNames, so that list needs at least six entries;
        // a column index above 5 gets an empty header.
        switch (column){
            case 0:
                return columnNames.get(0);
            case 1:
                return columnNames.get(1);
            case 2:
                return columnNames.get(2);
            case 3:
                return columnNames.get(3);
            case 4:
                return columnNames.get(4);
            case 5:
                return columnNames.get(5);
            default:
                return "";
        }
    }

    @Override
    public int getColumnCount() {
        // The column count follows the header list, so a list longer than six adds columns with
        // empty headers and null cells.
        if(null != columnNames){
            return columnNames.size();
        }
        return 0;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Column order: the two detail fields, receipt number, total, code, then register name.
        switch (columnIndex){
            case 0:
                return rezultati.get(rowIndex).getDetalj1();
            case 1:
                return rezultati.get(rowIndex).getDetalj2();
            case 2:
                return rezultati.get(rowIndex).getRedniBrRacuna();
            case 3:
                return rezultati.get(rowIndex).getTotal();
            case 4:
                return rezultati.get(rowIndex).getSifra();
            case 5:
                return rezultati.get(rowIndex).getKasaNaziv();
            default:
                return null;
        }
    }

    public LinkedList<String> getColumnNames() {
        return columnNames;
    }

    public void setColumnNames(LinkedList<String> columnNames) {
        this.columnNames = columnNames;
    }
}
