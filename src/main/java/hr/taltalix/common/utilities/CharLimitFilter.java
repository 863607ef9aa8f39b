/*
 * Document filter that trims inserted text to fit the length limit; plain inserts take the same
 * path as replacements.
 */
package hr.taltalix.common.utilities;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/**
 * Keeps a document at most maxChars long: typed or pasted text is cut to what still fits.
 */
public class CharLimitFilter extends DocumentFilter {

    private final int maxChars;

    public CharLimitFilter(int maxChars) {
        this.maxChars = maxChars;
    }

    @Override
    public void insertString(FilterBypass fb, int offset, String text, AttributeSet attr)
            throws BadLocationException {
        replace(fb, offset, 0, text, attr);
    }

    @Override
    public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs)
            throws BadLocationException {
        // Room left once the replaced range is gone: limit 10, length 8, replacing 3 gives 10 - (8
        // - 3) = 5, so a 7-character paste keeps its first 5.
        int free = maxChars - (fb.getDocument().getLength() - length);
        if (null != text && text.length() > free) {
            // Clamped at 0 when the document is already over the limit, so substring never gets a
            // negative end.
            text = text.substring(0, Math.max(free, 0));
        }
        super.replace(fb, offset, length, text, attrs);
    }
}
