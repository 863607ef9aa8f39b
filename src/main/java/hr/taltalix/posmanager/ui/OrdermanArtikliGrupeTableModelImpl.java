/*
 * Backs a Swing table that pairs ArtikalCjenika objects with their OmanGrupaArtikalaVeza links,
 * one row per article id, kept in ascending getRedosljed order. Rows enter through addLink or
 * addMapping, leave through unsetLink, and are found by a linear scan on the article id. Every
 * change re-sorts the shared list and fires the matching table event so the view repaints. Only
 * the order column is editable. getOmanGrupeArtikalaVeze returns the links in the current row
 * order.
 */
package hr.taltalix.posmanager.ui;

import hr.taltalix.common.ui.UserException;
import hr.taltalix.common.utilities.UtilitiesText;
import hr.taltalix.pos.data.ArtikalCjenika;
import hr.taltalix.pos.data.OmanGrupaArtikalaVeza;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.table.AbstractTableModel;

// drzi mapping artikalCjenika<>oman grupa artikala veza
public class OrdermanArtikliGrupeTableModelImpl extends AbstractTableModel implements OrdermanArtikliGrupeTableModel {
	private static final ResourceBundle BUNDLE = UtilitiesText.getResourceBundleForName("TableModel");
	
	/**
	 * Every mutator re-sorts this list by the link's getRedosljed, so a row index is the row's
	 * position in ascending order.
	 */
	private final LinkedList<Mapping> model = new LinkedList<Mapping>();	

	/**
	 * Maps a cjenik id to the name shown in column 4; it is supplied by the caller and only read
	 * here.
	 */
	HashMap <Long, String> cjenici;
	
	public OrdermanArtikliGrupeTableModelImpl(HashMap <Long, String> cjenici) {
		this.cjenici = cjenici;
	}

	@Override
	public Class<?> getColumnClass(int columnIndex) {
		// These classes match what getValueAt returns: column 0 is the article id and column 1 is
		// the Integer order, so the table offers a numeric editor there.
		if (columnIndex == 0) {
			return Long.class;
		} else if (columnIndex == 1) {
			return Integer.class;
		} else {
			return String.class;
		}
	}

	@Override
	public int getRowCount() {
		return model.size();
	}

	@Override
	public String getColumnName(int columnIndex) {
		if (columnIndex == 0) {
			return BUNDLE.getString("title.id");
		} else if (columnIndex == 1) {
			return BUNDLE.getString("title.red");
		} else if (columnIndex == 2) {
			return BUNDLE.getString("title.sifra");
		} else if (columnIndex == 3) {
			return BUNDLE.getString("title.nazivSmall");
		} else if (columnIndex == 4) {
			return BUNDLE.getString("title.cjenik");
		} else {
			return "";
		}
	}

