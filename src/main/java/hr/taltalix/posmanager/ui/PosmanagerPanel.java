/*
 * Builds a Swing screen with a toolbar row above a split pane that holds a scrollable tree on the
 * left and three stacked data panels on the right. Subclasses supply the tree root, the selection
 * listener, the action manager and the action lists that fill the toolbars and the drop-down. The
 * constructor lays out every component, and initialize() must run afterwards to give the tree its
 * model and fill both toolbars. Filtering stores a filter text and type on the tree root, reloads
 * the root's children and tells the model its structure changed, while refreshPanels() copies each
 * action's enabled state onto its button.
 */
package hr.taltalix.posmanager.ui;

import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;

import hr.taltalix.common.ui.tree.AbstractTreeNode;
import hr.taltalix.common.ui.tree.AbstractTreeNodeCellRenderer;
import hr.taltalix.common.ui.tree.TreePopUpMouseListener;
import hr.taltalix.common.utilities.UtilitiesGraphics;
import hr.taltalix.common.utilities.UtilitiesText;
import hr.taltalix.plaf.AbstractApplicationUIManager;
import hr.taltalix.plaf.touchscreen.ApplicationUIManager;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ResourceBundle;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

import org.springframework.context.ApplicationContext;

/**
 * Concrete screens extend this class and fill the abstract hooks. The layout is fixed at
 * construction, and the contents are added by initialize().
 */
public abstract class PosmanagerPanel {

    /**
     * Estimated height in pixels of one tree row, used by expandTree() to size the tree.
     */
    private final int KONOBAR_ROW_SIZE = 30;
    protected static final ResourceBundle BUNDLE = UtilitiesText.getResourceBundleForName("Panels");
    private JPanel rightPanel;
    protected JTree tree;
    protected final ApplicationContext applicationContext;
    protected ActionManager actionManager;

    protected JPanel konfiguracijaPanel;
    protected JPanel datotekePanel;
    protected JPanel dodaciPanel;

    private JPanel mainPanel;
    private JPanel toolbarPanel;
    protected JPanel konfiguracijaKonobaraPanel;

    private JPanel toolbarRight;
    private JPanel toolbarLeft;
    protected JPanel dataPanel1;
    protected JPanel dataPanel2;
    protected JPanel dataPanel3;
    /**
     * Refers to the scroll pane that is actually placed in the split pane, because $$$setupUI$$$
     * reassigns it after createUIComponents().
     */
    private JScrollPane lefftScrollPane;

    /**
     * Starts disabled and is enabled only by refreshUrediActions(). Item 0 is always the
     * placeholder prompt.
     */
    private JComboBox postaviComboBox;

    // filter komponente
    private JTextField filterTextField;
    private JRadioButton sifraRadioButton;
    private JRadioButton imeRadioButton;
    private JRadioButton bezFilteraRadioButton;
    private static String FILTER_SIFRA = "SIFRA";
    private static String FILTER_IME = "IME";
    /**
     * Created in the constructor after the layout is built, so the radio-button getters must not
     * run before construction finishes.
     */
    ButtonGroup buttonGroup;
    private JButton filterButton;


    public PosmanagerPanel(ApplicationContext applicationContext)
    {
        // Runs before the null check, so a null context still builds the whole layout and only
        // then throws.
        $$$setupUI$$$();
        buttonGroup = new ButtonGroup();
        this.applicationContext = applicationContext;
        if (null == applicationContext)
        {
            throw new IllegalArgumentException("ApplicationContext == null!");
        }
    }


    /**
     * Layout komponenti.
     */
    protected abstract void layoutComponents();


    /**
     * Abstract method which returns actions for toolbar
     *
     * @return abstract
     */
    protected abstract Action[] getToolbarActions();

    protected abstract Action[] getDodaciActions();

    protected abstract Action[] getUrediActions();

    protected abstract Action[] getKonfiguracijaKaseActions();

    protected abstract Action[] getOfflineKaseActions();

    protected abstract Action[] getKonobariActions();


