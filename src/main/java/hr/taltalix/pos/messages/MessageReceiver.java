package hr.taltalix.pos.messages;

/**
 * Takes the messages a processor posts.
 */
public interface MessageReceiver {

    void post(Message message);
}
