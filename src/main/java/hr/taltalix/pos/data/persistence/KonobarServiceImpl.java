/*
 * Looks up waiters, their allowed actions and their allowed price lists through Hibernate. Waiter
 * queries filter on the active flag first and sort by code. Queries over several kasas or waiters
 * run one query per element and join the results. Allowed actions come back as new AkcijaKase
 * objects built from the stored action code. Allowed price lists are links holding a price list
 * id; save adds such a link only once, and deleteAllExcept prunes them by price list code.
 */
package hr.taltalix.pos.data.persistence;

import hr.taltalix.pos.data.AkcijaKase;
import hr.taltalix.pos.data.AkcijaKonobara;
import hr.taltalix.pos.data.BaseCjenik;
import hr.taltalix.pos.data.BaseKonobar;
import hr.taltalix.pos.data.Cjenik;
import hr.taltalix.pos.data.CjenikKonobara;
import hr.taltalix.pos.data.Kasa;
import hr.taltalix.pos.data.Konobar;
import hr.taltalix.pos.data.KonobarService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * Implementation of the KonobarService interface using Hibernate.
 *
 * @see KonobarService
 */
public class KonobarServiceImpl extends HibernateDaoSupport implements KonobarService {

    private static final String FIND_AKTIVNI = "from hr.taltalix.pos.data.Konobar k where k.aktivno = ?";
    private static final String ORDER = " order by k.sifra";
    private static final String FIND_AKCIJE = "from hr.taltalix.pos.data.AkcijaKonobara a where a.konobar.id = ?";
    private static final String FIND_CJENICI = "from hr.taltalix.pos.data.CjenikKonobara c where c.konobar.id = ?";

    public Collection<Konobar> findAktivni() {
        // Active waiters of every kasa, not of a single one.
        return getHibernateTemplate().find(FIND_AKTIVNI + ORDER, Boolean.TRUE);
    }

    public Collection<Konobar> findAktivni(Kasa kasa) {
        return findByKasaAktivni(kasa);
    }

    public Collection<Konobar> findAktivni(Set<Kasa> kase) {
        List<Konobar> result = new ArrayList<Konobar>();
        for (Kasa kasa : kase) {
            // Results follow the set's iteration order, and each kasa's part is sorted by code.
            result.addAll(findByKasaAktivni(kasa));
        }
        return result;
    }

    public Collection<Konobar> findAktivni(BaseKonobar[] konobari) {
        List<Konobar> result = new ArrayList<Konobar>();
        for (BaseKonobar konobar : konobari) {
            // Matched by code alone across all kasas, so one code used in two kasas adds two
            // waiters.
            result.addAll(getHibernateTemplate().find(FIND_AKTIVNI + " and k.sifra = ?" + ORDER,
                new Object[] {Boolean.TRUE, konobar.getSifra()}));
        }
        return result;
    }

    public Collection<Konobar> findByKasaAktivni(Kasa kasa) {
        return getHibernateTemplate().find(FIND_AKTIVNI + " and k.kasaId = ?" + ORDER,
            new Object[] {Boolean.TRUE, kasa.getId()});
    }

    public Collection<Konobar> findByKasaAndFilterAktivni(Kasa kasa, String filter) {
        // Case-insensitive substring match on code or name: the filter "Ana" becomes "%ana%" and
        // also finds "IVANA"; a % or _ in the filter acts as a LIKE wildcard.
        String uzorak = "%" + filter.toLowerCase() + "%";
        return getHibernateTemplate().find(FIND_AKTIVNI
            + " and k.kasaId = ? and (lower(k.sifra) like ? or lower(k.ime) like ?)" + ORDER,
            new Object[] {Boolean.TRUE, kasa.getId(), uzorak, uzorak});
    }

    public Konobar findByKasaSifra(Long kasaId, String sifra) {
        // Unlike the other finders this ignores the active flag; if the code repeats within the
        // kasa, the first match is taken.
        List<?> result = getHibernateTemplate().find(
            "from hr.taltalix.pos.data.Konobar k where k.kasaId = ? and k.sifra = ?",
            new Object[] {kasaId, sifra});
        return result.isEmpty() ? null : (Konobar) result.get(0);
    }

