/*
 * STAND-IN for the back office (Gastro) that takes the registers' exported turnover
 * (hr.taltalix.pos.data.GastroService). This machine has no back office; this plain bean takes its
 * place in the Spring context (bean gastroService): it keeps the bills it receives per register and
 * day, in memory, and prints every delivery and deletion on standard output, so a run shows what was exported.
 */
package hr.taltalix.standin;

import hr.taltalix.pos.data.GastroService;
import hr.taltalix.pos.data.Kasa;
import hr.taltalix.pos.data.Racun;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GastroServiceStandIn implements GastroService {

    /** Received bills by "register code date". */
    private final Map<String, List<Racun>> promet = new HashMap<String, List<Racun>>();

    public synchronized void deletePromet(Kasa kasa, Date datum) {
        promet.remove(key(kasa, datum));
        System.out.println("Back office (stand-in): obrisan promet " + key(kasa, datum));
    }

    public synchronized void savePromet(Kasa kasa, Date datum, Collection<Racun> racuni) {
        List<Racun> dan = getPromet(kasa, datum);
        dan.addAll(racuni);
        promet.put(key(kasa, datum), dan);
        BigDecimal suma = BigDecimal.ZERO;
        for (Racun r : dan) {
            suma = suma.add(r.getTotal());
        }
        System.out.println("Back office (stand-in): primljeno " + racuni.size() + " računa za " + key(kasa, datum)
            + "; ukupno " + dan.size() + " računa, iznos " + suma);
    }

    /** The bills received for the register and day. */
    public synchronized List<Racun> getPromet(Kasa kasa, Date datum) {
        List<Racun> dan = promet.get(key(kasa, datum));
        return null == dan ? new ArrayList<Racun>() : new ArrayList<Racun>(dan);
    }

    private static String key(Kasa kasa, Date datum) {
        return kasa.getSifra() + " " + new SimpleDateFormat("dd.MM.yyyy").format(datum);
    }
}
