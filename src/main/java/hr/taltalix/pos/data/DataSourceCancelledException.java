/*
 * A DataSourceException subtype, so callers can catch it on its own. Each constructor only
 * forwards the message and the cause to the parent.
 */
package hr.taltalix.pos.data;

public class DataSourceCancelledException  extends DataSourceException {
    public DataSourceCancelledException() {
    }

    public DataSourceCancelledException(String message) {
        super(message);
    }

    public DataSourceCancelledException(String message, Throwable cause) {
        super(message, cause);
    }
}
