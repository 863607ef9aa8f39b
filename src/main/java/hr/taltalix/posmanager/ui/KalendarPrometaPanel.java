/*
 * Shows one month as a grid of day buttons. Each button is coloured from lookups made when it
 * paints: a count from racunService, an export flag from gastroFinder, and a comparison of sums
 * and counts between the two. Previous and next buttons move the shown month and rebuild the grid
 * through incMonth, updateHeader and layoutDays. Clicking a day stores its Calendar in
 * currentDate. show wraps the panel in a modal dialog; export, cancel, window close and Escape all
 * go through fireActionListeners, and a listener registered in show disposes the dialog on any
 * event.
 */
package hr.taltalix.posmanager.ui;

import hr.taltalix.common.ui.JButtonCancel;
import hr.taltalix.common.utilities.UtilitiesSwing;
import hr.taltalix.common.utilities.UtilitiesText;
import hr.taltalix.pos.data.Kasa;
import hr.taltalix.pos.data.MaticniPodaciFinder;
import hr.taltalix.pos.data.RacunService;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.ResourceBundle;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class KalendarPrometaPanel extends JPanel {

    private static final ResourceBundle BUNDLE = UtilitiesText.getResourceBundleForName("Panels");
    public static final String DATE_PICKED = BUNDLE.getString("label.pickDate");
    public static final String CANCELLED = BUNDLE.getString("label.odustani");
    /**
     * currentYear and currentMonth (0-based, as Calendar.MONTH) name the month on screen; they
     * change with navigation while currentDate stays at the picked day.
     */
    private int currentYear;
    private int currentMonth;
    private Calendar currentDate;
    private JPanel daysPanel;
    private JPanel monthPanel;
    private JPanel infoPanel;
    private JButton previousButton;
    private JButton nextButton;
    private JButton colorButton;
    private JLabel currentLabel;
    /**
     * Inclusive bounds compared by year, month and day only; a null bound leaves that side open.
     */
    private Calendar minDate;
    private Calendar maxDate;
    /**
     * Each event object is reused for every firing; listeners tell pick from cancel by its action
     * command.
     */
    private ActionEvent pickDateEvent = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, DATE_PICKED);
    private ActionEvent cancelEvent = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, CANCELLED);
    private JButton cancelButton;
    private JButton exportButton;
    private MaticniPodaciFinder gastroFinder;
    private Kasa kasa;
    private RacunService racunService;
    private JDialog dialog;
    /**
     * Legend swatch and day colour for dates with no count; getBackground returns this same
     * instance, so the two always match.
     */
    private Color colorGray = new Color(192, 192, 192);

    public KalendarPrometaPanel(Calendar currentDate, Calendar minimum, Calendar maximum,MaticniPodaciFinder gastroFinder,Kasa kasa,RacunService racunService) {
        super();
        this.minDate = minimum;
        this.maxDate = maximum;
        // Must be non-null, since its year and month are read right away.
        this.currentDate = currentDate;
        currentYear = currentDate.get(Calendar.YEAR);
        currentMonth = currentDate.get(Calendar.MONTH);
        this.gastroFinder = gastroFinder;
        this.kasa = kasa;
        this.racunService = racunService;
        // Builds the month header, day grid and legend before the Escape listener is attached.
        layoutComponents();
        initialize();
    }

    private void initialize() {
        this.addKeyListener(new KeyAdapter() {

            // Escape is treated like cancel; a KeyListener only receives it while the panel holds
            // keyboard focus.
            public void keyPressed(KeyEvent ke) {
                if (ke.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    fireActionListeners(true);
                }
            }
        });
    }

    /**
     * The dialog is modal, so setVisible at the end blocks until it is disposed. Each call builds
     * a new dialog and registers one more dispose listener.
     */
    public void show(Frame owner) {
        if (null == owner) {
            throw new IllegalArgumentException(BUNDLE.getString("error.ownerNull"));
        }
        dialog = new JDialog(owner, BUNDLE.getString("title.biracDatuma"), true);
        // Any action event, pick or cancel, closes the dialog, because fireActionListeners sends
        // to every registered ActionListener.
        addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent ae) {
                dialog.dispose();
            }
        });
        dialog.addWindowListener(new WindowAdapter() {

            // Closing the window counts as cancel, so listeners receive CANCELLED.
            public void windowClosing(WindowEvent we) {
                fireActionListeners(true);
            }
        });
        dialog.getContentPane().setLayout(new GridBagLayout());
        // The panel spans both columns of row 0 and takes all extra height; export and cancel
        // share row 1 equally.
        dialog.getContentPane().add(this, new GridBagConstraints(0, 0, 2, 1, 1.0, 1.0, GridBagConstraints.NORTH, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        dialog.getContentPane().add(getExportButton(), new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.NORTH, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        dialog.getContentPane().add(getCancelButton(), new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0, GridBagConstraints.NORTH, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        dialog.pack();
        UtilitiesSwing.safeSetSize(dialog, 500, 450);
        dialog.setResizable(true);
        UtilitiesSwing.centerOnScreen(dialog);
        dialog.setVisible(true);
    }

    /**
     * Three rows: month header at the top, day grid taking the extra space, legend below it.
     */
    private void layoutComponents() {
        setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.NORTH;
        add(getMonthPanel(), gbc);
        gbc.gridy++;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.CENTER;
        add(getDaysPanel(), gbc);
        gbc.gridy++;
        gbc.anchor = GridBagConstraints.SOUTH;
        add(getInfoPanel(), gbc);

    }

    private JButton getCancelButton() {
        if (null != cancelButton) {
            return cancelButton;
        }
        // Created once and cached, like the other getters, so there is one button with one
        // listener.
        cancelButton = new JButtonCancel();
        cancelButton.setPreferredSize(new Dimension(100, 30));
        cancelButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent ae) {
                fireActionListeners(true);
            }
        });
        return cancelButton;
    }

    private JButton getExportButton() {
        if (null != exportButton) {
            return exportButton;
        }
        exportButton = new JButton(BUNDLE.getString("button.izvozPrometa"));
        exportButton.setPreferredSize(new Dimension(100, 30));
        exportButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent ae) {
                // Export sends DATE_PICKED, not CANCELLED; the chosen date is whatever
                // getCurrentDate holds at that moment.
                fireActionListeners(false);
            }
        });
        return exportButton;
    }

    private JPanel getMonthPanel() {
        if (null != monthPanel) {
            return monthPanel;
        }
        monthPanel = new JPanel(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.WEST;
        monthPanel.add(getPreviousButton(), gbc);
        gbc.gridx = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.insets = new Insets(20, 20, 0, 20);
        gbc.weightx = 1.0;
        monthPanel.add(getCurrentLabel(), gbc);
        gbc.gridx = 2;
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.EAST;
        gbc.insets = new Insets(0, 0, 0, 0);
        gbc.weightx = 0.0;
        monthPanel.add(getNextButton(), gbc);
        return monthPanel;
    }

    /**
     * Four swatches in column 0 pair row by row with four labels in column 1, in the order gray,
     * red, green, yellow that DateButton.getBackground uses.
     */
    private JPanel getInfoPanel() {
        if (null != infoPanel) {
            return infoPanel;
        }
        infoPanel = new JPanel(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.insets = new Insets(20, 10, 0, 0);
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.WEST;
        infoPanel.add(getColorButton(colorGray), gbc);
        gbc.insets = new Insets(5, 10, 0, 0);
        gbc.gridy++;
        infoPanel.add(getColorButton(Color.RED), gbc);
        gbc.gridy++;
        infoPanel.add(getColorButton(Color.GREEN), gbc);
        gbc.gridy++;
        infoPanel.add(getColorButton(Color.YELLOW), gbc);
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets(20, 10, 0, 0);
        gbc.weightx = 1.0;
        infoPanel.add(new Label(BUNDLE.getString("label.nePostojiPromet")), gbc);
        gbc.insets = new Insets(5, 10, 0, 0);
        gbc.gridy++;
        infoPanel.add(new Label(BUNDLE.getString("label.prometPostojiDjelomicnoIzvezen")), gbc);
        gbc.gridy++;
        infoPanel.add(new Label(BUNDLE.getString("label.prometPostojiIzvezen")), gbc);
        gbc.gridy++;
        infoPanel.add(new Label(BUNDLE.getString("label.prometPostojiNijeIzvezen")), gbc);
        return infoPanel;
    }

    private JButton getColorButton(Color backgroundColor) {
        // Not cached: each call makes a new swatch and overwrites colorButton, which ends up
        // holding the last one made.
        colorButton = new JButton();
        colorButton.setPreferredSize(new Dimension(20, 20));
        colorButton.setBackground(backgroundColor);
        return colorButton;
    }

    private JButton getPreviousButton() {
        if (null != previousButton) {
            return previousButton;
        }
        previousButton = new JButton(getPreviousMonthText());
        previousButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent ae) {
                incMonth(-1);
            }
        });
        previousButton.setPreferredSize(new Dimension(150, 40));
        return previousButton;
    }

    private JButton getNextButton() {
        if (null != nextButton) {
            return nextButton;
        }
        nextButton = new JButton(getNextMonthText());
        nextButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent ae) {
                incMonth(+1);
            }
        });
        nextButton.setPreferredSize(new Dimension(150, 40));
        return nextButton;
    }

    private JLabel getCurrentLabel() {
        if (null != currentLabel) {
            return currentLabel;
        }
        currentLabel = new JLabel(getCurrentMonthText());
        currentLabel.setHorizontalAlignment(SwingConstants.CENTER);
        return currentLabel;
    }

    /**
     * Example: December 2023 (currentMonth 11) with inc +1; Calendar.add carries into the year,
     * giving currentYear 2024 and currentMonth 0.
     */
    private void incMonth(int inc) {
        Calendar cal = Calendar.getInstance();
        // Setting day 1 first keeps the month from overflowing. If today is the 31st and the
        // target is February, day 31 would resolve into March.
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.YEAR, currentYear);
        cal.set(Calendar.MONTH, currentMonth);

        cal.add(Calendar.MONTH, inc);

        currentYear = cal.get(Calendar.YEAR);
        currentMonth = cal.get(Calendar.MONTH);

        // Header text and day grid are rebuilt from the new year and month; the picked currentDate
        // is left as it was.
        updateHeader();
        updateDays();
    }

    private void updateHeader() {
        getCurrentLabel().setText(getCurrentMonthText());
        getPreviousButton().setText(getPreviousMonthText());
        getNextButton().setText(getNextMonthText());
    }

    private String getCurrentMonthText() {
        Calendar cal = Calendar.getInstance();
        cal.set(currentYear, currentMonth, 1);
        return getMonthName(cal.get(Calendar.MONTH)) + " " + cal.get(Calendar.YEAR);
    }

    private String getPreviousMonthText() {
        Calendar cal = Calendar.getInstance();
        cal.set(currentYear, currentMonth, 1);
        // For January 2024 this gives December 2023, because add adjusts the year too.
        cal.add(Calendar.MONTH, -1);
        return getMonthName(cal.get(Calendar.MONTH)) + " " + cal.get(Calendar.YEAR);
    }

    private String getNextMonthText() {
        Calendar cal = Calendar.getInstance();
        cal.set(currentYear, currentMonth, 1);
        cal.add(Calendar.MONTH, 1);
        return getMonthName(cal.get(Calendar.MONTH)) + " " + cal.get(Calendar.YEAR);
    }

    private void updateDays() {
        layoutDays(currentYear, currentMonth);
        // updateUI reinstalls the UI delegate, which revalidates and repaints, so the replaced
        // buttons appear.
        daysPanel.updateUI();
    }

    /**
     * The first build of the grid happens here; later rebuilds come from updateDays.
     */
    private JPanel getDaysPanel() {
        if (null != daysPanel) {
            return daysPanel;
        }
        daysPanel = new JPanel(new GridBagLayout());
        layoutDays(currentYear, currentMonth);
        return daysPanel;
    }

    private void layoutDays(int currentYear, int currentMonth) {
        // Old buttons and labels are removed so each rebuild starts from an empty grid.
        getDaysPanel().removeAll();
        ButtonGroup dateButtons = getButtons(currentYear, currentMonth);
        GridBagConstraints gbc = new GridBagConstraints();
        // Row 0 holds seven weekday headers in columns 1 to 7, Monday first; column 0 is kept for
        // week numbers.
        gbc.gridx = 1;
        gbc.gridy = 0;
        daysPanel.add(new JLabel(BUNDLE.getString("label.p")), gbc);
        gbc.gridx++;
        daysPanel.add(new JLabel(BUNDLE.getString("label.u")), gbc);
        gbc.gridx++;
        daysPanel.add(new JLabel(BUNDLE.getString("label.s")), gbc);
        gbc.gridx++;
        daysPanel.add(new JLabel(BUNDLE.getString("label.c")), gbc);
        gbc.gridx++;
        daysPanel.add(new JLabel(BUNDLE.getString("label.p")), gbc);
        gbc.gridx++;
        daysPanel.add(new JLabel(BUNDLE.getString("label.s")), gbc);
        gbc.gridx++;
        daysPanel.add(new JLabel(BUNDLE.getString("label.n")), gbc);

        gbc.gridy = 1;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        Enumeration enumeration = dateButtons.getElements();
        boolean isWeekNumberAdded = false;
        while (enumeration.hasMoreElements()) {
            DateButton dateButton = (DateButton) enumeration.nextElement();
            // Maps DAY_OF_WEEK (Sunday 1 to Saturday 7) so Monday is 0 and Sunday 6: Monday gives
            // (2+5)%7 = 0, Sunday gives (1+5)%7 = 6. The gridx++ below shifts this to columns 1 to
            // 7.
            gbc.gridx = (dateButton.getDate().get(Calendar.DAY_OF_WEEK) + 5) % 7;
            // A Monday starts a new row. Rows begin at 1, so a month starting on a Monday puts its
            // first week in row 2.
            if (gbc.gridx == 0) {
                gbc.gridy++;
                isWeekNumberAdded = false;
            }
            // The week number goes into column 0 once per row. It is taken from the first button
            // placed in that row, using the default locale's WEEK_OF_YEAR.
            if (!isWeekNumberAdded) {
                int x = gbc.gridx;
                gbc.gridx = 0;
                daysPanel.add(new JLabel(String.valueOf(dateButton.getDate().get(Calendar.WEEK_OF_YEAR))), gbc);
                isWeekNumberAdded = true;
                gbc.gridx = x;
            }
            gbc.gridx++;
            daysPanel.add(dateButton, gbc);
        }
        UtilitiesSwing.equalizeButtonSizes(dateButtons);
    }

    /**
     * Walks day by day from the 1st until the month changes, so the group holds every day in
     * order: 29 buttons for February 2024, 31 for January. ButtonGroup.getElements returns them in
     * that insertion order, which layoutDays relies on.
     */
    private ButtonGroup getButtons(int year, int month) {
        ButtonGroup buttons = new ButtonGroup();
        Calendar cal = Calendar.getInstance();
        // Only year, month and day are set; the time of day stays at the current clock time.
        cal.set(year, month, 1);
        int startMonth = cal.get(Calendar.MONTH);
        while (cal.get(Calendar.MONTH) == startMonth) {
            buttons.add(new DateButton(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH)));
            cal.add(Calendar.DAY_OF_YEAR, 1);
        }
        return buttons;
    }

    /**
     * Ignores the time of day, so two instants on the same date compare equal.
     */
    public boolean calendarEqualsCalendar(Calendar cal1, Calendar cal2) {
        return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) && cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH) && cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Takes a Calendar.MONTH value, 0 for January to 11 for December; any other value throws
     * IllegalArgumentException.
     */
    public String getMonthName(int month) {
        if (month == 0) {
            return BUNDLE.getString("label.sijecanj");
        } else if (month == 1) {
            return BUNDLE.getString("label.veljaca");
        } else if (month == 2) {
            return BUNDLE.getString("label.ozujak");
        } else if (month == 3) {
            return BUNDLE.getString("label.travanj");
        } else if (month == 4) {
            return BUNDLE.getString("label.svibanj");
        } else if (month == 5) {
            return BUNDLE.getString("label.lipanj");
        } else if (month == 6) {
            return BUNDLE.getString("label.srpanj");
        } else if (month == 7) {
            return BUNDLE.getString("label.kolovoz");
        } else if (month == 8) {
            return BUNDLE.getString("label.rujan");
        } else if (month == 9) {
            return BUNDLE.getString("label.listopad");
        } else if (month == 10) {
            return BUNDLE.getString("label.studeni");
        } else if (month == 11) {
            return BUNDLE.getString("label.prosinac");
        } else {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Returns the constructor's calendar until a day button is clicked, then that button's own
     * Calendar object.
     */
    public Calendar getCurrentDate() {
        return currentDate;
    }

    public void addActionListener(ActionListener listener) {
        // Stored in the JComponent listenerList, which other listener types share and
        // fireActionListeners reads.
        listenerList.add(ActionListener.class, listener);
    }

    public void removeActionListener(ActionListener listener) {
        listenerList.remove(ActionListener.class, listener);
    }

    protected void fireActionListeners() {
        fireActionListeners(false);
    }

    protected void fireActionListeners(boolean cancelled) {
        // getListenerList interleaves class entries with listeners, so the instanceof test keeps
        // only the listeners; each one gets the same event object.
        for (Object listener : listenerList.getListenerList()) {
            if (listener instanceof ActionListener) {
                ((ActionListener) listener).actionPerformed(cancelled ? cancelEvent : pickDateEvent);
            }
        }
    }

    private boolean checkIfPrometExists(Date date) {
        // A null count and a zero count both mean the date has no records.
        Integer broj = racunService.findBrojRacunaZaDatum(kasa, date);
        if (broj == null || broj.equals(0)) {
            return false;
        }
        return true;
    }

    private boolean checkIfPrometIzveden(Date date) {
        // Only asked after checkIfPrometExists returned true; the result chooses between yellow
        // and the green or red check.
        return gastroFinder.findPrometIzvezen(kasa, date);
    }

    /**
     * Only reached after checkIfPrometExists saw a nonzero count, so the count unboxed into br is
     * non-null at that moment. Amounts and counts are compared by value, so 10.0 and 10.00 match.
     */
    private boolean checkIfMatches(Date date) {
        BigDecimal iznosiSumaGastro = gastroFinder.findSumaSvihRacunaZaDatum(kasa, date);
        BigDecimal iznosiSuma = racunService.findSumaSvihRacunaZaDatum(kasa, date);
        BigDecimal brGastro = gastroFinder.findBrojRacunaZaDatum(kasa, date);
        BigDecimal br = new BigDecimal(racunService.findBrojRacunaZaDatum(kasa, date));
        // Green needs both sums and both counts to be equal; a null sum from racunService yields
        // false.
        if (null != iznosiSuma && iznosiSumaGastro.compareTo(iznosiSuma) == 0 && brGastro.compareTo(br) == 0) {
            return true;
        }
        return false;
    }

    public MaticniPodaciFinder getGastroFinder() {
        return gastroFinder;
    }

    public void setGastroFinder(MaticniPodaciFinder gastroFinder) {
        this.gastroFinder = gastroFinder;
    }

    /**
     * Needs show to have run first, since dialog is assigned only there.
     */
    public void dispose() {
        dialog.dispose();
    }

    /**
     * One button per day; it keeps its date and recomputes its colours from the services whenever
     * Swing asks for them.
     */
    private class DateButton extends JButton {

        private Calendar date;

        public DateButton(int year, int month, int day) {
            super(String.valueOf(day));
            // Starts from now, so date keeps the current time of day; the comparisons here use
            // only year, month and day.
            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.YEAR, year);
            cal.set(Calendar.MONTH, month);
            cal.set(Calendar.DATE, day);
            this.date = cal;
            addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    // A click only records the date; listeners hear nothing until export, cancel
                    // or close fires.
                    currentDate = getDate();
                }
            });

            // Days outside [minDate, maxDate] are disabled and cannot be clicked; a day equal to a
            // bound counts as inside.
            setEnabled((null == minDate || compareCalendars(date, minDate) >= 0)
                    && (null == maxDate || compareCalendars(date, maxDate) <= 0));
        }

        /**
         * Orders by year, then month, then day, returning -1, 0 or 1.
         */
        private int compareCalendars(Calendar cal1, Calendar cal2) {
            if (cal1.get(Calendar.YEAR) > cal2.get(Calendar.YEAR)) {
                return 1;
            } else if (cal1.get(Calendar.YEAR) < cal2.get(Calendar.YEAR)) {
                return -1;
            } else if (cal1.get(Calendar.MONTH) > cal2.get(Calendar.MONTH)) {
                return +1;
            } else if (cal1.get(Calendar.MONTH) < cal2.get(Calendar.MONTH)) {
                return -1;
            } else if (cal1.get(Calendar.DAY_OF_MONTH) > cal2.get(Calendar.DAY_OF_MONTH)) {
                return 1;
            } else if (cal1.get(Calendar.DAY_OF_MONTH) < cal2.get(Calendar.DAY_OF_MONTH)) {
                return -1;
            } else {
                return 0;
            }
        }

        public Calendar getDate() {
            return date;
        }

        /**
         * Called each time the button paints, so every repaint repeats the service lookups. With
         * no count it returns colorGray; with a count but no export, yellow; exported with
         * matching sums and counts, green; exported but differing, red.
         */
        public Color getBackground() {
            // date is still null if this runs from the JButton constructor, before DateButton
            // assigns it; Color.GRAY is returned then.
            if (null != date) {
                if (checkIfPrometExists(date.getTime())) {
                    if (checkIfPrometIzveden(date.getTime())) {
                        if (checkIfMatches(date.getTime())) {
                            return Color.GREEN;
                        } else {
                            return Color.RED;
                        }
                    } else {
                        return Color.YELLOW;
                    }
                } else {
                    return colorGray;
                }
            }
            return Color.GRAY;
        }

        public Color getForeground() {
            // Sundays (DAY_OF_WEEK 1) get red text, or black on a red background, where red text
            // would not stand out. Today's date gets blue, but a Sunday that is today keeps the
            // Sunday colour.
            if (null != date && date.get(Calendar.DAY_OF_WEEK) == 1) {
                if (getBackground().equals(Color.RED)) {
                    return Color.BLACK;
                } else {
                    return Color.RED;
                }
            } else if (null != date && calendarEqualsCalendar(date, Calendar.getInstance())) {
                return Color.BLUE;
            } else {
                return super.getForeground();
            }
        }
    }
}
