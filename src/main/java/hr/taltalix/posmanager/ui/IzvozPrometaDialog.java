/*
 * Modal dialog that collects the parameters for exporting a kasa's turnover: a start date, an
 * optional end date enabled by the range check box, and whether existing exported turnover is
 * deleted. The caller shows it, which blocks until dispose, and then reads isCancelled and the
 * getters. Both date choosers start at the value UtilitiesDate.getDate gives for the current time.
 */
package hr.taltalix.posmanager.ui;

import com.toedter.calendar.JDateChooser;

import hr.taltalix.common.utilities.UtilitiesDate;
import hr.taltalix.common.utilities.UtilitiesText;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Modalni dijalog za izvoz prometa kase: datum, po izboru završni datum raspona i brisanje već
 * izvezenog prometa. Zatvaranje prozora ili Odustani znači da se ne izvozi.
 */
public class IzvozPrometaDialog extends JDialog {
    private static final ResourceBundle BUNDLE = UtilitiesText.getResourceBundleForName("Panels");

    /**
     * Both choosers display and parse dates as day.month.year.
     */
    private final JDateChooser dateChooser = new JDateChooser("dd.MM.yyyy", false);
    private final JDateChooser finalDateChooser = new JDateChooser("dd.MM.yyyy", false);
    private final JCheckBox rasponCheckBox = new JCheckBox(BUNDLE.getString("label.raspon"));
    private final JCheckBox deleteExistingCheckBox = new JCheckBox(BUNDLE.getString("label.obrisiPostojeciPromet"));
    /**
     * Starts true and only the export button's listener clears it, so closing the window or
     * pressing Odustani both leave it true.
     */
    private boolean cancelled = true;

    public IzvozPrometaDialog(String title, Frame owner) {
        super(owner, title, true);
        Date danas = UtilitiesDate.getDate(new Date());
        dateChooser.setDate(danas);
        finalDateChooser.setDate(danas);
        // The end date stays disabled until the range box is checked; the listener below copies
        // the box's state onto it on every toggle.
        finalDateChooser.setEnabled(false);
        rasponCheckBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                finalDateChooser.setEnabled(rasponCheckBox.isSelected());
            }
        });

        // Components are added out of visual order; with the reused constraints the grid ends up
        // as row 0 date, row 1 range box, row 2 end date, row 3 delete box, labels in column 0 and
        // inputs in column 1. GridBagLayout copies the constraints on each add, so later changes
        // to gbc don't move earlier components.
        JPanel mainPanel = new JPanel(new GridBagLayout());
        mainPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.insets = new Insets(3, 3, 3, 3);
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(new JLabel(BUNDLE.getString("label.datum")), gbc);
        gbc.gridy = 2;
        mainPanel.add(new JLabel(BUNDLE.getString("label.zavrsniDatum")), gbc);
        gbc.gridx = 1;
        gbc.weightx = 1.0;
        mainPanel.add(finalDateChooser, gbc);
        gbc.gridy = 1;
        mainPanel.add(rasponCheckBox, gbc);
        gbc.gridy = 0;
        mainPanel.add(dateChooser, gbc);
        gbc.gridy = 3;
        mainPanel.add(deleteExistingCheckBox, gbc);

        JButton izvozButton = new JButton(BUNDLE.getString("button.izvozPrometa"));
        izvozButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The flag is set before dispose so it is already false when the modal show call
                // returns to the caller.
                cancelled = false;
                dispose();
            }
        });
        JButton odustaniButton = new JButton(BUNDLE.getString("button.odustani"));
        odustaniButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });
        JPanel buttonsPanel = new JPanel();
        buttonsPanel.add(izvozButton);
        buttonsPanel.add(odustaniButton);

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(mainPanel, BorderLayout.CENTER);
        getContentPane().add(buttonsPanel, BorderLayout.SOUTH);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    }

    /**
     * Postavlja datum izvoza.
     */
    public void setDateChooser(Date date) {
        // Changes only the start date; the end date keeps its initial value.
        dateChooser.setDate(date);
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public boolean isDateRange() {
        return rasponCheckBox.isSelected();
    }

    public Date getDate() {
        return dateChooser.getDate();
    }

    /**
     * Returns the chooser's date even when the range box is unchecked, so the value is meaningful
     * only when isDateRange is true.
     */
    public Date getFinalDate() {
        return finalDateChooser.getDate();
    }

    public boolean isDeleteExisting() {
        return deleteExistingCheckBox.isSelected();
    }
}
