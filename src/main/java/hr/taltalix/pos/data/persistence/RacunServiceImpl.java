/*
 * Reads and writes Racun (receipt) and Stavka (item) data through Spring's HibernateTemplate,
 * mostly for one Kasa matched by its kasaId. Most queries start from one of the HQL constants,
 * append 'and' or 'where' clauses, and bind positional parameters in the order the placeholders
 * appear. A receipt is treated as open when redniBrojRacuna and stornoId are both null, and as
 * closed when redniBrojRacuna is set. It counts as not fiscalised when it has a zastitniKod but no
 * jir, and as not yet sent when poslanoVanjskiSustav is 'N'. Two customer reports bypass HQL and
 * run native SQL over the session's JDBC connection. The class declares only static constants, so
 * its methods share no mutable state and can be called in any order.
 */
package hr.taltalix.pos.data.persistence;

import hr.taltalix.pos.data.GrupaStavaka;
import hr.taltalix.pos.data.KalendarPrometaDescriptor;
import hr.taltalix.pos.data.Kasa;
import hr.taltalix.pos.data.Konobar;
import hr.taltalix.pos.data.Racun;
import hr.taltalix.pos.data.RacunService;
import hr.taltalix.pos.data.ServiceException;
import hr.taltalix.pos.data.Stavka;
import hr.taltalix.pos.data.Stol;
import hr.taltalix.posmanager.data.IzvjestajKupci;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.logging.Logger;

import org.springframework.dao.DataAccessException;
import org.springframework.dao.DataRetrievalFailureException;
import org.springframework.orm.hibernate3.HibernateTemplate;

/**
 * Extends AbstractService typed to Racun, which supplies the getHibernateTemplate, getSession and
 * getCountValue calls used here; none of them is declared in this class.
 */
public class RacunServiceImpl extends AbstractService<Racun> implements RacunService
{

   /**
    * Logger
    */
   private static final Logger LOGGER = Logger
         .getLogger(RacunServiceImpl.class.getName());

   /**
    * Root of the receipt queries, with alias t; clauses appended to it and to the constant below
    * refer to t, so the alias cannot change without editing them.
    */
   private static final String RACUN_HQL_BASE = "from hr.taltalix.pos.data.Racun t";

   /**
    * Queries built on this bind kasa.getId() as the first positional parameter, and any further
    * condition must start with 'and'.
    */
   private static final String RACUN_KASE_HQL_BASE = RACUN_HQL_BASE
         + " where t.kasaId = ?";

   /**
    * Count form of the kasa query; count(Kasa, Date) appends the datum condition as the second
    * parameter.
    */
   private static final String SQL_COUNT_RACUNI_KASE = "select Count(*) "
         + RACUN_KASE_HQL_BASE;

   /**
    * Count root with alias r and no where clause; callers write 'where r.kasaId = ?' themselves
    * before adding 'and' clauses.
    */
   private static final String COUNT_RACUN_HQL_BASE = "select Count(*) from hr.taltalix.pos.data.Racun r";

   /**
    * Names Stavka s and Racun r with no join condition, so a caller must append 'r.id =
    * s.racunId'; without it the count runs over every pairing of items and receipts.
    */
   private static final String COUNT_STAVKE_RACUNA = "select Count(s.id) from hr.taltalix.pos.data.Stavka s,hr.taltalix.pos.data.Racun r ";

   /**
    * Counts the kasa's receipts whose datum equals the argument. The date is bound as passed in,
    * unlike the methods further down that convert it to java.sql.Date first.
    */
   public int count(Kasa kasa, Date datum) throws DataAccessException
   {
      HibernateTemplate template = getHibernateTemplate();
      List<Object> cntList = template
            .find(SQL_COUNT_RACUNI_KASE + "  and t.datum = ?", new Object[]
                    {kasa.getId(), datum});
      // A Count(*) query returns exactly one row, so get(0) is read without an empty check;
      // getCountValue turns that row into the int result.
      return (getCountValue(cntList.get(0)));
   }

   public Collection<Racun> find(Kasa kasa, Date datum, Integer godina,
         Integer redniBrojRacuna) throws ServiceException
   {
      return null;
   }

   public Integer findMinBrojRacuna(Kasa kasa, Date datum)
         throws ServiceException
   {
      return null;
   }

   public Integer findMaxBrojRacuna(Kasa kasa) throws ServiceException
   {
      return null;
   }

   public Integer findMaxBrojRacuna(Kasa kasa, Integer godina)
         throws ServiceException
   {
      return null;
   }

   public Integer findMaxBrojRacuna(Kasa kasa, Date datum)
         throws ServiceException
   {
      return null;
   }

   public Collection<Racun> find(Kasa kasa, Integer redniBroj, Konobar konobar)
         throws ServiceException
   {
      return null;
   }

   /**
    * Open receipts of the kasa: not yet numbered (redniBrojRacuna null) and not storned (stornoId
    * null), ordered by redniBrojNarudzbe. Each appended clause starts with a line break, which
    * keeps it apart from the words before it.
    */
   public Collection<Racun> findOtvoreni(Kasa kasa) throws ServiceException
   {
      HibernateTemplate template = getHibernateTemplate();
      StringBuffer hqlBuff = new StringBuffer(RACUN_KASE_HQL_BASE);
      hqlBuff.append("\n and t.redniBrojRacuna is null ");
      hqlBuff.append("\n and t.stornoId is null ");
      hqlBuff.append("\n order by t.redniBrojNarudzbe ");
      return template.find(hqlBuff.toString(), kasa.getId());
   }

   /**
    * Same filter and order as findOtvoreni, but keeps only receipts that have no active item. A
    * receipt whose three items all carry a stornoId is kept; a receipt with one item lacking a
    * stornoId is dropped.
    */
   public Collection<Racun> findEmptyOtvoreni(Kasa kasa)
         throws ServiceException
   {
      HibernateTemplate template = getHibernateTemplate();
      StringBuffer hqlBuff = new StringBuffer(RACUN_KASE_HQL_BASE);
      hqlBuff.append("\n and t.redniBrojRacuna is null ");
      hqlBuff.append("\n and t.stornoId is null ");
      // Correlated subquery on t.id; only items without a stornoId are counted, so storned items
      // do not stop a receipt from counting as empty.
      hqlBuff
            .append("\n and (select Count(*) from hr.taltalix.pos.data.Stavka s where s.racunId = t.id and s.stornoId is null) = 0 ");
      hqlBuff.append("\n order by t.redniBrojNarudzbe ");

      return template.find(hqlBuff.toString(), kasa.getId());
   }

   public Collection<Racun> findOtvoreni(Kasa kasa, Stol stol)
         throws ServiceException
   {
      return null;
   }

