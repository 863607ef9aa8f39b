package hr.taltalix.pos.data;

import java.util.List;

/**
 * Opci parametri programa (kljuc - vrijednost), tablica M_POS_PARAMETAR.
 */
public interface ParametarService {

    /**
     * Vrijednost parametra, ili null ako ga nema.
     */
    public String getString(String key);

    /**
     * Vrijednost parametra, ili defaultValue ako ga nema.
     */
    public String getString(String key, String defaultValue);

    /**
     * Vrijednost parametra kao broj, ili null ako ga nema.
     */
    public Integer getInteger(String key);

    public void saveOrUpdate(String key, String value);

    /**
     * Uloge (imena akcija) koje Posmanager dozvoljava; "ALL" dozvoljava sve.
     */
    public List<String> getPosmanagerRoles();
}
