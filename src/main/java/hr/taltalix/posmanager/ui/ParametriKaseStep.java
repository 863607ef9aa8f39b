package hr.taltalix.posmanager.ui;

import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;

import hr.taltalix.common.ExceptionUtils;
import hr.taltalix.common.processor.ProcessorException;
import hr.taltalix.common.ui.ComponentInTableEditor;
import hr.taltalix.common.ui.table.DynamicTableModel;
import hr.taltalix.common.utilities.UtilitiesGraphics;
import hr.taltalix.common.utilities.UtilitiesText;
import hr.taltalix.pos.data.BaseGrupaStavaka;
import hr.taltalix.pos.data.GrupaKasa;
import hr.taltalix.pos.data.OrganizacijskaJedinica;
import hr.taltalix.pos.data.SmjestajniObjekt;
import hr.taltalix.posmanager.model.KonfiguracijaKaseProcessor;
import hr.taltalix.wizard.WizardStepPanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Comparator;
import java.util.HashSet;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JViewport;
import javax.swing.plaf.basic.BasicComboBoxRenderer;
import javax.swing.table.TableColumn;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ParametriKaseStep extends WizardStepPanel {
	private static final ResourceBundle BUNDLE = UtilitiesText.getResourceBundleForName("Panels");
	static Log logger = LogFactory.getLog(ParametriKaseStep.class);

	private JPanel detaljiPanel;
	private JComboBox grupeKasaCombo;
	private JTable grupeStavakaTable;
	private JTextField grupaStavakaText;
	private JButton addButton;
	private JComboBox smjestajniObjektiCombo;
	private JComboBox organizacijskaJedinicaComboBox;

	public ParametriKaseStep(WizardStepPanel parent) {
		super(parent);
		$$$setupUI$$$();
		initialize();
		layoutComponents();
	}

	private void layoutComponents() {
		setLayout(new BorderLayout());
		add(detaljiPanel);
	}

	private void initialize() {
		setGrupeKasaCombo();
		setSmjestajniObjektiCombo();
		setOrganizacijskaJedinicaComboBox();
		setGrupeStavakaTable();
		setAddButton();
	}

	public String getDescription() {
		return BUNDLE.getString("description.podesavanjeParametaraKase");
	}

	public String getStepLabel() {
		return BUNDLE.getString("label.parametriKase");
	}

	private void setAddButton() {
		addButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (grupaStavakaText.getText().trim().length() == 0) return;
				final DynamicTableModel<BaseGrupaStavaka> model = (DynamicTableModel<BaseGrupaStavaka>) grupeStavakaTable.getModel();
				model.addRow(new BaseGrupaStavaka(grupaStavakaText.getText()));
				grupaStavakaText.setText("");
			}
		});
		grupaStavakaText.setText("");
	}

	private void setGrupeStavakaTable() {
		((JViewport)grupeStavakaTable.getParent()).setBackground(grupeStavakaTable.getBackground());

		final DynamicTableModel.ObjectToRow<BaseGrupaStavaka> objectToRow = new DynamicTableModel.ObjectToRow<BaseGrupaStavaka>() {
			public Object getValue(BaseGrupaStavaka grupaStavaka, int columnIndex) {
				if (grupeStavakaTable.getColumn(BUNDLE.getString("label.akcija")).getModelIndex() == columnIndex) {
					final JButton button = new JButton();
					button.setIcon(UtilitiesGraphics.loadImageIcon("images/remove16.gif"));
					button.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							final DynamicTableModel<BaseGrupaStavaka> model = (DynamicTableModel<BaseGrupaStavaka>) grupeStavakaTable.getModel();
							model.removeRow(model.getRow(grupaStavaka));
						}
					});
					grupeStavakaTable.getColumn(BUNDLE.getString("label.akcija")).setCellEditor(ComponentInTableEditor.getButtonInTableEditor(button));
					return button;
				} else {
					return grupaStavaka.getNaziv();
				}
			}
		};
		@SuppressWarnings({"Convert2Diamond"})
		DynamicTableModel<BaseGrupaStavaka> model = new DynamicTableModel<BaseGrupaStavaka>(new HashSet<BaseGrupaStavaka>(), new String[]{
				BUNDLE.getString("label.grupa"),
				BUNDLE.getString("label.akcija"),
		}, objectToRow);
		grupeStavakaTable.setModel(model);
		grupeStavakaTable.getTableHeader().setReorderingAllowed(false);
		model.setComparator(new Comparator<BaseGrupaStavaka>() {
			public int compare(BaseGrupaStavaka gs1, BaseGrupaStavaka gs2) {
				return gs1.getNaziv().compareTo(gs2.getNaziv());
			}
		});
		try {
			model.start();
		} catch (InterruptedException e) {
			throw ExceptionUtils.wrap(e);
		}
		final TableColumn akcija = grupeStavakaTable.getColumn(BUNDLE.getString("label.akcija"));
		akcija.setCellRenderer(ComponentInTableEditor.BUTTON_IN_TABLE_CELL_RENDERER);
		akcija.setPreferredWidth(25);
		akcija.setMinWidth(25);
		grupeStavakaTable.setIntercellSpacing(new Dimension(2, 2));
	}

	private void setGrupeKasaCombo() {
		grupeKasaCombo.setRenderer(new BasicComboBoxRenderer() {
			@Override
			public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
				super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
				if (value != null) {
					GrupaKasa roba = (GrupaKasa) value;
					final String sifra = roba.getSifra();
					setText(sifra + ("".equals(sifra) ? "" : " - ") + roba.getNaziv());
				} else {
					setText(BUNDLE.getString("label.nepridruzeno"));
				}
				return this;
			}
		});
	}

	private void setSmjestajniObjektiCombo() {
		smjestajniObjektiCombo.setRenderer(new BasicComboBoxRenderer() {
			@Override
			public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
				super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
				if (value != null) {
					SmjestajniObjekt roba = (SmjestajniObjekt) value;
					final String sifra = roba.getSifra();
					setText(sifra + ("".equals(sifra) ? "" : " - ") + roba.getNaziv());
				} else {
					setText(" ");
				}
				return this;
			}
		});
	}
	
	private void setOrganizacijskaJedinicaComboBox() {
		organizacijskaJedinicaComboBox.setRenderer(new BasicComboBoxRenderer() {
			@Override
			public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
				super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
				if (value != null) {
					OrganizacijskaJedinica roba = (OrganizacijskaJedinica) value;
					final String sifra = roba.getSifra();
					setText(sifra + ("".equals(sifra) ? "" : " - ") + roba.getNaziv());
				} else {
					setText(" ");
				}
				return this;
			}
		});
	}

	public void readSettings(Object object) throws IllegalArgumentException {
		if (!(object instanceof KonfiguracijaKaseProcessor)) throw new IllegalArgumentException(BUNDLE.getString("error.wrongInstance"));
		final KonfiguracijaKaseProcessor processor = (KonfiguracijaKaseProcessor) object;
		try {
            grupeKasaCombo.setModel(new DefaultComboBoxModel(processor.getGrupeKasa().toArray()));
			grupeKasaCombo.setSelectedItem(processor.getGrupaKasa());
            smjestajniObjektiCombo.setModel(new DefaultComboBoxModel(processor.getSmjestajniObjekti().toArray()));
			smjestajniObjektiCombo.setSelectedItem(processor.getSmjestajniObjekt());
            organizacijskaJedinicaComboBox.setModel(new DefaultComboBoxModel(processor.getOrganizacijskaJedinicaList().toArray()));
			organizacijskaJedinicaComboBox.setSelectedItem(processor.getOrganizacijskaJedinica());
			final DynamicTableModel<BaseGrupaStavaka> model = (DynamicTableModel<BaseGrupaStavaka>) grupeStavakaTable.getModel();
			try {
				model.clear();
				for (BaseGrupaStavaka grupaStavaka : processor.getGrupeStavaka()) model.addRow(grupaStavaka);
			} catch (InterruptedException e) {
				throw ExceptionUtils.wrap(e);
			}
		} catch (ProcessorException e) {
			throw ExceptionUtils.wrap(e);
		}
	}

	public void storeSettings(Object object) throws IllegalArgumentException {
		if (!(object instanceof KonfiguracijaKaseProcessor)) throw new IllegalArgumentException(BUNDLE.getString("error.wrongInstance"));
		final KonfiguracijaKaseProcessor processor = (KonfiguracijaKaseProcessor) object;
		try {
			processor.setGrupaKasa((GrupaKasa) grupeKasaCombo.getSelectedItem());
			processor.setSmjestajniObjekt((SmjestajniObjekt) smjestajniObjektiCombo.getSelectedItem());
			processor.setOrganizacijskaJedinica((OrganizacijskaJedinica) organizacijskaJedinicaComboBox.getSelectedItem());
			final DynamicTableModel<BaseGrupaStavaka> model = (DynamicTableModel<BaseGrupaStavaka>) grupeStavakaTable.getModel();
			processor.setGrupeStavaka(model.getItems());
		} catch (ProcessorException e) {
			throw ExceptionUtils.wrap(e);
		}
	}

	/**
	 * Method generated by IntelliJ IDEA GUI Designer
	 * >>> IMPORTANT!! <<<
	 * DO NOT edit this method OR call it in your code!
	 *
	 * @noinspection ALL
	 */
	private void $$$setupUI$$$() {
		detaljiPanel = new JPanel();
		detaljiPanel.setLayout(new GridLayoutManager(1, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));
		final JPanel panel1 = new JPanel();
		panel1.setLayout(new GridLayoutManager(10, 1, new Insets(5, 10, 0, 10), -1, -1, false, false));
		detaljiPanel.add(panel1, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
		final Spacer spacer1 = new Spacer();
		panel1.add(spacer1, new GridConstraints(9, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL, 1, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null));
		final JLabel label1 = new JLabel();
		this.$$$loadLabelText$$$(label1, ResourceBundle.getBundle("bundles/Panels").getString("label.wizard.grupa"));
		panel1.add(label1, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
		final JComboBox comboBox1 = new JComboBox();
		this.grupeKasaCombo = comboBox1;
		panel1.add(comboBox1, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, 2, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
		final JLabel label2 = new JLabel();
		this.$$$loadLabelText$$$(label2, ResourceBundle.getBundle("bundles/Panels").getString("label.grupaStavaka"));
		panel1.add(label2, new GridConstraints(6, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
		final JScrollPane scrollPane1 = new JScrollPane();
		panel1.add(scrollPane1, new GridConstraints(7, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null));
		final JTable table1 = new JTable();
		this.grupeStavakaTable = table1;
		scrollPane1.setViewportView(table1);
		final JPanel panel2 = new JPanel();
		panel2.setLayout(new GridLayoutManager(2, 2, new Insets(0, 0, 0, 0), -1, -1, false, false));
		panel1.add(panel2, new GridConstraints(8, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
		final JLabel label3 = new JLabel();
		this.$$$loadLabelText$$$(label3, ResourceBundle.getBundle("bundles/Panels").getString("label.tekst"));
		panel2.add(label3, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
		final JTextField textField1 = new JTextField();
		this.grupaStavakaText = textField1;
		panel2.add(textField1, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, 0, null, new Dimension(150, -1), null));
		final JPanel panel3 = new JPanel();
		panel3.setLayout(new GridLayoutManager(1, 2, new Insets(0, 0, 0, 0), -1, -1, false, false));
		panel2.add(panel3, new GridConstraints(1, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
		final JButton button1 = new JButton();
		this.addButton = button1;
		this.$$$loadButtonText$$$(button1, ResourceBundle.getBundle("bundles/Panels").getString("button.dodaj"));
		panel3.add(button1, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
		final Spacer spacer2 = new Spacer();
		panel3.add(spacer2, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, 1, null, null, null));
		final JLabel label4 = new JLabel();
		this.$$$loadLabelText$$$(label4, ResourceBundle.getBundle("bundles/Panels").getString("label.smjestajniObjekt"));
		panel1.add(label4, new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
		final JComboBox comboBox2 = new JComboBox();
		this.smjestajniObjektiCombo = comboBox2;
		panel1.add(comboBox2, new GridConstraints(3, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, 2, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
		final JLabel label5 = new JLabel();
		this.$$$loadLabelText$$$(label5, ResourceBundle.getBundle("bundles/Panels").getString("label.organizacijskaJedinica"));
		panel1.add(label5, new GridConstraints(4, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
		final JComboBox comboBox3 = new JComboBox();
		this.organizacijskaJedinicaComboBox = comboBox3;
		panel1.add(comboBox3, new GridConstraints(5, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, 2, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
	}

	/**
	 * @noinspection ALL
	 */
	public JComponent $$$getRootComponent$$$() {
		return detaljiPanel;
	}

	/**
	 * @noinspection ALL
	 */
	private void $$$loadLabelText$$$(JLabel component, String text) {
		StringBuffer result = new StringBuffer();
		boolean haveMnemonic = false;
		char mnemonic = '\0';
		int mnemonicIndex = -1;
		for (int i = 0; i < text.length(); i++) {
			if (text.charAt(i) == '&') {
				i++;
				if (i == text.length()) break;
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
			component.setDisplayedMnemonic(mnemonic);
			component.setDisplayedMnemonicIndex(mnemonicIndex);
		}
	}

	/**
	 * @noinspection ALL
	 */
	private void $$$loadButtonText$$$(AbstractButton component, String text) {
		StringBuffer result = new StringBuffer();
		boolean haveMnemonic = false;
		char mnemonic = '\0';
		int mnemonicIndex = -1;
		for (int i = 0; i < text.length(); i++) {
			if (text.charAt(i) == '&') {
				i++;
				if (i == text.length()) break;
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
