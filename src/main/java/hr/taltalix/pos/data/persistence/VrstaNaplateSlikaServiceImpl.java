/*
 * Reads, saves and deletes a register's payment-type images; deleteAll loads the register's images
 * with findByKasa and deletes them together.
 */
package hr.taltalix.pos.data.persistence;

import hr.taltalix.pos.data.Kasa;
import hr.taltalix.pos.data.VrstaNaplateSlika;
import hr.taltalix.pos.data.VrstaNaplateSlikaService;

import java.util.Collection;

import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * Implementation of the VrstaNaplateSlikaService interface using Hibernate.
 *
 * @see VrstaNaplateSlikaService
 */
public class VrstaNaplateSlikaServiceImpl extends HibernateDaoSupport implements VrstaNaplateSlikaService {

    public Collection<VrstaNaplateSlika> findByKasa(Kasa kasa) {
        return getHibernateTemplate().find(
            "from hr.taltalix.pos.data.VrstaNaplateSlika s where s.kasaId = ? order by s.id", kasa.getId());
    }

    public void save(VrstaNaplateSlika vrstaNaplateSlika) {
        getHibernateTemplate().saveOrUpdate(vrstaNaplateSlika);
    }

    /**
     * Uses save instead of saveOrUpdate, so each image is handled as a new entity to insert,
     * whereas save(VrstaNaplateSlika) may update an existing row.
     */
    public void saveAllNoUpdate(Collection<VrstaNaplateSlika> slike) {
        for (VrstaNaplateSlika slika : slike) {
            getHibernateTemplate().save(slika);
        }
    }

    public void deleteAll(Kasa kasa) {
        getHibernateTemplate().deleteAll(findByKasa(kasa));
    }
}
