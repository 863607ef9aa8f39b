/*
 * Builds a Swing panel where the user picks how an event repeats (daily or weekly), which weekdays
 * it repeats on, and whether it ends never or on a chosen date. The combo box holds localized
 * labels, and ponavljanjeMap translates between those labels and PonavljanjeType values in both
 * directions. Choosing weekly rebuilds the weekday row through the combo box listener. The getters
 * turn widget state into a type, a comma-separated day string and an end date, and the setters
 * load saved values back into the widgets.
 */
package hr.taltalix.posmanager.ui;

import com.toedter.calendar.JDateChooser;

import hr.taltalix.common.utilities.UtilitiesDate;
import hr.taltalix.common.utilities.UtilitiesText;
import hr.taltalix.pos.data.PonavljanjeType;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Ova panela je dio komponente za dodavanje/uređivanje job-a i sadrži mogućnosti postavljanja
 * metode kojom se ponavlja_job, dana na koja se ponavlja_job (ako je metoda ponavljanja tjedno), te kada
 * završava ponavljanje.
 */
public class EventRepeatPanel extends JPanel {

    /**
     * The day names below are written into the saved day string and later compared with equals, so
     * a string can only be loaded back with the same bundle values it was saved with.
     */
    private static final ResourceBundle BUNDLE = UtilitiesText.getResourceBundleForName("ChronJob");
    private static final String NIKAD = BUNDLE.getString("label.nikad");
    private static final String NA = BUNDLE.getString("label.na");
    private static final String PON = BUNDLE.getString("label.pon");
    private static final String UTO = BUNDLE.getString("label.uto");
    private static final String SRI = BUNDLE.getString("label.sri");
    private static final String CET = BUNDLE.getString("label.cet");
    private static final String PET = BUNDLE.getString("label.pet");
    private static final String SUB = BUNDLE.getString("label.sub");
    private static final String NED = BUNDLE.getString("label.ned");

    private JComboBox nacinPonavljanjaComboBox;
    private JPanel ponavljajNaPanel;
    /**
     * These checkboxes are fields, not rebuilt, so their ticks survive switching the mode back and
     * forth.
     */
    private JCheckBox ponCheckBox = new JCheckBox(BUNDLE.getString("label.p"));
    private JCheckBox utoCheckBox = new JCheckBox(BUNDLE.getString("label.u"));
    private JCheckBox sriCheckBox = new JCheckBox(BUNDLE.getString("label.s"));
    private JCheckBox cetCheckBox = new JCheckBox(BUNDLE.getString("label.c"));
    private JCheckBox petCheckBox = new JCheckBox(BUNDLE.getString("label.pe"));
    private JCheckBox subCheckBox = new JCheckBox(BUNDLE.getString("label.su"));
    private JCheckBox nedCheckBox = new JCheckBox(BUNDLE.getString("label.n"));

    private ButtonGroup buttonGroup;
    private JPanel zavrsavaPanel;
    private JRadioButton nikadRadioButton;
    private JRadioButton naRadioButton;
    private JDateChooser zavrsavaVrijemeChooser;
    /**
     * Holds only DNEVNO and TJEDNO; NEMA has no label here, so it can never be shown or selected
     * in the combo box.
     */
    private Map<PonavljanjeType, String> ponavljanjeMap = new HashMap<PonavljanjeType, String>();		// za locale

    /**
     * init must run first: the combo box reads its labels from ponavljanjeMap, and
     * layoutComponents uses the panels and button group that init creates.
     */
    public EventRepeatPanel() {
        init();
        layoutComponents();
    }

    private void init() {
        ponavljanjeMap.put(PonavljanjeType.DNEVNO, BUNDLE.getString("label.dnevno"));
        ponavljanjeMap.put(PonavljanjeType.TJEDNO, BUNDLE.getString("label.tjedno"));

        buttonGroup = new ButtonGroup();
        ponavljajNaPanel = new JPanel();
        ponavljajNaPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        // The fixed 350x25 size keeps the weekday row's space reserved even when it is empty in
        // daily mode, so the layout doesn't jump when the mode changes.
        ponavljajNaPanel.setMinimumSize(new Dimension(350, 25));
        ponavljajNaPanel.setPreferredSize(new Dimension(350, 25));
        zavrsavaPanel = new JPanel();
    }

    private void layoutComponents() {
        setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.anchor = GridBagConstraints.WEST;
        c.insets = new Insets(0, 5, 5, 5);
        c.gridx = 0;
        c.gridy = 0;
        add(new JLabel(BUNDLE.getString("label.ponavljanje")), c);
        c.gridx++;
        // Creating the combo box here makes it exist before getPonavljajNaPanel reads its
        // selection; its first item, the daily label, starts selected, so the weekday row begins
        // empty.
        add(getNacinPonavljanjaComboBox(), c);

        c.gridx = 0;
        c.gridy++;
        c.gridwidth = 2;
        c.gridy++;
        c.insets = new Insets(0, 0, 5, 5);
        ponavljajNaPanel = getPonavljajNaPanel();
        add(ponavljajNaPanel, c);

        c.gridy++;
        c.insets = new Insets(0, 5, 5, 5);
        zavrsavaPanel = getZavrsavaPanel();
        add(zavrsavaPanel, c);
    }

