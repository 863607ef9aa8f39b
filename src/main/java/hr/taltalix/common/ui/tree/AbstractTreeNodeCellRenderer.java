/*
 * Tree cell renderer that takes each node's text and icon from AbstractTreeNode and keeps the
 * default renderer's selection look.
 */
package hr.taltalix.common.ui.tree;

import hr.taltalix.common.ui.ImageCache;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Shows an AbstractTreeNode by its name and icon, on the tree's own background.
 */
public class AbstractTreeNodeCellRenderer extends DefaultTreeCellRenderer {

    public AbstractTreeNodeCellRenderer(JTree tree) {
        // Unselected cells use the tree's background as it was at construction; a later change to
        // the tree's background is not followed.
        setBackgroundNonSelectionColor(tree.getBackground());
    }

    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded,
            boolean leaf, int row, boolean hasFocus) {
        // Called first so the default colours and label are set; the text and icon are then
        // replaced.
        super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
        if (value instanceof AbstractTreeNode) {
            AbstractTreeNode node = (AbstractTreeNode) value;
            setText(node.getName());
            String iconResource = node.iconResource(expanded);
            setIcon(null == iconResource ? null : ImageCache.getInstance().getIcon(iconResource));
        }
        return this;
    }
}
