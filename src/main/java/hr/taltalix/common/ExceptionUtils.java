package hr.taltalix.common;

/**
 * Pomoćne metode za rad s iznimkama.
 */
public final class ExceptionUtils {

    /** Privatni konstruktor. */
    private ExceptionUtils() { }

    /**
     * Omata iznimku u unchecked iznimku, da se može baciti dalje (throw ExceptionUtils.wrap(e)).
     * RuntimeException se vraća nepromijenjena.
     * @param throwable iznimka
     * @return unchecked iznimka
     */
    public static RuntimeException wrap(final Throwable throwable) {
        if (throwable instanceof RuntimeException) {
            return (RuntimeException) throwable;
        }
        return new RuntimeException(throwable);
    }

    /**
     * Vraća izvornu iznimku (zadnji uzrok u lancu).
     * @param throwable iznimka
     * @return izvorna iznimka
     */
    public static Throwable unnestToRoot(final Throwable throwable) {
        Throwable root = throwable;
        while (null != root && null != root.getCause() && root.getCause() != root) {
            root = root.getCause();
        }
        return root;
    }
}
