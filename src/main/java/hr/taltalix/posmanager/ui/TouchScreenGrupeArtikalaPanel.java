/*
 * Swing panel for editing touch-screen menu layers (MenuSloj) and the grid of menu items on each,
 * with all data read from and written to a TouchScreenMenuProcessor. A combo box lists layer
 * names, and picking one calls layoutMenuItemsPanel, which rebuilds the grid with one
 * MenuItemButton per cell. Each cell opens an edit dialog on click, accepts drag-and-drop (move,
 * or copy while Ctrl is held) and shows a shared popup for copy, cut, paste, paste colours and
 * delete. Those popup actions share the clipboard fields, and after each processor change the grid
 * is rebuilt so buttons show the processor's current items.
 */
package hr.taltalix.posmanager.ui;

import hr.taltalix.common.ui.CancelEvent;
import hr.taltalix.common.ui.CommitCancelListener;
import hr.taltalix.common.ui.CommitCancelPanel;
import hr.taltalix.common.ui.CommitEvent;
import hr.taltalix.common.ui.ImageCache;
import hr.taltalix.common.ui.PopUpMouseListener;
import hr.taltalix.common.ui.event.DeleteEvent;
import hr.taltalix.common.ui.event.DeleteListener;
import hr.taltalix.common.ui.event.DropEvent;
import hr.taltalix.common.ui.event.ObjectDropListener;
import hr.taltalix.common.utilities.UtilitiesFont;
import hr.taltalix.common.utilities.UtilitiesGraphics;
import hr.taltalix.common.utilities.UtilitiesSwing;
import hr.taltalix.common.utilities.UtilitiesText;
import hr.taltalix.pos.data.Artikal;
import hr.taltalix.pos.data.MenuArtikal;
import hr.taltalix.pos.data.MenuFunkcija;
import hr.taltalix.pos.data.MenuItem;
import hr.taltalix.pos.data.MenuSloj;
import hr.taltalix.posmanager.model.TouchScreenMenuProcessor;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TouchScreenGrupeArtikalaPanel extends CommitCancelPanel {

	private static final ResourceBundle BUNDLE = UtilitiesText.getResourceBundleForName("Panels");
	static Log logger = LogFactory.getLog(TouchScreenGrupeArtikalaPanel.class);
	private JPanel menuItemsGridPanel;
	private JButton newSlojButton;
	private TouchScreenMenuProcessor processor;
	private JComboBox grupeArtikalaBox;
	/**
	 * Font size and line length chosen when a layer is created here, kept per layer so new items
	 * get them while the layer has no items to copy them from.
	 */
	private Map<MenuSloj, MenuItem> prefMap = new HashMap<MenuSloj, MenuItem>();
	/**
	 * Dispatchers registered with the global KeyboardFocusManager, one per grid cell;
	 * layoutMenuItemsPanel unregisters them before rebuilding, otherwise each relayout would leave
	 * the old ones listening.
	 */
	private final List<KeyEventDispatcher> keyDispatchers = new ArrayList<KeyEventDispatcher>();

	private JPopupMenu popupMenu;
	/**
	 * Copy stores the clicked button's item itself, not a duplicate; the duplicate is made only
	 * when pasting, so later edits to the source before pasting still show up.
	 */
	protected ClipboardAction copyItemAction = new ClipboardAction(BUNDLE
			.getString("label.kopiraj"), new ImageIcon(ImageCache.getInstance()
			.getImage("images/nove/20/kopirajPostavke.png"))) {

		public void actionPerformed(ActionEvent e) {
			menuItemClipboard = button.getMenuItem();
			copyClipboard = true;
		}
	};
	/**
	 * Cut also records the source layer, because paste must remove the item from that layer rather
	 * than from the target.
	 */
	protected ClipboardAction cutItemAction = new ClipboardAction(BUNDLE
			.getString("label.izrezi"), new ImageIcon(ImageCache.getInstance()
			.getImage("images/nove/20/cut.png"))) {
		
		public void actionPerformed(ActionEvent e) {
			menuItemClipboard = button.getMenuItem();
			cutSloj = button.getSloj();
			copyClipboard = false;
		}
	};
	/**
	 * Paste always inserts a fresh MenuItem.create duplicate; in cut mode the original is first
	 * removed from cutSloj and the clipboard is emptied afterwards, so a cut item can be pasted
	 * once while a copied item can be pasted repeatedly.
	 */
	protected ClipboardAction pasteItemAction = new ClipboardAction(BUNDLE
			.getString("label.zalijepi"), new ImageIcon(ImageCache
			.getInstance().getImage("images/nove/20/edit-paste.png"))) {

		public void actionPerformed(ActionEvent e) {
			if (null == menuItemClipboard) {
				return;
			}
			final MenuItem menuItem = MenuItem.create(menuItemClipboard);
			if (!copyClipboard) {
				processor.remove(cutSloj, menuItemClipboard);
			}
			pasteMenuItem(menuItem, button.getSloj(), button.getPositionX(),
					button.getPositionY(), copyClipboard);
			if (!copyClipboard) {
				menuItemClipboard = null;
			}
		}
	};
	/**
	 * Copies only the colours onto an existing item; the guards cover an empty clipboard and an
	 * empty cell, as the popup is shown for empty cells too.
	 */
	protected ClipboardAction pasteColorAction = new ClipboardAction(BUNDLE
			.getString("label.zalijepiBoje"), new ImageIcon(ImageCache
			.getInstance().getImage("images/nove/20/color.png"))) {

		public void actionPerformed(ActionEvent e) {
			if (null == menuItemClipboard || null == button
					|| null == button.getMenuItem()) {
				return;
			}
			pasteColor(button);
		}
	};
	
	
	/**
	 * If the deleted item is the one pending in a cut, the clipboard is reset to an empty copy
	 * state so a later paste cannot bring the deleted item back.
	 */
	protected ClipboardAction deleteItemAction = new ClipboardAction(BUNDLE
			.getString("label.obrisi"), new ImageIcon(ImageCache
			.getInstance().getImage("images/nove/20/brisanje.png"))) {

		public void actionPerformed(ActionEvent e) {
			// brisi
			final MenuItem menuItem = button.getMenuItem();
			if (null == menuItem) {
				return;
			}
			final MenuSloj sloj = button.getSloj();
			processor.remove(sloj, menuItem);
			if (!copyClipboard && menuItem.equals(menuItemClipboard)) {
				copyClipboard = true;
				menuItemClipboard = null;
			}
			layoutMenuItemsPanel(sloj);
		}
	};

	/**
	 * Clipboard state shared by the popup actions: copyClipboard true means copy mode, false means
	 * a cut is pending and cutSloj names its source layer.
	 */
	private MenuItem menuItemClipboard = null;
	private MenuSloj cutSloj;
	private boolean copyClipboard = true;

	/**
	 * The processor must be set before createGrupeArtikalaBox, which reads its layers and lays out
	 * the first one.
	 */
	public TouchScreenGrupeArtikalaPanel(TouchScreenMenuProcessor processor) {
		this.processor = processor;
		createGrupeArtikalaBox();
		layoutComponents();
	}

	/**
	 * Three rows: the new-layer button, the label with the layer combo box, and the item grid
	 * spanning four columns with all extra weight so it takes the remaining space.
	 */
	private void layoutComponents() {
		setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.gridx = 0;
		c.gridy = 0;
		c.weightx = 0;
		c.weighty = 0;
		c.fill = GridBagConstraints.HORIZONTAL;
		add(getNewSlojButton(), c);
		c.gridy++;
		c.gridx = 0;
		c.fill = GridBagConstraints.NONE;
		add(getGrupeLabel(), c);
		c.gridx++;
		add(getGrupeArtikalaBox(), c);		

		c.weightx = 1;
		c.gridx = 0;
		c.gridy++;
		c.gridwidth = 4;
		c.weighty = 1;
		c.fill = GridBagConstraints.BOTH;
		add(getMenuItemsPanel(), c);
	}
	
	private JLabel getGrupeLabel() {
		JLabel grupeLabel = new JLabel(BUNDLE.getString("label.odabirGrupe"));
		grupeLabel.setFont(UtilitiesFont.setSize(getFont(), 16));
		return grupeLabel;
	}
	
	/**
	 * Builds a new box on every call and replaces the field, so the instance added by
	 * layoutComponents is the one the rest of the panel reads and selects in.
	 */
	private JComboBox getGrupeArtikalaBox() {
		createGrupeArtikalaBox();
		
		return grupeArtikalaBox;
	}
	
	/**
	 * Entries are layer names as plain strings, so layers are matched back by name; the first
	 * layer is laid out at once so the grid is filled before the user picks anything.
	 */
	private void createGrupeArtikalaBox(){
		grupeArtikalaBox = new JComboBox();
		LinkedList<MenuSloj> slojeviGrupeArtikala = new LinkedList<MenuSloj>(processor.getMenuSlojevi());
		Iterator<MenuSloj> iterator = slojeviGrupeArtikala.iterator();
		while (iterator.hasNext()) {
			MenuSloj sloj = iterator.next();
			grupeArtikalaBox.addItem(sloj.getNaziv());
		}
		grupeArtikalaBox.setFont(UtilitiesFont.setSize(getFont(), 16));
		grupeArtikalaBox.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				MenuSloj selectedMenuSloj = getSelectedGrupaArtikala();
				if (selectedMenuSloj != null) {
					layoutMenuItemsPanel(selectedMenuSloj);
				}
			}
		});
		if (slojeviGrupeArtikala.size() > 0) {
			layoutMenuItemsPanel(slojeviGrupeArtikala.get(0));
		}
	}

	/**
	 * Linear search of the processor's layers for the selected name; with duplicate names the
	 * first match wins, and it returns null when nothing is selected or no layer has that name.
	 */
	private MenuSloj getSelectedGrupaArtikala() {
		LinkedList<MenuSloj> slojeviGrupeArtikala = new LinkedList<MenuSloj>(processor.getMenuSlojevi());
		Iterator<MenuSloj> iterator = slojeviGrupeArtikala.iterator();
		while (iterator.hasNext()) {
			MenuSloj sloj = iterator.next();
			Object selectedItem = grupeArtikalaBox.getSelectedItem();
			if (null != selectedItem && selectedItem.toString().equals(sloj.getNaziv())) {
				return sloj;
			}		
		}
		return null;
	}
	
	/**
	 * The new name is appended at the end of the list, not at the old position, and selecting it
	 * fires the combo listener, which lays out again.
	 */
	private void grupaArtikalaChanged(MenuSloj newMenuSloj, MenuSloj oldMenuSloj){
		for (int i = 0; i < grupeArtikalaBox.getItemCount(); i++) {
			Object grupa = grupeArtikalaBox.getItemAt(i);
			if (grupa.equals(oldMenuSloj.getNaziv())) {
				grupeArtikalaBox.removeItem(oldMenuSloj.getNaziv());
				grupeArtikalaBox.addItem(newMenuSloj.getNaziv());
				grupeArtikalaBox.setSelectedItem(newMenuSloj.getNaziv());
				break;
			}
		}
		
	}
	
	/**
	 * Removes the combo entry for the layer's name.
	 */
	private void removeGrupaArtikala(MenuSloj menuSloj){
		for (int i = 0; i < grupeArtikalaBox.getItemCount(); i++) {
			Object grupa = grupeArtikalaBox.getItemAt(i);
			if (grupa.equals(menuSloj.getNaziv())) {
				grupeArtikalaBox.removeItem(menuSloj.getNaziv());
			}
		}
	}
	
	public String getStepLabel() {
		return BUNDLE.getString("label.izbornikArtikalaIFunkcija");
	}

	public String getDescription() {
		return BUNDLE.getString("description.konfiguracijaIzbornikaArtikalaIFunkcija");
	}

	private JPanel getMenuItemsPanel() {
		if (null == menuItemsGridPanel) {
			menuItemsGridPanel = new JPanel();
		}
		return menuItemsGridPanel;
	}

	/**
	 * Clears the grid and its key dispatchers first; a null layer leaves the panel empty. Row 0
	 * holds the edit, clear and delete buttons spanning the layer width, and cells start at row 1,
	 * so a layer 3 wide and 2 high yields six buttons at gridx 0 to 2 and gridy 1 to 2.
	 */
	private void layoutMenuItemsPanel(final MenuSloj sloj) {
		logger.debug("layout sloja");
		JPanel gridPanel = getMenuItemsPanel();
		gridPanel.removeAll();
		for (KeyEventDispatcher dispatcher : keyDispatchers) {
			KeyboardFocusManager.getCurrentKeyboardFocusManager().removeKeyEventDispatcher(dispatcher);
		}
		keyDispatchers.clear();
		if (null == sloj) {
			gridPanel.updateUI();
			return;
		}
		int xPos = 0;
		gridPanel.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = xPos;
		c.gridy = 0;
		c.gridwidth = sloj.getSirina();
		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.EAST;
		JPanel btnPanel = new JPanel(new FlowLayout(FlowLayout.TRAILING));
		gridPanel.add(btnPanel, c);
		// The edit button targets the combo's current selection rather than the sloj argument.
		btnPanel.add(getEditGrupaArtikalaButton(getSelectedGrupaArtikala()), c);
		btnPanel.add(getClearSlojButton(sloj), c);
		btnPanel.add(getDeleteSlojButton(sloj), c);
		int yPos = 1;
		c.gridwidth = 1;
		c.gridy = yPos;
		c.weightx = 1;
		c.weighty = 1;
		c.fill = GridBagConstraints.BOTH;
		c.anchor = GridBagConstraints.CENTER;
		List<MenuItemButton> menuItemButtons = new ArrayList<MenuItemButton>();
		for (xPos = 0; xPos < sloj.getSirina(); xPos++) {
			for (int y = 0; y < sloj.getVisina(); y++) {
				c.gridx = xPos;
				c.gridy = y + yPos;
				MenuItemButton btn = createItemButton(sloj, xPos, y);
				menuItemButtons.add(btn);
				gridPanel.add(btn, c);
			}
		}
		// All cell buttons get one size, so long labels do not make uneven columns.
		UtilitiesSwing.equalizeButtonSizes(menuItemButtons.toArray(new AbstractButton[] {}));
		gridPanel.updateUI();
	}

	/**
	 * Empties the layer in the processor, then redraws so every cell shows as empty.
	 */
	private JButton getClearSlojButton(final MenuSloj menuSloj) {
		JButton btn = new JButton(UtilitiesGraphics.loadImageIcon("images/nove/20/clear.png"));
		btn.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				processor.clearSloj(menuSloj);
				layoutMenuItemsPanel(menuSloj);
			}
		});
		return btn;
	}

	/**
	 * After confirmation the layer leaves both processor and combo, and the grid shows whatever
	 * the combo now selects, or nothing when no layer remains.
	 */
	private JButton getDeleteSlojButton(final MenuSloj menuSloj) {
		JButton btn = new JButton(UtilitiesGraphics.loadImageIcon("images/nove/20/brisanje.png"));
		btn.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				if (JOptionPane.showConfirmDialog(TouchScreenGrupeArtikalaPanel.this,
						BUNDLE.getString("label.potvrditeBrisanjeGrupeArtikala"),
						BUNDLE.getString("title.brisanjeGrupeArtikala"), JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION) {
					processor.removeSloj(menuSloj);
					removeGrupaArtikala(menuSloj);
					layoutMenuItemsPanel(getSelectedGrupaArtikala());
				}
			}
		});
		return btn;
	}

	/**
	 * The item is read once here and captured by the listeners; this holds because every change
	 * through these listeners rebuilds all buttons.
	 */
	private MenuItemButton createItemButton(final MenuSloj menuSloj, final int x, final int y) {
		final MenuItem item = processor.getMenuItemByPosition(menuSloj, x, y);
		MenuItemButton btn = new MenuItemButton(menuSloj, item, x, y);
		// One-element array so the anonymous dispatcher can record whether Ctrl was down in the
		// latest key event for the drop listener to read.
		final boolean[] copy = { false };
		KeyEventDispatcher keyDispatcher = new KeyEventDispatcher() {

			public boolean dispatchKeyEvent(KeyEvent e) {
				copy[0] = e.isControlDown();
				// Returning false lets the key event continue to its normal target; the dispatcher
				// only observes.
				return false;
			}
		};
		KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(keyDispatcher);
		keyDispatchers.add(keyDispatcher);
		btn.addDropListener(new ObjectDropListener() {
			public void onDrop(DropEvent dropEvent) {
				final MenuItem transferedItem = (MenuItem) dropEvent.getDroppedObject();
				// With Ctrl held the drop inserts a duplicate and keeps the source; otherwise the
				// dropped object itself is moved to this cell.
				pasteMenuItem(copy[0] ? MenuItem.create(transferedItem) : transferedItem, menuSloj, x, y, copy[0]);
			}
		});
		btn.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				// edit item
				MenuItem itemToEdit = item;
				// An empty cell starts a new item: an article item for the processor's first
				// article, or a function item when there is none. Font size and line length come
				// from the layer's first added item, or else from the preferences stored when the
				// layer was created.
				if (null == item) {
					// create new item
					Artikal artikal = processor.getFirstArtikal();
					if (null != artikal) {
						itemToEdit = new MenuArtikal(artikal);
					} else {
						itemToEdit = new MenuFunkcija(processor.getIzborArtikalaFunkcija());
					}
					itemToEdit.setX(x);
					itemToEdit.setY(y);
					MenuItem firstMenuItemBySloj = processor.getFirstAddedMenuItemBySloj(menuSloj);					
					if(firstMenuItemBySloj != null){
						itemToEdit.setVelicinaFonta(firstMenuItemBySloj.getVelicinaFonta());
						itemToEdit.setDuljinaJednogRetka(firstMenuItemBySloj.getDuljinaJednogRetka());
					} else {
						MenuItem prefMenuItem = prefMap.get(menuSloj);
						if(prefMenuItem != null){
							itemToEdit.setVelicinaFonta(prefMenuItem.getVelicinaFonta());
							itemToEdit.setDuljinaJednogRetka(prefMenuItem.getDuljinaJednogRetka());
						}						
					}
				}
				final EditMenuItemPanel editMenuItemPanel = new EditMenuItemPanel(processor, menuSloj, itemToEdit,
						processor.getArtikli(), processor.getSlojeveGrupeArtikala());
				final JDialog editDialog = editMenuItemPanel.getDialog(null, BUNDLE.getString("title.akcija"), true);
				// Committing writes the edited item to the processor and rebuilds the grid so the
				// cell shows it.
				editMenuItemPanel.addCommitCancelListener(new CommitCancelListener() {

					public void onCommit(CommitEvent ce) {
						editDialog.dispose();
						final MenuItem newItem = (MenuItem) ce.getCommitedObject();
						processor.addOrUpdate(menuSloj, newItem);
						layoutMenuItemsPanel(menuSloj);
					}

					public void onCancel(CancelEvent ce) {
						editDialog.dispose();
					}
				});
				editMenuItemPanel.addDeleteListener(new DeleteListener() {

					// For a new, never-saved item there is nothing to remove, so the dialog is
					// only closed.
					public void onDelete(DeleteEvent de) {
						editDialog.dispose();
						if (null != item) {
							processor.remove(menuSloj, item);
							layoutMenuItemsPanel(menuSloj);
						}
					}
				});
				editDialog.setSize(800, 600);
				editDialog.setVisible(true);
			}
		});
		btn.addMouseListener(new PopUpMouseListener() {

			// Only popup triggers open the menu; the shared actions are first bound to this button
			// so they act on its cell.
			protected void popUpMenuHandler(MouseEvent mouseEvent) {
				if (!mouseEvent.isPopupTrigger()) {
					return;
				}
				JPopupMenu popup = getPopupMenu();
				refreshPopupMenu(btn);
				if (null != popup) {
					popup.show(mouseEvent.getComponent(), mouseEvent.getX(), mouseEvent.getY());
				}
			}
		});
		// Minimum and preferred 50 by 50 before the sizes are equalized across the grid.
		btn.setMinimumSize(new Dimension(50, 50));
		btn.setPreferredSize(new Dimension(50, 50));
		return btn;
	}

	/**
	 * Changes the item object directly without a processor call, then recolours the button from
	 * the item's background and foreground.
	 */
	private void pasteColor(MenuItemButton btn) {
		MenuItem menuItem = btn.getMenuItem();
		menuItem.setBgColor(menuItemClipboard.getBgColor());
		menuItem.setFgColor(menuItemClipboard.getFgColor());
		btn.setBackground(menuItem.getBackground());
		btn.setForeground(menuItem.getForeground());
		btn.updateUI();
	}

	/**
	 * In move mode the item leaves the layer first so it is not kept at its old position; it then
	 * takes the new cell coordinates and is added or updated.
	 */
	private void pasteMenuItem(MenuItem transferedItem, final MenuSloj menuSloj, final int x, final int y, boolean copy) {
		if (!copy) {
			processor.remove(menuSloj, transferedItem);
		}
		transferedItem.setX(x);
		transferedItem.setY(y);
		processor.addOrUpdate(menuSloj, transferedItem);
		layoutMenuItemsPanel(menuSloj);
	}

	/**
	 * Created once and reused. On commit a layer is built from the dialog's name, width and height
	 * with fixed defaults for the other fields, its preferences stored, then added to the
	 * processor and combo, selected and laid out.
	 */
	public JButton getNewSlojButton() {
		if (null != newSlojButton) {
			return newSlojButton;
		}
		newSlojButton = new JButton(UtilitiesGraphics.loadImageIcon("images/nove/20/document_new.png"));
		newSlojButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				final EditGrupaArtikalaPanel editGrupaArtikalaPanel = new EditGrupaArtikalaPanel(processor);
				final JDialog editDialog = editGrupaArtikalaPanel.getDialog(null, BUNDLE.getString("title.novaGrupaArtikala"),
						true);
				editGrupaArtikalaPanel.addCommitCancelListener(new CommitCancelListener() {

					public void onCommit(CommitEvent ce) {
						editDialog.dispose();
						MenuSloj menuSloj = new MenuSloj(editGrupaArtikalaPanel.getNaziv(), editGrupaArtikalaPanel
								.getSirina().intValue(), editGrupaArtikalaPanel.getVisina().intValue(), 0, null, null,
								0f, false);
						createItemForPreferences(menuSloj, editGrupaArtikalaPanel);
						processor.addSloj(menuSloj);
						grupeArtikalaBox.addItem(menuSloj.getNaziv());
						grupeArtikalaBox.setSelectedItem(menuSloj.getNaziv());
						layoutMenuItemsPanel(menuSloj);
					}

					public void onCancel(CancelEvent ce) {
						editDialog.dispose();
					}
				});
				editDialog.setSize(200, 100);
				UtilitiesSwing.centerOnScreen(editDialog);
				editDialog.setVisible(true);
			}
		});
		return newSlojButton;
	}

	/**
	 * On commit the combo entry is renamed before copySloj, and the layer returned by copySloj is
	 * the one that receives the font, line length, layout and selection.
	 */
	private JButton getEditGrupaArtikalaButton(final MenuSloj menuSloj) {
		JButton btn = new JButton(UtilitiesGraphics.loadImageIcon("images/nove/20/edit.png"));
		btn.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				final EditGrupaArtikalaPanel editGrupaArtikalaPanel = new EditGrupaArtikalaPanel(processor, menuSloj);
				final JDialog editDialog = editGrupaArtikalaPanel.getDialog(null, menuSloj.getNaziv(), true);
				editGrupaArtikalaPanel.addCommitCancelListener(new CommitCancelListener() {

					public void onCommit(CommitEvent ce) {
						editDialog.dispose();
						MenuSloj newMenuSloj = new MenuSloj(editGrupaArtikalaPanel.getNaziv(), editGrupaArtikalaPanel
								.getSirina().intValue(), editGrupaArtikalaPanel.getVisina().intValue(), 0, null, null,
								0f, false);
						grupaArtikalaChanged(newMenuSloj, menuSloj);						
						newMenuSloj = processor.copySloj(newMenuSloj, menuSloj);
						processor.saveMenuItemsFont(newMenuSloj, editGrupaArtikalaPanel.getVelicinaItemFonta(), editGrupaArtikalaPanel.getFontItemBold());
						processor.saveDuljinaJednogRetkaMenuItema(newMenuSloj, editGrupaArtikalaPanel.getDuljinaJednogRetka());
						layoutMenuItemsPanel(newMenuSloj);
						grupeArtikalaBox.setSelectedItem(newMenuSloj.getNaziv());
					}

					public void onCancel(CancelEvent ce) {
						editDialog.dispose();
					}
				});
				UtilitiesSwing.centerOnScreen(editDialog);
				editDialog.setVisible(true);
			}
		});
		return btn;
	}
	
	/**
	 * A MenuArtikal used only as a holder for the layer's font size, line length and bold flag;
	 * bold is set only for the strings BOLD or NORMAL, other values leave the default.
	 */
	private void createItemForPreferences(MenuSloj sloj, EditGrupaArtikalaPanel edit){
		MenuItem prefMenuItem = new MenuArtikal();
		prefMenuItem.setVelicinaFonta(edit.getVelicinaItemFonta());
		prefMenuItem.setDuljinaJednogRetka(edit.getDuljinaJednogRetka());
		String fontBold = edit.getFontItemBold();
		if(fontBold.equals("BOLD")){
			prefMenuItem.setFontBold(true);
		}else if(fontBold.equals("NORMAL")){
			prefMenuItem.setFontBold(false);
		}
		prefMap.put(sloj, prefMenuItem);
	}

	/**
	 * Nothing here blocks confirming or cancelling the panel.
	 */
	@Override
	protected boolean canCommit() {
		return true;
	}

	protected boolean canCancel() {
		return true;
	}

	/**
	 * The default button is set later because the root pane is reachable only once the panel sits
	 * in a window.
	 */
	protected JPanel getButtonsPanel() {
		JPanel btnPanel = new JPanel(new FlowLayout(FlowLayout.TRAILING));
		final JButton okButton = getOkButton();
		btnPanel.add(okButton);
		btnPanel.add(getCancelButton());
		SwingUtilities.invokeLater(new Runnable() {

			public void run() {
				TouchScreenGrupeArtikalaPanel.this.getRootPane().setDefaultButton(okButton);
			}
		});
		return btnPanel;
	}

	/**
	 * Built once and shared by all cells; refreshPopupMenu rebinds the actions before each show.
	 */
	public JPopupMenu getPopupMenu() {
		if (null != popupMenu) {
			return popupMenu;
		}
		popupMenu = new JPopupMenu();
		popupMenu.add(copyItemAction);
		popupMenu.add(cutItemAction);
		popupMenu.add(new JPopupMenu.Separator());
		popupMenu.add(pasteItemAction);
		popupMenu.add(pasteColorAction);
		popupMenu.add(new JPopupMenu.Separator());
		popupMenu.add(deleteItemAction);
		return popupMenu;
	}

	/**
	 * Copy, cut and delete need an item in the cell; paste needs a clipboard entry; paste colours
	 * needs both.
	 */
	private void refreshPopupMenu(MenuItemButton btn) {
		final MenuItem menuItem = btn.getMenuItem();
		copyItemAction.setEnabled(null != menuItem);
		copyItemAction.setButton(btn);
		cutItemAction.setEnabled(null != menuItem);
		cutItemAction.setButton(btn);
		pasteItemAction.setButton(btn);
		pasteItemAction.setEnabled(null != menuItemClipboard);		
		pasteColorAction.setButton(btn);
		pasteColorAction.setEnabled(null != menuItemClipboard && null != btn.getMenuItem());
		deleteItemAction.setButton(btn);
		deleteItemAction.setEnabled(null != menuItem);

	}

	/**
	 * Base for the popup actions, holding the cell button they act on, set by refreshPopupMenu
	 * before each show and read in actionPerformed.
	 */
	private abstract class ClipboardAction extends AbstractAction {
		protected MenuItemButton button = null;

		protected ClipboardAction(String text) {
			super(text);
		}

		protected ClipboardAction(String text, Icon icon) {
			super(text, icon);
		}

		public void setButton(MenuItemButton button) {
			this.button = button;
		}

	}
}
