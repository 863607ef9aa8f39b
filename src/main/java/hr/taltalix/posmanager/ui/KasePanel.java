/*
 * Shows a tree of kase beside three button panels and keeps two action managers in step with what
 * is selected in the tree. The constructor adds the panels and then calls initialize. Each
 * selection change runs setSelectObjects, which collects the user objects of the selected nodes,
 * hands one array to both the kasaActionManager and konobarActionManager beans, and then refreshes
 * the panels. Each button panel is built once and kept in an inherited field, so refreshRightPanel
 * only reattaches the panels that already exist. Every action array is read from the
 * kasaActionManager bean, which is fetched on first use.
 */
package hr.taltalix.posmanager.ui;

import hr.taltalix.common.ui.tree.AbstractTreeNode;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.HashSet;
import java.util.Set;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.springframework.context.ApplicationContext;

public class KasePanel extends PosmanagerPanel {

    /**
     * Fetched from the context on first use by getKonobarActionManager; it is given the same
     * selection array as the main action manager.
     */
    private ActionManager konobarActionManager;

    public KasePanel(ApplicationContext applicationContext) {
        super(applicationContext);

        layoutComponents();
        initialize();
    }

    @Override
    protected void layoutComponents() {

        dataPanel1.add(getKasaKonfiguracijaPanel());
        dataPanel2.add(getDatotekePanel());
        dataPanel3.add(getDodaciPanel());
    }

    @Override
    protected void setSelectObjects() {
        // A HashSet drops duplicate user objects, and the array order follows set iteration, not
        // the order of selection.
        Set<Object> kase = new HashSet<Object>();

        TreePath[] paths = getTree().getSelectionPaths();
        // JTree returns null when nothing is selected, so an empty array is then passed on and the
        // managers' selection is cleared.
        if (null != paths) {
            for (TreePath treePath : paths) {
                // The cast requires every node in this tree to be an AbstractTreeNode.
                AbstractTreeNode store = (AbstractTreeNode) treePath.getLastPathComponent();
                kase.add(store.getUserObject());
            }
        }
        Object[] selectedObjects = kase.toArray(new Object[kase.size()]);
        getActionManager().setSelectedObjects(selectedObjects);
        
        // oznaceni objekti se predaju i action manageru konobara
        getKonobarActionManager().setSelectedObjects(selectedObjects);
        
        // Runs only after both managers hold the new selection.
        refreshPanels();
    }

    /**
     * desna strana sa default konfiguracijom
     */
    protected JPanel getKasaKonfiguracijaPanel() {
        // Built once and then cached, so a later change to the actions is not shown until the
        // field is reset.
        if (konfiguracijaPanel != null) {
            return konfiguracijaPanel;
        }

        konfiguracijaPanel = new JPanel();
        konfiguracijaPanel.setLayout(new GridBagLayout());

        GridBagConstraints gbc = new GridBagConstraints();

        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.LINE_START;

        // The heading goes in first, and buttons start at gridy 1.
        konfiguracijaPanel.add(getLabel(BUNDLE.getString("label.radSKasom")));
        gbc.gridy++;

        // A null entry acts as a row break: for [A, B, null, C], A goes to (0,1), B to (1,1) and C
        // to (0,2).
        for (Action a : getKonfiguracijaKaseActions()) {
            if (null != a) {
                konfiguracijaPanel.add(createButton(a), gbc);
                gbc.gridx++;
            } else {
                gbc.gridx = 0;
                gbc.gridy++;
            }
        }

        return konfiguracijaPanel;
    }

    /**
     * Uses the same grid and null-row-break layout as getKasaKonfiguracijaPanel, filled from
     * getOfflineKaseActions under the label.radSaDatotekama heading.
     */
    protected JPanel getDatotekePanel() {
        if (datotekePanel != null) {
            return datotekePanel;
        }

        datotekePanel = new JPanel();
        datotekePanel.setLayout(new GridBagLayout());

        GridBagConstraints gbc = new GridBagConstraints();

        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.LINE_START;

        datotekePanel.add(getLabel(BUNDLE.getString("label.radSaDatotekama")));
        gbc.gridy++;

        for (Action a : getOfflineKaseActions()) {
            if (null != a) {
                datotekePanel.add(createButton(a), gbc);
                gbc.gridx++;
            } else {
                gbc.gridx = 0;
                gbc.gridy++;
            }
        }

        return datotekePanel;
    }

