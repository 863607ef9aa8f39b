package hr.taltalix.common.utilities;

import java.awt.Image;
import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Image helpers.
 */
public final class UtilitiesGraphics {

    private UtilitiesGraphics() {
    }

    /**
     * Loads an image from the classpath, e.g. "images/gears.gif"; null if there is none.
     */
    public static ImageIcon loadImageIcon(String path) {
        URL url = UtilitiesGraphics.class.getClassLoader().getResource(path);
        return null == url ? null : new ImageIcon(url);
    }

    /**
     * The icon scaled to width x height; -1 for one of them keeps the aspect ratio.
     */
    public static ImageIcon getScaledImageIcon(ImageIcon icon, int width, int height) {
        return new ImageIcon(icon.getImage().getScaledInstance(width, height, Image.SCALE_SMOOTH));
    }
}
