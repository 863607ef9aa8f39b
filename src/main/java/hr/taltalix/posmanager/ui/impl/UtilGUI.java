package hr.taltalix.posmanager.ui.impl;

import hr.taltalix.common.utilities.UtilitiesSwing;

import java.awt.Window;

/**
 * Small helpers for windows.
 */
public final class UtilGUI {

    private UtilGUI() {
    }

    /**
     * Places the window in the middle of the screen at its current size.
     */
    public static void center(Window window) {
        UtilitiesSwing.centerOnScreen(window);
    }
}
