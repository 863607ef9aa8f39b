/*
 * Builds a panel that shows one year of receipt turnover for a chosen register as a month-by-day
 * grid of buttons, with a legend and a detail area for the selected day. Pressing the show button
 * clears the shared prometInfo map and rebuilds the grid. The first day button created then fills
 * the map for the whole year, taking export data from gastroFinder online or from register logs
 * offline, then adding POS figures from racunService. Each button's colour and the detail labels
 * are read from that map. The panel runs inside a modal dialog opened by show, and its export,
 * transcript and cancel actions reach registered ActionListeners as three fixed ActionEvents that
 * differ by command string.
 */
package hr.taltalix.posmanager.ui;

import com.google.gson.Gson;
import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;

import hr.taltalix.common.ui.JButtonCancel;
import hr.taltalix.common.utilities.DateUtilities;
import hr.taltalix.common.utilities.UtilitiesDate;
import hr.taltalix.common.utilities.UtilitiesNumber;
import hr.taltalix.common.utilities.UtilitiesSwing;
import hr.taltalix.common.utilities.UtilitiesText;
import hr.taltalix.common.utilities.UtilitiesTouchScreen;
import hr.taltalix.plaf.AbstractApplicationUIManager;
import hr.taltalix.pos.data.KalendarPrometaDescriptor;
import hr.taltalix.pos.data.Kasa;
import hr.taltalix.pos.data.KasaLog;
import hr.taltalix.pos.data.LogData;
import hr.taltalix.pos.data.MaticniPodaciFinder;
import hr.taltalix.pos.data.RacunService;
import hr.taltalix.pos.data.persistence.PosLogService;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

/**
 * Panel that owns the calendar state and sends its actions to listeners registered through
 * addActionListener.
 */
public class KalendarPrometaZaGodinu extends JPanel {

    private final static ResourceBundle BUNDLE = UtilitiesText.getResourceBundleForName("Panels");

    /**
     * Command strings of the three events this panel fires; listeners can compare getActionCommand
     * against these public constants to tell the actions apart.
     */
    public final static String DATE_PICKED = BUNDLE.getString("label.pickDate");
    public final static String PRIJEPIS_JIR_PICKED = BUNDLE.getString("label.prijepisJIR");
    public final static String CANCELLED = BUNDLE.getString("label.odustani");

    /**
     * When true, export data comes from local register logs instead of gastroFinder, the legend
     * and column texts change, and the export and transcript buttons stay disabled.
     */
    private final boolean isOffline;
    private final PosLogService posLogService;

    private JPanel mainPanel;
    private JPanel kalendarPanel;
    private JPanel dataPanel;
    private JTextField godinaTextField;
    private JComboBox kaseComboBox;
    private JPanel detailPanel;
    private JButton prikaziButton;
    private JPanel detail2Panel;
    private JPanel infoPanel;
    private JButton cancelButton;
    private JButton exportButton;
    private JButton prijepisJIRButton;

    private final MaticniPodaciFinder gastroFinder;
    private final RacunService racunService;
    private final Collection<Kasa> kase;
    /**
     * Register used by every data query; it follows the combo box selection but the grid only
     * reloads on the show button or reloadKalendar.
     */
    private Kasa selectedKasa;

    /**
     * Created once in the constructor with this panel as source, so every firing of an action
     * hands listeners the same event object.
     */
    private final ActionEvent pickDateEvent;
    private final ActionEvent prijepisJIREvent;
    private final ActionEvent cancelEvent;

    /**
     * Day shown in the detail area; it starts as the moment of construction and changes when a day
     * button is pressed.
     */
    private Date currentDate;
    private JDialog dialog;

    private JButton colorButton;
    private final Color colorGray;
    /**
     * Per-day data for the loaded year, keyed by dates rounded to the day; filled by the first
     * DateButton built after a clear, and read by button colours, borders and the detail labels.
     */
    private final Map<Date, KalendarPrometaDescriptor> prometInfo;
    private final Gson gson;
    private JPanel racuniPanel;
    private final JLabel brojRacuna;
    private final JLabel brojgastroRacuna;
    private final JLabel sumaRacuna;
    private final JLabel rasponPosRacuna;
    private final JLabel sumaGastroRacuna;
    private final JLabel rasponGasRacuna;
    private final JLabel datumHeader;
    private final JCheckBox deleteExisting;
    private final Font headerFont;
    private final JLabel nefiskPosRacuni;
    private final JLabel nefiskGasRacuni;

