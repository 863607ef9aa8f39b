/*
 * Listener contract with one callback receiving a DeleteEvent.
 */
package hr.taltalix.common.ui.event;

import java.util.EventListener;

public interface DeleteListener extends EventListener {

    public void onDelete(DeleteEvent event);
}
