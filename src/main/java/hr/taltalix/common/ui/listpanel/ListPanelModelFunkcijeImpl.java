/*
 * Shows functions in a one-column table, filtered by a case-insensitive substring test. A
 * DynamicTableModel over the given list is started and wrapped in a PosmanagerFilterTableModel,
 * and getValueAtRow maps a visible row back into that list.
 */
package hr.taltalix.common.ui.listpanel;

import hr.taltalix.common.ExceptionUtils;
import hr.taltalix.common.ui.PosmanagerFilterTableModel;
import hr.taltalix.common.ui.table.DynamicTableModel;
import hr.taltalix.pos.data.BasicFunkcija;

import java.util.List;

import javax.swing.table.TableModel;

public class ListPanelModelFunkcijeImpl implements ListPanelModel{
	
	private PosmanagerFilterTableModel filteredModel;
	List funkcije;


	/**
	 * Every column shows the object's toString text; anything that is not a BasicFunkcija is
	 * rejected with IllegalArgumentException.
	 */
	private DynamicTableModel.ObjectToRow funkcijaToRow =
		new DynamicTableModel.ObjectToRow() {
			public Object getValue(Object o, int column) {
				if (! (o instanceof BasicFunkcija)) {
					throw new IllegalArgumentException();
				}
				return o.toString();
			}
		};

	public ListPanelModelFunkcijeImpl(List funkcije) {
		this.funkcije = funkcije;
		DynamicTableModel model =
			new DynamicTableModel(funkcije, 
								  new String[] {
									BUNDLE.getString("label.funkcija")},
										  funkcijaToRow );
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

	/**
	 * The list is indexed by getRealRowIndex of the view row rather than by the row itself, since
	 * a filter can hide earlier items.
	 */
	public Object getValueAtRow(int row) {
		return funkcije.get(filteredModel.getRealRowIndex(row));
	}
}
