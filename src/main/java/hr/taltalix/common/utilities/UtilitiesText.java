package hr.taltalix.common.utilities;

import java.util.ResourceBundle;

/**
 * Text helpers and resource bundles. Bundles are bundles/&lt;name&gt;.properties on the
 * classpath.
 */
public final class UtilitiesText {

    private UtilitiesText() {
    }

    /**
     * The bundle bundles/&lt;name&gt;, e.g. "Panels".
     */
    public static ResourceBundle getResourceBundleForName(String name) {
        return ResourceBundle.getBundle("bundles/" + name);
    }

    /**
     * The bundle named by the simple name of the class, e.g. ListPanel.class gives
     * bundles/ListPanel.
     */
    public static ResourceBundle getResourceBundleForClass(Class<?> clazz) {
        return getResourceBundleForName(clazz.getSimpleName());
    }

    public static boolean isNullOrEmpty(String text) {
        return null == text || text.length() == 0;
    }

    /**
     * The text cut to at most maxLength characters.
     */
    public static String truncate(String text, int maxLength) {
        return (null == text || text.length() <= maxLength) ? text : text.substring(0, maxLength);
    }
}
