package hr.taltalix.common.ui.tree;

import hr.taltalix.common.ui.PopUpMouseListener;

import java.awt.event.MouseEvent;

import javax.swing.Action;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.tree.TreePath;

/**
 * Shows the pop-up menu of the AbstractTreeNode under the mouse. A node outside the selection is
 * selected first; a node inside it keeps the selection, so the actions work on all selected
 * nodes.
 */
public class TreePopUpMouseListener extends PopUpMouseListener {

    protected void popUpMenuHandler(MouseEvent e) {
        if (!e.isPopupTrigger()) {
            return;
        }
        JTree tree = (JTree) e.getSource();
        TreePath path = tree.getPathForLocation(e.getX(), e.getY());
        if (null == path || !(path.getLastPathComponent() instanceof AbstractTreeNode)) {
            return;
        }
        if (!tree.isPathSelected(path)) {
            tree.setSelectionPath(path);
        }
        Action[] actions = ((AbstractTreeNode) path.getLastPathComponent()).getActions();
        if (null == actions || 0 == actions.length) {
            return;
        }
        JPopupMenu popup = new JPopupMenu();
        for (Action action : actions) {
            if (null == action) {
                popup.addSeparator();
            } else {
                popup.add(action);
            }
        }
        popup.show(tree, e.getX(), e.getY());
    }
}
