/*
 * Shows the konobari tree beside a single button panel and hands the selected Konobar objects to
 * the konobarActionManager bean. Each tree selection change runs setSelectObjects. For each
 * selected KonobarNode it takes that node's own Konobar, and for each selected BaseKonobarNode it
 * takes all of that node's konobari. It gathers them in one set, passes them on and refreshes the
 * panels. The button panel is built once from getKonobariActions and cached, and refreshRightPanel
 * only reattaches it. All action arrays come from the same manager, which is fetched on first use.
 */
package hr.taltalix.posmanager.ui;

import hr.taltalix.pos.data.Konobar;

import java.awt.Dimension;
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

public class KonobariPanel extends PosmanagerPanel {

    public KonobariPanel(ApplicationContext applicationContext) {
        super(applicationContext);
        layoutComponents();
        initialize();
    }

    @Override
    protected void layoutComponents() {

        dataPanel1.add(getKonobarKonfiguracijaPanel());

    }

    @Override
    protected void setSelectObjects() {
        // A set means a Konobar that is selected both directly and through its BaseKonobarNode is
        // passed only once, using Konobar equality.
        Set<Konobar> konobari = new HashSet<Konobar>();

        TreePath[] paths = getTree().getSelectionPaths();
        if (null != paths) {
            for (TreePath treePath : paths) {
                TreeNode o = (TreeNode) treePath.getLastPathComponent();
                // Only KonobarNode and BaseKonobarNode count; any other selected node, such as the
                // root, adds nothing.
                if (o instanceof KonobarNode) {
                    konobari.add(((KonobarNode) o).getUserObject());
                } else if (o instanceof BaseKonobarNode) {
                    BaseKonobarNode node = (BaseKonobarNode) o;
                    konobari.addAll(node.getKonobari());
                }
            }
        }

        // The array is typed as Konobar[], and it is empty when nothing is selected.
        getActionManager().setSelectedObjects(konobari.toArray(new Konobar[konobari.size()]));

        refreshPanels();
    }

    protected JPanel getKonobarKonfiguracijaPanel() {
        // Built once and then reused until the field is cleared.
        if (konfiguracijaKonobaraPanel != null) {
            return konfiguracijaKonobaraPanel;
        }

        konfiguracijaKonobaraPanel = new JPanel();
        konfiguracijaKonobaraPanel.setLayout(new GridBagLayout());
        
        GridBagConstraints gbc = new GridBagConstraints();
        
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.LINE_START;
        
        konfiguracijaKonobaraPanel.add(getLabel(BUNDLE.getString("label.uvanjeKorisnika")));
        gbc.gridy++;
        
        // A null action starts a new row at column 0, and each other action fills the next column
        // of the current row.
        for (Action action : getKonobariActions()) {
            if (null != action) {
                konfiguracijaKonobaraPanel.add(createButton(action), gbc);
                gbc.gridx++;
            } else {
                gbc.gridx = 0;
                gbc.gridy++;
            }
        }

        return konfiguracijaKonobaraPanel;
    }

    /**
     * Uses the same fixed 237 by 40 size as the buttons in KasePanel, but keeps the button's
     * default font.
     */
    private JButton createButton(Action action) {
        JButton button = new JButton();
        button.setAction(action);
        button.setMinimumSize(new Dimension(237, 40));
        button.setPreferredSize(new Dimension(237, 40));
        button.setHorizontalAlignment(JButton.LEFT);

        return button;
    }

    @Override
    protected TreeSelectionListener getTreeSelectionChengedListener() {
        return new TreeSelectionListener() {

            @Override
            public void valueChanged(TreeSelectionEvent e) {
                setSelectObjects();
            }
        };
    }

    @Override
    protected TreeNode getRootNode() {
        return new KonobariRootNode(applicationContext);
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
    protected Action[] getToolbarRightActions() {
        return getActionManager().getToolbarRightActions();
    }

    @Override
    protected Action[] getKonfiguracijaKaseActions() {
        return getActionManager().getKonfiguracijaKaseActions();
    }

    @Override
    protected Action[] getOfflineKaseActions() {
        return getActionManager().getRadSaDatotekamaActions();
    }

    @Override
    protected Action[] getKonobariActions() {
        return getActionManager().getActions();
    }

    @Override
    public void refreshRightPanel() {
        // This panel uses only dataPanel1.
        dataPanel1.removeAll();
        dataPanel1.add(getKonobarKonfiguracijaPanel());
    }

    @Override
    protected ActionManager getActionManager() {
        if (actionManager != null) {
            return actionManager;
        }

        // This is the same bean whose popup actions KonobarNode offers.
        actionManager = (ActionManager) applicationContext.getBean("konobarActionManager");

        return actionManager;
    }
}
