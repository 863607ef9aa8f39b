package hr.taltalix.idupdate;

import java.util.HashMap;
import java.util.Map;

/**
 * Renamed sifre of kasas: the new sifra for each old one, as configured in the bean's "sifre"
 * map (old sifra to new sifra).
 */
public class IdUpdateDataService {

    private Map<String, String> sifre = new HashMap<String, String>();

    /**
     * Returns the new sifra for the old one, or null when it was not renamed.
     */
    public String findNewSifraByOldSifra(String oldSifra) {
        return sifre.get(oldSifra);
    }

    public void setSifre(Map<String, String> sifre) {
        this.sifre = sifre;
    }
}
