/*
 * Shows a list of BasicFunkcija as a one-column table of each function's toString, wrapped in a
 * FilterTableModel so that a case-insensitive substring filter can narrow the rows. A selected
 * view row is mapped back to the matching list element through the filter model's real-row index.
 */
package hr.taltalix.posmanager.listpanel;

import hr.taltalix.common.ExceptionUtils;
import hr.taltalix.common.ui.table.DynamicTableModel;
import hr.taltalix.common.utilities.UtilitiesText;
import hr.taltalix.pos.data.BasicFunkcija;
import hr.taltalix.pos.ui.listpanel.FilterTableModel;
import hr.taltalix.pos.ui.listpanel.ListPanelModel;

import java.util.List;
import java.util.ResourceBundle;

import javax.swing.table.TableModel;

public class ListPanelModelFunkcijeImpl implements ListPanelModel{
    private ResourceBundle BUNDLE = UtilitiesText.getResourceBundleForName("ListPanel");

    private FilterTableModel filteredModel;

    List funkcije;

    public ListPanelModelFunkcijeImpl(List funkcije) {
        this.funkcije = funkcije;
        // funcijaToRow is declared further down, but field initializers run before the constructor
        // body, so it is already set. An interrupted start is rethrown through
        // ExceptionUtils.wrap.
        DynamicTableModel model = new DynamicTableModel(funkcije,
                new String[] { BUNDLE.getString("label.funkcija") }, funkcijaToRow);
        try {
            model.start();
        } catch (InterruptedException e) {
            throw ExceptionUtils.wrap(e);
        }
        filteredModel = new FilterTableModel(model);
    }

    @Override
    public void apply(String filter) {
        // A null filter clears filtering; an empty string leaves every row visible, since
        // indexOf("") is 0.
        if (filter == null) {
            filteredModel.setFilter(null);
            return;
        }
        filteredModel.setFilter(new SubstringFilter(filter));
    }

    @Override
    public TableModel getModel() {
        return filteredModel;
    }

    @Override
    public Object getValueAtRow(int row) {
        // The view row is translated to its unfiltered index before the list is read, so the
        // result stays correct while rows are hidden.
        return funkcije.get(filteredModel.getRealRowIndex(row));
    }

    private DynamicTableModel.ObjectToRow funkcijaToRow = new DynamicTableModel.ObjectToRow() {

        public Object getValue(Object rowObject, int col) {
            // Non-BasicFunkcija rows throw IllegalArgumentException. The column index is ignored,
            // so every column would show the same toString text.
            if (!(rowObject instanceof BasicFunkcija)) {
                throw new IllegalArgumentException();
            }
            BasicFunkcija funkcija = (BasicFunkcija)rowObject;
            return funkcija.toString();
        }
    };

    private class SubstringFilter implements FilterTableModel.Filter {

        String filter;

        public SubstringFilter(String filter) {
            this.filter = filter;
        }

        public boolean accept(Object obj) {
            String value = (String) obj;
            // Both sides are upper-cased before indexOf, so the filter "ot" matches "Otvori". The
            // cast fails for values that are not Strings.
            return value.toUpperCase().indexOf(filter.toUpperCase()) >= 0;
        }
    }
}
