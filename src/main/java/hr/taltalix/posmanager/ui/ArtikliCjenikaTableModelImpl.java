/*
 * Shows price list entries in a read-only three-column table of code, name and price. Each row is
 * one ArtikalCjenika from the list given to the constructor, and cells are read from it on
 * request.
 */
package hr.taltalix.posmanager.ui;

import hr.taltalix.common.utilities.UtilitiesText;
import hr.taltalix.pos.data.ArtikalCjenika;

import java.util.Collection;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.table.AbstractTableModel;

public class ArtikliCjenikaTableModelImpl extends AbstractTableModel implements ArtikliCjenikaTableModel {
	private static final ResourceBundle BUNDLE = UtilitiesText.getResourceBundleForName("TableModel");
	
	List<ArtikalCjenika> artikliCjenika;
	
	public ArtikliCjenikaTableModelImpl(Collection<ArtikalCjenika> artikliCjenika) {
		// The collection is cast rather than copied, so it must already be a List or a
		// ClassCastException is thrown. Later changes to that list show up in the table.
		this.artikliCjenika = (List<ArtikalCjenika>) artikliCjenika;
	}

	public int getRowCount() {
		return artikliCjenika.size();
	}

	public int getColumnCount() {
		return 3;
	}

	@Override
	public String getColumnName(int column) {
		// Column headers are bundle titles followed by a colon; any other index gets an empty
		// name.
		switch (column) {
		case 0: return BUNDLE.getString("title.sifra") + ":";
		case 1: return BUNDLE.getString("title.naziv") + ":";
		case 2: return BUNDLE.getString("title.cijena") + ":";
		default: return "";
		}
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		ArtikalCjenika cjenika = artikliCjenika.get(rowIndex);
		if(columnIndex == 0) {
			return cjenika.getArtikal().getSifra();
		} else if(columnIndex == 1) {
			return cjenika.getArtikal().getNaziv();
		} else if(columnIndex == 2) {
			// setScale(2) without a rounding mode only adds or drops zeros, so a price that needs
			// rounding throws ArithmeticException. The decimal point becomes a comma, so 12.5 is
			// shown as "12,50".
			return cjenika.getCijena().setScale(2).toString().replace(".", ",");
		} else {
			return null;
		}
	}

}
