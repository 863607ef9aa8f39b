/*
 * Builds one wizard step that edits the connection and behaviour settings for the Opera and Protel
 * sections and for a card-balance check, all held in a KonfiguracijaKaseProcessor. The constructor
 * lays out the Swing form and places it in this panel. readSettings keeps the processor in a field
 * and copies each value into a text field or check box, and storeSettings reads the form back into
 * whichever processor it is given. Timeouts are shown as text and parsed to Integer on store,
 * lists of codes are checked against a digits, comma and space pattern, and the linked internal
 * and external code pair is joined and split on a dash.
 */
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
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.ResourceBundle;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

/**
 * Panel za postavke vanjskih - PMS sustava
 * kao što je server, port i timeout
 */
public class ParametriVanjskiPMSSustaviStep extends WizardStepPanel {

    /**
     * Root of the form, built in $$$setupUI$$$; init adds it to this panel and
     * $$$getRootComponent$$$ returns it.
     */
    private JPanel mainPanel;
    private JPanel operaPanel;
    private JTextField serverTextField;
    private JTextField portTextField;

    private JCheckBox operaEnabledCheckBox;
    private JTextField timeoutTextField;
    private JCheckBox slanjeGotovinskihCheckBox;
    /**
     * The two halves of the linked payment-type pair, which is stored as a single
     * "interna-vanjska" string.
     */
    private JTextField internaSifraVNTextField;
    private JTextField vanjskaSifraVNTextField;

    private JCheckBox operaProvjeraPayCardaCheckBox;
    private JPanel protelPanel;
    private JTextField protelServerTextField;
    private JTextField protelPortTextField;

    private JCheckBox protelEnabledCheckBox;
    private JTextField protelTimeoutTextField;

    /**
     * Source of the error and dialog messages and the step labels used outside the layout code.
     */
    private static final ResourceBundle BUNDLE = UtilitiesText.getResourceBundleForName("Panels");
    /**
     * Joins the pair in getUpisaneVezaneNaplate and splits it in setVezaneSifreVN. A code that
     * itself contains "-" would split into more than two parts on reading, and only the first two
     * parts are used.
     */
    private static final String DELIMITER = "-";

    /**
     * Set only by readSettings and read by the fill methods, so it is null until the first
     * readSettings call. storeSettings writes to its own argument, not to this field.
     */
    private KonfiguracijaKaseProcessor processor;
    /**
     * Guards the one-time registration of the focus listener in setSifreVNZaNeplacanje across
     * repeated readSettings calls.
     */
    private boolean sifreVNListenerAdded;
    private JTextField sifreVNtextField;
    private JTextField serverStanjaKarticeTextField;
    private JCheckBox provjeraStanjaKarticeCheckBox;
    private JTextField timeoutStanjaKarticeTextField;

    /**
     * Matches a single character that is not a digit, a comma or a space, so one find() is enough
     * to reject a list. For example, "1, 2,3" has no match and passes, "1;2" matches at ';', and
     * "" passes.
     */
    private static final Pattern SIFA_PATTERN = Pattern.compile("([^0-9, ])");

    /**
     * $$$setupUI$$$ must run before init, because init adds mainPanel and that field is null until
     * the layout is built.
     */
    public ParametriVanjskiPMSSustaviStep(WizardStepPanel next) {
        super(next);
        $$$setupUI$$$();
        init();
    }

    /**
     * BorderLayout puts mainPanel in the centre, so the form fills the whole step.
     */
    private void init() {
        setLayout(new BorderLayout());
        add(mainPanel);

    }

