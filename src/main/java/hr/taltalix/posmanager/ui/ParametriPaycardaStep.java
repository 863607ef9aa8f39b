/*
 * A wizard step that edits the paycard settings of a KonfiguracijaKaseProcessor through three
 * check boxes and three text fields. The constructor builds the components in $$$setupUI$$$ and
 * then places detaljiPanel in the step. readSettings copies the processor's values into the
 * components. storeSettings copies them back, shortens the two name fields and checks the refund
 * code through getSifraPovratSredstava. Both methods reject any other settings type with
 * IllegalArgumentException and rethrow ProcessorException through ExceptionUtils.wrap.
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
import java.awt.Dimension;
import java.awt.Insets;
import java.util.ResourceBundle;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Korak upravljana parametrima vezanim uz paycard.
 */
public class ParametriPaycardaStep extends WizardStepPanel {
  /**
   * Holds the step's own texts (description, label, error messages). The label texts in
   * $$$setupUI$$$ are loaded separately through ResourceBundle.getBundle("bundles/Panels").
   */
  private static final ResourceBundle BUNDLE = UtilitiesText.getResourceBundleForName("Panels");

  /**
   * Root grid panel holding every control. It is assigned only in $$$setupUI$$$, added to the step
   * by layoutComponents and also returned by $$$getRootComponent$$$.
   */
  private JPanel detaljiPanel;
  private JTextField prepaidNazivTextField;
  private JTextField totalNazivTextField;
  private JCheckBox prepaidKontrolaNaplateCheckBox;
  private JCheckBox totalBezPrepaidaCheckBox;
  private JCheckBox prepaidSubvencijaCheckBox;
  private JTextField sifraPovratSredstavaTextField;

  /**
   * Konstruktor koji za poslani sljedeci korak inicijalizira korak za parametre paycarda.
   *
   * @param next instanca sljedeceg koraka
   */
  public ParametriPaycardaStep(WizardStepPanel next) {
    super(next);
    // Must run before layoutComponents, because that method adds detaljiPanel, and only this call
    // assigns it and the component fields used by readSettings and storeSettings.
    $$$setupUI$$$();
    initialize();
    layoutComponents();
  }

  /**
   * Rasporedi komponente.
   */
  private void layoutComponents() {
    setLayout(new BorderLayout());
    // With no constraint, BorderLayout puts the panel in CENTER, so it takes all space the step
    // gets.
    add(detaljiPanel);
  }

  /**
   * Inicijalizirajte komponente.
   */
  private void initialize() {

  }

  /**
   * {@inheritDoc}
   */
  public String getDescription() {
    return BUNDLE.getString("description.podesavanjeParametaraPaycarda");
  }

  /**
   * {@inheritDoc}
   */
  public String getStepLabel() {
    return BUNDLE.getString("label.parametriPaycarda");
  }

  /**
   * {@inheritDoc}
   */
  public boolean canGoBack() {
    return true;
  }

  /**
   * Puni grafu elementima dialoga.
   * <p/>
   * Komponente dobivaju vrijednosti iz poslanog objekta.
   *
   * @param settings instanca objekta cije se vrijednosti koriste za punjenje komponenti
   * @throws IllegalArgumentException ako poslani objekt nije ocekivanog tipa
   */
  public void readSettings(Object settings) throws IllegalArgumentException {
    // The cast below is only valid for KonfiguracijaKaseProcessor. Any other object, including
    // null, fails instanceof and is rejected here.
    if (!(settings instanceof KonfiguracijaKaseProcessor)) throw new IllegalArgumentException(BUNDLE.getString("error.wrongInstance"));
    KonfiguracijaKaseProcessor processor = (KonfiguracijaKaseProcessor) settings;
    try {
      prepaidKontrolaNaplateCheckBox.setSelected(processor.isPrepaidKontrolaNaplate());
      totalBezPrepaidaCheckBox.setSelected(processor.isTotalBezPrepaida());
      prepaidSubvencijaCheckBox.setSelected(processor.isPrepaidSubvencija());

      prepaidNazivTextField.setText(processor.getPrepaidNaziv());
      totalNazivTextField.setText(processor.getTotalNaziv());
      sifraPovratSredstavaTextField.setText(processor.getSifraPovratSredstava());
    } catch (ProcessorException e) {
      // The checked ProcessorException is handed to ExceptionUtils.wrap and the result is thrown.
      // That result must be unchecked, since the method declares only IllegalArgumentException.
      throw ExceptionUtils.wrap(e);
    }

  }

