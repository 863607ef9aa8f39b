/*
 * Queries the receipts (Racun) of one cash register (Kasa) for one day through Spring's
 * HibernateTemplate, using positional HQL parameters. Each finder starts from the shared kasaId
 * query and appends a date filter. Some also add a null or non-null redniBrojRacuna filter and a
 * konobarId filter. The storno clause from getStornoHq always comes last. Because that clause adds
 * no parameter, the values bind in the order register id, date, then waiter id. The lookups by id
 * and by register return null without querying.
 */
package hr.taltalix.pos.data.persistence;

import hr.taltalix.pos.data.Kasa;
import hr.taltalix.pos.data.Konobar;
import hr.taltalix.pos.data.PregledPrometaRacunService;
import hr.taltalix.pos.data.Racun;
import hr.taltalix.pos.data.ServiceException;

import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.logging.Logger;

import org.springframework.orm.hibernate3.HibernateTemplate;

public class PregledPrometaRacunServiceImpl extends AbstractService<Racun> implements PregledPrometaRacunService {

	private static final Logger LOGGER = Logger.getLogger(ArtikalServiceImpl.class.getName());

    private static final String RACUN_HQL_BASE = "from " + Racun.class.getName() + " r";

    /**
     * Base query with one positional parameter, the register id. Every finder appends "and"
     * clauses to it, so its where clause must stay in place.
     */
    private static final String RACUN_KASE_HQL_BASE = "from hr.taltalix.pos.data.Racun r where r.kasaId = ?";
	

	/**
	 * Returns all receipts of the register for the day. The date is wrapped in java.sql.Date so
	 * Hibernate binds it as a date value rather than a timestamp.
	 */
	public Collection<Racun> findAll(final Kasa kasa, final Date datum, final Boolean storno) {
		final HibernateTemplate hibernateTemplate = getHibernateTemplate();
		final StringBuffer buffer = new StringBuffer(RACUN_KASE_HQL_BASE);
		buffer.append("\n and r.datum = ? ");
		buffer.append(getStornoHq(storno));
		return hibernateTemplate.find(buffer.toString(), new Object[] { kasa.getId(), new java.sql.Date(datum.getTime()) });
	}

	/**
	 * Returns only the rows that have no redniBrojRacuna, which the method name calls orders.
	 * Otherwise it works the same as findAll.
	 */
	public Collection<Racun> findNarudzbe(final Kasa kasa, final Date datum, final Boolean storno) {
		final HibernateTemplate hibernateTemplate = getHibernateTemplate();
		final StringBuffer buffer = new StringBuffer(RACUN_KASE_HQL_BASE);
		buffer.append("\n and r.datum = ? ");
		buffer.append("\n and r.redniBrojRacuna is null ");
		buffer.append(getStornoHq(storno));
		return hibernateTemplate.find(buffer.toString(), new Object[] { kasa.getId(), new java.sql.Date(datum.getTime()) });
	}
	
	/**
	 * Returns only the rows that have a redniBrojRacuna. It is the complement of findNarudzbe for
	 * the same register, day and storno setting.
	 */
	public Collection<Racun> findRacuni(final Kasa kasa, final Date datum, final Boolean storno) {
		final HibernateTemplate hibernateTemplate = getHibernateTemplate();
		final StringBuffer buffer = new StringBuffer(RACUN_KASE_HQL_BASE);
		buffer.append("\n and r.datum = ? ");
		buffer.append("\n and r.redniBrojRacuna is not null ");
		buffer.append(getStornoHq(storno));
		return hibernateTemplate.find(buffer.toString(), new Object[] { kasa.getId(), new java.sql.Date(datum.getTime()) });
	}
	
	
	/**
	 * The order of the appended "?" markers must match the array order: kasa id, date, konobar id.
	 * Moving the konobar clause before the date would swap the bindings.
	 */
	public Collection<Racun> findAll(final Kasa kasa, final Date datum, final Boolean storno, final Konobar konobar) {
		final HibernateTemplate hibernateTemplate = getHibernateTemplate();
		final StringBuffer buffer = new StringBuffer(RACUN_KASE_HQL_BASE);
		buffer.append("\n and r.datum = ? ");
		buffer.append("\n and r.konobarId = ? ");
		buffer.append(getStornoHq(storno));
		return hibernateTemplate.find(buffer.toString(), new Object[] { kasa.getId(), new java.sql.Date(datum.getTime()), konobar.getId() });
	}

	/**
	 * Same as findNarudzbe with an extra waiter filter. The waiter id is the third parameter
	 * because its clause is appended after the date.
	 */
	public Collection<Racun> findNarudzbe(final Kasa kasa, final Date datum, final Boolean storno, final Konobar konobar) {
		final HibernateTemplate hibernateTemplate = getHibernateTemplate();
		final StringBuffer buffer = new StringBuffer(RACUN_KASE_HQL_BASE);
		buffer.append("\n and r.datum = ? ");
		buffer.append("\n and r.redniBrojRacuna is null ");
		buffer.append("\n and r.konobarId = ? ");
		buffer.append(getStornoHq(storno));
		return hibernateTemplate.find(buffer.toString(), new Object[] { kasa.getId(), new java.sql.Date(datum.getTime()), konobar.getId() });
	}
	
	/**
	 * Same as findRacuni restricted to one waiter. Again the parameters bind in the order kasa,
	 * date, konobar.
	 */
	public Collection<Racun> findRacuni(final Kasa kasa, final Date datum, final Boolean storno, final Konobar konobar) {
		final HibernateTemplate hibernateTemplate = getHibernateTemplate();
		final StringBuffer buffer = new StringBuffer(RACUN_KASE_HQL_BASE);
		buffer.append("\n and r.datum = ? ");
		buffer.append("\n and r.redniBrojRacuna is not null ");
		buffer.append("\n and r.konobarId = ? ");
		buffer.append(getStornoHq(storno));
		return hibernateTemplate.find(buffer.toString(), new Object[] { kasa.getId(), new java.sql.Date(datum.getTime()), konobar.getId() });
	}
	
	
	
	/**
	 * True adds nothing, so storno rows are included. False appends a filter keeping only rows
	 * with a null stornoId. The argument must not be null, since unboxing null throws
	 * NullPointerException. The leading newline keeps the clause apart from the text before it.
	 */
	private String getStornoHq(Boolean b) {
		if (b) return ""; else return "\n and r.stornoId is null";
	}

	@Override
	public Racun findById(Long id) throws ServiceException {
		// postavljamo da ova metoda ne radi
		return null;
	}

	public List<Racun> findByKasa(Kasa kasa) throws ServiceException {
		return null;
	}

	public List<Racun> findByKasa(Kasa kasa, boolean inclStorno)
			throws ServiceException {
		return null;
	}

}
