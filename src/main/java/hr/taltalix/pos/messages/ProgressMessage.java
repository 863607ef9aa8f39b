package hr.taltalix.pos.messages;

/**
 * A message that also tells how far the work is: value of max.
 */
public class ProgressMessage extends Message {

    private final int max;

    private final int value;

    public ProgressMessage(int max, int value, String text) {
        super(text);
        this.max = max;
        this.value = value;
    }

    public int getMax() {
        return max;
    }

    public int getValue() {
        return value;
    }
}
