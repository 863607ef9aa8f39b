/*
 * Reads and writes the data of a kasa through Hibernate: the kasa and its groups, item groups,
 * texts, menu layers with their items, keyboard and scancode mappings, and bill counts. The next
 * bill number lives in a separate table that is reached through native SQL. Most finders bind the
 * kasa id as the first positional parameter, and single-value lookups take the first row through
 * first, returning null when nothing matches. Deleting menu layers removes their items before the
 * layers. The bill-number pair reads -1 for a kasa without a counter row and creates that row on
 * the first save.
 */
package hr.taltalix.pos.data.persistence;

import hr.taltalix.pos.data.GrupaKasa;
import hr.taltalix.pos.data.GrupaStavaka;
import hr.taltalix.pos.data.Kasa;
import hr.taltalix.pos.data.KasaService;
import hr.taltalix.pos.data.KeyboardItem;
import hr.taltalix.pos.data.MenuItem;
import hr.taltalix.pos.data.MenuSloj;
import hr.taltalix.pos.data.ScancodeAkcija;
import hr.taltalix.pos.data.Tekst;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * Implementation of the KasaService interface using Hibernate.
 *
 * @see KasaService
 */
public class KasaServiceImpl extends HibernateDaoSupport implements KasaService {

    /**
     * Bare kasa query; callers append a where clause, or put a select in front.
     */
    private static final String FIND_KASA = "from hr.taltalix.pos.data.Kasa k";
    private static final String FIND_AKTIVNE = FIND_KASA + " where k.aktivno = ?";
    private static final String FIND_SLOJ = "from hr.taltalix.pos.data.MenuSloj s where s.kasaId = ?";
    private static final String ORDER_SLOJ = " order by s.redosljed, s.id";
    /**
     * Menu layer types stored in the tip column and passed to findMenuSlojeviByType.
     */
    private static final int TIP_OBICNI = 0;
    private static final int TIP_STALNI = 1;
    private static final int TIP_MALI = 2;
    private static final int TIP_GRUPA_ARTIKALA = 3;

    /**
     * Null for an empty list, otherwise the first row in query order.
     */
    private static Object first(List<?> list) {
        return list.isEmpty() ? null : list.get(0);
    }

    public Kasa find(Kasa kasa) {
        // Loaded by the id of the passed kasa; null when no row has that id.
        return (Kasa) getHibernateTemplate().get(Kasa.class, kasa.getId());
    }

    public Collection<Kasa> find(Collection<Kasa> kase) {
        List<Kasa> result = new ArrayList<Kasa>();
        for (Kasa kasa : kase) {
            Kasa k = find(kasa);
            // Kasas whose row is gone are skipped, so the result can be shorter than the input
            // while keeping its order.
            if (null != k) {
                result.add(k);
            }
        }
        return result;
    }

    public Kasa findBySifra(String sifra) {
        // If several kasas share the code, the first returned row is taken.
        return (Kasa) first(getHibernateTemplate().find(FIND_KASA + " where k.sifra = ?", sifra));
    }

    public String findTitleById(Long id) {
        return (String) first(getHibernateTemplate().find(
            "select k.naziv " + FIND_KASA + " where k.id = ?", id));
    }

    public Collection<Kasa> findAktivne() {
        return getHibernateTemplate().find(FIND_AKTIVNE + " order by k.sifra", Boolean.TRUE);
    }

    public Collection<Kasa> findAktivne(GrupaKasa grupaKasa) {
        return getHibernateTemplate().find(FIND_AKTIVNE + " and k.grupaKasa.id = ? order by k.sifra",
            new Object[] {Boolean.TRUE, grupaKasa.getId()});
    }

    public Collection<Kasa> findAktivne(Collection<GrupaKasa> grupeKasa) {
        List<Kasa> result = new ArrayList<Kasa>();
        for (GrupaKasa grupaKasa : grupeKasa) {
            // One query per group: groups come in the given order, and each group's kasas are
            // sorted by code.
            result.addAll(findAktivne(grupaKasa));
        }
        return result;
    }

    public Collection<Kasa> findAktivneBezGrupe() {
        // Active kasas that belong to no group.
        return getHibernateTemplate().find(FIND_AKTIVNE + " and k.grupaKasa is null order by k.sifra",
            Boolean.TRUE);
    }

