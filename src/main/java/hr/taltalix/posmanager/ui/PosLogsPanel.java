/*
 * A Swing view, placed into the given dialog, that lists log records from the PosLogService
 * filtered by cash register, date range and log type. Clicking a row shows that row's full message
 * in a read-only text area. The constructor builds the widgets with the designer method and then
 * wires dates, buttons, both combo boxes and finally the table, because the first query reads all
 * of those selections. Refresh re-runs the query and rebuilds the table model. The delete button
 * asks for confirmation and then passes the selected register and a cutoff date to the
 * LogProcessor. Close calls processor.finish() and disposes the dialog.
 */
package hr.taltalix.posmanager.ui;

import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;
import com.toedter.calendar.JDateChooser;

import hr.taltalix.common.utilities.UtilitiesText;
import hr.taltalix.pos.data.Kasa;
import hr.taltalix.pos.data.Log;
import hr.taltalix.pos.data.LogType;
import hr.taltalix.pos.data.persistence.PosLogService;
import hr.taltalix.posmanager.model.LogProcessor;
import hr.taltalix.posmanager.model.impl.PosLogTableModelImpl;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

/**
 * Panel za prikaz posLogova.
 * 
 */
public class PosLogsPanel {

	/**
	 * The "label.sve" text from this bundle is the "all" entry at index 0 of both combo boxes, and
	 * getSelectedLogType detects that choice by comparing against the same string.
	 */
	private static final ResourceBundle BUNDLE = UtilitiesText
			.getResourceBundleForName("Panels");

	private JPanel dataPanel;
	private JComboBox kaseComboBox;
	private JButton zatvoriButton;
	private JPanel panelDatumOd;
	private JPanel pandelDatumDo;
	private JPanel mainPanel;
	private JButton osvjeziButton;
	private JComboBox logTypeComboBox;
	private JTextArea logTextArea;
	private JPanel logPanel;
	private JTable logTable;
	private JButton brisanjeLogovaButton;
	/**
	 * Both date choosers are created in initDates rather than in the designer code, and are placed
	 * inside panelDatumOd and pandelDatumDo.
	 */
	private JDateChooser dateChooserOd;

	private JDateChooser dateChooserDo;

	private JDialog owner;
	/**
	 * Kept in the same order as the kaseComboBox entries, shifted by one for the leading "all"
	 * entry; getSelectedKasa relies on this pairing.
	 */
	private List<Kasa> kase;
	private PosLogService posLogService;
	/**
	 * Replaced on every refresh; the row click listener reads this field, so it always sees the
	 * current model.
	 */
	private TableModel tableModel;
	private LogProcessor processor;

	/**
	 * Konstruktor.
	 */
	public PosLogsPanel(JDialog owner, Collection<Kasa> kase,
			PosLogService posLogService, LogProcessor processor) {
		// Must run first: every widget field used by the init methods below is null until this
		// creates it.
		$$$setupUI$$$();

		this.owner = owner;
		// Copying into a list fixes an index order, so combo entry i maps to kase.get(i - 1).
		this.kase = new ArrayList<Kasa>(kase);
		this.posLogService = posLogService;
		this.processor = processor;
		this.owner.add(mainPanel);

		// Dates and both combo boxes must exist before initTable, because getLogs reads their
		// values for the first query. Filling an empty combo selects its first item, so that query
		// starts with "all" for both register and type.
		initDates();
		initButtonListeners();
		initKaseCombo();
		initLogTypeComboBox();
		initTable();
	}

	private void initLogTypeComboBox() {
		// Clearing and refilling resets the selection to "all"; this runs on every register change
		// and on every refresh.
		this.logTypeComboBox.removeAllItems();
		this.logTypeComboBox.addItem(BUNDLE.getString("label.sve"));
		for (LogType lt : LogType.values()) {
			// The combo holds a String at index 0 followed by LogType values, so the selected item
			// must be type-checked or compared before it is cast.
			this.logTypeComboBox.addItem(lt);
		}
	}

