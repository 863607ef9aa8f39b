/*
 * Lets a table cell hold an Artikal chosen from a price list. The cell shows a label plus a "..."
 * button. The button opens a ListPanel dialog of the price list articles, and a selection replaces
 * the article being edited. The panel is shared by all edits, so the current article lives in
 * artikalForCurrentEdit. That field is set by getTableCellEditorComponent, changed by the button
 * and read and reset by getCellEditorValue.
 */
package hr.taltalix.posmanager.ui;

import hr.taltalix.common.ui.listpanel.ListPanel;
import hr.taltalix.common.ui.listpanel.ListPanelModelArtikliCjenikaImpl;
import hr.taltalix.common.utilities.UtilitiesText;
import hr.taltalix.pos.data.Artikal;
import hr.taltalix.pos.data.ArtikalCjenika;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.ResourceBundle;

import javax.swing.AbstractCellEditor;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

public class ArtikalSelectTableCellEditor extends AbstractCellEditor implements TableCellEditor {
	private static final ResourceBundle BUNDLE = UtilitiesText.getResourceBundleForName("TableModel");
	private JPanel editorComponent;
	private ListPanel artikalList;
	private JLabel artikalLabel;
	private JButton artikalButton;
	private Artikal artikalForCurrentEdit;

	/**
	 * The articles are copied into a new ArrayList for the list model, so later changes to the
	 * caller's collection do not reach the chooser. The fixed child indices keep the label first,
	 * glue in the middle and the button at the right edge.
	 */
	public ArtikalSelectTableCellEditor(final JDialog owner, final Collection<? extends ArtikalCjenika> artCij, final HashMap<Long, String> prodajnaJediniceMap) {
		ListPanelModelArtikliCjenikaImpl model = new ListPanelModelArtikliCjenikaImpl(new ArrayList<ArtikalCjenika>(artCij), prodajnaJediniceMap);
		artikalList = new ListPanel(model);
		initArtikalLabel();
		initArtikalButton(owner);
		editorComponent = new JPanel();
		editorComponent.setLayout(new BoxLayout(editorComponent, BoxLayout.LINE_AXIS));
		editorComponent.add(artikalLabel, 0);
		editorComponent.add(Box.createHorizontalGlue(), 1);
		editorComponent.add(artikalButton, 2);
	}

	private void initArtikalButton(final JDialog owner) {
		artikalButton = new JButton("...");
		// Only an LP_SELECTED result changes the article. fireEditingStopped runs in every case,
		// so closing the chooser without a choice still ends editing and commits the article the
		// edit started with.
		artikalButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				int dialogStatus = artikalList.showDialog(owner, BUNDLE.getString("title.odaberiteArtikal"));
				if (dialogStatus == ListPanel.LP_SELECTED) {
					ArtikalCjenika cjenik = (ArtikalCjenika) artikalList.getCommittedObject();
					artikalForCurrentEdit = cjenik.getArtikal();
					// A price list entry without an article clears the label and leaves the cell
					// value null.
					if (artikalForCurrentEdit == null) {
						artikalLabel.setText("");
					} else {
						artikalLabel.setText(getSifraNazivArtikla());
					}
				}
				fireEditingStopped();
			}
		});
	}

	private void initArtikalLabel() {
		artikalLabel = new JLabel();
	}

    /**
     * A null value clears artikalForCurrentEdit, so the edit starts with no article. A value that
     * is not an Artikal returns null, which gives the table no component.
     */
    public Component getTableCellEditorComponent(
    		JTable table, Object value,
            boolean isSelected,
            int row, int column) {
		if(value == null) {
			artikalForCurrentEdit = null;
			return getEditorComponent();
		}
    	if (value instanceof Artikal) {
            artikalForCurrentEdit = (Artikal) value;
            return getEditorComponent();
        }
        return null;
    }

    /**
     * The label is rewritten on every call because the one panel is reused for every cell; without
     * this a cell would show the previous cell's article.
     */
    private JPanel getEditorComponent() {
		if(artikalForCurrentEdit == null) {
			artikalLabel.setText(BUNDLE.getString("label.artikalNijeOdabran"));
		} else {
			artikalLabel.setText(getSifraNazivArtikla());
		}
		return editorComponent;
	}

    /**
     * Resetting the field after reading it means the next edit starts from its own cell value,
     * never from the article of the edit before.
     */
    public Artikal getCellEditorValue() {
        Artikal value = artikalForCurrentEdit;
        artikalForCurrentEdit = null;
        return value;
    }

    /**
     * The leading space pads the text away from the panel edge; for sifra 101 and naziv Kava it
     * gives " 101 - Kava".
     */
    private String getSifraNazivArtikla() {
    	return " " +artikalForCurrentEdit.getSifra() + " - " + artikalForCurrentEdit.getNaziv();
	}
}
