package hr.taltalix.common.utilities;

import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

/**
 * Key bindings. Each binding works while the focus is in the component or inside it.
 */
public final class UtilitiesInput {

    private UtilitiesInput() {
    }

    /**
     * Runs the action when the key is pressed; name is the key of the action in the component's
     * ActionMap.
     */
    public static void registerKeyAction(JComponent component, String name, Action action,
            KeyStroke keyStroke) {
        component.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(keyStroke, name);
        component.getActionMap().put(name, action);
    }

    public static void runActionOnEnterKey(JComponent component, Action action) {
        registerKeyAction(component, "enterAction", action, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));
    }

    public static void runActionOnEscapeKey(JComponent component, Action action) {
        registerKeyAction(component, "escapeAction", action, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0));
    }
}