   public Collection<Racun> findOtvoreniSaStolovima(Kasa kasa)
         throws ServiceException
   {
      return null;
   }

   public Collection<Racun> findOtvoreniSaStolovima(Kasa kasa, Konobar konobar)
         throws ServiceException
   {
      return null;
   }

   public Collection<Racun> findOtvoreni(Kasa kasa, Konobar konobar)
         throws ServiceException
   {
      return null;
   }

   public Racun findLastOtvoreni(Kasa kasa, Konobar konobar)
         throws ServiceException
   {
      return null;
   }

   public boolean isLastOtvoreni(Kasa kasa, Konobar konobar, Racun racun)
   {
      return false;
   }

   public Racun findFirstOtvoreni(Kasa kasa, Konobar konobar)
         throws ServiceException
   {
      return null;
   }

   public boolean isFirstOtvoreni(Kasa kasa, Konobar konobar, Racun racun)
   {
      return false;
   }

   public Racun findPreviousOtvoreni(Kasa kasa, Konobar konobar, Racun racun)
         throws ServiceException
   {
      return null;
   }

   public Racun findNextOtvoreni(Kasa kasa, Konobar konobar, Racun racun)
         throws ServiceException
   {
      return null;
   }

   public boolean hasOtvoreni(Kasa kasa, Konobar konobar)
   {
      return false;
   }

   public boolean findContainsRacuniZaNaplatu(Kasa kasa) throws ServiceException
   {
      return false;
   }

   public boolean findContainsRacuniZaNaplatu(Kasa kasa, Konobar konobar)
         throws ServiceException
   {
      return false;
   }

   public Racun findLastOtvoreni(Kasa kasa) throws ServiceException
   {
      return null;
   }

   public boolean isLastOtvoreni(Kasa kasa, Racun racun)
   {
      return false;
   }

   public Racun findFirstOtvoreni(Kasa kasa) throws ServiceException
   {
      return null;
   }

   public boolean isFirstOtvoreni(Kasa kasa, Racun racun)
   {
      return false;
   }

   public Racun findPreviousOtvoreni(Kasa kasa, Racun racun)
         throws ServiceException
   {
      return null;
   }

   public Racun findNextOtvoreni(Kasa kasa, Racun racun)
         throws ServiceException
   {
      return null;
   }

   public boolean hasOtvoreni(Kasa kasa)
   {
      return false;
   }

   public boolean hasRacuniZaDatumVeciOd(Kasa kasa, Date datum)
         throws ServiceException
   {
      return false;
   }

   public Collection<Racun> findOtvoreni(Kasa kasa, Konobar konobar, Stol stol)
         throws ServiceException
   {
      return null;
   }

   public Racun findLastOtvoreni(Kasa kasa, Konobar konobar, Stol stol)
         throws ServiceException
   {
      return null;
   }

   public boolean isLastOtvoreni(Kasa kasa, Konobar konobar, Stol stol,
         Racun racun)
   {
      return false;
   }

   public Racun findFirstOtvoreni(Kasa kasa, Konobar konobar, Stol stol)
         throws ServiceException
   {
      return null;
   }

   public boolean isFirstOtvoreni(Kasa kasa, Konobar konobar, Stol stol,
         Racun racun)
   {
      return false;
   }

   public Racun findPreviousOtvoreni(Kasa kasa, Konobar konobar, Stol stol,
         Racun racun) throws ServiceException
   {
      return null;
   }

   public Racun findNextOtvoreni(Kasa kasa, Konobar konobar, Stol stol,
         Racun racun) throws ServiceException
   {
      return null;
   }

   public boolean hasOtvoreni(Kasa kasa, Konobar konobar, Stol stol)
   {
      return false;
   }

   public Racun findLastOtvoreni(Kasa kasa, Stol stol) throws ServiceException
   {
      return null;
   }

   public boolean isLastOtvoreni(Kasa kasa, Stol stol, Racun racun)
   {
      return false;
   }

   public Racun findFirstOtvoreni(Kasa kasa, Stol stol)
         throws ServiceException
   {
      return null;
   }

   public boolean isFirstOtvoreni(Kasa kasa, Stol stol, Racun racun)
   {
      return false;
   }

   public Racun findPreviousOtvoreni(Kasa kasa, Stol stol, Racun racun)
         throws ServiceException
   {
      return null;
   }

   public Racun findNextOtvoreni(Kasa kasa, Stol stol, Racun racun)
         throws ServiceException
   {
      return null;
   }

   public boolean hasOtvoreni(Kasa kasa, Stol stol)
   {
      return false;
   }

   public Racun findNajnovijiValjaniZaStol(Kasa kasa, Integer stolId)
         throws ServiceException
   {
      return null;
   }

   public Racun findNajnovijiValjaniZaDetaljNaplate(Kasa kasa, String sifra)
         throws ServiceException
   {
      return null;
   }

   public Collection<Racun> findOtvoreni(Kasa kasa, Konobar konobar, Date datum)
         throws ServiceException
   {
      return null;
   }

   public Collection<Racun> findZatvoreni(Kasa kasa, Integer godina)
         throws ServiceException
   {
      return null;
   }

   public Collection<Racun> findZatvoreni(Kasa kasa, Date datum)
         throws ServiceException
   {
      return null;
   }

   public Collection<Racun> findZatvoreni(Kasa kasa, Konobar konobar,
         Date datum) throws ServiceException
   {
      return null;
   }

   public List<Racun> findNaplaceniZaPromjenuPlacanja(Kasa kasa,
         Konobar konobar, Date datum) throws ServiceException
   {
      return null;
   }

   public Racun findNaplaceniZaPromjenuPlacanja(Kasa kasa, Konobar konobar,
         Date datum, Integer redniBrojRacuna) throws ServiceException
   {
      return null;
   }

   public Racun findLastZatvoreni(Kasa kasa, Konobar konobar, Date datum)
         throws ServiceException
   {
      return null;
   }

   public boolean isLastZatvoreni(Kasa kasa, Konobar konobar, Date datum,
         Racun racun)
   {
      return false;
   }

   public Racun findFirstZatvoreni(Kasa kasa, Konobar konobar, Date datum)
         throws ServiceException
   {
      return null;
   }

   public boolean isFirstZatvoreni(Kasa kasa, Konobar konobar, Date datum,
         Racun racun)
   {
      return false;
   }

   public Racun findPreviousZatvoreni(Kasa kasa, Konobar konobar, Date datum,
         Racun racun) throws ServiceException
   {
      return null;
   }

   public Racun findNextZatvoreni(Kasa kasa, Konobar konobar, Date datum,
         Racun racun) throws ServiceException
   {
      return null;
   }

