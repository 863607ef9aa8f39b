/*
 * Reads and stores cost centres that belong to one cash register, using Spring's
 * HibernateTemplate. Every query starts from the shared register filter and appends its own
 * conditions. isIspisNarudzbe builds on findByKasaSifra.
 */
package hr.taltalix.pos.data.persistence;

import hr.taltalix.pos.data.Kasa;
import hr.taltalix.pos.data.MjestoTroska;
import hr.taltalix.pos.data.MjestoTroskaService;

import java.util.Collection;
import java.util.List;

import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * Implementation of the MjestoTroskaService interface using Hibernate.
 *
 * @see MjestoTroskaService
 */
public class MjestoTroskaServiceImpl extends HibernateDaoSupport implements MjestoTroskaService {

    /**
     * Base HQL whose first positional parameter is the register id, so callers append further
     * "and" clauses and pass their values after that id.
     */
    private static final String FIND_BY_KASA = "from hr.taltalix.pos.data.MjestoTroska m where m.kasaId = ?";

    public Collection<MjestoTroska> findAktivniByKasa(Kasa kasa) {
        return getHibernateTemplate().find(FIND_BY_KASA + " and m.aktivno = ? order by m.sifra",
            new Object[] {kasa.getId(), Boolean.TRUE});
    }

    public MjestoTroska findByKasaSifra(Kasa kasa, String sifra) {
        List<?> result = getHibernateTemplate().find(FIND_BY_KASA + " and m.sifra = ?",
            new Object[] {kasa.getId(), sifra});
        // Returns null when nothing matches; when several rows share a code, the first one in
        // query order is used.
        return result.isEmpty() ? null : (MjestoTroska) result.get(0);
    }

    public boolean isIspisNarudzbe(Kasa kasa, String sifra) {
        MjestoTroska mjestoTroska = findByKasaSifra(kasa, sifra);
        // An unknown code yields false rather than an exception.
        return null != mjestoTroska && mjestoTroska.isIspisNarudzbe();
    }

    public void save(MjestoTroska mjestoTroska) {
        getHibernateTemplate().saveOrUpdate(mjestoTroska);
    }
}
