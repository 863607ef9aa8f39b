package hr.taltalix.pos.calc;

import hr.taltalix.pos.data.Porez;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Računa osnovicu za porez iz iznosa koji uključuje PDV i porez na potrošnju:
 * osnovica = iznos * 100 / (100 + stopa PDV + stopa PNP). Prazna stopa vrijedi kao 0.
 */
public class OsnovicaZaPorezCalculator {

    private static final BigDecimal STO = new BigDecimal(100);

    /**
     * @return osnovica na 6 decimala (zaokruživanje na lipe radi pozivatelj nakon zbrajanja)
     */
    public BigDecimal getOsnovica(BigDecimal iznos, Porez porez) {
        BigDecimal stope = STO.add(nula(porez.getStopaPdv())).add(nula(porez.getStopaPpot()));
        return iznos.multiply(STO).divide(stope, 6, RoundingMode.HALF_UP);
    }

    private static BigDecimal nula(BigDecimal stopa) {
        return null == stopa ? BigDecimal.ZERO : stopa;
    }
}
