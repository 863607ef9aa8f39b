/*
 * Contract a ListPanel relies on: a table model to display, a filter entry point taking the typed
 * text, and a mapping from a shown row to its object.
 */
package hr.taltalix.common.ui.listpanel;

import hr.taltalix.common.utilities.UtilitiesText;

import java.util.ResourceBundle;

import javax.swing.table.TableModel;

public interface ListPanelModel<T> {


    public static final ResourceBundle BUNDLE = UtilitiesText.getResourceBundleForClass(ListPanel.class);

    public void apply(String filter);

    public TableModel getModel();

	public T getValueAtRow(int i);

}
