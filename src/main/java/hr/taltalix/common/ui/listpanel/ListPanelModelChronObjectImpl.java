/*
 * Lists the names of ChronObject entries from a collection in a one-column table, filtered by a
 * case-insensitive substring test. The constructor copies the collection into its own list, builds
 * and starts a DynamicTableModel over that copy, and wraps it in a PosmanagerFilterTableModel.
 * apply replaces the filter, and getValueAtRow turns a visible row into an index of the copy.
 */
package hr.taltalix.common.ui.listpanel;

import hr.taltalix.common.ExceptionUtils;
import hr.taltalix.common.ui.PosmanagerFilterTableModel;
import hr.taltalix.common.ui.table.DynamicTableModel;
import hr.taltalix.pos.data.ChronObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.table.TableModel;

/**
 * Izlistava sve ChronObject objekte (neke prosirene objekte) koji se nalaze u
 * proslijedenoj kolekciji.
 */
public class ListPanelModelChronObjectImpl
		 implements ListPanelModel<ChronObject> {

	private PosmanagerFilterTableModel filteredModel;
	private final List<ChronObject> chronObjects;

	private DynamicTableModel.ObjectToRow<ChronObject> chronObjectToRow =
		new DynamicTableModel.ObjectToRow<ChronObject>() {
			public Object getValue(ChronObject co, int column) {
				if (column == 0){
					return co.getNaziv();
				} else {
					return null;
				}
			}
		};

	public ListPanelModelChronObjectImpl(Collection<ChronObject> chronObjects) {
		// Copying fixes the row order and keeps later additions or removals in the caller's
		// collection out of the table, so getValueAtRow and the table model keep indexing the same
		// list.
		this.chronObjects = new ArrayList<ChronObject>(chronObjects);

		DynamicTableModel model =
			new DynamicTableModel(this.chronObjects, 
					new String[] {
							BUNDLE.getString("label.naziv")}, 
									chronObjectToRow);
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

	public ChronObject getValueAtRow(int row) {
		return chronObjects.get(filteredModel.getRealRowIndex(row));
	}
	
}
