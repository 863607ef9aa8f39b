/*
 * Extends Swing's TableModel with operations that add, read and remove links between orderman ids
 * and VrstaNaplate; all but getMapping may throw UserException.
 */
package hr.taltalix.posmanager.ui;

import hr.taltalix.common.ui.UserException;
import hr.taltalix.pos.data.VrstaNaplate;

import java.util.Map;

import javax.swing.table.TableModel;

public interface OrdermanVrstaNaplateTableModel extends TableModel {

  public void unsetLink(long orderManVrstaNaplateId) throws UserException;

  public VrstaNaplate getLink(long orderManVrstaNaplateId) throws UserException;

  public void addMapping(VrstaNaplate vrstaNaplate) throws UserException;

  /**
   * Keyed by Integer, whereas getLink and unsetLink take long ids.
   */
  public Map<Integer, String> getMapping();

}
