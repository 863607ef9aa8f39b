/*
 * Table model contract for Artikal rows looked up by a long id, adding calls that add, replace,
 * find and remove rows and list every Artikal in table order.
 */
package hr.taltalix.posmanager.ui;

import hr.taltalix.common.ui.UserException;
import hr.taltalix.pos.data.Artikal;

import java.util.List;

import javax.swing.table.TableModel;

public interface SankomatArtikliTableModel extends TableModel
{
	int getRowCount();
	String getColumnName( int column );
	int getColumnCount();
	Object getValueAt( int rowIndex, int columnIndex );

	void unsetLink( long msgId ) throws UserException;
	Artikal getLink( long msgId ) throws UserException;
	void addMapping( Artikal artikal ) throws UserException;
	void addLink( Artikal artikal ) throws UserException;
	Artikal getSelectedArtikal(int rowIndex);
	
	List<Artikal> getArtikle();
}
