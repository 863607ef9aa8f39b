/*
 * A Swing table model for Racun rows that adds row-to-Racun lookup, an integer-keyed Racun mapping
 * and id-based link get and unset calls, which may throw UserException.
 */
package hr.taltalix.posmanager.ui;

import hr.taltalix.common.ui.UserException;
import hr.taltalix.pos.data.Racun;

import java.util.Map;

import javax.swing.table.TableModel;

public interface PregledPrometaRacunTableModel extends TableModel {
    public void unsetLink(long id) throws UserException;
    public Racun getLink(long idStavka) throws UserException;
    public void addMapping(Racun stavka) throws UserException;
    public Map<Integer, Racun> getMapping();
    public Racun getRacun(int row);
    public int getRacunIndex(Racun racun);
}
