package hr.taltalix.common.utilities;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.util.Collections;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JOptionPane;

/**
 * Swing window and layout helpers.
 */
public final class UtilitiesSwing {

    private UtilitiesSwing() {
    }

    /**
     * Places the component in the middle of the usable screen area.
     */
    public static void centerOnScreen(Component component) {
        Rectangle screen = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
        component.setLocation(screen.x + (screen.width - component.getWidth()) / 2,
                screen.y + (screen.height - component.getHeight()) / 2);
    }

    /**
     * Sets the size, but no larger than the usable screen area.
     */
    public static void safeSetSize(Component component, int width, int height) {
        Rectangle screen = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
        component.setSize(Math.min(width, screen.width), Math.min(height, screen.height));
    }

    /**
     * Gives every button the preferred size of the largest one.
     */
    public static void equalizeButtonSizes(AbstractButton[] buttons) {
        Dimension max = new Dimension(0, 0);
        for (AbstractButton button : buttons) {
            Dimension d = button.getPreferredSize();
            max.width = Math.max(max.width, d.width);
            max.height = Math.max(max.height, d.height);
        }
        for (AbstractButton button : buttons) {
            button.setPreferredSize(new Dimension(max));
        }
    }

    public static void equalizeButtonSizes(ButtonGroup group) {
        equalizeButtonSizes(Collections.list(group.getElements()).toArray(new AbstractButton[0]));
    }

    /**
     * The frame that holds the component, or the shared root frame if there is none.
     */
    public static Frame getFrameForComponent(Component component) {
        return JOptionPane.getFrameForComponent(component);
    }
}
