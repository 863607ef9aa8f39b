/*
 * Shows article groups as one column of their toString text, filtered by a case-insensitive
 * substring test. The given list feeds a started DynamicTableModel inside a
 * PosmanagerFilterTableModel, and getValueAtRow reads back from that list.
 */
package hr.taltalix.common.ui.listpanel;

import hr.taltalix.common.ExceptionUtils;
import hr.taltalix.common.ui.PosmanagerFilterTableModel;
import hr.taltalix.common.ui.table.DynamicTableModel;

import java.util.List;

import javax.swing.table.TableModel;

public class ListPanelModelGrupeArtikala implements ListPanelModel{
	
	private PosmanagerFilterTableModel filteredModel;
	List grupe;


	/**
	 * Unlike the typed variants, any non-null object is accepted; a null row raises
	 * IllegalArgumentException.
	 */
	private DynamicTableModel.ObjectToRow grupaToRow =
		new DynamicTableModel.ObjectToRow() {
			public Object getValue(Object o, int column) {
				if (o == null) {
					throw new IllegalArgumentException();
				}
				return o.toString();
			}
		};

	public ListPanelModelGrupeArtikala(List grupe) {
		this.grupe = grupe;
		DynamicTableModel model =
			new DynamicTableModel(grupe, 
								  new String[] {
									BUNDLE.getString("label.grupaArtikala")},
										  grupaToRow );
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
			// Both strings are upper-cased, so the filter "ab" accepts "Cabin" because
			// "CABIN".indexOf("AB") is 1, and an empty filter gives index 0 and accepts every
			// value.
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
		return grupe.get(filteredModel.getRealRowIndex(row));
	}
}
