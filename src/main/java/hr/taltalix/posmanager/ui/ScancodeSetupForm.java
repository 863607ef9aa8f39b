package hr.taltalix.posmanager.ui;

import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;

import hr.taltalix.common.ExceptionUtils;
import hr.taltalix.common.processor.ProcessorException;
import hr.taltalix.common.ui.ImageCache;
import hr.taltalix.common.ui.UserException;
import hr.taltalix.common.ui.listpanel.ListPanel;
import hr.taltalix.common.ui.listpanel.ListPanelModelArtikliCjenikaImpl;
import hr.taltalix.common.utilities.UtilitiesSwing;
import hr.taltalix.common.utilities.UtilitiesText;
import hr.taltalix.pos.data.Artikal;
import hr.taltalix.pos.data.ArtikalCjenika;
import hr.taltalix.pos.data.Cjenik;
import hr.taltalix.pos.data.Kasa;
import hr.taltalix.pos.data.OmanGrupaArtikalaVeza;
import hr.taltalix.pos.data.OmanGrupaArtikla;
import hr.taltalix.pos.data.OrdermanService;
import hr.taltalix.pos.data.ScancodeAkcija;
import hr.taltalix.pos.data.ScancodeTip;
import hr.taltalix.posmanager.model.OrdermanButtonState;
import hr.taltalix.posmanager.model.ScancodeSetupProcessor;
import hr.taltalix.posmanager.ui.impl.ScancodeFilterTableModelImpl;
import hr.taltalix.posmanager.ui.impl.ScancodeTableModelImpl;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.ResourceBundle;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.SingleSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableRowSorter;

@SuppressWarnings("serial")
public class ScancodeSetupForm {

    private static final ResourceBundle BUNDLE = UtilitiesText.getResourceBundleForName("Panels");

    private JButton					exitButton;
    private JTable					scancodeTable;
    private JButton					applyButton;
    private JButton					addButton;
    private JButton					removeButton;

    private JButton                 dodajGrupuButton;
    private JButton                 ukloniGrupuButton;
    private JButton                 poveziButton;
    private JButton                 dodajArtikalButton;
    private JDialog					carrier;
    private JPanel					mainPanel;
    private JPanel					parametersPanel;
    private JTabbedPane             grupeTtabbedPane;
    private JComboBox               grupaComboBox;
    private JTextField              novaGrupaTextField;
    private JButton                 ukloniArtikalButton;
    private JTextField              scancodeGrupeTextField;
    private JLabel                  scancodeLabel;
    private JButton                 preimenujGrupuButton;
    private JTable					artikliGrupeTable;
    private JButton					dodajFilterButton;
    private JButton					removeFilterButton;
    private JTable					filtersTable;
    private JComboBox			    cjeniciComboBox;
    private JPanel                  buttonPane;
    private JPanel                  controlPane;
    private JTextArea               buttonTitle;
    private JLabel                  buttonLabel;
    private JPanel                  maskaTipkovnice;
    private JPanel                  panelNaslov;
    private JTextField              textFontSize;
    private JPanel                  panelFontSize;
    private JLabel                  labelSize;
    private JPanel                  panelBoldStatus;
    private JCheckBox               podebljanoCheckBox;
    private JScrollPane             scrollPaneButtonTitle;
    private JPanel                  panelBurronTitle;
    private JPanel                  panelColorChooser;
    private JPanel                  printButtonPanel;
    private JButton                 print;
    private JCheckBox               centriranoTextBox;

    private JLabel                  activeScancodeLabel;
    private JButton                 primijeniButton;
    private JButton                 kopirajArtikleUCjenikButton;

    private ListPanel panelArtikli;

    private int BUTTON_CLICKED = 0;
    private List<OrdermanButtonState> ordermanButtonStateBuffer = new ArrayList<OrdermanButtonState>(50);
    private List<JLabel> ordermanButtons = new ArrayList<JLabel>(50);
    private Color colorBuffer = null;

    private ScancodeTableModel scancodeModel;
    private ScancodeFilterTableModel filterTableModel;

    private ScancodeSetupProcessor processor;

    private static final Pattern PATTERN_SIFRA = Pattern.compile("/s/(.*)");
    private static final Pattern PATTERN_FILER = Pattern.compile("/f/(.*)");
    private static final Pattern PATTERN_GRUPA = Pattern.compile("/g/(.*)");
    private Kasa kasa;
    private Artikal artikalForCurrentEdit;
    private OrdermanService ordermanService;
    private List<ScancodeAkcija> definedLinks;
    private List<OmanGrupaArtikla> omanGrupe;
    private List<OmanGrupaArtikla> grupaArtikalaDeleteList;
    private HashMap<Long, String> cjenici;
    private Collection<ArtikalCjenika> allArtikliCjenika;
    private Collection<ArtikalCjenika> aktivniArtikliSvihCjenika;//svi aktivni artikli za SVE cjenike
    private Collection<ArtikalCjenika> artikliOdabranogCjenika;
    private OmanGrupaArtikla selectedGroup;
    private OrdermanArtikliGrupeTableModel artikliGrupeTableModel;
    private FocusListener artikliGrupeFocusListener;

    private Cjenik defaultCjenik;

    /*
     * ovaj objekt izvlaci za kartice info iz samog printera
     */
    private OrdermanKeyboardPrinter viewer;

    private JPopupMenu popup;

