/*
 * Event that carries, besides its source, the dropped object, stored as given and returned
 * unchanged by its getter.
 */
package hr.taltalix.common.ui.event;

import java.util.EventObject;

public class DropEvent extends EventObject  {

    private final Object droppedObject;

    public DropEvent(Object source, Object droppedObject) {
        super(source);
        this.droppedObject = droppedObject;
    }

    /**
     * @return the droppedObject
     */
    public Object getDroppedObject() {
        return droppedObject;
    }
}
