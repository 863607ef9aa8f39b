/*
 * Reads a register's payment types and the price-list links to them, looks up names and IRN values
 * across all registers, and saves either kind. Price-list payment types are reached through their
 * price list: FIND_CVN filters on c.cjenik.kasaId, and the active variant also filters on the
 * price list's aktivno. Single-row lookups go through first and return null when nothing matches.
 */
package hr.taltalix.pos.data.persistence;

import hr.taltalix.pos.data.CjenikVrstaNaplate;
import hr.taltalix.pos.data.Kasa;
import hr.taltalix.pos.data.VrstaNaplate;
import hr.taltalix.pos.data.VrstaNaplateService;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.List;

import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * Implementation of the VrstaNaplateService interface using Hibernate.
 *
 * @see VrstaNaplateService
 */
public class VrstaNaplateServiceImpl extends HibernateDaoSupport implements VrstaNaplateService {

    private static final String FIND_VN = "from hr.taltalix.pos.data.VrstaNaplate v";
    /**
     * Navigating c.cjenik makes HQL join the price list; the register id is the first parameter.
     */
    private static final String FIND_CVN = "from hr.taltalix.pos.data.CjenikVrstaNaplate c where c.cjenik.kasaId = ?";

    private static Object first(List<?> list) {
        return list.isEmpty() ? null : list.get(0);
    }

    public VrstaNaplate findById(Long id) {
        // HibernateTemplate.get returns null when no row has this id.
        return (VrstaNaplate) getHibernateTemplate().get(VrstaNaplate.class, id);
    }

    public String findNazivById(Long id) {
        // Selects only the name; returns null when the id is unknown.
        return (String) first(getHibernateTemplate().find("select v.naziv " + FIND_VN + " where v.id = ?", id));
    }

    public Collection<VrstaNaplate> findByKasa(Kasa kasa) {
        // Ordered by redosljed, then by code where positions are equal.
        return getHibernateTemplate().find(FIND_VN + " where v.kasaId = ? order by v.redosljed, v.sifra",
            kasa.getId());
    }

    public VrstaNaplate findByKasaSifra(Kasa kasa, String sifra) {
        if (null == sifra) {
            // A null parameter would be bound as bytea on PostgreSQL; no row has a null code.
            return null;
        }
        return (VrstaNaplate) first(getHibernateTemplate().find(FIND_VN + " where v.kasaId = ? and v.sifra = ?",
            new Object[] {kasa.getId(), sifra}));
    }

    public boolean exists(Kasa kasa, String sifra) {
        // A null code gives false through findByKasaSifra's early return.
        return null != findByKasaSifra(kasa, sifra);
    }

    public Collection<CjenikVrstaNaplate> findAktivniCjeniciVrsteNaplate(Kasa kasa) {
        return getHibernateTemplate().find(FIND_CVN + " and c.cjenik.aktivno = ?",
            new Object[] {kasa.getId(), Boolean.TRUE});
    }

    public Collection<CjenikVrstaNaplate> findCjeniciVrsteNaplate(Kasa kasa) {
        return getHibernateTemplate().find(FIND_CVN, kasa.getId());
    }

    public Collection<String> findNaziveNaplate() {
        // Has no register filter, so a name used by several registers appears once.
        return getHibernateTemplate().find("select distinct v.naziv " + FIND_VN + " order by v.naziv");
    }

    public Collection<String> findDistinctAktivneNaziveNaplate() {
        return getHibernateTemplate().find("select distinct v.naziv " + FIND_VN
            + " where v.aktivno = ? order by v.naziv", Boolean.TRUE);
    }

    public BigDecimal findIrnNaplate(String naziv) {
        // When several payment types share the name, returns the value of the one with the lowest
        // id; returns null when the name is unknown.
        return (BigDecimal) first(getHibernateTemplate().find("select v.irn " + FIND_VN
            + " where v.naziv = ? order by v.id", naziv));
    }

    public void save(VrstaNaplate vrstaNaplate) {
        getHibernateTemplate().saveOrUpdate(vrstaNaplate);
    }

    public void save(CjenikVrstaNaplate cjenikVrstaNaplate) {
        getHibernateTemplate().saveOrUpdate(cjenikVrstaNaplate);
    }
}
