/*
 * Opens the customer maintenance panel in an 800 by 600 dialog when the action runs. The panel
 * comes from the abstract createAzuriranjeKupacaPanel, and the dialog is titled from
 * CommonsBundle, centered and shown. Either a commit or a cancel from the panel disposes the
 * dialog. The owner frame is whatever setOwner last stored, or null if it was never called.
 */
package hr.taltalix.posmanager.plugins;

import hr.taltalix.common.ui.CancelEvent;
import hr.taltalix.common.ui.CommitCancelListener;
import hr.taltalix.common.ui.CommitEvent;
import hr.taltalix.common.ui.actions.BaseAction;
import hr.taltalix.common.utilities.UtilitiesSwing;
import hr.taltalix.common.utilities.UtilitiesText;
import hr.taltalix.pos.plugins.ActionPlugin;
import hr.taltalix.posmanager.ui.AzuriranjeKupacaPanel;

import java.awt.Frame;
import java.util.ResourceBundle;

import javax.swing.JDialog;

@Deprecated
public abstract class KupciPlugin extends BaseAction implements ActionPlugin {

	private static final ResourceBundle BUNDLE = UtilitiesText.getResourceBundleForName("CommonsBundle");

	private Frame owner;

	public String getName() {
		return BUNDLE.getString("title.kupci");
	}

	public String getDescription() {
		// The description appends a full stop to the bundle title, while getName uses a separate
		// shorter key.
		return BUNDLE.getString("title.azuriranjeKupaca") + ".";
	}

	protected String iconResource() {
		return "images/nove/20/prijenosKorisnika.png";
	}

	protected void performAction() {
		final AzuriranjeKupacaPanel panel = createAzuriranjeKupacaPanel();
		final JDialog dialog = panel.getDialog(owner, BUNDLE.getString("title.azuriranjeKupaca"), true);
		// A commit and a cancel are handled the same way, since the dialog has nothing to keep
		// once the panel is done.
		panel.addCommitCancelListener(new CommitCancelListener() {
			public void onCommit(CommitEvent event) {
				dialog.dispose();
			}

			public void onCancel(CancelEvent event) {
				dialog.dispose();
			}
		});
		UtilitiesSwing.safeSetSize(dialog, 800, 600);
		UtilitiesSwing.centerOnScreen(dialog);
		dialog.setVisible(true);
	}

	protected abstract AzuriranjeKupacaPanel createAzuriranjeKupacaPanel();

	public boolean isEnabled() {
		return true;
	}

	public void setOwner(Frame owner) {
		this.owner = owner;
	}

}
