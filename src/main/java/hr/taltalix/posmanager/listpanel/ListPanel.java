/*
 * Shows a filterable, single-selection table of the objects a ListPanelModel supplies, with a
 * filter text field above it and optional touch-screen sizing. Each key press in the field
 * restarts a 500 ms timer, and when it fires the field text goes to the model's apply, which
 * changes which rows the table shows. getCommittedObject maps the selected view row back to a
 * model object. A key dispatcher is registered with the focus manager only while the panel is
 * displayable, and it routes arrow, Enter and Escape keys to the table, the panel or the cancel
 * button. showDialog wraps the panel in a modal dialog and returns LP_SELECTED or CANCELLED
 * depending on how the user leaves it.
 */
package hr.taltalix.posmanager.listpanel;

import hr.taltalix.common.ui.CancelEvent;
import hr.taltalix.common.ui.CommitCancelListener;
import hr.taltalix.common.ui.CommitCancelPanel;
import hr.taltalix.common.ui.CommitEvent;
import hr.taltalix.common.ui.DocumentAdapter;
import hr.taltalix.common.utilities.TextFormatter;
import hr.taltalix.common.utilities.UtilitiesConfiguration;
import hr.taltalix.common.utilities.UtilitiesSwing;
import hr.taltalix.pos.ui.listpanel.FilterTableModel;
import hr.taltalix.pos.ui.listpanel.ListPanelModel;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.math.BigDecimal;
import java.util.prefs.Preferences;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.border.EmptyBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.text.JTextComponent;

public class ListPanel extends CommitCancelPanel {

    /**
     * Action command of the ActionEvent sent to selection-changed listeners; that event's source
     * is the selected object.
     */
    public static final String ACTION_SELECTION_CHANGED = "LIST_SELECTION_CHANGED";
    public static final int LP_SELECTED = 1;
    public static final int CANCELLED = -1;

    /**
     * Supplies the table model and resolves view rows to objects; setNewModel replaces it.
     */
    private ListPanelModel listPanelModel;

    private JTable table;
    /**
     * Debounce timer for the filter: every key press in the field restarts it, and applyFilter
     * stops it, so it fires once per pause in typing.
     */
    private Timer filterKeyTimer;
    private JTextComponent textArea;

    private boolean touchScreen;

    private KeyboardFocusManager focusManager;
    private KeyEventDispatcher keyDispatcher;
    /**
     * Result of the last showDialog, set by the commit/cancel listener; it starts at 0, which is
     * neither LP_SELECTED nor CANCELLED.
     */
    private int returnCode = 0;

    /**
     * Default mouse listener for the table; we override it in the show dialog
     * method in some places where we want different behavior
     */
    private MouseAdapter defaultMouseListener = new MouseAdapter() {
        // mouseClicked comes after press and release, so by now the click has already selected its
        // row; the commit fires only when some row is selected.
        public void mouseClicked(MouseEvent e) {
            if (!collectAndCommitChanges())
                return;
            fireCommit();
        }
    };

    /**
     * The dispatcher is registered only while the panel is in a displayable hierarchy, so a
     * removed or disposed panel stops intercepting application-wide key events.
     */
    @Override
    public void addNotify() {
        super.addNotify();
        focusManager.addKeyEventDispatcher(keyDispatcher);
    }

    @Override
    public void removeNotify() {
        super.removeNotify();
        focusManager.removeKeyEventDispatcher(keyDispatcher);
    }

    /**
     * Returns null when no row is selected. Otherwise the model translates the view row, so the
     * right object is returned while a filter hides rows.
     */
    public Object getCommittedObject() {

        int selectedRow = table.getSelectedRow();
        if (0 > selectedRow)
            return null;
        return listPanelModel.getValueAtRow(selectedRow);

    }

    /**
     * Field initializers run before the constructor body, so these preferences are ready when
     * layoutComponents builds the filter field; the node is chosen by the runtime class.
     */
    private Preferences preferences = UtilitiesConfiguration.getClassPreferences(this.getClass());

    public ListPanel(ListPanelModel listPanelModel) {
        this(listPanelModel, false);
    }