   public boolean hasZatvoreni(Kasa kasa, Konobar konobar, Date datum)
         throws ServiceException
   {
      return false;
   }

   public Date findDatumZadnjeZatvoreneBlagajne(Kasa kasa)
         throws ServiceException
   {
      return null;
   }

   public Racun findLastZatvoreni(Kasa kasa, Date datum)
         throws ServiceException
   {
      return null;
   }

   public boolean isLastZatvoreni(Kasa kasa, Date datum, Racun racun)
   {
      return false;
   }

   public Racun findFirstZatvoreni(Kasa kasa, Date datum)
         throws ServiceException
   {
      return null;
   }

   public boolean isFirstZatvoreni(Kasa kasa, Date datum, Racun racun)
   {
      return false;
   }

   public Racun findPreviousZatvoreni(Kasa kasa, Date datum, Racun racun)
         throws ServiceException
   {
      return null;
   }

   public Racun findNextZatvoreni(Kasa kasa, Date datum, Racun racun)
         throws ServiceException
   {
      return null;
   }

   public boolean hasZatvoreni(Kasa kasa, Date datum) throws ServiceException
   {
      return false;
   }

   public Collection<Racun> findZatvoreni(Kasa kasa, Date datumOd, Date datumDo)
         throws ServiceException
   {
      return null;
   }

   /**
    * Looks up a receipt by kasa, year and order number. Zero matches give null and one match is
    * returned; for two or more a warning is logged and the first row is returned. The query has no
    * order by, so which of several rows comes first is up to the database.
    */
   public Racun find(Kasa kasa, Integer godina, Integer redniBrojNarudzbe)
         throws DataAccessException
   {
      HibernateTemplate template = getHibernateTemplate();
      List<Object> podatci = (List<Object>) template
            .find(
                  RACUN_KASE_HQL_BASE
                        + "  and t.godina = ?   and t.redniBrojNarudzbe = ?",
                  new Object[]
                    {kasa.getId(), godina, redniBrojNarudzbe});

      // The list size is widened to long; the three branches cover exactly one row, no rows, and
      // more than one.
      long size = podatci.size();
      Racun res;
      if (size == 1L)
      {
         res = (Racun) podatci.get(0);
      }
      else if (size == 0L)
      {
         res = null;
      }
      else
      {
         // MessageFormat fills {0} to {2} from the array and formats the numbers with the default
         // locale's grouping, so an order number such as 12345 may print as 12,345.
         LOGGER
               .warning(MessageFormat
                     .format(
                           "Pronadjeno više računa za kasu {0}, godinu {1} i redni broj narudžbe {2}, vraćena prva instanca",
                           new Object[]
                             {kasa.getSifra(), godina, redniBrojNarudzbe}));
         res = (Racun) podatci.get(0);
      }
      return res;
   }

   /**
    * Non-storned receipt of the kasa with that date and receipt number. The date is bound as
    * given.
    */
   public Racun findNaplaceni(Kasa kasa, Date datum, Integer redniBrojRacuna)
         throws ServiceException
   {
      HibernateTemplate template = getHibernateTemplate();
      List<Object> podatci = template
            .find(
                  RACUN_KASE_HQL_BASE
                        + "  and t.datum = ?   and t.redniBrojRacuna = ?   and t.stornoId is null ",
                  new Object[]
                    {kasa.getId(), datum, redniBrojRacuna});

      // With several matches only the first row is used; with none the result is null.
      Racun racun = podatci.isEmpty() ? null : (Racun) podatci.get(0);
      return racun;
   }

   /**
    * All receipts of the kasa, in no defined order; the StringBuffer holds the base query
    * unchanged.
    */
   public Collection<Racun> find(Kasa kasa) throws ServiceException
   {
      HibernateTemplate template = getHibernateTemplate();
      StringBuffer hqlBuff = new StringBuffer(RACUN_KASE_HQL_BASE);
      return template.find(hqlBuff.toString(), kasa.getId());
   }

   /**
    * Receipts of the kasa for one godina, with no stornoId or number filter and no ordering.
    */
   public Collection<Racun> find(Kasa kasa, Integer godina) throws ServiceException
   {
      HibernateTemplate template = getHibernateTemplate();
      StringBuffer hqlBuff = new StringBuffer(RACUN_KASE_HQL_BASE);
      hqlBuff.append("\n and t.godina = ?");
      return template.find(hqlBuff.toString(), new Object[]
        {kasa.getId(), godina});
   }

   /**
    * Receipts of the kasa for one day, whatever their state, ordered by order number.
    */
   public Collection<Racun> find(Kasa kasa, Date datum) throws ServiceException
   {
      HibernateTemplate template = getHibernateTemplate();
      StringBuffer hqlBuff = new StringBuffer(RACUN_KASE_HQL_BASE);
      hqlBuff.append("\n and t.datum = ?");
      hqlBuff.append("\n order by t.redniBrojNarudzbe ");
      // The java.util.Date is wrapped in java.sql.Date with the same millisecond value, so a time
      // of day in the argument still reaches the binding.
      return template.find(hqlBuff.toString(), new Object[]
        {kasa.getId(), new java.sql.Date(datum.getTime())});
   }

   /**
    * Same day filter, but the kasa is given by its sifra. It is matched through a theta join on
    * Kasa, so the caller needs no Kasa object, and 'select t' makes the rows Racun objects rather
    * than pairs.
    */
   public List<Racun> find(String sifraKase, Date datum)
         throws ServiceException
   {
      HibernateTemplate template = getHibernateTemplate();
      StringBuffer hqlBuff = new StringBuffer(" select t ");
      hqlBuff.append("from hr.taltalix.pos.data.Racun t");
      hqlBuff.append(" , hr.taltalix.pos.data.Kasa k ");
      hqlBuff.append(" where k.id = t.kasaId ");
      hqlBuff.append("   and k.sifra = ?");
      hqlBuff.append("   and t.datum = ?");
      return template.find(hqlBuff.toString(), new Object[]
        {sifraKase, new java.sql.Date(datum.getTime())});
   }

   /**
    * Numbered receipts of the day, ordered by receipt number. stornoId is not tested, so storned
    * receipts are returned alongside the others.
    */
   public Collection<Racun> findZatvoreniIStornirani(Kasa kasa, Date datum)
         throws DataAccessException
   {
      HibernateTemplate template = getHibernateTemplate();
      StringBuffer hqlBuff = new StringBuffer(RACUN_KASE_HQL_BASE);
      hqlBuff.append("\n and t.datum = ?");
      hqlBuff.append("\n and not t.redniBrojRacuna is null ");
      hqlBuff.append("\n order by t.redniBrojRacuna ");
      return template.find(hqlBuff.toString(), new Object[]
        {kasa.getId(), new java.sql.Date(datum.getTime())});
   }

