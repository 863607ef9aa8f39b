package hr.taltalix.pos.fiskalizacija;

import hr.taltalix.pos.calc.OsnovicaZaPorezCalculator;
import hr.taltalix.pos.data.Porez;
import hr.taltalix.pos.data.Stavka;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Porezi fiskalnog računa iz njegovih stavki. Iznosi stavki uključuju porez; zbrajaju se po paru
 * stopa (PDV, PNP), iz zbroja se računa osnovica, a osnovice se skupljaju po stopi PDV-a
 * (odnosno PNP-a). Iznos poreza je osnovica puta stopa; oboje se zaokružuje na dvije decimale.
 */
public final class IIIFiskalPorezCalculator {

    private static final BigDecimal STO = new BigDecimal(100);

    private IIIFiskalPorezCalculator() {
    }

    /**
     * PDV po stopama, za stavke sa stopom PDV-a većom od nule (stavke bez stope ne podliježu
     * porezu, a stavke sa stopom 0 su oslobođene; njihove iznose račun nosi posebno).
     */
    public static Collection<IIIFiskalPorez> calculatePdv(Collection<Stavka> stavke, OsnovicaZaPorezCalculator calculator) {
        return calculate(stavke, calculator, true);
    }

    /** Porez na potrošnju po stopama, za stavke sa stopom PNP-a većom od nule. */
    public static Collection<IIIFiskalPorez> calculatePnp(Collection<Stavka> stavke, OsnovicaZaPorezCalculator calculator) {
        return calculate(stavke, calculator, false);
    }

    private static Collection<IIIFiskalPorez> calculate(Collection<Stavka> stavke, OsnovicaZaPorezCalculator calculator,
            boolean pdv) {
        Map<Porez, BigDecimal> iznosi = new LinkedHashMap<Porez, BigDecimal>();
        for (Stavka stavka : stavke) {
            Porez porez = new Porez(stavka.getStopaPdv(), stavka.getStopaPpot());
            BigDecimal iznos = iznosi.get(porez);
            iznosi.put(porez, null == iznos ? stavka.getIznos() : iznos.add(stavka.getIznos()));
        }
        Map<BigDecimal, BigDecimal> osnovice = new LinkedHashMap<BigDecimal, BigDecimal>();
        for (Map.Entry<Porez, BigDecimal> e : iznosi.entrySet()) {
            BigDecimal stopa = pdv ? e.getKey().getStopaPdv() : e.getKey().getStopaPpot();
            if (null == stopa || stopa.signum() == 0) {
                continue;
            }
            stopa = stopa.stripTrailingZeros();
            BigDecimal osnovica = osnovice.get(stopa);
            BigDecimal nova = calculator.getOsnovica(e.getValue(), e.getKey());
            osnovice.put(stopa, null == osnovica ? nova : osnovica.add(nova));
        }
        List<IIIFiskalPorez> porezi = new ArrayList<IIIFiskalPorez>();
        for (Map.Entry<BigDecimal, BigDecimal> e : osnovice.entrySet()) {
            porezi.add(new IIIFiskalPorez(e.getKey().setScale(2, RoundingMode.HALF_UP), e.getValue().setScale(2, RoundingMode.HALF_UP),
                    e.getValue().multiply(e.getKey()).divide(STO, 2, RoundingMode.HALF_UP)));
        }
        return porezi;
    }
}
