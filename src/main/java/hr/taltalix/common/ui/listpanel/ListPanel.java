/*
 * Shows the rows of a ListPanelModel in a single-selection table under a filter text field, and
 * lets the user pick one row by mouse or keyboard. Typing restarts a 500 ms timer, and only when
 * it fires is the field's text passed to the model's apply, so filtering runs once after a pause.
 * While the panel is displayable, a global key dispatcher steers arrow, Enter, Escape and other
 * keys from its direct children to the table, the panel, the cancel button or the filter field.
 * Used on its own, a click with a row selected fires a commit; showDialog instead wraps the panel
 * in a modal dialog and returns how it was closed.
 */
package hr.taltalix.common.ui.listpanel;

import hr.taltalix.common.ui.CancelEvent;
import hr.taltalix.common.ui.CommitCancelListener;
import hr.taltalix.common.ui.CommitCancelPanel;
import hr.taltalix.common.ui.CommitEvent;
import hr.taltalix.common.ui.DocumentAdapter;
import hr.taltalix.common.ui.PosmanagerFilterTableModel;
import hr.taltalix.common.utilities.TextFormatter;
import hr.taltalix.common.utilities.UtilitiesConfiguration;
import hr.taltalix.common.utilities.UtilitiesSwing;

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
import java.util.EventListener;
import java.util.prefs.Preferences;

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
import javax.swing.event.DocumentEvent;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.text.JTextComponent;

public class ListPanel extends CommitCancelPanel {

    /**
     * Command string of the ActionEvents sent to selection-changed listeners.
     */
    public static final String ACTION_SELECTION_CHANGED = "LIST_SELECTION_CHANGED";

    /**
     * Return codes of showDialog; returnCode stays 0 if the dialog goes away without the commit or
     * cancel listener running.
     */
    public static final int LP_SELECTED = 1;

    public static final int CANCELLED = -1;

    private ListPanelModel listPanelModel;

    private JTable table;

    /**
     * Debounce timer: each key press in the filter field restarts it, and applyFilter stops it
     * after one run.
     */
    private javax.swing.Timer filterKeyTimer;

    private JTextComponent textArea;

    /**
     * When true, the table uses a larger font and taller rows, and the vertical scroll bar is
     * widened and kept out of the focus cycle.
     */
    private boolean touchScreen;

    private KeyboardFocusManager focusManager;

    private KeyEventDispatcher keyDispatcher;

    private int returnCode = 0;

    /**
     * Fires a commit on a click only when some row is selected; showDialog swaps it for a listener
     * that also disposes the dialog.
     */
    private MouseAdapter defaultMouseListener = new MouseAdapter() {

        public void mouseClicked(MouseEvent e) {
            if (!collectAndCommitChanges())
                return;
            fireCommit();
        }
    };

    private Preferences preferences;

    {
        // Instance initializers run before the constructor body, so the preferences are ready when
        // initialize and layoutComponents build the filter field.
        preferences = UtilitiesConfiguration.getClassPreferences(getClass());
    }

    /* (non-Javadoc)
     * @see java.awt.Container#addNotify()
     */
    public void addNotify() {
        // The dispatcher is added only while the panel is displayable and removed in removeNotify,
        // so the global focus manager stops routing keys through a panel that has left the screen.
        super.addNotify();
        focusManager.addKeyEventDispatcher(keyDispatcher);
    }

    /* (non-Javadoc)
     * @see java.awt.Container#removeNotify()
     */
    public void removeNotify() {
        super.removeNotify();
        focusManager.removeKeyEventDispatcher(keyDispatcher);
    }

    /**
     * Returns null when no row is selected (row -1); otherwise the selected view row is handed to
     * the model's getValueAtRow to be turned into an object.
     */
    public Object getCommittedObject() {
        int selectedRow = table.getSelectedRow();
        if (0 > selectedRow)
            return null;
        return listPanelModel.getValueAtRow(selectedRow);
    }

    public ListPanel(ListPanelModel filter) {

        this(filter, false);
    }

