/*
 * Root of the scheduled-job tree for one till (Kasa): it lists every job the
 * ChronJobAssignmentProcessor returns as a ChronJobNode sorted by name, and labels itself with the
 * till's code and name. Its two actions create a job through the EditChronJobStep dialog or clear
 * all jobs, each changing the processor before reloading. getTree must already return the JTree
 * (ChronJobsPanel sets it) before reloadChildren, getParentFrame or either action runs.
 */
package hr.taltalix.posmanager.ui;

import hr.taltalix.common.ui.CancelEvent;
import hr.taltalix.common.ui.CommitCancelListener;
import hr.taltalix.common.ui.CommitEvent;
import hr.taltalix.common.ui.ImageCache;
import hr.taltalix.common.ui.tree.AbstractTreeNode;
import hr.taltalix.common.utilities.UtilitiesSwing;
import hr.taltalix.common.utilities.UtilitiesText;
import hr.taltalix.pos.data.ChronJob;
import hr.taltalix.pos.data.ChronJobConstructor;
import hr.taltalix.pos.data.Kasa;
import hr.taltalix.posmanager.model.ChronJobAssignmentProcessor;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.tree.DefaultTreeModel;

public class ChronJobRootNode extends AbstractTreeNode {

	private static final ResourceBundle BUNDLE = UtilitiesText.getResourceBundleForName("Panels");
	
	private final ChronJobAssignmentProcessor processor;
	@Override
	public void reloadChildren() {
		// The model is fetched before the rebuild and notified after it, so the JTree redraws the
		// new child list.
		DefaultTreeModel defaultTreeModel = (DefaultTreeModel)getTree().getModel();
		super.reloadChildren();
		defaultTreeModel.nodeStructureChanged(this);
		
	}
	public ChronJobRootNode(ChronJobAssignmentProcessor processor) {
		// No user object: the label and the children both come from the processor.
		super(null);
		this.processor = processor;
	}

	@Override
	@SuppressWarnings("unchecked")
	protected void loadChildren() {		
		// Dropping the old children makes a reload rebuild rather than append.
		children = null;
		List<ChronJob> list = new ArrayList<ChronJob>(processor.getChronJobs());
		// sorted by name
		Collections.sort(list, new Comparator<ChronJob>() {
			public int compare(ChronJob job1, ChronJob job2) {
				return job1.getNaziv().compareTo(job2.getNaziv());
			}
		});
		for(ChronJob chronJob : list){
			insert(new ChronJobNode(chronJob, processor));
		}
	}

	public String getName() {
		Kasa kasa = processor.getKasa();
		return kasa.getSifra() + " - " + kasa.getNaziv();
	}

	public Action[] getActions() {
		return new Action[] {
				newChronJob,
				null,
				clearChronJobs
		};
	}

	protected String iconResource(boolean fix) {
		return "images/kasa.gif";
	}
	
	@SuppressWarnings("serial")
	private Action newChronJob = new AbstractAction(BUNDLE.getString("label.novi"), 
			new ImageIcon(ImageCache.getInstance().getImage("images/new16.gif"))) {
		@SuppressWarnings({ "rawtypes", "unchecked" })
		public void actionPerformed(final ActionEvent e) {
			Frame frame = getParentFrame();
			// The no-argument constructor starts from an empty job, unlike the edit action in
			// ChronJobNode, which seeds it with an existing one.
			final ChronJobConstructor constructor = ChronJobConstructor.getConstructor();
			final EditChronJobStep step1 = new EditChronJobStep(constructor);
			final JDialog dialog = step1.getDialog(frame, BUNDLE.getString("title.automatskiProces"), true);
			step1.addCommitCancelListener(new CommitCancelListener() {
				
				public void onCommit(CommitEvent event) {
					// The job is added before its objects so the objects are attached to a job the
					// processor already holds.
					ChronJob chronJob1 = constructor.getChronJob();
					processor.addChronJob(chronJob1);
					processor.addChronObjects(chronJob1, constructor.getChronObjects());
					reloadChildren();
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
	private Action clearChronJobs = new AbstractAction(BUNDLE.getString("label.isprazni"), 
			new ImageIcon(ImageCache.getInstance().getImage("images/clear16.gif"))) {
		public void actionPerformed(ActionEvent e) {
			processor.clearChronJobs();
			reloadChildren();
		}
	};
	
	/**
	 * Frame holding the tree, used as the owner of the new-job dialog.
	 */
	protected Frame getParentFrame(){
		return UtilitiesSwing.getFrameForComponent(getTree());
	}
}