   public Collection<Racun> findZatvoreniIStornirani(Kasa kasa, Date datumOd,
         Date datumDo) throws ServiceException
   {
      return null;
   }

   public Collection<Racun> findZatvoreniIStornirani(Kasa kasa,
         Konobar konobar, Date datum) throws ServiceException
   {
      return null;
   }

   /**
    * Receipts of one waiter for the day, matched on t.konobar.sifra through an implicit join and
    * not limited to one kasa. The filter keeps every numbered receipt, and unnumbered ones only
    * when t.storno is null. Ordered by order number, with the date bound as given.
    */
   public List<Racun> findOtvoreniZatvoreniIStornirani(Konobar konobar,
         Date datum) throws ServiceException
   {
      HibernateTemplate template = getHibernateTemplate();
      StringBuffer hqlBuff = new StringBuffer("from hr.taltalix.pos.data.Racun t");
      hqlBuff.append("\n where t.konobar.sifra = ? ");
      hqlBuff.append("\n   and t.datum = ? ");
      hqlBuff.append("\n   and (not t.redniBrojRacuna is null ");
      hqlBuff.append("\n        or (t.redniBrojRacuna is null ");
      hqlBuff.append("\n            and t.storno is null)) ");
      hqlBuff.append("\n order by t.redniBrojNarudzbe ");
      return template.find(hqlBuff.toString(), new Object[]
        {konobar.getSifra(), datum});
   }

   public Collection<Racun> findStornirani(Kasa kasa, Integer godina)
         throws ServiceException
   {
      return null;
   }

   public Collection<Racun> findStornirani(Kasa kasa, Date datum)
         throws ServiceException
   {
      return null;
   }

   public Collection<Racun> findStornirani(Kasa kasa, Date datumOd, Date datumDo)
         throws ServiceException
   {
      return null;
   }

   public Collection<Racun> findStornirani(Kasa kasa, Konobar konobar,
         Date datum) throws ServiceException
   {
      return null;
   }

   public Racun findLastStornirani(Kasa kasa, Konobar konobar, Date datum)
         throws ServiceException
   {
      return null;
   }

   public boolean isLastStornirani(Kasa kasa, Konobar konobar, Date datum,
         Racun racun)
   {
      return false;
   }

   public Racun findFirstStornirani(Kasa kasa, Konobar konobar, Date datum)
         throws ServiceException
   {
      return null;
   }

   public boolean isFirstStornirani(Kasa kasa, Konobar konobar, Date datum,
         Racun racun)
   {
      return false;
   }

   public Racun findPreviousStornirani(Kasa kasa, Konobar konobar, Date datum,
         Racun racun) throws ServiceException
   {
      return null;
   }

   public Racun findNextStornirani(Kasa kasa, Konobar konobar, Date datum,
         Racun racun) throws ServiceException
   {
      return null;
   }

   public boolean hasStornirani(Kasa kasa, Konobar konobar, Date datum)
         throws ServiceException
   {
      return false;
   }

   public Racun findLastStornirani(Kasa kasa, Date datum)
         throws ServiceException
   {
      return null;
   }

   public boolean isLastStornirani(Kasa kasa, Date datum, Racun racun)
   {
      return false;
   }

   public Racun findFirstStornirani(Kasa kasa, Date datum)
         throws ServiceException
   {
      return null;
   }

   public boolean isFirstStornirani(Kasa kasa, Date datum, Racun racun)
   {
      return false;
   }

   public Racun findPreviousStornirani(Kasa kasa, Date datum, Racun racun)
         throws ServiceException
   {
      return null;
   }

   public Racun findNextStornirani(Kasa kasa, Date datum, Racun racun)
         throws ServiceException
   {
      return null;
   }

   public boolean hasStornirani(Kasa kasa, Date datum) throws ServiceException
   {
      return false;
   }

   public Collection<Racun> findPonisteni(Kasa kasa, Integer godina)
         throws ServiceException
   {
      return null;
   }

   public Collection<Racun> findPonisteni(Kasa kasa, Date datum)
         throws ServiceException
   {
      return null;
   }

   public Racun findLastPonisteni(Kasa kasa, Konobar konobar, Date datum)
         throws ServiceException
   {
      return null;
   }

   public boolean isLastPonisteni(Kasa kasa, Konobar konobar, Date datum,
         Racun racun)
   {
      return false;
   }

   public Racun findFirstPonisteni(Kasa kasa, Konobar konobar, Date datum)
         throws ServiceException
   {
      return null;
   }

   public boolean isFirstPonisteni(Kasa kasa, Konobar konobar, Date datum,
         Racun racun)
   {
      return false;
   }

   public Racun findPreviousPonisteni(Kasa kasa, Konobar konobar, Date datum,
         Racun racun) throws ServiceException
   {
      return null;
   }

   public Racun findNextPonisteni(Kasa kasa, Konobar konobar, Date datum,
         Racun racun) throws ServiceException
   {
      return null;
   }

   public boolean hasPonisteni(Kasa kasa, Konobar konobar, Date datum)
         throws ServiceException
   {
      return false;
   }

   public Racun findLastPonisteni(Kasa kasa, Date datum)
         throws ServiceException
   {
      return null;
   }

   public boolean isLastPonisteni(Kasa kasa, Date datum, Racun racun)
   {
      return false;
   }

   public Racun findFirstPonisteni(Kasa kasa, Date datum)
         throws ServiceException
   {
      return null;
   }

   public boolean isFirstPonisteni(Kasa kasa, Date datum, Racun racun)
   {
      return false;
   }

   public Racun findPreviousPonisteni(Kasa kasa, Date datum, Racun racun)
         throws ServiceException
   {
      return null;
   }

   public Racun findNextPonisteni(Kasa kasa, Date datum, Racun racun)
         throws ServiceException
   {
      return null;
   }

   public boolean hasPonisteni(Kasa kasa, Date datum) throws ServiceException
   {
      return false;
   }

   public Collection<Racun> findOtvoreni(Kasa kasa, Date datum)
         throws ServiceException
   {
      return null;
   }

   public Collection<Racun> findOtvoreniSStolovima(Kasa kasa, Date datum)
         throws ServiceException
   {
      return null;
   }

   public Collection<Racun> findPonisteni(Kasa kasa, Konobar konobar,
         Date datum) throws ServiceException
   {
      return null;
   }

   /**
    * saveOrUpdate inserts a transient receipt or updates a detached one, and Hibernate decides
    * which from the entity's identifier.
    */
   public void save(Racun racun) throws DataAccessException
   {
      HibernateTemplate template = getHibernateTemplate();

      template.saveOrUpdate(racun);

   }

