/*
 * Holds two tax rates, the Pdv rate and the consumption-tax rate, as BigDecimal values compared by
 * value.
 */
package hr.taltalix.pos.data;

import java.math.BigDecimal;

public class Porez {

    /** Pdv stopa */
    private BigDecimal stopaPdv;
    /** Porez na potrosnju */
    private BigDecimal stopaPpot;

    /**
     * Either rate may be null, since equals and hashCode both treat null as a value.
     */
    public Porez(BigDecimal stopaPdv, BigDecimal stopaPpot) {
        this.stopaPdv = stopaPdv;
        this.stopaPpot = stopaPpot;
    }

    public BigDecimal getStopaPdv() {
        return stopaPdv;
    }

    public void setStopaPdv(BigDecimal stopaPdv) {
        this.stopaPdv = stopaPdv;
    }

    public BigDecimal getStopaPpot() {
        return stopaPpot;
    }

    public void setStopaPpot(BigDecimal stopaPpot) {
        this.stopaPpot = stopaPpot;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Porez)) return false;

        Porez porez = (Porez) o;

        // BigDecimal.equals also compares scale, so rates 0.25 and 0.250 make two Porez objects
        // unequal; a null rate matches only null.
        if (stopaPdv != null ? !stopaPdv.equals(porez.stopaPdv) : porez.stopaPdv != null) return false;
        if (stopaPpot != null ? !stopaPpot.equals(porez.stopaPpot) : porez.stopaPpot != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Null rates hash as 0, and the two hashes combine with factor 31, so objects equal under
        // equals hash alike.
        int result = stopaPdv != null ? stopaPdv.hashCode() : 0;
        result = 31 * result + (stopaPpot != null ? stopaPpot.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Porez{" +
                "stopaPdv=" + stopaPdv +
                ", stopaPpot=" + stopaPpot +
                '}';
    }
}
