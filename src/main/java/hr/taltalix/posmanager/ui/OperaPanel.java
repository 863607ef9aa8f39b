/*
 * Builds a form that exports to Excel one row for each Racun returned by findNaplacene for a
 * chosen date range and payment type name, with that Racun's twelve subtotals. The constructor
 * builds the components in $$$setupUI$$$, then init fills the payment combo and wires the buttons.
 * The report button runs createSubttotalList, then setAndCreateIzvjestaj, which asks for a file
 * through createFileChooser and checkSaveIzvjestaj and writes it with
 * IzvjestajSubtotaliRacunaExcel. The fields fc and saveResult carry the chooser result between
 * those steps, so createFileChooser must run before checkSaveIzvjestaj.
 */
package hr.taltalix.posmanager.ui;

import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;
import com.toedter.calendar.JDateChooser;

import hr.taltalix.common.utilities.UtilitiesDate;
import hr.taltalix.common.utilities.UtilitiesText;
import hr.taltalix.pos.data.DetaljNaplate;
import hr.taltalix.pos.data.NaplataRacuna;
import hr.taltalix.pos.data.NaplataRacunaService;
import hr.taltalix.pos.data.Racun;
import hr.taltalix.pos.data.RacunService;
import hr.taltalix.pos.data.StavkaService;
import hr.taltalix.pos.data.VrstaNaplateService;
import hr.taltalix.pos.pms.opera.OperaSubtotalDivider;
import hr.taltalix.pos.pms.opera.Subtotals;
import hr.taltalix.posmanager.data.ExportToExcel;
import hr.taltalix.posmanager.data.IzvjestajSubtotali;
import hr.taltalix.posmanager.data.IzvjestajSubtotaliRacunaExcel;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jxl.write.WriteException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class OperaPanel {
    /**
     * Supplies the message, title and column texts. The designer code loads labels from
     * bundles/Panels directly.
     */
    private static final ResourceBundle BUNDLE = UtilitiesText.getResourceBundleForName("Panels");
    private static final Log LOG = LogFactory.getLog(OperaPanel.class);
    private JPanel mainPanel;
    private JButton izvjestajSubtotalaButton;
    private JButton zatvoriButton;
    private JDateChooser firstDateChooser;
    private JDateChooser finalDateChooser;
    /**
     * Holds the distinct active payment type names. Its selected item is the filter given to
     * findNaplacene.
     */
    private JComboBox naplataComboBox;

    private RacunService racunService;
    private NaplataRacunaService naplataRacunaService;

    private JDialog owner;
    /**
     * Replaced by a new chooser on every export, and read afterwards for the chosen file path.
     */
    private JFileChooser fc;
    /**
     * The showSaveDialog result, kept so that checkSaveIzvjestaj can tell an approved save from a
     * cancel.
     */
    private int saveResult;

    private OperaSubtotalDivider subtotalDivider;
    private StavkaService stavkaService;
    private VrstaNaplateService vrstaNaplateService;
    /**
     * Maps a Racun's kasa id to the code shown in the last column. An id missing from the map
     * gives null.
     */
    private Map<Long, String> kaseMap;

    public OperaPanel(JDialog owner, Map<Long, String> kaseMap, RacunService racunService,
                      NaplataRacunaService naplataRacunaService, OperaSubtotalDivider subtotalDivider,
                      StavkaService stavkaService, VrstaNaplateService vrstaNaplateService) {
        // Must come before init, because init and the listeners use the components created here.
        $$$setupUI$$$();
        this.owner = owner;
        this.kaseMap = kaseMap;
        this.racunService = racunService;
        this.naplataRacunaService = naplataRacunaService;
        this.subtotalDivider = subtotalDivider;
        this.stavkaService = stavkaService;
        this.vrstaNaplateService = vrstaNaplateService;
        init();
    }

    private void init() {
        setDateChoosers();
        // The combo is filled once, so payment types added later appear only in a new panel.
        for (String naziv : vrstaNaplateService.findDistinctAktivneNaziveNaplate()) {
            naplataComboBox.addItem(naziv);
        }
        zatvoriButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ex) {
                owner.dispose();
            }
        });

        izvjestajSubtotalaButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ex) {
                // The list is built from the current combo and date values and exported in the
                // same button event, on the Swing event thread.
                setAndCreateIzvjestaj(createSubttotalList());
            }
        });
    }

    /**
     * Returns the value of the first detail named RoomNumber, or an empty string when there is
     * none.
     */
    private String getBrojSobe(NaplataRacuna naplata) {
        for (DetaljNaplate detalj : naplata.getDetalji()) {
            if (detalj.getNaziv().equals("RoomNumber")) {
                return detalj.getVrijednost();
            }
        }
        return "";
    }

    private void setAndCreateIzvjestaj(List lista) {
        // An empty result only shows an info message, so no file dialog opens.
        if (lista.size() == 0) {
            JOptionPane.showMessageDialog(null,
                    BUNDLE.getString("message.nemaPodatakaZaToRazdoblje") + " ",
                    BUNDLE.getString("title.info"),
                    JOptionPane.INFORMATION_MESSAGE);
        } else {
            // Shows the save dialog and stores its result before checkSaveIzvjestaj reads it.
            createFileChooser();
            ExportToExcel excel = new IzvjestajSubtotaliRacunaExcel();
            if (checkSaveIzvjestaj()) {
                excel.setOutputFile(fc.getSelectedFile().toString());
                excel.setResults(lista);
                excel.setColumnNames(createColumns());
                try {
                    // Either write failure reports the target path to the user and prints the
                    // stack trace; the dialog stays open.
                    excel.write();
                    JOptionPane.showMessageDialog(owner, BUNDLE.getString("message.izvjestajSacuvan")
                            + ": " + fc.getSelectedFile().getPath());
                } catch (IOException e) {
                    JOptionPane.showMessageDialog(owner, BUNDLE.getString("message.greskaKodKreiranjaDatoteke")
                            + ": " + fc.getSelectedFile().getPath());
                    e.printStackTrace();
                } catch (WriteException e) {
                    JOptionPane.showMessageDialog(owner, BUNDLE.getString("message.greskaKodKreiranjaDatoteke")
                            + ": " + fc.getSelectedFile().getPath());
                    e.printStackTrace();
                }
            }
        }
    }

    private List<IzvjestajSubtotali> createSubttotalList() {
        LinkedList<IzvjestajSubtotali> list = new LinkedList();
        // The range and the payment name are read from the controls at the moment of the click.
        List<Racun> racuni = racunService.findNaplacene(firstDateChooser.getDate(),
                finalDateChooser.getDate(), naplataComboBox.getSelectedItem().toString());
        for (Racun racun : racuni) {
            final IzvjestajSubtotali temp = new IzvjestajSubtotali();
            // Subtotals are computed only from the Racun's items returned by findValidneStavke.
            final Subtotals subtotali = subtotalDivider.calculateSubtotals(stavkaService.findValidneStavke(racun));
            temp.setSubtotal1(subtotali.getSubtotal1());
            temp.setSubtotal2(subtotali.getSubtotal2());
            temp.setSubtotal3(subtotali.getSubtotal3());
            temp.setSubtotal4(subtotali.getSubtotal4());
            temp.setSubtotal5(subtotali.getSubtotal5());
            temp.setSubtotal6(subtotali.getSubtotal6());
            temp.setSubtotal7(subtotali.getSubtotal7());
            temp.setSubtotal8(subtotali.getSubtotal8());
            temp.setSubtotal9(subtotali.getSubtotal9());
            temp.setSubtotal10(subtotali.getSubtotal10());
            temp.setSubtotal11(subtotali.getSubtotal11());
            temp.setSubtotal12(subtotali.getSubtotal12());
            temp.setRedniBrojRacuna(racun.getRedniBrojRacuna());
            // Payment type and room number both come from the Racun's first payment only.
            NaplataRacuna naplata = naplataRacunaService.findFirstNaplataRacuna(racun);
            temp.setVrstaNaplate(naplata.getSredstvoPlacanjaNaziv());
            temp.setBrojSobe(getBrojSobe(naplata));
            temp.setDatum(racun.getDatumVrijeme());
            temp.setSifraKase(kaseMap.get(racun.getKasaId()));
            list.add(temp);
        }
        return list;
    }

    /**
     * Proposes a file named as the subtotal label, then " -", the start date, "-", the end date
     * and ".xls", and shows the save dialog at once.
     */
    private void createFileChooser() {
        fc = new JFileChooser();
        String result = BUNDLE.getString("label.subtotali") + " -"
                + UtilitiesDate.format(firstDateChooser.getDate()) + "-"
                + UtilitiesDate.format(finalDateChooser.getDate()) + ".xls";
        File helpFile = new File(result);
        fc.setSelectedFile(helpFile);
        saveResult = fc.showSaveDialog(owner);
    }

    private boolean checkSaveIzvjestaj() {
        int n = 0;
        // n starts at 0, the value of YES_OPTION, so an approved new file passes with no question
        // asked.
        if (saveResult == JFileChooser.APPROVE_OPTION && fc.getSelectedFile().exists()) {
            String[] options = {BUNDLE.getString("label.da"), BUNDLE.getString("label.ne")};
            String message = BUNDLE.getString("message.datotekaSTimNazivomVecPostojiSacuvati");
            // With custom options the result is the chosen index. Choosing the first option gives
            // 0 and saves; the second option, which is the default, gives 1, and closing gives
            // CLOSED_OPTION, so both skip the save.
            n = JOptionPane.showOptionDialog(owner,
                    message,
                    BUNDLE.getString("title.obavijest"),
                    JOptionPane.YES_NO_CANCEL_OPTION,
                    JOptionPane.QUESTION_MESSAGE,
                    null,
                    options,
                    options[1]);
        }
        if ((saveResult == JFileChooser.APPROVE_OPTION) && (n == JOptionPane.YES_OPTION)) {
            return true;
        } else return false;
    }

    /**
     * Gives 18 headers: the date range, four labelled columns, twelve fixed literal headers (as
     * many as the subtotal fields filled per row), and the kasa label. Their order is the header
     * row handed to the writer.
     */
    private LinkedList<String> createColumns() {
        LinkedList<String> list = new LinkedList<String>();
        list.add(UtilitiesDate.format(firstDateChooser.getDate())
                + " - " + UtilitiesDate.format(finalDateChooser.getDate()));
        list.add(BUNDLE.getString("label.column.vrstaNaplate"));
        list.add(BUNDLE.getString("label.column.datum"));
        list.add(BUNDLE.getString("label.column.rbr"));
        list.add(BUNDLE.getString("label.soba"));
        list.add("HR13+0");
        list.add("PI13+0");
        list.add("HR25+0");
        list.add("PI13+3");
        list.add("PI25+0");
        list.add("PI25+3");
        list.add("OS25+0 ");
        list.add("HR5+0");
        list.add("S1_25+0");
        list.add("TR25+0");
        list.add("S2_25+0");
        list.add("S3_25+0");
        list.add(BUNDLE.getString("label.kasa"));
        return list;
    }

    private void setDateChoosers() {
        // One listener watches both choosers. Whenever the end date is before the start date, the
        // end is reset to a copy of the start. Example: moving the start past the end moves the
        // end with it.
        ChangeListener cl = new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
                if (finalDateChooser.getDate().compareTo(firstDateChooser.getDate()) == -1) {
                    // The copy keeps the two choosers from sharing one Date object. The change
                    // this causes fires the listener again, but the dates are then equal, so it
                    // stops.
                    finalDateChooser.setDate((Date) firstDateChooser.getDate().clone());
                } else if (firstDateChooser.getDate().compareTo(finalDateChooser.getDate()) == 1) {
                    finalDateChooser.setDate((Date) firstDateChooser.getDate().clone());
                }
            }
        };
        firstDateChooser.getModel().addChangeListener(cl);
        finalDateChooser.getModel().addChangeListener(cl);
    }

    /**
     * Both choosers start with the same value, from UtilitiesDate.getDate applied to the current
     * time, so the first range has equal ends.
     */
    private void createUIComponents() {
        firstDateChooser = new JDateChooser("dd.MM.yyyy", false);
        Date firstDate = UtilitiesDate.getDate(new Date());
        firstDateChooser.setDate(firstDate);
        finalDateChooser = new JDateChooser("dd.MM.yyyy", false);
        finalDateChooser.setDate(firstDate);
    }

    public JPanel getMainPanel() {
        return mainPanel;
    }

    /**
     * Gradi raspored komponenti forme.
     */
    private void $$$setupUI$$$() {
        // Runs first so the date choosers exist before they are placed in the grid.
        createUIComponents();
        JPanel panel = new JPanel();
        mainPanel = panel;
        // The grid has 8 rows and 2 columns: spacer, title, start date, end date, payment type,
        // report button, spacer, then the close button across both columns.
        panel.setLayout(new GridLayoutManager(8, 2, new Insets(0, 0, 0, 0), -1, -1, false, false));
        panel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5), null, 0, 0,
                null, null));
        panel.add(new Spacer(), new GridConstraints(6, 1, 1, 1, 0, 2, 1, 6, null, null, null));
        panel.add(new Spacer(), new GridConstraints(0, 1, 1, 1, 0, 1, 6, 1, null, null, null));
        JButton izvjestajButton = new JButton();
        izvjestajSubtotalaButton = izvjestajButton;
        $$$loadButtonText$$$(izvjestajButton,
                ResourceBundle.getBundle("bundles/Panels").getString("button.izvjestajSubtotala"));
        panel.add(izvjestajButton, new GridConstraints(5, 0, 1, 1, 0, 1, 3, 0, null, null, null));
        JButton closeButton = new JButton();
        zatvoriButton = closeButton;
        $$$loadButtonText$$$(closeButton, ResourceBundle.getBundle("bundles/Panels").getString("button.zatvori"));
        panel.add(closeButton, new GridConstraints(7, 0, 1, 2, 0, 1, 3, 0, null, null, null));
        JDateChooser firstChooser = this.firstDateChooser;
        firstChooser.setDateFormatString("dd.MM.yyyy");
        panel.add(firstChooser, new GridConstraints(2, 1, 1, 1, 0, 1, 6, 0, null, null, null));
        JLabel datumOdLabel = new JLabel();
        $$$loadLabelText$$$(datumOdLabel, ResourceBundle.getBundle("bundles/Panels").getString("label.datumOd"));
        panel.add(datumOdLabel, new GridConstraints(2, 0, 1, 1, 8, 0, 0, 0, null, null, null));
        JLabel datumDoLabel = new JLabel();
        $$$loadLabelText$$$(datumDoLabel, ResourceBundle.getBundle("bundles/Panels").getString("label.datumDo"));
        panel.add(datumDoLabel, new GridConstraints(3, 0, 1, 1, 8, 0, 0, 0, null, null, null));
        JDateChooser finalChooser = this.finalDateChooser;
        finalChooser.setDateFormatString("dd.MM.yyyy");
        panel.add(finalChooser, new GridConstraints(3, 1, 1, 1, 0, 1, 6, 0, null, null, null));
        JLabel naslovLabel = new JLabel();
        $$$loadLabelText$$$(naslovLabel,
                ResourceBundle.getBundle("bundles/Panels").getString("label.izvjestajSubtotalaZaSveKase"));
        panel.add(naslovLabel, new GridConstraints(1, 0, 1, 2, 8, 0, 0, 0, null, null, null));
        JLabel vrstaNaplateLabel = new JLabel();
        $$$loadLabelText$$$(vrstaNaplateLabel,
                ResourceBundle.getBundle("bundles/Panels").getString("label.vrstaNaplate"));
        panel.add(vrstaNaplateLabel, new GridConstraints(4, 0, 1, 1, 8, 0, 0, 0, null, null, null));
        JComboBox comboBox = new JComboBox<>();
        naplataComboBox = comboBox;
        panel.add(comboBox, new GridConstraints(4, 1, 1, 1, 8, 1, 2, 0, null, null, null));
    }

    /**
     * Returns the same panel as getMainPanel.
     */
    public JComponent $$$getRootComponent$$$() {
        return mainPanel;
    }

    /**
     * Postavlja tekst labele; znak iza '&' postaje mnemonik.
     */
    private void $$$loadLabelText$$$(JLabel label, String text) {
        StringBuffer result = new StringBuffer();
        boolean haveMnemonic = false;
        char mnemonic = '\0';
        int mnemonicIndex = -1;
        // Example: "&Datum" gives text "Datum" with mnemonic 'D' at index 0. "A&&B" gives "A&B"
        // with no mnemonic, and a trailing '&' is dropped. Only the first '&' that marks a
        // character counts.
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
        label.setText(result.toString());
        if (haveMnemonic) {
            label.setDisplayedMnemonic(mnemonic);
            label.setDisplayedMnemonicIndex(mnemonicIndex);
        }
    }

    /**
     * Postavlja tekst gumba; znak iza '&' postaje mnemonik.
     */
    private void $$$loadButtonText$$$(AbstractButton button, String text) {
        StringBuffer result = new StringBuffer();
        boolean haveMnemonic = false;
        char mnemonic = '\0';
        int mnemonicIndex = -1;
        // Follows the same rules as $$$loadLabelText$$$. AbstractButton.setMnemonic(char) turns a
        // lowercase letter into the uppercase key code.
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
            button.setDisplayedMnemonicIndex(mnemonicIndex);
        }
    }
}