  /**
   * Iz trenutnih vrijednosti komponenti u dialogu puni ocekivanu instancu objekta.
   *
   * @param settings instanca objekta u koji spremaju vrijednosti
   * @throws IllegalArgumentException ako poslani objekt nije ocekivanog tipa
   */
  public void storeSettings(Object settings) throws IllegalArgumentException {
    if (!(settings instanceof KonfiguracijaKaseProcessor)) throw new IllegalArgumentException(BUNDLE.getString("error.wrongInstance"));
    KonfiguracijaKaseProcessor processor = (KonfiguracijaKaseProcessor) settings;
    try {
      // The setters run in this order. If the refund code below is rejected, the three flags and
      // both names have already been written and only the refund code keeps its old value.
      processor.setPrepaidKontrolaNaplate(prepaidKontrolaNaplateCheckBox.isSelected());
      processor.setTotalBezPrepaida(totalBezPrepaidaCheckBox.isSelected());
      processor.setPrepaidSubvencija(prepaidSubvencijaCheckBox.isSelected());

      String prepaidNazivtext = prepaidNazivTextField.getText();
      // Keeps at most 8 characters. A 9-character "ABCDEFGHI" becomes "ABCDEFGH", while texts of 8
      // or fewer pass unchanged.
      if (prepaidNazivtext.length() >= 9) {
        prepaidNazivtext = prepaidNazivtext.substring(0, 8);
      }
      processor.setPrepaidNaziv(prepaidNazivtext);

      String totalNazivText = totalNazivTextField.getText();
      // Keeps at most 10 characters. An 11-character "ABCDEFGHIJK" becomes "ABCDEFGHIJ". Exactly
      // 10 characters also enters this branch but stays the same.
      if (totalNazivText.length() > 9) {
        totalNazivText = totalNazivText.substring(0, 10);
      }

      processor.setTotalNaziv(totalNazivText);

      // getSifraPovratSredstava throws NumberFormatException for non-digit input, which is caught
      // just below.
      processor.setSifraPovratSredstava(getSifraPovratSredstava());
    } catch (NumberFormatException e) {
      // Only warns the user. Nothing is rethrown, so storeSettings returns normally and the caller
      // is not told that the refund code was not stored.
      JOptionPane.showMessageDialog(this, BUNDLE.getString("message.nijeDobraSifraZaPovratSredstava"), BUNDLE.getString("label.greska"), JOptionPane.WARNING_MESSAGE);
    } catch (ProcessorException e) {
      throw ExceptionUtils.wrap(e);
    }
  }

  /**
   * Vratite postavljenu sifru za povrat sredstava.
   *
   * @return postavljena sifru za povrat sredstava
   */
  private String getSifraPovratSredstava() {
    // Returns "" for an empty field. Otherwise the whole text must be digits: "123" is returned as
    // is, but "12a", " 123" or "-5" throw NumberFormatException. Java's \d matches only ASCII 0-9
    // here, and no number is parsed, so long codes cannot overflow.
    String text = sifraPovratSredstavaTextField.getText();
    if (!text.equals("")) {
      Pattern numberePattern = Pattern.compile("\\d+");
      Matcher matcher = numberePattern.matcher(text);
      if (matcher.matches()) {
        return text;
      } else {
        throw new NumberFormatException();
      }
    } else {
      return "";
    }
  }

