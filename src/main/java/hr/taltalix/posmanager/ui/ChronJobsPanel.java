/*
 * Commit/cancel panel that shows the scheduled-job tree on the left of a horizontal split pane,
 * with an empty panel on the right. The tree is built once over a ChronJobRootNode for the given
 * processor, and the root is handed the tree so every node can reach the tree model for reloads
 * and the owning frame for dialogs. Popup menus come from TreePopUpMouseListener, which shows the
 * node actions.
 */
package hr.taltalix.posmanager.ui;

import hr.taltalix.common.ui.CommitCancelPanel;
import hr.taltalix.common.ui.tree.AbstractTreeNodeCellRenderer;
import hr.taltalix.common.ui.tree.TreePopUpMouseListener;
import hr.taltalix.posmanager.model.ChronJobAssignmentProcessor;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultTreeModel;

public class ChronJobsPanel extends CommitCancelPanel {
	
	private final ChronJobAssignmentProcessor processor;

	public ChronJobsPanel(ChronJobAssignmentProcessor processor) {
		// The processor must be assigned before layoutComponents, because building the tree
		// creates the root node from it.
		this.processor = processor;
		layoutComponents();
	}

	private void layoutComponents() {
		setLayout(new BorderLayout());
		JSplitPane jsp = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
		jsp.add(getChronJobTree());
		jsp.add(new JPanel());
		add(jsp);
	}

	private JTree chronJobTree;
	
	@SuppressWarnings("serial")
	private JTree getChronJobTree() {
		// Lazy creation: later calls return the same tree, so only one root node is ever built.
		if (null != chronJobTree) {
			return chronJobTree;
		}
		final ChronJobRootNode rootNode = getRootNode();
		chronJobTree = new JTree(new DefaultTreeModel(rootNode));
		// Nodes look up the model and parent frame through the root's tree, so this link must
		// exist before any node action or reload runs.
		rootNode.setTree(chronJobTree);
		chronJobTree.setRootVisible(true);
		chronJobTree.setExpandsSelectedPaths(true);
		chronJobTree.setCellRenderer(new AbstractTreeNodeCellRenderer(chronJobTree));
		chronJobTree.addMouseListener(new TreePopUpMouseListener());
		chronJobTree.getSelectionModel().addTreeSelectionListener(getTreeSelectionChengedListener());

		return chronJobTree;
	}
	
	private TreeSelectionListener getTreeSelectionChengedListener() {
		return new TreeSelectionListener() {

			public void valueChanged(TreeSelectionEvent event) {
				setSelectObjects();
			}
		};
	}
	
	private void setSelectObjects() {
	}
	

	private ChronJobRootNode getRootNode(){
		return new ChronJobRootNode(processor);
	}

	
	/**
	 * Commit and cancel are both allowed unconditionally; nothing in the tree is checked.
	 */
	protected boolean canCommit() {
		return true;
	}

	protected boolean canCancel() {
		return true;
	}

	protected javax.swing.JPanel getButtonsPanel() {
		// OK and Cancel are right-aligned in a trailing flow layout.
		JPanel p = new JPanel(new FlowLayout(FlowLayout.TRAILING));
		p.add(getOkButton());
		p.add(getCancelButton());
		return p;
	}
}
