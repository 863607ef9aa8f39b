/*
 * Swing table model with two columns, a message id and its text, held as Mapping rows kept sorted
 * by id. Each change re-sorts the list and fires table events at the row index found after
 * sorting. addLink creates an id with no text and setLink fills in the text; addMapping does both,
 * and getMapping exports the rows as a map.
 */
package hr.taltalix.posmanager.ui.impl;

import hr.taltalix.common.ui.UserException;
import hr.taltalix.common.utilities.UtilitiesText;
import hr.taltalix.pos.data.Tekst;
import hr.taltalix.posmanager.ui.MsgTableModel;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.table.AbstractTableModel;

public class MsgTableModelImpl extends AbstractTableModel implements MsgTableModel {

	private static final ResourceBundle BUNDLE = UtilitiesText.getResourceBundleForName("TableModel");

	/**
	 * Kept in ascending id order, which the binarySearch in nextFree relies on; get and indexOf on
	 * a LinkedList scan linearly.
	 */
	private final LinkedList<Mapping> model = new LinkedList<Mapping>();
	private final String idColumnName = BUNDLE.getString("title.id");
	private String porukeColumnName = BUNDLE.getString("title.popisPoruka");

	public int getRowCount() {
		return model.size();
	}

	public int getColumnCount() {
		return 2;
	}

	public String getColumnName(int column) {
		switch (column) {
			case 0: {
				return idColumnName;
			}
			case 1: {
				return porukeColumnName;
			}
			default:return null;
		}
	}

	public void setColumnName(Tekst tekst) {
		// Matches on the runtime simple class name, so any class not named Poruka or Napomena gets
		// the komentari title.
		String className = tekst.getClass().getSimpleName();
		if(className.equals("Poruka")) {
			porukeColumnName = BUNDLE.getString("title.popisPoruka");
		} else if(className.equals("Napomena")) {
			porukeColumnName = BUNDLE.getString("title.popisNapomena");
		} else {
			porukeColumnName = BUNDLE.getString("title.popisKomentara");
		}
	}

	public Class<?> getColumnClass(int column) {
		switch (column) {
			case 0: {
				return Long.class;
			}
			case 1: {
				return String.class;
			}
			default:return null;
		}
	}

	public boolean isCellEditable(int row, int column) {
		return true;
	}

	public Object getValueAt(int row, int column) {
		Mapping mapping = model.get(row);
		if(column == 0) {
			return mapping.msgId;
		} else if(column == 1) {
			return mapping.poruka;
		} else {
			return null;
		}
	}

	public void setValueAt(Object object, int row, int column) {
		switch (column) {
			case 0: {
				Mapping mapping = model.get(row);
				mapping.msgId = (Long) object;
				// The row may move after sorting, so every row between its old and new positions is reported.
				Collections.sort(model);
				int newRow = model.indexOf(mapping);
				fireTableRowsUpdated(Math.min(row, newRow), Math.max(row, newRow));
				break;
			}
			case 1: {
				Mapping mapping = model.get(row);
				mapping.poruka = (String)object;
				// The ordering depends only on the id, so changing the text never moves the row
				// and a single row is reported.
				Collections.sort(model);
				int newRow = model.indexOf(mapping);
				fireTableRowsUpdated(newRow, newRow);
				break;
			}
			default:throw new IllegalArgumentException(BUNDLE.getString("error.pokusajPostavljanjaUNepostojeciColumn"));
		}
	}

	public void addLink() {
		addLink(nextFree());
	}

	/**
	 * Finds the smallest positive id not yet used. Example: with ids 1, 2 and 4, the searches for
	 * 1 and 2 succeed and the search for 3 returns a negative index, so 3 is returned; an empty
	 * model gives 1.
	 */
	private long nextFree() {
		long result = 0;
		boolean first = false;
		while(!first) {
			result++;
			first = Collections.binarySearch(model, new Mapping(result)) < 0;
		}
		return result;
	}

	public void addLink(long msgId) throws UserException {
		// U biti se ovdje samo izvodi refresh (ponovno sortiranje) objekta
		Mapping old = getByMsgId(msgId);
		// An existing id is replaced by a fresh mapping, so its poruka is dropped; its row is
		// deleted and the new one inserted.
		if(old != null) {
			int oldRow = model.indexOf(old);
			model.remove(old);
			// The deletion is reported while oldRow still matches the removed row, before the
			// insert shifts the indices.
			fireTableRowsDeleted(oldRow, oldRow);
		}
		// The new mapping starts with a null poruka.
		Mapping member = new Mapping(msgId);
		model.add(member);
		Collections.sort(model);
		int row = model.indexOf(member);
		fireTableRowsInserted(row, row);
	}

	public void setLink(long msgId, String poruka) throws UserException {
		Mapping mapping = getByMsgId(msgId);
		if(mapping == null) {
			// Unlike in unsetLink, a missing id is an error here.
			throw new IllegalArgumentException(BUNDLE.getString("error.nePostojiLinkZaMsgId"));
		}
		mapping.poruka = poruka;
		Collections.sort(model);
		int toRow = model.indexOf(mapping);
		fireTableRowsUpdated(toRow, toRow);

	}

	public void unsetLink(long msgId) throws UserException {
		Mapping member = getByMsgId(msgId);
		if(member == null) {
			return;
		}
		// The index is taken before removal, because the row no longer exists afterwards.
		int from = model.indexOf(member);
		model.remove(member);
		Collections.sort(model);
		fireTableRowsDeleted(from, from);

	}

	public String getLink(long msgId) throws UserException {
		final Mapping byMsgId = getByMsgId(msgId);
		return byMsgId == null ? null : byMsgId.poruka;
	}

	public void addMapping(Long msgId, String poruka) throws UserException {
		// Unboxing msgId for addLink throws NullPointerException on null. The mapping must exist
		// before setLink runs, which is why addLink comes first.
		addLink(msgId);
		setLink(msgId, poruka);
	}

	private Mapping getByMsgId(long msgId) {
		for(Mapping member : model) {
			if(member.msgId.longValue() == msgId) {
				return member;
			}
		}
		return null;
	}

	public Map<Long, String> getMapping() {
		// A HashMap keeps no row order, and if two rows share an id the later one wins.
		Map<Long, String> result = new HashMap<Long, String>();
		for(Mapping member : model) {
			result.put(member.msgId, member.poruka);
		}
		return result;
	}

	private class Mapping implements Comparable<Mapping> {

		public Long msgId;

		public String poruka;

		public Mapping(Long msgId) {
			this.msgId = msgId;
		}

		public Mapping(Long msgId, String poruka) {
			this.msgId = msgId;
			this.poruka = poruka;
		}

		/**
		 * Compares ids only, so rows with equal ids are tied whatever their text.
		 */
		public int compareTo(Mapping mapping) {
			return msgId.compareTo(mapping.msgId);
		}
	}
}