    public Collection<Kasa> findIzGrupa(Collection<GrupaKasa> grupeKasa) {
        List<Kasa> result = new ArrayList<Kasa>();
        for (GrupaKasa grupaKasa : grupeKasa) {
            // Unlike findAktivne, inactive kasas are included and the rows are not sorted.
            result.addAll(getHibernateTemplate().find(FIND_KASA + " where k.grupaKasa.id = ?",
                grupaKasa.getId()));
        }
        return result;
    }

    public void save(Kasa kasa) {
        getHibernateTemplate().saveOrUpdate(kasa);
    }

    public void save(Collection<Kasa> kase) {
        // saveOrUpdateAll applies saveOrUpdate to each kasa.
        getHibernateTemplate().saveOrUpdateAll(kase);
    }

    public void flush() {
        getHibernateTemplate().flush();
    }

    public void clear() {
        // clear detaches every loaded object and drops changes not yet written, so flush must come
        // first when those changes are to be kept.
        getHibernateTemplate().clear();
    }

    public Collection<GrupaKasa> findGrupe() {
        return getHibernateTemplate().find("from hr.taltalix.pos.data.GrupaKasa g order by g.sifra");
    }

    public boolean grupaKasaExists(String sifra) {
        return !getHibernateTemplate().find("from hr.taltalix.pos.data.GrupaKasa g where g.sifra = ?",
            sifra).isEmpty();
    }

    public GrupaKasa save(GrupaKasa grupaKasa) {
        getHibernateTemplate().saveOrUpdate(grupaKasa);
        // Returns the same instance, which carries the new id after an insert.
        return grupaKasa;
    }

    public void delete(Collection<GrupaKasa> grupeKasa) {
        getHibernateTemplate().deleteAll(grupeKasa);
    }

    public Collection<GrupaStavaka> findGrupeStavaka(Kasa kasa) {
        return getHibernateTemplate().find(
            "from hr.taltalix.pos.data.GrupaStavaka g where g.kasaId = ? order by g.naziv", kasa.getId());
    }

    public void save(GrupaStavaka grupaStavaka) {
        getHibernateTemplate().saveOrUpdate(grupaStavaka);
    }

    public void deleteGrupeStavaka(Kasa kasa) {
        // Loads the kasa's item groups, then deletes them one entity at a time.
        getHibernateTemplate().deleteAll(findGrupeStavaka(kasa));
    }

    public void deleteGrupeStavaka(Collection<GrupaStavaka> grupeStavaka) {
        getHibernateTemplate().deleteAll(grupeStavaka);
    }

    public int countRacuni(Kasa kasa) {
        // count(*) returns one row even for zero; it is read through Number because the concrete
        // type depends on the Hibernate version.
        return ((Number) getHibernateTemplate().find(
            "select count(*) from hr.taltalix.pos.data.Racun r where r.kasaId = ?", kasa.getId()).get(0))
            .intValue();
    }

    public int countZatvoreniRacuni(Kasa kasa, int godina) {
        // Counts the kasa's bills in that year that already have a bill number; bills without one
        // are left out.
        return ((Number) getHibernateTemplate().find(
            "select count(*) from hr.taltalix.pos.data.Racun r where r.kasaId = ? and r.godina = ?"
                + " and r.redniBrojRacuna is not null",
            new Object[] {kasa.getId(), Integer.valueOf(godina)}).get(0)).intValue();
    }

    public int findBrojSlijedecegRacuna(final Kasa kasa) {
        // Native SQL on the counter table, outside the mapped entities; uniqueResult gives null
        // when the kasa has no row and throws when it has more than one.
        Number broj = (Number) getHibernateTemplate().execute(new HibernateCallback() {
            public Object doInHibernate(Session session) throws HibernateException, SQLException {
                return session.createSQLQuery("select NEXT_VALUE from T_POS_RACUNI_BROJAC where ID_KASE = ?")
                    .setLong(0, kasa.getId().longValue()).uniqueResult();
            }
        });
        // -1 marks a kasa whose counter row does not exist yet; saveBrojSlijedecegRacuna creates
        // that row.
        return null == broj ? -1 : broj.intValue();
    }

