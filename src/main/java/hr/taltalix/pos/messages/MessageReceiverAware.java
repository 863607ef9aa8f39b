package hr.taltalix.pos.messages;

/**
 * A processor that posts its messages to the receiver it is given (null: nobody listens).
 */
public interface MessageReceiverAware {

    void setMessageReceiver(MessageReceiver messageReceiver);
}
