package hr.taltalix.pos.data.persistence;

import hr.taltalix.pos.data.Kasa;
import hr.taltalix.pos.data.Stol;

import java.util.List;

import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * Stolovi kase, tablica M_POS_STOLOVI.
 */
public class StolService extends HibernateDaoSupport {

    /**
     * Brise zadane spremljene stolove kase; stol druge kase ili bez id-a preskace.
     */
    public void deleteAllForKasa(Kasa kasa, List<Stol> stolovi) {
        for (Stol stol : stolovi) {
            if (null != stol.getId() && kasa.getId().equals(stol.getKasaId())) {
                getHibernateTemplate().delete(stol);
            }
        }
    }

    /**
     * Sprema stolove kao stolove kase.
     */
    public void saveAllForKasa(Kasa kasa, List<Stol> stolovi) {
        for (Stol stol : stolovi) {
            stol.setKasaId(kasa.getId());
            getHibernateTemplate().saveOrUpdate(stol);
        }
    }
}
