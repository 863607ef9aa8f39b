/*
 * Queries and saves the articles of one kasa by joining reusable HQL fragments. The base filters
 * by kasa id, bound as the first positional parameter. The active filter keeps only articles with
 * an active entry in an active price list, and further fragments filter on comments or parametar
 * before the closing order by code. Each public finder appends its own conditions after the base,
 * so parameters bind in the order written. Price-list entries are reached through a second base
 * that joins entries with price lists by kasa.
 */
package hr.taltalix.pos.data.persistence;

import hr.taltalix.pos.data.Artikal;
import hr.taltalix.pos.data.ArtikalCjenika;
import hr.taltalix.pos.data.ArtikalService;
import hr.taltalix.pos.data.Kasa;

import java.util.Collection;
import java.util.List;

import org.springframework.dao.DataAccessException;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * Implementation of the ArtikalService interface using Hibernate.
 *
 * @see ArtikalService
 */
public class ArtikalServiceImpl extends HibernateDaoSupport implements ArtikalService {

    /**
     * Every other article query starts from this string, so the kasa id is always bound first.
     */
    private static final String FIND_ARTIKAL_KASE = "from hr.taltalix.pos.data.Artikal a where a.kasaId = ?";

    /**
     * Articles of the kasa with an active entry in an active price list. The kasa id is the first
     * parameter; appended conditions start with "and".
     */
    private static final String FIND_AKTIVNI = FIND_ARTIKAL_KASE
        + "\n  and a.id in (select ac.artikal.id from hr.taltalix.pos.data.ArtikalCjenika ac,"
        + " hr.taltalix.pos.data.Cjenik c"
        + " where c.id = ac.cjenikId and ac.aktivno = 'Y' and c.aktivno = 'Y')";

    /** Needs "select ac" or another select in front. */
    private static final String FROM_ARTIKLI_CJENIKA = "from hr.taltalix.pos.data.ArtikalCjenika ac,"
        + " hr.taltalix.pos.data.Cjenik c where c.id = ac.cjenikId and c.kasaId = ?";

    /** An article whose comment was removed keeps an empty string. */
    private static final String S_KOMENTARIMA = "\n  and a.komentari is not null and a.komentari <> ''";

    /**
     * Goes at the very end, after all appended conditions.
     */
    private static final String ORDER = "\n order by a.sifra";

    public Collection<Artikal> findAktivniByKasa(Kasa kasa) throws DataAccessException {
        return getHibernateTemplate().find(FIND_AKTIVNI + ORDER, kasa.getId());
    }

    public Artikal findByKasaSifra(Kasa kasa, String sifra) throws DataAccessException {
        List<?> lista = getHibernateTemplate().find(FIND_ARTIKAL_KASE + "\n  and a.sifra = ?",
            new Object[]{kasa.getId(), sifra});
        return lista.isEmpty() ? null : (Artikal) lista.get(0);
    }

    public boolean findIsAktivan(Kasa kasa, String sifra) throws DataAccessException {
        // count(*) yields one row even when nothing matches, so get(0) exists; the result is true
        // when at least one active article of the kasa has this code.
        List<?> lista = getHibernateTemplate().find("select count(*) " + FIND_AKTIVNI + "\n  and a.sifra = ?",
            new Object[]{kasa.getId(), sifra});
        return ((Number) lista.get(0)).intValue() > 0;
    }

    public String findNaziv(Kasa kasa, String sifra) throws DataAccessException {
        List<?> lista = getHibernateTemplate().find("select a.naziv " + FIND_ARTIKAL_KASE + "\n  and a.sifra = ?",
            new Object[]{kasa.getId(), sifra});
        // Null both when no article has the code and when its name is null.
        return lista.isEmpty() ? null : (String) lista.get(0);
    }

    public List<Artikal> findAllWithComments(Kasa kasa) throws DataAccessException {
        return getHibernateTemplate().find(FIND_ARTIKAL_KASE + S_KOMENTARIMA + ORDER, kasa.getId());
    }

    public List<Artikal> findAllActiveWithComments(Kasa kasa) throws DataAccessException {
        return getHibernateTemplate().find(FIND_AKTIVNI + S_KOMENTARIMA + ORDER, kasa.getId());
    }

    public List<Artikal> findAllActiveWithoutComments(Kasa kasa) throws DataAccessException {
        // Complement of S_KOMENTARIMA among active articles: a null or empty comment.
        return getHibernateTemplate().find(FIND_AKTIVNI + "\n  and (a.komentari is null or a.komentari = '')" + ORDER,
            kasa.getId());
    }

    public Collection<Artikal> findSankomatArtikleByKasa(Kasa kasa) throws DataAccessException {
        // Articles with a non-empty parametar, active or not, sorted by code.
        return getHibernateTemplate().find(FIND_ARTIKAL_KASE + "\n  and a.parametar is not null and a.parametar <> ''"
            + ORDER, kasa.getId());
    }

    public List<ArtikalCjenika> findArtikliCjenika(Kasa kasa) throws DataAccessException {
        // Binds only the kasa id and returns every entry of every price list of the kasa, active
        // or not.
        return getHibernateTemplate().find("select ac " + FROM_ARTIKLI_CJENIKA, kasa.getId());
    }

    public List<ArtikalCjenika> findArtikliCjenikaAktivnoByKasa(Kasa kasa, boolean aktivno)
        throws DataAccessException {
        // The second parameter filters on the entry's own aktivno flag; whether the price list is
        // active is not checked here.
        return getHibernateTemplate().find("select ac " + FROM_ARTIKLI_CJENIKA + "\n  and ac.aktivno = ?",
            new Object[]{kasa.getId(), Boolean.valueOf(aktivno)});
    }

    public ArtikalCjenika findArtikalCjenikaById(Long id) throws DataAccessException {
        List<?> lista = getHibernateTemplate().find("from hr.taltalix.pos.data.ArtikalCjenika ac where ac.id = ?", id);
        return lista.isEmpty() ? null : (ArtikalCjenika) lista.get(0);
    }

    /**
     * If several entries match, the first one the database returns is taken.
     */
    public Long findArtikaCjenikalId(Long kasaId, String cjenikSifra, String cjenikNaziv,
        String artikalSifra, String artikalNaziv) throws DataAccessException {
        // All four codes and names must match exactly; the value returned is the entry id, not the
        // article id.
        List<?> lista = getHibernateTemplate().find("select ac.id " + FROM_ARTIKLI_CJENIKA
            + "\n  and c.sifra = ? and c.naziv = ? and ac.artikal.sifra = ? and ac.artikal.naziv = ?",
            new Object[]{kasaId, cjenikSifra, cjenikNaziv, artikalSifra, artikalNaziv});
        return lista.isEmpty() ? null : (Long) lista.get(0);
    }

    public void save(Artikal artikal) throws DataAccessException {
        getHibernateTemplate().saveOrUpdate(artikal);
    }

    public void save(Collection<Artikal> artikli) throws DataAccessException {
        // Saves one by one through save, so each article is inserted or updated on its own.
        for (Artikal artikal : artikli) {
            save(artikal);
        }
    }
}
