/*
 * Wizard step where keyboard shortcuts are assigned to articles. readSettings must run first: it
 * stores the ShortcutAssignmentProcessor and fills the list with its articles. Choosing an article
 * loads that article's shortcuts. Adding or removing a shortcut rebuilds the whole set and writes
 * it through the processor, then reloads the list from the processor. ProcessorException is
 * rethrown wrapped by ExceptionUtils, and artikalService must be set so a conflict message can
 * show article names.
 */
package hr.taltalix.posmanager.ui;

import hr.taltalix.common.ExceptionUtils;
import hr.taltalix.common.processor.ProcessorException;
import hr.taltalix.common.ui.CommitEvent;
import hr.taltalix.common.ui.listpanel.ListPanelModel;
import hr.taltalix.common.ui.listpanel.ListPanelModelArtikliImpl;
import hr.taltalix.pos.data.Artikal;
import hr.taltalix.pos.data.ArtikalService;
import hr.taltalix.pos.data.BasicFunkcija;
import hr.taltalix.posmanager.model.ShortcutAssignmentProcessor;
import hr.taltalix.wizard.WizardStepPanel;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JOptionPane;
import javax.swing.ListModel;

public class ArtikliHotkeyWizardPanel extends HotkeyWizardPanel {

	private Artikal selectedArtikal;
	private ShortcutAssignmentProcessor processor;
	private ArtikalService artikalService;

	public ArtikliHotkeyWizardPanel(WizardStepPanel prev) {
		super(prev);
	}

	@Override
	protected ListPanelModel initStepSpecificListPanelImpl() {
		// The list starts empty, and readSettings later swaps in the processor's articles.
		return new ListPanelModelArtikliImpl(new ArrayList<Artikal>());
	}

	@Override
	protected void onAddHotkey(ActionEvent e) {
		// Nothing is added until an article is chosen, and empty text is ignored.
		if (null == selectedArtikal) {
			JOptionPane.showMessageDialog(null, BUNDLE.getString("message.nisteOdabraliArtikal"));
			return;
		}
		String hotkey = skracenicaTextField.getText();
		if (hotkey.equals("")) {
			return;
		}
		Map<String, ?> artikliMap = processor.getShortcutExistsInArtikli(hotkey);
		Map<BasicFunkcija, ?> funkcijeMap = processor.getShortcutExistsInFunkcije(hotkey);
		// A shortcut found among the article shortcuts or the function shortcuts is rejected. The
		// message lists each article name under the article label and each function under the
		// function label, one per line.
		if (null != artikliMap || null != funkcijeMap) {
			String message = BUNDLE.getString("message.shorcutVecDefiniran") + "\n\n";
			List<String> definedAsStringList = new ArrayList<String>();
			if (null != artikliMap) {
				definedAsStringList.add(BUNDLE.getString("label.artikal") + ":" +"\n");
				for (String key : artikliMap.keySet()) {
					definedAsStringList.add(artikalService.findNaziv(processor.getKasa(), key) + "\n");
				}
			}
			if (null != funkcijeMap) {
				definedAsStringList.add(BUNDLE.getString("label.funkcija") + ":" +"\n");
				for (BasicFunkcija funkcija : funkcijeMap.keySet()) {
					definedAsStringList.add(funkcija.toString() + "\n");
				}
			}
			for (String string : definedAsStringList) {
				message += string;
			}
			JOptionPane.showMessageDialog(null, message);
		} else {
			try {
				ListModel model = getHotkeyList().getModel();
				// The list's current entries plus the new text go into a HashSet, so adding a
				// shortcut the article already has leaves one copy. Order comes back from
				// processor.getShortcuts on reload.
				Set<String> hotkeySet = new HashSet<String>();
				for (int i = 0; i < model.getSize(); i++) {
					hotkeySet.add((String) model.getElementAt(i));
				}
				hotkeySet.add(getHotkeyText());
				processor.setShortcuts(selectedArtikal, hotkeySet.toArray(new String[hotkeySet.size()]));
				getHotkeyList().setListData(processor.getShortcuts(selectedArtikal));
			} catch (ProcessorException ex) {
				throw ExceptionUtils.wrap(ex);
			}
		}
		// The text field is cleared after an addition and after a rejection alike.
		skracenicaTextField.setText("");
	}

	@Override
	protected void onClearButton(ActionEvent e) {
		try {
			// Only the processor is cleared here; the shortcut list shown is not reloaded by this
			// method.
			processor.clearArtikliShortcuts();
		} catch (ProcessorException ex) {
			throw ExceptionUtils.wrap(ex);
		}
	}

	@Override
	protected void onRemoveHotkey(ActionEvent e) {
		// When nothing is selected, getSelectedValue gives null and removing it leaves the set
		// unchanged, so the same shortcuts are written back.
		ListModel model = getHotkeyList().getModel();
		Set<String> hotkeySet = new HashSet<String>();
		for (int i = 0; i < model.getSize(); i++) {
			hotkeySet.add((String) model.getElementAt(i));
		}
		hotkeySet.remove(getHotkeyList().getSelectedValue());
		try {
			processor.setShortcuts(selectedArtikal, hotkeySet.toArray(new String[hotkeySet.size()]));
			getHotkeyList().setListData(processor.getShortcuts(selectedArtikal));
		} catch (ProcessorException e1) {
			throw ExceptionUtils.wrap(e1);
		}
	}

	@Override
	protected void onSelectedInListTable(CommitEvent e) {
		// The committed object is cast straight to Artikal, since the list model holds only
		// articles.
		selectedArtikal = ((Artikal) e.getCommitedObject());
		try {
			getHotkeyList().setListData(processor.getShortcuts(selectedArtikal));
		} catch (ProcessorException ex) {
			throw ExceptionUtils.wrap(ex);
		}
	}

	public String getDescription() {
		return BUNDLE.getString("description.podesitiSkraceniceNaTipkovnici");
	}

	public String getStepLabel() {
		return BUNDLE.getString("label.shortcutoviArtikala");
	}

	public boolean canAdvance() {
		return true;
	}

	public boolean canFinish() {
		return true;
	}

	/**
	 * Any settings object that is not a ShortcutAssignmentProcessor is rejected with
	 * IllegalArgumentException.
	 */
	public void readSettings(Object settings) throws IllegalArgumentException {
		if (settings instanceof ShortcutAssignmentProcessor) {
			processor = (ShortcutAssignmentProcessor) settings;
			try {
				getListPanel().setNewModel(new ListPanelModelArtikliImpl(new ArrayList<Artikal>(processor.getArtikli())));
			} catch (ProcessorException ex) {
				throw ExceptionUtils.wrap(ex);
			}
		} else {
			throw new IllegalArgumentException(BUNDLE.getString("error.wrongInstance"));
		}
	}

	public void storeSettings(Object settings) throws IllegalArgumentException {
		// shortcuts are saved through the processor as they are edited
	}

	public void setArtikalService(ArtikalService artikalService) {
		this.artikalService = artikalService;
	}

}
