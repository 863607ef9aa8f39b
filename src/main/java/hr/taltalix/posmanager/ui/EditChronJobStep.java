package hr.taltalix.posmanager.ui;

import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;
import com.toedter.calendar.JDateChooser;

import hr.taltalix.common.ui.CommitCancelPanel;
import hr.taltalix.common.utilities.TimePeriod;
import hr.taltalix.common.utilities.UtilitiesDate;
import hr.taltalix.pos.data.ChronJobConstructor;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.util.Calendar;
import java.util.Date;
import java.util.ResourceBundle;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;

public class EditChronJobStep extends CommitCancelPanel {
    private JPanel mainPanel;
    private JTextField nazivTextField;
    private JComboBox periodComboBox;
    private JSpinner periodSpinner;
    private JDateChooser vrijemeChooser;
    private JComboBox vrijemeComboBox;


    private static final String DEFAULT_VRIJEME = "00:00";
    private static final String[]     VREMENA = new String[]{
            "00:00", "01:00", "02:00", "03:00", "04:00", "05:00", "06:00", "07:00",
            "08:00", "09:00", "10:00", "11:00", "12:00", "12:30", "12:40", "12:50",
            "13:00", "13:10", "14:00", "15:00", "16:00", "17:00", "18:00",
            "19:00", "20:00", "21:00", "22:00", "23:00"};
    private static final TimePeriod   DEFAULT_PERIOD = TimePeriod.DAY;
    private ChronJobConstructor constructor;
    private static final TimePeriod[] TIME_PERIODS    = new TimePeriod[]{TimePeriod.HOUR, TimePeriod.DAY, TimePeriod.WEEK};


    public EditChronJobStep(ChronJobConstructor constructor) {
        $$$setupUI$$$();
        this.constructor = constructor;
        initialize();

        layoutComponents();
        readSettings(constructor);
    }

    private void initialize() {
        initPeriodComboBox();
        initVrijemeComboBox();
    }

    private void initPeriodComboBox() {
        periodComboBox.setModel(new DefaultComboBoxModel<TimePeriod>(TIME_PERIODS));
    }

    private void initVrijemeComboBox() {
        vrijemeComboBox.setModel(new DefaultComboBoxModel<String>(VREMENA));
    }

    private void layoutComponents() {
        setLayout(new BorderLayout());
        add(mainPanel);
    }

    public void readSettings(Object parameterContainer) throws IllegalArgumentException {
        ChronJobConstructor constructor = (ChronJobConstructor)parameterContainer;
        nazivTextField.setText(constructor.getNaziv());
        setPeriod(constructor.getPeriod());
        Date vrijeme = null != constructor.getVrijeme() ? constructor.getVrijeme() : new Date();
        vrijemeChooser.setDate(vrijeme);
        vrijemeComboBox.setSelectedItem(getVrijemeString(constructor.getVrijeme()));
    }

    private String getVrijemeString(Date vrijeme) {
        return null == vrijeme ? DEFAULT_VRIJEME : UtilitiesDate.formatTime(vrijeme);
    }

    private void setPeriod(Long period) {
        TimePeriod timePeriod = DEFAULT_PERIOD;
        if (null != period) {
            if (period > 0) {
                timePeriod = getTimePeriod(period);
            }
            periodSpinner.setValue(getPeriodValue(period, timePeriod));
        } else {
            periodSpinner.setValue(1);
        }
        periodComboBox.setSelectedItem(timePeriod);
    }

    private TimePeriod getTimePeriod(long period) {
        TimePeriod result = TimePeriod.SECOND;
        for (TimePeriod each: TIME_PERIODS) {
            double a = (double)period / each.getMultiplier();
            double b = Math.rint((double)period / each.getMultiplier());
            if (a == b && each.getMultiplier() > result.getMultiplier())
                result = each;
        }
        return result;
    }