    public void saveBrojSlijedecegRacuna(final Kasa kasa, final int slijedeciBroj) {
        getHibernateTemplate().execute(new HibernateCallback() {
            public Object doInHibernate(Session session) throws HibernateException, SQLException {
                // Updates first and inserts only when no row was updated, so the first save for a
                // kasa creates its row and later saves overwrite it; for a new kasa 7, saving 1
                // inserts (7, 1), and then saving 2 sets NEXT_VALUE to 2.
                int updated = session.createSQLQuery(
                    "update T_POS_RACUNI_BROJAC set NEXT_VALUE = ? where ID_KASE = ?")
                    .setLong(0, slijedeciBroj).setLong(1, kasa.getId().longValue()).executeUpdate();
                if (0 == updated) {
                    session.createSQLQuery("insert into T_POS_RACUNI_BROJAC (ID_KASE, NEXT_VALUE) values (?, ?)")
                        .setLong(0, kasa.getId().longValue()).setLong(1, slijedeciBroj).executeUpdate();
                }
                return null;
            }
        });
    }

    public Date findDatum(Kasa kasa) {
        // Selects only the date column; null if the kasa is missing or has no date.
        return (Date) first(getHibernateTemplate().find("select k.datum " + FIND_KASA + " where k.id = ?",
            kasa.getId()));
    }

    public String findStanjeBlagajne(Kasa kasa, Date datum) {
        // Reloads the kasa, so the state comes from the stored row and not from the passed object.
        Kasa k = find(kasa);
        if (null == k) {
            return null;
        }
        // Dates must match to the millisecond; a stored midnight against a datum with a time part
        // therefore gives "N", just as a missing date does.
        if (null == k.getDatum() || k.getDatum().getTime() != datum.getTime()) {
            return "N";
        }
        // For the current date, "O" if input is allowed and "Z" if it is not.
        return k.isDozvoljenUnos() ? "O" : "Z";
    }

    public void setStanjeBlagajne(Kasa kasa, String stanje) {
        Kasa k = find(kasa);
        // Only "O" allows input; "N", "Z", null or any other value forbids it.
        k.setDozvoljenUnos("O".equals(stanje));
        save(k);
    }

    public Tekst findTekstById(Long id) {
        return (Tekst) getHibernateTemplate().get(Tekst.class, id);
    }

    public Collection<Tekst> findText(Kasa kasa, Tekst uzorak) {
        // The entity name is the runtime class of uzorak, so an instance of a Tekst subclass
        // limits the result to texts of that subclass.
        return getHibernateTemplate().find("from " + uzorak.getClass().getName()
            + " t where t.kasaId = ? order by t.sifra, t.id", kasa.getId());
    }

    public Collection<Tekst> findAllTextByKasa(Kasa kasa) {
        // Querying the base type returns texts of all its mapped subclasses as well.
        return getHibernateTemplate().find("from hr.taltalix.pos.data.Tekst t where t.kasaId = ?",
            kasa.getId());
    }

    public void save(Tekst tekst) {
        getHibernateTemplate().saveOrUpdate(tekst);
    }

    public void saveTekst(Collection<Tekst> tekstovi) {
        getHibernateTemplate().saveOrUpdateAll(tekstovi);
    }

    public void deleteAllTekstById(Collection<Long> ids) {
        for (Long id : ids) {
            Tekst tekst = findTekstById(id);
            // Ids with no stored text are skipped instead of failing.
            if (null != tekst) {
                getHibernateTemplate().delete(tekst);
            }
        }
    }

    public void deleteAllTekstByKasa(Kasa kasa) {
        getHibernateTemplate().deleteAll(findAllTextByKasa(kasa));
    }

    public Collection<MenuSloj> findMenuSlojevi(Kasa kasa) {
        return findMenuSlojeviByType(kasa, TIP_OBICNI);
    }

    public Collection<MenuSloj> findAllMenuSlojevi(Kasa kasa) {
        // All types together, ordered by redosljed and then by id, the same order the typed
        // lookups use.
        return getHibernateTemplate().find(FIND_SLOJ + ORDER_SLOJ, kasa.getId());
    }

    public Collection<MenuSloj> findMenuSlojeviByType(Kasa kasa, int tip) {
        return getHibernateTemplate().find(FIND_SLOJ + " and s.tip = ?" + ORDER_SLOJ,
            new Object[] {kasa.getId(), Integer.valueOf(tip)});
    }

    public Collection<MenuSloj> findSlojeveZaGrupeArtikala(Kasa kasa) {
        return findMenuSlojeviByType(kasa, TIP_GRUPA_ARTIKALA);
    }

    public MenuSloj findStalniMenuSloj(Kasa kasa) {
        // find returns a List, so the cast holds; the result is null when the kasa has no layer of
        // this type, and the first in order when it has several.
        return (MenuSloj) first((List<?>) findMenuSlojeviByType(kasa, TIP_STALNI));
    }

