package hr.taltalix.common.utilities;

import java.awt.Font;

/**
 * Font helpers; each returns a derived font and leaves the given one unchanged.
 */
public final class UtilitiesFont {

    private UtilitiesFont() {
    }

    public static Font setBold(Font font) {
        return font.deriveFont(Font.BOLD);
    }

    public static Font setPlain(Font font) {
        return font.deriveFont(Font.PLAIN);
    }

    public static Font setSize(Font font, float size) {
        return font.deriveFont(size);
    }
}
