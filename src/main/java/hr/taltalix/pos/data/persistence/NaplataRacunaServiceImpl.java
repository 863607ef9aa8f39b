/*
 * Looks up a bill's payments and their payment type, and saves payments and payment details with
 * saveOrUpdate. The type is resolved in two steps: findVrstaNaplate(Racun) takes the bill's first
 * payment, then findVrstaNaplate(NaplataRacuna) follows its price-list payment type id to the
 * VrstaNaplate that row references.
 */
package hr.taltalix.pos.data.persistence;

import hr.taltalix.pos.data.DetaljNaplate;
import hr.taltalix.pos.data.NaplataRacuna;
import hr.taltalix.pos.data.NaplataRacunaService;
import hr.taltalix.pos.data.Racun;
import hr.taltalix.pos.data.ServiceException;
import hr.taltalix.pos.data.VrstaNaplate;

import java.util.List;

import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * Implementation of the NaplataRacunaService interface using Hibernate. A payment reaches its
 * payment type through the price list's payment type (CjenikVrstaNaplate).
 *
 * @see NaplataRacunaService
 */
public class NaplataRacunaServiceImpl extends HibernateDaoSupport implements NaplataRacunaService {

    public NaplataRacuna findFirstNaplataRacuna(Racun racun) throws ServiceException {
        // Ordering by id makes "first" the payment with the lowest id, so a bill paid in several
        // parts reports only that payment's type.
        List<?> lista = getHibernateTemplate().find(
            "from hr.taltalix.pos.data.NaplataRacuna n where n.racunId = ? order by n.id", racun.getId());
        return lista.isEmpty() ? null : (NaplataRacuna) lista.get(0);
    }

    public VrstaNaplate findVrstaNaplate(Racun racun) throws ServiceException {
        NaplataRacuna naplataRacuna = findFirstNaplataRacuna(racun);
        // A bill with no payment gives null without running the second query.
        return null == naplataRacuna ? null : findVrstaNaplate(naplataRacuna);
    }

    public VrstaNaplate findVrstaNaplate(NaplataRacuna naplataRacuna) throws ServiceException {
        List<?> lista = getHibernateTemplate().find(
            "select cvn.vrstaNaplate from hr.taltalix.pos.data.CjenikVrstaNaplate cvn where cvn.id = ?",
            naplataRacuna.getCjenikVrstaNaplateId());
        // Returns null when the price-list payment type id matches no row.
        return lista.isEmpty() ? null : (VrstaNaplate) lista.get(0);
    }

    public void save(NaplataRacuna naplataRacuna) throws ServiceException {
        getHibernateTemplate().saveOrUpdate(naplataRacuna);
    }

    public void save(DetaljNaplate detaljNaplate) throws ServiceException {
        getHibernateTemplate().saveOrUpdate(detaljNaplate);
    }
}
