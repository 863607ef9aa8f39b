/*
 * Manages, per register, scan-code actions, Orderman article groups and the links that place
 * price-list articles into a group. Groups and actions are tied by scan code:
 * findByKasaOmanGrupaArtikla returns the action whose scancode equals the group's. Links are keyed
 * by group id and price-list article id. Both finders that walk a group's links order by redosljed
 * and then id, so articles come back in link order. Bulk deletes first load the rows with a finder
 * and then pass them to deleteAll.
 */
package hr.taltalix.pos.data.persistence;

import hr.taltalix.pos.data.Artikal;
import hr.taltalix.pos.data.Kasa;
import hr.taltalix.pos.data.OmanGrupaArtikalaVeza;
import hr.taltalix.pos.data.OmanGrupaArtikla;
import hr.taltalix.pos.data.OrdermanService;
import hr.taltalix.pos.data.ScancodeAkcija;

import java.util.Collection;
import java.util.List;

import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * Implementation of the OrdermanService interface using Hibernate.
 *
 * @see OrdermanService
 */
public class OrdermanServiceImpl extends HibernateDaoSupport implements OrdermanService {

    private static final String FIND_AKCIJE = "from hr.taltalix.pos.data.ScancodeAkcija a where a.kasaId = ?";
    private static final String FIND_GRUPE = "from hr.taltalix.pos.data.OmanGrupaArtikla g where g.kasaId = ?";
    private static final String FIND_VEZE = "from hr.taltalix.pos.data.OmanGrupaArtikalaVeza v where v.grupaId = ?";

    /**
     * Returns the first element, or null for an empty list; it is used wherever at most one row is
     * expected.
     */
    private static Object first(List<?> list) {
        return list.isEmpty() ? null : list.get(0);
    }

    public Collection<ScancodeAkcija> findByKasa(Kasa kasa) {
        return getHibernateTemplate().find(FIND_AKCIJE + " order by a.scancode", kasa.getId());
    }

    public ScancodeAkcija findByKasaOmanGrupaArtikla(Kasa kasa, OmanGrupaArtikla grupa) {
        // Matches on the group's scancode, not on a group id, so any action on the register with
        // the same code is returned.
        return (ScancodeAkcija) first(getHibernateTemplate().find(FIND_AKCIJE + " and a.scancode = ?",
            new Object[] {kasa.getId(), grupa.getScancode()}));
    }

    public void save(ScancodeAkcija akcija) {
        getHibernateTemplate().saveOrUpdate(akcija);
    }

    public void saveAll(Collection<ScancodeAkcija> akcije) {
        getHibernateTemplate().saveOrUpdateAll(akcije);
    }

    public void deleteAll(Collection<ScancodeAkcija> akcije) {
        getHibernateTemplate().deleteAll(akcije);
    }

    public void deleteAllScancodeAkcijaByKasa(Kasa kasa) {
        // Loads all actions of the register and deletes them; an empty result deletes nothing.
        getHibernateTemplate().deleteAll(findByKasa(kasa));
    }

    public List<OmanGrupaArtikla> findByKasaOmanGrupe(Kasa kasa) {
        return getHibernateTemplate().find(FIND_GRUPE + " order by g.scancode, g.naziv", kasa.getId());
    }

    public OmanGrupaArtikla findByKasaAndScancode(Kasa kasa, Integer scancode) {
        return (OmanGrupaArtikla) first(getHibernateTemplate().find(FIND_GRUPE + " and g.scancode = ?",
            new Object[] {kasa.getId(), scancode}));
    }

    public void save(OmanGrupaArtikla grupa) {
        getHibernateTemplate().saveOrUpdate(grupa);
    }

    public void saveAllOmanGrupeArtikala(Collection<OmanGrupaArtikla> grupe) {
        getHibernateTemplate().saveOrUpdateAll(grupe);
    }

    public void delete(OmanGrupaArtikla grupa) {
        getHibernateTemplate().delete(grupa);
    }

    public void deleteAllOmanGrupeByKasa(Kasa kasa) {
        // Removes only the groups and leaves their links in place, unlike
        // deleteAllOmanGrupeAndVezeByKasa.
        getHibernateTemplate().deleteAll(findByKasaOmanGrupe(kasa));
    }

    public void deleteAllOmanGrupeAndVezeByKasa(Kasa kasa) {
        // For each group the links are deleted first and then the group, so no link is left
        // referring to a removed group.
        for (OmanGrupaArtikla grupa : findByKasaOmanGrupe(kasa)) {
            deleteAllGartVezeByGrupa(grupa);
            delete(grupa);
        }
    }

    public Collection<OmanGrupaArtikalaVeza> findByGrupaOmanGartVeza(OmanGrupaArtikla grupa) {
        return getHibernateTemplate().find(FIND_VEZE + " order by v.redosljed, v.id", grupa.getId());
    }

    public Collection<Artikal> findArtikleByOmanGrupaArtikala(OmanGrupaArtikla grupa) {
        // Joins each of the group's links to its price-list article by artikalCjenikaId and
        // returns that article. A link whose price-list article row is absent drops out of the
        // join.
        return getHibernateTemplate().find("select ac.artikal from hr.taltalix.pos.data.ArtikalCjenika ac,"
            + " hr.taltalix.pos.data.OmanGrupaArtikalaVeza v where v.grupaId = ? and ac.id = v.artikalCjenikaId"
            + " order by v.redosljed, v.id", grupa.getId());
    }

    public OmanGrupaArtikalaVeza findOmanGrupaArtikalaVeza(Long grupaId, Long artikalCjenikaId) {
        return (OmanGrupaArtikalaVeza) first(getHibernateTemplate().find(FIND_VEZE + " and v.artikalCjenikaId = ?",
            new Object[] {grupaId, artikalCjenikaId}));
    }

    public boolean checkIfGrupaArtikliVezaExists(OmanGrupaArtikalaVeza veza) {
        return checkIfGrupaArtikliVezaExists(veza.getGrupaId(), veza.getArtikalCjenikaId());
    }

    public boolean checkIfGrupaArtikliVezaExists(Long grupaId, Long artikalCjenikaId) {
        // True when at least one link with this group and article exists.
        return null != findOmanGrupaArtikalaVeza(grupaId, artikalCjenikaId);
    }

    public void save(OmanGrupaArtikalaVeza veza) {
        getHibernateTemplate().saveOrUpdate(veza);
    }

    public void saveAllOmanGrupaArtVeza(Collection<OmanGrupaArtikalaVeza> veze) {
        getHibernateTemplate().saveOrUpdateAll(veze);
    }

    public void delete(Long grupaId, Long artikalCjenikaId) {
        // Deletes every matching link, so duplicates are all removed, while
        // findOmanGrupaArtikalaVeza returns only the first.
        getHibernateTemplate().deleteAll(getHibernateTemplate().find(FIND_VEZE + " and v.artikalCjenikaId = ?",
            new Object[] {grupaId, artikalCjenikaId}));
    }

    public void deleteAllGartVezeByGrupa(OmanGrupaArtikla grupa) {
        getHibernateTemplate().deleteAll(findByGrupaOmanGartVeza(grupa));
    }
}
