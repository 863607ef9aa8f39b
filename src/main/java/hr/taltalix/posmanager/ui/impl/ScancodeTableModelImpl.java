/*
 * Holds rows that pair a scancode with an article and shows them in a two-column Swing table.
 * Scancodes must be between 1 and 200, and no two rows share one. Methods that take a scancode
 * check it with checkScancode and find its row with getByScancode; methods that change the rows
 * then re-sort the list by scancode and fire the matching table event so views repaint. The list
 * has to stay sorted because nextFree binary-searches it, and getMapping copies the rows into a
 * new map.
 */
package hr.taltalix.posmanager.ui.impl;

import hr.taltalix.common.ui.UserException;
import hr.taltalix.common.utilities.UtilitiesText;
import hr.taltalix.pos.data.Artikal;
import hr.taltalix.posmanager.ui.ScancodeTableModel;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.table.AbstractTableModel;

public final class ScancodeTableModelImpl extends AbstractTableModel implements
		ScancodeTableModel {

	private static final ResourceBundle BUNDLE = UtilitiesText
			.getResourceBundleForName("TableModel");
	
	/**
	 * Kept in ascending scancode order by Mapping.compareTo after every change, so a table row
	 * index is the row's position in this list.
	 */
	private final LinkedList<Mapping> model;
	
	private final String scancodeColumnName;
	
	private final String artikalColumnName;

	public ScancodeTableModelImpl() {
		model = new LinkedList<ScancodeTableModelImpl.Mapping>();
		scancodeColumnName = BUNDLE.getString("title.scancode");
		artikalColumnName = BUNDLE.getString("title.sifraArtikal") + ' ';
	}

	@Override
	public int getRowCount() {
		return model.size();
	}

	@Override
	public int getColumnCount() {
		// Column 0 is the scancode and column 1 the article; other indexes get null from
		// getColumnName and getColumnClass.
		return 2;
	}

	@Override
	public String getColumnName(final int column) {
		switch (column) {
		case 0:
			return scancodeColumnName;
		case 1:
			return artikalColumnName;
		default:
			return null;
		}
	}

	@Override
	public Class<?> getColumnClass(final int column) {
		switch (column) {
		case 0:
			// setValueAt casts column 0 values to Integer, so the column is declared as Integer.
			return Integer.class;
		case 1:
				return Artikal.class;
			default:
				return null;
		}
	}

	@Override
	public boolean isCellEditable(final int rowIndex, final int columnIndex) {
		return true;
	}

	@Override
	public Object getValueAt(final int rowIndex, final int columnIndex) {
		final Mapping mapping = model.get(rowIndex);
		if (columnIndex == 0) {
			return mapping.scancode;
		} else if (columnIndex == 1) {
			return mapping.artikal;
		}
		return null;
	}

	@Override
	public void setValueAt(final Object value, final int rowIndex,
			final int columnIndex) {
		switch (columnIndex) {
		case 0: {
			final Mapping mapping = model.get(rowIndex);
			// An edited scancode keeps the 1–200 range and may not be another row's; the rows are
			// sorted again for nextFree(), and the span the row moved over is repainted.
			checkScancode((Integer) value);
			final Mapping exists = getByScancode((Integer) value);
			if (exists != null && exists != mapping) {
				throw new UserException(BUNDLE.getString("error.scancodeVecPostoji"));
			}
			mapping.scancode = (Integer) value;
			Collections.sort(model);
			final int indexOf = model.indexOf(mapping);
			// For example, with rows 1, 3, 7, changing row 0 from 1 to 5 sorts them to 3, 5, 7;
			// the row is now at index 1, so rows 0 to 1 are repainted.
			fireTableRowsUpdated(Math.min(rowIndex, indexOf), Math.max(rowIndex, indexOf));
			break;
		}
		case 1: {
			// The article does not affect sort order, so the row stays at rowIndex and no sort is
			// needed.
			final Mapping mapping = model.get(rowIndex);
			mapping.artikal = (Artikal) value;
			final int indexOf = model.indexOf(mapping);
			fireTableRowsUpdated(indexOf, indexOf);
			break;
		}
		default:
			throw new IllegalArgumentException(BUNDLE.getString("error.pokusajPostavljanjaUNepostojeciColumn"));
		}
	}

	@Override
	public void addLink() {
		addLink(nextFree());
	}

	@Override
	public int nextFree() {
		// Probes upward from 1 with a temporary Mapping, and a negative binarySearch result means
		// the scancode is free. Rows 1, 2, 4 give 3. With all of 1 to 200 taken it returns 201,
		// which addLink then rejects through checkScancode.
		int scancode = 0;
		boolean found = false;
		while (!found) {
			scancode++;
			if (Collections.binarySearch(model, new Mapping(Integer.valueOf(scancode))) < 0) {
				found = true;
			}
		}
		return scancode;
	}

	@Override
	public void sortTable() {
		Collections.sort(model);
	}

	@Override
	public void addLink(final int scancode) throws UserException {
		checkScancode(scancode);
		// A row that already has this scancode is removed, and its article with it, so the new
		// empty row replaces it. The delete event fires before the insert so the view's row
		// indexes stay in step.
		final Mapping exists = getByScancode(scancode);
		if (exists != null) {
			final int oldIndex = model.indexOf(exists);
			model.remove(exists);
			fireTableRowsDeleted(oldIndex, oldIndex);
		}
		final Mapping mapping = new Mapping(Integer.valueOf(scancode));
		model.add(mapping);
		Collections.sort(model);
		final int indexOf = model.indexOf(mapping);
		fireTableRowsInserted(indexOf, indexOf);
	}

	@Override
	public void setLink(final int scancode, final Artikal artikal)
			throws UserException {
		checkScancode(scancode);
		final Mapping mapping = getByScancode(scancode);
		if (mapping == null) {
			throw new IllegalArgumentException(BUNDLE.getString("error.nePostojiLinkZaScancode"));
		}
		// A null article leaves the current article in place, so this method cannot clear a link.
		if (null != artikal) {
			mapping.artikal = artikal;
		}
		Collections.sort(model);
		final int indexOf = model.indexOf(mapping);
		fireTableRowsUpdated(indexOf, indexOf);
	}

	@Override
	public void unsetLink(final int scancode) throws UserException {
		checkScancode(scancode);
		final Mapping mapping = getByScancode(scancode);
		if (mapping == null) {
			return;
		}
		// the row index must be taken while the mapping is still in the list
		final int indexOf = model.indexOf(mapping);
		model.remove(mapping);
		Collections.sort(model);
		fireTableRowsDeleted(indexOf, indexOf);
	}

	@Override
	public Artikal getLink(final int scancode) throws UserException {
		// There is no range check here, so an out-of-range scancode just returns null.
		final Mapping mapping = getByScancode(scancode);
		if (mapping == null) {
			return null;
		}
		return mapping.artikal;
	}

	@Override
	public void addMapping(final Integer scancode, final Artikal artikal) throws UserException {
		// Replaces any existing row for the scancode, then attaches the article. A null article
		// leaves the new row empty.
		addLink(scancode);
		setLink(scancode, artikal);
	}

	private void checkScancode(final int scancode) throws UserException {
		if (scancode < 1 || scancode > 200) {
			throw new UserException(BUNDLE.getString("error.scancodeJevanDozvoljenogRaspona"));
		}
	}

	/**
	 * Linear scan, so it works whether or not the list is sorted.
	 */
	private Mapping getByScancode(final int scancode) {
		for (final Mapping mapping : model) {
			if (mapping.scancode.intValue() == scancode) {
				return mapping;
			}
		}
		return null;
	}
	
	@Override
	public Map<Integer, Artikal> getMapping() {
		// Scancodes are unique across rows, so no entry overwrites another. The map is built fresh
		// on each call.
		final Map<Integer, Artikal> retVal = new HashMap<Integer, Artikal>();
		for (final Mapping mapping : model) {
			retVal.put(mapping.scancode, mapping.artikal);
		}
		return retVal;
	}

	/**
	 * Orders rows by scancode only. The two-argument constructor calls getSifra on the article, so
	 * that article must not be null.
	 */
	private class Mapping implements Comparable<Mapping> {

		public Integer scancode;
		public Artikal artikal;
		public String sifra;

		public Mapping(final Integer scancode) {
			this.scancode = scancode;
		}
		
		public Mapping(final Integer scancode, final Artikal artikal) {
			this.scancode = scancode;
			this.artikal = artikal;
			this.sifra = artikal.getSifra();
		}
		
		@Override
		public int compareTo(final Mapping mapping) {
			return scancode.compareTo(mapping.scancode);
		}
		
	}

}