   public void updateStavka(Stavka stavka) throws ServiceException
   {

   }

   public Date getMaxDatumNaplacenogRacuna(Kasa kasa) throws ServiceException
   {
      return null;
   }

   public boolean isUsedGrupeStavaka(GrupaStavaka stavaka)
         throws ServiceException
   {
      return false;
   }

   public boolean canSetStol(Kasa kasa, Date datum, Konobar konobar, Stol stol)
   {
      return false;
   }

   public Racun find(Racun racun) throws ServiceException
   {
      return null;
   }

   public Racun find(Racun racun, Konobar konobar) throws ServiceException
   {
      return null;
   }

   public boolean hasOtvoreniRacuni(Kasa kasa, Integer godina, Konobar konobar)
         throws ServiceException
   {
      return false;
   }

   public boolean hasOtvoreniRacuni(Integer redniBrojRacuna, Konobar konobar)
         throws ServiceException
   {
      return false;
   }

   /**
    * True when the kasa has at least one open receipt (unnumbered and not storned). A null or
    * empty result list gives false rather than an exception.
    */
   public boolean hasOtvoreniRacuni(Kasa kasa) throws ServiceException
   {
      HibernateTemplate template = getHibernateTemplate();
      StringBuffer hqlBuff = new StringBuffer(COUNT_RACUN_HQL_BASE);
      hqlBuff.append("\n where r.kasaId = ? ");
      hqlBuff.append("\n and r.redniBrojRacuna is null ");
      hqlBuff.append("\n and r.stornoId is null ");

      List<Object> cntList = template.find(hqlBuff.toString(), kasa.getId());
      return null != cntList && !cntList.isEmpty()
            && getCountValue(cntList.get(0)) > 0;
   }

   /**
    * Counts the items that belong to the kasa's open receipts and returns true when that count is
    * above zero, that is, when some open receipt has at least one item. s.stornoId is not tested,
    * so storned items count too; with no open receipts, or none with items, the result is false.
    */
   public boolean checkAllRacuniIfEmpty(Kasa kasa) throws DataAccessException
   {
      HibernateTemplate template = getHibernateTemplate();
      StringBuffer hqlBuff = new StringBuffer(COUNT_STAVKE_RACUNA);
      hqlBuff.append("\n where r.kasaId = ? ");
      hqlBuff.append("\n and r.redniBrojRacuna is null ");
      hqlBuff.append("\n and r.stornoId is null ");
      hqlBuff.append("\n and r.id = s.racunId ");

      List<Object> cntList = template.find(hqlBuff.toString(), kasa.getId());
      return null != cntList && !cntList.isEmpty()
            && getCountValue(cntList.get(0)) > 0;
   }

   /**
    * Numbered receipts that have a zastitniKod but no jir. countNeFiskaliziraniRacuni and
    * countNeFiskaliziraniRacuniZaDatum repeat these three conditions, so a change here must be
    * made there as well.
    */
   public Collection<Racun> getNeFiskaliziraniRacuni(Kasa kasa)
   {
      HibernateTemplate template = getHibernateTemplate();
      StringBuffer hqlBuff = new StringBuffer(RACUN_KASE_HQL_BASE);
      hqlBuff.append("\n and t.redniBrojRacuna is not null ");
      hqlBuff.append("\n and t.zastitniKod is not null ");
      hqlBuff.append("\n and t.jir is null ");

      return template.find(hqlBuff.toString(), kasa.getId());
   }

   /**
    * Numbered receipts with poslanoVanjskiSustav equal to 'N', in ascending receipt number order.
    * countNeprebaceniOperaRacuni and hasNeprebaceniVanjskiSustavRacuni test the same conditions.
    */
   public Collection<Racun> findNeprebaceniOperaRacuni(Kasa kasa)
   {
      HibernateTemplate template = getHibernateTemplate();
      StringBuffer hqlBuff = new StringBuffer(RACUN_KASE_HQL_BASE);
      hqlBuff.append("\n and t.redniBrojRacuna is not null ");
      hqlBuff.append("\n and t.poslanoVanjskiSustav = 'N' ");
      hqlBuff.append("\n order by t.redniBrojRacuna ASC ");

      return template.find(hqlBuff.toString(), kasa.getId());
   }

   public Collection<Racun> findNeprebaceniOperaRacuniByDate(Kasa kasa,
         Date date)
   {
      return null;
   }

   public boolean hasNebonirane(Kasa kasa, Long racunId, Date datum)
         throws ServiceException
   {
      return false;
   }

   public Collection<Stavka> findNebonirane(Kasa kasa, Long racunId, Date datum)
         throws ServiceException
   {
      return null;
   }

   public Stavka findStavka(Racun racun, Stavka stavka) throws ServiceException
   {
      return null;
   }

   /**
    * Finds the item of receipt racunId that has the same redniBroj as the given stavka; no other
    * field of stavka is used. Null arguments or a negative number raise IllegalArgumentException
    * before any query is run.
    */
   public Stavka findStavka(Long racunId, Stavka stavka)
         throws DataAccessException
   {
      if (null == racunId)
      {
         throw new IllegalArgumentException("racunId == null!");
      }

      if (null == stavka)
      {
         throw new IllegalArgumentException("Stavka == null!");
      }

      // Zero passes this check; only negative redniBroj values are refused.
      if (stavka.getRedniBroj() < 0)
      {
         throw new IllegalArgumentException("Stavka < 0!");
      }

      StringBuffer buff = new StringBuffer();
      buff
            .append("from hr.taltalix.pos.data.Stavka s where s.redniBroj = ? and s.racunId = ?");
      List<Object> list = getHibernateTemplate().find(buff.toString(),
            new Object[]
              {stavka.getRedniBroj(), racunId});

      // No match gives null, and several matches give the first row returned.
      Stavka res = list.isEmpty() ? null : (Stavka) list.get(0);
      return res;
   }

   public Stol findStol(Long stolId) throws ServiceException
   {
      return null;
   }

   public Collection<Stavka> find(Collection<Stavka> stavke)
         throws ServiceException
   {
      return null;
   }

   public boolean nextRacunExits(Kasa kasa) throws ServiceException
   {
      return false;
   }

   public BigDecimal findBaznaCijena(Long racunId) throws ServiceException
   {
      return null;
   }

   public BigDecimal findBaznaCijenaOriginal(Long racunId)
         throws ServiceException
   {
      return null;
   }

   public BigDecimal findIznos(Racun racun) throws ServiceException
   {
      return null;
   }

   public BigDecimal findPorezNaPotrosnjuIznos(Racun racun)
         throws ServiceException
   {
      return null;
   }