  /**
   * Builds a 6-row by 4-column grid. Rows 0 to 2 hold the check boxes with labels in column 0. Row
   * 3 holds the prepaid name in columns 0 and 1 and the total name in columns 2 and 3. Row 4 holds
   * the refund code. Row 5 holds a vertical spacer that takes the extra height, so the controls
   * stay at the top.
   */
  private void $$$setupUI$$$() {
    JPanel panel = new JPanel();
    detaljiPanel = panel;

    // Insets are top 5, left 5, bottom 10 and right 5 pixels. The -1 gaps leave the horizontal and
    // vertical spacing at the layout's default.
    panel.setLayout(new GridLayoutManager(6, 4, new Insets(5, 5, 10, 5), -1, -1, false, false));
    final Spacer spacer1 = new Spacer();
    panel.add(spacer1, new GridConstraints(5, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL, 1, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null));

    JLabel prepaidLabel = new JLabel();
    $$$loadLabelText$$$(prepaidLabel, ResourceBundle.getBundle("bundles/Panels").getString("label.prepaid"));
    panel.add(prepaidLabel, new GridConstraints(3, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, 0, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    JTextField prepaidField = new JTextField();
    prepaidNazivTextField = prepaidField;
    // Preferred width is 100 pixels, with height left to the field (-1). The field may grow
    // horizontally but keeps a fixed height.
    panel.add(prepaidField, new GridConstraints(3, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(100, -1), null));

    JLabel prepaidKontrolaLabel = new JLabel();
    $$$loadLabelText$$$(prepaidKontrolaLabel, ResourceBundle.getBundle("bundles/Panels").getString("label.prepaid.kontrola"));
    panel.add(prepaidKontrolaLabel, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, 0, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    JCheckBox prepaidKontrolaBox = new JCheckBox();
    prepaidKontrolaNaplateCheckBox = prepaidKontrolaBox;
    // The check box has no text of its own because its caption is the label in column 0 of the
    // same row.
    prepaidKontrolaBox.setText("");
    panel.add(prepaidKontrolaBox, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, 0, null, null, null));

    JLabel totalBezPrepaidaLabel = new JLabel();
    $$$loadLabelText$$$(totalBezPrepaidaLabel, ResourceBundle.getBundle("bundles/Panels").getString("label.prepaid.total.bez.prepaida"));
    panel.add(totalBezPrepaidaLabel, new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, 0, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    JCheckBox totalBezPrepaidaBox = new JCheckBox();
    totalBezPrepaidaCheckBox = totalBezPrepaidaBox;
    totalBezPrepaidaBox.setText("");
    panel.add(totalBezPrepaidaBox, new GridConstraints(2, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, 0, null, null, null));

    JLabel prepaidSubvencijaLabel = new JLabel();
    $$$loadLabelText$$$(prepaidSubvencijaLabel, ResourceBundle.getBundle("bundles/Panels").getString("label.prepaid.subvencija"));
    panel.add(prepaidSubvencijaLabel, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, 0, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    JCheckBox prepaidSubvencijaBox = new JCheckBox();
    prepaidSubvencijaCheckBox = prepaidSubvencijaBox;
    prepaidSubvencijaBox.setText("");
    panel.add(prepaidSubvencijaBox, new GridConstraints(1, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, 0, null, null, null));

    JLabel totalNazivLabel = new JLabel();
    $$$loadLabelText$$$(totalNazivLabel, ResourceBundle.getBundle("bundles/Panels").getString("label.totalNaziv"));
    panel.add(totalNazivLabel, new GridConstraints(3, 2, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, 0, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    JTextField totalNazivField = new JTextField();
    totalNazivTextField = totalNazivField;
    panel.add(totalNazivField, new GridConstraints(3, 3, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(100, -1), null));

    JLabel povratSredstavaLabel = new JLabel();
    $$$loadLabelText$$$(povratSredstavaLabel, ResourceBundle.getBundle("bundles/Panels").getString("label.povratSredstava"));
    panel.add(povratSredstavaLabel, new GridConstraints(4, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, 0, GridConstraints.SIZEPOLICY_FIXED, null, null, null));

    JTextField sifraPovratSredstavaField = new JTextField();
    sifraPovratSredstavaTextField = sifraPovratSredstavaField;
    // Preferred width is 150 pixels, wider than the two name fields.
    panel.add(sifraPovratSredstavaField, new GridConstraints(4, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(150, -1), null));
    new ButtonGroup();
  }

  public JComponent $$$getRootComponent$$$() {
    return detaljiPanel;
  }

  /**
   * Turns a label text into displayed text plus an optional mnemonic. '&' marks the next character
   * as the mnemonic, "&&" gives a literal '&', and only the first mark counts. For example,
   * "&Naziv" shows "Naziv" with mnemonic 'N' at index 0, and "A&&B" shows "A&B" with no mnemonic.
   */
  private void $$$loadLabelText$$$(JLabel label, String text) {

    StringBuffer buffer = new StringBuffer();
    boolean mnemonicFound = false;
    char mnemonic = '\0';
    int mnemonicIndex = -1;
    for (int i = 0; i < text.length(); i++) {
      if (text.charAt(i) == '&') {
        i++;
        // A '&' at the very end is dropped and ends the loop.
        if (i == text.length()) break;
        if (!mnemonicFound && text.charAt(i) != '&') {
          mnemonicFound = true;
          mnemonic = text.charAt(i);
          // The index is the position in the displayed text (buffer), not in the source text. For
          // "Ab&c" it is 2.
          mnemonicIndex = buffer.length();
        }
      }
      buffer.append(text.charAt(i));
    }
    label.setText(buffer.toString());
    if (mnemonicFound) {
      label.setDisplayedMnemonic(mnemonic);
      label.setDisplayedMnemonicIndex(mnemonicIndex);
    }
  }
}
