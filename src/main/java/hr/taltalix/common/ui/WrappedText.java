package hr.taltalix.common.ui;

/**
 * Text broken into lines of at most a given number of characters, as HTML for buttons and labels.
 * Lines break between words; a word longer than a line gets a line of its own.
 */
public class WrappedText {

    private final String text;

    private WrappedText(String text) {
        this.text = text;
    }

    /**
     * @param text the text, null gives an empty text
     * @param lineLength the most characters on one line
     * @param center whether the lines are centred
     */
    public static WrappedText htmlWrap(String text, int lineLength, boolean center) {
        if (null == text) {
            return new WrappedText("");
        }
        StringBuilder html = new StringBuilder("<html>");
        if (center) {
            html.append("<center>");
        }
        int lineChars = 0;
        for (String word : text.trim().split("\\s+")) {
            if (lineChars > 0) {
                if (lineChars + 1 + word.length() > lineLength) {
                    html.append("<br>");
                    lineChars = 0;
                } else {
                    html.append(' ');
                    lineChars++;
                }
            }
            html.append(escape(word));
            lineChars += word.length();
        }
        if (center) {
            html.append("</center>");
        }
        return new WrappedText(html.append("</html>").toString());
    }

    private static String escape(String word) {
        return word.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /**
     * @return the wrapped text as HTML
     */
    public String getText() {
        return text;
    }
}
