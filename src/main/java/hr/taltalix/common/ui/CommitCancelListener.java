package hr.taltalix.common.ui;

import java.util.EventListener;

/**
 * Listener that is told when the user commits or cancels.
 */
public interface CommitCancelListener<T> extends EventListener {

    public void onCommit(CommitEvent<T> event);

    public void onCancel(CancelEvent event);
}
