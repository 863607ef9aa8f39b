/*
 * Shows a list of article groups as a one-column table of each element's toString, wrapped in a
 * FilterTableModel so that a case-insensitive substring filter can narrow the rows. A selected
 * view row is mapped back to the matching list element through the filter model's real-row index.
 */
package hr.taltalix.posmanager.listpanel;

import hr.taltalix.common.ExceptionUtils;
import hr.taltalix.common.ui.table.DynamicTableModel;
import hr.taltalix.common.utilities.UtilitiesText;
import hr.taltalix.pos.ui.listpanel.FilterTableModel;
import hr.taltalix.pos.ui.listpanel.ListPanelModel;

import java.util.List;
import java.util.ResourceBundle;

import javax.swing.table.TableModel;

public class ListPanelModelGrupeArtikala implements ListPanelModel{
    ResourceBundle BUNDLE = UtilitiesText.getResourceBundleForName("ListPanel");

    private FilterTableModel filteredModel;

    List grupe;

    public ListPanelModelGrupeArtikala(List grupe) {
        this.grupe = grupe;
        // grupaToRow is declared below the constructor, but field initializers run first, so it is
        // set here. An interrupted start is rethrown through ExceptionUtils.wrap.
        DynamicTableModel model = new DynamicTableModel(grupe, new String[]{BUNDLE.getString("label.grupaArtikala")},grupaToRow);
        try {
            model.start();
        } catch (InterruptedException e) {
            throw ExceptionUtils.wrap(e);
        }
        filteredModel = new FilterTableModel(model);
    }

    private DynamicTableModel.ObjectToRow grupaToRow = new DynamicTableModel.ObjectToRow() {

        public Object getValue(Object rowObject, int col) {
            
            // Accepts an element of any type; only null throws IllegalArgumentException. The
            // column index is ignored.
            if (rowObject == null) {
                throw new IllegalArgumentException();
            }          
          return rowObject.toString();
        }
    };

    public void apply(String filter) {
        // A null filter clears filtering; an empty string accepts every row because indexOf("") is
        // 0.
        if (filter == null) {
            filteredModel.setFilter(null);
            return;
        }
        filteredModel.setFilter(new SubstringFilter(filter));
    }

    private class SubstringFilter implements FilterTableModel.Filter {

        String filter;

        public SubstringFilter(String filter) {
            this.filter = filter;
        }

        public boolean accept(Object obj) {
            String value = (String) obj;
            // Case-insensitive containment: the filter "pic" accepts "PIĆA i PICE". The cast fails
            // for values that are not Strings.
            return value.toUpperCase().indexOf(filter.toUpperCase()) >= 0;
        }
    }

    @Override
    public TableModel getModel() {
        return filteredModel;
    }

    @Override
    public Object getValueAtRow(int row) {
        // The filtered view row is translated to its unfiltered index before the list is read,
        // which relies on the model's rows following list order.
        return grupe.get(filteredModel.getRealRowIndex(row));
    }
}