    /**
     * Clears and refills the same panel instance. Only when the weekly label is selected does it
     * add the label and the seven checkboxes; otherwise it is left empty.
     */
    private JPanel getPonavljajNaPanel() {
        ponavljajNaPanel.removeAll();
        if (nacinPonavljanjaComboBox.getSelectedItem().equals(ponavljanjeMap.get(PonavljanjeType.TJEDNO))) {
            ponavljajNaPanel.add(new JLabel(BUNDLE.getString("label.ponavljajNa")));
            ponavljajNaPanel.add(ponCheckBox);
            ponavljajNaPanel.add(utoCheckBox);
            ponavljajNaPanel.add(sriCheckBox);
            ponavljajNaPanel.add(cetCheckBox);
            ponavljajNaPanel.add(petCheckBox);
            ponavljajNaPanel.add(subCheckBox);
            ponavljajNaPanel.add(nedCheckBox);
        }
        return ponavljajNaPanel;
    }

    /**
     * Each call rebuilds the end panel and, through getNaKalendar, replaces the date chooser with
     * a fresh one set to today.
     */
    private JPanel getZavrsavaPanel() {
        zavrsavaPanel.setLayout(new GridBagLayout());
        zavrsavaPanel.removeAll();
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 0;
        c.anchor = GridBagConstraints.WEST;
        zavrsavaPanel.add(new JLabel(BUNDLE.getString("label.zavrsava")), c);
        c.insets = new Insets(2, 5, 0, 0);
        c.gridx++;
        zavrsavaPanel.add(getNikadRadioButton(), c);
        c.gridx = 1;
        c.gridy++;
        zavrsavaPanel.add(getNaRadioButton(), c);
        c.gridx++;
        c.gridwidth = 2;
        zavrsavaPanel.add(getNaKalendar(), c);

        return zavrsavaPanel;
    }

