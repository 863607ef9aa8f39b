package hr.taltalix.posmanager.ui;

import hr.taltalix.common.ui.UserException;

import java.util.Map;

import javax.swing.table.TableModel;

public interface SankomatArtikliVezeTableModel extends TableModel
{
	int getRowCount();
	String getColumnName( int column );
	int getColumnCount();
	Object getValueAt( int rowIndex, int columnIndex );

	void addMapping( Integer msgId, String message );
	/**
	 * Dodaje u model novi mapping sa sljedecom slobodnom sifrom. Tekstualna 
	 * vrijednost se moze izmjeniti naknadno. 
	 */
	void addLink();
	Map<Integer,String> getMapping();
	void unsetLink( int rowIndex ) throws UserException;
}
