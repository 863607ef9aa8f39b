package hr.taltalix.pos.messages;

/**
 * A text a processor posts to whoever follows its work (e.g. a progress monitor).
 */
public class Message {

    private final String text;

    /** The text is the object's string form, e.g. a register's "sifra - naziv". */
    public Message(Object text) {
        this.text = String.valueOf(text);
    }

    public String getText() {
        return text;
    }
}
