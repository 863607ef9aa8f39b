package hr.taltalix.common.ui;

import java.util.EventObject;

/**
 * Event carrying the committed object, which may be null. The constructor does not check it.
 */
public class CommitEvent<T> extends EventObject {

    private final T commitedObject;

    public CommitEvent(Object source, T commitedObject) {
        super(source);
        this.commitedObject = commitedObject;
    }

    /**
     * @return the committed object
     */
    public T getCommitedObject() {
        return commitedObject;
    }
}
