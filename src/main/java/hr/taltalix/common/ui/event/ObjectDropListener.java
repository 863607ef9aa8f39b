/*
 * Listener contract with one callback receiving a DropEvent.
 */
package hr.taltalix.common.ui.event;

import java.util.EventListener;

public interface ObjectDropListener extends EventListener {

    public void onDrop(DropEvent event);
}
