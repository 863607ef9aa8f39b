/*
 * Reads and writes the components of a kasa's table layout through Hibernate, always filtered by
 * the kasa id. Lists come back sorted by layout and then id, tables by table number, and layout
 * names as a distinct sorted list. Deleting everything for a kasa loads the components first and
 * then removes them.
 */
package hr.taltalix.pos.data.persistence;

import hr.taltalix.pos.data.Kasa;
import hr.taltalix.pos.data.KomponentaStola;
import hr.taltalix.pos.data.KomponentaStolaType;

import java.util.List;

import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * Komponente grafickog rasporeda stolova kase, tablica M_POS_KOMPONENTE_STOLA.
 */
public class KomponenteStolaService extends HibernateDaoSupport {

    private static final String FIND_BY_KASA = "from hr.taltalix.pos.data.KomponentaStola k where k.idKase = ?";

    public List<KomponentaStola> findAllByKasa(Kasa kasa) {
        return getHibernateTemplate().find(FIND_BY_KASA + " order by k.layout, k.id", kasa.getId());
    }

    /**
     * Komponente kase koje su stolovi (svih vrsta stola), po broju stola.
     */
    public List<KomponentaStola> findAllTablesForKasa(Kasa kasa) {
        // Types are matched by their enum names, since tipName holds the name as a string; the
        // four table kinds fill the four placeholders after the kasa id.
        return getHibernateTemplate().find(FIND_BY_KASA + " and k.tipName in (?, ?, ?, ?) order by k.brojStola",
            new Object[] {kasa.getId(), KomponentaStolaType.TABLE.name(), KomponentaStolaType.TABLE_ROUND.name(),
                KomponentaStolaType.TABLE_CUSTOM.name(), KomponentaStolaType.TABLE_CUSTOM_ROUND.name()});
    }

    public Integer findKomponenteStolaCount(Kasa kasa) {
        // count(*) always gives one row; its Number is converted into an Integer.
        return Integer.valueOf(((Number) getHibernateTemplate().find("select count(*) " + FIND_BY_KASA,
            kasa.getId()).get(0)).intValue());
    }

    /**
     * Razliciti nazivi rasporeda (layout) kase, po abecedi.
     */
    public List<String> getLayoutsByKasa(Kasa kasa) {
        // distinct collapses components that share a layout into one name.
        return getHibernateTemplate().find("select distinct k.layout " + FIND_BY_KASA + " order by k.layout",
            kasa.getId());
    }

    public void save(KomponentaStola komponentaStola) {
        getHibernateTemplate().saveOrUpdate(komponentaStola);
    }

    public void saveAll(List<KomponentaStola> komponente) {
        getHibernateTemplate().saveOrUpdateAll(komponente);
    }

    public void deleteAll(List<KomponentaStola> komponente) {
        getHibernateTemplate().deleteAll(komponente);
    }

    public void deleteAllForKasa(Kasa kasa) {
        // Goes through findAllByKasa, so components are deleted one entity at a time rather than
        // by a bulk statement.
        getHibernateTemplate().deleteAll(findAllByKasa(kasa));
    }
}
