/*
 * Swing table model that shows a list of print-log entries as eight columns, one row per entry.
 * Column headers are read from the "TableModel" resource bundle. Cell values come straight from
 * each entry's getters, and the three date columns are turned into formatted text.
 */
package hr.taltalix.posmanager.model.impl;

import hr.taltalix.common.utilities.DateUtilities;
import hr.taltalix.common.utilities.UtilitiesText;
import hr.taltalix.pos.data.LogPrint;

import java.util.List;
import java.util.ResourceBundle;

import javax.swing.table.AbstractTableModel;

public class PosLogPrintTableModelImpl extends AbstractTableModel {

    /**
     * Loaded once for the class and shared by every instance.
     */
    private static final ResourceBundle BUNDLE = UtilitiesText.getResourceBundleForName("TableModel");

    /**
     * The constructor stores this list reference as given; it may be null.
     */
    List<LogPrint> rezultati;

    public PosLogPrintTableModelImpl(List<LogPrint> rezultati) {
        this.rezultati = rezultati;
    }

    @Override
    public int getRowCount() {
        // A null list counts as zero rows, so the table shows empty instead of failing.
        if (null != rezultati) {
            return rezultati.size();
        } else {
            return 0;
        }
    }

    @Override
    public String getColumnName(int columnIndex) {
        // The order of these cases must match getValueAt; any other index gets an empty header.
        switch (columnIndex) {
            case 0:
                return BUNDLE.getString("title.rbr");
            case 1:
                return BUNDLE.getString("title.brIspisa");
            case 2:
                return BUNDLE.getString("title.tip");
            case 3:
                return BUNDLE.getString("title.korisnik");
            case 4:
                return BUNDLE.getString("title.datumKase");
            case 5:
                return BUNDLE.getString("title.datumIVrijemePrinta");
            case 6:
                return BUNDLE.getString("title.datumIVrijemeRacuna");
            case 7:
                return BUNDLE.getString("title.napomena");
            default:
                return "";
        }
    }

    @Override
    public int getColumnCount() {
        // Must equal the number of cases handled in getColumnName and getValueAt.
        return 8;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Expects rowIndex to be below getRowCount, so it is only reached with a non-null list.
        switch (columnIndex) {
            case 0:
                return (rezultati.get(rowIndex)).getRbrRacuna();
            case 1:
                return (rezultati.get(rowIndex)).getBrPrimjeraka();
            case 2:
                return (rezultati.get(rowIndex)).getTip();
            case 3:
                return (rezultati.get(rowIndex)).getNazivKonobara();
            case 4:
                // Only the cash-register date is shown without a time; columns 5 and 6 go down to
                // seconds.
                return DateUtilities.getFormatted((rezultati.get(rowIndex)).getDatumKase(),
                        "dd.MM.yyyy");
            case 5:
                return DateUtilities.getFormatted((rezultati.get(rowIndex)).getDatumIVrijemePrinta(),
                        "dd.MM.yyyy HH:mm:ss");
            case 6:
                return DateUtilities.getFormatted((rezultati.get(rowIndex)).getDatumIVrijemeRacuna(),
                        "dd.MM.yyyy HH:mm:ss");
            case 7:
                return (rezultati.get(rowIndex)).getNapomena();
            default:
                // Unknown columns give null.
                return null;
        }
    }
}