   /**
    * Selects only the stornoId of the receipt. The result is true when a row exists and its
    * stornoId is non-null, so an unknown racunId yields an empty list and false, not an error.
    */
   public boolean findIsStorniran(Long racunId) throws ServiceException
   {
      StringBuilder hqlBuilder = new StringBuilder(
            "select t.stornoId ");
      hqlBuilder.append("from hr.taltalix.pos.data.Racun t");
      hqlBuilder.append("  where t.id = ? ");

      List<Object> cntList = getHibernateTemplate().find(hqlBuilder.toString(),
            racunId);
      return null != cntList && !cntList.isEmpty() && null != cntList.get(0);
   }

   public Integer findMinRedniBrojRacuna(Kasa kasa, Date datumOd, Date datumDo)
         throws ServiceException
   {
      return null;
   }

   public Integer findMaxRedniBrojRacuna(Kasa kasa, Date datumOd, Date datumDo)
         throws ServiceException
   {
      return null;
   }

   public Integer findMinRedniBrojNarudzbe(Kasa kasa, Date datumOd, Date datumDo)
         throws ServiceException
   {
      return null;
   }

   public Integer findMaxRedniBrojNarudzbe(Kasa kasa, Date datumOd, Date datumDo)
         throws ServiceException
   {
      return null;
   }

   public int countOtvoreniRacuni(Konobar konobar) throws ServiceException
   {
      return 0;
   }

   /**
    * Loads by HQL on the id, so an unknown id gives null rather than an exception or an
    * uninitialised proxy.
    */
   @Override
   public Racun findById(Long id) throws ServiceException
   {
      HibernateTemplate template = getHibernateTemplate();
      List<Object> podatci = (List<Object>) template.find(
            RACUN_HQL_BASE + "  where t.id = ? ", id);
      return null != podatci && !podatci.isEmpty() ? (Racun) podatci.get(0)
            : null;
   }

   /**
    * Same query as find(Kasa). The raw cast hands back the list from HibernateTemplate itself,
    * typed as List<Racun>.
    */
   public List<Racun> findByKasa(Kasa kasa) throws ServiceException
   {
      HibernateTemplate template = getHibernateTemplate();
      StringBuffer hqlBuff = new StringBuffer(RACUN_KASE_HQL_BASE);

      List<Object> l = template.find(hqlBuff.toString(), kasa.getId());

      return (List) l;
   }

   /**
    * The klijentski flag does not affect the query; the result is the same as findByKasa(kasa).
    */
   public List<Racun> findByKasa(Kasa kasa, boolean klijentski) throws ServiceException
   {
      return findByKasa(kasa);
   }

   /**
    * Customer report for one payment method over a date range. It returns one row per payment of a
    * non-storned receipt in the range, holding the detail values named nazivKupca and nazivAdrese,
    * the receipt number, total, kasa sifra and kasa name. It uses native SQL on the session's JDBC
    * connection, so it sees table and column names rather than mapped properties.
    */
   public LinkedList<IzvjestajKupci> findRacuniZaKupca(String nazivPlacanja,
         String nazivKupca, String nazivAdrese, Date datumOd, Date datumDo)
         throws ServiceException
   {
      LinkedList<IzvjestajKupci> lista = new LinkedList<IzvjestajKupci>();
      // any failure, also while closing, is raised as DataRetrievalFailureException
      try
      {
         PreparedStatement ps = null;
         ResultSet rs = null;
         try
         {
            Connection conn = getSession().connection();
            // Each scalar subquery must find at most one detail row per payment under the given
            // name, or the database raises an error, which is raised to the caller.
            String sql = "SELECT "
                  + "(SELECT vrijednost FROM T_POS_DETALJI_NAPLATE "
                  + " WHERE naziv = ? AND id_naplate_racuna = nr.ID) AS nazivKupca,"
                  + "(SELECT vrijednost FROM T_POS_DETALJI_NAPLATE "
                  + " WHERE naziv = ? AND id_naplate_racuna = nr.ID) AS adresaKupca, "
                  + "rn.redni_broj_racuna,rn.total, k.sifra, k.naziv as KASA "
                  + "FROM T_POS_NAPLATE_RACUNA nr, T_POS_RACUNI rn, M_POS_KASE k "
                  + "WHERE nr.sredstvo_pla_naziv = ? AND nr.id_racuna = rn.ID "
                  + "AND rn.id_storna IS NULL AND rn.datum BETWEEN ? AND ? AND k.ID = rn.id_kase order by 1,2,3,4";

            // Parameters 1 and 2 are the two detail names because the two scalar subqueries come
            // first in the SQL text; 3 is the payment method, and 4 and 5 are the date bounds.
            ps = conn.prepareStatement(sql);

            ps.setString(1, nazivKupca);
            ps.setString(2, nazivAdrese);
            ps.setString(3, nazivPlacanja);
            // Both bounds become java.sql.Date, and BETWEEN includes both ends of the range.
            ps.setDate(4, new java.sql.Date(datumOd.getTime()));
            ps.setDate(5, new java.sql.Date(datumDo.getTime()));

            rs = ps.executeQuery();
            // Column indexes follow the SELECT list. A payment with no detail of a given name gets
            // null there, and getInt returns 0 for a null receipt number.
            while (rs.next())
            {
               IzvjestajKupci ik = new IzvjestajKupci();

               ik.setDetalj1(rs.getString(1));
               ik.setDetalj2(rs.getString(2));
               ik.setRedniBrRacuna(rs.getInt(3));
               ik.setTotal(rs.getBigDecimal(4));
               ik.setSifra(rs.getString(5));
               ik.setKasaNaziv(rs.getString(6));

               lista.add(ik);
            }

            conn.close();
         }

         catch (SQLException e)
         {
            // Rethrown unchanged, so the outer catch wraps it the same way as a failure from
            // close.
            throw e;
         }

         finally
         {
            // Runs on success and on failure; a null check covers a failure that came before the
            // statement or result set was created.
            if (null != ps) ps.close();
            if (null != rs) rs.close();
         }

         return lista;
      }
      catch (Exception e)
      {
         throw new DataRetrievalFailureException(
               "Dohvat racuna za kupca nije uspio", e);
      }
   }