    private int getPeriodValue(Long period, TimePeriod timePeriod) {
        return null != period ? (int) (period / timePeriod.getMultiplier()) : 0;
    }

    public void storeSettings(Object parameterContainer) throws IllegalArgumentException {
        ChronJobConstructor constructor = (ChronJobConstructor)parameterContainer;
        constructor.setNaziv(nazivTextField.getText());
        constructor.setVrijeme(getVrijeme());
        constructor.setPeriod(getPeriod());
    }

    private Date getVrijeme() {
        Date date = UtilitiesDate.getDate(vrijemeChooser.getDate());
        String[] vrijeme = ((String)vrijemeComboBox.getSelectedItem()).split(":");
        date = UtilitiesDate.add(date, Calendar.HOUR, Integer.parseInt(vrijeme[0]));
        date = UtilitiesDate.add(date, Calendar.MINUTE, Integer.parseInt(vrijeme[1]));
        return date;
    }

    private Long getPeriod() {
        return (new Long(periodSpinner.getValue().toString()))*((TimePeriod) periodComboBox.getSelectedItem()).getMultiplier();
    }

    @Override
    protected boolean canCommit() {
        return true;
    }

    protected boolean canCancel() {
        return true;
    }

    @Override
    protected void fireCommit() {
        storeSettings(constructor);
        super.fireCommit();
    }

    protected JPanel getButtonsPanel() {
        JPanel panel = new JPanel(new FlowLayout(FlowLayout.TRAILING));
        panel.add(getOkButton());
        panel.add(getCancelButton());
        return panel;
    }

    /**
     * Method generated by IntelliJ IDEA GUI Designer
     * >>> IMPORTANT!! <<<
     * DO NOT edit this method OR call it in your code!
     *
     * @noinspection ALL
     */
    private void $$$setupUI$$$() {
        mainPanel = new JPanel();
        mainPanel.setLayout(new GridLayoutManager(4, 6, new Insets(5, 5, 5, 5), -1, -1, false, false));
        final JLabel label1 = new JLabel();
        $$$loadLabelText$$$(label1, ResourceBundle.getBundle("bundles/Panels").getString("label.naziv"));
        mainPanel.add(label1, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final Spacer spacer1 = new Spacer();
        mainPanel.add(spacer1, new GridConstraints(0, 4, 1, 2, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, 1, null, null, null));
        nazivTextField = new JTextField();
        mainPanel.add(nazivTextField, new GridConstraints(0, 1, 1, 3, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(150, -1), null));
        final JLabel label2 = new JLabel();
        $$$loadLabelText$$$(label2, ResourceBundle.getBundle("bundles/Panels").getString("label.vrijemeIzvrsavanja"));
        mainPanel.add(label2, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JLabel label3 = new JLabel();
        $$$loadLabelText$$$(label3, ResourceBundle.getBundle("bundles/Panels").getString("label.period"));
        mainPanel.add(label3, new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        periodSpinner = new JSpinner();
        mainPanel.add(periodSpinner, new GridConstraints(2, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(70, -1), null));
        vrijemeChooser = new JDateChooser();
        vrijemeChooser.setDateFormatString("dd.MM.yyyy");
        mainPanel.add(vrijemeChooser, new GridConstraints(1, 1, 1, 3, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        periodComboBox = new JComboBox();
        mainPanel.add(periodComboBox, new GridConstraints(2, 2, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final Spacer spacer2 = new Spacer();
        mainPanel.add(spacer2, new GridConstraints(3, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL, 1, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null));
        vrijemeComboBox = new JComboBox();
        mainPanel.add(vrijemeComboBox, new GridConstraints(1, 4, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final Spacer spacer3 = new Spacer();
        mainPanel.add(spacer3, new GridConstraints(1, 5, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, 1, null, null, null));
    }

    /**
     * @noinspection ALL
     */
    public JComponent $$$getRootComponent$$$() {
        return mainPanel;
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
}
