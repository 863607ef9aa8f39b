/*
 * Swing table model that shows a list of POS log entries in six fixed columns. Column titles come
 * from the TableModel resource bundle, and both date columns are formatted as day.month.year
 * hours:minutes:seconds.
 */
package hr.taltalix.posmanager.model.impl;

import hr.taltalix.common.utilities.DateUtilities;
import hr.taltalix.common.utilities.UtilitiesText;
import hr.taltalix.pos.data.Log;

import java.util.List;
import java.util.ResourceBundle;

import javax.swing.table.AbstractTableModel;

/**
 * Pos log table model.
 *
 */
public class PosLogTableModelImpl extends AbstractTableModel
{

    private static final ResourceBundle BUNDLE = UtilitiesText.getResourceBundleForName("TableModel");

    /** List of results. */
    List<Log> rezultati;

    public PosLogTableModelImpl(List<Log> rezultati)
    {
        this.rezultati = rezultati;
    }

    public int getRowCount()
    {
        // A null list is shown as an empty table.
        if (null != rezultati)
        {
            return rezultati.size();
        }
        return 0;
    }

    @Override
    public String getColumnName(int column)
    {
        switch(column)
        {
            case 0: return BUNDLE.getString("title.datum");
            case 1: return BUNDLE.getString("title.naziv");
            case 2: return BUNDLE.getString("title.tip");
            case 3: return BUNDLE.getString("title.korisnik");
            case 4: return BUNDLE.getString("title.log");
            case 5: return BUNDLE.getString("title.datumIVrijeme");
            // Column indexes outside 0 to 5 get an empty title.
            default: return "";
        }
    }

    public int getColumnCount()
    {
        return 6;
    }

    public Object getValueAt(int rowIndex, int columnIndex)
    {
        switch(columnIndex)
        {
            // Column 0 shows the entry date (unosDatum), while column 5 shows datumVrijeme, both
            // formatted the same way.
            case 0: return DateUtilities.getFormatted(rezultati.get(rowIndex).getUnosDatum(), "dd.MM.yyyy HH:mm:ss");
            case 1: return rezultati.get(rowIndex).getNaziv();
            case 2: return rezultati.get(rowIndex).getTip();
            case 3: return rezultati.get(rowIndex).getNazivKonobara();
            case 4: return rezultati.get(rowIndex).getLog();
            case 5: return DateUtilities.getFormatted(rezultati.get(rowIndex).getDatumVrijeme(), "dd.MM.yyyy HH:mm:ss");
            // Unknown columns yield null; a row index past the list's end makes get throw.
            default: return null;
        }
    }

}
