package hr.taltalix.pos.data.persistence;

import hr.taltalix.pos.data.OrganizacijskaJedinica;
import hr.taltalix.pos.data.OrganizacijskaJedinicaDataService;

import java.util.Collection;
import java.util.List;

import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * Implementation of the OrganizacijskaJedinicaDataService interface using Hibernate.
 *
 * @see OrganizacijskaJedinicaDataService
 */
public class OrganizacijskaJedinicaDataServiceImpl extends HibernateDaoSupport implements OrganizacijskaJedinicaDataService {

    private static final String FIND = "from hr.taltalix.pos.data.OrganizacijskaJedinica o";

    public Collection<OrganizacijskaJedinica> findAll() {
        return getHibernateTemplate().find(FIND + " order by o.sifra");
    }

    public OrganizacijskaJedinica findByCode(String sifra) {
        if (null == sifra) {
            // A null parameter would be bound as bytea on PostgreSQL; no row has a null code.
            return null;
        }
        List<?> result = getHibernateTemplate().find(FIND + " where o.sifra = ?", sifra);
        return result.isEmpty() ? null : (OrganizacijskaJedinica) result.get(0);
    }
}
