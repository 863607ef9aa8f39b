/*
 * A Swing table model for Stavka rows that adds id-based link get and unset calls and mapping
 * registration, and exposes an Integer-to-Long map.
 */
package hr.taltalix.posmanager.ui;

import hr.taltalix.common.ui.UserException;
import hr.taltalix.pos.data.Stavka;

import java.util.Map;

import javax.swing.table.TableModel;

public interface PregledPrometaStavkaTableModel extends TableModel {
    public void unsetLink(long id) throws UserException;
    public Stavka getLink(long idStavka) throws UserException;
    public void addMapping(Stavka stavka) throws UserException;
    public Map<Integer, Long> getMapping();
}