   /**
    * Totals per customer name and address for one payment method over a date range. The two detail
    * lookups are outer-joined with the Oracle (+) syntax, so a payment without a name or address
    * detail still counts, and NVL groups it under 'Nepoznato'. Rows are ordered by address, then
    * name.
    */
   public LinkedList<IzvjestajKupci> findSumaRacunaZaKupca(String nazivPlacanja,
         String nazivKupca, String nazivAdrese, Date datumOd, Date datumDo)
         throws ServiceException
   {
      LinkedList<IzvjestajKupci> lista = new LinkedList<IzvjestajKupci>();
      // any failure, also while closing, is raised as DataRetrievalFailureException
      try
      {
         PreparedStatement ps = null;
         ResultSet rs = null;
         try
         {
            Connection conn = getSession().connection();

            String sql = "SELECT " +
            "NVL(d.vrijednost, 'Nepoznato') as Naziv_kupca," +
            "NVL(d1.vrijednost,'Nepoznato') as Adresa," +
            "SUM( rn.total) " +
            "FROM T_POS_NAPLATE_RACUNA nr, T_POS_RACUNI rn, M_POS_KASE k, " +
            "(select id_naplate_racuna, vrijednost from " +
            "T_POS_DETALJI_NAPLATE WHERE naziv = ?) d, " +
            "(select id_naplate_racuna, vrijednost from " +
            "T_POS_DETALJI_NAPLATE WHERE naziv = ?) d1 " +
            "WHERE nr.sredstvo_pla_naziv = ? AND nr.id_racuna = rn.ID " +
            "AND rn.id_storna IS NULL " +
            "AND nr.ID = d.id_naplate_racuna (+)  " +
            "AND nr.ID = d1.id_naplate_racuna (+)  " +
            "AND rn.datum BETWEEN ? AND ? AND k.ID = rn.id_kase " +
            "GROUP BY NVL(d.vrijednost, 'Nepoznato'), NVL(d1.vrijednost, 'Nepoznato')" +
            "ORDER BY 2,1";

            ps = conn.prepareStatement(sql);

            // The bind order matches findRacuniZaKupca: detail names first, then the payment
            // method, then the inclusive date bounds.
            ps.setString(1, nazivKupca);
            ps.setString(2, nazivAdrese);
            ps.setString(3, nazivPlacanja);
            ps.setDate(4, new java.sql.Date(datumOd.getTime()));
            ps.setDate(5, new java.sql.Date(datumDo.getTime()));

            rs = ps.executeQuery();
            while (rs.next())
            {
               IzvjestajKupci ik = new IzvjestajKupci();

               // Only three columns come back: name, address and the summed total for that pair.
               ik.setDetalj1(rs.getString(1));
               ik.setDetalj2(rs.getString(2));
               ik.setSumaRacuna(rs.getBigDecimal(3));

               lista.add(ik);
            }

            conn.close();
         }

         finally
         {
            if (null != ps) ps.close();
            if (null != rs) rs.close();
         }

         return lista;
      }
      catch (Exception e)
      {
         throw new DataRetrievalFailureException(
               "Dohvat sume racuna za kupca nije uspio", e);
      }
   }
   
   
   /**
    * Sum of total over the kasa's numbered receipts on the day. stornoId is not tested, so storned
    * receipts add to the sum. SUM over no rows yields a single null row, which the cast passes
    * through, so the caller receives null rather than zero.
    */
   public BigDecimal findSumaSvihRacunaZaDatum(Kasa kasa, Date datum)
         throws ServiceException
   {
         HibernateTemplate hb = getHibernateTemplate();
         StringBuffer hql = new StringBuffer();
         hql.append("select SUM(r.total) from hr.taltalix.pos.data.Racun r ");
         hql.append("   where r.redniBrojRacuna IS NOT NULL ");
         hql.append("   and r.kasaId = ? ");
         hql.append("   and r.datum = ? ");
         
         List<Object> bd = hb.find(hql.toString(), new Object[]
            {kasa.getId(), new java.sql.Date(datum.getTime())});

         return null != bd && !bd.isEmpty() ? (BigDecimal) bd.get(0) : null;
   }

   /**
    * Counts the same receipts findSumaSvihRacunaZaDatum sums, so the two results describe one set.
    */
   public Integer findBrojRacunaZaDatum(Kasa kasa, Date datum)
         throws ServiceException
   {
         HibernateTemplate hb = getHibernateTemplate();
         StringBuffer hql = new StringBuffer();
         hql.append("select count(*) from hr.taltalix.pos.data.Racun r ");
         hql.append("   where r.redniBrojRacuna IS NOT NULL ");
         hql.append("   and r.kasaId = ? ");
         hql.append("   and r.datum = ? ");
         
         List<Object> bd = hb.find(hql.toString(), new Object[]
            {kasa.getId(), new java.sql.Date(datum.getTime())});

         // The count is cast through Number, so an Integer or a Long from count(*) both convert to
         // int.
         return null != bd && !bd.isEmpty() ? ((Number) bd.get(0)).intValue() : null;
   }

   /**
    * The receipts of findSumaSvihRacunaZaDatum and findBrojRacunaZaDatum, for every day of the
    * range at once: day, sum, count, lowest and highest receipt number.
    */
   public List<KalendarPrometaDescriptor> findRacuniDescriptor(Kasa kasa, Date datumOd, Date datumDo)
         throws ServiceException
   {
         // Each result row is an Object[] in select-list order. Days without numbered receipts
         // give no row, so a three-day range with receipts only on the first and third days yields
         // two descriptors.
         HibernateTemplate hb = getHibernateTemplate();
         StringBuffer hql = new StringBuffer();
         hql.append("select r.datum, SUM(r.total), count(*), MIN(r.redniBrojRacuna), MAX(r.redniBrojRacuna) ");
         hql.append("   from hr.taltalix.pos.data.Racun r ");
         hql.append("   where r.redniBrojRacuna IS NOT NULL ");
         hql.append("   and r.kasaId = ? ");
         hql.append("   and r.datum between ? and ? ");
         hql.append("   group by r.datum ");

         List<Object[]> redovi = hb.find(hql.toString(), new Object[]
            {kasa.getId(), new java.sql.Date(datumOd.getTime()), new java.sql.Date(datumDo.getTime())});
         List<KalendarPrometaDescriptor> lista = new LinkedList<KalendarPrometaDescriptor>();
         for (Object[] red : redovi)
         {
            // The MIN and MAX of redniBrojRacuna are cast to Integer and the count is narrowed
            // through Number.intValue.
            lista.add(new KalendarPrometaDescriptor((Date) red[0], (BigDecimal) red[1],
                  ((Number) red[2]).intValue(), (Integer) red[3], (Integer) red[4], 0));
         }
         return lista;
   }
   
   /**
    * Items of the receipt without a stornoId that carry a zero PDV rate.
    */
   public BigDecimal findIznosZaOslobodjenoOdPorez(Racun racun)
         throws ServiceException
   {
      return findIznosStavki(racun, "\n and s.stopaPdv = 0 ");
   }

   /**
    * Items of the receipt without a stornoId that carry no PDV rate.
    */
   public BigDecimal findIznosNePodlijezePorez(Racun racun)
         throws ServiceException
   {
      return findIznosStavki(racun, "\n and s.stopaPdv is null ");
   }

