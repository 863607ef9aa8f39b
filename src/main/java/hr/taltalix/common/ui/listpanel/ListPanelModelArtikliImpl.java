/*
 * Shows articles as a two-column table of code and name, filtered by a case-insensitive substring
 * test. The constructor builds and starts a DynamicTableModel over the given list and wraps it in
 * a PosmanagerFilterTableModel, which getModel returns. apply replaces the filter on that model,
 * and getValueAtRow maps a visible row back into the same list.
 */
package hr.taltalix.common.ui.listpanel;

import hr.taltalix.common.ExceptionUtils;
import hr.taltalix.common.ui.PosmanagerFilterTableModel;
import hr.taltalix.common.ui.table.DynamicTableModel;
import hr.taltalix.pos.data.BaseArtikal;

import java.util.List;

import javax.swing.table.TableModel;

public class ListPanelModelArtikliImpl implements ListPanelModel{
	
	private PosmanagerFilterTableModel filteredModel;
	List artikli;


	/**
	 * Columns other than 0 and 1 give null, and a row that is not a BaseArtikal raises
	 * IllegalArgumentException.
	 */
	private DynamicTableModel.ObjectToRow artikalToRow =
		new DynamicTableModel.ObjectToRow() {
			public Object getValue(Object o, int column) {
				if (! (o instanceof BaseArtikal)) {
					throw new IllegalArgumentException();
				}
				if (column == 0){
					return ((BaseArtikal)o).getSifra();
				} 
				if (column == 1){
					return ((BaseArtikal)o).getNaziv();
				} 
				return null;
			}
		};

	public ListPanelModelArtikliImpl(List artikli) {
		this.artikli = artikli;
		DynamicTableModel model =
			new DynamicTableModel(artikli, 
								  new String[] {
									BUNDLE.getString("label.sifra"), 
									BUNDLE.getString("label.artikal")}, 
								  		artikalToRow);
		// start can be interrupted; the checked InterruptedException is wrapped by ExceptionUtils
		// and rethrown unchecked, because the constructor declares no exceptions.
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
		return artikli.get(filteredModel.getRealRowIndex(row));
	}
}
