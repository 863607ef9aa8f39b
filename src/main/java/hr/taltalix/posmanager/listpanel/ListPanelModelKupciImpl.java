/*
 * Shows a list of Kupac objects as a three-column table of sifra, naziv and adresa, with a
 * case-insensitive substring filter. The constructor wraps the list in a DynamicTableModel that
 * reads cells through kupacToRow, starts it, and then wraps that model in a FilterTableModel.
 * apply replaces the filter, and getValueAtRow maps a visible row back to its element in the
 * original list.
 */
package hr.taltalix.posmanager.listpanel;

import hr.taltalix.common.ExceptionUtils;
import hr.taltalix.common.ui.table.DynamicTableModel;
import hr.taltalix.common.utilities.UtilitiesText;
import hr.taltalix.pos.data.Kupac;
import hr.taltalix.pos.ui.listpanel.FilterTableModel;
import hr.taltalix.pos.ui.listpanel.ListPanelModel;

import java.util.List;
import java.util.ResourceBundle;

import javax.swing.table.TableModel;

public class ListPanelModelKupciImpl implements ListPanelModel {
	
	private ResourceBundle BUNDLE = UtilitiesText.getResourceBundleForName ("ListPanel");

	List kupci;
	private FilterTableModel filteredModel;
	
	public ListPanelModelKupciImpl(List kupci) {
		this.kupci=kupci;
		DynamicTableModel model=new DynamicTableModel (kupci, new String[] {
				BUNDLE.getString("label.sifra"),
				BUNDLE.getString("label.kupac"),
				BUNDLE.getString("label.adresa")
				},
			kupacToRow);
		try {
			model.start();
		} catch (InterruptedException e) {
			throw ExceptionUtils.wrap(e);
		}
		filteredModel=new FilterTableModel (model);
	}
	
	// here we apply filter
	public void apply(String filter) {
		// A null filter clears filtering, so every row is shown again.
		if (filter==null) {
			filteredModel.setFilter(null);
		} else {
			filteredModel.setFilter(new SubstringFilter(filter));
		}
	}

	public TableModel getModel() {
		return filteredModel;
	}

	public Object getValueAtRow(int row) {
		// The view row is an index into the filtered rows, and getRealRowIndex turns it into a
		// position in kupci, so the list must keep the order the model was built from.
		return kupci.get (filteredModel.getRealRowIndex(row));
	}
	
	/**
	 * Field initializers run before the constructor body, so this is already set when the
	 * constructor hands it to DynamicTableModel.
	 */
	private DynamicTableModel.ObjectToRow kupacToRow = new DynamicTableModel.ObjectToRow() {
		public Object getValue(Object rowObject, int col) {
			if (!(rowObject instanceof Kupac)) throw new IllegalArgumentException();
			String text="";
			Kupac kupac=(Kupac)rowObject;
			// Columns outside 0 to 2 give an empty string, while a null value from Kupac is
			// returned as null.
			switch (col) {
			case 0: text=kupac.getSifra(); break;
			case 1: text=kupac.getNaziv(); break;
			case 2: text=kupac.getAdresa(); break;
			}
			return text;
		}
	};
	
	private class SubstringFilter implements FilterTableModel.Filter {
		String filter;
		public SubstringFilter(String filter) {
			this.filter=filter;
		}
		public boolean accept(Object o) {
			String a=(String)o;
			// Both sides are upper-cased, so the filter "ab" matches the cell "xABy".
			return (a.toUpperCase().indexOf(filter.toUpperCase()) >= 0);
		}
	}
}