    /**
     * Poziva createTree i metode za inicijalizaciju toolbara
     */
    public void initialize()
    {
        // The tree is filled first, then the toolbars. The left toolbar also queries
        // getUrediActions() for the drop-down, so subclasses must be ready to return actions by
        // the time initialize() is called.
        createTree();
        createToolbarLeft();
        createToolbarRight();
        if(isSmallRez())
        {
            // Narrows the left pane from the 280 px minimum set in $$$setupUI$$$ to 210 px,
            // leaving room on a 1024-wide screen.
            lefftScrollPane.setMinimumSize(new Dimension(210, 20));
        }
        mainPanel.addAncestorListener(new AncestorListener()
        {
            public void ancestorAdded(AncestorEvent event)
            {
            }

            public void ancestorRemoved(AncestorEvent event)
            {
                // Clears the action manager's selection whenever the panel leaves its displayed
                // hierarchy, so actions do not keep acting on objects from a hidden screen.
                getActionManager().setSelectedObjects(null);
            }

            public void ancestorMoved(AncestorEvent event)
            {
            }
        });
    }


    /**
     * Inicijalizacija i layout toolbara
     */
    protected void createToolbarLeft()
    {
        FlowLayout flowLayout = new FlowLayout(FlowLayout.LEFT);
        toolbarLeft.setLayout(flowLayout);
        toolbarLeft.setBackground(ApplicationUIManager.COLOR_PURPLE);
        // The array must be non-null. A null entry becomes a separator, and every other entry
        // becomes a 56 px tall button bound to the action.
        Action[] actions = getToolbarActions();
        for (Action action : actions)
        {
            if (null == action)
            {
                toolbarLeft.add(new JSeparator());
            }
            else
            {
                JButton button = new JButton();
                button.setAction(action);
                button.setHorizontalAlignment(SwingConstants.LEFT);
                button.setIconTextGap(5);
                if(isSmallRez())
                {
                    // The button is 170 px wide when the screen is exactly 1024 px wide and 220 px
                    // otherwise.
                    button.setPreferredSize(new Dimension(170, 56));
                }
                else
                {
                    button.setPreferredSize(new Dimension(220, 56));
                }
                button.setBackground(ApplicationUIManager.COLOR_PURPLE);
                button.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
                // This alignment replaces the LEFT alignment set a few lines earlier, so the icon
                // and text end up centred.
                button.setHorizontalAlignment(SwingConstants.CENTER);
                toolbarLeft.add(button);
            }
        }
        toolbarLeft.setBorder(BorderFactory.createEmptyBorder(0, 0, 4, 0));
        // The drop-down is always appended after the last action button.
        toolbarLeft.add(getPostaviComboBox());
    }


    private boolean isSmallRez()
    {
        // Exact comparison, so only a width of exactly 1024 counts as small. For example, 800 or
        // 1280 both take the larger sizes.
        return Toolkit.getDefaultToolkit().getScreenSize().getWidth() == 1024.0;
    }


