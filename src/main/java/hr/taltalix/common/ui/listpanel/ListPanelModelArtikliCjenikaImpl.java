/*
 * Feeds a ListPanel from a list of ArtikalCjenika objects. A DynamicTableModel renders each one as
 * the Sifra, Cjenik and Artikal columns, and a PosmanagerFilterTableModel on top of it applies the
 * typed filter. The Cjenik column is looked up by id in the given map. A row picked in the
 * filtered view is mapped back to its position in the list.
 */
package hr.taltalix.common.ui.listpanel;

import hr.taltalix.common.ExceptionUtils;
import hr.taltalix.common.ui.PosmanagerFilterTableModel;
import hr.taltalix.common.ui.table.DynamicTableModel;
import hr.taltalix.pos.data.ArtikalCjenika;

import java.util.HashMap;
import java.util.List;

import javax.swing.table.TableModel;

public class ListPanelModelArtikliCjenikaImpl implements ListPanelModel {

    private PosmanagerFilterTableModel filteredModel;

    List artikli;
    
    private HashMap cjenici;

    private DynamicTableModel.ObjectToRow artikalToRow = new DynamicTableModel.ObjectToRow() {

        // Column 0 is the article's sifra, column 1 the text found for its cjenik id, and column 2
        // the article's naziv; any other index gives null, and an object that is not an
        // ArtikalCjenika throws IllegalArgumentException.
        public Object getValue(Object object, int columnIndex) {
            
             if (!(object instanceof ArtikalCjenika))
                throw new IllegalArgumentException();
             if (columnIndex == 0)
                 return ((ArtikalCjenika)object).getArtikal().getSifra();
             if (columnIndex == 1)
                 return findCjenikNaziv(((ArtikalCjenika)object).getCjenikId());
             if (columnIndex == 2)
                 return ((ArtikalCjenika)object).getArtikal().getNaziv();
            return null;
        }
    };

    public ListPanelModelArtikliCjenikaImpl(List artikli, HashMap cjenici) {
        this.artikli = artikli;
        this.cjenici = cjenici;
        DynamicTableModel dynamicModel = new DynamicTableModel(artikli,
                new String[] { "Sifra", "Cjenik", "Artikal" }, artikalToRow);
        try {
            // The constructor declares no checked exceptions, so an interrupted start is rethrown
            // as the unchecked exception that ExceptionUtils.wrap returns.
            dynamicModel.start();
        } catch (InterruptedException ex) {
            throw ExceptionUtils.wrap(ex);
        }
        filteredModel = new PosmanagerFilterTableModel(dynamicModel);
    }

    private class SubstringFilter implements PosmanagerFilterTableModel.Filter {

        String filter;

        public SubstringFilter(String filter) {
            this.filter = filter;
        }

        public boolean accept(Object obj) {
            // Case-insensitive substring match on a String value: filter "ab" accepts "xABy". An
            // empty filter accepts every value, and a value that is not a String throws
            // ClassCastException.
            return ((String) obj).toUpperCase().indexOf(filter.toUpperCase()) >= 0;
        }
    }

    public void apply(String filter) {
        // A null filter is passed on as null rather than wrapped in a SubstringFilter.
        if (filter == null) {
            filteredModel.setFilter(null);
            return;
        }
        
        filteredModel.setFilter(new SubstringFilter(filter));
    }

    public TableModel getModel() {

        return filteredModel;
    }

    /**
     * @see hr.taltalix.common.ui.listpanel.ListPanelModel#getValueAtRow(int)
     */
    public Object getValueAtRow(int i) {
        // The filtered row is turned into its underlying row index, which is then used as an index
        // into the same list the dynamic model was built from.
        return artikli.get(filteredModel.getRealRowIndex(i));
    }

    
    //KADA JE ARTIKAL NEMA CJENIK STAVI PRIVREMENU INFORMACIJU!!!
    private String findCjenikNaziv(Long cjenikId){
        // Returns the placeholder text when the map is empty or has no entry for the id; otherwise
        // it returns the entry's toString.
        if ((cjenici.size() == 0 ) || (cjenici.get(cjenikId) == null))
            return "Nepostoje\u0107i Cjenik!";
        
        return cjenici.get(cjenikId).toString();
    }

   

  
}
