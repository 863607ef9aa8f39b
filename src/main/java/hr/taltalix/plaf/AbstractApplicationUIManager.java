package hr.taltalix.plaf;

import java.awt.Color;

/**
 * Colours of the program's look, shared by the desktop and the touch screen variant.
 */
public abstract class AbstractApplicationUIManager {

    /** Toolbars and their buttons. */
    public static final Color COLOR_PURPLE = new Color(0xC8, 0xB4, 0xDC);

    /** Emphasised text, e.g. values on a mid-dark background or a selected list entry. */
    public static final Color COLOR_ACTIVE = new Color(0x00, 0x46, 0xA0);

    /** Buttons that carry the company colour (export, transcription). */
    public static final Color COLOR_ISTRATECH = new Color(0x5A, 0xA0, 0xDC);

    /** Confirm buttons. */
    public static final Color COLOR_POSMANAGER_OK = new Color(0x3C, 0x96, 0x3C);

    /** Cancel buttons. */
    public static final Color COLOR_POSMANAGER_CANCEL = new Color(0xC8, 0x3C, 0x3C);

    /** Panel backgrounds. */
    public static final Color POS_COLOR_LIGHTEST = new Color(0xF2, 0xF2, 0xF5);

    /** Selected entries in lists. */
    public static final Color POS_COLOR_LIGHTGRAY = new Color(0xD3, 0xD3, 0xD3);

    /** Background of read-only value fields. */
    public static final Color POS_COLOR_MIDDARK = new Color(0xB4, 0xB4, 0xB4);

    /** Heading labels. */
    public static final Color POS_COLOR_DARKGRAY = new Color(0x40, 0x40, 0x40);
}
