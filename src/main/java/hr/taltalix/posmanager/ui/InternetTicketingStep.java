package hr.taltalix.posmanager.ui;

import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;

import hr.taltalix.common.ExceptionUtils;
import hr.taltalix.common.processor.ProcessorException;
import hr.taltalix.common.utilities.UtilitiesText;
import hr.taltalix.posmanager.model.KonfiguracijaKaseProcessor;
import hr.taltalix.wizard.WizardStepPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ResourceBundle;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import java.net.HttpURLConnection;

public class InternetTicketingStep extends WizardStepPanel {
	private static final ResourceBundle BUNDLE = UtilitiesText.getResourceBundleForName("Panels");
	// Matches any character that is not a digit, comma or space
	private static final Pattern SIFA_PATTERN = Pattern.compile("([^0-9, ])");

	private JCheckBox omoguciIzdavanjeTicketaCheckBox;
	private JTextArea headerTextArea;
	private JTextField urlTextField;
	private JPanel mainPanel;
	private JButton testURLButton;
	private JTextField testResultTextField;
	private JPanel pondiPanel;
	private JSpinner ticketSpinner;
	private JTextField sifrePrepaidArtikalaTextField;
	private JCheckBox printFreeTicketCheckBox;
	private JCheckBox ticketCheckBox;
	private JCheckBox printFreeTicketFunkcijaCheckBox;

	private KonfiguracijaKaseProcessor processor;

	public InternetTicketingStep(WizardStepPanel next) {
		super(next);

		$$$setupUI$$$();
		layoutComponents();
		initListeners();
	}

