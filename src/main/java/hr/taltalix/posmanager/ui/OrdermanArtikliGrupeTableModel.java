package hr.taltalix.posmanager.ui;

import hr.taltalix.common.ui.UserException;
import hr.taltalix.pos.data.ArtikalCjenika;
import hr.taltalix.pos.data.OmanGrupaArtikalaVeza;

import java.util.List;

import javax.swing.table.TableModel;

/**
 * Model tablice veza artikala i Orderman grupa artikala.
 */

public interface OrdermanArtikliGrupeTableModel extends TableModel {
    /**
     * Vraća broj redova modela.
     *
     * @return the number of rows in the model
     */

    public int getRowCount();

    /**
     * Vraća ime kolone na zadanom indeksu.
     *
     * @param columnIndex the index of the column
     * @return the name of the column
     */

    public String getColumnName(int columnIndex);

    /**
     * Vraća broj stupaca u modelu.
     *
     * @return the number of columns in the model
     */

    public int getColumnCount();

    /**
     * Returns the value for the cell at <I>columnIndex</I><code> and</code><I> rowIndex<I>
     *
     * @param rowIndex    the row whose value is to be queried
     * @param columnIndex the column whose value is to be queried
     * @return the value Object at the specified cell
     */

    public Object getValueAt(int rowIndex, int columnIndex);

    /**
     * Briše povezanost artikla iz cjenika.
     *
     * @param artikalCjenikaId Id artikala iz cjenika.
     * @throws UserException
     */

    public void unsetLink(long artikalCjenikaId) throws UserException;

    /**
     * Pronalazi vezu između artikla i omana na temelju pristiglog argumenta.
     *
     * @param artikalCjenikaId Id artikla iz cjenika.
     * @return Objekt klase ArtikalCjenika.
     * @throws UserException
     */

    public ArtikalCjenika getLink(long artikalCjenikaId) throws UserException;

    /**
     * Dodaje novi red u tablicu.
     *
     * @param artikalCjenika artikal cjenika kojeg želite dodati.
     * @param omanArtikl     objekt koji čini mapping sa artiklom.
     * @throws UserException
     */

    public void addMapping(ArtikalCjenika artikalCjenika, OmanGrupaArtikalaVeza omanArtikl) throws UserException;

    /**
     * Vraća listu OmanArtikala.
     *
     * @return lista koja se nalazi u tablici.
     */

    public List<OmanGrupaArtikalaVeza> getOmanGrupeArtikalaVeze();

    /**
     * Povezuje artikl sa omanGrupaArtikaVeza vezom.
     *
     * @param artikalCjenika to je artikal.
     * @param omanGrupa      to je OmanGrupa.
     * @throws UserException
     */

    public void addLink(ArtikalCjenika artikalCjenika, OmanGrupaArtikalaVeza omanGrupa) throws UserException;

    /**
     * Sortira tablicu.
     */

    public void sortTable();
}