    /**
     * Widgets are built by $$$setupUI$$$ first, because add(mainPanel), initKasaComboBox and the
     * text field setup use the fields it assigns. The service references and kase are stored
     * before initKasaComboBox, since getKasa iterates kase.
     */
    public KalendarPrometaZaGodinu(final MaticniPodaciFinder gastroFinder, final RacunService racunService, final Collection<Kasa> kase,
                                   final PosLogService posLogService, final boolean isOffline) {
        pickDateEvent = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, DATE_PICKED);
        prijepisJIREvent = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, PRIJEPIS_JIR_PICKED);
        cancelEvent = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, CANCELLED);
        currentDate = new Date();
        colorGray = new Color(179, 179, 179);
        prometInfo = new HashMap<>();
        gson = new Gson();
        brojRacuna = new JLabel("");
        brojgastroRacuna = new JLabel("");
        sumaRacuna = new JLabel("");
        rasponPosRacuna = new JLabel("");
        sumaGastroRacuna = new JLabel("");
        rasponGasRacuna = new JLabel("");
        datumHeader = new JLabel("");
        deleteExisting = new JCheckBox();
        headerFont = new Font("Areal", Font.BOLD, 14);
        nefiskPosRacuni = new JLabel("");
        nefiskGasRacuni = new JLabel("");

        $$$setupUI$$$();

        add(mainPanel);

        this.gastroFinder = gastroFinder;
        this.racunService = racunService;
        this.kase = kase;
        this.isOffline = isOffline;
        this.posLogService = posLogService;

        // Fills the combo box and picks the initial register, so selectedKasa is set before any
        // data is loaded.
        initKasaComboBox();

        // The year field defaults to the current year; getYear parses this text, so whatever the
        // user types there must be a plain integer.
        godinaTextField.setText(String.valueOf(UtilitiesDate.getCurrentYear()));
        detailPanel.add(getInfoPanel(), BorderLayout.CENTER);
        initPrikaziButton();
        detailPanel.add(getInfoPanel(), BorderLayout.CENTER);
    }

    /**
     * The show action: clearing prometInfo first makes the first new DateButton reload data for
     * the year and register now chosen. The details panel is created and added only on the first
     * press, and it must exist before refreshRacuniPanel, which repaints it. Export and transcript
     * stay disabled until data has been shown once, and only when online.
     */
    private void initPrikaziButton() {
        prikaziButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent e) {
                prometInfo.clear();
                initKalendarPanel();
                if (racuniPanel == null) {
                    detail2Panel.add(getRacuniPanel(), BorderLayout.CENTER);
                }
                refreshRacuniPanel(currentDate);
                if (!isOffline) {
                    exportButton.setEnabled(true);
                    prijepisJIRButton.setEnabled(true);
                }
            }
        });
    }

    /**
     * Items are written as code, hyphen, name; getKasa relies on that format to find the register
     * again.
     */
    private void initKasaComboBox() {
        for (final Kasa kasa : kase) {
            kaseComboBox.addItem(kasa.getSifra() + "-" + kasa.getNaziv());
        }
        kaseComboBox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent e) {
                // Keeps selectedKasa in step with the combo box, but the grid shows the old
                // register's data until the next reload.
                selectedKasa = getKasa();
            }
        });
        selectedKasa = getKasa();
    }

    /**
     * Lays out a 13 by 32 GridBag: row 0 holds day numbers 1 to 31 in columns 1 to 31, column 0
     * holds month numbers 1 to 12 in rows 1 to 12, and each month row holds one button per day.
     * Shorter months leave trailing cells empty, for example April fills columns 1 to 30 only. The
     * first button's constructor loads prometInfo, so the red border check already sees data for
     * that and every later button.
     */
    private void initKalendarPanel() {
        kalendarPanel.removeAll();
        final GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 0;
        for (int i = 1; i <= 31; i++) {
            kalendarPanel.add(new JLabel(String.valueOf(i)), gbc);
            gbc.gridx++;
        }
        gbc.gridx = 0;
        gbc.gridy = 1;
        for (int i = 1; i <= 12; i++) {
            kalendarPanel.add(new JLabel(String.valueOf(i)), gbc);
            gbc.gridy++;
        }
        gbc.gridx = 1;
        gbc.gridy = 1;
        for (int month = 1; month <= 12; month++) {
            gbc.gridx = 1;
            // getDaysForMonth is called on every pass of this loop, and each call parses the year
            // field again.
            for (int day = 1; day <= getDaysForMonth(month); day++) {
                final DateButton button = new DateButton(day, month, getYear());
                final KalendarPrometaDescriptor descriptor = prometInfo.get(DateUtilities.roundDate(button.getDate(), Calendar.DAY_OF_MONTH));
                // Days whose descriptor reports non-fiscalized receipts on the export side get a
                // thick red border, matching the last swatch of the legend.
                if (descriptor != null && descriptor.postojeGasNefiskaliziraniRacuni()) {
                    button.setBorder(new LineBorder(Color.RED, 4));
                }
                button.addActionListener(new ActionListener() {
                    @Override
                    public void actionPerformed(final ActionEvent e) {
                        // The pressed day becomes currentDate so later reloads and listeners see
                        // the same day the details show.
                        currentDate = button.getDate();
                        refreshRacuniPanel(currentDate);
                    }
                });
                kalendarPanel.add(button, gbc);
                gbc.gridx++;
            }
            gbc.gridy++;
        }
        // Required after removeAll and re-adding components so the new grid is laid out and
        // painted.
        kalendarPanel.revalidate();
        kalendarPanel.repaint();
    }

    /**
     * Setting the day to 1 keeps the date valid for every month, so getActualMaximum gives that
     * month's length; for example month 2 of 2024 gives 29 and month 2 of 2023 gives 28.
     */
    private int getDaysForMonth(final int month) {
        final Calendar cal = Calendar.getInstance();
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.YEAR, getYear());
        cal.set(Calendar.MONTH, month - 1);
        return cal.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public JPanel getMainPanel() {
        return mainPanel;
    }

    /**
     * Parses the year field on each call; text that is not an integer makes Integer.valueOf throw
     * NumberFormatException.
     */
    public Integer getYear() {
        return Integer.valueOf(godinaTextField.getText());
    }

    /**
     * Takes the text before the first hyphen of the selected item, for example "12-Bar" gives
     * "12", and returns the register whose code equals it. With an empty register collection the
     * loop body never runs and the result is null.
     */
    private Kasa getKasa() {
        for (final Kasa kasa : kase) {
            final String sifra = ((String) kaseComboBox.getSelectedItem()).split("-")[0];
            if (kasa.getSifra().equals(sifra)) {
                return kasa;
            }
        }
        return null;
    }

    /**
     * Reloads the grid and details for the current year and register without the show button. It
     * repaints the details panel, so it expects that panel to exist, which happens after the show
     * button has been pressed once.
     */
    public void reloadKalendar() {
        prometInfo.clear();
        initKalendarPanel();
        refreshRacuniPanel(currentDate);
    }

    public Date getCurrentDate() {
        return currentDate;
    }

    public Kasa getSelectedKasa() {
        return selectedKasa;
    }

    /**
     * Listeners are kept in JComponent's shared listener list under the ActionListener type.
     */
    public void addActionListener(final ActionListener l) {
        listenerList.add(ActionListener.class, l);
    }

    public void removeActionListener(final ActionListener l) {
        listenerList.remove(ActionListener.class, l);
    }

    /**
     * The no-argument form always sends the cancel event.
     */
    protected void fireActionListeners() {
        fireActionListeners(cancelEvent);
    }

    /**
     * The EventListenerList array alternates listener classes and listener objects, so the
     * instanceof test skips the Class entries. Listeners are called in the order they were added,
     * on the calling thread.
     */
    protected void fireActionListeners(final ActionEvent actionEvent) {
        // Guaranteed to return a non-null array
        final Object[] listeners = listenerList.getListenerList();
        for (final Object listener : listeners) {
            if (listener instanceof ActionListener) {
                final ActionListener actionListener = (ActionListener) listener;
                actionListener.actionPerformed(actionEvent);
            }
        }
    }

    /**
     * Created once on first use; pressing it tells listeners the user cancelled, and closing the
     * dialog is left to them through dispose.
     */
    private JButton getCancelButton() {
        if (null != cancelButton) {
            return cancelButton;
        }
        cancelButton = new JButtonCancel();
        cancelButton.setBackground(AbstractApplicationUIManager.COLOR_POSMANAGER_CANCEL);
        cancelButton.setPreferredSize(new Dimension(100, 30));
        UtilitiesTouchScreen.decorateCancelButton(cancelButton);
        cancelButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent e) {
                fireActionListeners(cancelEvent);
            }
        });
        return cancelButton;
    }

    /**
     * Created once on first use; its initial enabled state depends on isOffline, but show disables
     * it right after adding it. It fires the DATE_PICKED event, and listeners can read the day and
     * register through getCurrentDate and getSelectedKasa.
     */
    private JButton getExportButton() {
        if (null != exportButton) {
            return exportButton;
        }
        exportButton = new JButton(BUNDLE.getString("button.izvozPrometa"));
        exportButton.setPreferredSize(new Dimension(100, 30));
        exportButton.setBackground(AbstractApplicationUIManager.COLOR_ISTRATECH);
        if (isOffline) {
            exportButton.setEnabled(false);
        } else {
            exportButton.setEnabled(true);
        }
        exportButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent e) {
                fireActionListeners(pickDateEvent);
            }
        });
        return exportButton;
    }

    /**
     * Built the same way as the export button but fires the PRIJEPIS_JIR_PICKED event.
     */
    private JButton getPrijepisJIRButton() {
        if (null != prijepisJIRButton) {
            return prijepisJIRButton;
        }
        prijepisJIRButton = new JButton(BUNDLE.getString("button.prijepisJIR"));
        prijepisJIRButton.setPreferredSize(new Dimension(100, 30));
        prijepisJIRButton.setBackground(AbstractApplicationUIManager.COLOR_ISTRATECH);
        if (isOffline) {
            prijepisJIRButton.setEnabled(false);
        } else {
            prijepisJIRButton.setEnabled(true);
        }
        prijepisJIRButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent e) {
                fireActionListeners(prijepisJIREvent);
            }
        });
        return prijepisJIRButton;
    }

    /**
     * Wraps this panel in a new modal dialog: the panel fills row 0 across three columns and the
     * three buttons sit in row 1. Because the dialog is modal, setVisible(true) blocks until a
     * listener calls dispose. Closing the window fires the same cancel event as the cancel button.
     */
    public void show(final Frame owner) {
        if (null == owner) {
            throw new IllegalArgumentException(BUNDLE.getString("error.ownerNull"));
        }
        dialog = new JDialog(owner, BUNDLE.getString("title.biracDatuma"), true);
        dialog.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(final WindowEvent e) {
                fireActionListeners(cancelEvent);
            }
        });
        dialog.getContentPane().setLayout(new GridBagLayout());
        dialog.getContentPane().add(this, new GridBagConstraints(0, 0, 3, 1, 1, 1, GridBagConstraints.NORTH,
                GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        dialog.getContentPane().add(getExportButton(), getConstraints(0, 10, 0));
        dialog.getContentPane().add(getPrijepisJIRButton(), getConstraints(1, 0, 0));
        dialog.getContentPane().add(getCancelButton(), getConstraints(2, 0, 10));
        // Both action buttons start disabled on every show; the show button's action enables them
        // once data is loaded and the panel is online.
        exportButton.setEnabled(false);
        prijepisJIRButton.setEnabled(false);
        dialog.pack();
        // Sets the final size after pack and then centres the dialog.
        UtilitiesSwing.safeSetSize(dialog, 850, 800);
        dialog.setResizable(true);
        UtilitiesSwing.centerOnScreen(dialog);
        dialog.setVisible(true);
    }

    /**
     * Row 1 constraints for the bottom buttons; left and right insets allow an outer margin, 10 on
     * the left of the first button and 10 on the right of the last.
     */
    private GridBagConstraints getConstraints(final int gridx, final int left, final int right) {
        return new GridBagConstraints(gridx, 1, 1, 1, 1, 0, GridBagConstraints.NORTH,
                GridBagConstraints.BOTH, new Insets(10, left, 10, right), 0, 0);
    }

    /**
     * Closes the dialog opened by show, which ends the blocking setVisible call; it uses the
     * dialog field, so show must have run first.
     */
    public void dispose() {
        dialog.dispose();
    }

    /**
     * Read by listeners to learn whether the user ticked the repeat-transfer checkbox in the
     * details panel.
     */
    public boolean isDeleteExisting() {
        return deleteExisting.isSelected();
    }

    /**
     * Fixed-size button for one calendar day. It fills prometInfo when it finds the map empty, and
     * it reads its colour from that map each time Swing asks for its background.
     */
    private class DateButton extends JButton {

        private final Date date;
        private final Dimension dim = new Dimension(25, 25);
        private final Color colorOk = new Color(31, 169, 133);
        private final Color colorNotOk = new Color(175, 63, 58);
        private final Color colorAlternativna = new Color(32, 133, 161);
        private final Color colorNotExported = new Color(223, 178, 82);
        private final Color colorDefault = new Color(179, 179, 179);

        public DateButton(final int day, final int month, final int year) {
            setPreferredSize(dim);
            setSize(dim);
            setMaximumSize(dim);
            setMinimumSize(dim);
            // Passes month - 1, the same zero-based offset getDaysForMonth uses with
            // Calendar.MONTH.
            date = UtilitiesDate.getDate(year, month - 1, day);
            collectData();
        }

        /**
         * Only the first button after a clear finds the map empty and loads the year. If a load
         * puts nothing in the map, the next button runs both queries again. Export data must be
         * loaded before POS data because the POS step updates entries the export step created.
         */
        private void collectData() {
            if (!prometInfo.isEmpty()) {
                return;
            }
            final Date firstDay = getDatumOd(getYear());
            getGastroPrometInfo(firstDay);
            getPosPrometInfo(firstDay);
        }

        /**
         * Spans from the first day of the year to the end that getDatumDo computes. Each
         * descriptor starts with its POS part marked absent and is stored under its day-rounded
         * date, so days with only export data still show a status.
         */
        private void getGastroPrometInfo(final Date datumOd) {
            final Date datumDo = getDatumDo(datumOd);
            final List<KalendarPrometaDescriptor> prometDescriptors = isOffline
                    ? createOfflinePrometDescriptors(datumOd, datumDo)
                    : gastroFinder.findPrometIzvezenRange(selectedKasa, datumOd, datumDo);
            for (final KalendarPrometaDescriptor prometDescriptor : prometDescriptors) {
                prometDescriptor.setPosDataNoExists();
                prometInfo.put(DateUtilities.roundDate(prometDescriptor.getDatum(), Calendar.DAY_OF_MONTH), prometDescriptor);
            }
        }

        /**
         * One count query runs per day that has POS data, so a full year may issue hundreds of
         * calls. Each POS result updates the entry the export step stored for its date, so the
         * date returned by racunService must equal that day-rounded key and an entry must exist
         * for it.
         */
        private void getPosPrometInfo(final Date datum) {
            final Date datumDo = getDatumDo(datum);
            final List<KalendarPrometaDescriptor> prometDescriptors = (List) racunService.findRacuniDescriptor(selectedKasa, datum, datumDo);
            for (final KalendarPrometaDescriptor prometDescriptor : prometDescriptors) {
                final Integer brojNefiskRacuna = racunService.countNeFiskaliziraniRacuniZaDatum(selectedKasa, prometDescriptor.getDatum());
                prometInfo.get(prometDescriptor.getDatum()).setPosData(prometDescriptor.getPromet(), prometDescriptor.getBrojRacuna(),
                        prometDescriptor.getSuma(), prometDescriptor.getMinimalniRacun(), prometDescriptor.getMaksimalniRacun(), brojNefiskRacuna);
            }
        }

        /**
         * Calendar.set keeps the current time of day; the result goes through
         * UtilitiesDate.getDate, the same call used to key the offline logs, so offline keys and
         * loop dates line up.
         */
        private Date getDatumOd(final Integer godina) {
            final Calendar calendar = Calendar.getInstance();
            calendar.set(godina, Calendar.JANUARY, 1);
            return UtilitiesDate.getDate(calendar.getTime());
        }

        private Date getDatumDo(final Date datumOd) {
            return UtilitiesDate.getEndForField(datumOd, Calendar.YEAR);
        }

        /**
         * Swing asks for the background while painting, so the colour always follows the current
         * prometInfo without extra refresh calls. A day exported over the alternative connection
         * is disabled at that moment as well.
         */
        @Override
        public Color getBackground() {
            final KalendarPrometaDescriptor.STATUS_COLORS status = getStatus();
            if (status.equals(KalendarPrometaDescriptor.STATUS_COLORS.ALTERNATIVNA_VEZA)) {
                setEnabled(false);
            }
            return status.getRegularBackground();
        }

        /**
         * Days missing from the map, and a null date, count as having no turnover.
         */
        private KalendarPrometaDescriptor.STATUS_COLORS getStatus() {
            if (null != date) {
                final Date datum = DateUtilities.roundDate(date, Calendar.DAY_OF_MONTH);
                final KalendarPrometaDescriptor descriptor = prometInfo.get(datum);
                if (null == descriptor) {
                    return KalendarPrometaDescriptor.STATUS_COLORS.NE_POSTOJI_PROMET;
                }
                return descriptor.getStatus();
            }
            return KalendarPrometaDescriptor.STATUS_COLORS.NE_POSTOJI_PROMET;
        }

        private Date getDate() {
            return date;
        }
    }

    /**
     * Builds the legend: colour swatches in column 0 and their texts in column 1, paired by gridy
     * row. Online mode adds one extra row to both columns, so offline the rows still line up. The
     * last swatch uses the panel background with the red border that marks days with
     * non-fiscalized receipts in the grid.
     */
    private JPanel getInfoPanel() {
        infoPanel = new JPanel(new GridBagLayout());
        final GridBagConstraints gbc = new GridBagConstraints();
        gbc.insets = new Insets(20, 10, 0, 0);
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.WEST;
        infoPanel.add(getColorButton(colorGray), gbc);
        gbc.insets = new Insets(5, 10, 0, 0);
        gbc.gridy++;
        infoPanel.add(getColorButton(new Color(175, 63, 58)), gbc);
        gbc.gridy++;
        infoPanel.add(getColorButton(new Color(31, 169, 133)), gbc);
        gbc.gridy++;
        infoPanel.add(getColorButton(new Color(223, 178, 82)), gbc);
        if (!isOffline) {
            gbc.gridy++;
            infoPanel.add(getColorButton(new Color(32, 133, 161)), gbc);
        }
        gbc.gridy++;
        final JButton button = getColorButton(infoPanel.getBackground());
        button.setBorder(new LineBorder(Color.RED, 4));
        infoPanel.add(button, gbc);

        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets(20, 10, 0, 0);
        gbc.weightx = 1;
        infoPanel.add(new Label(BUNDLE.getString("label.nePostojiPromet")), gbc);
        gbc.insets = new Insets(5, 10, 0, 0);
        gbc.gridy++;
        if (isOffline) {
            infoPanel.add(new Label(BUNDLE.getString("label.prometPostojiDjelomicnoIzvezenUDatoteku")), gbc);
        } else {
            infoPanel.add(new Label(BUNDLE.getString("label.prometPostojiDjelomicnoIzvezen")), gbc);
        }
        gbc.gridy++;
        if (isOffline) {
            infoPanel.add(new Label(BUNDLE.getString("label.prometIzvezenUDatoteku")), gbc);
        } else {
            infoPanel.add(new Label(BUNDLE.getString("label.prometPostojiIzvezen")), gbc);
        }
        gbc.gridy++;
        if (isOffline) {
            infoPanel.add(new Label(BUNDLE.getString("label.prometPostojiNijeIzvezenUDatoteku")), gbc);
        } else {
            infoPanel.add(new Label(BUNDLE.getString("label.prometPostojiNijeIzvezen")), gbc);
        }
        if (!isOffline) {
            gbc.gridy++;
            infoPanel.add(new Label(BUNDLE.getString("label.prometIzvezenSAlternativnomVezom")), gbc);
        }
        gbc.gridy++;
        if (isOffline) {
            infoPanel.add(new Label(BUNDLE.getString("label.postojeNefiskaliziraniRacuniUDatoteci")), gbc);
        } else {
            infoPanel.add(new Label(BUNDLE.getString("label.postojeNefiskaliziraniRacuniUGastru")), gbc);
        }
        return infoPanel;
    }

    /**
     * Builds the details grid once: the date header in row 0, column titles for POS and for the
     * export side (file offline, gastro online) in row 1, then count, sum, range and
     * non-fiscalized rows with POS values in column 1 and export values in column 2. The last row
     * holds the repeat-transfer checkbox with its label spanning two columns. racuniPanel is
     * assigned before refreshRacuniPanel runs at the end, so the repaint there has a panel.
     */
    private JPanel getRacuniPanel() {
        if (null != racuniPanel) {
            return racuniPanel;
        }
        racuniPanel = new JPanel(new GridBagLayout());
        final GridBagConstraints gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.LAST_LINE_START;
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.insets = new Insets(20, 8, 0, 0);
        final JLabel datumLabel = new JLabel(BUNDLE.getString("label.datumLabel"));
        datumLabel.setFont(headerFont);
        racuniPanel.add(datumLabel, gbc);
        gbc.gridx++;
        datumHeader.setText(UtilitiesDate.format(getCurrentDate()));
        datumHeader.setFont(headerFont);
        racuniPanel.add(datumHeader, gbc);
        gbc.insets = new Insets(5, 8, 0, 0);
        gbc.gridx = 1;
        gbc.gridy++;
        racuniPanel.add(new JLabel(BUNDLE.getString("label.pos")), gbc);
        gbc.gridx++;
        racuniPanel.add(getExportLabel(), gbc);
        gbc.gridx = 0;
        gbc.gridy++;
        racuniPanel.add(new JLabel(BUNDLE.getString("label.brojRacuna")), gbc);
        gbc.gridx++;
        racuniPanel.add(brojRacuna, gbc);
        gbc.gridx++;
        racuniPanel.add(brojgastroRacuna, gbc);
        gbc.gridx = 0;
        gbc.gridy++;
        racuniPanel.add(new JLabel(BUNDLE.getString("label.sumaRacuna") + ":"), gbc);
        gbc.gridx++;
        racuniPanel.add(sumaRacuna, gbc);
        gbc.gridx++;
        racuniPanel.add(sumaGastroRacuna, gbc);
        gbc.gridy++;
        gbc.gridx = 0;
        racuniPanel.add(new JLabel(BUNDLE.getString("label.raspon") + ":"), gbc);
        gbc.gridx++;
        racuniPanel.add(rasponPosRacuna, gbc);
        gbc.gridx++;
        racuniPanel.add(rasponGasRacuna, gbc);
        gbc.gridy++;
        gbc.gridx = 0;
        racuniPanel.add(new Label(BUNDLE.getString("label.nefiskRacuni")), gbc);
        gbc.gridx++;
        racuniPanel.add(nefiskPosRacuni, gbc);
        gbc.gridx++;
        racuniPanel.add(nefiskGasRacuni, gbc);
        gbc.gridy++;
        gbc.gridx = 0;
        racuniPanel.add(deleteExisting, gbc);
        gbc.gridx++;
        gbc.gridwidth = 2;
        racuniPanel.add(new JLabel(BUNDLE.getString("label.ponoviPrijenos")), gbc);
        refreshRacuniPanel(currentDate);
        return racuniPanel;
    }

    private JLabel getExportLabel() {
        if (isOffline) {
            return new JLabel(BUNDLE.getString("label.datoteka"));
        }
        return new JLabel(BUNDLE.getString("label.gastro"));
    }

    /**
     * The parameter shadows the currentDate field, but the header is taken from getCurrentDate,
     * the field. With no descriptor for the day, counts and sums show zero and ranges and
     * non-fiscalized counts show a hyphen. The counts in the export column come from getBrojRacuna
     * and getSuma, the POS column from the getPos getters.
     */
    private void refreshRacuniPanel(final Date currentDate) {
        final KalendarPrometaDescriptor descriptor = prometInfo.get(DateUtilities.roundDate(currentDate, Calendar.DAY_OF_MONTH));
        BigDecimal gasBrojRacuna = BigDecimal.ZERO;
        BigDecimal gasSuma = BigDecimal.ZERO;
        Integer posBrojRacuna = 0;
        BigDecimal posSuma = BigDecimal.ZERO;
        String posRaspon = "-";
        String gasRaspon = "-";
        String posNefisk = "-";
        String gasNefisk = "-";
        if (descriptor != null) {
            gasBrojRacuna = descriptor.getBrojRacuna();
            gasSuma = descriptor.getSuma();
            posBrojRacuna = descriptor.getPosBrojRacuna();
            posSuma = descriptor.getPosSuma();
            posRaspon = descriptor.getPosRasponFormated();
            gasRaspon = descriptor.getGasRasponFormated();
            posNefisk = String.valueOf(descriptor.getPosNefiskaliziraniRacuni());
            gasNefisk = String.valueOf(descriptor.getGasNefiskaliziraniRacuni());
        }
        brojgastroRacuna.setText(gasBrojRacuna.toString());
        sumaGastroRacuna.setText(UtilitiesNumber.format(gasSuma));
        brojRacuna.setText(posBrojRacuna.toString());
        sumaRacuna.setText(UtilitiesNumber.format(posSuma));
        rasponPosRacuna.setText(posRaspon);
        rasponGasRacuna.setText(gasRaspon);
        nefiskPosRacuni.setText(posNefisk);
        nefiskGasRacuni.setText(gasNefisk);
        datumHeader.setText(UtilitiesDate.format(getCurrentDate()));
        racuniPanel.repaint();
    }

    /**
     * Returns a fresh 20 by 20 swatch on every call; the colorButton field is simply left pointing
     * at the last one made.
     */
    private JButton getColorButton(final Color color) {
        colorButton = new JButton();
        colorButton.setPreferredSize(new Dimension(20, 20));
        colorButton.setBackground(color);
        return colorButton;
    }

    /**
     * Builds one descriptor per day from datumOd up to, but not including, datumDo, so a full year
     * gives one entry per calendar day. When several logs share a day, the first in the returned
     * list is used. Days without a log get a descriptor holding only the date.
     */
    private List<KalendarPrometaDescriptor> createOfflinePrometDescriptors(final Date datumOd, final Date datumDo) {
        final List<KalendarPrometaDescriptor> prometDescriptors = new LinkedList<>();
        final HashMap<Date, KasaLog> logsMap = new HashMap<>();
        final List<KasaLog> kasaLogs = posLogService.findPrometLogs(selectedKasa, datumOd, datumDo);
        for (final KasaLog kasaLog : kasaLogs) {
            // Logs are keyed through UtilitiesDate.getDate so that they match the day dates
            // stepped through in the loop below.
            if (!logsMap.containsKey(UtilitiesDate.getDate(kasaLog.getLogDatum()))) {
                logsMap.put(UtilitiesDate.getDate(kasaLog.getLogDatum()), kasaLog);
            }
        }
        for (Date currentDate = datumOd; currentDate.before(datumDo); currentDate = DateUtilities.add(currentDate, Calendar.DAY_OF_MONTH, 1)) {
            if (logsMap.containsKey(currentDate)) {
                final KasaLog kasaLog = logsMap.get(currentDate);
                // The log text is JSON read into a raw Map with the values taken as strings.
                // Count, sum, first and last receipt are required, since Integer.valueOf and the
                // BigDecimal constructor throw on null or non-numeric text. The non-fiscalized
                // count is optional and defaults to 0.
                final Map<String, String> logData = gson.fromJson(kasaLog.getLog(), Map.class);
                final String brojRacuna = logData.get(LogData.BR_RACUNA.toString());
                final String sumaRacuna = logData.get(LogData.SUMA.toString());
                final String prviRacun = logData.get(LogData.PRVI_RACUN.toString());
                final String zadnjiRacun = logData.get(LogData.ZADNJI_RACUN.toString());
                final String nefiskRacuni = logData.get(LogData.NEFISK_RACUNI.toString());
                Integer brNefisk = 0;
                if(nefiskRacuni != null) {
                    brNefisk = Integer.valueOf(nefiskRacuni);
                }
                prometDescriptors.add(new KalendarPrometaDescriptor(
                        kasaLog.getLogDatum(),
                        new BigDecimal(sumaRacuna),
                        Integer.valueOf(brojRacuna),
                        Integer.valueOf(prviRacun),
                        Integer.valueOf(zadnjiRacun),
                        brNefisk));
            } else {
                prometDescriptors.add(new KalendarPrometaDescriptor(currentDate));
            }
        }
        return prometDescriptors;
    }

    /**
     * Builds the fixed layout: a 5 by 3 GridLayoutManager holding the year and register filter in
     * row 0, the calendar grid in row 2, the legend holder and the details holder side by side in
     * row 4, and spacers filling row 1, row 3 and the right column. It assigns every widget field
     * the constructor uses afterwards.
     */
    private void $$$setupUI$$$() {
        final JPanel rootPanel;
        rootPanel = new JPanel();
        this.mainPanel = rootPanel;
        rootPanel.setLayout(new GridLayoutManager(5, 3, new Insets(0, 0, 0, 0), -1, -1, false, false));
        rootPanel.setPreferredSize(new Dimension(850, 700));
        rootPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10), null, TitledBorder.DEFAULT_JUSTIFICATION,
                TitledBorder.DEFAULT_POSITION, null, null));
        final JPanel filterPanel;
        filterPanel = new JPanel();
        this.dataPanel = filterPanel;
        filterPanel.setLayout(new GridLayoutManager(2, 3, new Insets(0, 0, 0, 0), -1, -1, false, false));
        rootPanel.add(filterPanel, new GridConstraints(0, 0, 1, 2, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK
                | GridConstraints.SIZEPOLICY_CAN_GROW, 1, null, null, new Dimension(-1, 150)));
        filterPanel
                .setBorder(BorderFactory.createTitledBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10), null, TitledBorder.DEFAULT_JUSTIFICATION,
                        TitledBorder.DEFAULT_POSITION, null, null));
        final JLabel godinaLabel;
        godinaLabel = new JLabel();
        // Label texts here come from the bundles/Panels bundle and pass through
        // $$$loadLabelText$$$, which handles ampersand mnemonic markers.
        this.$$$loadLabelText$$$(godinaLabel, ResourceBundle.getBundle("bundles/Panels").getString("label.godina"));
        filterPanel.add(godinaLabel, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED,
                GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JTextField godinaField;
        godinaField = new JTextField();
        this.godinaTextField = godinaField;
        filterPanel.add(godinaField, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW
                | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(100, -1), null));
        final JLabel kasaLabel;
        kasaLabel = new JLabel();
        this.$$$loadLabelText$$$(kasaLabel, ResourceBundle.getBundle("bundles/Panels").getString("label.kasa"));
        filterPanel.add(kasaLabel, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED,
                GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JComboBox kasaBox;
        kasaBox = new JComboBox();
        this.kaseComboBox = kasaBox;
        filterPanel.add(kasaBox, new GridConstraints(1, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, 2, GridConstraints.SIZEPOLICY_FIXED,
                null, null, null));
        final JButton showButton;
        showButton = new JButton();
        this.prikaziButton = showButton;
        this.$$$loadButtonText$$$(showButton, ResourceBundle.getBundle("bundles/Panels").getString("button.prikazi"));
        filterPanel.add(showButton, new GridConstraints(1, 2, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW
                | GridConstraints.SIZEPOLICY_CAN_SHRINK, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JPanel calendarPanel;
        calendarPanel = new JPanel();
        this.kalendarPanel = calendarPanel;
        calendarPanel.setLayout(new GridBagLayout());
        rootPanel.add(calendarPanel, new GridConstraints(2, 0, 1, 2, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_GROW
                | GridConstraints.SIZEPOLICY_CAN_SHRINK, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, null, new Dimension(800, 400), null));
        final JPanel legendPanel;
        legendPanel = new JPanel();
        this.detailPanel = legendPanel;
        legendPanel.setLayout(new BorderLayout(0, 0));
        rootPanel.add(legendPanel, new GridConstraints(4, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_GROW
                | GridConstraints.SIZEPOLICY_CAN_SHRINK, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, null,
                new Dimension(-1, 350), new Dimension(-1, 350)));
        final Spacer rightSpacer;
        rightSpacer = new Spacer();
        rootPanel.add(rightSpacer, new GridConstraints(0, 2, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW
                | GridConstraints.SIZEPOLICY_WANT_GROW, 1, null, null, null));
        final Spacer bottomSpacer;
        bottomSpacer = new Spacer();
        rootPanel.add(bottomSpacer, new GridConstraints(3, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL, 1,
                GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, null, new Dimension(-1, 20), null));
        final Spacer topSpacer;
        topSpacer = new Spacer();
        rootPanel.add(topSpacer, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL, 1,
                GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null));
        final JPanel racuniHolderPanel;
        racuniHolderPanel = new JPanel();
        this.detail2Panel = racuniHolderPanel;
        racuniHolderPanel.setLayout(new BorderLayout(0, 0));
        rootPanel.add(racuniHolderPanel, new GridConstraints(4, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_GROW
                | GridConstraints.SIZEPOLICY_CAN_SHRINK, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_CAN_SHRINK, null,
                new Dimension(-1, 350), null));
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

    /**
     * @noinspection ALL
     */
    public JComponent $$$getRootComponent$$$() {
        return mainPanel;
    }

}
