/*
 * Holds one till parameter as three Strings tagged with @Stupac columns. The value is kept as
 * text, so any conversion to a number or flag is left to the caller, and null is passed through
 * unchanged.
 */
package hr.taltalix.pos.data.maticni;

import hr.taltalix.pos.data.offline_data_transfer.Stupac;

/**
 * Parametar kase (tip, ključ, vrijednost).
 */
public class ParametarKase {

    @Stupac("TIP")
    private String tip;
    @Stupac("KEY")
    private String key;
    @Stupac("VALUE")
    private String value;

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
