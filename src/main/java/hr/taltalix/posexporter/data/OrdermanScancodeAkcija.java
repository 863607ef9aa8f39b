/*
 * Binds one Orderman key scancode to an action text and a type, and describes the button's colour,
 * text, text size and bold state. Castor fills it through the setters.
 */
package hr.taltalix.posexporter.data;

/**
 * Akcija Orderman tipke; tip je GRUPA, ARTIKAL ili FILTER.
 */
public class OrdermanScancodeAkcija {

    /**
     * A primitive int that defaults to 0; nothing here checks for duplicate scancodes within
     * Kasa's array.
     */
    private int scancode;
    /**
     * Free text that this class does not interpret according to tip.
     */
    private String akcija;
    /**
     * A String rather than an enum, so a value other than the three listed is stored without
     * error.
     */
    private String tip;
    /**
     * One int holds the colour, and it is 0 if never set.
     */
    private int buttonColor;
    private String buttonText;
    private int buttonTextSize;
    /**
     * Stored as text rather than a boolean, so whatever value the file holds passes through
     * unchanged.
     */
    private String buttonTextBoldState;

    public int getScancode() {
        return scancode;
    }

    public void setScancode(int scancode) {
        this.scancode = scancode;
    }

    public String getAkcija() {
        return akcija;
    }

    public void setAkcija(String akcija) {
        this.akcija = akcija;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public int getButtonColor() {
        return buttonColor;
    }

    public void setButtonColor(int buttonColor) {
        this.buttonColor = buttonColor;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public int getButtonTextSize() {
        return buttonTextSize;
    }

    public void setButtonTextSize(int buttonTextSize) {
        this.buttonTextSize = buttonTextSize;
    }

    public String getButtonTextBoldState() {
        return buttonTextBoldState;
    }

    public void setButtonTextBoldState(String buttonTextBoldState) {
        this.buttonTextBoldState = buttonTextBoldState;
    }
}
