/*
 * Builds a fixed-size About window with the program name in large bold text above its version,
 * both taken from the Panels bundle, and a button that closes it.
 */
package hr.taltalix.posmanager.ui;

import hr.taltalix.common.utilities.UtilitiesSwing;
import hr.taltalix.common.utilities.UtilitiesText;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Prozor "O programu": naziv i verzija programa.
 */
public class PosmanagerInformationFrame extends JFrame {
    private static final ResourceBundle BUNDLE = UtilitiesText.getResourceBundleForName("Panels");

    public PosmanagerInformationFrame() {
        super(BUNDLE.getString("title.oProgramu"));
        JLabel nazivLabel = new JLabel(BUNDLE.getString("label.nazivPrograma"), SwingConstants.CENTER);
        // Keeps the label's default font family, made bold and 20 points.
        nazivLabel.setFont(nazivLabel.getFont().deriveFont(Font.BOLD, 20f));
        // Two rows, one per label, with 10 pixels between them.
        JPanel infoPanel = new JPanel(new GridLayout(2, 1, 0, 10));
        infoPanel.setBorder(BorderFactory.createEmptyBorder(20, 40, 10, 40));
        infoPanel.add(nazivLabel);
        infoPanel.add(new JLabel(BUNDLE.getString("label.verzijaPrograma"), SwingConstants.CENTER));

        JButton zatvoriButton = new JButton(BUNDLE.getString("button.zatvori"));
        zatvoriButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Disposing frees the window; the window's close box does the same through
                // DISPOSE_ON_CLOSE.
                dispose();
            }
        });
        JPanel buttonsPanel = new JPanel();
        buttonsPanel.add(zatvoriButton);

        getContentPane().add(infoPanel, BorderLayout.CENTER);
        getContentPane().add(buttonsPanel, BorderLayout.SOUTH);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setResizable(false);
        // pack sizes the window to its content first, so centerOnScreen works with the final size.
        pack();
        UtilitiesSwing.centerOnScreen(this);
    }
}