    /**
     * Lazily created so that every call returns the same box, and the listener is attached only
     * once.
     */
    private JComboBox getNacinPonavljanjaComboBox() {
        if (null != nacinPonavljanjaComboBox) {
            return nacinPonavljanjaComboBox;
        }

        nacinPonavljanjaComboBox = new JComboBox();
        nacinPonavljanjaComboBox.addItem(ponavljanjeMap.get(PonavljanjeType.DNEVNO));
        nacinPonavljanjaComboBox.addItem(ponavljanjeMap.get(PonavljanjeType.TJEDNO));
        nacinPonavljanjaComboBox.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                // revalidate on this outer panel is needed so the GridBagLayout lays out the
                // refilled row; repaint alone would not show the added checkboxes.
                ponavljajNaPanel = getPonavljajNaPanel();
                ponavljajNaPanel.repaint();
                revalidate();
            }
        });

        return nacinPonavljanjaComboBox;
    }

    /**
     * Picks the unit label by comparing the selected label with the daily and weekly labels, and
     * falls back to an empty label if neither matches.
     */
    private JLabel getRepeatlabel() {
        if (nacinPonavljanjaComboBox.getSelectedItem().equals(ponavljanjeMap.get(PonavljanjeType.DNEVNO))) {
            return new JLabel(BUNDLE.getString("label.dana"));
        }
        if (nacinPonavljanjaComboBox.getSelectedItem().equals(ponavljanjeMap.get(PonavljanjeType.TJEDNO))) {
            return new JLabel(BUNDLE.getString("label.tjedana"));
        }
        return new JLabel("");
    }

    /**
     * Selected by default, so getDatumZavrsava returns null until the user picks the date option.
     * Both buttons share buttonGroup, so only one can be selected.
     */
    private JRadioButton getNikadRadioButton() {
        if (null != nikadRadioButton) {
            return nikadRadioButton;
        }
        nikadRadioButton = new JRadioButton(NIKAD);
        nikadRadioButton.setSelected(true);
        buttonGroup.add(nikadRadioButton);
        return nikadRadioButton;
    }

    private JRadioButton getNaRadioButton() {
        if (null != naRadioButton) {
            return naRadioButton;
        }
        naRadioButton = new JRadioButton(NA);
        buttonGroup.add(naRadioButton);
        return naRadioButton;
    }

    /**
     * Always creates a new chooser and overwrites the field, so any date set before a rebuild is
     * lost.
     */
    private JDateChooser getNaKalendar() {
        zavrsavaVrijemeChooser = new JDateChooser();
        zavrsavaVrijemeChooser.setDateFormatString("dd.MM.yyyy");
        zavrsavaVrijemeChooser.setDate(new Date());
        return zavrsavaVrijemeChooser;
    }

    /**
     * Vraća dane ponavljanja, kao string s odvojenim zarezima
     *
     * @return String
     */
    public String getDanePonavljanja() {

        // In daily mode this stays empty and "" is returned, even if checkboxes are ticked.
        // Example: Monday and Wednesday ticked in weekly mode gives PON + "," + SRI + ",", and the
        // trailing comma is then removed.
        StringBuilder ponavljanje = new StringBuilder();
        if (nacinPonavljanjaComboBox.getSelectedItem().equals(ponavljanjeMap.get(PonavljanjeType.TJEDNO))) {
            if (ponCheckBox.isSelected()) {
                ponavljanje.append(PON + ",");
            }
            if (utoCheckBox.isSelected()) {
                ponavljanje.append(UTO + ",");
            }
            if (sriCheckBox.isSelected()) {
                ponavljanje.append(SRI + ",");
            }
            if (cetCheckBox.isSelected()) {
                ponavljanje.append(CET + ",");
            }
            if (petCheckBox.isSelected()) {
                ponavljanje.append(PET + ",");
            }
            if (subCheckBox.isSelected()) {
                ponavljanje.append(SUB + ",");
            }
            if (nedCheckBox.isSelected()) {
                ponavljanje.append(NED + ",");
            }

            //makni tu zarez
            if (ponavljanje.length() > 0) {
                ponavljanje.deleteCharAt(ponavljanje.length() - 1);
            }
        }
        return ponavljanje.toString();
    }

    /**
     * Vraća datum do kada se ponavljanje eventa izvršava; ako je radio button "nikad" odabran, vraća null.
     *
     * @return Date
     */
    public Date getDatumZavrsava() {
        
        // When the date option is chosen, the chooser's date goes through UtilitiesDate.getDate.
        // In every other case the result is null.
        if (naRadioButton.isSelected()) {
            return UtilitiesDate.getDate(zavrsavaVrijemeChooser.getDate());
        } else if (nikadRadioButton.isSelected()) {
            return null;
        }
        return null;
    }

    public void setNacinPonavljanjaComboBox(PonavljanjeType tipPonavljanja) {
        // Null or NEMA leaves the current selection untouched, so the daily default stays.
        if (null == tipPonavljanja || tipPonavljanja.equals(PonavljanjeType.NEMA)) {
            //ništa
        } else {
            // Changing the selection fires the combo box listener, which rebuilds the weekday row
            // for the new mode.
            nacinPonavljanjaComboBox.setSelectedItem(ponavljanjeMap.get(tipPonavljanja));
        }
    }

    /**
     * Only ever ticks boxes and never clears them, so any earlier ticks remain. Unknown tokens are
     * ignored, an empty string splits to one empty token that matches nothing, and a null argument
     * throws NullPointerException.
     */
    public void setPonavljajNa(String ponavljanje) {
        String[] dani = ponavljanje.split(",");
        for (String s : dani) {
            if (s.equals(PON)) {
                ponCheckBox.setSelected(true);
            }
            if (s.equals(UTO)) {
                utoCheckBox.setSelected(true);
            }
            if (s.equals(SRI)) {
                sriCheckBox.setSelected(true);
            }
            if (s.equals(CET)) {
                cetCheckBox.setSelected(true);
            }
            if (s.equals(PET)) {
                petCheckBox.setSelected(true);
            }
            if (s.equals(SUB)) {
                subCheckBox.setSelected(true);
            }
            if (s.equals(NED)) {
                nedCheckBox.setSelected(true);
            }
        }
    }

    /**
     * A null date means the event never ends. Otherwise the date option is selected and the date
     * is put into the current chooser.
     */
    public void setZavrsavaNa(Date datumZavrsavanja) {
        if (null == datumZavrsavanja) {
            nikadRadioButton.setSelected(true);
        } else {
            naRadioButton.setSelected(true);
            zavrsavaVrijemeChooser.setDate(datumZavrsavanja);
        }
    }

    /**
     * Vraća tip ponavljanja eventa; nema, dnevno ili tjedno
     *
     * @return PonavljanjeType
     */
    public PonavljanjeType getTipPonavljanja() {
        // Reverse lookup: finds the type whose label equals the selected combo item, and falls
        // back to NEMA if no label matches.
        for (PonavljanjeType tip : ponavljanjeMap.keySet()) {
            if (ponavljanjeMap.get(tip).equals(nacinPonavljanjaComboBox.getSelectedItem())) {
                return tip;
            }
        }
        return PonavljanjeType.NEMA;
    }
}
