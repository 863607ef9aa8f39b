/*
 * Builds a Swing editor for touch-screen menus. On the left is a sorted list of layers (MenuSloj),
 * beside it the cell grid of the selected layer, and below them the single-row stalni and mali
 * layers. Every cell is a MenuItemButton bound to the MenuItem at its position, or to none.
 * Clicks, drag-and-drop and a shared popup menu change the model through TouchScreenMenuProcessor,
 * and after each change the affected region is rebuilt from the processor. Cut, copy and paste
 * share three clipboard fields. A global key dispatcher records whether Control is held, so a drop
 * can tell a copy from a move.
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

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.border.LineBorder;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TouchScreenMenuPanel extends CommitCancelPanel {
    /**
     * Source of the popup labels, the dialog titles and the step label and description returned to
     * the enclosing panel.
     */
    private static final ResourceBundle BUNDLE = UtilitiesText.getResourceBundleForName("Panels");
    static Log logger = LogFactory.getLog(TouchScreenMenuPanel.class);

    private JPanel menuItemsGridPanel;
    private JButton newSlojButton;
    private TouchScreenMenuProcessor processor;
    private JPanel menuPanel;
    private JPanel slojeviPanel;
    private JPanel stalniMenuPanel;
    private JPanel maliMenuPanel;
    /**
     * Template item for each layer, created when a new layer is committed. A click on a cell of a
     * layer that has no items yet takes its font size and line length from here.
     */
    private Map<MenuSloj, MenuItem> prefMap = new HashMap<MenuSloj, MenuItem>();
    /**
     * Built on first use by getPopupMenu and then shared by every cell. The actions in it are
     * pointed at the clicked cell just before it is shown.
     */
    private JPopupMenu popupMenu;
	/**
	 * Copy only records the clicked cell's item. copyClipboard stays true, so a paste adds a fresh
	 * copy and the clipboard keeps the item for further pastes.
	 */
	protected ClipboardAction copyItemAction = new ClipboardAction(BUNDLE.getString("label.kopiraj"),
			new ImageIcon(ImageCache.getInstance().getImage("images/nove/20/kopirajPostavke.png"))) {
		@Override
		public void actionPerformed(ActionEvent e) {
			menuItemClipboard = button.getMenuItem();
			copyClipboard = true;
		}
	};
	/**
	 * Cut records the item and the layer it came from but leaves the item in place. The removal
	 * happens when paste runs.
	 */
	protected ClipboardAction cutItemAction = new ClipboardAction(BUNDLE.getString("label.izrezi"),
			new ImageIcon(ImageCache.getInstance().getImage("images/nove/20/cut.png"))) {
		@Override
		public void actionPerformed(ActionEvent e) {
			menuItemClipboard = button.getMenuItem();
			cutSloj = button.getSloj();
			copyClipboard = false;
		}
	};
	/**
	 * Paste does nothing while the clipboard is empty. After a cut, the item is first removed from
	 * the layer recorded by cut, and the clipboard is then cleared, so a cut item can be pasted
	 * only once. Either way a new object from MenuItem.create is placed at the clicked cell's
	 * layer and coordinates.
	 */
	protected ClipboardAction pasteItemAction = new ClipboardAction(BUNDLE.getString("label.zalijepi"),
			new ImageIcon(ImageCache.getInstance().getImage("images/nove/20/edit-paste.png"))) {
		@Override
		public void actionPerformed(ActionEvent e) {
			if (null == menuItemClipboard) {
				return;
			}
			if (!copyClipboard) {
				processor.remove(cutSloj, menuItemClipboard);
			}
			pasteMenuItem(MenuItem.create(menuItemClipboard), button.getSloj(), button.getPositionX(), button
					.getPositionY(), copyClipboard);
			if (!copyClipboard) {
				menuItemClipboard = null;
			}
		}

	};
	/**
	 * Copies only the clipboard item's colours onto the clicked cell's existing item. It needs
	 * both a clipboard item and an occupied cell; refreshPopupMenu disables it otherwise.
	 */
	protected ClipboardAction pasteColorAction = new ClipboardAction(BUNDLE.getString("label.zalijepiBoje"),
			new ImageIcon(ImageCache.getInstance().getImage("images/nove/20/color.png"))) {
		@Override
		public void actionPerformed(ActionEvent e) {
			if (null == menuItemClipboard) {
				return;
			}
			if (null == button) {
				return;
			}
			if (null == button.getMenuItem()) {
				return;
			}
			pasteColor(button);
		}

	};
	/**
	 * Removes the clicked cell's item from its layer and redraws the region that shows that layer.
	 * If the deleted item is the one waiting to be pasted after a cut, the clipboard is reset so a
	 * later paste cannot bring it back.
	 */
	protected ClipboardAction deleteItemAction = new ClipboardAction(BUNDLE.getString("label.obrisi"),
			new ImageIcon(ImageCache.getInstance().getImage("images/nove/20/brisanje.png"))) {
		@Override
		public void actionPerformed(ActionEvent e) {
			final MenuItem item = button.getMenuItem();
			if (null == item) {
				return;
			}
			final MenuSloj sloj = button.getSloj();
			processor.remove(sloj, item);
			if (!copyClipboard) {
				if (item.equals(menuItemClipboard)) {
					copyClipboard = true;
					menuItemClipboard = null;
				}
			}
			if (sloj.isStalni()) {
				layoutStalniMenuPanel();
			} else if(sloj.isMali()){
				layoutMaliMenuPanel();
			}
			else {
				layoutSlojeviPanel(sloj);
			}
		}

	};
	/**
	 * Item last copied or cut. Null means paste and paste-colour have nothing to do.
	 */
	private MenuItem menuItemClipboard = null;
	/**
	 * Layer the cut item is removed from when it is pasted. It is read only while copyClipboard is
	 * false.
	 */
	private MenuSloj cutSloj;
	/**
	 * True after copy or when nothing is pending, false after a cut until the paste or delete that
	 * consumes it.
	 */
	private boolean copyClipboard = true;
	/**
	 * Whether Control is held, shared by all cells and written by the single key dispatcher.
	 */
	private final boolean[] controlDown = new boolean[]{false};
	/**
	 * Created and registered with the current KeyboardFocusManager by the first createItemButton
	 * call only. Its dispatch returns false, so key events still reach their components.
	 */
	private KeyEventDispatcher controlKeyDispatcher;

    /**
     * Builds the whole UI at once. That needs the processor to return a stalni and a mali layer,
     * since their rows are laid out here and dereference them.
     */
    public TouchScreenMenuPanel(TouchScreenMenuProcessor processor) {
        this.processor = processor;
        layoutComponents();
    }

    /**
     * Row 0 holds the new-layer button, with glue taking the spare width so the button stays at
     * the left. Row 1 spans both columns and gives the menu panel all extra space.
     */
    private void layoutComponents() {
        setLayout(new GridBagLayout());

        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.weightx = 0;
        constraints.weighty = 0;
        constraints.fill = GridBagConstraints.NONE;
        add(getNewSlojButton(), constraints);

        constraints.gridx++;

        constraints.weightx = 1;
        constraints.fill = GridBagConstraints.HORIZONTAL;

        add(Box.createGlue(), constraints);

        constraints.gridx = 0;
        constraints.gridy++;
        constraints.gridwidth = 2;
        constraints.weighty = 1;
        constraints.fill = GridBagConstraints.BOTH;

        add(getMenuPanel(), constraints);
    }

    /**
     * The lazy getters assign their field before calling the matching layout method. The layout
     * method calls the getter again, so it receives the existing panel rather than recursing.
     */
    private JPanel getMenuPanel() {
        if (null != menuPanel) {
            return menuPanel;
        }
        menuPanel = new JPanel();
        layoutMenuPanel();
        return menuPanel;
    }

    /**
     * Column 0 holds the layer list, which stretches only vertically. Column 1 holds the selected
     * layer's grid and takes the extra width. Two full-width rows below hold the stalni and mali
     * layers, and they get no extra height.
     */
    private void layoutMenuPanel() {
        JPanel panel = getMenuPanel();
        panel.setLayout(new GridBagLayout());
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.weightx = 0;
        constraints.weighty = 1;
        constraints.fill = GridBagConstraints.VERTICAL;
        panel.add(getSlojeviPanel(), constraints);

        constraints.gridx++;
        constraints.weightx = 1;
        constraints.fill = GridBagConstraints.BOTH;
        panel.add(getMenuItemsPanel(), constraints);
        
		constraints.gridx = 0;
		constraints.gridy++;
		constraints.gridwidth = 2;
		constraints.weighty = 0;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		panel.add(getStalniMenuPanel(), constraints);

		constraints.gridx = 0;
		constraints.gridy++;
		constraints.gridwidth = 2;
		constraints.weighty = 0;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		panel.add(getMaliMenuPanel(), constraints);
    }

    private JPanel getStalniMenuPanel() {
        if (null != stalniMenuPanel) {
            return stalniMenuPanel;
        }
        stalniMenuPanel = new JPanel();
        layoutStalniMenuPanel();
        return stalniMenuPanel;
    }

    /**
     * Rebuilds the stalni row from the processor. First comes a header with edit and clear
     * buttons, spanning all columns and anchored right; this layer has no delete button. Then one
     * cell per column follows in grid row 1, all read from item row y=0. For sirina 8, cells 0..7
     * are created. Each cell uses the layer's font size and turns bold when its item asks for it.
     */
    private void layoutStalniMenuPanel() {
        JPanel panel = getStalniMenuPanel();
        panel.removeAll();
        final MenuSloj stalniMenuSloj = processor.getStalniMenuSloj();

        panel.setLayout(new GridBagLayout());
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.gridwidth = stalniMenuSloj.getSirina();
        constraints.fill = GridBagConstraints.NONE;
        constraints.anchor = GridBagConstraints.EAST;
        JPanel buttonsPanel = new JPanel(new FlowLayout(FlowLayout.TRAILING));
        panel.add(buttonsPanel, constraints);

        buttonsPanel.add(getEditSlojButton(stalniMenuSloj), constraints);
        buttonsPanel.add(getClearSlojButton(stalniMenuSloj), constraints);

        int itemRow = 1;
        constraints.gridx = 0;
        constraints.gridy = itemRow;
        constraints.gridwidth = 1;
        constraints.weightx = 1;
        constraints.weighty = 1;
        constraints.anchor = GridBagConstraints.CENTER;
        constraints.fill = GridBagConstraints.BOTH;
		for (int i = 0; i < stalniMenuSloj.getSirina(); i++) {
			constraints.gridx = i;
			MenuItemButton itemButton = createItemButton(stalniMenuSloj, i, 0);
			itemButton.setFont(itemButton.getFont().deriveFont(stalniMenuSloj.getVelicinaFonta()));
			if (null != itemButton.getMenuItem()) {
				if (itemButton.getMenuItem().isFontBold()) {
					itemButton.setFont(UtilitiesFont.setBold(itemButton.getFont()));
				}
			}
			panel.add(itemButton, constraints);
		}
        // updateUI installs a fresh look-and-feel delegate, which revalidates and repaints, so the
        // rebuilt children are laid out and shown.
        panel.updateUI();
    }
    private JPanel getMaliMenuPanel() {
        if (null != maliMenuPanel) {
            return maliMenuPanel;
        }
        maliMenuPanel = new JPanel();
        layoutMaliMenuPanel();
        return maliMenuPanel;
    }
    /**
     * Same layout as the stalni row, for the mali layer. Here the font size is read once before
     * the loop, and bold is applied before the font is set on the cell.
     */
    private void layoutMaliMenuPanel() {
		JPanel panel = getMaliMenuPanel();
		panel.removeAll();
		final MenuSloj maliMenuSloj = processor.getMaliMenuSloj();

		panel.setLayout(new GridBagLayout());
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.gridwidth = maliMenuSloj.getSirina();
		constraints.fill = GridBagConstraints.NONE;
		constraints.anchor = GridBagConstraints.EAST;
		JPanel buttonsPanel = new JPanel(new FlowLayout(FlowLayout.TRAILING));
		panel.add(buttonsPanel, constraints);

		buttonsPanel.add(getEditSlojButton(maliMenuSloj), constraints);
		buttonsPanel.add(getClearSlojButton(maliMenuSloj), constraints);

		int itemRow = 1;
		constraints.gridx = 0;
		constraints.gridy = itemRow;
		constraints.gridwidth = 1;
		constraints.weightx = 1;
		constraints.weighty = 1;
		constraints.anchor = GridBagConstraints.CENTER;
		constraints.fill = GridBagConstraints.BOTH;
		float velicinaFont = maliMenuSloj.getVelicinaFonta();
		for (int i = 0; i < maliMenuSloj.getSirina(); i++) {
			constraints.gridx = i;
			MenuItemButton itemButton = createItemButton(maliMenuSloj, i, 0);
			Font font = itemButton.getFont().deriveFont(velicinaFont);
			if (null != itemButton.getMenuItem()) {
				if (itemButton.getMenuItem().isFontBold()) {
					font = UtilitiesFont.setBold(font);
				}
			}
			itemButton.setFont(font);
			panel.add(itemButton, constraints);
		}
		panel.updateUI();    }

    private JPanel getSlojeviPanel() {
        if (null != slojeviPanel) {
            return slojeviPanel;
        }
        slojeviPanel = new JPanel();
        layoutSlojeviPanel(null);
        return slojeviPanel;
    }

    /**
     * Rebuilds the layer list sorted by redosljed, with ties ordered by name ignoring case. For
     * example, (2,"b"), (1,"C"), (1,"a") become "a", "C", "b". The buttons share a ButtonGroup, so
     * at most one is selected. If sloj matches a listed layer, doClick selects it and fires its
     * listener, which rebuilds the grid for it. With null, nothing is selected and the grid panel
     * is left as it was.
     */
    private void layoutSlojeviPanel(MenuSloj sloj) {
        JPanel panel = getSlojeviPanel();
        panel.removeAll();

        java.util.List<MenuSloj> slojevi = new ArrayList<MenuSloj>(processor.getMenuSlojevi());
        Collections.sort(slojevi, new Comparator<MenuSloj>() {

            public int compare(MenuSloj sloj1, MenuSloj sloj2) {
                int s1 = sloj1.getRedosljed();
                int s2 = sloj2.getRedosljed();

                // s1 - s2 gives the sign of the redosljed order. Only equal values fall back to
                // the name.
                return (s1 == s2) ? sloj1.getNaziv().compareToIgnoreCase(sloj2.getNaziv()) : s1 - s2;
            }
        });

        panel.setLayout(new GridBagLayout());
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.weightx = 1;
        constraints.weighty = 1;
        constraints.fill = GridBagConstraints.BOTH;

        ButtonGroup group = new ButtonGroup();

        for (final MenuSloj menuSloj : slojevi) {
            MenuSlojButton slojButton = createSlojButton(menuSloj);
            group.add(slojButton);

            panel.add(slojButton, constraints);

            constraints.gridy++;
            if (null != sloj && sloj.equals(menuSloj)) {
                slojButton.doClick();
            }
        }

        panel.updateUI();
    }

    /**
     * The font derives from this panel's font, with the layer's size and, when the layer asks for
     * it, bold. A click shows that layer's grid.
     */
    private MenuSlojButton createSlojButton(final MenuSloj menuSloj) {
        MenuSlojButton slojButton = new MenuSlojButton(menuSloj);
        Font font = getFont().deriveFont(menuSloj.getVelicinaFonta());
        if (menuSloj.isFontBold()) {
            font = UtilitiesFont.setBold(font);
        }
        slojButton.setFont(font);
        slojButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                layoutMenuItemsPanel(menuSloj);
            }
        });

        return slojButton;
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
     * Rebuilds the grid for one regular layer, or only empties it when sloj is null. Row 0 is a
     * header with edit, clear and delete. Cell (x, y) goes to grid column x and row y+1, so sirina
     * 4 and visina 3 give 12 cells in rows 1 to 3. The cells are then made the same size.
     */
    private void layoutMenuItemsPanel(final MenuSloj sloj) {
        logger.debug("layout sloja");
        final JPanel panel = getMenuItemsPanel();
        panel.removeAll();

        if (null == sloj) {
            panel.updateUI();
            return;
        }

        panel.setLayout(new GridBagLayout());
        final GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.gridwidth = sloj.getSirina();
        constraints.fill = GridBagConstraints.NONE;
        constraints.anchor = GridBagConstraints.EAST;
        JPanel buttonsPanel = new JPanel(new FlowLayout(FlowLayout.TRAILING));
        panel.add(buttonsPanel, constraints);

        buttonsPanel.add(getEditSlojButton(sloj), constraints);
        buttonsPanel.add(getClearSlojButton(sloj), constraints);
        buttonsPanel.add(getDeleteSlojButton(sloj), constraints);

        int firstItemRow = 1;
        constraints.gridwidth = 1;
        constraints.gridy = firstItemRow;
        constraints.weightx = 1;
        constraints.weighty = 1;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.anchor = GridBagConstraints.CENTER;

        List<AbstractButton> buttonlist = new ArrayList<AbstractButton>();

        for (int posX = 0; posX < sloj.getSirina(); posX++) {
            for (int posY = 0; posY < sloj.getVisina(); posY++) {
                constraints.gridx = posX;
                constraints.gridy = posY + firstItemRow;

                AbstractButton itemButton = createItemButton(sloj, posX, posY);
                buttonlist.add(itemButton);

                panel.add(itemButton, constraints);
            }
        }

        UtilitiesSwing.equalizeButtonSizes(buttonlist.toArray(new AbstractButton[buttonlist.size()]));

        panel.updateUI();
    }

    /**
     * Opens an EditSlojPanel dialog on the layer. On commit a new MenuSloj is built from the
     * edited values, and processor.copySloj(new, old) returns the layer the item font and
     * line-length settings are saved to. The region holding that layer is then redrawn, and a
     * regular layer is also reselected in the list.
     */
    private JButton getEditSlojButton(final MenuSloj menuSloj) {
        JButton button = new JButton(UtilitiesGraphics.loadImageIcon("images/nove/20/edit.png"));
        button.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                final EditSlojPanel editSlojPanel = new EditSlojPanel(processor, menuSloj);
                String naziv = menuSloj.getNaziv();
                final JDialog d = editSlojPanel.getDialog(null, naziv, true);
                editSlojPanel.addCommitCancelListener(new CommitCancelListener() {

                    public void onCommit(CommitEvent commitEvent) {
						d.dispose();
						MenuSloj sloj = new MenuSloj(editSlojPanel.getNaziv(), editSlojPanel.getSirina(),
								editSlojPanel.getVisina(), editSlojPanel.getRedosljed(), editSlojPanel
										.getSlojForeground(), editSlojPanel.getSlojBackground(), editSlojPanel
										.getVelicinaFonta(), editSlojPanel.getFontSlojBold());
						final MenuSloj copySloj = processor.copySloj(sloj,menuSloj);
						processor.saveMenuItemsFont(copySloj, editSlojPanel.getVelicinaItemFonta(), editSlojPanel.getFontItemBold());
						processor.saveDuljinaJednogRetkaMenuItema(copySloj, editSlojPanel.getDuljinaJednogRetka());
						if (copySloj.isStalni()) {
							TouchScreenMenuPanel.this.layoutStalniMenuPanel();
						}
						else if(copySloj.isMali()){
							TouchScreenMenuPanel.this.layoutMaliMenuPanel();
						}
						else{
							layoutSlojeviPanel(copySloj);
						}
					}

                    public void onCancel(CancelEvent cancelEvent) {
                        d.dispose();
                    }
                });
                UtilitiesSwing.centerOnScreen(d);
                d.setVisible(true);
            }
        });
        return button;
    }

    /**
     * Empties every cell of the layer and redraws it. Here the region is chosen by equality with
     * the processor's stalni and mali layers rather than by the isStalni and isMali flags used
     * elsewhere.
     */
    private JButton getClearSlojButton(final MenuSloj menuSloj) {
        JButton button = new JButton(UtilitiesGraphics.loadImageIcon("images/nove/20/clear.png"));
        button.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                processor.clearSloj(menuSloj);
                if(menuSloj.equals(processor.getStalniMenuSloj())){
                    layoutStalniMenuPanel();
                }
                else if(menuSloj.equals(processor.getMaliMenuSloj())){
                    layoutMaliMenuPanel();
                }
                else{
                    layoutMenuItemsPanel(menuSloj);
                }
            }
        });
        return button;
    }

    /**
     * Only regular layers get this button. After removal the list is rebuilt with nothing selected
     * and the grid is emptied, since the deleted layer can no longer be shown.
     */
    private JButton getDeleteSlojButton(final MenuSloj menuSloj) {
        JButton button = new JButton(UtilitiesGraphics.loadImageIcon("images/nove/20/brisanje.png"));
        button.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                processor.removeSloj(menuSloj);
                layoutSlojeviPanel(null);
                layoutMenuItemsPanel(null);
            }
        });
        return button;
    }

    /**
     * Each cell captures its item, layer and coordinates when it is created. Every edit rebuilds
     * the affected panel with new cells, so the captured item matches the model as it was at that
     * rebuild. Null means an empty cell.
     */
    private MenuItemButton createItemButton(final MenuSloj menuSloj, final int x, final int y) {
        final MenuItem item = processor.getMenuItemByPosition(menuSloj, x, y);
        MenuItemButton button = new MenuItemButton(menuSloj, item, x, y);

        if (null != item) {
            // The exact class is compared, so only a plain MenuFunkcija with code GRUPA_ARTIKALA
            // gets the thick black border.
            if (item.getClass().equals(MenuFunkcija.class)) {
                MenuFunkcija menuFunkcija = (MenuFunkcija) item;
                if (menuFunkcija.getSifra().equals("GRUPA_ARTIKALA")) {
                    button.setBorder(new LineBorder(Color.BLACK, 3));
                }
            }
        }

        if (null == controlKeyDispatcher) {
            controlKeyDispatcher = new KeyEventDispatcher() {

                public boolean dispatchKeyEvent(KeyEvent e) {
                    controlDown[0] = e.isControlDown();
                    return false;
                }
            };
            KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(controlKeyDispatcher);
        }

        // If Control is held at the drop, a new object from MenuItem.create is placed and the
        // source keeps its item. Otherwise the dropped object itself is moved, and pasteMenuItem
        // removes it from its old cell.
        button.addDropListener(new ObjectDropListener() {

            public void onDrop(DropEvent event) {
                final MenuItem menuItemDropped = (MenuItem) event.getDroppedObject();
                pasteMenuItem(controlDown[0] ? MenuItem.create(menuItemDropped) : menuItemDropped, menuSloj, x, y, controlDown[0]);
            }
        });

        // A click edits the cell's item. On an empty cell it prepares a new one: an article item
        // for the processor's first article, or a function item when there is no article, placed
        // at this cell. Font size and line length come from the layer's first added item, or else
        // from the template in prefMap. If neither exists, the new item keeps its defaults.
        button.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                MenuItem itemToEdit = item;
                if (null == item) {
                    Artikal artikal = processor.getFirstArtikal();
                    if (null != artikal) {
                        itemToEdit = new MenuArtikal(artikal);
                    }
                    else {
                        itemToEdit = new MenuFunkcija(processor.getIzborArtikalaFunkcija());
                    }
                    itemToEdit.setX(x);
                    itemToEdit.setY(y);
                    MenuItem menuItem = processor.getFirstAddedMenuItemBySloj(menuSloj);
                    if (menuItem != null) {
                        itemToEdit.setVelicinaFonta(menuItem.getVelicinaFonta());
                        itemToEdit.setDuljinaJednogRetka(menuItem.getDuljinaJednogRetka());
                    }
                    else {
                        MenuItem preferencesItem = prefMap.get(menuSloj);
                        if (null != preferencesItem) {
                            itemToEdit.setVelicinaFonta(preferencesItem.getVelicinaFonta());
                            itemToEdit.setDuljinaJednogRetka(preferencesItem.getDuljinaJednogRetka());
                        }
                    }
                }
                final EditMenuItemPanel editMenuItemPanel = new EditMenuItemPanel(processor, menuSloj, itemToEdit,
                        processor.getArtikli(), processor.getSlojeveGrupeArtikala());
                final JDialog dialog = editMenuItemPanel.getDialog(null, BUNDLE.getString("title.akcija"), true);
                editMenuItemPanel.addCommitCancelListener(new CommitCancelListener() {

                    public void onCommit(CommitEvent commitEvent) {
                        dialog.dispose();
                        MenuItem menuItem = (MenuItem) commitEvent.getCommitedObject();
                        // The committed object comes from the dialog and is stored under this
                        // layer. The region is then redrawn, and a regular layer is reselected.
                        processor.addOrUpdate(menuSloj, menuItem);

                        if (menuSloj.isStalni()) {
                            layoutStalniMenuPanel();
                        } 
						else if(menuSloj.isMali()){
							layoutMaliMenuPanel();
						}
						else {
                            layoutSlojeviPanel(menuSloj);
                        }
                    }

                    public void onCancel(CancelEvent cancelEvent) {
                        dialog.dispose();
                    }
                });
                // Delete removes something only when the cell had an item. For a new, unsaved item
                // it only closes the dialog.
                editMenuItemPanel.addDeleteListener(new DeleteListener() {

                    public void onDelete(DeleteEvent deleteEvent) {
                        dialog.dispose();
                        if (null != item) {
                            processor.remove(menuSloj, item);
                            if (menuSloj.isStalni()) {
                                layoutStalniMenuPanel();
                            } 
							else if(menuSloj.isMali()){
								layoutMaliMenuPanel();
							}
							else {
                                layoutSlojeviPanel(menuSloj);
                            }
                        }

                    }
                });
                // Fixed 800 x 600 size for the item editor dialog, set before it is shown.
                dialog.setSize(800, 600);
                dialog.setVisible(true);
            }
        });

        button.addMouseListener(new PopUpMouseListener() {

            @Override
            protected void popUpMenuHandler(MouseEvent e) {
                // The shared actions are retargeted to this cell and enabled for its state before
                // the popup appears, because they act on whatever button they last received.
                if (e.isPopupTrigger()) {
					JPopupMenu popup = getPopupMenu();
					refreshPopupMenu(button);
					if (null != popup) {
						popup.show(e.getComponent(), e.getX(), e.getY());
					}
				}
            }
        });

        // A floor of 50 x 50 for every cell. In the regular grid, equalizeButtonSizes then makes
        // all cells alike.
        button.setMinimumSize(new Dimension(50, 50));
        button.setPreferredSize(new Dimension(50, 50));

        return button;
    }
    
    /**
     * Changes the colours on the item object and on the button directly. No processor call is made
     * here.
     */
    private void pasteColor(MenuItemButton button) {
		MenuItem menuItem = button.getMenuItem();
		menuItem.setBgColor(menuItemClipboard.getBgColor());
		menuItem.setFgColor(menuItemClipboard.getFgColor());
		button.setBackground(menuItem.getBackground());
		button.setForeground(menuItem.getForeground());
		button.updateUI();
	}

	/**
	 * If several layers held this exact object at its coordinates, the last one checked wins. With
	 * copy true, no removal happens and only the target layer is redrawn.
	 */
	private void pasteMenuItem(MenuItem menuItem, MenuSloj menuSloj, int x, int y, boolean copy) {
		// On a move the item is removed while it still has its old coordinates, from the layer
		// that holds it there, which for a drag may be another one. It is then given the new cell
		// and added.
		MenuSloj izvor = menuSloj;
		if (!copy) {
			List<MenuSloj> slojevi = new ArrayList<MenuSloj>(processor.getMenuSlojevi());
			slojevi.add(processor.getStalniMenuSloj());
			slojevi.add(processor.getMaliMenuSloj());
			// Identity, not equality, is compared, so only the layer holding this very object at
			// its current cell is taken as the source.
			for (MenuSloj sloj : slojevi) {
				if (menuItem == processor.getMenuItemByPosition(sloj, menuItem.getX(), menuItem.getY())) {
					izvor = sloj;
				}
			}
			processor.remove(izvor, menuItem);
		}
		// The coordinates change only after the removal, so the removal still finds the item at
		// its old cell.
		menuItem.setX(x);
		menuItem.setY(y);
		processor.addOrUpdate(menuSloj, menuItem);

		if (menuSloj.isStalni()) {
			layoutStalniMenuPanel();
		} else if (menuSloj.isMali()) {
			layoutMaliMenuPanel();
		} else {
			layoutSlojeviPanel(menuSloj);
		}
		// A move from another layer redraws that layer too, or its old cell still shows the item.
		if (izvor.isStalni() && !menuSloj.isStalni()) {
			layoutStalniMenuPanel();
		} else if (izvor.isMali() && !menuSloj.isMali()) {
			layoutMaliMenuPanel();
		} else if (izvor != menuSloj) {
			layoutSlojeviPanel(izvor);
		}
	}

	/**
	 * Created once. On commit of the new-layer dialog, the item template is stored for the new
	 * layer, the layer is added, and it is selected so its empty grid appears.
	 */
	public JButton getNewSlojButton() {
        if (null != newSlojButton) {
            return newSlojButton;
        }

        newSlojButton = new JButton(UtilitiesGraphics.loadImageIcon("images/nove/20/document_new.png"));
        newSlojButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                final EditSlojPanel editSlojPanel = new EditSlojPanel(processor);
                final JDialog d = editSlojPanel.getDialog(null, BUNDLE.getString("title.noviSloj"), true);
                editSlojPanel.addCommitCancelListener(new CommitCancelListener() {

                    public void onCommit(CommitEvent commitEvent) {
                        d.dispose();
                        MenuSloj sloj = new MenuSloj(editSlojPanel.getNaziv(), editSlojPanel.getSirina(), editSlojPanel
                                .getVisina(), editSlojPanel.getRedosljed(), editSlojPanel.getSlojForeground(),
                                editSlojPanel.getSlojBackground(), editSlojPanel.getVelicinaFonta(), editSlojPanel
                                .getFontSlojBold());
                        createItemForPreferences(sloj, editSlojPanel);
                        processor.addSloj(sloj);
                        layoutSlojeviPanel(sloj);
                    }

                    public void onCancel(CancelEvent cancelEvent) {
                        d.dispose();
                    }
                });
                UtilitiesSwing.centerOnScreen(d);
                d.setVisible(true);
            }
        });

        return newSlojButton;
    }
    /**
     * Only the "BOLD" and "NORMAL" values set the bold flag. Any other value leaves the template's
     * default. The template is read only when a cell is clicked on a layer that has no items yet.
     */
    private void createItemForPreferences(MenuSloj sloj, EditSlojPanel editSlojPanel) {
        MenuItem menuItem = new MenuArtikal();
        menuItem.setVelicinaFonta(editSlojPanel.getVelicinaItemFonta());
        menuItem.setDuljinaJednogRetka(editSlojPanel.getDuljinaJednogRetka());
        if (editSlojPanel.getFontItemBold().equals("BOLD")) {
            menuItem.setFontBold(true);
        }
        else if (editSlojPanel.getFontItemBold().equals("NORMAL")) {
            menuItem.setFontBold(false);
        }

        prefMap.put(sloj, menuItem);
    }

    @Override
    protected boolean canCommit() {
        return true;
    }

    /**
     * Cancel is likewise always allowed.
     */
    protected boolean canCancel() {
        return true;
    }
    
    /**
     * getRootPane returns null until the panel sits inside a window. Setting the default OK button
     * later on the event thread lets the panel be added first.
     */
    protected JPanel getButtonsPanel() {
        JPanel buttonsPanel = new JPanel(new FlowLayout(FlowLayout.TRAILING));
        final JButton okButton = getOkButton();
        buttonsPanel.add(okButton);
        buttonsPanel.add(getCancelButton());
        SwingUtilities.invokeLater(new Runnable() {
            @Override
			public void run() {
            	getRootPane().setDefaultButton(okButton);
            }
        });
        return buttonsPanel;
    }
    
	/**
	 * The same action objects are added every time, so enabling or retargeting them in
	 * refreshPopupMenu changes what the one shared menu does.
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
	 * Copy, cut and delete need an item in the cell, and paste needs a clipboard item; an occupied
	 * cell may be pasted over. Paste-colour needs both.
	 */
	private void refreshPopupMenu(MenuItemButton button) {
		MenuItem menuItem = button.getMenuItem();

		copyItemAction.setEnabled(null != menuItem);
		copyItemAction.setButton(button);

		cutItemAction.setEnabled(null != menuItem);
		cutItemAction.setButton(button);

		pasteItemAction.setButton(button);
		pasteItemAction.setEnabled(null != menuItemClipboard);

		pasteColorAction.setButton(button);
		pasteColorAction.setEnabled(null != menuItemClipboard && null != button.getMenuItem());

		deleteItemAction.setButton(button);
		deleteItemAction.setEnabled(null != menuItem);
	}

	/**
	 * Popup action tied to the cell it was last pointed at. button is null until refreshPopupMenu
	 * first runs, which is why paste-colour checks it.
	 */
	private abstract class ClipboardAction extends AbstractAction {

		protected MenuItemButton button = null;

		protected ClipboardAction(String label, Icon icon) {
			super(label, icon);
		}

		protected ClipboardAction(String label) {
			super(label);
		}

		public void setButton(MenuItemButton button) {
			this.button = button;
		}
	}

}