   /**
    * Sum of iznos over the receipt's items without a stornoId that meet the condition. SUM over
    * no rows yields null, which is returned as zero.
    */
   private BigDecimal findIznosStavki(Racun racun, String uvjet)
   {
      // uvjet is appended verbatim after the base condition, so it must begin with 'and'; the
      // receipt id is the only bound parameter.
      List<Object> bd = getHibernateTemplate().find(
            "select SUM(s.iznos) from hr.taltalix.pos.data.Stavka s where s.racunId = ? and s.stornoId is null "
                  + uvjet, racun.getId());
      // An aggregate query returns exactly one row, so get(0) is safe to read even when no item
      // matches.
      return null != bd.get(0) ? (BigDecimal) bd.get(0) : BigDecimal.ZERO;
   }

   /**
    * Delegates to countNeFiskaliziraniRacuni, so the yes/no answer and the count always agree.
    */
   public boolean hasNeFiskaliziraniRacuni(Kasa kasa)
   {
      return countNeFiskaliziraniRacuni(kasa) > 0;
   }

   /**
    * True when the kasa has a numbered receipt still marked 'N', the same set
    * findNeprebaceniOperaRacuni lists; a null or empty result gives false.
    */
   public boolean hasNeprebaceniVanjskiSustavRacuni(Kasa kasa)
   {
      HibernateTemplate template = getHibernateTemplate();
      StringBuffer hqlBuff = new StringBuffer(COUNT_RACUN_HQL_BASE);
      hqlBuff.append("\n where r.kasaId = ? ");
      hqlBuff.append("\n and r.redniBrojRacuna is not null ");
      hqlBuff.append("\n and r.poslanoVanjskiSustav = 'N' ");

      List<Object> cntList = template.find(hqlBuff.toString(), kasa.getId());
      return null != cntList && !cntList.isEmpty()
            && getCountValue(cntList.get(0)) > 0;
   }

   /**
    * Counts the receipts getNeFiskaliziraniRacuni returns.
    */
   public int countNeFiskaliziraniRacuni(Kasa kasa)
   {
      // Same three conditions as getNeFiskaliziraniRacuni. The single count row is read directly,
      // so a kasa with none returns 0.
      HibernateTemplate template = getHibernateTemplate();
      StringBuffer hqlBuff = new StringBuffer(COUNT_RACUN_HQL_BASE);
      hqlBuff.append("\n where r.kasaId = ? ");
      hqlBuff.append("\n and r.redniBrojRacuna is not null ");
      hqlBuff.append("\n and r.zastitniKod is not null ");
      hqlBuff.append("\n and r.jir is null ");
      List<Object> cntList = template.find(hqlBuff.toString(), kasa.getId());
      return (getCountValue(cntList.get(0)));
   }

   /**
    * Counts the receipts countNeFiskaliziraniRacuni counts that are of the day.
    */
   public Integer countNeFiskaliziraniRacuniZaDatum(Kasa kasa, Date datum)
   {
      // Adds the day as a further condition, bound as java.sql.Date after the kasa id.
      HibernateTemplate template = getHibernateTemplate();
      StringBuffer hqlBuff = new StringBuffer(COUNT_RACUN_HQL_BASE);
      hqlBuff.append("\n where r.kasaId = ? ");
      hqlBuff.append("\n and r.redniBrojRacuna is not null ");
      hqlBuff.append("\n and r.zastitniKod is not null ");
      hqlBuff.append("\n and r.jir is null ");
      hqlBuff.append("\n and r.datum = ? ");
      List<Object> cntList = template.find(hqlBuff.toString(), new Object[]
            {kasa.getId(), new java.sql.Date(datum.getTime())});
      return (getCountValue(cntList.get(0)));
   }

   public int countNeprebaceniOperaRacuni(Kasa kasa)
   {
      // Counts the rows findNeprebaceniOperaRacuni returns, using the same kasa, number and 'N'
      // conditions.
      HibernateTemplate template = getHibernateTemplate();
      StringBuffer hqlBuff = new StringBuffer(COUNT_RACUN_HQL_BASE);
      hqlBuff.append("\n where r.kasaId = ? ");
      hqlBuff.append("\n and r.redniBrojRacuna is not null ");
      hqlBuff.append("\n and r.poslanoVanjskiSustav = 'N' ");
      List<Object> cntList = template.find(hqlBuff.toString(), kasa.getId());
      return (getCountValue(cntList.get(0)));
   }

   /**
    * Numbered receipts from active kase (aktivno 'Y') in the inclusive date range that were paid
    * with the named method, ordered by receipt number and then date. Because of the join with
    * NaplataRacuna and no distinct, a receipt appears once for each payment row that matches. The
    * dates are bound as given.
    */
   public List<Racun> findNaplacene(Date datumOd, Date datumDo,
         String tipNaplate) throws ServiceException
   {
      HibernateTemplate template = getHibernateTemplate();
      StringBuffer hqlBuff = new StringBuffer(
            "select r from hr.taltalix.pos.data.Racun r ");
      hqlBuff.append(" , hr.taltalix.pos.data.NaplataRacuna nr, hr.taltalix.pos.data.Kasa k  ")
      .append(" where nr.racunId = r.id ")
      .append(" and k.id = r.kasaId ")
      .append(" and k.aktivno = 'Y' ")
      .append("\n and r.datum between ? and ? ")
      .append(" and nr.sredstvoPlacanjaNaziv = ? ")
      .append("\n and r.redniBrojRacuna is not null ")
      .append("\n order by r.redniBrojRacuna, r.datum ");
      return (List<Racun>) template.find(hqlBuff.toString(), new Object[]
        {datumOd, datumDo, tipNaplate});
   }

   public HashMap<Long, String> findNeboniraneITehGrupe(Kasa kasa, Long racunId, Date datum)
   {
      return null;
   }

   /**
    * Numbered receipts of the kasa for the day with poslanoVanjskiSustav = 'N', in ascending
    * number order.
    */
   public Collection<Racun> findNeprebaceni(Kasa kasa, Date datum)
         throws ServiceException
   {
      // Builds on the kasa base query and binds the day as java.sql.Date after the kasa id.
      HibernateTemplate template = getHibernateTemplate();
      StringBuffer hqlBuff = new StringBuffer(RACUN_KASE_HQL_BASE);
      hqlBuff.append("\n and t.datum = ?");
      hqlBuff.append("\n and t.redniBrojRacuna is not null ");
      hqlBuff.append("\n and t.poslanoVanjskiSustav = 'N' ");
      hqlBuff.append("\n order by t.redniBrojRacuna ASC ");
      return template.find(hqlBuff.toString(), new Object[]
        {kasa.getId(), new java.sql.Date(datum.getTime())});
   }
}