    public ListPanel(ListPanelModel filter, boolean touchScreen) {
        super();
        // A null model is rejected at once; the timer is created before initialize and
        // layoutComponents, whose listeners use it.
        if (filter == null)
            throw new IllegalArgumentException("filter == null");
        this.listPanelModel = filter;
        this.touchScreen = touchScreen;
        filterKeyTimer = new javax.swing.Timer(500, new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                applyFilter();
            }
        });
        initialize();
        layoutComponents();
    }

    /**
     * Swing timers repeat by default, so stopping it here makes each pause in typing apply the
     * filter exactly once.
     */
    private void applyFilter() {
        listPanelModel.apply(getTextArea().getText());
        filterKeyTimer.stop();
    }

    private void initialize() {

        // The dispatcher sees key events before normal dispatch; returning false lets each event
        // still reach its own target after any redirect.
        keyDispatcher = new KeyEventDispatcher() {

            public boolean dispatchKeyEvent(KeyEvent e) {
                Component component = null;
                Object source = e.getSource();
                if (source instanceof Component) {
                    Component sourceComponent = (Component) source;
                    // only key events from children of this panel are redirected
                    if (getComponentZOrder(sourceComponent) > -1) {
                        // getComponentZOrder returns -1 for anything that is not a direct child,
                        // and the table sits inside the scroll pane, so keys pressed in the table
                        // itself are left alone.
                        JTable table = getTable();
                        switch (e.getKeyCode()) {
                        case KeyEvent.VK_DOWN:
                            filterKeyTimer.stop();
                            // With a row selected, the arrow key is sent on to the table to move
                            // the selection; with none, the first row is selected if the table has
                            // any rows.
                            if (table.getSelectedRow() != -1) {
                                component = table;
                            } else {
                                if (table.getModel().getRowCount() > 0) {
                                    table.getSelectionModel()
                                            .setSelectionInterval(0, 0);
                                }
                            }
                            break;
                        case KeyEvent.VK_UP:
                            filterKeyTimer.stop();
                            // Up behaves like Down when nothing is selected: it also selects the
                            // first row, not the last.
                            if (table.getSelectedRow() != -1) {
                                component = table;
                            } else {
                                if (table.getModel().getRowCount() > 0) {
                                    table.getSelectionModel()
                                            .setSelectionInterval(0, 0);
                                }
                            }
                            break;
                        case KeyEvent.VK_ENTER:
                            filterKeyTimer.stop();
                            // Enter goes to the panel itself, where the key listener added by
                            // showDialog commits and closes.
                            component = ListPanel.this;
                            break;
                        case KeyEvent.VK_ESCAPE:
                            filterKeyTimer.stop();
                            // Escape clicks the cancel button, which is how it reaches the cancel
                            // handling.
                            getCancelButton().doClick();
                            break;
                        default:
                            // Every other key goes to the filter field, so typing still feeds the
                            // filter when the field lacks focus.
                            component = getTextArea();
                            break;
                        }
                    }
                }
                if (null != component) {
                    focusManager.redispatchEvent(component, e);
                }
                return false;
            }
        };
        focusManager = KeyboardFocusManager.getCurrentKeyboardFocusManager();
    }

    private void layoutComponents() {

        // Row 0 holds the label and the filter field, which takes all spare width; row 1 holds the
        // table's scroll pane across both columns, taking all spare height. The one constraints
        // object is reused, so gridy stays at row until it is bumped.
        setLayout(new GridBagLayout());
        GridBagConstraints constraints;
        int row = 0;

        // label za filter
        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = row;
        constraints.fill = GridBagConstraints.NONE;
        constraints.anchor = GridBagConstraints.WEST;
        add(new JLabel("Filter:"), constraints);

        // filter
        constraints.gridx = 1;
        constraints.weightx = 1;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        add(getTextArea(), constraints);

        // Lista
        constraints.gridx = 0;
        constraints.gridy = ++row;
        constraints.gridwidth = 2;
        constraints.weighty = 1.0;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.anchor = GridBagConstraints.CENTER;
        add(getTableScrollPanel(), constraints);

    }

    private JTextComponent getTextArea() {
        if (null != textArea)
            return textArea;
        textArea = new JTextField();
        // Width 0 leaves the width to the horizontal fill; the height of 50 sizes the field for
        // its large font.
        textArea.setPreferredSize(new Dimension(0, 50));
        // Font name, style and size come from the class preferences, defaulting to a bold 18-point
        // typewriter face.
        String fontName = preferences.get("textArea.font",
                "Lucida Sans Typewriter Regular");
        int fontStyle = preferences.getInt("textArea.font.style", Font.BOLD);
        int fontSize = preferences.getInt("textArea.font.size", 18);
        textArea.setFont(new Font(fontName, fontStyle, fontSize));
        textArea.getDocument().addDocumentListener(new DocumentAdapter() {

            public void textChange(DocumentEvent e) {
            }
        });
        textArea.addKeyListener(new KeyAdapter() {

            // A restart pushes the deadline back on every key: three letters typed 200 ms apart
            // apply the filter once, 500 ms after the last one.
            public void keyPressed(KeyEvent e) {
                if (filterKeyTimer.isRunning()) {
                    filterKeyTimer.restart();
                } else {
                    filterKeyTimer.start();
                }
            }
        });
        return textArea;
    }

    protected boolean canCommit() {

        return false;
    }

    protected boolean canCancel() {

        return true;
    }

    /**
     * @see hr.taltalix.common.ui.CommitCancelPanel#getButtonsPanel()
     */
    protected JPanel getButtonsPanel() {
        // No separate button panel; showDialog places the cancel button beneath the panel itself.
        return null;
    }

    private JScrollPane getTableScrollPanel() {
        JTable table = getTable();
        JScrollPane scrollPane = new JScrollPane(table);
        // Only the table takes focus; the scroll pane is kept out of the focus cycle, and its
        // vertical bar is always shown.
        scrollPane.setFocusable(false);
        scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        JScrollBar verticalScrollBar = scrollPane.getVerticalScrollBar();
        if (touchScreen) {
            verticalScrollBar.setFocusable(false);
            verticalScrollBar.setPreferredSize(new Dimension(50, -1));
        }
        return scrollPane;
    }

    public JTable getTable() {
        if (null != table)
            return table;
        // The model's table model must be a PosmanagerFilterTableModel, or this cast throws
        // ClassCastException.
        PosmanagerFilterTableModel filteredModel = (PosmanagerFilterTableModel) listPanelModel
				.getModel();
		table = new JTable(filteredModel);

        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        if (touchScreen) {
            // On touch screens the table keeps the panel's font name but uses 22-point plain text
            // and 36-pixel rows.
            Font font = new Font(getFont().getName(), Font.PLAIN, 22);
            table.setFont(font);
            table.setRowHeight(36);
        }
        table.addMouseListener(defaultMouseListener);
        // One renderer instance paints every cell, so the alignment is set on each call; otherwise
        // a cell would keep the previous cell's alignment. BigDecimal values are formatted as
        // currency with the argument 2 and right-aligned, Integers are right-aligned as they
        // stand, and everything else is left-aligned.
        table.setDefaultRenderer(Object.class,
                new DefaultTableCellRenderer() {

                    public Component getTableCellRendererComponent(
                            JTable table, Object value, boolean isSelected,
                            boolean hasFocus, int row, int column) {
                            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
                        if (value instanceof BigDecimal) {
                            setText(TextFormatter.getCurrency((BigDecimal)value,2));
                            setHorizontalAlignment(SwingConstants.RIGHT);
                        }
                        else if (value instanceof Integer){
                            setHorizontalAlignment(SwingConstants.RIGHT);
                        }
                        else
                            setHorizontalAlignment(SwingConstants.LEFT);
                        return this;
                    }
                });
        table.addKeyListener(new KeyAdapter() {

            public void keyPressed(KeyEvent e) {
                // Tab and Shift+Tab are consumed and turned into plain focus moves, so they leave
                // the table instead of moving between its cells.
                if (e.getKeyCode() == KeyEvent.VK_TAB
                        && e.isShiftDown()) {
                    e.consume();
                    focusManager.focusPreviousComponent();
                } else if (e.getKeyCode() == KeyEvent.VK_TAB) {
                    e.consume();
                    focusManager.focusNextComponent();
                } else {
                    if (!collectAndCommitChanges())
                        return;
                    // Deferred so that the event fires after the table has handled the key through
                    // its own bindings, which run after key listeners; an arrow press has then
                    // already moved the selection.
                    SwingUtilities.invokeLater(new Runnable() {

                        public void run() {
                            fireSelectionChanged(getCommittedObject());
                        }
                    });
                }
            }
        });
        return table;
    }

    /**
     * Only checks that at least one row is selected; nothing is collected or changed.
     */
    private boolean collectAndCommitChanges() {
        int[] rows = table.getSelectedRows();
        if (0 >= rows.length)
            return false;
        return true;
    }

    public int showDialog(Dialog parent, String title) {
        // Builds a modal dialog with the given owner and title and runs it through the shared
        // showDialog.
        JDialog dialog = new JDialog(parent, title, true);
        return showDialog(dialog);
    }

    public int showDialog(Frame parent, String title) {
        JDialog dialog = new JDialog(parent, title, true);
        return showDialog(dialog);
    }

    private int showDialog(final JDialog dialog) {
        Container cp = dialog.getContentPane();
        cp.setLayout(new GridBagLayout());
        GridBagConstraints cc = new GridBagConstraints();
        cc.gridx = 0;
        cc.gridy = 0;
        cc.fill = GridBagConstraints.BOTH;
        cc.weightx = 1.0;
        cc.weighty = 1.0;
        cc.insets = new Insets(3, 1, 3, 1);
        // The panel fills the dialog, and the cancel button sits on a row of its own beneath it.
        cp.add(this, cc);
        cc.weighty = 0;
        cc.gridy++;
        cp.add(getCancelButton(), cc);
        // The default click listener is replaced so that a click with a row selected both commits
        // and disposes the dialog.
        table.removeMouseListener(defaultMouseListener);
        table.addMouseListener(new MouseAdapter() {

            public void mouseClicked(MouseEvent e) {
                if (!collectAndCommitChanges())
                    return;
                fireCommit();
                dialog.dispose();
            }
        });
        // Enter reaches this panel listener through the key dispatcher's redirect; it commits and
        // closes only when a row is selected.
        addKeyListener(new KeyAdapter() {

            @Override
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                    if (!collectAndCommitChanges())
                        return;
                    fireCommit();
                    dialog.dispose();
                }
            }
        });
        dialog.addWindowListener(new WindowAdapter() {

            public void windowClosing(WindowEvent e) {
                cancel();
            }
        });
        // The commit listener only records LP_SELECTED, since the click and Enter handlers dispose
        // the dialog themselves; the cancel listener records CANCELLED and closes the dialog.
        addCommitCancelListener(new CommitCancelListener() {

            public void onCommit(CommitEvent e) {
                returnCode = LP_SELECTED;
            }

            public void onCancel(CancelEvent e) {
                returnCode = CANCELLED;
                dialog.dispose();
            }
        });
        UtilitiesSwing.safeSetSize(dialog, 800, 600);
        dialog.setResizable(true);
        UtilitiesSwing.centerOnScreen(dialog);
        // setVisible blocks on a modal dialog until it is disposed, so the return code read next
        // reflects how the dialog ended.
        dialog.setVisible(true);
        return returnCode;
    }

    public void setNewModel(ListPanelModel model) {
        this.listPanelModel = model;
        // The table must already exist, which the constructor ensures through layoutComponents;
        // unlike getTable, the new table model is set without a cast.
        table.setModel(listPanelModel.getModel());
    }

    public void addSelectionChangedListener(ActionListener l) {
        // Listeners are kept in the component's listenerList under ActionListener.class, the key
        // that fireSelectionChanged reads.
        listenerList.add(ActionListener.class, l);
    }

    public void removeSelectObjectListener(ActionListener l) {
        listenerList.remove(ActionListener.class, l);
    }

    private void fireSelectionChanged(Object object) {
  
        // The event's source is the selected object, not the panel; its id is 0 and its command is
        // ACTION_SELECTION_CHANGED, and listeners are called in the order getListeners returns
        // them.
        ActionEvent actionEvent = new ActionEvent(object, 0,
                ACTION_SELECTION_CHANGED);
        EventListener[] actionListeners = listenerList
                .getListeners(ActionListener.class);

        for (int i = 0; i < actionListeners.length; i++) {
            ActionListener listener = (ActionListener) actionListeners[i];
            listener.actionPerformed(actionEvent);
        }
    }

}
