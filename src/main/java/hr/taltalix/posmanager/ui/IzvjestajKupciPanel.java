package hr.taltalix.posmanager.ui;

import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.toedter.calendar.JDateChooser;

import hr.taltalix.common.ui.CommitCancelPanel;
import hr.taltalix.common.utilities.UtilitiesDate;
import hr.taltalix.common.utilities.UtilitiesText;
import hr.taltalix.pos.data.RacunService;
import hr.taltalix.pos.data.VrstaNaplateService;
import hr.taltalix.posmanager.data.ExportToExcel;
import hr.taltalix.posmanager.data.IzvjestajKupci;
import hr.taltalix.posmanager.data.IzvjestajPopisRacunaKupciExcel;
import hr.taltalix.posmanager.data.IzvjestajSumaRacunaKupciExcel;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedList;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jxl.write.WriteException;

import org.springframework.beans.factory.InitializingBean;

public class IzvjestajKupciPanel extends CommitCancelPanel implements InitializingBean {
	
	private static final ResourceBundle BUNDLE = UtilitiesText.getResourceBundleForName("Panels");
	
	private JPanel mainPanel;
	private JPanel parametriPanel;
	private JPanel buttonsPanel;
	private JButton racuniPoKupcimaButton;
	private JButton odustaniButton;
	private JComboBox vrstaPlacanjaCombo;
	private JDateChooser dateChooser;
	private JDateChooser finalDateChooser;
	private JButton sumaRacunaButton;
	
	private RacunService racunService;
	private VrstaNaplateService vrstaNaplateService;
	private LinkedList<IzvjestajKupci> racuniKupca;
	private LinkedList<IzvjestajKupci> sumaRacunaKupca;
	private LinkedList<String> detalji;
	private Collection<String> vrstaNaplateList;
	private JFileChooser fc;
	private ExportToExcel izvjestaj;
	private int saveResult;
	private BigDecimal irnNaplate;