    /**
     * A new combo box is created and stored on each call, so the field always refers to the one
     * most recently added to the toolbar.
     */
    private JComboBox getPostaviComboBox()
    {
        postaviComboBox = new JComboBox();
        Font font = postaviComboBox.getFont();
        postaviComboBox.setFont(new Font(font.getName(), font.getStyle(), 14));
        postaviComboBox.setEnabled(false);
        postaviComboBox.setPreferredSize(new Dimension(250, 40));
        postaviComboBox.setForeground(Color.WHITE);
        postaviComboBox.setBackground(ApplicationUIManager.COLOR_PURPLE);
        postaviComboBox.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 0));
        postaviComboBox.addItem(BUNDLE.getString("label.postavi") + "...");

        // Each action must have a non-null NAME, because the name is the item text that doAction()
        // later matches against.
        Action actions[] = getUrediActions();
        for (Action action : actions)
        {
            postaviComboBox.addItem(action.getValue(Action.NAME));
        }
        postaviComboBox.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                // The selected item's text is mapped back to an action by name, and the box is
                // then reset to the placeholder so it shows the prompt again after each choice.
                doAction((String)postaviComboBox.getSelectedItem());
                // Resetting the selection fires this listener again with the placeholder text, and
                // doAction() then runs only an action whose name equals that text.
                postaviComboBox.setSelectedIndex(0);
            }
        });
        return postaviComboBox;
    }


    /**
     * Asks the subclass for its actions again and runs every action whose NAME equals the given
     * text, so duplicate names run more than once. A name that matches nothing does nothing.
     */
    private void doAction(String selectedItem)
    {
        for(Action action : getUrediActions())
        {
            if(action.getValue(Action.NAME).equals(selectedItem))
            {
                // The event source is this panel and carries no command string.
                action.actionPerformed(new ActionEvent(this, 1001, null));
            }
        }
    }


    protected void createToolbarRight()
    {
        FlowLayout flowLayout = new FlowLayout(FlowLayout.RIGHT);
        toolbarRight.setLayout(flowLayout);
        toolbarRight.setBackground(ApplicationUIManager.COLOR_PURPLE);
        // Unlike the left toolbar, every button here is a fixed 60 by 40 px whatever the screen
        // width, and null entries again become separators.
        toolbarRight.setBorder(BorderFactory.createEmptyBorder(8, 5, 0, 2));
        Action[] actions = getToolbarRightActions();
        for (Action action : actions)
        {
            if (null == action)
            {
                toolbarRight.add(new JSeparator());
            }
            else
            {
                JButton button = new JButton();
                button.setAction(action);
                button.setHorizontalAlignment(SwingConstants.LEFT);
                button.setIconTextGap(5);
                button.setPreferredSize(new Dimension(60, 40));
                button.setBackground(ApplicationUIManager.COLOR_PURPLE);
                toolbarRight.add(button);
            }
        }
    }

    protected abstract Action[] getToolbarRightActions();


    /**
     * Inicijaliziraj tree. set model, root visible i preferred adn min size
     */
    protected void createTree()
    {
        // The subclass root is wrapped in a new DefaultTreeModel, replacing the model the tree had
        // before.
        TreeNode rootNode = getRootNode();
        DefaultTreeModel model = new DefaultTreeModel(rootNode);
        tree.setModel(model);
        // Sizes the tree right after the model is set, using the current row count.
        expandTree();
        tree.setDragEnabled(true);
        // With the root hidden, the root's children form the top level of the visible tree.
        tree.setRootVisible(false);
        tree.setFont(new Font("Arial", Font.PLAIN, 14));
        tree.setBorder(new EmptyBorder(12, 5, 0, 10));
        tree.setExpandsSelectedPaths(true);

        tree.setCellRenderer(new AbstractTreeNodeCellRenderer(tree));
        // Two mouse listeners are attached: one for the popup menu and one that re-sizes the tree
        // after each click, so expanding or collapsing by clicking keeps the scroll extent in step
        // with the row count.
        tree.addMouseListener(new TreePopUpMouseListener());
        tree.getSelectionModel().addTreeSelectionListener(getTreeSelectionChengedListener());
        tree.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent me)
            {
                expandTree();
            }
        });
    }


    private void expandTree()
    {
        // One extra row plus 80 px of padding. For example, 5 visible rows give (5 + 1) * 30 + 80
        // = 260 px, with the width fixed at 200 px.
        final int estimatedTreeHeight = (this.tree.getRowCount() + 1) * KONOBAR_ROW_SIZE + 80;
        tree.setMinimumSize(new Dimension(200, estimatedTreeHeight));
        tree.setPreferredSize(new Dimension(200, estimatedTreeHeight));
        tree.setSize(new Dimension(200, estimatedTreeHeight));
    }

    protected abstract void setSelectObjects();

    /**
     * Refresha toolbar left i right, i sve subpanele data panela.
     */
    protected void refreshPanels()
    {
        refreshButtons(toolbarLeft);
        refreshButtons(toolbarRight);
        refreshPanels(dataPanel1);
        refreshPanels(dataPanel2);
        refreshPanels(dataPanel2);
        refreshPanels(dataPanel3);
    }

    public abstract void refreshRightPanel();

    public void refreshUrediActions()
    {
        // Enables the drop-down. No method shown here disables it again.
        postaviComboBox.setEnabled(true);
    }


    protected abstract TreeSelectionListener getTreeSelectionChengedListener();


    protected abstract TreeNode getRootNode();


    /**
     * Disable/enable cijelog panela
     *
     * @param panel
     */
    protected void refreshButtons(JPanel panel)
    {
        for (Component component : panel.getComponents())
        {
            if (null != component && component instanceof JButton)
            {
                JButton jButton = (JButton)component;
                if(jButton.getAction() != null)
                {
                    jButton.setEnabled(jButton.getAction().isEnabled());
                }
            }
        }
    }


    /**
     * refreshButtons all buuttons in all panels whitin panel
     *
     * @param panel
     */
    private void refreshPanels(JPanel panel)
    {
        for (Component component : panel.getComponents())
        {
            if (null != component && component instanceof JPanel)
            {
                refreshButtons((JPanel)component);
            }
        }
    }

    protected abstract ActionManager getActionManager();


    /**
     * Builds a section heading label in bold 15-point type, with padding of 10 px above and 2 px
     * below.
     */
    protected JLabel getLabel(String name)
    {
        JLabel label = new JLabel(name);
        Font font = new Font(label.getFont().getName(), Font.BOLD, 15);
        label.setFont(font);
        label.setForeground(ApplicationUIManager.POS_COLOR_DARKGRAY);
        label.setBorder(BorderFactory.createEmptyBorder(10, 5, 2, 5));
        return label;
    }


    /**
     * Ponovno ucitava cvorove stabla.
     */
    public void reloadData()
    {
        // The root must be an AbstractTreeNode or the cast throws. nodeStructureChanged makes the
        // tree rebuild its display from the root after the children are reloaded.
        final DefaultTreeModel model = ((DefaultTreeModel)getTree().getModel());
        final AbstractTreeNode root = (AbstractTreeNode)model.getRoot();
        root.reloadChildren();
        model.nodeStructureChanged(root);
    }

    /**
     * Returns the code for the selected filter type. The sifra and ime buttons must have been
     * created through their getters first, and when neither is selected, for example with the
     * no-filter option chosen, the result is an empty string.
     */
    public String getSelectedRadio()
    {
        if(sifraRadioButton.isSelected())
        {
            return FILTER_SIFRA;
        }
        if(imeRadioButton.isSelected())
        {
            return FILTER_IME;
        }
        return "";
    }


    private void createUIComponents()
    {
        // Creates these components before the layout code uses them, so tree is never null once
        // the constructor has returned.
        tree = new JTree();
        toolbarLeft = new JPanel();
        toolbarRight = new JPanel();
        lefftScrollPane = new JScrollPane();
    }


    protected JTree getTree()
    {
        // After construction the tree already exists, so this branch is taken only if tree is
        // cleared later.
        if (null == tree)
        {
            createTree();
        }
        return tree;
    }


    public JButton getFilterButton()
    {
        // Lazily created once and then reused, so repeated calls return the same button with a
        // single listener.
        if (filterButton != null)
        {
            return filterButton;
        }
        filterButton = new JButton();
        filterButton.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                // Reads the field directly, so getFilterTextField() must have been called before
                // this button is clicked.
                filterList(filterTextField.getText(), getSelectedRadio());
            }
        });
        filterButton.setMinimumSize(new Dimension(55, 40));
        filterButton.setPreferredSize(new Dimension(55, 40));
        filterButton.setHorizontalAlignment(SwingConstants.LEFT);
        filterButton.setVerticalAlignment(SwingConstants.CENTER);
        filterButton.setIcon(UtilitiesGraphics.loadImageIcon("images/search_32.png"));
        return filterButton;
    }


    public JTextField getFilterTextField()
    {
        if (filterTextField != null)
        {
            return filterTextField;
        }
        filterTextField = new JTextField();
        filterTextField.setMinimumSize(new Dimension(240, 40));
        filterTextField.setPreferredSize(new Dimension(240, 40));
        filterTextField.setHorizontalAlignment(SwingConstants.LEFT);
        return filterTextField;
    }


    /**
     * Lazily created once and registered in buttonGroup, so only one filter type can be selected
     * at a time.
     */
    public JRadioButton getFilterSifraButton()
    {
        if (sifraRadioButton != null)
        {
            return sifraRadioButton;
        }
        sifraRadioButton = new JRadioButton(BUNDLE.getString("label.sifra"));
        sifraRadioButton.setMinimumSize(new Dimension(65, 30));
        sifraRadioButton.setPreferredSize(new Dimension(65, 30));
        sifraRadioButton.setHorizontalAlignment(SwingConstants.LEFT);
        sifraRadioButton.setVerticalAlignment(SwingConstants.CENTER);
        sifraRadioButton.setBackground(AbstractApplicationUIManager.POS_COLOR_LIGHTEST);
        buttonGroup.add(sifraRadioButton);
        return sifraRadioButton;
    }


    public JRadioButton getFilterImeButton()
    {
        if (imeRadioButton != null)
        {
            return imeRadioButton;
        }
        imeRadioButton = new JRadioButton(BUNDLE.getString("label.ime"));
        imeRadioButton.setMinimumSize(new Dimension(65, 30));
        imeRadioButton.setPreferredSize(new Dimension(65, 30));
        imeRadioButton.setHorizontalAlignment(SwingConstants.LEFT);
        imeRadioButton.setVerticalAlignment(SwingConstants.CENTER);
        imeRadioButton.setBackground(AbstractApplicationUIManager.POS_COLOR_LIGHTEST);
        buttonGroup.add(imeRadioButton);
        return imeRadioButton;
    }


    /**
     * Unlike the other filter getters, this one builds and registers a new button on each call.
     * Each new button starts selected, which clears the other buttons in the group.
     */
    public JRadioButton getFilterBezButton()
    {
        bezFilteraRadioButton = new JRadioButton(BUNDLE.getString("label.bezFiltera"));
        bezFilteraRadioButton.setSelected(true);
        bezFilteraRadioButton.setMinimumSize(new Dimension(90, 30));
        bezFilteraRadioButton.setPreferredSize(new Dimension(90, 30));
        bezFilteraRadioButton.setHorizontalAlignment(SwingConstants.LEFT);
        bezFilteraRadioButton.setVerticalAlignment(SwingConstants.CENTER);
        bezFilteraRadioButton.setBackground(AbstractApplicationUIManager.POS_COLOR_LIGHTEST);
        buttonGroup.add(bezFilteraRadioButton);
        return bezFilteraRadioButton;
    }


    public JPanel getMainPanel()
    {
        return mainPanel;
    }


    /**
     * Postavlja filter i tip filtera na root i ponovno ucitava stablo.
     */
    public void filterList(String filter, String tip)
    {
        // The filter and type are set on the root before its children are reloaded, and the model
        // is then told the structure changed from the root down. filterButton passes the field
        // text and getSelectedRadio().
        final DefaultTreeModel model = ((DefaultTreeModel)getTree().getModel());
        final AbstractTreeNode root = (AbstractTreeNode)model.getRoot();
        root.setFilter(filter);
        root.setTip(tip);
        root.reloadChildren();
        model.nodeStructureChanged(root);
    }


    /**
     * Gradi raspored komponenti forme.
     */
    private void $$$setupUI$$$()
    {
        // Must run first so that tree and both toolbar panels exist before they are placed in the
        // grid.
        createUIComponents();
        JPanel panel = new JPanel();
        mainPanel = panel;
        // Two rows in one column: row 0 holds the toolbar panel and row 1 holds the split pane.
        panel.setLayout(new GridLayoutManager(2, 1, new Insets(0, 0, 0, 0), -1, 0, false, false));
        JSplitPane splitPane = new JSplitPane();
        splitPane.setBackground(new Color(-328966));
        splitPane.setDividerSize(1);
        panel.add(splitPane, new GridConstraints(1, 0, 1, 1, 0, 3, 3, 3, null, new Dimension(600, 200), null));
        splitPane.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEmptyBorder(), null, 0, 0, null, null));
        JPanel panel1 = new JPanel();
        rightPanel = panel1;
        // Four rows by two columns: dataPanel1, dataPanel2 and dataPanel3 sit in column 0 at rows
        // 0, 1 and 2, and spacers fill column 1.
        panel1.setLayout(new GridLayoutManager(4, 2, new Insets(0, 0, 0, 0), -1, -1, false, false));
        panel1.setBackground(new Color(-328966));
        splitPane.setRightComponent(panel1);
        JPanel panel2 = new JPanel();
        dataPanel3 = panel2;
        panel2.setLayout(new FlowLayout(FlowLayout.LEFT, 4, 3));
        panel2.setBackground(new Color(-328966));
        panel1.add(panel2, new GridConstraints(2, 0, 1, 1, 0, 3, 3, 3, null, null, null));
        JPanel panel3 = new JPanel();
        dataPanel2 = panel3;
        panel3.setLayout(new FlowLayout(FlowLayout.LEFT, 4, 3));
        panel3.setBackground(new Color(-328966));
        panel1.add(panel3, new GridConstraints(1, 0, 1, 1, 0, 3, 3, 3, null, null, null));
        panel1.add(new Spacer(),
                new GridConstraints(3, 1, 1, 1, 0, 2, 1, 6, null, new Dimension(-1, 5), new Dimension(-1, 20)));
        JPanel panel4 = new JPanel();
        dataPanel1 = panel4;
        panel4.setLayout(new FlowLayout(FlowLayout.LEFT, 4, 3));
        panel4.setBackground(new Color(-328966));
        panel1.add(panel4, new GridConstraints(0, 0, 1, 1, 0, 3, 3, 3, null, null, null));
        panel1.add(new Spacer(), new GridConstraints(1, 1, 1, 1, 0, 1, 6, 1, null, null, null));
        panel1.add(new Spacer(), new GridConstraints(2, 1, 1, 1, 0, 1, 6, 1, null, null, null));
        JScrollPane scrollPane = new JScrollPane();
        lefftScrollPane = scrollPane;
        // These sizes apply at build time. initialize() may later narrow the minimum width, and
        // expandTree() replaces the tree sizes set just below.
        scrollPane.setMinimumSize(new Dimension(280, 20));
        scrollPane.setPreferredSize(new Dimension(600, 420));
        splitPane.setLeftComponent(scrollPane);
        tree.setMinimumSize(new Dimension(280, 0));
        tree.setPreferredSize(new Dimension(400, -1));
        scrollPane.setViewportView(tree);
        JPanel panel5 = new JPanel();
        toolbarPanel = panel5;
        // One row of three cells: the left toolbar, a stretching spacer in the middle, and the
        // right toolbar, which pushes the two toolbars to opposite edges.
        panel5.setLayout(new GridLayoutManager(1, 3, new Insets(0, 0, 0, 0), -1, -1, false, false));
        panel5.setBackground(new Color(-11008461));
        panel.add(panel5,
                new GridConstraints(0, 0, 1, 1, 0, 3, 3, 1, null, new Dimension(-1, 50), new Dimension(-1, 100)));
        panel5.add(toolbarLeft, new GridConstraints(0, 0, 1, 1, 0, 3, 3, 3, null, null, null));
        panel5.add(toolbarRight, new GridConstraints(0, 2, 1, 1, 0, 3, 3, 3, null, null, null));
        panel5.add(new Spacer(), new GridConstraints(0, 1, 1, 1, 0, 1, 6, 1, null, null, null));
    }


    /**
     * Returns the same panel as getMainPanel(), the outermost component of the screen.
     */
    public JComponent $$$getRootComponent$$$()
    {
        return mainPanel;
    }


}
