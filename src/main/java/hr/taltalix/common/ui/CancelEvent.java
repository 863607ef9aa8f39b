package hr.taltalix.common.ui;

import java.util.EventObject;

/**
 * Event sent to CommitCancelListeners when the user cancels.
 */
public class CancelEvent extends EventObject {

    public CancelEvent(Object source) {
        super(source);
    }
}