    /**
     * Uses the same layout again, filled from getDodaciActions under the label.dodaci heading.
     */
    protected JPanel getDodaciPanel() {
        if (dodaciPanel != null) {
            return dodaciPanel;
        }

        dodaciPanel = new JPanel();
        dodaciPanel.setLayout(new GridBagLayout());

        GridBagConstraints gbc = new GridBagConstraints();

        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.LINE_START;

        dodaciPanel.add(getLabel(BUNDLE.getString("label.dodaci")));
        gbc.gridy++;

        for (Action a : getDodaciActions()) {
            if (null != a) {
                dodaciPanel.add(createButton(a), gbc);
                gbc.gridx++;
            } else {
                gbc.gridx = 0;
                gbc.gridy++;
            }
        }

        return dodaciPanel;
    }

    private JButton createButton(Action a) {
        JButton button = new JButton();
        button.setAction(a);
        // Both the minimum and preferred sizes are fixed at 237 by 40, so the buttons line up as
        // equal cells in the grid.
        button.setMinimumSize(new Dimension(237, 40));
        button.setPreferredSize(new Dimension(237, 40));
        button.setHorizontalAlignment(JButton.LEFT);

        button.setIconTextGap(5);

        Font font = button.getFont();
        // Keeps the font family of the current font but sets it to plain style at 12 points.
        Font newfont = new Font(font.getName(), Font.PLAIN, 12);
        button.setFont(newfont);

        return button;
    }

    @Override
    protected TreeSelectionListener getTreeSelectionChengedListener() {
        // Each call returns a new listener, and each one reruns the whole selection collection.
        return new TreeSelectionListener() {

            @Override
            public void valueChanged(TreeSelectionEvent e) {
                setSelectObjects();
            }
        };
    }

    @Override
    protected TreeNode getRootNode() {
        // Each call builds a new root, and its children come from KaseRootNode.loadChildren.
        return new KaseRootNode(applicationContext);
    }

    @Override
    protected Action[] getDodaciActions() {
        return getActionManager().getDodaciActions();
    }

    @Override
    protected Action[] getUrediActions() {
        return getActionManager().getUrediActions();
    }

    @Override
    protected Action[] getToolbarActions() {
        return getActionManager().getToolbarActions();
    }

    @Override
    protected Action[] getKonfiguracijaKaseActions() {
        return getActionManager().getKonfiguracijaKaseActions();
    }

    @Override
    protected Action[] getOfflineKaseActions() {
        // The offline actions are the manager's rad-sa-datotekama actions.
        return getActionManager().getRadSaDatotekamaActions();
    }

    @Override
    protected Action[] getKonobariActions() {
        // ovdje isto vraca akcije kase iako se zove Konobari...
        return getActionManager().getActions();
    }

    @Override
    protected Action[] getToolbarRightActions() {
        return getActionManager().getToolbarRightActions();
    }

    @Override
    protected ActionManager getActionManager() {
        // The bean is looked up once and then kept in the inherited actionManager field.
        if (actionManager != null) {
            return actionManager;
        }

        actionManager = (ActionManager) applicationContext.getBean("kasaActionManager");
        return actionManager;
    }

    @Override
    public void refreshRightPanel() {
        // The cached panels are removed and added again, so their buttons are not rebuilt.
        dataPanel1.removeAll();
        dataPanel2.removeAll();
        dataPanel3.removeAll();
        dataPanel1.add(getKasaKonfiguracijaPanel());
        dataPanel2.add(getDatotekePanel());
        dataPanel3.add(getDodaciPanel());
    }

    /**
     * @return the konobarActionManager
     */
    protected ActionManager getKonobarActionManager() {
        // Fetched on first use and reused after that.
        if (konobarActionManager != null) {
            return konobarActionManager;
        }

        konobarActionManager = (ActionManager) applicationContext.getBean("konobarActionManager");
        return konobarActionManager;
    }
}