    /**
     * Inicijalno učitavanje postavki
     * @param settings kontekst
     * @throws IllegalArgumentException
     */
    @Override
    public void readSettings(Object settings) throws IllegalArgumentException {
        // A null argument also fails instanceof, so null is rejected with the same
        // IllegalArgumentException.
        if (!(settings instanceof KonfiguracijaKaseProcessor))
            throw new IllegalArgumentException(BUNDLE.getString("error.wrongInstance"));

        // The field is assigned before any fill method runs, because each of them reads
        // this.processor rather than taking it as a parameter.
        processor = (KonfiguracijaKaseProcessor) settings;

        // Each call fills only its own component, so the order affects which value is loaded
        // before a ProcessorException stops the sequence; fields reached before the failure keep
        // their new values.
        try {
            this.setServerTextField();
            this.setPortTextField();
            this.setServer2TextField();
            this.setPort2TextField();
            this.setOperaSelectedCheckBox();

            this.setTimeoutSpinner();
            this.setSlanjeGotovinskihCheckBox();
            this.setOperaProvjeraPayCardaCheckBox();
            this.setSifreVNZaNeplacanje();

            this.setProtelServerTextField();
            this.setProtelPortTextField();
            this.setProtelSelectedCheckBox();
            this.setProtelTimeoutSpinner();
            this.setVezaneSifreVN();

            this.setServerStanjaKartice();
            this.setProvjeraStanjaKarticeCheckBox();
            this.setTimeoutStanjaKarticeTextField();
        } catch (ProcessorException e) {
            // A ProcessorException from a getter is rethrown as whatever ExceptionUtils.wrap
            // returns, so readSettings declares no checked exception.
            throw ExceptionUtils.wrap(e);
        }
    }

    private void setTimeoutStanjaKarticeTextField() {
        // The timeout is shown as the processor's text and is parsed back to Integer only in
        // storeSettings.
        timeoutStanjaKarticeTextField.setText(this.processor.getTimeoutStanjaKartice());
    }

    private void setProvjeraStanjaKarticeCheckBox() {
        provjeraStanjaKarticeCheckBox.setSelected(this.processor.isProvjeraStanjaKarticeEnabled());
    }

    private void setServerStanjaKartice() {
        serverStanjaKarticeTextField.setText(this.processor.getServerStanjaKartice());
    }

    /**
     * Postavljanje interne i vanjske šifre
     * vrste naplate za slanje stavki
     */
    private void setVezaneSifreVN() {
        // A null or empty parameter leaves both pair fields as they already were, empty on first
        // load or holding an earlier read.
        String vezaneSifreParametar = this.processor.getVezaneSifreVrstePlacanja();
        if (null != vezaneSifreParametar && !vezaneSifreParametar.equals("")) {
            try {
                // "5-7" gives interna 5 and vanjska 7. "5" and "5-" both give a one-element array,
                // so interna becomes 5 and the read of index 1 throws, leaving vanjska unchanged.
                // "5-7-9" fills 5 and 7 and drops 9.
                String[] splitted = vezaneSifreParametar.split(DELIMITER);
                this.internaSifraVNTextField.setText(splitted[0]);
                this.vanjskaSifraVNTextField.setText(splitted[1]);
            } catch (ArrayIndexOutOfBoundsException e) {
                // samo ignoriraj
            }
        }
    }

