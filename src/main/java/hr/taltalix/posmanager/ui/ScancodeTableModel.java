/*
 * Declares a Swing table model like the filter variant, but each integer key links to an Artikal
 * rather than a string.
 */
package hr.taltalix.posmanager.ui;

import hr.taltalix.common.ui.UserException;
import hr.taltalix.pos.data.Artikal;

import java.util.Map;

import javax.swing.table.TableModel;

public interface ScancodeTableModel extends TableModel{
    void addLink();

    void addLink(int row) throws UserException;

    void setLink(int row, Artikal artikal) throws UserException;

    void unsetLink(int row) throws UserException;

    Artikal getLink(int row) throws UserException;

    void addMapping (Integer i, Artikal a) throws UserException;

    /**
     * Keys and values match what addMapping accepts.
     */
    Map<Integer, Artikal> getMapping();

    int nextFree();

    void sortTable();
}
