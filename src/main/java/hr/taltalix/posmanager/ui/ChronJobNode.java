/*
 * Tree node for one scheduled job (ChronJob) whose children are the job's ChronObjects, read from
 * the ChronJobAssignmentProcessor that every node in this tree shares. Each popup action changes
 * the processor first and then rebuilds part of the tree so the display follows. Editing or
 * deleting the job reloads from the ChronJobRootNode, while adding or clearing objects reloads
 * only this node. reloadChildren reaches the model through the root's tree, so the root must have
 * had setTree called before any of this runs.
 */
package hr.taltalix.posmanager.ui;

import hr.taltalix.common.ui.CancelEvent;
import hr.taltalix.common.ui.CommitCancelListener;
import hr.taltalix.common.ui.CommitEvent;
import hr.taltalix.common.ui.ImageCache;
import hr.taltalix.common.ui.listpanel.ListPanel;
import hr.taltalix.common.ui.listpanel.ListPanelModelChronObjectImpl;
import hr.taltalix.common.ui.tree.AbstractTreeNode;
import hr.taltalix.common.utilities.UtilitiesSwing;
import hr.taltalix.common.utilities.UtilitiesText;
import hr.taltalix.pos.data.ChronJob;
import hr.taltalix.pos.data.ChronJobConstructor;
import hr.taltalix.pos.data.ChronObject;
import hr.taltalix.posmanager.model.ChronJobAssignmentProcessor;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.tree.DefaultTreeModel;

public class ChronJobNode extends AbstractTreeNode implements Comparable<AbstractTreeNode> {

	private static final ResourceBundle BUNDLE = UtilitiesText.getResourceBundleForName("Panels");
	
	private final ChronJobAssignmentProcessor processor;
	
	public ChronJobNode(ChronJob chronJob, ChronJobAssignmentProcessor processor) {
		super(chronJob);
		this.processor = processor;
	}

	@Override
	protected void loadChildren() {
		// Dropping the old children makes a reload rebuild the list from the processor instead of
		// appending duplicates to what is already there.
		children = null;
		// Iterates a copy of the processor's collection; children appear in the order the
		// processor returns them.
		ArrayList<ChronObject> list = new ArrayList<ChronObject>(processor.getChronObjects(getUserObject()));
		for(ChronObject chronObject : list){
			insert(new ChronObjectNode(chronObject, processor));
		}
		
		edit.setEnabled(true);
	}
	
	public void reloadChildren(){
		// The model is looked up before the rebuild and told afterwards that this node's structure
		// changed, without which the JTree would keep drawing the stale children.
		DefaultTreeModel defaultTreeModel = (DefaultTreeModel)((AbstractTreeNode)getRoot()).getTree().getModel();
		super.reloadChildren();
		defaultTreeModel.nodeStructureChanged(this);
	}
	
	/**
	 * The null entries split the actions into three groups: edit, the two object actions, and
	 * delete.
	 */
	public Action[] getActions() {
		return new Action[] {
				edit,
				null,
				addObject,
				clearObjects,
				null,
				delete
		};
	}

	public String getName() {
		return getUserObject().getNaziv();
	}

	protected String iconResource(boolean fix) {
		return "images/clock16x16.gif";
	}
	
	@SuppressWarnings("serial")
	private Action edit = new AbstractAction(BUNDLE.getString("label.uredi"), 
			new ImageIcon(ImageCache.getInstance().getImage("images/edit16.gif"))) {
		@SuppressWarnings({ "unchecked", "rawtypes" })
		public void actionPerformed(final ActionEvent e) {
			final ChronJobRootNode root = (ChronJobRootNode)getRoot();
			Frame frame = root.getParentFrame();
			final ChronJob chronJob = getUserObject();
			// The constructor is seeded with this job and its current objects, so the dialog opens
			// on the existing values.
			final ChronJobConstructor constructor = ChronJobConstructor.getConstructor(chronJob, processor.getChronObjects(chronJob));
			final EditChronJobStep step1 = new EditChronJobStep(constructor);
			final JDialog dialog = step1.getDialog(frame, BUNDLE.getString("title.automatskiProces"), true);
			step1.addCommitCancelListener(new CommitCancelListener() {
				
				public void onCommit(CommitEvent event) {
					// Editing replaces the job rather than updating it: the old job is removed,
					// the constructor's job is added and its objects attached, and the whole root
					// reloads because a changed name also changes the job's sorted position.
					ChronJob chronJob1 = constructor.getChronJob();
					processor.removeChronJob(getUserObject());
					processor.addChronJob(chronJob1);
					processor.addChronObjects(chronJob1, constructor.getChronObjects());
					root.reloadChildren();
					dialog.dispose();
				}

				public void onCancel(CancelEvent e) {
					dialog.dispose();
				}
			});
			
			dialog.pack();
			UtilitiesSwing.safeSetSize(dialog, 410, 210);
			UtilitiesSwing.centerOnScreen(dialog);
			dialog.setVisible(true);
		}
	};
	
	@SuppressWarnings("serial")
	private Action addObject = new AbstractAction(BUNDLE.getString("label.dodajPosao"), 
			new ImageIcon(ImageCache.getInstance().getImage("images/new16.gif"))) {
		@SuppressWarnings({ "unchecked", "rawtypes" })
		public void actionPerformed(ActionEvent e) {
			// The chooser lists every ChronObject the processor knows; committing with nothing
			// chosen gives null and changes nothing.
			ListPanelModelChronObjectImpl listPanelModel = new ListPanelModelChronObjectImpl(processor.getAllChronObjects());
			final ListPanel lista = new ListPanel(listPanelModel);
			lista.addCommitCancelListener(new CommitCancelListener() {
				public void onCommit(CommitEvent evt) {
					Object object = lista.getCommittedObject();
					if (null != object) {
						processor.addChronObject(getUserObject(), (ChronObject) object);
						// Only this node reloads, because the job list itself is unchanged.
						reloadChildren();
					}
				}
				
				public void onCancel(CancelEvent evt) {
				}
			});
			lista.showDialog(JOptionPane.getFrameForComponent(((AbstractTreeNode) getRoot()).getTree()), BUNDLE.getString("title.izborArtikla"));
		}
	};
	
	@SuppressWarnings("serial")
	private Action clearObjects = new AbstractAction(BUNDLE.getString("label.isprazniPoslove"), 
			new ImageIcon(ImageCache.getInstance().getImage("images/clear16.gif"))) {
		public void actionPerformed(ActionEvent e) {
			ChronJob chronJob = getUserObject();
			// Passes the job's current objects back so all of them are removed in one call.
			processor.removeChronObjects(chronJob, processor.getChronObjects(chronJob));
			reloadChildren();
		}
	};
	
	@SuppressWarnings("serial")
	private Action delete = new AbstractAction(BUNDLE.getString("label.obrisi"), 
			new ImageIcon(ImageCache.getInstance().getImage("images/delete16x16.gif"))) {
		public void actionPerformed(ActionEvent e) {
			// Removing the job changes the root's list, so the reload starts at the root rather
			// than at this node, which is about to disappear.
			processor.removeChronJob(getUserObject());
			((AbstractTreeNode)getRoot()).reloadChildren();
		}
	};
	
	public ChronJob getUserObject() {
		return (ChronJob)super.getUserObject();
	}
	
	/**
	 * Orders by name, the same key the root sorts by; String.compareTo is case-sensitive.
	 */
	public int compareTo(AbstractTreeNode node) {
		return getName().compareTo(node.getName());
	}
}