    /**
     * Writes the form into the given processor. Validation errors reach the wizard as
     * IllegalArgumentException with a bundle message.
     */
    @Override
    public void storeSettings(Object settings) throws IllegalArgumentException {
        if (!(settings instanceof KonfiguracijaKaseProcessor))
            throw new IllegalArgumentException(BUNDLE.getString("error.wrongInstance"));

        // This local hides the field, so the values go to the argument and not to the processor
        // kept by readSettings.
        KonfiguracijaKaseProcessor processor = (KonfiguracijaKaseProcessor) settings;

        // The timeouts and the codes are parsed and checked before any setter runs, so if one of
        // them fails, nothing is written to settings.
        try {
            // Integer.valueOf rejects "", "1.5" and " 100" with a NumberFormatException, which is
            // caught below. A signed value such as "-5" is accepted.
            Integer timeout = Integer.valueOf(this.timeoutTextField.getText());
            // getVN throws a plain IllegalArgumentException, which neither catch clause handles,
            // so it propagates with its own message about the codes.
            String sifreVN = this.getVN();
            Integer protelTimeout = Integer.valueOf(this.protelTimeoutTextField.getText());
            Integer timeoutStanjaKartice = Integer.valueOf(timeoutStanjaKarticeTextField.getText());

            processor.setVsServer(this.serverTextField.getText());
            processor.setVsPort(this.portTextField.getText());
            processor.setOperaEnabled(this.operaEnabledCheckBox.isSelected());
            processor.setTimeout(timeout);
            processor.setSlanjeGotovinskihEnabled(this.slanjeGotovinskihCheckBox.isSelected());
            processor.setOperaProvjeraPayCarda(this.operaProvjeraPayCardaCheckBox.isSelected());

            // The list is stored exactly as typed, with spaces included, once getVN has accepted
            // it.
            processor.setSifreVNZaNeplacanje(sifreVN);

            processor.setProtelVsServer(this.protelServerTextField.getText());
            processor.setProtelVsPort(this.protelPortTextField.getText());
            processor.setProtelEnabled(this.protelEnabledCheckBox.isSelected());
            processor.setProtelTimeout(protelTimeout);

            // If only one half of the pair is filled, this call shows a warning dialog and the
            // pair is stored as "", which clears it.
            processor.setVezaneSifreVrsteNaplate(this.getUpisaneVezaneNaplate());

            processor.setServerStanjaKartice(serverStanjaKarticeTextField.getText());
            processor.setProvjeraStanjaKarticeEnabled(provjeraStanjaKarticeCheckBox.isSelected());
            processor.setTimeutStanjaKartice(timeoutStanjaKartice);

        } catch (ProcessorException e) {
            throw ExceptionUtils.wrap(e);
        } catch (NumberFormatException e) {
            // All three timeouts share this one message, so the user is not told which field
            // failed to parse.
            throw new IllegalArgumentException(BUNDLE.getString("message.parametarTimeoutTrebaBitiBroj"));
        }
    }

    /**
     * Vraća unesene vrste naplate za slanje stavki. Moraju biti
     * unesene obje ili niti jedna. Ako nisu obje unesene, korisniku se ispiše
     * poruka, ali i dalje nastavi
     *
     * @return Unesene sifre VN ili prazan string, ako nisu unesene.
     */
    private String getUpisaneVezaneNaplate() {
        // The text is compared to "" exactly, so a field holding only spaces counts as filled and
        // goes into the joined string.
        boolean emptyFieldInterna = this.internaSifraVNTextField.getText().equals("");
        boolean emptyFieldVanjska = this.vanjskaSifraVNTextField.getText().equals("");
        if (emptyFieldInterna && emptyFieldVanjska) {
            return "";
        }

        // Exactly one field is filled here, since the both-empty case has already returned. The
        // user is warned but the store goes on with an empty pair.
        if (emptyFieldInterna || emptyFieldVanjska) {
            JOptionPane.showMessageDialog(null, BUNDLE.getString("message.morajuBitiUpisaneObjeSifreVN"), "", JOptionPane.WARNING_MESSAGE);
            return "";
        }

        // "5" and "7" become "5-7", the form that setVezaneSifreVN splits on the next read.
        return this.internaSifraVNTextField.getText() + DELIMITER + this.vanjskaSifraVNTextField.getText();
    }

    /**
     * True when at least one of the two pair fields holds any text, using the same exact
     * comparison with "" as getUpisaneVezaneNaplate.
     */
    private boolean upisanaVN() {
        return !this.internaSifraVNTextField.getText().equals("") || !this.vanjskaSifraVNTextField.getText().equals("");
    }

    private void setPortTextField() {
        this.portTextField.setText(processor.getVsPort());
    }

    private void setPort2TextField() {}


    private void setServerTextField() throws ProcessorException {
        this.serverTextField.setText(processor.getVsServer());
    }

