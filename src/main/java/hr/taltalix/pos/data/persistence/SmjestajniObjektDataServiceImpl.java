package hr.taltalix.pos.data.persistence;

import hr.taltalix.pos.data.SmjestajniObjekt;
import hr.taltalix.pos.data.SmjestajniObjektDataService;

import java.util.Collection;
import java.util.List;

import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * Implementation of the SmjestajniObjektDataService interface using Hibernate.
 *
 * @see SmjestajniObjektDataService
 */
public class SmjestajniObjektDataServiceImpl extends HibernateDaoSupport implements SmjestajniObjektDataService {

    private static final String FIND = "from hr.taltalix.pos.data.SmjestajniObjekt o";

    public Collection<SmjestajniObjekt> findAll() {
        return getHibernateTemplate().find(FIND + " order by o.sifra");
    }

    public SmjestajniObjekt findByCode(String sifra) {
        if (null == sifra) {
            // A null parameter would be bound as bytea on PostgreSQL; no row has a null code.
            return null;
        }
        List<?> result = getHibernateTemplate().find(FIND + " where o.sifra = ?", sifra);
        return result.isEmpty() ? null : (SmjestajniObjekt) result.get(0);
    }
}
