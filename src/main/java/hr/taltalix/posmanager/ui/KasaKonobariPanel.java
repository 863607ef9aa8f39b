/*
 * Shows the Kasa/Konobar tree, rooted at KasaKonobarRootNode, beside a right-hand panel of Konobar
 * buttons. Each change in the tree selection passes the selected nodes' user objects to the action
 * manager and then refreshes the panels. Every action group, including the button list, comes from
 * the "konobarActionManager" bean, which is fetched once and cached.
 */
package hr.taltalix.posmanager.ui;

import hr.taltalix.common.ui.tree.AbstractTreeNode;
import hr.taltalix.plaf.AbstractApplicationUIManager;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.HashSet;
import java.util.Set;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.springframework.context.ApplicationContext;

public class KasaKonobariPanel extends PosmanagerPanel{
    /**
     * Passing false leaves the call to initialize() to the caller, so setup can happen later.
     */
    public KasaKonobariPanel(ApplicationContext ctx, boolean initialize) {
        super(ctx);
        if(initialize)
            initialize();
    }

    protected void layoutComponents() {
        dataPanel1.add(getKonobarKonfiguracijaPanel());
    }

    protected void setSelectObjects() {
        // The set keeps each selected user object only once. With no selection the paths are null
        // and an empty array is passed on.
        Set<Object> objects = new HashSet<Object>();
        TreePath[] paths = getTree().getSelectionPaths();
        if(null != paths) {
            for(TreePath treePath: paths) {
                AbstractTreeNode node = (AbstractTreeNode)treePath.getLastPathComponent();
                objects.add(node.getUserObject());
            }
        }
        Object[] os = objects.toArray(new Object[objects.size()]);
        getActionManager().setSelectedObjects(os);
        getActionManager().setSelectedObjects(os);
        refreshPanels();
    }

    protected JPanel getKonobarKonfiguracijaPanel() {
        // The panel is built once and cached, so refreshRightPanel puts back the same instance
        // rather than a new one.
        if(null != konfiguracijaKonobaraPanel) {
            return konfiguracijaKonobaraPanel;
        }
        konfiguracijaKonobaraPanel = new JPanel();
        konfiguracijaKonobaraPanel.setLayout(new GridBagLayout());
        konfiguracijaKonobaraPanel.setBorder(new EmptyBorder(5,15,0,15));
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 0;
        c.fill = GridBagConstraints.BOTH;
        c.anchor = GridBagConstraints.WEST;
        c.insets = new Insets(0,0,5,0);
        konfiguracijaKonobaraPanel.add(getLabel(BUNDLE.getString("label.uvanjeKorisnika")),c);
        konfiguracijaKonobaraPanel.setBackground(AbstractApplicationUIManager.POS_COLOR_LIGHTEST);
        c.gridy ++;
        c.insets = new Insets(0,0,0,0);
        Action[] actions = getKonobariActions();
        // Buttons fill a row from left to right, starting at row 1 under the label at row 0. A
        // null entry starts a new row at column 0, so [A, B, null, C] puts A at (0,1), B at (1,1)
        // and C at (0,2).
        for(Action action : actions) {
            if(null == action) {
                c.gridx = 0;
                c.gridy++;
            } else {
                konfiguracijaKonobaraPanel.add(createButton(action),c);
                c.gridx ++;
            }
        }
        return konfiguracijaKonobaraPanel;
    }

    private JButton createButton(Action action) {
        JButton button = new JButton();
        button.setAction(action);
        // Buttons are 40 pixels high and prefer a width of 250, but they may shrink to 237, with
        // their text aligned left.
        button.setMinimumSize(new Dimension(237,40));
        button.setPreferredSize(new Dimension(250,40));
        button.setHorizontalAlignment(SwingConstants.LEFT);
        return button;
    }

    protected TreeSelectionListener getTreeSelectionChengedListener() {
        return new TreeSelectionListener() {
            public void valueChanged(TreeSelectionEvent e) {
                // Runs on every selection change, deselection included, so the action manager's
                // selection stays in step with the tree.
                setSelectObjects();
            }
        };
    }

    protected TreeNode getRootNode() {
        return new KasaKonobarRootNode(applicationContext);
    }

    protected Action[] getDodaciActions() {
        return getActionManager().getDodaciActions();
    }

    protected Action[] getUrediActions() {
        return getActionManager().getUrediActions();
    }

    protected Action[] getToolbarActions() {
        return getActionManager().getToolbarActions();
    }
    protected Action[] getToolbarRightActions() {
        return getActionManager().getToolbarRightActions();
    }

    @Override
    protected Action[] getKonfiguracijaKaseActions() {
        return getActionManager().getKonfiguracijaKaseActions();
    }

    @Override
    protected Action[] getOfflineKaseActions() {
        // The offline group is served by the manager's getRadSaDatotekamaActions list.
        return getActionManager().getRadSaDatotekamaActions();
    }

    @Override
    protected Action[] getKonobariActions() {
        // This main action list also drives the button grid built in getKonobarKonfiguracijaPanel,
        // where null entries act as row breaks.
        return getActionManager().getActions();
    }

    @Override
    public void refreshRightPanel() {
        // Clearing first removes whatever the data panel held before the Konobar panel is put
        // back.
        dataPanel1.removeAll();
        dataPanel1.add(getKonobarKonfiguracijaPanel());
    }

    @Override
    protected ActionManager getActionManager() {
        // Fetched on first use and kept in the inherited field for later calls.
        if(null != actionManager)
            return actionManager;
        actionManager = (ActionManager)applicationContext.getBean("konobarActionManager");
        return actionManager;
    }
}
