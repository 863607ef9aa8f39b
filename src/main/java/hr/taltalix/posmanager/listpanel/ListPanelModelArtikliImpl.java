/*
 * Shows a list of BaseArtikal as a two-column table of code and name, wrapped in a
 * FilterTableModel so that a case-insensitive substring filter can narrow the rows. A selected
 * view row is turned back into the matching list element through the filter model's real-row
 * index.
 */
package hr.taltalix.posmanager.listpanel;

import hr.taltalix.common.ExceptionUtils;
import hr.taltalix.common.ui.table.DynamicTableModel;
import hr.taltalix.common.utilities.UtilitiesText;
import hr.taltalix.pos.data.BaseArtikal;
import hr.taltalix.pos.ui.listpanel.FilterTableModel;
import hr.taltalix.pos.ui.listpanel.ListPanelModel;

import java.util.List;
import java.util.ResourceBundle;

import javax.swing.table.TableModel;

public class ListPanelModelArtikliImpl implements ListPanelModel{
    private ResourceBundle BUNDLE = UtilitiesText.getResourceBundleForName("ListPanel");

    private FilterTableModel filteredModel;

    List artikli;

    public ListPanelModelArtikliImpl(List artikli) {
        this.artikli = artikli;
        // artikalToRow is declared further down, but field initializers run before the constructor
        // body, so it is set here. An interrupted start is rethrown through ExceptionUtils.wrap.
        DynamicTableModel model = new DynamicTableModel(artikli,
                new String[] { BUNDLE.getString("label.sifra"), BUNDLE.getString("label.artikal") }, artikalToRow);
        try {
            model.start();
        } catch (InterruptedException e) {
            throw ExceptionUtils.wrap(e);
        }
        filteredModel = new FilterTableModel(model);
    }

    @Override
    public void apply(String filter) {
        // A null filter removes filtering; an empty string accepts every row because indexOf("")
        // is 0.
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
        // Maps the filtered view row back to its unfiltered index; this assumes the model's rows
        // follow list order.
        return artikli.get(filteredModel.getRealRowIndex(row));
    }

    private DynamicTableModel.ObjectToRow artikalToRow = new DynamicTableModel.ObjectToRow() {

        public Object getValue(Object rowObject, int col) {
            // Rows that are not BaseArtikal throw IllegalArgumentException; columns beyond 1 give
            // null.
            if (!(rowObject instanceof BaseArtikal)) {
                throw new IllegalArgumentException();
            }
            if (col == 0) {
                return ((BaseArtikal)rowObject).getSifra();
            }else if(col == 1){
                return ((BaseArtikal)rowObject).getNaziv();
            }
            return null;
        }
    };

    private class SubstringFilter implements FilterTableModel.Filter {

        String filter;

        public SubstringFilter(String filter) {
            this.filter = filter;
        }

        public boolean accept(Object obj) {
            String value = (String) obj;
            // Matching ignores case: the filter "sok" accepts "Jabuka SOK". Non-String values fail
            // the cast.
            return value.toUpperCase().indexOf(filter.toUpperCase()) >= 0;
        }
    }
}