	private void initKaseCombo() {
		this.kaseComboBox.removeAllItems();
		this.kaseComboBox.addItem(BUNDLE.getString("label.sve"));
		for (Kasa kasa : this.kase) {
			// Display text only; the selection is mapped back to a Kasa by index, not by parsing
			// this text.
			this.kaseComboBox.addItem(kasa.getSifra() + " - " + kasa.getNaziv());
		}
		// Registered after the items are added, so filling the register combo does not trigger the
		// listener.
		this.kaseComboBox.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Changing the register resets the type filter but does not reload the table until
				// refresh is pressed.
				initLogTypeComboBox();
			}
		});
	}

	private void initTable() {
		createTableModel();
		this.logTable.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				// The TableRowSorter can reorder rows, so the view index must be converted to a
				// model index before reading data; -1 means no row is selected.
				int viewIndex = logTable.getSelectedRow();
				int modelIndex = viewIndex > -1 ? logTable
						.convertRowIndexToModel(viewIndex) : -1;
				if (viewIndex > -1 && modelIndex > -1) {
					// Model column 4 is read as the log message. The cast requires that column to
					// return a String.
					String porukaLoga = (String) tableModel.getValueAt(
							modelIndex, 4);
					logTextArea.setText(porukaLoga);
				}
			}
		});
		// setModel rebuilds the table columns and drops their widths, so sizes are applied after
		// the model is set here and again after each refresh.
		setColumnsSize();
		this.logTable.repaint();
	}

	private void setColumnsSize() {
		// Column 0 gets equal min and max, which fixes it at 180 px. Column 1 may range from 70 to
		// 120 px and column 2 from 70 to 300 px. The model must have at least three columns.
		this.logTable.getColumnModel().getColumn(0).setMaxWidth(180);
		this.logTable.getColumnModel().getColumn(1).setMaxWidth(120);
		this.logTable.getColumnModel().getColumn(2).setMaxWidth(300);

		this.logTable.getColumnModel().getColumn(0).setMinWidth(180);
		this.logTable.getColumnModel().getColumn(1).setMinWidth(70);
		this.logTable.getColumnModel().getColumn(2).setMinWidth(70);
	}

	private void createTableModel() {
		// Runs the query with the current filters; each call installs a fresh model and a new
		// sorter, so any sort order the user chose is reset.
		this.tableModel = new PosLogTableModelImpl(getLogs());
		this.logTable.setModel(this.tableModel);
		TableRowSorter<TableModel> sorter = new TableRowSorter<TableModel>(
				this.tableModel);
		this.logTable.setRowSorter(sorter);
	}

	/**
	 * Picks one of four service queries from two choices: whether a type is chosen and whether a
	 * single register is chosen. For example, register entry 2 with type "all" calls
	 * findByKasaAndDateInterval(kase.get(1), from, to).
	 */
	private List<Log> getLogs() {
		Kasa selektiranaKasa = getSelectedKasa();
		if (getSelectedLogType() != null) {
			// filtrirani su logovi
			if (selektiranaKasa == null) {
				// selektirane su sve kase
				return this.posLogService.findAllByDateAndLogType(
						getSelectedOdDate(), getSelectedDoDate(),
						getSelectedLogType());
			}
			// selektirane su pojedine kase
			return this.posLogService.findByKasaDateAndLogType(
					selektiranaKasa, getSelectedOdDate(), getSelectedDoDate(),
					getSelectedLogType());
		}
		// nisu filtrirani logovi
		if (selektiranaKasa == null) {
			// selektirane su sve kase
			return this.posLogService.findAllByDateInterval(getSelectedOdDate(),
					getSelectedDoDate());

		}
		return this.posLogService.findByKasaAndDateInterval(selektiranaKasa,
				getSelectedOdDate(), getSelectedDoDate());
	}

	private void initButtonListeners() {
		this.zatvoriButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// The processor is finished before the dialog is disposed.
				processor.finish();
				owner.dispose();
			}
		});
		this.osvjeziButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// The query uses the type selection as it stands before initLogTypeComboBox resets
				// the combo to "all" on the next line.
				createTableModel();
				initLogTypeComboBox();
				setColumnsSize();
			}
		});
		this.brisanjeLogovaButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Index 0 is "yes". showOptionDialog returns the chosen option's index, or -1 if
				// the dialog is closed, so only an explicit "yes" continues.
				Object[] opcije = { BUNDLE.getString("label.da"),
						BUNDLE.getString("label.ne") };
				// The message appends the register combo's display text, which is the "all" label
				// when index 0 is selected.
				int odabranOpcija = JOptionPane
						.showOptionDialog(
								null,
								BUNDLE
										.getString("message.jesteLiSigurniDaZeliteIzbirsatiLogoveZaKasu")
										+ ": "
										+ kaseComboBox.getSelectedItem()
												.toString(),
								BUNDLE.getString("title.obavijest"),
								JOptionPane.YES_NO_OPTION,
								JOptionPane.QUESTION_MESSAGE, null, opcije,
								opcije[0]);
				// potvrdno
				if (odabranOpcija == 0) {
					// The register is null when "all" is selected; the cutoff date comes from
					// createDatum.
					processor.setLogs(getSelectedKasa(), createDatum());
				}
			}
		});
	}

	/**
	 * Starts from the current moment and keeps its time of day. For current year Y, it returns 1
	 * December of Y-1.
	 */
	private Date createDatum() {
		// 1. prosinca prethodne godine
		Calendar kal = Calendar.getInstance();
		kal.set(Calendar.YEAR, kal.get(Calendar.YEAR) - 1);
		kal.set(Calendar.DAY_OF_MONTH, 1);
		// Calendar months are zero-based, so 12 - 1 = 11 selects December.
		kal.set(Calendar.MONTH, 12 - 1);
		return kal.getTime();
	}

	private void initDates() {
		this.dateChooserOd = new JDateChooser();
		// Both choosers start at the current moment, so the first query runs with equal from and
		// to values.
		this.dateChooserOd.setDateFormatString("dd.MM.yyyy");
		this.dateChooserOd.setVisible(true);
		this.dateChooserOd.setDate(new Date());
		this.panelDatumOd.add(dateChooserOd);
		this.dateChooserDo = new JDateChooser();
		this.dateChooserDo.setDateFormatString("dd.MM.yyyy");
		this.dateChooserDo.setVisible(true);
		this.dateChooserDo.setDate(new Date());
		this.pandelDatumDo.add(this.dateChooserDo);
	}

	/**
	 * Konfigurira sakrivenost ovog prozora.
	 */
	public void setVisible(boolean b) {
		// Shows or hides the whole owner dialog, not only this panel.
		this.owner.setVisible(b);
	}

	private Kasa getSelectedKasa() {
		// Index 0 is "all" and returns null, which getLogs treats as every register. Any other
		// index i returns kase.get(i - 1); for example, index 3 gives kase.get(2).
		int selectedIndex = this.kaseComboBox.getSelectedIndex();
		// ako je sve selektirano
		if (selectedIndex == 0) {
			return null;
		}
		return this.kase.get(selectedIndex - 1);
	}

	private LogType getSelectedLogType() {
		// Equality with the bundle string identifies the "all" entry, because index 0 holds
		// exactly that String.
		if (this.logTypeComboBox.getSelectedItem().equals(
				BUNDLE.getString("label.sve"))) {
			return null;
		}
		// The cast holds because every entry after index 0 is a LogType.
		return (LogType) this.logTypeComboBox.getSelectedItem();
	}

	private Date getSelectedDoDate() {
		return this.dateChooserDo.getDate();
	}

	private Date getSelectedOdDate() {
		return this.dateChooserOd.getDate();
	}

	/**
	 * Method generated by IntelliJ IDEA GUI Designer >>> IMPORTANT!! <<< DO NOT
	 * edit this method OR call it in your code!
	 * 
	 * @noinspection ALL
	 */
	private void $$$setupUI$$$() {
		// The main grid has three rows: the filters and table, the message area, and the close
		// button.
		mainPanel = new JPanel();
		mainPanel.setLayout(new GridLayoutManager(3, 1, new Insets(0, 0, 0, 0),
				-1, -1));
		dataPanel = new JPanel();
		// Grid rows: row 0 holds the register label, combo and delete button; row 1 holds the two
		// date holders; row 2 holds the log type combo and refresh button; row 3 holds the table
		// spanning all seven columns; row 4 holds a vertical spacer.
		dataPanel.setLayout(new GridLayoutManager(5, 7, new Insets(0, 0, 0, 0),
				-1, -1));
		mainPanel.add(dataPanel, new GridConstraints(0, 0, 1, 1,
				GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH,
				GridConstraints.SIZEPOLICY_CAN_SHRINK
						| GridConstraints.SIZEPOLICY_CAN_GROW
						| GridConstraints.SIZEPOLICY_WANT_GROW,
				GridConstraints.SIZEPOLICY_CAN_SHRINK
						| GridConstraints.SIZEPOLICY_CAN_GROW
						| GridConstraints.SIZEPOLICY_WANT_GROW, null, null,
				null));
		final JLabel label1 = new JLabel();
		this.$$$loadLabelText$$$(label1, ResourceBundle.getBundle(
				"bundles/Panels").getString("label.kasa"));
		dataPanel.add(label1, new GridConstraints(0, 0, 1, 1,
				GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE,
				GridConstraints.SIZEPOLICY_FIXED,
				GridConstraints.SIZEPOLICY_FIXED, null, null, null));
		kaseComboBox = new JComboBox();
		dataPanel.add(kaseComboBox, new GridConstraints(0, 1, 1, 3,
				GridConstraints.ANCHOR_WEST,
				GridConstraints.FILL_HORIZONTAL,
				GridConstraints.SIZEPOLICY_CAN_GROW,
				GridConstraints.SIZEPOLICY_FIXED, null, null, null));
		final JLabel label2 = new JLabel();
		this.$$$loadLabelText$$$(label2, ResourceBundle.getBundle(
				"bundles/Panels").getString("label.datumOd"));
		dataPanel.add(label2, new GridConstraints(1, 0, 1, 1,
				GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE,
				GridConstraints.SIZEPOLICY_FIXED,
				GridConstraints.SIZEPOLICY_FIXED, null, null, null));
		// An empty GridBagLayout holder; initDates adds the date chooser to it later.
		panelDatumOd = new JPanel();
		panelDatumOd.setLayout(new GridBagLayout());
		dataPanel.add(panelDatumOd, new GridConstraints(1, 1, 1, 1,
				GridConstraints.ANCHOR_CENTER,
				GridConstraints.FILL_BOTH,
				GridConstraints.SIZEPOLICY_CAN_SHRINK
						| GridConstraints.SIZEPOLICY_CAN_GROW,
				GridConstraints.SIZEPOLICY_CAN_SHRINK
						| GridConstraints.SIZEPOLICY_CAN_GROW, null, null,
				null));
		final JLabel label3 = new JLabel();
		this.$$$loadLabelText$$$(label3, ResourceBundle.getBundle(
				"bundles/Panels").getString("label.do"));
		dataPanel.add(label3, new GridConstraints(1, 2, 1, 1,
				GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE,
				GridConstraints.SIZEPOLICY_FIXED,
				GridConstraints.SIZEPOLICY_FIXED, null, null, null));
		pandelDatumDo = new JPanel();
		pandelDatumDo.setLayout(new GridBagLayout());
		dataPanel.add(pandelDatumDo, new GridConstraints(1, 3, 1, 1,
				GridConstraints.ANCHOR_CENTER,
				GridConstraints.FILL_BOTH,
				GridConstraints.SIZEPOLICY_CAN_SHRINK
						| GridConstraints.SIZEPOLICY_CAN_GROW,
				GridConstraints.SIZEPOLICY_CAN_SHRINK
						| GridConstraints.SIZEPOLICY_CAN_GROW, null, null,
				null));
		final JLabel label4 = new JLabel();
		this.$$$loadLabelText$$$(label4, ResourceBundle.getBundle(
				"bundles/Panels").getString("label.nazivLoga"));
		dataPanel.add(label4, new GridConstraints(2, 0, 1, 1,
				GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE,
				GridConstraints.SIZEPOLICY_FIXED,
				GridConstraints.SIZEPOLICY_FIXED, null, null, null));
		logTypeComboBox = new JComboBox();
		dataPanel.add(logTypeComboBox, new GridConstraints(2, 1, 1, 3,
				GridConstraints.ANCHOR_WEST,
				GridConstraints.FILL_HORIZONTAL,
				GridConstraints.SIZEPOLICY_CAN_GROW,
				GridConstraints.SIZEPOLICY_FIXED, null, null, null));
		final Spacer spacer1 = new Spacer();
		dataPanel.add(spacer1, new GridConstraints(1, 4, 1, 3,
				GridConstraints.ANCHOR_CENTER,
				GridConstraints.FILL_HORIZONTAL,
				GridConstraints.SIZEPOLICY_CAN_GROW
						| GridConstraints.SIZEPOLICY_WANT_GROW, 1, null, null,
				null));
		final Spacer spacer2 = new Spacer();
		dataPanel.add(spacer2, new GridConstraints(4, 4, 1, 1,
				GridConstraints.ANCHOR_CENTER,
				GridConstraints.FILL_VERTICAL, 1,
				GridConstraints.SIZEPOLICY_CAN_GROW
						| GridConstraints.SIZEPOLICY_WANT_GROW, null,
				new Dimension(-1, 10), null));
		osvjeziButton = new JButton();
		this.$$$loadButtonText$$$(osvjeziButton, ResourceBundle.getBundle(
				"bundles/Panels").getString("button.osvjezi"));
		dataPanel.add(osvjeziButton, new GridConstraints(2, 4, 1, 1,
				GridConstraints.ANCHOR_CENTER, 1, 3, 0, null, null, null));
		final Spacer spacer3 = new Spacer();
		dataPanel.add(spacer3, new GridConstraints(2, 6, 1, 1,
				GridConstraints.ANCHOR_CENTER,
				GridConstraints.FILL_HORIZONTAL,
				GridConstraints.SIZEPOLICY_CAN_GROW
						| GridConstraints.SIZEPOLICY_WANT_GROW, 1, null, null,
				null));
		final JScrollPane scrollPane1 = new JScrollPane();
		dataPanel.add(scrollPane1, new GridConstraints(3, 0, 1, 7,
				GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH,
				GridConstraints.SIZEPOLICY_CAN_SHRINK
						| GridConstraints.SIZEPOLICY_CAN_GROW
						| GridConstraints.SIZEPOLICY_WANT_GROW,
				GridConstraints.SIZEPOLICY_CAN_SHRINK
						| GridConstraints.SIZEPOLICY_CAN_GROW
						| GridConstraints.SIZEPOLICY_WANT_GROW, null, null,
				null));
		logTable = new JTable();
		scrollPane1.setViewportView(logTable);
		brisanjeLogovaButton = new JButton();
		this.$$$loadButtonText$$$(brisanjeLogovaButton, ResourceBundle
				.getBundle("bundles/Panels").getString(
						"button.brisanjeLogova"));
		dataPanel.add(brisanjeLogovaButton, new GridConstraints(0, 6, 1, 1,
				GridConstraints.ANCHOR_EAST, GridConstraints.FILL_NONE,
				GridConstraints.SIZEPOLICY_CAN_SHRINK
						| GridConstraints.SIZEPOLICY_CAN_GROW,
				GridConstraints.SIZEPOLICY_FIXED, null, null, null));
		final Spacer spacer4 = new Spacer();
		dataPanel.add(spacer4, new GridConstraints(0, 5, 1, 1,
				GridConstraints.ANCHOR_CENTER,
				GridConstraints.FILL_HORIZONTAL,
				GridConstraints.SIZEPOLICY_CAN_GROW
						| GridConstraints.SIZEPOLICY_WANT_GROW, 1, null, null,
				null));
		// This panel holds the read-only message text area, with a minimum height of 60 px.
		logPanel = new JPanel();
		logPanel.setLayout(new GridLayoutManager(1, 1, new Insets(0, 0, 0, 0),
				-1, -1));
		mainPanel.add(
				logPanel,
				new GridConstraints(1, 0, 1, 1,
						GridConstraints.ANCHOR_CENTER,
						GridConstraints.FILL_BOTH,
						GridConstraints.SIZEPOLICY_CAN_SHRINK
								| GridConstraints.SIZEPOLICY_CAN_GROW
								| GridConstraints.SIZEPOLICY_WANT_GROW,
						GridConstraints.SIZEPOLICY_CAN_SHRINK,
						new Dimension(-1, 60), null, null));
		final JScrollPane scrollPane2 = new JScrollPane();
		logPanel.add(scrollPane2, new GridConstraints(0, 0, 1, 1,
				GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH,
				GridConstraints.SIZEPOLICY_CAN_SHRINK
						| GridConstraints.SIZEPOLICY_CAN_GROW
						| GridConstraints.SIZEPOLICY_WANT_GROW,
				GridConstraints.SIZEPOLICY_CAN_SHRINK
						| GridConstraints.SIZEPOLICY_CAN_GROW
						| GridConstraints.SIZEPOLICY_WANT_GROW, null, null,
				null));
		// Filled by the table's row-click listener. It is not editable, so it only displays the
		// selected log message.
		logTextArea = new JTextArea();
		logTextArea.setColumns(0);
		logTextArea.setRows(4);
		logTextArea.setEditable(false);
		scrollPane2.setViewportView(logTextArea);
		zatvoriButton = new JButton();
		this.$$$loadButtonText$$$(zatvoriButton, ResourceBundle.getBundle(
				"bundles/Panels").getString("button.zatvori"));
		zatvoriButton.setBackground(new Color(-26215));
		mainPanel.add(zatvoriButton, new GridConstraints(2, 0, 1, 1,
				GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL,
				GridConstraints.SIZEPOLICY_CAN_SHRINK
						| GridConstraints.SIZEPOLICY_CAN_GROW,
				GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(-1, 60),
				null));
	}

	/**
	 * @noinspection ALL
	 */
	public JComponent $$$getRootComponent$$$() {
		// Returns the same panel that the constructor adds to the owner dialog.
		return mainPanel;
	}

	/**
	 * @noinspection ALL
	 */
	private void $$$loadLabelText$$$(JLabel component, String text) {
		// Builds the label text by removing '&' markers. The character after the first single '&'
		// becomes the mnemonic, at its index in the cleaned text. "&&" yields a literal '&', and a
		// trailing '&' is dropped. For example, "Ka&sa" gives "Kasa" with mnemonic 's' at index 2,
		// and "A&&B" gives "A&B" with no mnemonic.
		StringBuffer result = new StringBuffer();
		boolean haveMnemonic = false;
		char mnemonic = '\0';
		int mnemonicIndex = -1;
		for (int i = 0; i < text.length(); i++) {
			if (text.charAt(i) == '&') {
				i++;
				if (i == text.length())
					break;
				if (!haveMnemonic && text.charAt(i) != '&') {
					haveMnemonic = true;
					mnemonic = text.charAt(i);
					mnemonicIndex = result.length();
				}
			}
			result.append(text.charAt(i));
		}
		component.setText(result.toString());
		// Only the first marker is used; later single '&' markers are removed from the text but
		// ignored as mnemonics.
		if (haveMnemonic) {
			component.setDisplayedMnemonic(mnemonic);
			component.setDisplayedMnemonicIndex(mnemonicIndex);
		}
	}

	/**
	 * @noinspection ALL
	 */
	private void $$$loadButtonText$$$(AbstractButton component, String text) {
		// Same '&' parsing as the label version, but applied with the button's setMnemonic, which
		// also binds the character as the button's keyboard mnemonic.
		StringBuffer result = new StringBuffer();
		boolean haveMnemonic = false;
		char mnemonic = '\0';
		int mnemonicIndex = -1;
		for (int i = 0; i < text.length(); i++) {
			if (text.charAt(i) == '&') {
				i++;
				if (i == text.length())
					break;
				if (!haveMnemonic && text.charAt(i) != '&') {
					haveMnemonic = true;
					mnemonic = text.charAt(i);
					mnemonicIndex = result.length();
				}
			}
			result.append(text.charAt(i));
		}
		component.setText(result.toString());
		if (haveMnemonic) {
			component.setMnemonic(mnemonic);
			component.setDisplayedMnemonicIndex(mnemonicIndex);
		}
	}

}
