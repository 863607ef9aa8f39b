/*
 * Shows a list of ArtikalCjenika as a table with code, price-list name and item name columns,
 * wrapped in a FilterTableModel whose rows a case-insensitive substring filter can narrow.
 * Price-list names are looked up by id in the supplied map. A selected view row is turned back
 * into a list element through the filter model's real-row index.
 */
package hr.taltalix.posmanager.listpanel;

import hr.taltalix.common.ExceptionUtils;
import hr.taltalix.common.ui.table.DynamicTableModel;
import hr.taltalix.common.utilities.UtilitiesText;
import hr.taltalix.pos.data.ArtikalCjenika;
import hr.taltalix.pos.ui.listpanel.FilterTableModel;
import hr.taltalix.pos.ui.listpanel.ListPanelModel;

import java.util.HashMap;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.table.TableModel;

public class ListPanelModelArtikliCjenikaImpl implements ListPanelModel{
    private ResourceBundle BUNDLE = UtilitiesText.getResourceBundleForName("ListPanel");

    private FilterTableModel filteredModel;

    List artikli;
    /**
     * Maps a price-list id (Long) to a price-list object; that object's toString is the name shown
     * in column 1.
     */
    private HashMap cjenici;

    public ListPanelModelArtikliCjenikaImpl(List artikli, HashMap cjenici) {
        this.artikli = artikli;
        this.cjenici = cjenici;
        // artikalToRow is declared further down, but field initializers run before the constructor
        // body, so it is already set here. If start is interrupted, the InterruptedException is
        // rethrown through ExceptionUtils.wrap.
        DynamicTableModel model = new DynamicTableModel(artikli,
                new String[] { BUNDLE.getString("label.sifra"), BUNDLE.getString("label.cjenik"), BUNDLE.getString("label.artikal") }, artikalToRow);
        try {
            model.start();
        } catch (InterruptedException e) {
            throw ExceptionUtils.wrap(e);
        }
        filteredModel = new FilterTableModel(model);
    }

    @Override
    public void apply(String filter) {
        // A null filter clears filtering. An empty string also keeps every row, since indexOf("")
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
        // Turns the filtered view row into its unfiltered row and reads the list at that index,
        // which relies on the model's rows following list order.
        return artikli.get(filteredModel.getRealRowIndex(row));
    }

    private DynamicTableModel.ObjectToRow artikalToRow = new DynamicTableModel.ObjectToRow() {

        public Object getValue(Object rowObject, int col) {
            // Any row that is not an ArtikalCjenika throws IllegalArgumentException; column
            // indexes beyond 2 give null.
            if (!(rowObject instanceof ArtikalCjenika)) {
                throw new IllegalArgumentException();
            }
            if (col == 0) {
                return ((ArtikalCjenika)rowObject).getArtikal().getSifra();
            }else if(col == 1){
                return findCjenikNaziv(((ArtikalCjenika)rowObject).getCjenikId());
            }else if(col == 2){
                return ((ArtikalCjenika)rowObject).getArtikal().getNaziv();
            }
            return null;
        }
    };

    private String findCjenikNaziv(Long cjenikId){
        Object currentCjenik = cjenici.get(cjenikId);
        // When the map is empty or has no entry for the id, a fixed warning text is shown instead
        // of null.
        if(cjenici.size() == 0 || currentCjenik == null){
            return "Nepostojeći Cjenik!";
        }
        return currentCjenik.toString();
    }

    private class SubstringFilter implements FilterTableModel.Filter {

        String filter;

        public SubstringFilter(String filter) {
            this.filter = filter;
        }

        public boolean accept(Object obj) {
            String value = (String) obj;
            // Both sides are upper-cased, so the filter "kava" accepts "Bijela KAVA". The cast
            // throws ClassCastException for any value that is not a String.
            return value.toUpperCase().indexOf(filter.toUpperCase()) >= 0;
        }
    }
}
