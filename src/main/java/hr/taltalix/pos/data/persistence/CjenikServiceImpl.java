/*
 * Looks up and saves the price lists of a kasa through Hibernate. Every query starts from
 * FIND_BY_KASA with the kasa id as the first parameter. Lists are sorted by code, and single
 * lookups take the first row or null.
 */
package hr.taltalix.pos.data.persistence;

import hr.taltalix.pos.data.Cjenik;
import hr.taltalix.pos.data.CjenikService;
import hr.taltalix.pos.data.Kasa;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * Implementation of the CjenikService interface using Hibernate.
 *
 * @see CjenikService
 */
public class CjenikServiceImpl extends HibernateDaoSupport implements CjenikService {

    private static final String FIND_BY_KASA = "from hr.taltalix.pos.data.Cjenik c where c.kasaId = ?";
    private static final String ORDER = " order by c.sifra";

    /**
     * Null for an empty list, otherwise the first row in the order the query returns.
     */
    private static Cjenik first(List<?> list) {
        return list.isEmpty() ? null : (Cjenik) list.get(0);
    }

    public Cjenik findById(Long id) {
        return (Cjenik) getHibernateTemplate().get(Cjenik.class, id);
    }

    public Collection<Cjenik> findByKasa(Kasa kasa) {
        return getHibernateTemplate().find(FIND_BY_KASA + ORDER, kasa.getId());
    }

    public Collection<Cjenik> findAktivniByKasa(Kasa kasa) {
        // The active flag is bound as Boolean.TRUE after the kasa id.
        return getHibernateTemplate().find(FIND_BY_KASA + " and c.aktivno = ?" + ORDER,
            new Object[] {kasa.getId(), Boolean.TRUE});
    }

    public Collection<Cjenik> findAktivneWhereKasaIdEquals(Collection<Long> kasaIds) {
        List<Cjenik> result = new ArrayList<Cjenik>();
        for (Long kasaId : kasaIds) {
            // One query per kasa id, so results follow the order of the input, each kasa's part
            // sorted by code; a repeated id adds its price lists twice.
            result.addAll(getHibernateTemplate().find(FIND_BY_KASA + " and c.aktivno = ?" + ORDER,
                new Object[] {kasaId, Boolean.TRUE}));
        }
        return result;
    }

    public Cjenik findByKasaSifra(Kasa kasa, String sifra) {
        return findByKasaSifra(kasa.getId(), sifra);
    }

    public Cjenik findByKasaSifra(Long kasaId, String sifra) {
        if (null == sifra) {
            // A null parameter would be bound as bytea on PostgreSQL; no row has a null code.
            return null;
        }
        // Without an order by, so when several price lists share a code, which one comes first is
        // up to the database.
        return first(getHibernateTemplate().find(FIND_BY_KASA + " and c.sifra = ?", new Object[] {kasaId, sifra}));
    }

    public Cjenik findByKasaSifraNaziv(Kasa kasa, String sifra, String naziv) {
        return first(getHibernateTemplate().find(FIND_BY_KASA + " and c.sifra = ? and c.naziv = ?",
            new Object[] {kasa.getId(), sifra, naziv}));
    }

    public boolean exists(Kasa kasa, String sifra) {
        // Goes through the null check of findByKasaSifra, so a null code gives false.
        return null != findByKasaSifra(kasa, sifra);
    }

    public void save(Cjenik cjenik) {
        getHibernateTemplate().saveOrUpdate(cjenik);
    }
}
