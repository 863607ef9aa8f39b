package hr.taltalix.common.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;

/**
 * Action that clicks a button, so a key binding does what the button does. A disabled button
 * ignores the click.
 */
public class ButtonAction extends AbstractAction {

    private final JButton button;

    public ButtonAction(JButton button) {
        this.button = button;
    }

    public void actionPerformed(ActionEvent e) {
        button.doClick();
    }
}
