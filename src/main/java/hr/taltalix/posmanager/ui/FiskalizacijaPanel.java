/*
 * Builds a modal dialog that shows a Kasa's fiskalizacija settings, each next to an ok/close
 * status icon, and lets the user fiskalizirati every pending receipt of that Kasa. The constructor
 * first calls setupUI to create and lay out every component. It then fills the combos and fields
 * from the arguments, wraps mainPanel in the JDialog via initCarrier, and wires both buttons.
 * Last, it decides whether the fiskaliziraj button stays enabled. Clicking that button asks for
 * confirmation and hands the Kasa to FiskalizacijaService. It then either shows the failures and
 * closes the dialog, or resets the pending count to zero in place.
 */
package hr.taltalix.posmanager.ui;

import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;

import hr.taltalix.common.utilities.DateUtilities;
import hr.taltalix.common.utilities.UtilitiesSwing;
import hr.taltalix.common.utilities.UtilitiesText;
import hr.taltalix.common.utilities.UtilitiesTouchScreen;
import hr.taltalix.plaf.AbstractApplicationUIManager;
import hr.taltalix.pos.data.Kasa;
import hr.taltalix.pos.data.fiskalizacija.FiskalizacijaService;
import hr.taltalix.posmanager.model.PosmanagerController;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.DefaultComboBoxModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class FiskalizacijaPanel {

	/**
	 * Used for the dialog title and the message boxes; setupUI instead loads its label texts
	 * through ResourceBundle.getBundle("bundles/Panels").
	 */
	private static final ResourceBundle BUNDLE = UtilitiesText.getResourceBundleForName("Panels");
	private JButton exitButton;
	private JPanel mainPanel;
	private JComboBox vrsteNaplateCombo;
	private JTextField kasaText;
	private JTextField oibText;
	private JTextField prostorText;
	private JTextField datumText;
	private JComboBox konobariCombo;
	private JTextField brojNeFiskRacunaText;
	private JCheckBox pdvCB;
	private JLabel poslovniProstorIconLabel;
	private JLabel pdvIconLabel;
	private JLabel datumPocetkaIconLabel;
	private JLabel oibIconLabel;
	private JLabel konobariIconLabel;
	private JLabel racuniIconLabel;
	private JLabel vrsteNaplateIconLabel;
	private JButton fiskalizirajButton;
	/**
	 * Modal dialog whose content pane is mainPanel, created in initCarrier; the exit button and a
	 * failed fiskalizacija dispose it.
	 */
	private JDialog carrier;
	/**
	 * Read both when the button state is decided in the constructor and at click time by
	 * fiskalizirajRacune, so it must be set before the enable check runs.
	 */
	private Kasa kasa;
	private FiskalizacijaService fiskalizacijaService;
	private PosmanagerController posmanagerController;

	/**
	 * Every argument except the service is dereferenced here, so none may be null.
	 * getOznakaPoslovnogProstora() must also be non-null because its length() is taken.
	 */
	public FiskalizacijaPanel(Frame parent, Kasa kasaZaFiskalizaciju, Integer brojNeFiskaliziranihRacuna,
			Object[] konobari, Object[] vrsteNaplate, FiskalizacijaService fiskalizacijaService, PosmanagerController posmanagerController) {

		this.fiskalizacijaService = fiskalizacijaService;
		// Must run first: every line after it dereferences fields that only setupUI assigns.
		setupUI();
		konobariCombo.setModel(new DefaultComboBoxModel<>(konobari));
		vrsteNaplateCombo.setModel(new DefaultComboBoxModel<>(vrsteNaplate));
		kasa = kasaZaFiskalizaciju;
		this.posmanagerController = posmanagerController;
		initCarrier(parent, BUNDLE.getString("title.pregledStatusaFiskalizacijeZaKasu") + ": " + kasaZaFiskalizaciju.getSifra());
		initExitButton();
		initFiskalizacijaButton();
		kasaText.setText(kasaZaFiskalizaciju.getSifra() + " " + kasaZaFiskalizaciju.getNaziv());
		datumText.setText(DateUtilities.getFormatted(kasaZaFiskalizaciju.getFiskalizacijaEnabled(), "dd.MM.yyyy"));
		pdvCB.setSelected(kasaZaFiskalizaciju.getUSustavuPdv());
		oibText.setText(kasaZaFiskalizaciju.getOibObveznika());
		prostorText.setText(kasaZaFiskalizaciju.getOznakaPoslovnogProstora());
		brojNeFiskRacunaText.setText(brojNeFiskaliziranihRacuna.toString());
		// An empty premises mark shows the close icon; any non-empty value shows ok.
		poslovniProstorIconLabel
				.setIcon(getStatusIcon(kasaZaFiskalizaciju.getOznakaPoslovnogProstora().length() != 0));
		pdvIconLabel.setIcon(getStatusIcon(kasaZaFiskalizaciju.getUSustavuPdv()));
		datumPocetkaIconLabel.setIcon(getStatusIcon(null != kasaZaFiskalizaciju.getFiskalizacijaEnabled()));
		oibIconLabel.setIcon(getStatusIcon(null != kasaZaFiskalizaciju.getOibObveznika()));
		// Ok only when nothing is pending; e.g. a count of 3 shows the close icon and leaves the
		// button eligible for enabling.
		racuniIconLabel.setIcon(getStatusIcon(brojNeFiskaliziranihRacuna.equals(0)));
		vrsteNaplateIconLabel.setIcon(getStatusIcon(vrsteNaplate.length >= 1));
		// Inverted on purpose relative to the vrsteNaplate check: ok only when the konobari array
		// is empty, close as soon as it has one entry.
		konobariIconLabel.setIcon(getStatusIcon(konobari.length == 0));
		initColors();
		// Short-circuit order matters: with 0 pending receipts the service and the database mode
		// are never queried. Otherwise the button is disabled if the service reports fiskalizacija
		// off or throws, or if an offline Kasa is opened against an online database.
		if (brojNeFiskaliziranihRacuna.equals(0) || isFiskalizacijaDisabled(fiskalizacijaService) || fiskalizacijaNotAllowedForKasa() ) {
			fiskalizirajButton.setEnabled(false);
		}
	}

	/**
	 * Must run after setupUI; the five read-only text fields share one background, and only
	 * kasaText gets its own foreground.
	 */
	private void initColors() {
		kasaText.setForeground(new Color(0x65, 0x24, 0x48));
		kasaText.setBackground(AbstractApplicationUIManager.POS_COLOR_MIDDARK);
		datumText.setForeground(AbstractApplicationUIManager.COLOR_ACTIVE);
		datumText.setBackground(AbstractApplicationUIManager.POS_COLOR_MIDDARK);
		oibText.setForeground(AbstractApplicationUIManager.COLOR_ACTIVE);
		oibText.setBackground(AbstractApplicationUIManager.POS_COLOR_MIDDARK);
		prostorText.setForeground(AbstractApplicationUIManager.COLOR_ACTIVE);
		prostorText.setBackground(AbstractApplicationUIManager.POS_COLOR_MIDDARK);
		brojNeFiskRacunaText.setForeground(AbstractApplicationUIManager.COLOR_ACTIVE);
		brojNeFiskRacunaText.setBackground(AbstractApplicationUIManager.POS_COLOR_MIDDARK);
	}

	/**
	 * True only for the one combination of an offline Kasa and an online database; every other
	 * combination allows fiskalizacija.
	 */
	private boolean fiskalizacijaNotAllowedForKasa() {
		if (kasa.isOfline() && isOnlineDatabase()) {
			return true;
		}
		return false;
	}

	/**
	 * Any exception from the service counts as "disabled", so a failing check greys out the button
	 * instead of aborting the constructor.
	 */
	private boolean isFiskalizacijaDisabled(FiskalizacijaService fiskalizacijaService) {
		try {
			return !fiskalizacijaService.isFiskalizacijaEnabled();
		} catch (Exception e) {
			return true;
		}
	}

	private void initExitButton() {
		exitButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				carrier.dispose();
			}
		});
		// Applied after the listener is added, so the decoration only changes appearance and the
		// dispose action stays attached.
		UtilitiesTouchScreen.decorateCancelButton(exitButton);
	}

	private void initFiskalizacijaButton() {
		fiskalizirajButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// With OK_CANCEL_OPTION the OK answer returns OK_OPTION, which has the same value
				// as YES_OPTION, so the check below matches OK; Cancel or closing the box does
				// nothing.
				int odgovor = JOptionPane.showConfirmDialog(mainPanel,
						BUNDLE.getString("message.zeliteLiFiskaliziratiRacune"),
						BUNDLE.getString("title.fiskalizacijaRacuna"), JOptionPane.OK_CANCEL_OPTION);
				if (odgovor == JOptionPane.YES_OPTION) {
					fiskalizirajRacune();
				}
			}

			private void fiskalizirajRacune() {
				// A null result means every receipt succeeded; any non-null string is shown
				// verbatim as the failure message.
				String neUspijesnoFiskalizirani = fiskalizacijaService.fiskalizirajSveZaKasu(kasa);
				if (null != neUspijesnoFiskalizirani) {
					// Used as a plain message box; its return value is ignored, and the dialog is
					// disposed afterwards so the stale pending count is never shown again.
					JOptionPane.showConfirmDialog(mainPanel,
							neUspijesnoFiskalizirani,
							BUNDLE.getString("title.neuspijesnoFiskaliziraniRacuni"),
							JOptionPane.DEFAULT_OPTION);
					carrier.dispose();
				} else {
					JOptionPane.showConfirmDialog(mainPanel,
							BUNDLE.getString("message.sviRacuniSuUspjesnoFiskalizirani"),
							BUNDLE.getString("title.fiskaliziraniRacuni"),
							JOptionPane.DEFAULT_OPTION);
					// On success the dialog stays open and is updated in place, so the icon and
					// the count reflect zero pending receipts without reloading the Kasa.
					racuniIconLabel.setIcon(getStatusIcon(true));
					brojNeFiskRacunaText.setText("0");
				}
			}
		});
	}

	/**
	 * The third JDialog argument makes it modal. It needs mainPanel, so it must be called after
	 * setupUI; size is 560 by 400, then the dialog is centred on screen.
	 */
	private void initCarrier(Frame parent, String title) {
		carrier = new JDialog(parent, title, true);
		carrier.setContentPane(mainPanel);
		UtilitiesSwing.safeSetSize(carrier, 560, 400);
		UtilitiesSwing.centerOnScreen(carrier);
	}

	/**
	 * Because the dialog is modal, setVisible(true) blocks the caller until the dialog is hidden
	 * or disposed.
	 */
	public void setVisible(boolean value) {
		carrier.setVisible(value);
	}

	/**
	 * Builds a fresh ImageIcon on every call from a relative file path, so the image is resolved
	 * against the process working directory.
	 */
	public Icon getStatusIcon(boolean ok) {
		if (ok) {
			return new ImageIcon("images/ok.png");
		}
		return new ImageIcon("images/close.png");
	}

	private boolean isOnlineDatabase() {
		return posmanagerController.isOnlineDatabase();
	}

	/**
	 * Grid of 9 rows by 4 columns. Column 0 holds captions, columns 1 to 2 the values and column 3
	 * the status icons. Rows run Kasa, prostor, PDV, datum, OIB, vrste naplate, konobari, pending
	 * count, then the close button in row 8. Row 0 has no icon.
	 */
	private void setupUI() {
		JPanel panel1 = new JPanel();
		mainPanel = panel1;
		panel1.setLayout(
				new GridLayoutManager(9, 4, new Insets(10, 10, 5, 10), -1, -1, false, false));
		panel1.setEnabled(true);
		final JLabel label1 = new JLabel();
		loadLabelText(label1,
				ResourceBundle.getBundle("bundles/Panels").getString("label.datumPocetkaFiskalizacije"));
		panel1.add(label1, new GridConstraints(3, 0, 1, 1, GridConstraints.ANCHOR_WEST,
				GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED,
				GridConstraints.SIZEPOLICY_FIXED, null, null, null));
		final JLabel label2 = new JLabel();
		loadLabelText(label2, ResourceBundle.getBundle("bundles/Panels").getString("label.kasaDot"));
		panel1.add(label2, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST,
				GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED,
				GridConstraints.SIZEPOLICY_FIXED, null, null, null));
		final JLabel label3 = new JLabel();
		loadLabelText(label3,
				ResourceBundle.getBundle("bundles/Panels").getString("label.brojNefiskaliziranihRacuna"));
		panel1.add(label3, new GridConstraints(7, 0, 1, 1, GridConstraints.ANCHOR_WEST,
				GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED,
				GridConstraints.SIZEPOLICY_FIXED, null, null, null));
		final JLabel label4 = new JLabel();
		loadLabelText(label4, ResourceBundle.getBundle("bundles/Panels").getString("label.oibDot"));
		panel1.add(label4, new GridConstraints(4, 0, 1, 1, GridConstraints.ANCHOR_WEST,
				GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED,
				GridConstraints.SIZEPOLICY_FIXED, null, null, null));
		final JLabel label5 = new JLabel();
		loadLabelText(label5,
				ResourceBundle.getBundle("bundles/Panels").getString("label.poslovniProstor"));
		panel1.add(label5, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_WEST,
				GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED,
				GridConstraints.SIZEPOLICY_FIXED, null, null, null));
		final JLabel label6 = new JLabel();
		loadLabelText(label6,
				ResourceBundle.getBundle("bundles/Panels").getString("label.vrsteNaplate"));
		panel1.add(label6, new GridConstraints(5, 0, 1, 1, GridConstraints.ANCHOR_WEST,
				GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED,
				GridConstraints.SIZEPOLICY_FIXED, null, null, null));
		final JLabel label7 = new JLabel();
		loadLabelText(label7,
				ResourceBundle.getBundle("bundles/Panels").getString("label.konobariBezOIBa"));
		panel1.add(label7, new GridConstraints(6, 0, 1, 1, GridConstraints.ANCHOR_WEST,
				GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED,
				GridConstraints.SIZEPOLICY_FIXED, null, null, null));
		// The text fields are set read-only because the panel only displays Kasa data; nothing
		// typed here is read back.
		final JTextField textField1 = new JTextField();
		kasaText = textField1;
		textField1.setEditable(false);
		panel1.add(textField1, new GridConstraints(0, 1, 1, 2, GridConstraints.ANCHOR_WEST,
				GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_WANT_GROW | GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK,
				GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(250, -1), null));
		final JTextField textField2 = new JTextField();
		prostorText = textField2;
		textField2.setEditable(false);
		panel1.add(textField2, new GridConstraints(1, 1, 1, 2, GridConstraints.ANCHOR_WEST,
				GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_WANT_GROW | GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK,
				GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(250, -1), null));
		final JTextField textField3 = new JTextField();
		datumText = textField3;
		textField3.setEditable(false);
		panel1.add(textField3, new GridConstraints(3, 1, 1, 2, GridConstraints.ANCHOR_WEST,
				GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_WANT_GROW | GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK,
				GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(250, -1), null));
		final JTextField textField4 = new JTextField();
		oibText = textField4;
		textField4.setEditable(false);
		panel1.add(textField4, new GridConstraints(4, 1, 1, 2, GridConstraints.ANCHOR_WEST,
				GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_WANT_GROW | GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK,
				GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(250, -1), null));
		// Created with no items; the constructor installs models built from the konobari and
		// vrsteNaplate arrays.
		final JComboBox comboBox1 = new JComboBox<>();
		vrsteNaplateCombo = comboBox1;
		panel1.add(comboBox1, new GridConstraints(5, 1, 1, 2, GridConstraints.ANCHOR_WEST,
				GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_WANT_GROW | GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK,
				GridConstraints.SIZEPOLICY_FIXED, null, null, null));
		final JComboBox comboBox2 = new JComboBox<>();
		konobariCombo = comboBox2;
		panel1.add(comboBox2, new GridConstraints(6, 1, 1, 2, GridConstraints.ANCHOR_WEST,
				GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_WANT_GROW | GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK,
				GridConstraints.SIZEPOLICY_FIXED, null, null, null));
		final JTextField textField5 = new JTextField();
		brojNeFiskRacunaText = textField5;
		textField5.setEditable(false);
		// Unlike the other value fields this one spans only column 1, leaving column 2 of row 7
		// for the fiskaliziraj button.
		panel1.add(textField5, new GridConstraints(7, 1, 1, 1, GridConstraints.ANCHOR_WEST,
				GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_WANT_GROW | GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK,
				GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(250, -1), null));
		final JLabel label8 = new JLabel();
		loadLabelText(label8,
				ResourceBundle.getBundle("bundles/Panels").getString("label.uSustavuPDVa"));
		panel1.add(label8, new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_WEST,
				GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED,
				GridConstraints.SIZEPOLICY_FIXED, null, null, null));
		final JCheckBox checkBox1 = new JCheckBox();
		pdvCB = checkBox1;
		// Disabled so it mirrors getUSustavuPdv() without letting the user toggle it.
		checkBox1.setEnabled(false);
		checkBox1.setText("");
		panel1.add(checkBox1, new GridConstraints(2, 1, 1, 1, GridConstraints.ANCHOR_WEST,
				GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW,
				GridConstraints.SIZEPOLICY_FIXED, null, null, null));
		final JLabel label9 = new JLabel();
		poslovniProstorIconLabel = label9;
		label9.setText("");
		panel1.add(label9, new GridConstraints(1, 3, 1, 1, GridConstraints.ANCHOR_WEST,
				GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED,
				GridConstraints.SIZEPOLICY_FIXED, null, null, null));
		final JLabel label10 = new JLabel();
		pdvIconLabel = label10;
		label10.setText("");
		panel1.add(label10, new GridConstraints(2, 3, 1, 1, GridConstraints.ANCHOR_WEST,
				GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED,
				GridConstraints.SIZEPOLICY_FIXED, null, null, null));
		final JLabel label11 = new JLabel();
		datumPocetkaIconLabel = label11;
		label11.setText("");
		panel1.add(label11, new GridConstraints(3, 3, 1, 1, GridConstraints.ANCHOR_WEST,
				GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED,
				GridConstraints.SIZEPOLICY_FIXED, null, null, null));
		final JLabel label12 = new JLabel();
		oibIconLabel = label12;
		label12.setText("");
		panel1.add(label12, new GridConstraints(4, 3, 1, 1, GridConstraints.ANCHOR_WEST,
				GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED,
				GridConstraints.SIZEPOLICY_FIXED, null, null, null));
		final JLabel label13 = new JLabel();
		konobariIconLabel = label13;
		label13.setText("");
		panel1.add(label13, new GridConstraints(6, 3, 1, 1, GridConstraints.ANCHOR_WEST,
				GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED,
				GridConstraints.SIZEPOLICY_FIXED, null, null, null));
		final JLabel label14 = new JLabel();
		racuniIconLabel = label14;
		label14.setText("");
		panel1.add(label14, new GridConstraints(7, 3, 1, 1, GridConstraints.ANCHOR_WEST,
				GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED,
				GridConstraints.SIZEPOLICY_FIXED, null, null, null));
		final JLabel label15 = new JLabel();
		vrsteNaplateIconLabel = label15;
		label15.setText("");
		panel1.add(label15, new GridConstraints(5, 3, 1, 1, GridConstraints.ANCHOR_WEST,
				GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED,
				GridConstraints.SIZEPOLICY_FIXED, null, null, null));
		final JButton button1 = new JButton();
		fiskalizirajButton = button1;
		loadButtonText(button1,
				ResourceBundle.getBundle("bundles/Panels").getString("button.fiskaliziraj"));
		// Shares row 7 with the pending count, so the button sits beside the number it acts on.
		panel1.add(button1, new GridConstraints(7, 2, 1, 1, GridConstraints.ANCHOR_CENTER,
				GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW,
				GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
		final JButton button2 = new JButton();
		exitButton = button2;
		button2.setBackground(new Color(-13108));
		loadButtonText(button2, ResourceBundle.getBundle("bundles/Panels").getString("button.zatvori"));
		panel1.add(button2, new GridConstraints(8, 2, 1, 1, GridConstraints.ANCHOR_CENTER,
				GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW,
				GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
	}

	/**
	 * @noinspection ALL
	 */
	public JComponent $$$getRootComponent$$$() {
		// Returns the same mainPanel that initCarrier installs as the dialog's content pane.
		return mainPanel;
	}

	// Sets the text, treating the first single '&' as a mnemonic marker and "&&" as a literal '&'.
	private void loadLabelText(JLabel label, String text) {
		StringBuffer result = new StringBuffer();
		boolean haveMnemonic = false;
		char mnemonic = '\0';
		int mnemonicIndex = -1;
		// Worked example: "&Save" becomes "Save" with mnemonic 'S' at index 0; "A&&B" becomes
		// "A&B" with no mnemonic; a trailing lone '&' is dropped by the break.
		for (int i = 0; i < text.length(); i++) {
			if (text.charAt(i) == '&') {
				i++;
				if (i == text.length()) {
					break;
				}
				// Only the first single '&' defines the mnemonic; later ones are just removed,
				// e.g. "&a&b" gives "ab" with mnemonic 'a' at index 0.
				if (!haveMnemonic && text.charAt(i) != '&') {
					haveMnemonic = true;
					mnemonic = text.charAt(i);
					// Taken before the character is appended, so it is the index of the mnemonic
					// character within the final text.
					mnemonicIndex = result.length();
				}
			}
			result.append(text.charAt(i));
		}
		label.setText(result.toString());
		if (haveMnemonic) {
			label.setDisplayedMnemonic(mnemonic);
			label.setDisplayedMnemonicIndex(mnemonicIndex);
		}
	}

	/**
	 * @noinspection ALL
	 */
	private void loadButtonText(AbstractButton button, String text) {
		// Same parsing as loadLabelText but applied to a button; e.g. "Ab&c" gives text "Abc",
		// mnemonic 'c' and index 2.
		StringBuffer result = new StringBuffer();
		boolean haveMnemonic = false;
		char mnemonic = '\0';
		int mnemonicIndex = -1;
		for (int i = 0; i < text.length(); i++) {
			if (text.charAt(i) == '&') {
				i++;
				if (i == text.length()) {
					break;
				}
				if (!haveMnemonic && text.charAt(i) != '&') {
					haveMnemonic = true;
					mnemonic = text.charAt(i);
					mnemonicIndex = result.length();
				}
			}
			result.append(text.charAt(i));
		}
		button.setText(result.toString());
		if (haveMnemonic) {
			button.setMnemonic(mnemonic);
			// Must come after setMnemonic, which picks its own underline position; this call then
			// pins the underline to the character that followed the '&'.
			button.setDisplayedMnemonicIndex(mnemonicIndex);
		}
	}
}