	public IzvjestajKupciPanel() {
		$$$setupUI$$$();
			
		racuniPoKupcimaButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				setDetaljiByIrn();
				racuniKupca = racunService.findRacuniZaKupca(vrstaPlacanjaCombo.getSelectedItem().toString(),
						detalji.get(0), detalji.get(1), dateChooser.getDate(), finalDateChooser.getDate());

				if (racuniKupca.size() != 0) {
					createFileChooser(BUNDLE.getString("title.popisRacuna"), vrstaPlacanjaCombo.getSelectedItem()
							.toString());
					izvjestaj = new IzvjestajPopisRacunaKupciExcel();
					setAndCreateIzvjestaj(racuniKupca);
				} else {
					JOptionPane.showMessageDialog(null,
							BUNDLE.getString("message.nemaPodatakaZaToRazdoblje"));
				}
			}
		});
		
		odustaniButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cancel();
			}
		});
		
		sumaRacunaButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				setDetaljiByIrn();
				sumaRacunaKupca = racunService.findSumaRacunaZaKupca(vrstaPlacanjaCombo.getSelectedItem()
						.toString(), detalji.get(0), detalji.get(1), dateChooser.getDate(), finalDateChooser.getDate());

				if (sumaRacunaKupca.size() != 0) {
					createFileChooser(BUNDLE.getString("title.sumaRacuna"), vrstaPlacanjaCombo
							.getSelectedItem().toString());
					izvjestaj = new IzvjestajSumaRacunaKupciExcel();
					setAndCreateIzvjestaj(sumaRacunaKupca);
				} else {
					JOptionPane.showMessageDialog(null,
							BUNDLE.getString("message.nemaPodatakaZaToRazdoblje"));
				}
			}
		});

	}
	
	private void setIrn() {
		irnNaplate = findIrnNaplate(vrstaPlacanjaCombo.getSelectedItem().toString());	
	}
	
	private void createFileChooser(String title, String vrstaNaplate) {
		fc = new JFileChooser();
		
		String name = title + "-" + formatDate(dateChooser.getDate()) + "-" + formatDate(finalDateChooser.getDate())
		+ "-" + vrstaNaplate + ".xls";
		
		File file = new File(name);
		fc.setSelectedFile(file);
		saveResult = fc.showSaveDialog(this);
	}
	
	private String formatDate(Date date) {
		SimpleDateFormat dateFormatter = new SimpleDateFormat("dd.MM.yyyy");
		return dateFormatter.format(date);
	}
	
	private void setAndCreateIzvjestaj(LinkedList results) {
		if (checkSaveIzvjestaj()) {
			izvjestaj.setOutputFile(fc.getSelectedFile().toString());
			izvjestaj.setResults(results);
			izvjestaj.setColumnNames(createColumns());
			try {
				izvjestaj.write();
				JOptionPane.showMessageDialog(this, BUNDLE.getString("message.izvjestajSacuvan") + ": " + fc.getSelectedFile().getPath());
			} catch (IOException e) {
				JOptionPane.showMessageDialog(this, BUNDLE.getString("message.greskaKodKreiranjaDatoteke") + ": " + fc.getSelectedFile().getPath());
				e.printStackTrace();
			} catch (WriteException e) {
				JOptionPane.showMessageDialog(this, BUNDLE.getString("message.greskaKodKreiranjaDatoteke") + ": " + fc.getSelectedFile().getPath());
				e.printStackTrace();
			}
		}
	}
	
	private boolean checkSaveIzvjestaj() {
		int result = 0;
		if (saveResult == JFileChooser.APPROVE_OPTION && fc.getSelectedFile().exists()) {
			Object[] options = {BUNDLE.getString("label.da"), BUNDLE.getString("label.ne")};
			result = JOptionPane.showOptionDialog(this, 
					BUNDLE.getString("message.datotekaSTimNazivomVecPostojiSacuvati"),
					BUNDLE.getString("title.obavijest"),
					JOptionPane.YES_NO_CANCEL_OPTION,
					JOptionPane.QUESTION_MESSAGE,
					null,
					options,
					options[1]);		
		}
		
		if (saveResult == JFileChooser.APPROVE_OPTION && result == JOptionPane.YES_OPTION)
			return true;
		else
			return false;
	}

	private void initCombo() {	
		vrstaNaplateList = vrstaNaplateService.findNaziveNaplate();	
		for (String naziv : vrstaNaplateList) {
			vrstaPlacanjaCombo.addItem(naziv);
		}
	}
	
	private BigDecimal findIrnNaplate(String naziv) {
		irnNaplate = vrstaNaplateService.findIrnNaplate(naziv);
		return irnNaplate;
		
	}
	
	private LinkedList<String> createColumns() {
		LinkedList<String> columns = new LinkedList<String>();
		
		columns.add(vrstaPlacanjaCombo.getSelectedItem().toString());

		if(irnNaplate == null) {
			columns.add(BUNDLE.getString("label.nazivKupca"));
			columns.add(BUNDLE.getString("label.adresaKupca"));
		} else if(irnNaplate.equals(new BigDecimal(1))) {
			columns.add(BUNDLE.getString("label.brojSobe"));
			columns.add(BUNDLE.getString("label.imeIPrezime"));
		} else if(irnNaplate.equals(new BigDecimal (2)) || irnNaplate.equals(new BigDecimal(3))) {
			columns.add(BUNDLE.getString("label.sifra"));
			columns.add(BUNDLE.getString("label.naziv"));
		}
		
		if(izvjestaj.getClass().equals(IzvjestajSumaRacunaKupciExcel.class)) {
			columns.add(BUNDLE.getString("label.sumaRacuna"));
		} else {
			columns.add(BUNDLE.getString("label.rbrRacuna"));
			columns.add(BUNDLE.getString("label.total"));
			columns.add(BUNDLE.getString("label.sifra") + " ");
			columns.add(BUNDLE.getString("label.kasa"));
		}
		
		return columns;
	}
	
	private LinkedList<String> setDetaljiByIrn() {
		
		detalji = new LinkedList<String>();
		
		setIrn();
		
		if(irnNaplate == null) {
			detalji.add("KupacNaziv");
			detalji.add("KupacAdresa");
			} else if (irnNaplate.equals(new BigDecimal(1))) {
				detalji.add("SmjestajnaJedinicaBroj");
				detalji.add("ImeIPrezime");
			}else if (irnNaplate.equals(new BigDecimal(2))) {
				detalji.add("AgencijaSifra");
				detalji.add("AgencijaNaziv");
			}else if (irnNaplate.equals(new BigDecimal(3))) {
				detalji.add("AdresaRBR");
				detalji.add("AdresaNaziv");
			}
		
			return detalji;
	}

	private void initalize() {
		setDateChoosers();
		add(parametriPanel);
	}
	
	private void setDateChoosers() {
		ChangeListener changeListener = new ChangeListener() {
			public void stateChanged(ChangeEvent e) {	
				if (finalDateChooser.getDate().compareTo(dateChooser.getDate()) == -1) {	
					finalDateChooser.setDate((Date) dateChooser.getDate().clone());
				} else if (dateChooser.getDate().compareTo(finalDateChooser.getDate()) == 1) {	
					finalDateChooser.setDate((Date) dateChooser.getDate().clone());
				}

			}
		};
		dateChooser.getModel().addChangeListener(changeListener);
		finalDateChooser.getModel().addChangeListener(changeListener);
	}

	private void createUIComponents() {
		dateChooser = new JDateChooser("dd.MM.yyyy", false);
		Date date = UtilitiesDate.getDate(new Date());
		dateChooser.setDate(date);
		
		finalDateChooser = new JDateChooser("dd.MM.yyyy", false);
		finalDateChooser.setDate(date);
	}
	
	public Date getDate() {
		return dateChooser.getDate();
	}
	
	public boolean isDateRange() {
		return finalDateChooser.getDate().compareTo(dateChooser.getDate()) == 1 ? true : false;
	}
	
	public Date getFinalDate() {
		return finalDateChooser.getDate();
	}

	@Override
	protected boolean canCommit() {
		return false;
	}

	protected boolean canCancel() {
		return true;
	}

	@Override
	protected void cancel() {
		if (canCancel()) {
			fireCancel();
		}
	}

	protected JPanel getButtonsPanel() {
		return buttonsPanel;
	}

	public void afterPropertiesSet() throws Exception {
		initalize();
		initCombo();
	}

	/**
	 * @param racunService the racunService to set
	 */
	public void setRacunService(RacunService racunService) {
		this.racunService = racunService;
	}
	
	/**
	 * @param vrstaNaplateService the vrstaNaplateService to set
	 */
	public void setVrstaNaplateService(VrstaNaplateService vrstaNaplateService) {
		this.vrstaNaplateService = vrstaNaplateService;
	}
	/**
	 * Method generated by IntelliJ IDEA GUI Designer
	 * >>> IMPORTANT!! <<<
	 * DO NOT edit this method OR call it in your code!
	 *
	 * @noinspection ALL
	 */
	private void $$$setupUI$$$() {
		createUIComponents();
		mainPanel = new JPanel();
		mainPanel.setLayout(new GridLayoutManager(1, 1, new Insets(0, 0, 0, 0), -1, -1));
		parametriPanel = new JPanel();
		parametriPanel.setLayout(new GridLayoutManager(7, 3, new Insets(0, 0, 0, 0), -1, -1));
		mainPanel.add(parametriPanel, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
		parametriPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5), null, 0, 0, null, null));
		final JLabel label1 = new JLabel();
		this.$$$loadLabelText$$$(label1, ResourceBundle.getBundle("bundles/Panels").getString("label.vrstaPlacanja"));
		parametriPanel.add(label1, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
		vrstaPlacanjaCombo = new JComboBox();
		parametriPanel.add(vrstaPlacanjaCombo, new GridConstraints(1, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
		final JDateChooser _dc1;
		_dc1 = this.dateChooser;
		_dc1.setDateFormatString("dd.MM.yyyy");
		parametriPanel.add(_dc1, new GridConstraints(2, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
		final JLabel label2 = new JLabel();
		this.$$$loadLabelText$$$(label2, ResourceBundle.getBundle("bundles/Panels").getString("label.datum"));
		parametriPanel.add(label2, new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
		final JLabel label3 = new JLabel();
		this.$$$loadLabelText$$$(label3, ResourceBundle.getBundle("bundles/Panels").getString("label.zavrsniDatum"));
		parametriPanel.add(label3, new GridConstraints(3, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
		final JDateChooser _dc2;
		_dc2 = this.finalDateChooser;
		_dc2.setDateFormatString("dd.MM.yyyy");
		parametriPanel.add(_dc2, new GridConstraints(3, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
		final com.intellij.uiDesigner.core.Spacer spacer1 = new com.intellij.uiDesigner.core.Spacer();
		parametriPanel.add(spacer1, new GridConstraints(2, 2, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, 1, null, null, null));
		final com.intellij.uiDesigner.core.Spacer spacer2 = new com.intellij.uiDesigner.core.Spacer();
		parametriPanel.add(spacer2, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL, 1, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null));
		racuniPoKupcimaButton = new JButton();
		this.$$$loadButtonText$$$(racuniPoKupcimaButton, ResourceBundle.getBundle("bundles/Panels").getString("button.popisRacunaPoKupcima"));
		parametriPanel.add(racuniPoKupcimaButton, new GridConstraints(4, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
		sumaRacunaButton = new JButton();
		this.$$$loadButtonText$$$(sumaRacunaButton, ResourceBundle.getBundle("bundles/Panels").getString("button.sumaRacunaPoKupcima"));
		parametriPanel.add(sumaRacunaButton, new GridConstraints(5, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
		buttonsPanel = new JPanel();
		buttonsPanel.setLayout(new GridLayoutManager(2, 1, new Insets(0, 0, 0, 0), -1, -1));
		parametriPanel.add(buttonsPanel, new GridConstraints(6, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
		buttonsPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEmptyBorder(5, 0, 5, 0), null, 0, 0, null, null));
		odustaniButton = new JButton();
		this.$$$loadButtonText$$$(odustaniButton, ResourceBundle.getBundle("bundles/Panels").getString("button.odustani"));
		buttonsPanel.add(odustaniButton, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
		final com.intellij.uiDesigner.core.Spacer spacer3 = new com.intellij.uiDesigner.core.Spacer();
		buttonsPanel.add(spacer3, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL, 1, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null));
		final com.intellij.uiDesigner.core.Spacer spacer4 = new com.intellij.uiDesigner.core.Spacer();
		parametriPanel.add(spacer4, new GridConstraints(6, 2, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, 1, null, null, null));
		final com.intellij.uiDesigner.core.Spacer spacer5 = new com.intellij.uiDesigner.core.Spacer();
		parametriPanel.add(spacer5, new GridConstraints(6, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, 1, null, null, null));
	}

	/**
	 * @noinspection ALL
	 */
	public JComponent $$$getRootComponent$$$() { return mainPanel; }

	/**
	 * @noinspection ALL
	 */
	private void $$$loadLabelText$$$(JLabel component, String text) {
		StringBuffer result = new StringBuffer();
		boolean haveMnemonic = false;
		char mnemonic = '\0';
		int mnemonicIndex = -1;
		for(int i=0; i<text.length(); i++) {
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
		for(int i=0; i<text.length(); i++) {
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
