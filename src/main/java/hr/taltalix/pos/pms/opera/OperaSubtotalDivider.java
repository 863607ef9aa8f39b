package hr.taltalix.pos.pms.opera;

import hr.taltalix.pos.data.Stavka;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Dijeli iznose stavki računa u dvanaest Opera subtotala. Oznaka subtotala je knjigovodstvena
 * grupa stavke i stope PDV-a i poreza na potrošnju, npr. "HR13+0" (grupa HR, PDV 13 %, PNP 0 %)
 * ili "S1_25+0" (grupa S1). Stavka čija kombinacija nije među oznakama ne ulazi ni u jedan subtotal.
 */
public class OperaSubtotalDivider {

    /** Oznake subtotala, redom subtotal1 do subtotal12. */
    public static final String[] OZNAKE = {"HR13+0", "PI13+0", "HR25+0", "PI13+3", "PI25+0", "PI25+3",
        "OS25+0", "HR5+0", "S1_25+0", "TR25+0", "S2_25+0", "S3_25+0"};

    /** Indeks subtotala po ključu "grupa|pdv|pnp". */
    private static final Map<String, Integer> INDEKSI = new HashMap<String, Integer>();

    static {
        Pattern oznaka = Pattern.compile("(\\w\\w)_?(\\d+)\\+(\\d+)");
        for (int i = 0; i < OZNAKE.length; i++) {
            Matcher m = oznaka.matcher(OZNAKE[i]);
            m.matches();
            INDEKSI.put(m.group(1) + "|" + m.group(2) + "|" + m.group(3), i);
        }
    }

    public Subtotals calculateSubtotals(Collection<Stavka> stavke) {
        Subtotals subtotali = new Subtotals();
        for (Stavka stavka : stavke) {
            Integer i = INDEKSI.get(stavka.getKnjigovodstvenaGrupa() + "|" + stopa(stavka.getStopaPdv())
                    + "|" + stopa(stavka.getStopaPpot()));
            if (null != i) {
                subtotali.iznosi[i] = subtotali.iznosi[i].add(stavka.getIznos());
            }
        }
        return subtotali;
    }

    private static String stopa(BigDecimal stopa) {
        return null == stopa ? "0" : stopa.stripTrailingZeros().toPlainString();
    }
}
