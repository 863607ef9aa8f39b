/*
 * An unchecked exception carrying a message, an optional cause and an optional key; constructors
 * without a key leave it null, and getKey returns it as stored.
 */
package hr.taltalix.common.ui;

public class UserException extends RuntimeException {

    private String key = null;

    public UserException( String msg ) {
        this( msg, (String) null );
    }

    public UserException( String msg, String key ) {
        super( msg );
        this.key = key;
    }

    public UserException( String msg, Throwable cause ) {
        this( msg, null, cause );
    }

    public UserException( String msg, String key, Throwable cause ) {
        super( msg, cause );
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
