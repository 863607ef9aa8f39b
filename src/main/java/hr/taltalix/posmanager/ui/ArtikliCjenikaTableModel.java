/*
 * Table model for the articles of a price list, restating the four TableModel methods its
 * implementation provides.
 */
package hr.taltalix.posmanager.ui;

import javax.swing.table.TableModel;

public interface ArtikliCjenikaTableModel extends TableModel {
	
	int getRowCount();

	String getColumnName(int column);
	
	int getColumnCount();

	Object getValueAt(int rowIndex, int columnIndex);
	
}
