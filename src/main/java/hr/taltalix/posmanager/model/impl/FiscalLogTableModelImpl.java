/*
 * Presents a list of fiscal log entries as a read-only seven-column Swing table, one entry per
 * row. Column titles come from the "TableModel" resource bundle, and the two timestamp columns are
 * shown as formatted text instead of raw date objects.
 */
package hr.taltalix.posmanager.model.impl;

import hr.taltalix.common.utilities.DateUtilities;
import hr.taltalix.common.utilities.UtilitiesText;
import hr.taltalix.pos.data.FiscalLog;

import java.util.List;
import java.util.ResourceBundle;

import javax.swing.table.AbstractTableModel;

public class FiscalLogTableModelImpl extends AbstractTableModel {
	private static final ResourceBundle BUNDLE = UtilitiesText.getResourceBundleForName("TableModel");

	/**
	 * May be null, in which case getRowCount reports zero rows so the table never asks getValueAt
	 * for a cell.
	 */
	private List<FiscalLog> rezultati;

	public FiscalLogTableModelImpl(List<FiscalLog> rezultati) {
		this.rezultati = rezultati;
	}

	@Override
	public int getRowCount() {
		if (null != rezultati) {
			return rezultati.size();
		}
		return 0;
	}

	@Override
	public String getColumnName(int columnIndex) {
		switch (columnIndex) {
			case 0:
				return BUNDLE.getString("title.sifra");
			case 1:
				return BUNDLE.getString("title.naziv");
			case 2:
				return BUNDLE.getString("title.rbr");
			case 3:
				return BUNDLE.getString("title.idFiskPoruke");
			case 4:
				return BUNDLE.getString("title.datumVrijemeObrade");
			case 5:
				return BUNDLE.getString("title.porukaFisk");
			case 6:
				return BUNDLE.getString("title.datumVrijemeFiskalizacije");
			default:
				return "";
		}
	}

	@Override
	public int getColumnCount() {
		// Must match the column cases 0 to 6 in getColumnName and getValueAt.
		return 7;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		switch (columnIndex) {
			case 0:
				return rezultati.get(rowIndex).getSifraKase();
			case 1:
				return rezultati.get(rowIndex).getNaziv();
			case 2:
				return rezultati.get(rowIndex).getRedniBrojRacuna();
			case 3:
				return rezultati.get(rowIndex).getIdFiskalnePoruke();
			case 4:
				// The pattern gives a two-digit day and month, a four-digit year and a 24-hour
				// time with seconds.
				return DateUtilities.getFormatted(rezultati.get(rowIndex).getDatumVrijemeObrade(),
						"dd.MM.yyyy HH:mm:ss");
			case 5:
				return rezultati.get(rowIndex).getPoruka();
			case 6:
				return DateUtilities.getFormatted(rezultati.get(rowIndex).getDatumBlagajneFiskalizacije(),
						"dd.MM.yyyy HH:mm:ss");

			default:
				// A column index outside 0 to 6 yields an empty cell instead of an exception.
				return null;
		}
	}
}