    private void setOperaSelectedCheckBox() {
        this.operaEnabledCheckBox.setSelected(processor.isOperaEnabled());
    }

    private void setServer2TextField() throws ProcessorException {
    }

    private void setTimeoutSpinner() {
        // The Opera timeout field is filled with the processor's text value. storeSettings later
        // requires it to parse as an integer.
        this.timeoutTextField.setText(processor.getTimeout());
    }

    private void setSlanjeGotovinskihCheckBox() {
        this.slanjeGotovinskihCheckBox.setSelected(processor.isSlanjeGotovinskihEnabled());
    }

    /**
     * Public, but it reads this.processor, so it needs readSettings to have set the field first.
     */
    public void setOperaProvjeraPayCardaCheckBox() {
        this.operaProvjeraPayCardaCheckBox.setSelected(this.processor.isOperaProvjeraPayCardaEnabled());
    }

    /**
     * Fills the code list and, on the first call only, attaches a focus check to its field.
     */
    private void setSifreVNZaNeplacanje() {
        // The listener is added only on the first call of readSettings, so each invalid entry
        // shows one warning on focus loss.
        if (!sifreVNListenerAdded) {
            sifreVNListenerAdded = true;
            // The focus check only warns and keeps the text as typed. The list is actually
            // rejected later, in getVN during storeSettings.
            this.sifreVNtextField.addFocusListener(new FocusAdapter() {

                @Override
                public void focusLost(FocusEvent e) {
                    // Uses the same pattern test as getVN, so a list that passes on focus loss
                    // also passes on store.
                    if (isSifraInvalid(sifreVNtextField.getText())) {
                        JOptionPane.showMessageDialog(null, BUNDLE.getString("message.sifreVNMorajuBitiBrojeviIliOdvojeneZarezom"),
                                "", JOptionPane.WARNING_MESSAGE);
                    }
                }

            });
        }
        // The text is set after the listener is attached. setText does not move focus, so loading
        // a bad value shows no warning.
        this.sifreVNtextField.setText(processor.getSifreVNZaNeplacanje());
    }

    private void setProtelPortTextField() {
        this.protelPortTextField.setText(processor.getProtelVsPort());
    }

    private void setProtelServerTextField() throws ProcessorException {
        this.protelServerTextField.setText(processor.getProtelVsServer());
    }

    private void setProtelSelectedCheckBox() {
        this.protelEnabledCheckBox.setSelected(processor.isProtelEnabled());
    }

    private void setProtelTimeoutSpinner() {
        // The Protel timeout follows the same text-in, Integer-out path as the Opera timeout.
        this.protelTimeoutTextField.setText(processor.getProtelTimeout());
    }

    /**
     * Provjerava je li unesena validna šifra (zanemaruje prazno polje)
     * Ako šifra nije validna i polje nije prazno baciti će
     * {@link IllegalArgumentException}.
     *
     * @return verificirana lista šifri
     */
    private String getVN() throws IllegalArgumentException {
        // An empty field passes because the pattern finds nothing in "", so an empty list can be
        // stored.
        String sifre = this.sifreVNtextField.getText();
        if (isSifraInvalid(sifre)) {
            // The message adds a second bundle line that tells the user the changes were not
            // saved.
            throw new IllegalArgumentException(BUNDLE.getString("message.sifreVNMorajuBitiBrojeviIliOdvojeneZarezom")
                    + "\n " + BUNDLE.getString("error.promijeneNisuSacuvane"));
        }

        // The text is returned unchanged. For example, "1, 2" is stored with its space.
        return sifre;
    }

    private boolean isSifraInvalid(String sifre) throws IllegalArgumentException {
        // find() looks for any one offending character anywhere in the string, not for a full
        // match of the whole input.
        Matcher matcher = SIFA_PATTERN.matcher(sifre);
        // ako vraća true, onda polje nije prazno i u polju su nevalidni znakovi
        return matcher.find();
    }

