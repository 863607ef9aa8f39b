package hr.taltalix.common.utilities;

import hr.taltalix.plaf.AbstractApplicationUIManager;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JButton;

/**
 * Look of the confirm and cancel buttons on touch screen panels: bold white text on the
 * button's colour, no focus frame.
 */
public final class UtilitiesTouchScreen {

    private UtilitiesTouchScreen() {
    }

    public static void decorateOKButton(JButton button) {
        decorate(button, AbstractApplicationUIManager.COLOR_POSMANAGER_OK);
    }

    public static void decorateCancelButton(JButton button) {
        decorate(button, AbstractApplicationUIManager.COLOR_POSMANAGER_CANCEL);
    }

    private static void decorate(JButton button, Color background) {
        button.setBackground(background);
        button.setForeground(Color.WHITE);
        button.setFont(button.getFont().deriveFont(Font.BOLD));
        button.setFocusPainted(false);
    }
}