    public ScancodeSetupForm(Frame owner, OrdermanService ordermanService, Kasa kasa,
	    Cjenik defaultCjenik, Collection<ArtikalCjenika> aktivniArtikliSvihCjenika,
	    Collection<ArtikalCjenika> allArtikliCjenika,
	    ScancodeSetupProcessor processor, Collection<ScancodeAkcija> akcije,
	    HashMap<Long, String> cjenici) {
	super();
	$$$setupUI$$$();
	grupaArtikalaDeleteList = new LinkedList<OmanGrupaArtikla>();
	if (processor == null) {
	    throw new IllegalArgumentException(
		    BUNDLE.getString("error.argumentKonstruktoraProcesoraNull"));
	}
	this.processor = processor;
	this.processor.setKasa(kasa);
	this.kasa = kasa;
	this.defaultCjenik = defaultCjenik;
	this.ordermanService = ordermanService;
	this.definedLinks = (List<ScancodeAkcija>) akcije;
	this.aktivniArtikliSvihCjenika = aktivniArtikliSvihCjenika;
	this.allArtikliCjenika = allArtikliCjenika;
	this.cjenici = cjenici;
	this.omanGrupe = ordermanService.findByKasaOmanGrupe(kasa);
	print.addActionListener(new ActionListener() {
	    @Override
	    public void actionPerformed(ActionEvent e) {
		new OrdermanKeyboardPrinter(carrier,
			"reports/OrdermanKeyboard.jasper", ordermanButtonStateBuffer)
			.setVisible(true);
	    }
	});
	grupeTtabbedPane.addChangeListener(new ChangeListener() {
	    public void stateChanged(ChangeEvent event) {
		JTabbedPane sourceTabbedPane = (JTabbedPane) event.getSource();
		SingleSelectionModel model = sourceTabbedPane.getModel();
		int index = model.getSelectedIndex();

		if (index == 3) {
		    String priorTitle = carrier.getTitle();
		    carrier.setTitle(BUNDLE.getString("title.pricekajteMolim"));
		    carrier.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		    try {
			synchronizeScancodeTableModelStatesToBuffer(OrdermanButtonStatesFromPersistence.no);
			redrawOrdermanKeyboard();
		    } catch (Exception ex) {
			throw new RuntimeException(ex.getLocalizedMessage());
		    } finally {
			carrier.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			carrier.setTitle(priorTitle);
		    }
		}
		setScancodeGrupeTextFieldText();
	    }
	});

	dodajGrupuButton.addActionListener(new ActionListener() {
	    @Override
	    public void actionPerformed(ActionEvent e) {
		if (!(novaGrupaTextField.getText().equals(""))) {
		    createOmanGroup();
		    initComboBoxGrupe();
		    grupaComboBox.setSelectedIndex(omanGrupe.size() - 1);
		    setSelectedGroup();
		    setScancodeGrupeTextFieldText();
		    synchronizeScancodeTableModelStatesToBuffer(OrdermanButtonStatesFromPersistence.no);
		} else {
		    JOptionPane.showMessageDialog(
			    null,
			    BUNDLE.getString("message.nazivGrupeNeSmijeBitiPraznoPolje"),
			    BUNDLE.getString("label.greska"), JOptionPane.WARNING_MESSAGE);
		}
	    }
	});

	dodajArtikalButton.addActionListener(new ActionListener() {
	    @Override
	    public void actionPerformed(ActionEvent e) {
		if (selectedGroup == null) {
		    return;
		}
		panelArtikli = new ListPanel(new ListPanelModelArtikliCjenikaImpl(
			new ArrayList<ArtikalCjenika>(artikliOdabranogCjenika), cjenici));
		if (panelArtikli.showDialog(owner,
			BUNDLE.getString("title.odaberiteArtikal")) == ListPanel.LP_SELECTED) {

		    ArtikalCjenika artikal = (ArtikalCjenika) panelArtikli.getCommittedObject();
		    artikalForCurrentEdit = artikal.getArtikal();
		    if (artikalForCurrentEdit != null) {
			addArtikliToGrupaAndTable(artikal, selectedGroup, artikliGrupeTableModel
				.getRowCount() + 1);
			synchronizeScancodeTableModelStatesToBuffer(OrdermanButtonStatesFromPersistence.no);
		    }
		}
	    }
	});

	poveziButton.addActionListener(new ActionListener() {
	    @Override
	    public void actionPerformed(ActionEvent e) {
		if (selectedGroup == null) {
		    return;
		}
		Integer scancode;
		try {
		    scancode = Integer.parseInt(scancodeGrupeTextField.getText());
		} catch (NumberFormatException ex) {
		    scancode = 0;
		}
		if (checkIfScancodeValid(scancode)) {
		    if (checkIfScancodeIsTaken(scancode)) {
			JOptionPane.showMessageDialog(null, BUNDLE
				.getString("message.scancodeJeVecPovezanSa")
				+ " "
				+ getScancodeLinkedString(scancode) + ".", BUNDLE
				.getString("label.greska"), JOptionPane.ERROR_MESSAGE);
			setScancodeGrupeTextFieldText();
		    } else {
			omanGrupe.get(grupaComboBox.getSelectedIndex()).setScancode(scancode);
			reportScancodeChange();
			JOptionPane.showMessageDialog(
				null,
				BUNDLE.getString("message.scancodePovezanSaGrupom"),
				BUNDLE.getString("title.obavijest"), JOptionPane.INFORMATION_MESSAGE);
		    }
		}
	    }
	});

	ukloniGrupuButton.addActionListener(new ActionListener() {
	    @Override
	    public void actionPerformed(ActionEvent e) {
		int answer = createOptionPanel(BUNDLE
			.getString("message.jesteLiSigurniDaZeliteUklonitiGrupuIScancodove"));
		int selection = grupaComboBox.getSelectedIndex();
		if (answer == 0 && selection != -1) {
		    deleteGrupaArtikalaIVeze(selectedGroup);
		    initScancodeGrupeLabel();
		    setScancodeGrupeTextFieldText();
		}
	    }
	});

	ukloniArtikalButton.addActionListener(new ActionListener() {
	    @Override
	    public void actionPerformed(ActionEvent e) {
		int[] selectedRows = artikliGrupeTable.getSelectedRows();
		new ScancodesPersistor().saveOrdermanButtonStates(ordermanButtonStateBuffer);
		for (int i = selectedRows.length - 1; i >= 0; i--) {
		    int rowIndex = artikliGrupeTable.convertRowIndexToModel(selectedRows[i]);
		    Long cjenikArtiklaId = (Long) artikliGrupeTableModel.getValueAt(rowIndex, 0);
		    processor.deleteArtikliVeza(selectedGroup.getId(), cjenikArtiklaId);
		    artikliGrupeTableModel.unsetLink(cjenikArtiklaId);
		}
	    }
	});


	grupaComboBox.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent e) {
		setSelectedGroup();
		initScancodeGrupeLabel();
		initArtikliGrupeTable();
	    }
	});

	cjeniciComboBox.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent e) {
		if (cjeniciComboBox.getSelectedItem() != null) {
		    setArtikleOdabranogCjenika(getKeyFromCjeniciMap(cjeniciComboBox
			    .getSelectedItem().toString()));
		    scancodeTable
			    .setDefaultEditor(Artikal.class, new ArtikalSelectTableCellEditor(
				    carrier, artikliOdabranogCjenika, cjenici));
		}

	    }
	});

	preimenujGrupuButton.addActionListener(new ActionListener() {

	    @Override
	    public void actionPerformed(ActionEvent e) {
		OmanGrupaArtikla selectedGrupa = selectedGroup;
		if (selectedGrupa == null) {
		    return;
		}
		String newName = JOptionPane.showInputDialog(BUNDLE
			.getString("message.upisiteNoviNazivGrupe"), selectedGrupa.getNaziv());
		int positionGrupaToSet = omanGrupe.indexOf(selectedGrupa);
		boolean ifGrupaNotChanged = false;

		if (newName != null) {
		    // postavljanje naziva grupe
		    selectedGrupa.setNaziv(newName);
		    initComboBoxGrupe();
		    // postavljanje naziva za gumb pored ordermana
		    int scancodeBtnIndex = selectedGrupa.getScancode();

		    if (scancodeBtnIndex > 0 && scancodeBtnIndex <= 50) {

			OrdermanButtonState buttonState = ordermanButtonStateBuffer
				.get(scancodeBtnIndex - 1);

			buttonState.setButtonText(getMultilineTextForButton(newName));

			buttonState.setTextCentered(true);
			buttonState.setGrupa(selectedGrupa);
			ordermanButtonStateBuffer.set(scancodeBtnIndex - 1, buttonState);
			processor.saveOrdermanButtonStateForOmanGrupa(selectedGrupa, buttonState);
			omanGrupe.set(positionGrupaToSet, selectedGrupa);
			ifGrupaNotChanged = true;
		    }
		    if (!ifGrupaNotChanged) {
			processor.saveOmanGrupa(selectedGrupa);
		    }
		}
	    }
	});

	kopirajArtikleUCjenikButton.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent e) {
		int[] selectedRows = artikliGrupeTable.getSelectedRows();
		if (!kopirajArtikleGrupeUCjenik(selectedRows)) {
		    JOptionPane.showMessageDialog(
			    null,
			    BUNDLE.getString("message.nisuKopiraniSviArtikliJerSeNeNalazeNaCjeniku"),
			    BUNDLE.getString("title.info"), JOptionPane.INFORMATION_MESSAGE);
		}

	    }

	});

	initOrdermanDesign();
	initalize(owner);
	initCarrier(owner, carrier.getTitle());
    }

    private boolean kopirajArtikleGrupeUCjenik(int[] selectedRows) {
	boolean svi = true;

	for (int i = selectedRows.length - 1; i >= 0; i--) {
	    int rowIndex = artikliGrupeTable.convertRowIndexToModel(selectedRows[i]);
	    Artikal selectedArtikal = artikliGrupeTableModel.getLink(
		    (Long) artikliGrupeTableModel.getValueAt(rowIndex, 0)).getArtikal();
	    Integer selectedKolicina = (Integer) artikliGrupeTableModel.getValueAt(rowIndex, 1);
	    ArtikalCjenika cjenikZaAdd = getArtikalCjenikaZaOdabraniCjenik(selectedArtikal);
	    if (cjenikZaAdd != null) {
		addArtikliToGrupaAndTable(cjenikZaAdd, selectedGroup, selectedKolicina);
	    } else {
		svi = false;
	    }
	}
	return svi;
    }

    private ArtikalCjenika getArtikalCjenikaZaOdabraniCjenik(Artikal sifra) {
	for (ArtikalCjenika ac : artikliOdabranogCjenika) {
	    if (ac.getArtikal().equals(sifra)) {
		return ac;
	    }
	}
	return null;
    }

    /*
     * metoda postavlja parametre na inicijalno stanje
     */
    private void initalize(Frame owner) {
	initCarrier(owner, BUNDLE.getString("title.podesavanjeOrdermanScancodeovazaKasu") + ": "
		+ kasa.getSifra());
	initComboBoxGrupe();
	initComboBoxCjenika();
	setSelectedGroup();
	setArtikleOdabranogCjenika(getKeyFromCjeniciMap(cjeniciComboBox.getSelectedItem()
		.toString()));
	novaGrupaTextField.setText(BUNDLE.getString("label.upisiteNaziv"));
	initScancodeTable(allArtikliCjenika, cjenici);
	initScancodeFilteraTable();
	initAddButton();
	initAddFilterButton();
	initRemoveButton();
	initRemoveFilterButton();
	initApplyButton();
	initExitButton();
	reportScancodeChange();
	initArtikliGrupeTable();
    }

    /*
     * postavlja sliku gumba prema stanju gumba
     */
    private void setButtonLabel(JLabel button, OrdermanButtonState buttonState,
	    boolean pushButton) {
	Image image = viewer.getScancodeImage(buttonState, pushButton);
	if (image == null) {
	    button.setText(buttonState.getButtonText());
	    return;
	}
	button.setIcon(new ImageIcon(image));
    }

    private void showPopup(MouseEvent e) {
	if (e.getButton() == MouseEvent.BUTTON3) {
	    popup.show(e.getComponent(), e.getX(), e.getY());
	}
    }

    /*
     * popunjava simulaciju tipkovnice
     */
    private void fillButtonPane() {
	for (int i = 0; i < 50; i++) {
	    final JLabel b = new JLabel();
	    Border blackline = LineBorder.createBlackLineBorder();
	    b.setPreferredSize(new Dimension(40, 40));
	    b.setBackground(new Color(255, 255, 255));
	    b.setBorder(blackline);
	    b.setHorizontalAlignment(SwingConstants.CENTER);
	    b.setVerticalAlignment(SwingConstants.CENTER);
	    b.setFocusable(true);
	    b.addMouseListener(new MouseAdapter() {
		@Override
		public void mouseClicked(MouseEvent e) {
		    JLabel tmp = e.getSource().getClass().getName().equals("javax.swing.JLabel") ? (JLabel) e
			    .getSource() : null;
		    int priorClickedButtonNumber = BUTTON_CLICKED;
		    BUTTON_CLICKED = ordermanButtons.indexOf(tmp);
		    setControlPaneWidgetsForButton(tmp);
		    OrdermanButtonState activeButtonState = ordermanButtonStateBuffer
			    .get(BUTTON_CLICKED);
		    setButtonLabel(tmp, activeButtonState, true);
		    OrdermanButtonState priorClickedButtonState = ordermanButtonStateBuffer
			    .get(priorClickedButtonNumber);
		    JLabel priorClickedButton = ordermanButtons.get(priorClickedButtonNumber);
		    setButtonLabel(priorClickedButton, priorClickedButtonState, false);
		    showPopup(e);
		}
	    });

	    ordermanButtons.add(b);
	    buttonPane.add(b);
	}

    }

    private void createOrdermanButtonStateBuffer() {
	int nextCode = 0;
	do {
	    OrdermanButtonState buttonState = new OrdermanButtonState();
	    ordermanButtonStateBuffer.add(buttonState);
	} while (++nextCode < 50);
    }

    private int createOptionPanel(String message) {
	Object[] options = { BUNDLE.getString("label.da"), BUNDLE.getString("label.ne") };
	int answer = JOptionPane.showOptionDialog(null, message,
		BUNDLE.getString("title.obavijest"), JOptionPane.YES_NO_CANCEL_OPTION,
		JOptionPane.QUESTION_MESSAGE, null, options, options[1]);

	return answer;
    }

    /**
     * Provjerava je li scancode u dopustenom rasponu.
     */
    private boolean checkIfScancodeValid(Integer scancode) {
	if (scancode <= 0 || scancode > 200) {
	    JOptionPane.showMessageDialog(null, BUNDLE
		    .getString("message.unjeliSteKriviScancodePravilanRasponJe"), BUNDLE
		    .getString("label.greska"), JOptionPane.ERROR_MESSAGE);
	    return false;
	}
	return true;
    }

    /**
     * Provjerava je li scancode vec povezan s artiklom, filterom ili grupom.
     */
    public boolean checkIfScancodeIsTaken(int code) {
	if (checkIfLinkedToArtikal(code) || checkIfLinkedToFilter(code) || checkIfLinkedToGroup(code)) {
	    return true;
	}
	return false;
    }

    public boolean checkIfLinkedToGroup(Integer code) {
	for (OmanGrupaArtikla grupeArtikala : omanGrupe) {
	    if (grupeArtikala.getScancode().equals(code)) {
		return true;
	    }
	}
	return false;
    }

    public boolean checkIfLinkedToArtikal(Integer code) {
	if (scancodeModel.getLink(code) != null) {
	    return true;
	}
	return false;
    }

    public boolean checkIfLinkedToFilter(Integer code) {
	if (filterTableModel.getLink(code) != null) {
	    return true;
	}
	return false;
    }

    private String getScancodeLinkedString(Integer code) {
	if (checkIfLinkedToArtikal(code)) {
	    return BUNDLE.getString("label.artiklom");
	} else if (checkIfLinkedToGroup(code)) {
	    return BUNDLE.getString("label.grupom");
	} else if (checkIfLinkedToFilter(code)) {
	    return BUNDLE.getString("label.filterom");
	}
	return "";
    }

    private void initComboBoxGrupe() {
	grupaComboBox.removeAllItems();
	for (OmanGrupaArtikla grupa : omanGrupe) {
	    grupaComboBox.addItem(grupa.getNaziv());
	}
	setSelectedGroup();
    }

    private void initComboBoxCjenika() {
	cjeniciComboBox.removeAllItems();
	if (cjenici == null || cjenici.size() == 0) {
	    cjeniciComboBox.addItem(BUNDLE.getString("label.kasaNemaCjenika"));
	} else {
	    for (Long key : cjenici.keySet()) {
		cjeniciComboBox.addItem(cjenici.get(key));
	    }
	    if (defaultCjenik != null) {
		cjeniciComboBox.setSelectedItem(cjenici.get(defaultCjenik.getId()));
	    }
	    setArtikleOdabranogCjenika(getKeyFromCjeniciMap(cjeniciComboBox.getSelectedItem().toString()));
	}
    }

    public Long getKeyFromCjeniciMap(String value) {
	for (Long key : cjenici.keySet()) {
	    if (cjenici.get(key).equals(value)) {
		return key;
	    }
	}
	return null;
    }

    private void deleteGrupaArtikalaIVeze(OmanGrupaArtikla grupaArtikala) {
	grupaArtikalaDeleteList.add(grupaArtikala);
	omanGrupe.remove(grupaArtikala);
	initComboBoxGrupe();
    }

    private void createOmanGroup() {
	OmanGrupaArtikla newGroup = new OmanGrupaArtikla(kasa.getId(), novaGrupaTextField.getText(),
		0);
	new ScancodesPersistor().saveOrdermanButtonStates(ordermanButtonStateBuffer);
	this.processor.saveOmanGrupa(newGroup);
	novaGrupaTextField.setText(BUNDLE.getString("label.upisiteNaziv"));
	omanGrupe.add(newGroup);
    }

    private void addArtikliToGrupaAndTable(ArtikalCjenika cjenikArtikla,
	    OmanGrupaArtikla selectedGrupa, int selectedKolicina) {
	OmanGrupaArtikalaVeza grupaArtikalaVeza = new OmanGrupaArtikalaVeza(cjenikArtikla.getId(),
		selectedGrupa.getId(), selectedKolicina);

	if (this.ordermanService.checkIfGrupaArtikliVezaExists(grupaArtikalaVeza)) {
	    JOptionPane.showMessageDialog(null, BUNDLE.getString("message.artikalJeVecDodan"),
		    BUNDLE.getString("title.obavijest"), JOptionPane.INFORMATION_MESSAGE);
	} else {
	    artikliGrupeTableModel.addLink(cjenikArtikla, grupaArtikalaVeza);
	    this.processor.saveArtikliVeza(grupaArtikalaVeza);
	}
    }

    /**
     * Listener koji ispituje je li moguce promijeniti pojedini scancode.
     */
    private void changeSelectionAccordingToChange() {
	scancodeModel.addTableModelListener(new TableModelListener() {
	    public void tableChanged(TableModelEvent event) {
		int selectedListIndex = scancodeTable.getEditingRow();

		if (selectedListIndex != -1) {
		    Object value = scancodeTable.getValueAt(selectedListIndex, 0);
		    Integer scancode = (Integer) value;
		    if (checkIfLinkedToFilter(scancode) || checkIfLinkedToGroup(scancode)) {
			JOptionPane.showMessageDialog(null, BUNDLE
				.getString("message.scancodeJeVecPovezanSa")
				+ " "
				+ getScancodeLinkedString(scancode) + ".", BUNDLE
				.getString("label.greska"), JOptionPane.ERROR_MESSAGE);
			scancodeModel.unsetLink(scancode);
		    }
		}
		scancodeModel.sortTable();
		scancodeTable.getSelectionModel().setSelectionInterval(0, 0);
		scancodeTable.getSelectionModel().setSelectionInterval(event.getFirstRow(),
			event.getLastRow());
	    }
	});
    }

    private boolean checkIfExistsInArtikalCjenika(Artikal a) {
	for (ArtikalCjenika ac : artikliOdabranogCjenika) {
	    if (ac.getArtikal().getSifra().equals(a.getSifra())) {
		return true;
	    }
	}
	return false;
    }

    private String getCjenikArtikla(Artikal a) {

	for (ArtikalCjenika ac : aktivniArtikliSvihCjenika) {
	    if (ac.getArtikal().getSifra().equals(a.getSifra())) {
		return cjenici.get(ac.getCjenikId());
	    }
	}
	return null;
    }

    private void changeSelectionAccordingToChangeFilter() {
	filterTableModel.addTableModelListener(new TableModelListener() {
	    public void tableChanged(TableModelEvent event) {
		int selectedListIndex = filtersTable.getEditingRow();

		if (selectedListIndex != -1) {
		    Object value = filtersTable.getValueAt(selectedListIndex, 0);
		    Integer scancode = (Integer) value;
		    if (checkIfLinkedToArtikal(scancode) || checkIfLinkedToGroup(scancode)) {
			JOptionPane.showMessageDialog(null, BUNDLE
				.getString("message.scancodeJeVecPovezanSa")
				+ " "
				+ getScancodeLinkedString(scancode) + ".", BUNDLE
				.getString("label.greska"), JOptionPane.ERROR_MESSAGE);
			filterTableModel.unsetLink(scancode);
		    }
		}
		filterTableModel.sortTable();
		filtersTable.getSelectionModel().setSelectionInterval(0, 0);
	    }
	});
    }

    private Artikal getArtikalBySifra(String sifraAkcije, Collection<ArtikalCjenika> artikliCjenika) {
	try {
	    Matcher matcher = PATTERN_SIFRA.matcher(sifraAkcije);
	    if (!matcher.matches()) {
		return null;
	    }
	    String sifra = matcher.group(1);
	    for (ArtikalCjenika artikal : artikliCjenika) {
		if (sifra.equals(artikal.getArtikal().getSifra())) {
		    return artikal.getArtikal();
		}
	    }
	    return null;
	} catch (IllegalStateException e) {
	    return null;
	}
    }

    private String getFilterBySifra(String sifraAkcije) {
	try {
	    Matcher matcher = PATTERN_FILER.matcher(sifraAkcije);
	    if (!matcher.matches()) {
		return null;
	    }
	    String sifra = matcher.group(1);
	    return sifra;
	} catch (IllegalStateException e) {
	    return null;
	}
    }

    private void initScancodeGrupeLabel() {

	if (null != selectedGroup) {
	    if (selectedGroup.getScancode() != 0) {
		setScancodeLabelText(selectedGroup.getScancode().toString());
	    } else {
		setScancodeLabelText(BUNDLE.getString("label.nijeOdabran"));
	    }

	} else {
	    setScancodeLabelText(BUNDLE.getString("label.nijeOdabran"));
	}
    }

    private void initAddButton() {
	addButton.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent event) {
		try {
		    if (scancodeModel.getLink(createNextScancode()) == null) {
			scancodeModel.addLink(createNextScancode());
			scancodeModel.sortTable();
		    }
		} catch (UserException ex) {
		    JOptionPane.showMessageDialog(null, BUNDLE
			    .getString("message.unjeliSteKriviScancodePravilanRasponJe"),
			    BUNDLE.getString("label.greska"), JOptionPane.ERROR_MESSAGE);
		}
	    }
	});
    }

    private void initAddFilterButton() {
	dodajFilterButton.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent event) {
		try {
		    if (filterTableModel.getLink(createNextScancode()) == null) {
			filterTableModel.addLink(createNextScancode());
		    } else {
			JOptionPane
				.showMessageDialog(null, BUNDLE
					.getString("message.nijeMoguceObrisatScancodeScancodeVezan"),
					BUNDLE.getString("label.greska"), JOptionPane.ERROR_MESSAGE);
		    }
		} catch (UserException ex) {
		    JOptionPane.showMessageDialog(null, BUNDLE
			    .getString("message.unjeliSteKriviScancodePravilanRasponJe"),
			    BUNDLE.getString("label.greska"), JOptionPane.ERROR_MESSAGE);
		}
	    }
	});
    }

    private void initArtikliGrupeTable() {
	OmanGrupaArtikla selectedGrupaArtikla = selectedGroup;
	this.artikliGrupeTableModel = new OrdermanArtikliGrupeTableModelImpl(cjenici);

	if (selectedGrupaArtikla != null) {
	    Collection<Artikal> artikli = this.ordermanService
		    .findArtikleByOmanGrupaArtikala(selectedGrupaArtikla);
	    for (ArtikalCjenika ac : allArtikliCjenika) {
		for (Artikal artikal : artikli) {
		    if (ac.getArtikal().getId().equals(artikal.getId())
			    && this.ordermanService.checkIfGrupaArtikliVezaExists(
				    selectedGroup.getId(), ac.getId())) {
			OmanGrupaArtikalaVeza grupaArtiklaVeza = this.ordermanService
				.findOmanGrupaArtikalaVeza(selectedGroup.getId(), ac.getId());
			if (ac.isAktivno()) {
			    this.artikliGrupeTableModel.addMapping(ac, grupaArtiklaVeza);
			} else {
			    // oznacavanje neaktivnog artikla u nazivu
			    ac.getArtikal().setNaziv(
				    BUNDLE.getString("label.neaktivan") + artikal.getNaziv());
			    this.artikliGrupeTableModel.addMapping(ac, grupaArtiklaVeza);
			}
			break;
		    }
		}
	    }
	}
	artikliGrupeTable.setModel(this.artikliGrupeTableModel);
	removeArtikliTableIdColumn();

	TableRowSorter<OrdermanArtikliGrupeTableModel> sorter = new TableRowSorter<OrdermanArtikliGrupeTableModel>(
		artikliGrupeTableModel);
	artikliGrupeTable.setRowSorter(sorter);

	artikliGrupeTable.setSelectionBackground(Color.GRAY);
	if (artikliGrupeFocusListener != null) {
	    artikliGrupeTable.removeFocusListener(artikliGrupeFocusListener);
	}
	artikliGrupeFocusListener = new FocusListener() {

	    @Override
	    public void focusGained(FocusEvent fe) {
	    }

	    @Override
	    public void focusLost(FocusEvent fe) {
		// spremanje veza grupe i artikala (s kolicinama) pri gubitku fokusa
		processor.saveOmanGrupaArtikalaVeza(artikliGrupeTableModel
			.getOmanGrupeArtikalaVeze());
	    }
	};
	artikliGrupeTable.addFocusListener(artikliGrupeFocusListener);
	artikliGrupeTable.getRowSorter().toggleSortOrder(1);

	alignArtikliGrupeTableColumns();
    }

    private void alignArtikliGrupeTableColumns() {
	DefaultTableCellRenderer dtcr = new DefaultTableCellRenderer();
	dtcr.setHorizontalAlignment(SwingConstants.CENTER);
	artikliGrupeTable.getColumnModel().getColumn(0).setCellRenderer(dtcr);
	artikliGrupeTable.getColumnModel().getColumn(0).setMaxWidth(110);
	artikliGrupeTable.getColumnModel().getColumn(1).setMaxWidth(110);
    }

    private void removeArtikliTableIdColumn() {
	TableColumn col = artikliGrupeTable.getColumn(BUNDLE.getString("title.id"));
	artikliGrupeTable.removeColumn(col);
    }

    private void initRemoveButton() {
	removeButton.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent event) {
		int[] selectedItems = scancodeTable.getSelectedRows();
		ArrayList<Integer> scancodeList = new ArrayList<Integer>();
		for (int selectedItem : selectedItems) {
		    int code = ((Integer) scancodeModel.getValueAt(selectedItem, 0));
		    scancodeList.add(code);
		}
		for (Integer scancode : scancodeList) {
		    if (checkIfLinkedToGroup(scancode)) {
			JOptionPane.showMessageDialog(null, BUNDLE
				.getString("message.nijeMoguveObrisatiScancode")
				+ BUNDLE.getString("message.scancodeVezanZaGrupu"), BUNDLE
				.getString("label.greska"), JOptionPane.ERROR_MESSAGE);
		    } else if (checkIfLinkedToFilter(scancode)) {
			JOptionPane
				.showMessageDialog(null, BUNDLE
					.getString("message.nijeMoguveObrisatiScancode")
					+ BUNDLE.getString("message.scancodeVezanZaFilter"),
					BUNDLE.getString("label.greska"), JOptionPane.ERROR_MESSAGE);
		    } else {
			scancodeModel.unsetLink(scancode);
		    }
		}
	    }
	});
    }

    private void initRemoveFilterButton() {
	removeFilterButton.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent event) {

		int[] selectedItems = filtersTable.getSelectedRows();
		ArrayList<Integer> filterList = new ArrayList<Integer>();
		for (int selectedItem : selectedItems) {
		    int code = ((Integer) filtersTable.getValueAt(selectedItem, 0));
		    filterList.add(code);
		}
		for (Integer filter : filterList) {
		    if (checkIfLinkedToGroup(filter)) {
			JOptionPane.showMessageDialog(null, BUNDLE
				.getString("message.nijeMoguveObrisatiScancode")
				+ BUNDLE.getString("message.scancodeVezanZaGrupu"), BUNDLE
				.getString("label.greska"), JOptionPane.ERROR_MESSAGE);
		    } else if (checkIfLinkedToArtikal(filter)) {
			JOptionPane.showMessageDialog(null, BUNDLE
				.getString("message.nijeMoguveObrisatiScancode")
				+ BUNDLE.getString("message.scancodeVezanZaArtikal"), BUNDLE
				.getString("label.greska"), JOptionPane.ERROR_MESSAGE);
		    } else {
			filterTableModel.unsetLink(filter);
		    }
		}

	    }
	});
    }

    private void initCarrier(Frame owner, String title) {
	carrier = new JDialog(owner, title, true);
	carrier.setContentPane(mainPanel);
	carrier.pack();
	UtilitiesSwing.centerOnScreen(carrier);
    }

    private void initScancodeTable(Collection<ArtikalCjenika> artikli, final HashMap<Long, String> cjenici) {
	initScancodeModel(artikli);
	changeSelectionAccordingToChange();

	scancodeTable.setModel(scancodeModel);
	scancodeTable.putClientProperty("terminateEditOnFocusLost", true);
	scancodeTable.setSelectionBackground(Color.GRAY);
	final Font font = scancodeTable.getFont().deriveFont(Float.valueOf(14.0f));
	scancodeTable.setFont(font);

	scancodeTable.setDefaultEditor(Artikal.class, new ArtikalSelectTableCellEditor(carrier,
		artikliOdabranogCjenika, cjenici));

	scancodeTable.setDefaultRenderer(Artikal.class, new TableCellRenderer() {
	    public Component getTableCellRendererComponent(JTable table, Object object,
		    boolean isSelected, boolean hasFocus, int row, int column) {
		JLabel result = new JLabel("");
		result.setFont(font);
		if (object == null) {
		    result.setText(BUNDLE.getString("label.artikalNijeOdabran"));
		    return result;
		}
		if (object instanceof Artikal) {
		    Artikal artikal = (Artikal) object;
		    result.setText(" " + artikal.getSifra() + " - " + artikal.getNaziv());
		    return result;
		}
		result.setText(object.toString());
		return result;
	    }
	});

	// odabir cjenika kojem pripada artikal kliknutog reda
	scancodeTable.addMouseListener(new MouseAdapter() {
	    public void mouseClicked(MouseEvent event) {
		scancodeTable.setSelectionBackground(Color.GRAY);
		Integer selectedRow = scancodeTable.getSelectedRow();
		Artikal a = (Artikal) scancodeModel.getValueAt(selectedRow, 1);
		if (a != null) {
		    if (!checkIfExistsInArtikalCjenika(a)) {
			String cjenikName = getCjenikArtikla(a);
			if (cjenikName != null) {
			    cjeniciComboBox.setSelectedItem(cjenikName);
			}
		    }
		}
	    }
	});

	scancodeTable.addKeyListener(new KeyAdapter() {
	    public void keyPressed(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.VK_ENTER
			&& scancodeTable.getSelectedColumn() == 0) {
		}
		if (event.getKeyCode() == KeyEvent.VK_DOWN || event.getKeyCode() == KeyEvent.VK_UP) {
		    scancodeTable.setSelectionBackground(Color.GRAY);
		}
	    }
	});
    }

    private void initScancodeFilteraTable() {
	initFilterModel();
	changeSelectionAccordingToChangeFilter();

	filtersTable.setModel(filterTableModel);
	filtersTable.setSelectionBackground(Color.GRAY);
	final Font font = filtersTable.getFont().deriveFont(Float.valueOf(14.0f));
	filtersTable.setFont(font);

	filtersTable.addKeyListener(new KeyAdapter() {
	    public void keyPressed(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.VK_ENTER) {

		    event.consume();
		    filtersTable.setSelectionBackground(Color.WHITE);
		    filtersTable.setSelectionForeground(Color.BLACK);
		    filtersTable.setEditingRow(filtersTable.getSelectedRow());
		}
		if (event.getKeyCode() == KeyEvent.VK_DOWN || event.getKeyCode() == KeyEvent.VK_UP) {
		    filtersTable.setSelectionBackground(Color.GRAY);
		}
	    }
	});

	filtersTable.addMouseListener(new MouseAdapter() {
	    public void mouseClicked(MouseEvent event) {
		filtersTable.setSelectionBackground(Color.GRAY);
	    }
	});

	filtersTable.putClientProperty("terminateEditOnFocusLost", true);
	TableRowSorter<ScancodeFilterTableModel> sorter = new TableRowSorter<ScancodeFilterTableModel>(
		filterTableModel);
	filtersTable.setRowSorter(sorter);
    }

    private void initScancodeModel(Collection<ArtikalCjenika> allArtikliCjenika2) {
	scancodeModel = new ScancodeTableModelImpl();
	for (ScancodeAkcija akcija : definedLinks) {
	    if (akcija.getTIP().equals(ScancodeTip.ARTIKAL)) {
		scancodeModel.addMapping(akcija.getScancode(), getArtikalBySifra(
			akcija.getSifraAkcije(), allArtikliCjenika2));
	    }
	}
    }

    private void initFilterModel() {
	filterTableModel = new ScancodeFilterTableModelImpl();
	for (ScancodeAkcija akcija : definedLinks) {
	    if (akcija.getTIP().equals(ScancodeTip.FILTER)) {
		filterTableModel.addMapping(akcija.getScancode(), getFilterBySifra(akcija
			.getSifraAkcije()));
	    }
	}
    }

    private void initApplyButton() {
	applyButton.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent event) {
		if (grupeTtabbedPane.getModel().getSelectedIndex() != 3) {
		    try {
			synchronizeScancodeTableModelStatesToBuffer(OrdermanButtonStatesFromPersistence.no);
			synchronizeScancodeTableModelStatesToBuffer(OrdermanButtonStatesFromPersistence.onlyUnchanged);
		    } catch (Exception ex) {
			throw new RuntimeException(ex.getLocalizedMessage());
		    }
		}
		commitEditor();
		try {
		    processor.setMapping(scancodeModel.getMapping());
		    processor.setFilterMapping(filterTableModel.getMapping());
		    processor.setGrupaArtikalaDeleteList(grupaArtikalaDeleteList);
		    processor.setOmanGrupeArtikala(omanGrupe);
		    processor.setFilterMapping(filterTableModel.getMapping());
		    new ScancodesPersistor().saveOrdermanButtonStates(ordermanButtonStateBuffer);
		    processor.saveOmanGrupaArtikalaVeza(artikliGrupeTableModel
			    .getOmanGrupeArtikalaVeze());
		    processor.finish();
		} catch (ProcessorException ex) {
		    throw ExceptionUtils.wrap(ex);
		}
		carrier.dispose();
	    }
	});
    }

    private void commitEditor() {
	TableCellEditor editor = scancodeTable.getCellEditor();
	if (editor != null) {
	    editor.stopCellEditing();
	}
    }

    private void initExitButton() {
	exitButton.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent event) {
		processor.cancel();
		carrier.dispose();
	    }
	});
    }

    public void setVisible(boolean state) {
	carrier.setVisible(state);
    }

    public void setSelectedGroup() {
	int index = grupaComboBox.getSelectedIndex();
	if (omanGrupe.size() > 0 && index != -1) {
	    selectedGroup = omanGrupe.get(index);
	} else {
	    selectedGroup = null;
	}

    }

    public void setArtikleOdabranogCjenika(Long cjenikId) {
	artikliOdabranogCjenika = new LinkedList<ArtikalCjenika>();
	for (ArtikalCjenika acNext : aktivniArtikliSvihCjenika) {
	    if (acNext.getCjenikId().equals(cjenikId)) {
		artikliOdabranogCjenika.add(acNext);
	    }
	}
    }

    public void setScancodeLabelText(String scancode) {
	scancodeLabel.setText(scancode);
    }

    public Integer createNextScancode() {
	Integer nextScancode = scancodeModel.nextFree();
	while (checkIfScancodeIsTaken(nextScancode)) {
	    Integer tempScancode = nextScancode;
	    tempScancode++;
	    nextScancode = tempScancode;
	}
	return nextScancode;
    }

    public void setScancodeGrupeTextFieldText() {
	this.scancodeGrupeTextField.setText(createNextScancode().toString());
    }

    private void initOrdermanDesign() {
	// dodavanje akcijskog Listenera za sve kontrole panela koji mijenja stanje gumba
	buttonTitle.addFocusListener(new FocusAdapter() {
	    @Override
	    public void focusLost(FocusEvent e) {
		setButtonFromControlPanelWidgets();
	    }
	});
	primijeniButton.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent e) {
		setButtonFromControlPanelWidgets();
	    }
	});
	buttonTitle.addKeyListener(new KeyAdapter() {
	    public void keyReleased(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_BACK_SPACE || e.getKeyCode() == KeyEvent.VK_ENTER
			|| e.getKeyCode() == KeyEvent.VK_LEFT) {
		    setButtonFromControlPanelWidgets();
		}
	    }
	});

	textFontSize.addFocusListener(new FocusAdapter() {
	    @Override
	    public void focusLost(FocusEvent e) {
		setButtonFromControlPanelWidgets();
	    }
	});
	textFontSize.addKeyListener(new KeyAdapter() {
	    public void keyReleased(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_BACK_SPACE || e.getKeyCode() == KeyEvent.VK_ENTER
			|| e.getKeyCode() == KeyEvent.VK_LEFT) {
		    setButtonFromControlPanelWidgets();
		}
	    }
	});
	podebljanoCheckBox.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent e) {
		setButtonFromControlPanelWidgets();
	    }
	});
	centriranoTextBox.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent e) {
		setButtonFromControlPanelWidgets();
	    }
	});

	popup = new JPopupMenu();
	ImageIcon menuIcon = new ImageIcon(ImageCache.getInstance().getImage("images/nove/20/color.png"));
	JMenuItem menuItem = new JMenuItem(BUNDLE.getString("label.kopirajBoju"), menuIcon);
	menuItem.getAccessibleContext().setAccessibleDescription(
		BUNDLE.getString("label.kopiranjeBojeBotuna"));
	menuItem.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent ae) {
		OrdermanButtonState bufferState = ordermanButtonStateBuffer.get(BUTTON_CLICKED);
		colorBuffer = bufferState.getButtonColor();
	    }
	});
	popup.add(menuItem);

	menuIcon = new ImageIcon(ImageCache.getInstance().getImage("images/nove/20/kopirajPostavke.png"));
	menuItem = new JMenuItem(BUNDLE.getString("label.zalijepiBoju"), menuIcon);
	menuItem.getAccessibleContext().setAccessibleDescription(
		BUNDLE.getString("label.zalijepiBojuBotuna"));
	menuItem.addActionListener(new ActionListener() {

	    @Override
	    public void actionPerformed(ActionEvent e) {
		if (null != colorBuffer) {
		    OrdermanButtonState bufferState = ordermanButtonStateBuffer.get(BUTTON_CLICKED);
		    JLabel tmp = ordermanButtons.get(BUTTON_CLICKED);
		    bufferState.setButtonColor(colorBuffer);
		    try {
			Image image = viewer.getScancodeImage(bufferState, true);
			tmp.setIcon(new ImageIcon(image));
		    } catch (NullPointerException ex) {
			tmp.setText(bufferState.getButtonText());
		    }

		}

	    }
	});
	popup.add(menuItem);

	menuIcon = new ImageIcon(ImageCache.getInstance().getImage("images/nove/20/uvozPrometnih.png"));
	menuItem = new JMenuItem(BUNDLE.getString("label.centrirajTekst"), menuIcon);
	menuItem.getAccessibleContext().setAccessibleDescription(
		BUNDLE.getString("label.centrirajTekst"));
	menuItem.addActionListener(new ActionListener() {
	    @Override
	    public void actionPerformed(ActionEvent e) {
		// poravnanje teksta na buttonState
		OrdermanButtonState bufferState = ordermanButtonStateBuffer.get(BUTTON_CLICKED);
		bufferState.setTextCentered(true);

		JLabel tmp = ordermanButtons.get(BUTTON_CLICKED);
		setButtonLabel(tmp, bufferState, true);
	    }
	});
	popup.add(menuItem);

	menuIcon = new ImageIcon(ImageCache.getInstance().getImage("images/nove/20/refresh.png"));
	menuItem = new JMenuItem(BUNDLE.getString("label.poravnajTekstLijevo"), menuIcon);
	menuItem.getAccessibleContext().setAccessibleDescription(
		BUNDLE.getString("label.poravnajTekstLijevo"));
	menuItem.addActionListener(new ActionListener() {

	    @Override
	    public void actionPerformed(ActionEvent e) {
		// poravnanje teksta na buttonState
		OrdermanButtonState bufferState = ordermanButtonStateBuffer.get(BUTTON_CLICKED);
		bufferState.setTextCentered(false);

		JLabel tmp = ordermanButtons.get(BUTTON_CLICKED);
		setButtonLabel(tmp, bufferState, true);
	    }
	});
	popup.add(menuItem);

	menuIcon = new ImageIcon(ImageCache.getInstance().getImage("images/nove/20/info_button.png"));
	menuItem = new JMenuItem(BUNDLE.getString("label.preuzmiTekstIzScanKoda"), menuIcon);
	menuItem.getAccessibleContext().setAccessibleDescription(
		BUNDLE.getString("label.preuzmiTekstIzScanKoda"));
	menuItem.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent ae) {
		// preuzimanje teksta iz izabranog scancode koda artikla

		OrdermanButtonState bufferState = ordermanButtonStateBuffer.get(BUTTON_CLICKED);

		boolean kupiNaziv = true;
		if (bufferState.getArtikal() != null) {
		    bufferState.setButtonText(getMultilineTextForButton(bufferState.getArtikal()
			    .getNaziv()));
		    bufferState.setButtonTextSize(6);
		    kupiNaziv = false;
		}
		if (kupiNaziv && bufferState.getGrupa() != null) {
		    bufferState.setButtonText(getMultilineTextForButton(bufferState.getGrupa()
			    .getNaziv()));
		    bufferState.setButtonTextSize(6);

		    kupiNaziv = false;
		}
		if (kupiNaziv && bufferState.getFilter() != null) {
		    bufferState.setButtonText(getMultilineTextForButton(bufferState.getFilter()));
		    bufferState.setButtonTextSize(6);
		    kupiNaziv = false;
		}
		JLabel tmp = ordermanButtons.get(BUTTON_CLICKED);
		setButtonLabel(tmp, bufferState, true);
	    }
	});

	popup.add(menuItem);
	viewer = new OrdermanKeyboardPrinter(carrier, "reports/OrdermanKeyboard.jasper", ordermanButtonStateBuffer);
	panelColorChooser.add(generateColorChooser());
	buttonPane.setLayout(new GridLayout(10, 5));
	fillButtonPane();
	createOrdermanButtonStateBuffer();

	synchronizeScancodeTableModelStatesToBuffer(OrdermanButtonStatesFromPersistence.yes);
    }

    private JPanel generateColorChooser() {

	JPanel panel = new JPanel(new GridLayout(3, 5));

	JPanel panelColor = null;// kontejner za jedan od kvadratica boje
	for (int i = 0; i < 15; i++) {
	    panelColor = new JPanel();
	    panelColor.setPreferredSize(new Dimension(40, 40));

	    switch (i) {
	    case 0:
		panelColor.setBackground(new Color(255, 255, 204));
		break;
	    case 1:
		panelColor.setBackground(new Color(204, 255, 153));
		break;
	    case 2:
		panelColor.setBackground(new Color(0, 204, 102));
		break;
	    case 3:
		panelColor.setBackground(new Color(204, 204, 0));
		break;
	    case 4:
		panelColor.setBackground(new Color(102, 255, 102));
		break;
	    case 5:
		panelColor.setBackground(new Color(204, 255, 255));
		break;
	    case 6:
		panelColor.setBackground(new Color(153, 255, 255));
		break;
	    case 7:
		panelColor.setBackground(new Color(204, 204, 255));
		break;
	    case 8:
		panelColor.setBackground(new Color(153, 204, 255));
		break;
	    case 9:
		panelColor.setBackground(new Color(102, 204, 255));
		break;
	    case 10:
		panelColor.setBackground(new Color(255, 204, 204));
		break;
	    case 11:
		panelColor.setBackground(new Color(255, 204, 255));
		break;
	    case 12:
		panelColor.setBackground(new Color(255, 204, 153));
		break;
	    case 13:
		panelColor.setBackground(new Color(255, 204, 102));
		break;
	    case 14:
		panelColor.setBackground(new Color(255, 204, 51));
		break;
	    default:
		break;
	    }
	    panel.add(panelColor);
	    panelColor.addMouseListener(new MouseAdapter() {
		public void mouseClicked(MouseEvent e) {
		    Color background = ((e.getSource().getClass().getName()
			    .equals("javax.swing.JPanel")) ? (JPanel) e.getSource() : null).getBackground();
		    JLabel activeButton = getActiveButton();
		    if (activeButton != null) {
			activeButton.setBackground(background);
			OrdermanButtonState buttonState = ordermanButtonStateBuffer.get(ordermanButtons
				.indexOf(activeButton));
			buttonState.setButtonColor(background);
			setButtonLabel(activeButton, buttonState, true);
		    }
		}
	    });
	    panel.add(panelColor);
	}
	return panel;
    }

    private void redrawOrdermanKeyboard() {
	synchronizeScancodeTableModelStatesToBuffer(OrdermanButtonStatesFromPersistence.onlyUnchanged);
	synchronizeBufferToButtonsState();
    }

    private void synchronizeScancodeTableModelStatesToBuffer(OrdermanButtonStatesFromPersistence enumDefinition) {

	List<OrdermanButtonState> retrievedList = null;
	List<OrdermanButtonState> sourceOrdermanButtonStateList = null;

	// inicijaliziraj ordermanButtonStateBuffer zaokretne scancodeova
	for (int i = 0; i < 50; i++) {
	    OrdermanButtonState buttonState = new OrdermanButtonState();
	    buttonState.setScanCodeBtnIndex(i + 1);
	    buttonState.setButtonColor(new Color(255, 255, 255));
	    // ovaj tekst cemo potom tako postaviti da je centriran u JLabelu
	    buttonState.setButtonText(Integer.toString(i + 1));
	    buttonState.setButtonTextBoldState(false);
	    buttonState.setButtonTextSize(11);
	    buttonState.setArtikal(null);
	    buttonState.setTextCentered(true);
	    ordermanButtonStateBuffer.set(i, buttonState);
	}
	if (enumDefinition == OrdermanButtonStatesFromPersistence.yes) {
	    retrievedList = new ScancodesPersistor().retrieveOrdermanButtonStates();

	    // prva linija, izvuci podatke iz persistora
	    for (OrdermanButtonState fromKeyboardState : retrievedList) {
		if (fromKeyboardState.getScanCodeBtnIndex() > 0
			&& fromKeyboardState.getScanCodeBtnIndex() <= 50) {
		    ordermanButtonStateBuffer.set(fromKeyboardState.getScanCodeBtnIndex() - 1,
			    fromKeyboardState);
		}
	    }
	}
	if (enumDefinition == OrdermanButtonStatesFromPersistence.no) {
	    sourceOrdermanButtonStateList = new ScancodesCollector().fetchDataFromSourceLists();
	    for (OrdermanButtonState fromSourceListsState : sourceOrdermanButtonStateList) {
		if (fromSourceListsState.getScanCodeBtnIndex() > 0
			&& fromSourceListsState.getScanCodeBtnIndex() <= 50) {
		    ordermanButtonStateBuffer.set(fromSourceListsState.getScanCodeBtnIndex() - 1,
			    fromSourceListsState);
		}
	    }
	}
	if (enumDefinition == OrdermanButtonStatesFromPersistence.onlyUnchanged) {
	    retrievedList = new ScancodesPersistor().retrieveOrdermanButtonStates();
	    sourceOrdermanButtonStateList = new ScancodesCollector().fetchDataFromSourceLists();
	    List<OrdermanButtonState> keyboardStatesNotChanged = new ArrayList<OrdermanButtonState>(
		    sourceOrdermanButtonStateList);
	    for (OrdermanButtonState fromKeyboardState : retrievedList) {
		if (fromKeyboardState.getScanCodeBtnIndex() > 0
			&& fromKeyboardState.getScanCodeBtnIndex() <= 50) {
		    ordermanButtonStateBuffer.set(fromKeyboardState.getScanCodeBtnIndex() - 1,
			    fromKeyboardState);
		}
		// provjeri scancodeove zbog promjena
		for (OrdermanButtonState fromSourceListsState : sourceOrdermanButtonStateList) {
		    if ((fromSourceListsState.getScanCodeBtnIndex() > 0 && fromSourceListsState
			    .getScanCodeBtnIndex() <= 50)
			    && (fromSourceListsState.getScanCodeBtnIndex() == fromKeyboardState
				    .getScanCodeBtnIndex())
			    && (fromKeyboardState.getScancodeActionCode() == null
				    ? fromSourceListsState.getScancodeActionCode() != null
				    : !fromKeyboardState.getScancodeActionCode().equals(
					    fromSourceListsState.getScancodeActionCode()))) {
			ordermanButtonStateBuffer.set(fromSourceListsState.getScanCodeBtnIndex() - 1,
				fromSourceListsState);
		    }
		    if (fromSourceListsState.getScanCodeBtnIndex() == fromKeyboardState
			    .getScanCodeBtnIndex()) {
			keyboardStatesNotChanged.remove(fromSourceListsState);
		    }
		}

	    }
	    // sad u buffer staviti sve dodatke
	    for (OrdermanButtonState fromSourceListsState : keyboardStatesNotChanged) {
		if (fromSourceListsState.getScanCodeBtnIndex() > 0
			&& fromSourceListsState.getScanCodeBtnIndex() <= 50) {
		    ordermanButtonStateBuffer.set(fromSourceListsState.getScanCodeBtnIndex() - 1,
			    fromSourceListsState);
		}
	    }
	}
    }

    private void synchronizeBufferToButtonsState() {
	for (int i = 0; i < 50; i++) {
	    OrdermanButtonState buttonState = ordermanButtonStateBuffer.get(i);
	    JLabel button = ordermanButtons.get(i);
	    setButtonLabel(button, buttonState, false);
	}
    }

    private void setControlPaneWidgetsForButton(JLabel buttonPushedData) {
	OrdermanButtonState tmp = ordermanButtonStateBuffer.get(ordermanButtons
		.indexOf(buttonPushedData));

	textFontSize.setText(Integer.toString(tmp.getButtonTextSize()));
	podebljanoCheckBox.setSelected(tmp.getButtonTextBoldState());
	centriranoTextBox.setSelected(tmp.isTextCentered());

	String textData = tmp.getButtonText() != null ? tmp.getButtonText() : "";
	buttonTitle.setText(getMultilineTextForTextArea(textData));

	String text = null;
	boolean no = true;
	if (no && tmp.getArtikal() != null) {
	    text = BUNDLE.getString("label.scancode") + " " + Integer.toString(tmp.getScanCodeBtnIndex())
		    + BUNDLE.getString("label.zarezArtikal") + ": " + tmp.getArtikal().getNaziv();
	    no = false;
	}
	if (no && tmp.getGrupa() != null) {
	    text = BUNDLE.getString("label.scancode") + " " + Integer.toString(tmp.getScanCodeBtnIndex())
		    + BUNDLE.getString("label.zarezGrupa") + ": " + tmp.getGrupa().getNaziv();
	    no = false;
	}
	if (no && tmp.getFilter() != null) {
	    text = BUNDLE.getString("label.scancode") + " " + Integer.toString(tmp.getScanCodeBtnIndex())
		    + BUNDLE.getString("label.zarezFilter") + ": " + tmp.getFilter();
	    no = false;
	}

	if (text != null) {
	    this.activeScancodeLabel.setText(text);
	} else {
	    this.activeScancodeLabel.setText(BUNDLE.getString("label.nijePostavljen"));
	}
    }

    /*
     * metoda koja sadrzaj buttonState.getButtonText osposobi za objavi u tekst komponenti
     */
    private String getMultilineTextForTextArea(String textData) {
	textData = textData.replaceAll("<html>", "").replaceAll("</html>", "");
	StringBuffer buffer = new StringBuffer(textData);
	String result = buffer.toString();
	result = result.replaceAll("<br>", "\n");

	return result;

    }

    /*
     * metoda koja sadrzaj buttonState.getButtonText osposobi za objavi u JLabel
     */
    private String getMultilineTextForButton(String textData) {
	textData = textData.replaceAll("<html>", "").replaceAll("</html>", "");
	StringBuffer buffer = new StringBuffer(200);
	buffer.append("<html>");
	String result = textData.replaceAll("\n", "<br>");
	buffer.append(result);
	buffer.append("</html>");
	return buffer.toString();
    }

    private JLabel getActiveButton() {
	return ordermanButtons.get(BUTTON_CLICKED);
    }

    private void setButtonFromControlPanelWidgets() {
	JLabel activeButton = getActiveButton();
	if (activeButton == null || activeButton.getFont() == null) {
	    return;
	}

	int fontSize = 0;
	try {
	    fontSize = Integer.parseInt(textFontSize.getText());
	} catch (NumberFormatException ex) {
	    fontSize = 0;
	}

	OrdermanButtonState buffer = ordermanButtonStateBuffer.get(BUTTON_CLICKED);
	buffer.setButtonText(getMultilineTextForButton(buttonTitle.getText()));
	buffer.setButtonTextBoldState(podebljanoCheckBox.isSelected());
	buffer.setButtonTextSize(fontSize);
	buffer.setTextCentered(centriranoTextBox.isSelected());

	setButtonLabel(activeButton, buffer, true);
    }

    private void reportScancodeChange() {
	initScancodeGrupeLabel();
	setScancodeGrupeTextFieldText();
    }

    /**
     * Method generated by IntelliJ IDEA GUI Designer >>> IMPORTANT!! <<< DO NOT edit this method OR call it in
     * your code!
     * 
     * @noinspection ALL
     */
    private void $$$setupUI$$$() {
	mainPanel = new JPanel();
	mainPanel.setLayout(new GridLayoutManager(3, 5, new Insets(5, 5, 5, 5), -1, -1, false, false));
	applyButton = new JButton();
	this.$$$loadButtonText$$$(applyButton, ResourceBundle.getBundle("bundles/Panels").getString(
		"button.primjeniIIzadji"));
	mainPanel.add(applyButton, new GridConstraints(2, 3, 1, 1, GridConstraints.ANCHOR_CENTER,
		GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK
			| GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null,
		null));
	exitButton = new JButton();
	this.$$$loadButtonText$$$(exitButton, ResourceBundle.getBundle("bundles/Panels").getString("button.izlaz"));
	mainPanel.add(exitButton, new GridConstraints(2, 4, 1, 1, GridConstraints.ANCHOR_CENTER,
		GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK
			| GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null,
		null));
	final Spacer spacer1 = new Spacer();
	mainPanel.add(spacer1, new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_CENTER,
		GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW
			| GridConstraints.SIZEPOLICY_WANT_GROW,
		GridConstraints.SIZEPOLICY_CAN_SHRINK, null, null, null));
	final Spacer spacer2 = new Spacer();
	mainPanel.add(spacer2, new GridConstraints(2, 1, 1, 1, GridConstraints.ANCHOR_CENTER,
		GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED,
		GridConstraints.SIZEPOLICY_CAN_SHRINK, null, new Dimension(35, -1), null));
	parametersPanel = new JPanel();
	parametersPanel.setLayout(new GridLayoutManager(1, 1, new Insets(0, 0, 0, 0), -1, -1, false,
		false));
	mainPanel.add(parametersPanel, new GridConstraints(1, 0, 1, 5, GridConstraints.ANCHOR_CENTER,
		GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_GROW,
		GridConstraints.SIZEPOLICY_CAN_GROW, null, new Dimension(200, 499), null));
	grupeTtabbedPane = new JTabbedPane();
	parametersPanel.add(grupeTtabbedPane, new GridConstraints(0, 0, 1, 1,
		GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH,
		GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW,
		GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null,
		new Dimension(200, 200), null));
	final JPanel panel1 = new JPanel();
	panel1.setLayout(new GridLayoutManager(2, 2, new Insets(0, 0, 0, 0), -1, -1, false, false));
	grupeTtabbedPane.addTab(ResourceBundle.getBundle("bundles/Panels").getString(
		"label.dodavanjeArtikala"), null, panel1, null);
	final JScrollPane scrollPane1 = new JScrollPane();
	Font scrollPane1Font = scrollPane1.getFont();
	scrollPane1.setFont(new Font(scrollPane1Font.getName(), scrollPane1Font.getStyle(), 16));
	scrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
	panel1.add(scrollPane1, new GridConstraints(0, 0, 1, 2, GridConstraints.ANCHOR_CENTER,
		GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK
			| GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW,
		GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW
			| GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null));
	scancodeTable = new JTable();
	scrollPane1.setViewportView(scancodeTable);
	addButton = new JButton();
	this.$$$loadButtonText$$$(addButton, ResourceBundle.getBundle("bundles/Panels").getString(
		"button.dodajScancode"));
	panel1.add(addButton, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_CENTER,
		GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK
			| GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null,
		null, null));
	removeButton = new JButton();
	this.$$$loadButtonText$$$(removeButton, ResourceBundle.getBundle("bundles/Panels").getString(
		"button.iukloniScancode"));
	panel1.add(removeButton, new GridConstraints(1, 1, 1, 1, GridConstraints.ANCHOR_CENTER,
		GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK
			| GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null,
		null, null));
	final JPanel panel2 = new JPanel();
	panel2.setLayout(new GridLayoutManager(12, 6, new Insets(0, 0, 0, 0), -1, -1, false, false));
	grupeTtabbedPane.addTab(ResourceBundle.getBundle("bundles/Panels").getString(
		"label.dodavanjeGrupa"), null, panel2, null);
	final JLabel label1 = new JLabel();
	this.$$$loadLabelText$$$(label1, ResourceBundle.getBundle("bundles/Panels").getString(
		"label.nazivNoveGrupe"));
	panel2.add(label1, new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_WEST,
		GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED,
		GridConstraints.SIZEPOLICY_FIXED, null, null, null));
	novaGrupaTextField = new JTextField();
	panel2.add(novaGrupaTextField, new GridConstraints(2, 1, 1, 4, GridConstraints.ANCHOR_WEST,
		GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW
			| GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null,
		new Dimension(150, -1), null));
	ukloniArtikalButton = new JButton();
	ukloniArtikalButton.setActionCommand("Ukloni artikle");
	ukloniArtikalButton.setLabel("Ukloni Artikle");
	this.$$$loadButtonText$$$(ukloniArtikalButton, ResourceBundle.getBundle("bundles/Panels").getString(
		"button.ukloniArtikle"));
	panel2.add(ukloniArtikalButton, new GridConstraints(5, 5, 1, 1, GridConstraints.ANCHOR_CENTER,
		GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK
			| GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null,
		null, null));
	final JLabel label2 = new JLabel();
	this.$$$loadLabelText$$$(label2, ResourceBundle.getBundle("bundles/Panels").getString(
		"label.odabranaGrupa"));
	Font label2Font = label2.getFont();
	label2.setFont(new Font(label2Font.getName(), Font.BOLD, label2Font.getSize()));
	panel2.add(label2, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST,
		GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED,
		GridConstraints.SIZEPOLICY_FIXED, null, null, null));
	grupaComboBox = new JComboBox();
	panel2.add(grupaComboBox, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_WEST,
		GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW,
		GridConstraints.SIZEPOLICY_FIXED, new Dimension(100, -1), new Dimension(150, -1), null));
	dodajGrupuButton = new JButton();
	this.$$$loadButtonText$$$(dodajGrupuButton, ResourceBundle.getBundle("bundles/Panels").getString(
		"button.dodajGrupu"));
	panel2.add(dodajGrupuButton, new GridConstraints(2, 5, 1, 1, GridConstraints.ANCHOR_CENTER,
		GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK
			| GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null,
		null, null));
	dodajArtikalButton = new JButton();
	this.$$$loadButtonText$$$(dodajArtikalButton, ResourceBundle.getBundle("bundles/Panels").getString(
		"button.dodajArikal"));
	panel2.add(dodajArtikalButton, new GridConstraints(4, 5, 1, 1, GridConstraints.ANCHOR_CENTER,
		GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK
			| GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null,
		null, null));
	final JLabel label3 = new JLabel();
	this.$$$loadLabelText$$$(label3, ResourceBundle.getBundle("bundles/Panels").getString(
		"label.popisArtikalaGrupe"));
	panel2.add(label3, new GridConstraints(3, 0, 1, 2, GridConstraints.ANCHOR_WEST,
		GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED,
		GridConstraints.SIZEPOLICY_FIXED, null, null, null));
	final JLabel label4 = new JLabel();
	this.$$$loadLabelText$$$(label4, ResourceBundle.getBundle("bundles/Panels").getString(
		"label.poveziScancodeSaGrupom"));
	panel2.add(label4, new GridConstraints(10, 0, 1, 1, GridConstraints.ANCHOR_WEST,
		GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED,
		GridConstraints.SIZEPOLICY_FIXED, null, null, null));
	final JLabel label5 = new JLabel();
	this.$$$loadLabelText$$$(label5, ResourceBundle.getBundle("bundles/Panels").getString(
		"label.scancode"));
	panel2.add(label5, new GridConstraints(11, 0, 1, 1, GridConstraints.ANCHOR_WEST,
		GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED,
		GridConstraints.SIZEPOLICY_FIXED, null, null, null));
	scancodeGrupeTextField = new JTextField();
	panel2.add(scancodeGrupeTextField, new GridConstraints(11, 1, 1, 1,
		GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL,
		GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW,
		GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(150, -1), null));
	poveziButton = new JButton();
	this.$$$loadButtonText$$$(poveziButton, ResourceBundle.getBundle("bundles/Panels").getString("button.povezi"));
	panel2.add(poveziButton, new GridConstraints(11, 3, 1, 2, GridConstraints.ANCHOR_CENTER,
		GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK
			| GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null,
		null, null));
	final Spacer spacer3 = new Spacer();
	panel2.add(spacer3, new GridConstraints(11, 2, 1, 1, GridConstraints.ANCHOR_CENTER,
		GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW
			| GridConstraints.SIZEPOLICY_WANT_GROW,
		GridConstraints.SIZEPOLICY_CAN_SHRINK, null, null, null));
	ukloniGrupuButton = new JButton();
	this.$$$loadButtonText$$$(ukloniGrupuButton, ResourceBundle.getBundle("bundles/Panels").getString(
		"button.ukloniGrupu"));
	panel2.add(ukloniGrupuButton, new GridConstraints(0, 5, 1, 1, GridConstraints.ANCHOR_CENTER,
		GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK
			| GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null,
		null, null));
	preimenujGrupuButton = new JButton();
	this.$$$loadButtonText$$$(preimenujGrupuButton, ResourceBundle.getBundle("bundles/Panels").getString(
		"button.preimenujGrupu"));
	panel2.add(preimenujGrupuButton, new GridConstraints(1, 5, 1, 1, GridConstraints.ANCHOR_CENTER,
		GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK
			| GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null,
		null, null));
	final JScrollPane scrollPane2 = new JScrollPane();
	Font scrollPane2Font = scrollPane2.getFont();
	scrollPane2.setFont(new Font(scrollPane2Font.getName(), scrollPane2Font.getStyle(), 14));
	panel2.add(scrollPane2, new GridConstraints(4, 0, 6, 5, GridConstraints.ANCHOR_CENTER,
		GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK
			| GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW,
		GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW
			| GridConstraints.SIZEPOLICY_WANT_GROW, new Dimension(200, 200), null, null));
	artikliGrupeTable = new JTable();
	Font artikliGrupeTableFont = artikliGrupeTable.getFont();
	artikliGrupeTable.setFont(new Font(artikliGrupeTableFont.getName(), artikliGrupeTableFont.getStyle(), 12));
	scrollPane2.setViewportView(artikliGrupeTable);
	final Spacer spacer4 = new Spacer();
	panel2.add(spacer4, new GridConstraints(0, 2, 1, 1, GridConstraints.ANCHOR_CENTER,
		GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW
			| GridConstraints.SIZEPOLICY_WANT_GROW,
		GridConstraints.SIZEPOLICY_CAN_SHRINK, null, null, null));
	final JLabel label6 = new JLabel();
	this.$$$loadLabelText$$$(label6, ResourceBundle.getBundle("bundles/Panels").getString(
		"label.scancode"));
	panel2.add(label6, new GridConstraints(0, 3, 1, 1, GridConstraints.ANCHOR_WEST,
		GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED,
		GridConstraints.SIZEPOLICY_FIXED, null, null, null));
	scancodeLabel = new JLabel();
	this.$$$loadLabelText$$$(scancodeLabel, ResourceBundle.getBundle("bundles/Panels").getString(
		"label.nijeOdabran"));
	panel2.add(scancodeLabel, new GridConstraints(0, 4, 1, 1, GridConstraints.ANCHOR_EAST,
		GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED,
		GridConstraints.SIZEPOLICY_FIXED, new Dimension(20, -1), new Dimension(65, -1), null));
	final Spacer spacer5 = new Spacer();
	panel2.add(spacer5, new GridConstraints(9, 5, 1, 1, GridConstraints.ANCHOR_CENTER,
		GridConstraints.FILL_VERTICAL, GridConstraints.SIZEPOLICY_CAN_SHRINK,
		GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null));
	kopirajArtikleUCjenikButton = new JButton();
	kopirajArtikleUCjenikButton.setActionCommand("Kopiraj artikle za cjenik");
	this.$$$loadButtonText$$$(kopirajArtikleUCjenikButton, ResourceBundle.getBundle("bundles/Panels").getString(
		"button.kopirajArtikle"));
	panel2.add(kopirajArtikleUCjenikButton, new GridConstraints(6, 5, 1, 1,
		GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL,
		GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW,
		GridConstraints.SIZEPOLICY_FIXED, null, null, null));
	final JPanel panel3 = new JPanel();
	panel3.setLayout(new GridLayoutManager(4, 2, new Insets(0, 0, 0, 0), -1, -1, false, false));
	grupeTtabbedPane.addTab(ResourceBundle.getBundle("bundles/Panels").getString(
		"label.dodavanjeFiltera"), null, panel3, null);
	final JScrollPane scrollPane3 = new JScrollPane();
	Font scrollPane3Font = scrollPane3.getFont();
	scrollPane3.setFont(new Font(scrollPane3Font.getName(), scrollPane3Font.getStyle(), 16));
	panel3.add(scrollPane3, new GridConstraints(2, 0, 1, 2, GridConstraints.ANCHOR_CENTER,
		GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK
			| GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW,
		GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW
			| GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null));
	filtersTable = new JTable();
	Font filtersTableFont = filtersTable.getFont();
	filtersTable.setFont(new Font(filtersTableFont.getName(), filtersTableFont.getStyle(), 12));
	scrollPane3.setViewportView(filtersTable);
	final JLabel label7 = new JLabel();
	this.$$$loadLabelText$$$(label7, ResourceBundle.getBundle("bundles/Panels").getString(
		"label.popisFiltera"));
	panel3.add(label7, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_WEST,
		GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED,
		GridConstraints.SIZEPOLICY_FIXED, null, null, null));
	final JLabel label8 = new JLabel();
	label8.setText("");
	panel3.add(label8, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_WEST,
		GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED,
		GridConstraints.SIZEPOLICY_FIXED, null, null, null));
	dodajFilterButton = new JButton();
	this.$$$loadButtonText$$$(dodajFilterButton, ResourceBundle.getBundle("bundles/Panels").getString(
		"button.dodajScancode"));
	panel3.add(dodajFilterButton, new GridConstraints(3, 0, 1, 1, GridConstraints.ANCHOR_CENTER,
		GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK
			| GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null,
		null, null));
	removeFilterButton = new JButton();
	this.$$$loadButtonText$$$(removeFilterButton, ResourceBundle.getBundle("bundles/Panels").getString(
		"button.iukloniScancode"));
	panel3.add(removeFilterButton, new GridConstraints(3, 1, 1, 1, GridConstraints.ANCHOR_CENTER,
		GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK
			| GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null,
		null, null));
	maskaTipkovnice = new JPanel();
	maskaTipkovnice.setLayout(new GridLayoutManager(1, 2, new Insets(0, 0, 0, 0), -1, -1, false,
		false));
	grupeTtabbedPane.addTab(ResourceBundle.getBundle("bundles/Panels").getString(
		"label.menuOrderman"), null, maskaTipkovnice, null);
	buttonPane = new JPanel();
	buttonPane.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 5));
	maskaTipkovnice.add(buttonPane, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_NORTHWEST,
		GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK
			| GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK
			| GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));

	controlPane = new JPanel();
	controlPane.setLayout(new GridLayoutManager(1, 1, new Insets(0, 0, 0, 0), -1, -1, false,
		false));
	maskaTipkovnice.add(controlPane, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_NORTHWEST,
		GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK
			| GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK
			| GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
	panelNaslov = new JPanel();
	panelNaslov.setLayout(new GridLayoutManager(5, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));
	controlPane.add(panelNaslov, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER,
		GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK
			| GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK
			| GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
	panelFontSize = new JPanel();
	panelFontSize.setLayout(new BorderLayout(0, 0));
	panelNaslov.add(panelFontSize, new GridConstraints(1, 0, 1, 1,
		GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH,
		GridConstraints.SIZEPOLICY_FIXED,
		GridConstraints.SIZEPOLICY_FIXED, null, null, null));
	textFontSize = new JTextField();
	panelFontSize.add(textFontSize, BorderLayout.CENTER);
	labelSize = new JLabel();
	this.$$$loadLabelText$$$(labelSize, ResourceBundle.getBundle("bundles/Panels").getString(
		"label.velicinaSlova"));
	panelFontSize.add(labelSize, BorderLayout.WEST);
	panelBoldStatus = new JPanel();
	panelBoldStatus.setLayout(new GridLayoutManager(1, 4, new Insets(0, 0, 0, 0), -1, -1, false,
		false));
	panelNaslov.add(panelBoldStatus, new GridConstraints(2, 0, 1, 1,
		GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH,
		GridConstraints.SIZEPOLICY_FIXED,
		GridConstraints.SIZEPOLICY_FIXED, null, null, null));
	podebljanoCheckBox = new JCheckBox();
	podebljanoCheckBox.setHorizontalTextPosition(10);
	podebljanoCheckBox.setSelected(false);
	this.$$$loadButtonText$$$(podebljanoCheckBox, ResourceBundle.getBundle("bundles/Panels")
		.getString("label.tekstPodebljan"));
	panelBoldStatus.add(podebljanoCheckBox, new GridConstraints(0, 0, 1, 1,
		GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE,
		GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW,
		GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null,
		null));
	centriranoTextBox = new JCheckBox();
	centriranoTextBox.setHorizontalTextPosition(10);
	this.$$$loadButtonText$$$(centriranoTextBox, ResourceBundle.getBundle("bundles/Panels")
		.getString("label.tekstCentriran"));
	panelBoldStatus.add(centriranoTextBox, new GridConstraints(0, 1, 1, 1,
		GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE,
		GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW,
		GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null,
		null));
	panelBoldStatus.add(new Spacer(), new GridConstraints(0, 3, 1, 1, GridConstraints.ANCHOR_CENTER,
		GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW
			| GridConstraints.SIZEPOLICY_WANT_GROW,
		GridConstraints.SIZEPOLICY_CAN_SHRINK, null, null, null));
	primijeniButton = new JButton();
	this.$$$loadButtonText$$$(primijeniButton, ResourceBundle.getBundle("bundles/Panels")
		.getString("button.primjeni"));
	panelBoldStatus.add(primijeniButton, new GridConstraints(0, 2, 1, 1,
		GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL,
		GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW,
		GridConstraints.SIZEPOLICY_FIXED, null, null, null));
	panelBurronTitle = new JPanel();
	panelBurronTitle.setLayout(new GridLayoutManager(3, 3, new Insets(0, 0, 0, 0), -1, -1, false,
		false));
	panelNaslov.add(panelBurronTitle, new GridConstraints(0, 0, 1, 1,
		GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH,
		GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW,
		GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null,
		null));
	buttonLabel = new JLabel();
	this.$$$loadLabelText$$$(buttonLabel, ResourceBundle.getBundle("bundles/Panels").getString(
		"label.naslovGumba"));
	panelBurronTitle.add(buttonLabel, new GridConstraints(0, 0, 1, 1,
		GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE,
		GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
	scrollPaneButtonTitle = new JScrollPane();
	panelBurronTitle.add(scrollPaneButtonTitle, new GridConstraints(2, 0, 1, 3,
		GridConstraints.ANCHOR_NORTH, GridConstraints.FILL_HORIZONTAL,
		GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null,
		new Dimension(0, 60), null));
	buttonTitle = new JTextArea();
	buttonTitle.setLineWrap(true);
	buttonTitle.setText("");
	scrollPaneButtonTitle.setViewportView(buttonTitle);
	activeScancodeLabel = new JLabel();
	this.$$$loadLabelText$$$(activeScancodeLabel, ResourceBundle.getBundle("bundles/Panels")
		.getString("label.scanKod"));
	panelBurronTitle.add(activeScancodeLabel, new GridConstraints(1, 0, 1, 1,
		GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE,
		GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
	JLabel emptyLabel = new JLabel();
	emptyLabel.setText("");
	panelBurronTitle.add(emptyLabel, new GridConstraints(1, 1, 1, 1,
		GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE,
		GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
	panelBurronTitle.add(new Spacer(), new GridConstraints(1, 2, 1, 1,
		GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL,
		GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW,
		GridConstraints.SIZEPOLICY_CAN_SHRINK, null, null,
		null));
	panelColorChooser = new JPanel();
	panelColorChooser.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
	panelNaslov.add(panelColorChooser, new GridConstraints(3, 0, 1, 1,
		GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH,
		GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW,
		GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null,
		null));
	printButtonPanel = new JPanel();
	printButtonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
	panelNaslov.add(printButtonPanel, new GridConstraints(4, 0, 1, 1,
		GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH,
		GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW,
		GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null,
		null));
	print = new JButton();
	this.$$$loadButtonText$$$(print, ResourceBundle.getBundle("bundles/Panels")
		.getString("button.ispisi"));
	printButtonPanel.add(print);
	cjeniciComboBox = new JComboBox();
	mainPanel.add(cjeniciComboBox, new GridConstraints(0, 0, 1, 1,
		GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL,
		GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
	final JLabel label10 = new JLabel();
	this.$$$loadLabelText$$$(label10, ResourceBundle.getBundle("bundles/Panels").getString(
		"label.odabraniCjenik"));
	mainPanel.add(label10, new GridConstraints(0, 2, 1, 1, GridConstraints.ANCHOR_WEST,
		GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED,
		GridConstraints.SIZEPOLICY_FIXED, null, null, null));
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

    /**
     * @noinspection ALL
     */
    public JComponent $$$getRootComponent$$$() {
	return mainPanel;
    }

    public static enum OrdermanButtonStatesFromPersistence {
	yes, no, onlyUnchanged
    }

    /*
     * interna klasa koja sprema i dohvaca stanja gumba preko procesora
     */

    protected class ScancodesPersistor {
	protected void saveOrdermanButtonStates(List<OrdermanButtonState> ordermanButtonStates) {
	    Map<Integer, OrdermanButtonState> scancodeButtonStateMap = new HashMap<Integer, OrdermanButtonState>();
	    for (OrdermanButtonState buttonState : ordermanButtonStates) {
		scancodeButtonStateMap.put(buttonState.getScanCodeBtnIndex(), buttonState);
	    }
	    processor.setOrdermanButtonStates(scancodeButtonStateMap);
	}

	protected List<OrdermanButtonState> retrieveOrdermanButtonStates() {
	    Map<Integer, OrdermanButtonState> scancodeButtonStateMap = processor
		    .getOrdermanButtonStates();
	    List<OrdermanButtonState> result = new ArrayList<OrdermanButtonState>(
		    scancodeButtonStateMap.values());
	    Collections.sort(result, new OrdermanButtonStateComparator());
	    return result;
	}
    }

    /*
     * interna klasa koja skuplja stanja gumba iz tablica scancodeova, filtera i iz grupa
     */

    protected class ScancodesCollector implements Iterator<OrdermanButtonState> {

	private List<OrdermanButtonState> ordermanButtonStateList = null;
	/* funkcionira kao stackPointer */
	private int currentIndex = -1;

	protected ScancodesCollector() {
	    this.ordermanButtonStateList = new LinkedList<OrdermanButtonState>();
	}

	public synchronized List<OrdermanButtonState> fetchDataFromSourceLists() {
	    // zovem gettere sa potrebnim podatcima kod kontrola s kojima radim na panelu

	    if (scancodeModel != null && scancodeModel.getRowCount() > 0) {
		copyDataFromScancodeModel();
	    }

	    if (filterTableModel != null && filterTableModel.getRowCount() > 0) {
		copyDataFromFilterTableModel();
	    }

	    if (omanGrupe != null && omanGrupe.size() > 0) {
		copyDataFromOmanGrupe();
	    }
	    sortOrdermanButtonStateList();

	    return new ArrayList<OrdermanButtonState>(ordermanButtonStateList);
	}

	private void copyDataFromScancodeModel() {
	    for (int i = 0; i < scancodeModel.getRowCount(); i++) {
		int scancode = (Integer) scancodeModel.getValueAt(i, 0);
		Artikal artikal = (Artikal) scancodeModel.getValueAt(i, 1);
		OrdermanButtonState buttonState = new OrdermanButtonState();
		buttonState.setScanCodeBtnIndex(scancode);
		String buttonText = artikal != null ? artikal.getNaziv()
			: new Integer(scancode).toString();
		buttonState
			.setScancodeActionCode(artikal != null ? "/s/" + artikal.getSifra() : null);
		String preproccessedButtonText = buttonText.replaceAll(" ", "\n");
		buttonState.setButtonText(getMultilineTextForButton(preproccessedButtonText));
		if (artikal != null) {
		    buttonState.setButtonTextSize(6);
		    buttonState.setArtikal(artikal);
		}
		buttonState.setTextCentered(true);
		buttonState.setButtonColor(new Color(255, 255, 255));
		ordermanButtonStateList.add(buttonState);
	    }
	}

	private void copyDataFromFilterTableModel() {
	    int scancode = 0;
	    String buttonText = null;

	    for (int i = 0; i < filterTableModel.getRowCount(); i++) {
		scancode = (Integer) filterTableModel.getValueAt(i, 0);
		OrdermanButtonState buttonState = new OrdermanButtonState();
		buttonState.setScanCodeBtnIndex(scancode);
		if ((String) filterTableModel.getValueAt(i, 1) != null) {
		    String filterVrijednost = (String) filterTableModel.getValueAt(i, 1);
		    buttonState.setScancodeActionCode("/f/" + filterVrijednost);
		    buttonState.setFilter(filterVrijednost);
		    String preproccessedButtonText = filterVrijednost.replaceAll(" ", "\n");
		    buttonText = preproccessedButtonText;
		    buttonState.setButtonText(getMultilineTextForButton(buttonText));
		}
		if (buttonText != null) {
		    buttonState.setButtonTextSize(6);
		    buttonState.setArtikal(null);
		}
		buttonState.setButtonColor(new Color(255, 255, 255));
		buttonState.setTextCentered(true);
		ordermanButtonStateList.add(buttonState);
	    }
	}

	private void copyDataFromOmanGrupe() {
	    int scancode = 0;
	    String buttonText = null;
	    for (int i = 0; i < omanGrupe.size(); i++) {
		OmanGrupaArtikla grupa = omanGrupe.get(i);
		if (grupa.getScancode() == null || grupa.getScancode() == 0) {
		    continue;
		}// preskoci preuzimanje iz Collectora scanCodea za nepovezane grupe
		scancode = grupa.getScancode();
		OrdermanButtonState buttonState = new OrdermanButtonState();
		buttonState.setScanCodeBtnIndex(scancode);
		buttonState.setScancodeActionCode("/g/" + grupa.getId().toString());
		buttonState.setGrupa(grupa);
		String preproccessedButtonText = grupa.getNaziv().replaceAll(" ", "\n");
		buttonText = preproccessedButtonText;
		buttonState.setButtonText(getMultilineTextForButton(buttonText));
		if (buttonText != null) {
		    buttonState.setButtonTextSize(6);
		    buttonState.setArtikal(null);
		}
		buttonState.setTextCentered(true);
		buttonState.setButtonColor(new Color(255, 255, 255));
		ordermanButtonStateList.add(buttonState);
	    }
	}

	private void sortOrdermanButtonStateList() {
	    Collections.sort(ordermanButtonStateList, new OrdermanButtonStateComparator());
	}

	public boolean hasNext() {
	    return ordermanButtonStateList == null || ordermanButtonStateList.size() == 0
		    || currentIndex >= ordermanButtonStateList.size() - 1 ? false : true;
	}

	public OrdermanButtonState next() {
	    if (hasNext()) {
		currentIndex = currentIndex + 1;
		return ordermanButtonStateList.get(currentIndex);
	    }
	    throw new NoSuchElementException();
	}

	public synchronized void remove() {
	    if (ordermanButtonStateList == null || ordermanButtonStateList.size() == 0
		    || currentIndex < 0 || currentIndex >= ordermanButtonStateList.size()) {
		return;
	    }
	    List<OrdermanButtonState> tempBuffer = new LinkedList<OrdermanButtonState>(
		    ordermanButtonStateList);
	    tempBuffer.remove(currentIndex);
	    ordermanButtonStateList = tempBuffer;
	}
    }

    protected class OrdermanButtonStateComparator implements Comparator<Object> {
	public int compare(Object ob1, Object ob2) {
	    OrdermanButtonState pojosb1 = (OrdermanButtonState) ob1;
	    OrdermanButtonState pojosb2 = (OrdermanButtonState) ob2;

	    Integer p1 = new Integer(pojosb1.getScanCodeBtnIndex());
	    Integer p2 = new Integer(pojosb2.getScanCodeBtnIndex());

	    return p1.compareTo(p2);
	}
    }

}