	private void initListeners() {
		testURLButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				testUrl();
			}
		});
		headerTextArea.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				if (headerTextArea.getText().length() > 30) {
					JOptionPane.showMessageDialog(mainPanel,
							BUNDLE.getString("message.tekstNeSmijeSadrzavatiViseOd30Znakova"),
							BUNDLE.getString("label.greska"), JOptionPane.WARNING_MESSAGE);
					headerTextArea.setText(headerTextArea.getText().substring(0, 30));
				}
			}
		});
		sifrePrepaidArtikalaTextField.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				if (isSifraInvalid(sifrePrepaidArtikalaTextField.getText())) {
					JOptionPane.showMessageDialog(null,
							BUNDLE.getString("message.sifrePrepaidArtikalaTrebajuBitiBrojeviIliOdvojenizarezom"),
							"", JOptionPane.WARNING_MESSAGE);
				}
			}
		});
	}

	private void testUrl() {
		try {
			@SuppressWarnings({"deprecation"})
			URL url = new URL(urlTextField.getText());
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			try (BufferedReader rd = new BufferedReader(new InputStreamReader(conn.getInputStream()))) {
				testResultTextField.setText(rd.readLine());
			} finally {
				conn.disconnect();
			}
		} catch (IOException e) {
			e.printStackTrace();
			testResultTextField.setText(e.toString());
		}
	}

	private void layoutComponents() {
		setLayout(new BorderLayout());
		add(mainPanel);
	}

	public void readSettings(Object settings) throws IllegalArgumentException {
		if (!(settings instanceof KonfiguracijaKaseProcessor)) {
			throw new IllegalArgumentException(BUNDLE.getString("error.wrongInstance"));
		}

		processor = (KonfiguracijaKaseProcessor) settings;

		try {
			setTicketCheckBox();
			setTicketTime();
			setSifrePrepaidArtikala();
			setPrintFreeTicketCheckBox();
			setPrintFreeTicketFunkcijaCheckBox();

			omoguciIzdavanjeTicketaCheckBox.setSelected(processor.isPondiInternetTicketingEnabled());
			headerTextArea.setText(processor.getPondiTicketHeader());
			urlTextField.setText(processor.getPondiUrl());
		} catch (ProcessorException e) {
			throw ExceptionUtils.wrap(e);
		}
	}

	public void storeSettings(Object settings) throws IllegalArgumentException {
		if (!(settings instanceof KonfiguracijaKaseProcessor)) {
			throw new IllegalArgumentException(BUNDLE.getString("error.wrongInstance"));
		}
		KonfiguracijaKaseProcessor processor = (KonfiguracijaKaseProcessor) settings;

		try {
			String sifrePrepaid = getPrepaidArtikle();
			processor.setInternetTicketEnabled(ticketCheckBox.isSelected());
			processor.setInternetTicketTimeout((Integer) ticketSpinner.getValue());
			processor.setPrintFreeTicketEnabled(printFreeTicketCheckBox.isSelected());
			processor.setSifrePrepaidArtikala(sifrePrepaid);
			processor.setPrintFreeTicketFunkcijaEnabled(printFreeTicketFunkcijaCheckBox.isSelected());
			processor.setPondiInternetTicketingEnabled(omoguciIzdavanjeTicketaCheckBox.isSelected());
			processor.setPondiTicketHeader(headerTextArea.getText());
			processor.setPondiUrl(urlTextField.getText());
		} catch (ProcessorException e) {
			throw ExceptionUtils.wrap(e);
		}
	}

	private void setSifrePrepaidArtikala() {
		sifrePrepaidArtikalaTextField.setText(processor.getSifrePrepaidArtikala());
	}

	private void setPrintFreeTicketCheckBox() {
		printFreeTicketCheckBox.setSelected(processor.isPrintFreeTicketEnabled());
	}

	private void setPrintFreeTicketFunkcijaCheckBox() {
		printFreeTicketFunkcijaCheckBox.setSelected(processor.isPrintFreeTicketFunkcijaEnabled());
	}

	private String getPrepaidArtikle() throws IllegalArgumentException {
		String sifre = sifrePrepaidArtikalaTextField.getText();

		if (isSifraInvalid(sifre)) {
			throw new IllegalArgumentException(BUNDLE.getString
					("message.sifrePrepaidArtikalaTrebajuBitiBrojeviIliOdvojenizarezom")
					+ "\n " + BUNDLE.getString("error.promijeneNisuSacuvane"));
		}

		return sifre;
	}

	private boolean isSifraInvalid(String sifre) throws IllegalArgumentException {
		Matcher matcher = SIFA_PATTERN.matcher(sifre);

		return matcher.find();
	}

	private void setTicketCheckBox() {
		ticketCheckBox.setSelected(processor.isInternetTicketEnabled());
	}

	private void setTicketTime() {
		ticketSpinner.setValue(processor.getInternetTicketTimeout());
	}

	public String getDescription() {
		return BUNDLE.getString("description.internetTicketing");
	}

	public String getStepLabel() {
		return BUNDLE.getString("label.internetTicketing");
	}

	public boolean canGoBack() {
		return true;
	}

	/**
	 * Method generated by IntelliJ IDEA GUI Designer
	 * >>> IMPORTANT!! <<<
	 * DO NOT edit this method OR call it in your code!
	 *
	 * @noinspection ALL
	 */
	private void $$$setupUI$$$() {
		final JPanel panel1 = new JPanel();
		mainPanel = panel1;
		panel1.setLayout(new GridLayoutManager(9, 3, new Insets(10, 0, 10, 0), -1, -1, false, false));
		final Spacer spacer1 = new Spacer();
		panel1.add(spacer1, new GridConstraints(1, 2, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, 6, 1, null, null, null));
		final Spacer spacer2 = new Spacer();
		panel1.add(spacer2, new GridConstraints(8, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL, 1, 6, null, null, null));
		final JPanel panel2 = new JPanel();
		pondiPanel = panel2;
		panel2.setLayout(new GridLayoutManager(7, 2, new Insets(7, 8, 7, 8), -1, -1, false, false));
		panel1.add(panel2, new GridConstraints(1, 0, 7, 2, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, 3, 3, null, null, null));
		panel2.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(new Color(-2104861)), ResourceBundle.getBundle("bundles/Panels").getString("title.pondiInternetTicketing"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
		final JScrollPane scrollPane1 = new JScrollPane();
		panel2.add(scrollPane1, new GridConstraints(2, 1, 2, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, 7, 7, null, null, null));
		final JTextArea textArea1 = new JTextArea();
		headerTextArea = textArea1;
		textArea1.setRows(3);
		scrollPane1.setViewportView(textArea1);
		final JTextField textField1 = new JTextField();
		urlTextField = textField1;
		panel2.add(textField1, new GridConstraints(5, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, 6, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(150, -1), null));
		final JLabel label1 = new JLabel();
		$$$loadLabelText$$$(label1, ResourceBundle.getBundle("bundles/Panels").getString("label.ticketHeader"));
		panel2.add(label1, new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_NORTHWEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
		final JCheckBox checkBox1 = new JCheckBox();
		omoguciIzdavanjeTicketaCheckBox = checkBox1;
		$$$loadButtonText$$$(checkBox1, ResourceBundle.getBundle("bundles/Panels").getString("label.omoguciIzdavanjeIT"));
		panel2.add(checkBox1, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, 3, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
		final JLabel label2 = new JLabel();
		$$$loadLabelText$$$(label2, ResourceBundle.getBundle("bundles/Panels").getString("label.it.url"));
		panel2.add(label2, new GridConstraints(5, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
		final JLabel label3 = new JLabel();
		$$$loadLabelText$$$(label3, ResourceBundle.getBundle("bundles/Panels").getString("label.max30znakova"));
		panel2.add(label3, new GridConstraints(3, 0, 1, 1, GridConstraints.ANCHOR_NORTHWEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
		final Spacer spacer3 = new Spacer();
		panel2.add(spacer3, new GridConstraints(1, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL, 1, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(-1, 5), null));
		final Spacer spacer4 = new Spacer();
		panel2.add(spacer4, new GridConstraints(4, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL, 1, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(-1, 5), null));
		final JButton button1 = new JButton();
		testURLButton = button1;
		$$$loadButtonText$$$(button1, ResourceBundle.getBundle("bundles/Panels").getString("button.testUrl"));
		panel2.add(button1, new GridConstraints(6, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, 3, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
		final JTextField textField2 = new JTextField();
		testResultTextField = textField2;
		panel2.add(textField2, new GridConstraints(6, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, 6, 0, null, new Dimension(150, -1), null));
		final JPanel panel3 = new JPanel();
		panel3.setLayout(new GridLayoutManager(4, 6, new Insets(7, 8, 7, 8), -1, -1, false, false));
		panel1.add(panel3, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, 3, 3, null, null, null));
		panel3.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(new Color(-2104861)), ResourceBundle.getBundle("bundles/Panels").getString("title.netVisionInternetTicketing"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
		final JSpinner spinner1 = new JSpinner();
		ticketSpinner = spinner1;
		panel3.add(spinner1, new GridConstraints(2, 1, 1, 3, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, 6, 0, null, null, null));
		final JLabel label4 = new JLabel();
		$$$loadLabelText$$$(label4, ResourceBundle.getBundle("bundles/Panels").getString("label.trajanjeBesplatnogIT"));
		panel3.add(label4, new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
		final JTextField textField3 = new JTextField();
		sifrePrepaidArtikalaTextField = textField3;
		panel3.add(textField3, new GridConstraints(3, 1, 1, 3, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, 6, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(150, -1), null));
		final JLabel label5 = new JLabel();
		$$$loadLabelText$$$(label5, ResourceBundle.getBundle("bundles/Panels").getString("label.sifrePrepaidArtikala"));
		panel3.add(label5, new GridConstraints(3, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
		final JLabel label6 = new JLabel();
		$$$loadLabelText$$$(label6, ResourceBundle.getBundle("bundles/Panels").getString("label.omoguciIzdavanjeIT"));
		panel3.add(label6, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
		final JLabel label7 = new JLabel();
		$$$loadLabelText$$$(label7, ResourceBundle.getBundle("bundles/Panels").getString("label.omoguciPrintanjebesplatnogIT"));
		panel3.add(label7, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
		final JCheckBox checkBox2 = new JCheckBox();
		printFreeTicketCheckBox = checkBox2;
		checkBox2.setText("");
		panel3.add(checkBox2, new GridConstraints(1, 2, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, 3, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
		final JLabel label8 = new JLabel();
		$$$loadLabelText$$$(label8, ResourceBundle.getBundle("bundles/Panels").getString("label.it.naRacun"));
		panel3.add(label8, new GridConstraints(1, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
		final JCheckBox checkBox3 = new JCheckBox();
		ticketCheckBox = checkBox3;
		checkBox3.setText("");
		panel3.add(checkBox3, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, 3, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
		final JLabel label9 = new JLabel();
		$$$loadLabelText$$$(label9, ResourceBundle.getBundle("bundles/Panels").getString("label.it.krozFunkciju"));
		panel3.add(label9, new GridConstraints(1, 3, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
		final JCheckBox checkBox4 = new JCheckBox();
		printFreeTicketFunkcijaCheckBox = checkBox4;
		checkBox4.setText("");
		panel3.add(checkBox4, new GridConstraints(1, 4, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, 3, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
		final Spacer spacer5 = new Spacer();
		panel3.add(spacer5, new GridConstraints(2, 5, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, 6, 1, null, null, null));
		final JLabel label10 = new JLabel();
		$$$loadLabelText$$$(label10, ResourceBundle.getBundle("bundles/Panels").getString("label.min"));
		panel3.add(label10, new GridConstraints(2, 4, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
		final JLabel label11 = new JLabel();
		$$$loadLabelText$$$(label11, ResourceBundle.getBundle("bundles/Panels").getString("label.odvojitiZarezom"));
		panel3.add(label11, new GridConstraints(3, 4, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
	}

	/**
	 * @noinspection ALL
	 */
	public JComponent $$$getRootComponent$$$() {
		return mainPanel;
	}

	private void $$$loadLabelText$$$(JLabel label, String text) {
		StringBuffer plainText = new StringBuffer();
		int mnemonicIndex = -1;
		char mnemonic = '\0';
		for (int i = 0; i < text.length(); i++) {
			if (text.charAt(i) == '&') {
				i++;
				if (i == text.length()) {
					break;
				}
				if (mnemonicIndex == -1 && text.charAt(i) != '&') {
					mnemonicIndex = plainText.length();
					mnemonic = text.charAt(i);
				}
			}
			plainText.append(text.charAt(i));
		}
		label.setText(plainText.toString());
		if (mnemonicIndex != -1) {
			label.setDisplayedMnemonic(mnemonic);
			label.setDisplayedMnemonicIndex(mnemonicIndex);
		}
	}

	private void $$$loadButtonText$$$(AbstractButton button, String text) {
		StringBuffer plainText = new StringBuffer();
		int mnemonicIndex = -1;
		char mnemonic = '\0';
		for (int i = 0; i < text.length(); i++) {
			if (text.charAt(i) == '&') {
				i++;
				if (i == text.length()) {
					break;
				}
				if (mnemonicIndex == -1 && text.charAt(i) != '&') {
					mnemonicIndex = plainText.length();
					mnemonic = text.charAt(i);
				}
			}
			plainText.append(text.charAt(i));
		}
		button.setText(plainText.toString());
		if (mnemonicIndex != -1) {
			button.setMnemonic(mnemonic);
			button.setDisplayedMnemonicIndex(mnemonicIndex);
		}
	}

}
