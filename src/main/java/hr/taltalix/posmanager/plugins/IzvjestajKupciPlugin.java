/*
 * Opens the report-by-customer panel in a dialog when the action runs. A subclass supplies the
 * panel through createIzvjestajKupacaPanel. performAction titles the dialog from CommonsBundle,
 * sizes it to 450 by 250, centers it and shows it. Closing the panel by commit or cancel disposes
 * the dialog. The owner frame must be set through setOwner before the action runs, or null is
 * passed as the owner.
 */
package hr.taltalix.posmanager.plugins;

import hr.taltalix.common.ui.CancelEvent;
import hr.taltalix.common.ui.CommitCancelListener;
import hr.taltalix.common.ui.CommitEvent;
import hr.taltalix.common.ui.actions.BaseAction;
import hr.taltalix.common.utilities.UtilitiesSwing;
import hr.taltalix.common.utilities.UtilitiesText;
import hr.taltalix.pos.plugins.ActionPlugin;
import hr.taltalix.posmanager.ui.IzvjestajKupciPanel;

import java.awt.Frame;
import java.util.ResourceBundle;

import javax.swing.JDialog;

@Deprecated
public abstract class IzvjestajKupciPlugin extends BaseAction implements ActionPlugin {

	private static final ResourceBundle BUNDLE = UtilitiesText.getResourceBundleForName("CommonsBundle");

	private Frame owner;

	public String getName() {
		return BUNDLE.getString("title.izvjestajPoKupcima");
	}

	public String getDescription() {
		return BUNDLE.getString("title.izvjestajPoKupcima");
	}

	protected String iconResource() {
		return "images/nove/20/izvjestaji.png";
	}

	/**
	 * A new panel and dialog are created on each run, so nothing from an earlier run carries over.
	 */
	protected void performAction() {
		final IzvjestajKupciPanel panel = createIzvjestajKupacaPanel();
		final JDialog dialog = panel.getDialog(owner, BUNDLE.getString("title.izvjestajPoKupcima"), true);
		// Both listener methods dispose the dialog, because commit and cancel alike end the
		// report.
		panel.addCommitCancelListener(new CommitCancelListener() {
			public void onCommit(CommitEvent event) {
				dialog.dispose();
			}

			public void onCancel(CancelEvent event) {
				dialog.dispose();
			}
		});
		UtilitiesSwing.safeSetSize(dialog, 450, 250);
		UtilitiesSwing.centerOnScreen(dialog);
		dialog.setVisible(true);
	}

	protected abstract IzvjestajKupciPanel createIzvjestajKupacaPanel();

	public boolean isEnabled() {
		return true;
	}

	public void setOwner(Frame owner) {
		this.owner = owner;
	}

}
