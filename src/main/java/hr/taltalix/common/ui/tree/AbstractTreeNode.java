package hr.taltalix.common.ui.tree;

import java.util.Enumeration;

import javax.swing.Action;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

/**
 * Tree node that loads its children the first time they are asked for, so a subclass's own fields
 * are set by then. It gives the tree its name, icon and pop-up actions. Children that are
 * Comparable are kept in their order; they get the filter and filter type of the node they are
 * inserted into.
 */
public abstract class AbstractTreeNode extends DefaultMutableTreeNode {

    private boolean childrenLoaded = false;

    private JTree tree;

    /**
     * Filter text for the children the node loads, null for none.
     */
    protected String filter;

    /**
     * Type of the filter, e.g. by code or by name.
     */
    protected String tip;

    public AbstractTreeNode(Object userObject) {
        super(userObject);
    }

    /**
     * Adds the node's children with insert.
     */
    protected abstract void loadChildren();

    /**
     * @return text shown in the tree
     */
    public abstract String getName();

    /**
     * @param open whether the node is expanded
     * @return classpath path of the icon, or null for none
     */
    protected abstract String iconResource(boolean open);

    /**
     * @return actions of the node's pop-up menu, null entries making separators
     */
    public Action[] getActions() {
        return new Action[0];
    }

    /**
     * Drops the children and loads them again.
     */
    public void reloadChildren() {
        childrenLoaded = true;
        children = null;
        loadChildren();
    }

    /**
     * Adds a child: a Comparable child before the first child that sorts after it, any other at
     * the end.
     */
    @SuppressWarnings("unchecked")
    protected void insert(AbstractTreeNode node) {
        int index = null == children ? 0 : children.size();
        if (node instanceof Comparable) {
            for (int i = 0; i < index; i++) {
                if (((Comparable<AbstractTreeNode>) node).compareTo((AbstractTreeNode) children.get(i)) < 0) {
                    index = i;
                    break;
                }
            }
        }
        node.filter = filter;
        node.tip = tip;
        insert(node, index);
    }

    private void ensureChildrenLoaded() {
        if (!childrenLoaded) {
            childrenLoaded = true;
            loadChildren();
        }
    }

    @Override
    public int getChildCount() {
        ensureChildrenLoaded();
        return super.getChildCount();
    }

    @Override
    public TreeNode getChildAt(int index) {
        ensureChildrenLoaded();
        return super.getChildAt(index);
    }

    @Override
    public int getIndex(TreeNode node) {
        ensureChildrenLoaded();
        return super.getIndex(node);
    }

    @Override
    public Enumeration<TreeNode> children() {
        ensureChildrenLoaded();
        return super.children();
    }

    /**
     * @return the tree set on this node, which is the root
     */
    public JTree getTree() {
        return tree;
    }

    public void setTree(JTree tree) {
        this.tree = tree;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
}