    @Override
    public String getDescription() {
        // The description and the step label read the same bundle key, so both show the same text.
        return BUNDLE.getString("label.parametriVanjskiPMSSustavi");
    }

    @Override
    public String getStepLabel() {
        return BUNDLE.getString("label.parametriVanjskiPMSSustavi");
    }

    @Override
    public boolean canGoBack() {
        // Going back is always allowed. The step does no checking when the wizard leaves it
        // backwards.
        return true;
    }

    /**
     * Metoda koju je generirao IntelliJ GUI dizajner
     */
    private void $$$setupUI$$$() {
        // Builds the whole form. The text fields, check boxes and panels it creates are assigned
        // to the fields that the fill and store methods use.
        JPanel mainPanel;
        mainPanel = new JPanel();
        this.mainPanel = mainPanel;
        // Four rows by two columns: row 0 holds the Opera panel, row 1 the card-balance panel, row
        // 2 the Protel panel and row 3 a vertical spacer. A spacer in column 1 takes up extra
        // width, so the panels stay at the top left.
        mainPanel.setLayout(new GridLayoutManager(4, 2, new Insets(0, 0, 0, 0), -1, -1, false, false));
        final JPanel operaPanel;
        operaPanel = new JPanel();
        this.operaPanel = operaPanel;
        // Eight rows by six columns. Labels sit in column 0, inputs mostly in column 2, unit and
        // hint labels in column 3 or 5, and the check boxes in column 1.
        operaPanel.setLayout(new GridLayoutManager(8, 6, new Insets(10, 8, 10, 8), -1, -1, false, false));
        mainPanel.add(operaPanel, new GridConstraints(0, 0, 1, 1, 0, 3, 3, 3, null, null, null));
        operaPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(new Color(-2104861)), ResourceBundle.getBundle("bundles/Panels").getString("title.opera"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
        final JLabel label1;
        label1 = new JLabel();
        // Labels are set through $$$loadLabelText$$$, so an '&' in a bundle text marks the
        // mnemonic instead of being shown.
        $$$loadLabelText$$$(label1, ResourceBundle.getBundle("bundles/Panels").getString("label.server1"));
        operaPanel.add(label1, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JLabel label2;
        label2 = new JLabel();
        $$$loadLabelText$$$(label2, ResourceBundle.getBundle("bundles/Panels").getString("label.port1"));
        // The port label spans columns 0 and 1, while the server label above it takes only column
        // 0.
        operaPanel.add(label2, new GridConstraints(1, 0, 1, 2, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JTextField textField1;
        textField1 = new JTextField();
        portTextField = textField1;
        operaPanel.add(textField1, new GridConstraints(1, 2, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_WANT_GROW | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(150, -1), null));
        final JTextField textField2;
        textField2 = new JTextField();
        serverTextField = textField2;
        operaPanel.add(textField2, new GridConstraints(0, 2, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_WANT_GROW | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(100, -1), null));
        final JLabel label3;
        label3 = new JLabel();
        // The same bundle text is placed after the server field here and after the port field in
        // the next row.
        $$$loadLabelText$$$(label3, ResourceBundle.getBundle("bundles/Panels").getString("label.zaGotovinu"));
        operaPanel.add(label3, new GridConstraints(0, 3, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JLabel label4;
        label4 = new JLabel();
        $$$loadLabelText$$$(label4, ResourceBundle.getBundle("bundles/Panels").getString("label.zaGotovinu"));
        operaPanel.add(label4, new GridConstraints(1, 3, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JLabel label5;
        label5 = new JLabel();
        $$$loadLabelText$$$(label5, ResourceBundle.getBundle("bundles/Panels").getString("label.timeout"));
        operaPanel.add(label5, new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JTextField textField3;
        textField3 = new JTextField();
        timeoutTextField = textField3;
        operaPanel.add(textField3, new GridConstraints(2, 2, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_WANT_GROW | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(100, -1), null));
        final JLabel label6;
        label6 = new JLabel();
        $$$loadLabelText$$$(label6, ResourceBundle.getBundle("bundles/Panels").getString("label.milisec"));
        operaPanel.add(label6, new GridConstraints(2, 3, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JLabel label7;
        label7 = new JLabel();
        $$$loadLabelText$$$(label7, ResourceBundle.getBundle("bundles/Panels").getString("label.sifreVNZaNeslanje"));
        operaPanel.add(label7, new GridConstraints(3, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JTextField textField4;
        textField4 = new JTextField();
        sifreVNtextField = textField4;
        // The code list field spans columns 2 to 4 and leaves column 5 for the hint label about
        // comma separation.
        operaPanel.add(textField4, new GridConstraints(3, 2, 1, 3, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_WANT_GROW | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(250, -1), null));
        final JLabel label8;
        label8 = new JLabel();
        $$$loadLabelText$$$(label8, ResourceBundle.getBundle("bundles/Panels").getString("label.vezaneSifreVN"));
        operaPanel.add(label8, new GridConstraints(4, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JLabel label9;
        label9 = new JLabel();
        $$$loadLabelText$$$(label9, ResourceBundle.getBundle("bundles/Panels").getString("label.interna"));
        // Row 4 alternates label and field: the label in column 1 with the internal field in
        // column 2, then the label in column 3 with the external field in column 4.
        operaPanel.add(label9, new GridConstraints(4, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JTextField textField5;
        textField5 = new JTextField();
        internaSifraVNTextField = textField5;
        operaPanel.add(textField5, new GridConstraints(4, 2, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_WANT_GROW | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(80, -1), null));
        final JLabel label10;
        label10 = new JLabel();
        $$$loadLabelText$$$(label10, ResourceBundle.getBundle("bundles/Panels").getString("label.vanjska"));
        operaPanel.add(label10, new GridConstraints(4, 3, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JTextField textField6;
        textField6 = new JTextField();
        vanjskaSifraVNTextField = textField6;
        operaPanel.add(textField6, new GridConstraints(4, 4, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_WANT_GROW | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(80, -1), null));
        final JLabel label11;
        label11 = new JLabel();
        $$$loadLabelText$$$(label11, ResourceBundle.getBundle("bundles/Panels").getString("label.odvojitiZarezom"));
        operaPanel.add(label11, new GridConstraints(3, 5, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JLabel label12;
        label12 = new JLabel();
        $$$loadLabelText$$$(label12, ResourceBundle.getBundle("bundles/Panels").getString("label.slanjeGotovinskihRc"));
        operaPanel.add(label12, new GridConstraints(5, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JCheckBox checkBox1;
        checkBox1 = new JCheckBox();
        // Check boxes have empty text and sit in column 1; their captions are separate labels in
        // column 0 of the same row.
        slanjeGotovinskihCheckBox = checkBox1;
        checkBox1.setText("");
        operaPanel.add(checkBox1, new GridConstraints(5, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JLabel label13;
        label13 = new JLabel();
        $$$loadLabelText$$$(label13, ResourceBundle.getBundle("bundles/Panels").getString("label.ukljuceno"));
        operaPanel.add(label13, new GridConstraints(7, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JCheckBox checkBox2;
        checkBox2 = new JCheckBox();
        operaEnabledCheckBox = checkBox2;
        checkBox2.setText("");
        operaPanel.add(checkBox2, new GridConstraints(7, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JLabel label14;
        label14 = new JLabel();
        $$$loadLabelText$$$(label14, ResourceBundle.getBundle("bundles/Panels").getString("label.slanjePayCard"));
        operaPanel.add(label14, new GridConstraints(6, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JCheckBox checkBox3;
        checkBox3 = new JCheckBox();
        // Rows 5, 6 and 7 hold the cash-sending, pay-card and enabled check boxes, matching the
        // labels added around them.
        operaProvjeraPayCardaCheckBox = checkBox3;
        checkBox3.setText("");
        operaPanel.add(checkBox3, new GridConstraints(6, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JPanel protelPanel;
        protelPanel = new JPanel();
        this.protelPanel = protelPanel;
        // Four rows by three columns for server, port, timeout and enabled. The third column holds
        // the milliseconds label and a spacer.
        protelPanel.setLayout(new GridLayoutManager(4, 3, new Insets(7, 8, 7, 8), -1, -1, false, false));
        mainPanel.add(protelPanel, new GridConstraints(2, 0, 1, 1, 0, 3, 3, 3, null, null, null));
        protelPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(new Color(-2104861)), ResourceBundle.getBundle("bundles/Panels").getString("title.protel"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
        final JLabel label15;
        label15 = new JLabel();
        $$$loadLabelText$$$(label15, ResourceBundle.getBundle("bundles/Panels").getString("label.server"));
        protelPanel.add(label15, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JLabel label16;
        label16 = new JLabel();
        $$$loadLabelText$$$(label16, ResourceBundle.getBundle("bundles/Panels").getString("label.port"));
        protelPanel.add(label16, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JTextField textField7;
        textField7 = new JTextField();
        protelServerTextField = textField7;
        protelPanel.add(textField7, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_WANT_GROW | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(100, -1), null));
        final JTextField textField8;
        textField8 = new JTextField();
        protelPortTextField = textField8;
        protelPanel.add(textField8, new GridConstraints(1, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_WANT_GROW | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(100, -1), null));
        final JLabel label17;
        label17 = new JLabel();
        $$$loadLabelText$$$(label17, ResourceBundle.getBundle("bundles/Panels").getString("label.timeout"));
        protelPanel.add(label17, new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JTextField textField9;
        textField9 = new JTextField();
        protelTimeoutTextField = textField9;
        protelPanel.add(textField9, new GridConstraints(2, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_WANT_GROW | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(100, -1), null));
        final JLabel label18;
        label18 = new JLabel();
        $$$loadLabelText$$$(label18, ResourceBundle.getBundle("bundles/Panels").getString("label.milisec"));
        protelPanel.add(label18, new GridConstraints(2, 2, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JCheckBox checkBox4;
        checkBox4 = new JCheckBox();
        protelEnabledCheckBox = checkBox4;
        checkBox4.setText("");
        protelPanel.add(checkBox4, new GridConstraints(3, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JLabel label19;
        label19 = new JLabel();
        $$$loadLabelText$$$(label19, ResourceBundle.getBundle("bundles/Panels").getString("label.ukljuceno"));
        protelPanel.add(label19, new GridConstraints(3, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final com.intellij.uiDesigner.core.Spacer spacer1;
        spacer1 = new com.intellij.uiDesigner.core.Spacer();
        // The spacer in row 1, column 2 takes up extra width so the Protel inputs keep their
        // preferred size.
        protelPanel.add(spacer1, new GridConstraints(1, 2, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_WANT_GROW | GridConstraints.SIZEPOLICY_CAN_GROW, 1, null, null, null));
        final com.intellij.uiDesigner.core.Spacer spacer2;
        spacer2 = new com.intellij.uiDesigner.core.Spacer();
        mainPanel.add(spacer2, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_WANT_GROW | GridConstraints.SIZEPOLICY_CAN_GROW, 1, null, null, null));
        final com.intellij.uiDesigner.core.Spacer spacer3;
        spacer3 = new com.intellij.uiDesigner.core.Spacer();
        // The spacer in row 3 takes up extra height and pushes the three section panels to the
        // top.
        mainPanel.add(spacer3, new GridConstraints(3, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL, 1, GridConstraints.SIZEPOLICY_WANT_GROW | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
        final JPanel panel1;
        panel1 = new JPanel();
        // The card-balance section is kept only as a local; its inputs are reached through their
        // own fields.
        panel1.setLayout(new GridLayoutManager(3, 3, new Insets(0, 0, 0, 0), -1, -1, false, false));
        mainPanel.add(panel1, new GridConstraints(1, 0, 1, 1, 0, 3, 3, 3, null, null, null));
        // A null border argument gives this section the default titled border, while the Opera and
        // Protel panels use an explicit line border.
        panel1.setBorder(BorderFactory.createTitledBorder(null, ResourceBundle.getBundle("bundles/Panels").getString("label.provjeraStanjaKartice"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
        final JLabel label20;
        label20 = new JLabel();
        $$$loadLabelText$$$(label20, ResourceBundle.getBundle("bundles/Panels").getString("label.server"));
        panel1.add(label20, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JTextField textField10;
        textField10 = new JTextField();
        serverStanjaKarticeTextField = textField10;
        // Server and timeout fields in this section ask for a preferred width of 150, wider than
        // the 100 used in the Protel panel.
        panel1.add(textField10, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_WANT_GROW | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(150, -1), null));
        final JCheckBox checkBox5;
        checkBox5 = new JCheckBox();
        provjeraStanjaKarticeCheckBox = checkBox5;
        checkBox5.setText("");
        panel1.add(checkBox5, new GridConstraints(2, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JLabel label21;
        label21 = new JLabel();
        $$$loadLabelText$$$(label21, ResourceBundle.getBundle("bundles/Panels").getString("label.ukljuceno"));
        panel1.add(label21, new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JLabel label22;
        label22 = new JLabel();
        $$$loadLabelText$$$(label22, ResourceBundle.getBundle("bundles/Panels").getString("label.timeout"));
        panel1.add(label22, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JTextField textField11;
        textField11 = new JTextField();
        timeoutStanjaKarticeTextField = textField11;
        panel1.add(textField11, new GridConstraints(1, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_WANT_GROW | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(150, -1), null));
        final JLabel label23;
        label23 = new JLabel();
        $$$loadLabelText$$$(label23, ResourceBundle.getBundle("bundles/Panels").getString("label.milisec"));
        panel1.add(label23, new GridConstraints(1, 2, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final com.intellij.uiDesigner.core.Spacer spacer4;
        spacer4 = new com.intellij.uiDesigner.core.Spacer();
        // This spacer takes up extra width at the right of the server row.
        panel1.add(spacer4, new GridConstraints(0, 2, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_WANT_GROW | GridConstraints.SIZEPOLICY_CAN_GROW, 1, null, null, null));
    }

    /**
     * @noinspection ALL
     */
    public JComponent $$$getRootComponent$$$() {
        // Returns the same panel that init adds to this step.
        return mainPanel;
    }

    /**
     * @noinspection ALL
     */
    private void $$$loadLabelText$$$(JLabel component, String text) {
        // Copies the text without mnemonic markers. The first '&' followed by a character other
        // than '&' sets the mnemonic and its index in the output.
        StringBuffer result = new StringBuffer();
        boolean haveMnemonic = false;
        char mnemonic = '\0';
        int mnemonicIndex = -1;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '&') {
                // Skips the '&' itself. A lone '&' at the end of the text is dropped and the loop
                // ends.
                i++;
                if (i == text.length()) {
                    break;
                }
                // "&&" does not set a mnemonic, and the second '&' is appended as a literal, so
                // "A&&B" shows "A&B". Any '&' after the first mnemonic is still removed.
                if (!haveMnemonic && text.charAt(i) != '&') {
                    haveMnemonic = true;
                    mnemonic = text.charAt(i);
                    // The index is the output length before the character is appended, so
                    // "&Server" gives mnemonic 'S' at index 0.
                    mnemonicIndex = result.length();
                }
            }
            result.append(text.charAt(i));
        }
        component.setText(result.toString());
        // Without a marker the label gets its text only, and no mnemonic is set.
        if (haveMnemonic) {
            component.setDisplayedMnemonic(mnemonic);
            component.setDisplayedMnemonicIndex(mnemonicIndex);
        }
    }
}
