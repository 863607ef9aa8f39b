/*
 * Immutable value for one tax line of a fiscal receipt. IIIFiskalPorezCalculator fills it with the
 * rate, the base and the tax amount, each already rounded to two decimals. Nothing changes it
 * after construction.
 */
package hr.taltalix.pos.fiskalizacija;

import java.math.BigDecimal;

/**
 * Jedan porez fiskalnog računa: stopa, osnovica i iznos poreza za tu stopu.
 */
public class IIIFiskalPorez {

    private final BigDecimal stopa;
    private final BigDecimal osnovica;
    private final BigDecimal iznos;

    public IIIFiskalPorez(BigDecimal stopa, BigDecimal osnovica, BigDecimal iznos) {
        this.stopa = stopa;
        this.osnovica = osnovica;
        this.iznos = iznos;
    }

    public BigDecimal getStopa() {
        return stopa;
    }

    public BigDecimal getOsnovica() {
        return osnovica;
    }

    public BigDecimal getIznos() {
        return iznos;
    }
}