    /**
     * A null model is rejected with IllegalArgumentException. The timer is created before
     * initialize and layoutComponents because the key dispatcher and the field's key listener both
     * use it.
     */
    public ListPanel(ListPanelModel listPanelModel, boolean touchScreen) {
        if (listPanelModel == null) {
            throw new IllegalArgumentException("filter == null");
        }
        this.listPanelModel = listPanelModel;
        this.touchScreen = touchScreen;
        filterKeyTimer = new javax.swing.Timer(500, new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                applyFilter();
            }
        });
        initialize();
        layoutComponents();
    }

    /**
     * Runs when the timer fires; the stop is needed because a Swing Timer repeats by default and
     * would otherwise re-apply the same text every 500 ms.
     */
    private void applyFilter() {
        listPanelModel.apply(getTextArea().getText());
        filterKeyTimer.stop();
    }

    private void initialize() {
        // Only events whose source is a direct child of this panel are routed, because
        // getComponentZOrder returns -1 for anything else. The label, filter field and scroll pane
        // qualify; the table does not, since it sits inside the scroll pane's viewport.
        keyDispatcher = new KeyEventDispatcher() {

            public boolean dispatchKeyEvent(KeyEvent e) {
                Component target = null;
                Object source = e.getSource();
                if (source instanceof Component) {
                    Component sourceComponent = (Component) source;
                    if (getComponentZOrder(sourceComponent) > -1) {
                        JTable table = getTable();
                        switch (e.getKeyCode()) {
                            // Up or Down cancels a pending filter. With a row selected, the key is
                            // re-sent to the table so its own bindings move the selection. With no
                            // selection the first row is selected instead: pressing Down in the
                            // field on a 5-row table selects row 0.
                            case KeyEvent.VK_UP:
                                filterKeyTimer.stop();
                                if (table.getSelectedRow() != -1) {
                                    target = table;
                                } else if (table.getModel().getRowCount() > 0) {
                                    table.getSelectionModel().setSelectionInterval(0, 0);
                                }
                                break;
                            case KeyEvent.VK_DOWN:
                                filterKeyTimer.stop();
                                if (table.getSelectedRow() != -1) {
                                    target = table;
                                } else if (table.getModel().getRowCount() > 0) {
                                    table.getSelectionModel().setSelectionInterval(0, 0);
                                }
                                break;
                            // Escape goes through the cancel button, so it takes the same cancel
                            // path as a click on it.
                            case KeyEvent.VK_ESCAPE:
                                filterKeyTimer.stop();
                                getCancelButton().doClick();
                                break;
                            // Enter is re-sent to the panel itself, where the key listener added
                            // by showDialog commits and closes the dialog.
                            case KeyEvent.VK_ENTER:
                                filterKeyTimer.stop();
                                target = ListPanel.this;
                                break;
                            // Every other key, including typed characters, is sent to the filter
                            // field.
                            default:
                                target = getTextArea();
                                break;
                        }
                    }
                }
                if (target != null) {
                    focusManager.redispatchEvent((Component) target, e);
                }
                // Returning false lets the focus manager also carry on with normal dispatch of the
                // event.
                return false;
            }
        };
        // Kept for addNotify/removeNotify registration and for the table's Tab handling.
        focusManager = KeyboardFocusManager.getCurrentKeyboardFocusManager();
    }

    private void layoutComponents() {
        // Row 0 holds the label at natural size and the filter field stretched horizontally. Row 1
        // holds the table's scroll pane across both columns.
        setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.WEST;
        add(new JLabel("Filter:"), gbc);

        this.setBorder(new EmptyBorder(10, 10, 10, 10));

        gbc.gridx = 1;
        gbc.weightx = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        add(getTextArea(), gbc);
        gbc.gridx = 0;
        gbc.gridy = 1;
        // The scroll pane spans both columns and takes all extra height; weightx=1 carries over
        // from the field's constraints.
        gbc.gridwidth = 2;
        gbc.weighty = 1;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.CENTER;

        add(getTableScrollPanel(), gbc);
    }

    /**
     * Created once and cached, so layoutComponents and the key dispatcher refer to the same field.
     */
    private JTextComponent getTextArea() {
        if (null != textArea) {
            return textArea;
        }
        textArea = new JTextField();
        // A preferred width of 0 leaves the width to the GridBag horizontal fill, while the height
        // is fixed at 40 px.
        textArea.setPreferredSize(new Dimension(0, 40));
        textArea.setMargin(new Insets(0, 20, 20, 0));
        // Falls back to Arial, bold, 16 pt when no preference is stored.
        String fontName = preferences.get("textArea.font", "Arial");
        int fontStyle = preferences.getInt("textArea.font.style", Font.BOLD);
        int fontSize = preferences.getInt("textArea.font.size", 16);
        textArea.setFont(new Font(fontName, fontStyle, fontSize));
        textArea.getDocument().addDocumentListener(new DocumentAdapter() {

            public void textChange(DocumentEvent e) {
            }
        });
        textArea.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {

                // Each press starts or restarts the 500 ms timer, so the filter runs 500 ms after
                // the last press: presses at 0, 200 and 400 ms apply it once, at about 900 ms.
                if (filterKeyTimer.isRunning()) {
                    filterKeyTimer.restart();
                } else {
                    filterKeyTimer.start();
                }
            }
        });
        // On touch screens a click on the field brings up the on-screen keyboard.
        if (touchScreen)
            showKeyboardOnClick(textArea);
        return textArea;
    }

    @Override
    protected boolean canCommit() {
        return false;
    }

    protected boolean canCancel() {
        return true;
    }

    protected JPanel getButtonsPanel() {
        return null;
    }

    private JScrollPane getTableScrollPanel() {
        // Builds a new scroll pane on each call; layoutComponents calls it once. Making it
        // unfocusable keeps focus traversal from stopping on it.
        JScrollPane tableScrollPanel = new JScrollPane(getTable());
        tableScrollPanel.setFocusable(false);
        tableScrollPanel.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        tableScrollPanel.setBackground(hr.taltalix.plaf.ApplicationUIManager.COLOR_PURPLE);

        JScrollBar verticalScrollBar = tableScrollPanel.getVerticalScrollBar();
        // On touch screens the vertical bar is 50 px wide for finger dragging and never takes
        // focus; the -1 height does not matter because the scroll pane sets the vertical bar's
        // height itself.
        if (touchScreen) {
            verticalScrollBar.setFocusable(false);
            verticalScrollBar.setPreferredSize(new Dimension(50, -1));
        }
        
        return tableScrollPanel;
    }

    /**
     * Built once and cached. The model's table model must be a FilterTableModel, or the cast
     * throws ClassCastException.
     */
    public JTable getTable() {
        if (null != table) {
            return table;
        }
        FilterTableModel model = (FilterTableModel) listPanelModel.getModel();
        table = new JTable(model);
        // Single selection makes getSelectedRow identify the one object that gets committed.
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        if (touchScreen) {
            // Touch-screen rows are 40 px high with 22 pt plain text in the panel's font family;
            // other rows are set to 30 px further down.
            Font f = new Font(getFont().getName(), Font.PLAIN, 22);
            table.setFont(f);
            table.setRowHeight(40);
        }
        table.addMouseListener(defaultMouseListener);
        // Applies to every column whose class resolves to Object. super is called first so that
        // selection colours and the default text stay in place.
        table.setDefaultRenderer(Object.class, new DefaultTableCellRenderer() {
            @Override
            public Component getTableCellRendererComponent(
                JTable table, Object value, boolean isSelected, boolean hasFocus,
                int row, int column
            ) {
                super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

                // BigDecimal values are shown as currency with 2 decimals and right-aligned;
                // Integers are right-aligned as they are; everything else is left-aligned.
                if (value instanceof BigDecimal) {
                    BigDecimal number = (BigDecimal) value;
                    setText(TextFormatter.getCurrency(number, 2));
                    setHorizontalAlignment(SwingConstants.RIGHT);
                } else if (value instanceof Integer) {
                    setHorizontalAlignment(SwingConstants.RIGHT);
                } else {
                    setHorizontalAlignment(SwingConstants.LEFT);
                }
                return this;
            }
        });
        if (!touchScreen)
            table.setRowHeight(30);

        table.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                // Tab and Shift+Tab are consumed and turned into focus moves, because otherwise
                // JTable uses them to move between cells.
                if (e.getKeyCode() == KeyEvent.VK_TAB && e.isShiftDown()) {
                    e.consume();
                    focusManager.focusPreviousComponent();
                } else if (e.getKeyCode() == KeyEvent.VK_TAB) {
                    e.consume();
                    focusManager.focusNextComponent();
                } else {
                    // Key listeners run before the table's own key bindings move the selection.
                    // Deferring with invokeLater lets getCommittedObject read the row after, for
                    // example, an arrow key has moved it.
                    if (collectAndCommitChanges()) {
                        SwingUtilities.invokeLater(new Runnable() {
                            @Override
                            public void run() {
                                fireSelectionChanged(getCommittedObject());
                            }
                        });
                    }
                }
            }
        });
        return table;
    }

    /**
     * Only checks that at least one row is selected; callers then commit with fireCommit.
     */
    private boolean collectAndCommitChanges() {
        if (table.getSelectedRows().length <= 0) {
            return false;
        }
        return true;
    }

    /**
     * Opens the panel in a new modal dialog owned by owner and blocks until that dialog closes.
     */
    public int showDialog(Dialog owner, String title) {
        return showDialog(new JDialog(owner, title, true));
    }

    public int showDialog(Frame owner, String title) {
        return showDialog(new JDialog(owner, title, true));
    }

    /**
     * Every listener is installed before setVisible, because on a modal dialog setVisible blocks
     * until the dialog is disposed, and only then is returnCode read.
     */
    private int showDialog(final JDialog dialog) {
        Container contentPane = dialog.getContentPane();
        contentPane.setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.weightx = 1;
        gbc.weighty = 1;
        gbc.insets = new Insets(3, 1, 3, 1);
        // The panel takes all extra space; the cancel button row below it has weighty 0 and keeps
        // its natural height.
        contentPane.add(this, gbc);
        gbc.weighty = 0;
        gbc.gridy++;
        JButton cancelButton = getCancelButton();
        // On touch screens the cancel button uses 16 pt in the table's font family and style; the
        // table already exists because the constructor built it.
        if(touchScreen) {
            // Change button's font size
            Font currentFont = table.getFont();            
            Font posFont = new Font(currentFont.getName(), currentFont.getStyle(), 16);
            cancelButton.setFont(posFont);
        }
        contentPane.add(getCancelButton(), gbc);

        // Replace the default mouse listener with one which also dismisses the
        // dialog
        table.removeMouseListener(defaultMouseListener);
        // Commits, then disposes. The commit listener added below sets returnCode before
        // setVisible returns.
        table.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                if (!collectAndCommitChanges())
                    return;
                fireCommit();
                dialog.dispose();
            }
        });

        // Enter gets here because the key dispatcher re-sends it from the filter field to the
        // panel.
        addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                    if (!collectAndCommitChanges())
                        return;
                    fireCommit();
                    dialog.dispose();
                }
            }
        });

        // and when the user closes the window, we cancel
        dialog.addWindowListener(new WindowAdapter() {
            // Closing from the window frame goes through cancel(), so returnCode ends up
            // CANCELLED, just as with Escape.
            public void windowClosing(WindowEvent e) {
                cancel();
            }
        });
        // set the returnCode when we commit or cancel
        addCommitCancelListener(new CommitCancelListener() {
            // A commit sets LP_SELECTED; the mouse and Enter handlers above do the disposing. A
            // cancel sets CANCELLED and disposes here, which ends the blocking setVisible call.
            public void onCommit(CommitEvent e) {
                ListPanel.this.returnCode = LP_SELECTED;
            }

            public void onCancel(CancelEvent e) {
                ListPanel.this.returnCode = CANCELLED;
                dialog.dispose();
            }
        });

        // Okay, now we can show the dialog
        UtilitiesSwing.safeSetSize(dialog, 800, 600);
        dialog.setResizable(true);
        UtilitiesSwing.centerOnScreen(dialog);
        dialog.setVisible(true);
        // Example: a click on a row runs fireCommit, the listener sets returnCode to 1
        // (LP_SELECTED), dispose lets setVisible return, and 1 is returned.
        return returnCode;
    }

    /**
     * The table and getCommittedObject switch to the new model at once. The current filter text
     * reaches the new model only when the timer fires again after another key press.
     */
    public void setNewModel(ListPanelModel dataPanelModel) {
        listPanelModel = dataPanelModel;
        table.setModel(listPanelModel.getModel());
    }

    /**
     * Listeners go into the component's listenerList under ActionListener.class;
     * removeSelectObjectListener removes them from the same list.
     */
    public void addSelectionChangedListener(ActionListener listener) {
        listenerList.add(ActionListener.class, listener);
    }

    public void removeSelectObjectListener(ActionListener listener) {
        listenerList.remove(ActionListener.class, listener);
    }

    /**
     * Builds one ActionEvent with id 0 and the selected object as source, then calls each listener
     * in turn on the calling thread.
     */
    private void fireSelectionChanged(Object o) {
        ActionListener[] listeners;
        ActionEvent event;
        // create event
        event = new ActionEvent(o, 0, ACTION_SELECTION_CHANGED);
        // launch event
        listeners = (ActionListener[]) listenerList.getListeners(ActionListener.class);
        for (int i = 0; i < listeners.length; i++) {
            listeners[i].actionPerformed(event);
        }
    }

    /**
     * Enables the component temporarily while the keyboard hook is registered, then restores its
     * previous enabled state.
     */
    private void showKeyboardOnClick(JTextComponent textComponent) {
        boolean enabled = textComponent.isEnabled();
        textComponent.setEnabled(true);
        hr.taltalix.plaf.touchscreen.UtilitiesInput.showKeyboardOnClick(textComponent);
        textComponent.setEnabled(enabled);
    }
}
