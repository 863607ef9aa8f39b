/*
 * Loads a bill's items ordered by item number, with or without storno-ed items, and sums the
 * return fee over the non-storno items. The query fragments are concatenated, so NESTORNIRANE must
 * come before ORDER.
 */
package hr.taltalix.pos.data.persistence;

import hr.taltalix.pos.data.Racun;
import hr.taltalix.pos.data.ServiceException;
import hr.taltalix.pos.data.Stavka;
import hr.taltalix.pos.data.StavkaService;

import java.math.BigDecimal;
import java.util.List;

import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * Implementation of the StavkaService interface using Hibernate.
 *
 * @see StavkaService
 */
public class StavkaServiceImpl extends HibernateDaoSupport implements StavkaService {

    private static final String FIND_STAVKE_RACUNA = "from hr.taltalix.pos.data.Stavka s where s.racunId = ?";

    /**
     * Excludes items that have a stornoId; the leading newline only separates the clause within
     * the HQL text.
     */
    private static final String NESTORNIRANE = "\n  and s.stornoId is null";

    private static final String ORDER = "\n order by s.redniBroj";

    public List<Stavka> findAll(Racun racun) throws ServiceException {
        return getHibernateTemplate().find(FIND_STAVKE_RACUNA + ORDER, racun.getId());
    }

    public List<Stavka> findValidneStavke(Racun racun) throws ServiceException {
        return getHibernateTemplate().find(FIND_STAVKE_RACUNA + NESTORNIRANE + ORDER, racun.getId());
    }

    public List<Stavka> findStavkeZaFiskalPorez(Racun racun) throws ServiceException {
        // Returns the same list as findValidneStavke.
        return findValidneStavke(racun);
    }

    public BigDecimal findPovratnaNaknada(Racun racun) throws ServiceException {
        // Multiplies each item's quantity by its article's return fee and sums the results; for
        // example, 3 × 0.10 plus 1 × 0.50 gives 0.80.
        List<?> lista = getHibernateTemplate().find(
            "select sum(s.kolicina * a.povratnaNaknada)"
                + " from hr.taltalix.pos.data.Stavka s, hr.taltalix.pos.data.ArtikalCjenika ac,"
                + " hr.taltalix.pos.data.Artikal a"
                + " where ac.id = s.artikalCjenikaId and a.id = ac.artikal.id and s.racunId = ?" + NESTORNIRANE,
            racun.getId());
        // A sum over no rows yields null, which is turned into zero, so a bill with no eligible
        // items returns 0.
        return lista.isEmpty() || null == lista.get(0) ? BigDecimal.ZERO : (BigDecimal) lista.get(0);
    }

    public void save(Stavka stavka) throws ServiceException {
        getHibernateTemplate().saveOrUpdate(stavka);
    }
}
