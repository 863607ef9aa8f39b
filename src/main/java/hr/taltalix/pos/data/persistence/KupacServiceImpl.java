/*
 * Reads and writes Kupac entities through Spring's HibernateTemplate, which comes from
 * HibernateDaoSupport, so a session factory must be configured before any call. The lookups append
 * a where clause with positional ? parameters to the shared FIND_KUPAC query and return the first
 * row found or null. save rejects null and hands any other Kupac to saveOrUpdate.
 */
package hr.taltalix.pos.data.persistence;

import hr.taltalix.pos.data.Kupac;
import hr.taltalix.pos.data.KupacService;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.dao.DataAccessException;
import org.springframework.orm.hibernate3.HibernateTemplate;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * Implementation of the KupacService interface using Hibernate.
 *
 * @see KupacService
 */
public class KupacServiceImpl extends HibernateDaoSupport implements
    KupacService {

    static final Log logger = LogFactory.getLog(KupacServiceImpl.class);
    /**
     * Base HQL query; the alias k is what every appended where clause refers to, so the two must
     * change together.
     */
    private static final String FIND_KUPAC = "from hr.taltalix.pos.data.Kupac k";

    public KupacServiceImpl() {
    }

    public Collection<Kupac> findAll() throws DataAccessException {
        return getHibernateTemplate().find(FIND_KUPAC);
    }

    public Kupac findBySifra(String sifra) throws DataAccessException {
        HibernateTemplate template = getHibernateTemplate();
        StringBuffer sb = new StringBuffer(FIND_KUPAC);
        sb.append("\n  where k.sifra = ?");
        // The sifra is bound as a parameter rather than spliced into the HQL text; the query has
        // no ordering, so if several rows match, which one comes back first is up to the database.
        Collection<Kupac> result = template.find(sb.toString(), sifra);
        Iterator<Kupac> iter = result.iterator();
        if (iter.hasNext()) {
            return iter.next();
        }
        return null;
    }

    /**
     * Returns one more than the highest stored sifra read as a decimal integer; sifre that are no
     * number are skipped. An empty table or no numeric sifra gives 1.
     */
    public int findNextSifra() throws DataAccessException {
        List<String> result = getHibernateTemplate().find("select k.sifra from hr.taltalix.pos.data.Kupac k");
        int result2 = 0;
        for (String sifra : result) {
            try {
                // Trimming lets padded values count; a null sifra, a non-numeric one, or one
                // beyond int range throws and is skipped. Example: "007", " 12 " and "A1" give 7,
                // then 12, so 13 is returned.
                result2 = Math.max(result2, Integer.parseInt(sifra.trim()));
            } catch (Exception e) {

            }
        }
        return result2 + 1;
    }

    public void save(Kupac kupac) throws DataAccessException {
        if (null == kupac) {
            throw new IllegalArgumentException(
                "Argument kupac ne smije biti null");
        }
        getHibernateTemplate().saveOrUpdate(kupac);
    }

    public void save(Collection<Kupac> toSave) throws DataAccessException {
        // Each element goes through the null check, so a null element throws after the earlier
        // ones were already handed to saveOrUpdate.
        for (Kupac kupac : toSave) {
            save(kupac);
        }
    }

    public Kupac find(String sifra, long id) throws DataAccessException {
        HibernateTemplate template = getHibernateTemplate();
        StringBuffer sb = new StringBuffer(FIND_KUPAC);
        // Matches a Kupac with this sifra whose id differs from the given one, so a record is not
        // reported as a duplicate of itself.
        sb.append("\n  where k.sifra = ? and not k.id = ?");
        List<?> lista = template.find(sb.toString(), new Object[]{sifra,
                    Long.valueOf(id)});
        Iterator<?> iter = lista.iterator();
        if (iter.hasNext()) {
            return (Kupac) iter.next();
        }
        return null;
    }

    public Kupac findById(long id) throws DataAccessException {
        HibernateTemplate template = getHibernateTemplate();
        StringBuffer sb = new StringBuffer(FIND_KUPAC);
        sb.append("\n  where k.id = ?");
        List<?> lista = template.find(sb.toString(), new Object[]{Long
                    .valueOf(id)});
        Iterator<?> iter = lista.iterator();
        if (iter.hasNext()) {
            return (Kupac) iter.next();
        }
        return null;
    }
}
