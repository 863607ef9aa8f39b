/*
 * Reads and writes per-register parameters grouped by type and key, both stored as enum names.
 * Lookups narrow from all of a register's parameters, to one type, to one type and key. The last
 * lookup returns a null object instead of null, and isParametarKaseEnabledByKasa relies on that.
 */
package hr.taltalix.pos.data.persistence;

import hr.taltalix.pos.data.Kasa;
import hr.taltalix.pos.data.NullParametarKase;
import hr.taltalix.pos.data.ParametarKase;
import hr.taltalix.pos.data.ParametarKaseKeyType;
import hr.taltalix.pos.data.ParametarKaseType;

import java.util.List;

import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * Parametri kase (vanjski sustavi, licence...) po tipu i kljucu, tablica M_POS_KASA_PARAMETRI.
 */
public class ParametriKaseService extends HibernateDaoSupport {

    /**
     * The register id is always the first positional parameter; further conditions and their
     * values follow it.
     */
    private static final String FIND_BY_KASA = "from hr.taltalix.pos.data.ParametarKase p where p.idKase = ?";

    public List<ParametarKase> findAllByKasa(Kasa kasa) {
        return getHibernateTemplate().find(FIND_BY_KASA + " order by p.id", kasa.getId());
    }

    public List<ParametarKase> findByKasaAndType(Kasa kasa, ParametarKaseType tip) {
        // The type is matched by its enum name() string, so renaming an enum constant no longer
        // matches rows stored under the old name.
        return getHibernateTemplate().find(FIND_BY_KASA + " and p.tipName = ? order by p.id",
            new Object[] {kasa.getId(), tip.name()});
    }

    /**
     * Parametar kase, ili NullParametarKase ako ga nema.
     */
    public ParametarKase findByKasaTypeAndKey(Kasa kasa, ParametarKaseType tip, ParametarKaseKeyType key) {
        List<?> result = getHibernateTemplate().find(FIND_BY_KASA + " and p.tipName = ? and p.key = ?",
            new Object[] {kasa.getId(), tip.name(), key.name()});
        return result.isEmpty() ? new NullParametarKase() : (ParametarKase) result.get(0);
    }

    /**
     * Da li je na kasi ukljucen vanjski sustav zadanog tipa (parametar ENABLED)?
     */
    public boolean isParametarKaseEnabledByKasa(Kasa kasa, ParametarKaseType tip) {
        // Calls getBooleanValue directly; a missing parameter arrives here as NullParametarKase,
        // so no null check is needed.
        return findByKasaTypeAndKey(kasa, tip, ParametarKaseKeyType.ENABLED).getBooleanValue();
    }

    public void save(ParametarKase parametarKase) {
        getHibernateTemplate().saveOrUpdate(parametarKase);
    }

    public void deleteAll(Kasa kasa) {
        // Loads all parameters of the register and deletes them in one call.
        getHibernateTemplate().deleteAll(findAllByKasa(kasa));
    }
}