    public Konobar findByKasaSifra(Kasa kasa, String sifra) {
        return findByKasaSifra(kasa.getId(), sifra);
    }

    public Collection<Konobar> findKonobareByLozinka(String lozinka, String omanLozinka) {
        // A waiter matches when either password column equals its argument, at any kasa and
        // whether active or not.
        return getHibernateTemplate().find(
            "from hr.taltalix.pos.data.Konobar k where k.lozinka = ? or k.omanLozinka = ?",
            new Object[] {lozinka, omanLozinka});
    }

    public void save(Konobar konobar) {
        getHibernateTemplate().saveOrUpdate(konobar);
    }

    public Collection<AkcijaKase> findDozvoljeneAkcije(Konobar konobar) {
        // Each stored action code becomes a new AkcijaKase named through setBeanName; the HashSet
        // drops entries that AkcijaKase.equals treats as equal.
        Set<AkcijaKase> result = new HashSet<AkcijaKase>();
        for (AkcijaKonobara akcijaKonobara : (List<AkcijaKonobara>) getHibernateTemplate().find(FIND_AKCIJE,
            konobar.getId())) {
            AkcijaKase akcija = new AkcijaKase();
            akcija.setBeanName(akcijaKonobara.getSifraAkcije());
            result.add(akcija);
        }
        return result;
    }

    public AkcijaKonobara findByKonobarAkcijaKase(Konobar konobar, AkcijaKase akcija) {
        // The action is looked up by akcija.getName() compared with the stored action code; null
        // when the waiter has no such action.
        List<?> result = getHibernateTemplate().find(FIND_AKCIJE + " and a.sifraAkcije = ?",
            new Object[] {konobar.getId(), akcija.getName()});
        return result.isEmpty() ? null : (AkcijaKonobara) result.get(0);
    }

    public void save(AkcijaKonobara akcijaKonobara) {
        getHibernateTemplate().saveOrUpdate(akcijaKonobara);
    }

    public void saveAkcijeKonobara(Collection<AkcijaKonobara> akcije) {
        getHibernateTemplate().saveOrUpdateAll(akcije);
    }

    public void delete(AkcijaKonobara akcijaKonobara) {
        getHibernateTemplate().delete(akcijaKonobara);
    }

    public void deleteAllAkcije(Konobar konobar) {
        // Loads every action of the waiter and deletes each one.
        getHibernateTemplate().deleteAll(getHibernateTemplate().find(FIND_AKCIJE, konobar.getId()));
    }

    public Collection<CjenikKonobara> findDozvoljeniCjenici(Konobar konobar) {
        return getHibernateTemplate().find(FIND_CJENICI, konobar.getId());
    }

    public void save(Konobar konobar, Cjenik cjenik) {
        // Adds the link only when the waiter has none to this price list yet, so repeated calls
        // leave exactly one link.
        if (getHibernateTemplate().find(FIND_CJENICI + " and c.cjenikId = ?",
            new Object[] {konobar.getId(), cjenik.getId()}).isEmpty()) {
            CjenikKonobara cjenikKonobara = new CjenikKonobara();
            cjenikKonobara.setKonobar(konobar);
            cjenikKonobara.setCjenikId(cjenik.getId());
            getHibernateTemplate().save(cjenikKonobara);
        }
    }

    public void deleteAllExcept(Konobar konobar, Collection<? extends BaseCjenik> cjenici) {
        // Kept price lists are compared by code, not by id, so a link survives whenever its price
        // list's code is listed.
        Set<String> sifre = new HashSet<String>();
        for (BaseCjenik cjenik : cjenici) {
            sifre.add(cjenik.getSifra());
        }
        for (CjenikKonobara cjenikKonobara : findDozvoljeniCjenici(konobar)) {
            // Loads the linked price list to get its code; keeping the codes {"01", "02"} with
            // links to "01" and "03" deletes only the "03" link.
            Cjenik cjenik = (Cjenik) getHibernateTemplate().get(Cjenik.class, cjenikKonobara.getCjenikId());
            // A link whose price list no longer exists is deleted as well.
            if (null == cjenik || !sifre.contains(cjenik.getSifra())) {
                getHibernateTemplate().delete(cjenikKonobara);
            }
        }
    }
}
