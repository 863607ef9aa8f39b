/*
 * Spring application event that carries a connection key string alongside the object that
 * published it.
 */
package hr.taltalix.posmanager.persistence;

import org.springframework.context.ApplicationEvent;

public class ConnectionKeyEvent extends ApplicationEvent {

    private String connectionKey;

    public ConnectionKeyEvent(Object object, String connectionKey) {
        // EventObject rejects a null source with IllegalArgumentException.
        super(object);
        this.connectionKey = connectionKey;
    }

    public String getConnectionKey() {
        return this.connectionKey;
    }
}
