/*
 * Finds a tax group by register and code, returning null when none matches and the first row when
 * several do. It saves a tax group with saveOrUpdate, which inserts or updates depending on the
 * entity's identifier.
 */
package hr.taltalix.pos.data.persistence;

import hr.taltalix.pos.data.Kasa;
import hr.taltalix.pos.data.PoreznaGrupa;
import hr.taltalix.pos.data.PoreznaGrupaService;
import hr.taltalix.pos.data.ServiceException;

import java.util.List;

import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * Implementation of the PoreznaGrupaService interface using Hibernate.
 *
 * @see PoreznaGrupaService
 */
public class PoreznaGrupaServiceImpl extends HibernateDaoSupport implements PoreznaGrupaService {

    public PoreznaGrupa findByKasaSifra(Kasa kasa, String sifra) throws ServiceException {
        List<?> lista = getHibernateTemplate().find(
            "from hr.taltalix.pos.data.PoreznaGrupa pg where pg.kasaId = ? and pg.sifra = ?",
            new Object[]{kasa.getId(), sifra});
        return lista.isEmpty() ? null : (PoreznaGrupa) lista.get(0);
    }

    public void save(PoreznaGrupa poreznaGrupa) throws ServiceException {
        getHibernateTemplate().saveOrUpdate(poreznaGrupa);
    }
}
