/*
 * Shows customers in a three-column table of code, name and address, filtered by a
 * case-insensitive substring test. The constructor builds and starts a DynamicTableModel over the
 * given list and wraps it in a PosmanagerFilterTableModel. apply swaps the filter, and
 * getValueAtRow maps a visible row back into the list.
 */
package hr.taltalix.common.ui.listpanel;

import hr.taltalix.common.ExceptionUtils;
import hr.taltalix.common.ui.PosmanagerFilterTableModel;
import hr.taltalix.common.ui.table.DynamicTableModel;
import hr.taltalix.pos.data.Kupac;

import java.util.List;

import javax.swing.table.TableModel;

public class ListPanelModelKupciImpl implements ListPanelModel{
	
	private PosmanagerFilterTableModel filteredModel;
	List kupci;


	private DynamicTableModel.ObjectToRow kupacToRow =
		new DynamicTableModel.ObjectToRow() {
			public Object getValue(Object o, int column) {
				if (! (o instanceof Kupac)) {
					throw new IllegalArgumentException();
				}
				// Starts as an empty string, so a column outside 0 to 2 yields "" rather than
				// null.
				String value = "";
				Kupac k = (Kupac) o;
				switch (column) {
				case 0:
					value = k.getSifra();
				    break;
				case 1:
					value = k.getNaziv();
					break;
				case 2:
					value = k.getAdresa();
					break;
				}
				return value;
			}
		};

	public ListPanelModelKupciImpl(List kupci) {
		this.kupci = kupci;
		DynamicTableModel model =
			new DynamicTableModel(kupci, 
								  new String[] {
									BUNDLE.getString("label.sifra"), 
									BUNDLE.getString("label.kupac"), 
									BUNDLE.getString("label.adresa")}, 
								  		kupacToRow);
		try {
			model.start();
		} catch (InterruptedException e) {
			throw ExceptionUtils.wrap(e);
		}
		filteredModel = new PosmanagerFilterTableModel(model);
	}

	private class SubstringFilter implements PosmanagerFilterTableModel.Filter {
		String filter;
		public SubstringFilter(String filter) { this.filter = filter; }
		public boolean accept(Object o) {
			return ((String) o).toUpperCase().indexOf(filter.toUpperCase()) >= 0;
		}
	}

	public void apply(String filter) {
		// A null filter is passed on as null instead of being wrapped, because SubstringFilter
		// would throw when upper-casing a null filter.
		if(filter == null){
			filteredModel.setFilter(null);
			return;
		}
		filteredModel.setFilter(new SubstringFilter(filter));
	}

	public TableModel getModel() {
		return filteredModel;
	}

	public Object getValueAtRow(int row) {
		return kupci.get(filteredModel.getRealRowIndex(row));
	}
}
