package hr.taltalix.common.ui;

import hr.taltalix.common.ExceptionUtils;
import hr.taltalix.common.utilities.UtilitiesConfiguration;

import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Window;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

/**
 * Keeps a window's bounds, and a frame's maximized state, in the preferences of the window's class,
 * so the window opens where it was left.
 */
public class WindowPosition {

    private final Window window;

    private final Preferences preferences;

    public WindowPosition(Window window) {
        this.window = window;
        this.preferences = UtilitiesConfiguration.getClassPreferences(window.getClass());
    }

    /**
     * Does nothing until a position has been saved.
     */
    public void restore() {
        int width = preferences.getInt("window.width", -1);
        if (width < 0) {
            return;
        }
        window.setBounds(preferences.getInt("window.x", 0), preferences.getInt("window.y", 0), width,
                preferences.getInt("window.height", window.getHeight()));
        if (window instanceof Frame) {
            ((Frame) window).setExtendedState(preferences.getInt("window.state", Frame.NORMAL));
        }
    }

    /**
     * An iconified frame is not saved, as its bounds are not where it shows when opened.
     */
    public void save() {
        if (window instanceof Frame) {
            int state = ((Frame) window).getExtendedState();
            if ((state & Frame.ICONIFIED) != 0) {
                return;
            }
            preferences.putInt("window.state", state);
        }
        Rectangle bounds = window.getBounds();
        preferences.putInt("window.x", bounds.x);
        preferences.putInt("window.y", bounds.y);
        preferences.putInt("window.width", bounds.width);
        preferences.putInt("window.height", bounds.height);
        try {
            // saved from a shutdown hook, so written out here rather than left to the JVM's own hook
            preferences.flush();
        } catch (BackingStoreException e) {
            throw ExceptionUtils.wrap(e);
        }
    }
}
