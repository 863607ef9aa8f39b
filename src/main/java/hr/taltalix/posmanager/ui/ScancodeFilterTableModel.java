/*
 * Declares a Swing table model whose rows pair an integer key with a string; most of its row
 * operations may throw UserException.
 */
package hr.taltalix.posmanager.ui;

import hr.taltalix.common.ui.UserException;

import java.util.Map;

import javax.swing.table.TableModel;

public interface ScancodeFilterTableModel extends TableModel{
    void addLink();

    void addLink(int row) throws UserException;

    void setLink(int row, String filepath) throws UserException;

    void unsetLink(int row) throws UserException;

    String getLink(int row) throws UserException;

    void addMapping(Integer i, String s) throws UserException;

    /**
     * Returns the same key and value types that addMapping takes.
     */
    Map<Integer, String> getMapping();

    int nextFree();

    void sortTable();
}
