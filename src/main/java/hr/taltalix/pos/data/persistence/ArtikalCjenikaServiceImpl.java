/*
 * Looks up and stores the entries that tie articles to price lists, through Hibernate, one entity
 * per call.
 */
package hr.taltalix.pos.data.persistence;

import hr.taltalix.pos.data.Artikal;
import hr.taltalix.pos.data.ArtikalCjenika;
import hr.taltalix.pos.data.ArtikalCjenikaService;
import hr.taltalix.pos.data.Cjenik;
import hr.taltalix.pos.data.ServiceException;

import java.util.List;

import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * Implementation of the ArtikalCjenikaService interface using Hibernate.
 *
 * @see ArtikalCjenikaService
 */
public class ArtikalCjenikaServiceImpl extends HibernateDaoSupport implements ArtikalCjenikaService {

    public ArtikalCjenika find(Cjenik cjenik, Artikal artikal) throws ServiceException {
        // Matches on the price list id and the article id; if several rows match, the first the
        // database returns is taken, and null means none.
        List<?> lista = getHibernateTemplate().find(
            "from hr.taltalix.pos.data.ArtikalCjenika ac where ac.cjenikId = ? and ac.artikal.id = ?",
            new Object[]{cjenik.getId(), artikal.getId()});
        return lista.isEmpty() ? null : (ArtikalCjenika) lista.get(0);
    }

    public void save(ArtikalCjenika artikalCjenika) throws ServiceException {
        // saveOrUpdate inserts an entry without an id and updates one that has it.
        getHibernateTemplate().saveOrUpdate(artikalCjenika);
    }
}
