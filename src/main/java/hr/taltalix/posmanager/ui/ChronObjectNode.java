/*
 * Leaf node for one ChronObject inside a ChronJobNode. Its actions move the object up or down in
 * the job's order or remove it from the job, each by calling the shared processor and then
 * reloading the parent job node so the children are rebuilt in the new order. Siblings compare by
 * the object's index rather than by name.
 */
package hr.taltalix.posmanager.ui;

import hr.taltalix.common.ui.ImageCache;
import hr.taltalix.common.ui.tree.AbstractTreeNode;
import hr.taltalix.common.utilities.UtilitiesText;
import hr.taltalix.pos.data.ChronObject;
import hr.taltalix.posmanager.model.ChronJobAssignmentProcessor;

import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;

public class ChronObjectNode extends AbstractTreeNode implements Comparable<AbstractTreeNode> {

	private static final ResourceBundle BUNDLE = UtilitiesText.getResourceBundleForName("Panels");
	
	private final ChronJobAssignmentProcessor processor;
	
	public ChronObjectNode(ChronObject chronObject, ChronJobAssignmentProcessor processor) {
		super(chronObject);
		this.processor = processor;
	}
	
	/**
	 * Empty: these nodes never have children.
	 */
	protected void loadChildren() {
	}
	
	public Action[] getActions() {
		return new Action[] {
			gore, dole, null, delete
		};
	}

	public String getName() {
		return getUserObject().getNaziv();
	}

	protected String iconResource(boolean fix) {
		return "images/bomb16x16.gif";
	}
	
	@SuppressWarnings("serial")
	private Action gore = new AbstractAction(BUNDLE.getString("label.gore"), 
			new ImageIcon(ImageCache.getInstance().getImage("images/up16x16.gif"))) {
		public void actionPerformed(ActionEvent e) {
			// The cast requires this node to sit directly under a ChronJobNode, whose user object
			// identifies the job the move applies to.
			ChronJobNode parent = (ChronJobNode) getParent();
			processor.moveObjectUp(parent.getUserObject(), getUserObject());
			// The processor holds the order, so the parent must reload for the tree to show the
			// move.
			parent.reloadChildren();
		}
	};
	
	@SuppressWarnings("serial")
	private Action dole = new AbstractAction(BUNDLE.getString("label.dolje"), 
			new ImageIcon(ImageCache.getInstance().getImage("images/down16x16.gif"))) {
		public void actionPerformed(ActionEvent e) {
			ChronJobNode parent = (ChronJobNode) getParent();
			processor.moveObjectDown(parent.getUserObject(), getUserObject());
			parent.reloadChildren();
		}
	};
	
	@SuppressWarnings("serial")
	private Action delete = new AbstractAction(BUNDLE.getString("label.obrisi"), 
			new ImageIcon(ImageCache.getInstance().getImage("images/delete16x16.gif"))) {
		public void actionPerformed(ActionEvent e) {
			ChronJobNode parent = (ChronJobNode) getParent();
			processor.removeChronObject(parent.getUserObject(), getUserObject());
			parent.reloadChildren();
		}
	};

	public ChronObject getUserObject() {
		return (ChronObject)super.getUserObject();
	}
	
	public int compareTo(AbstractTreeNode node) {
		// Orders by index so siblings follow the job's run order; the cast throws
		// ClassCastException if the other node does not hold a ChronObject.
		return getUserObject().getIndex().compareTo( ((ChronObject)node.getUserObject()).getIndex() ) ;
	}

}
