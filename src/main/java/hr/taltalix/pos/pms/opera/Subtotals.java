/*
 * Holds one bill's twelve subtotal amounts in the order of OperaSubtotalDivider.OZNAKE; the
 * divider fills them through the package-visible array, and callers read them through the numbered
 * getters.
 */
package hr.taltalix.pos.pms.opera;

import java.math.BigDecimal;
import java.util.Arrays;

/**
 * Dvanaest subtotala računa za Operu, redom kao OperaSubtotalDivider.OZNAKE.
 */
public class Subtotals {

    /**
     * The length follows OZNAKE, while the fixed getters assume twelve labels.
     */
    final BigDecimal[] iznosi = new BigDecimal[OperaSubtotalDivider.OZNAKE.length];

    /**
     * Starts every slot at zero, so the divider can add to any slot, and unused slots read as zero
     * rather than null.
     */
    Subtotals() {
        Arrays.fill(iznosi, BigDecimal.ZERO);
    }

    public BigDecimal getSubtotal1() {
        return iznosi[0];
    }

    public BigDecimal getSubtotal2() {
        return iznosi[1];
    }

    public BigDecimal getSubtotal3() {
        return iznosi[2];
    }

    public BigDecimal getSubtotal4() {
        return iznosi[3];
    }

    public BigDecimal getSubtotal5() {
        return iznosi[4];
    }

    public BigDecimal getSubtotal6() {
        return iznosi[5];
    }

    public BigDecimal getSubtotal7() {
        return iznosi[6];
    }

    public BigDecimal getSubtotal8() {
        return iznosi[7];
    }

    public BigDecimal getSubtotal9() {
        return iznosi[8];
    }

    public BigDecimal getSubtotal10() {
        return iznosi[9];
    }

    public BigDecimal getSubtotal11() {
        return iznosi[10];
    }

    public BigDecimal getSubtotal12() {
        return iznosi[11];
    }
}