    public MenuSloj findMaliMenuSloj(Kasa kasa) {
        return (MenuSloj) first((List<?>) findMenuSlojeviByType(kasa, TIP_MALI));
    }

    public MenuSloj findMenuSloj(Long id) {
        return (MenuSloj) getHibernateTemplate().get(MenuSloj.class, id);
    }

    public MenuSloj findMenuSloj(Kasa kasa, String naziv) {
        return (MenuSloj) first(getHibernateTemplate().find(FIND_SLOJ + " and s.naziv = ?" + ORDER_SLOJ,
            new Object[] {kasa.getId(), naziv}));
    }

    public boolean menuSlojHasMenuItems(MenuSloj menuSloj) {
        // True as soon as any menu item refers to the layer.
        return ((Number) getHibernateTemplate().find(
            "select count(*) from hr.taltalix.pos.data.MenuItem i where i.menuSlojId = ?",
            menuSloj.getId()).get(0)).intValue() > 0;
    }

    public void save(MenuSloj menuSloj) {
        getHibernateTemplate().saveOrUpdate(menuSloj);
    }

    public MenuSloj save(Kasa kasa, MenuSloj menuSloj) {
        // Ties the layer to the kasa before saving, overwriting any kasaId it had.
        menuSloj.setKasaId(kasa.getId());
        save(menuSloj);
        return menuSloj;
    }

    private void deleteSlojevi(Collection<MenuSloj> slojevi) {
        for (MenuSloj sloj : slojevi) {
            // Items of each layer are deleted before the layers themselves, so no item is left
            // pointing at a removed layer.
            getHibernateTemplate().deleteAll(getHibernateTemplate().find(
                "from hr.taltalix.pos.data.MenuItem i where i.menuSlojId = ?", sloj.getId()));
        }
        getHibernateTemplate().deleteAll(slojevi);
    }

    public void deleteMenuSlojByType(Kasa kasa, int tip) {
        deleteSlojevi(findMenuSlojeviByType(kasa, tip));
    }

    public void deleteMenuSlojByName(Kasa kasa, String naziv) {
        // Deletes every layer of the kasa that has this name, together with their items.
        deleteSlojevi(getHibernateTemplate().find(FIND_SLOJ + " and s.naziv = ?",
            new Object[] {kasa.getId(), naziv}));
    }

    public void deleteMenuSlojeviAll(Kasa kasa) {
        deleteSlojevi(findAllMenuSlojevi(kasa));
    }

    public Collection<MenuItem> findMenuItems(Kasa kasa, MenuSloj menuSloj) {
        List<MenuItem> items = getHibernateTemplate().find(
            "from hr.taltalix.pos.data.MenuItem i where i.menuSlojId = ? order by i.id", menuSloj.getId());
        for (MenuItem item : items) {
            // Each item gets the passed layer instance, so callers can reach the layer from the
            // item without another lookup.
            item.setMenuSloj(menuSloj);
        }
        return items;
    }

    public void save(MenuItem menuItem) {
        getHibernateTemplate().saveOrUpdate(menuItem);
    }

    public void saveMenuItems(Collection<MenuItem> menuItems) {
        getHibernateTemplate().saveOrUpdateAll(menuItems);
    }

    public Collection<KeyboardItem> findKeyboardItems(Kasa kasa) {
        return getHibernateTemplate().find(
            "from hr.taltalix.pos.data.KeyboardItem i where i.kasaId = ? order by i.key", kasa.getId());
    }

    public void saveKeyboardItems(Collection<KeyboardItem> keyboardItems) {
        getHibernateTemplate().saveOrUpdateAll(keyboardItems);
    }

    public void deleteKeyboardItems(Kasa kasa) {
        // Reuses findKeyboardItems, so all of the kasa's keyboard items are loaded and then
        // deleted one by one.
        getHibernateTemplate().deleteAll(findKeyboardItems(kasa));
    }

    public Collection<ScancodeAkcija> findScancodeAkcija(Kasa kasa) {
        return getHibernateTemplate().find(
            "from hr.taltalix.pos.data.ScancodeAkcija a where a.kasaId = ? order by a.scancode", kasa.getId());
    }

    public void saveScancodeAkcije(Collection<ScancodeAkcija> akcije) {
        getHibernateTemplate().saveOrUpdateAll(akcije);
    }

    public void deleteScancodeAkcija(Kasa kasa) {
        // Loads every scancode action of the kasa and deletes each one.
        getHibernateTemplate().deleteAll(findScancodeAkcija(kasa));
    }
}
