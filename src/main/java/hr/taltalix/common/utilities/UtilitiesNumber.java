package hr.taltalix.common.utilities;

import java.math.BigDecimal;

/**
 * Number formatting.
 */
public final class UtilitiesNumber {

    private UtilitiesNumber() {
    }

    /**
     * Amount with two decimals in the Croatian form, e.g. 1.234,50.
     */
    public static String format(BigDecimal number) {
        return TextFormatter.getCurrency(number, 2);
    }
}
