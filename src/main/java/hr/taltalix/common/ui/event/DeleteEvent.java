/*
 * Event that carries, besides its source, the deleted object, stored as given and returned
 * unchanged by its getter.
 */
package hr.taltalix.common.ui.event;

import java.util.EventObject;

public class DeleteEvent extends EventObject  {

    private final Object deletedObject;

    public DeleteEvent(Object source, Object deletedObject) {
        super(source);
        this.deletedObject = deletedObject;
    }

    /**
     * @return the deletedObject
     */
    public Object getDeletedObject() {
        return deletedObject;
    }
}