	@Override
	public int getColumnCount() {
		return 5;
	}

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		if (columnIndex == 1)
			return true;
		else
			return false;
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		Mapping mapping = this.model.get(rowIndex);
		if (null != mapping) {
			if (columnIndex == 0) {
				return mapping.artikalCjenika.getId();
			} else if (columnIndex == 1) {
				return mapping.omanGrupaArtikalaVeza.getRedosljed();
			} else if (columnIndex == 2){
				return mapping.artikalCjenika.getArtikal().getSifra(); 			
			} else if (columnIndex == 3){
				return mapping.artikalCjenika.getArtikal().getNaziv();
			} else if (columnIndex == 4) {
				 // A cjenik id that is missing from cjenici yields null, so the cell shows
				 // nothing.
				 return getCjenikName(mapping.artikalCjenika.getCjenikId());
			} 
		}
		return null;
	}
	
	private String getCjenikName(Long cjenikId) {
		return cjenici.get(cjenikId);
	}


	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
		if (columnIndex == 1) {
			if (aValue == null) {
				return;
			}
			Mapping mapping = this.model.get(rowIndex);
			mapping.omanGrupaArtikalaVeza.setRedosljed((Integer) aValue);
			
			// Sorting moves the edited row to its new place. Collections.sort is stable, so rows
			// with equal order keep their relative position.
			Collections.sort(this.model);
			
			final int indexOf = this.model.indexOf(mapping);
			
			// Every row between the old and new positions has shifted, so all of them are
			// reported; e.g. moving row 5 to index 1 repaints rows 1 to 5.
			fireTableRowsUpdated(Math.min(rowIndex, indexOf), Math.max(rowIndex, indexOf));	
		} else
			throw new IllegalArgumentException(BUNDLE.getString("error.pokusajPostavljanjaUNepostojeciColumn"));
	}

	public void addLink(ArtikalCjenika parentObject, OmanGrupaArtikalaVeza link) throws UserException {
		// Only one row may exist per article id. An existing row is removed first, with its own
		// delete event, so the insert never duplicates it.
		Mapping existingMapping = getByArtikalCjenikaId(parentObject.getId());

		if (existingMapping != null) {
			int oldIndex = model.indexOf(existingMapping);
			model.remove(existingMapping);
			fireTableRowsDeleted(oldIndex, oldIndex);
		}

		Mapping mapping = new Mapping(parentObject, link);

		model.add(mapping);

		Collections.sort(model);

		final int indexOf = model.indexOf(mapping);

		fireTableRowsInserted(indexOf, indexOf);
	}

	public void unsetLink(long parentObjectId) throws UserException {
		Mapping existingMapping = getByArtikalCjenikaId(parentObjectId);

		if (existingMapping == null) {
			return;
		}

		final int indexOf = model.indexOf(existingMapping);

		model.remove(existingMapping);

		fireTableRowsDeleted(indexOf, indexOf);
	}

	public ArtikalCjenika getLink(long parentObjectId) throws UserException {
		Mapping existingMapping = getByArtikalCjenikaId(parentObjectId);

		if (existingMapping == null) {
			return null;
		}
		
		return existingMapping.artikalCjenika;
	}

	/**
	 * Compares the id captured when the Mapping was built, not the current article's id. Rows with
	 * a null id never match.
	 */
	private Mapping getByArtikalCjenikaId(Long parentObjectId) {
		for (Mapping mapping : model) {
			if (null != mapping.id) {
				if (mapping.id.equals(parentObjectId)) {
					return mapping;
				}
			}
		}

		return null;
	}

	/**
	 * Adds or replaces the row, then setLink stores the same object again, re-sorts and fires an
	 * update for that row.
	 */
	public void addMapping(ArtikalCjenika parentObject, OmanGrupaArtikalaVeza link) throws UserException {
		addLink(parentObject, link);
		setLink(parentObject);
	}

	/**
	 * Throws IllegalArgumentException when no row has this id. Otherwise it swaps in the given
	 * object, and the row keeps its original id.
	 */
	public void setLink(ArtikalCjenika parentObject) throws UserException {
		Mapping existingMapping = getByArtikalCjenikaId(parentObject.getId());

		if (existingMapping == null)
			throw new IllegalArgumentException(BUNDLE.getString("error.nePostojiLinkZaTajRedosljed"));

		existingMapping.artikalCjenika = parentObject;

		Collections.sort(model);

		final int indexOf = model.indexOf(existingMapping);

		fireTableRowsUpdated(indexOf, indexOf);
	}
	
	public List<OmanGrupaArtikalaVeza> getOmanGrupeArtikalaVeze() {
		final List<OmanGrupaArtikalaVeza> result = new ArrayList<OmanGrupaArtikalaVeza>();
		for(Mapping mapping: model) {
			result.add(mapping.omanGrupaArtikalaVeza);
		}
		
		return result;
	}

	/**
	 * Ordering compares only the links' getRedosljed values, so two rows with equal order compare
	 * as equal.
	 */
	private class Mapping implements Comparable<Mapping> {
		public Long id;
		public ArtikalCjenika artikalCjenika;
		public OmanGrupaArtikalaVeza omanGrupaArtikalaVeza;

		private Mapping(ArtikalCjenika parentObject, OmanGrupaArtikalaVeza link) {
			super();
			this.artikalCjenika = parentObject;
			this.id = parentObject.getId();
			this.omanGrupaArtikalaVeza = link;
		}

		public int compareTo(Mapping anotherObject) {
			return omanGrupaArtikalaVeza.getRedosljed().compareTo(anotherObject.omanGrupaArtikalaVeza.getRedosljed());
		}
	}

	@Override
	public void sortTable() {
		Collections.sort(this.model);
		fireTableDataChanged();
	}
}
