/*
 * Queries register logs by date range, register and log type, and deletes given logs. The four
 * interval finders share FIND_LOG and the parametri helper, which puts the two date bounds first
 * and any further values after them, matching the order of the "?" placeholders. findAllUntil and
 * findPrometLogs use their own queries and bind their dates unchanged.
 */
package hr.taltalix.pos.data.persistence;

import hr.taltalix.common.utilities.DateUtilities;
import hr.taltalix.pos.data.Kasa;
import hr.taltalix.pos.data.KasaLog;
import hr.taltalix.pos.data.Log;
import hr.taltalix.pos.data.LogType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * Log kasa, tablica L_POS_LOG. Intervali datuma ukljucuju oba dana cijela (po vremenu loga).
 */
public class PosLogService extends HibernateDaoSupport {

    /**
     * The upper bound uses "<", so passing the start of the day after doDatuma covers the whole of
     * doDatuma.
     */
    private static final String FIND_LOG = "from hr.taltalix.pos.data.Log l where l.datumVrijeme >= ? and l.datumVrijeme < ?";
    private static final String ORDER = " order by l.datumVrijeme, l.id";

    /** Od početka dana od do kraja dana doDatuma, pa ostali parametri upita. */
    private static Object[] parametri(Date od, Date doDatuma, Object... ostali) {
        // The bound for doDatuma is its rounded day plus one day. For example, doDatuma on the 5th
        // gives an exclusive bound on the 6th, so a log at 23:59 on the 5th still matches.
        List<Object> parametri = new ArrayList<Object>(Arrays.asList(DateUtilities.roundDate(od, Calendar.DAY_OF_MONTH),
            DateUtilities.add(DateUtilities.roundDate(doDatuma, Calendar.DAY_OF_MONTH), Calendar.DAY_OF_MONTH, 1)));
        // Extra values are appended after the two dates, so callers must write their extra
        // conditions after FIND_LOG in the same order as the values.
        parametri.addAll(Arrays.asList(ostali));
        return parametri.toArray();
    }

    public List<Log> findAllByDateInterval(Date od, Date doDatuma) {
        return getHibernateTemplate().find(FIND_LOG + ORDER, parametri(od, doDatuma));
    }

    public List<Log> findByKasaAndDateInterval(Kasa kasa, Date od, Date doDatuma) {
        return getHibernateTemplate().find(FIND_LOG + " and l.idKase = ?" + ORDER,
            parametri(od, doDatuma, kasa.getId()));
    }

    public List<Log> findAllByDateAndLogType(Date od, Date doDatuma, LogType tip) {
        return getHibernateTemplate().find(FIND_LOG + " and l.tipName = ?" + ORDER,
            parametri(od, doDatuma, tip.name()));
    }

    public List<Log> findByKasaDateAndLogType(Kasa kasa, Date od, Date doDatuma, LogType tip) {
        return getHibernateTemplate().find(FIND_LOG + " and l.idKase = ? and l.tipName = ?" + ORDER,
            parametri(od, doDatuma, kasa.getId(), tip.name()));
    }

    /**
     * Logovi kase (null: svih kasa) unijeti prije zadanog datuma.
     */
    public List<KasaLog> findAllUntil(Kasa kasa, Date datum) {
        // With no register, the register filter is dropped entirely. The cut-off is strict, so a
        // log exactly at datum is excluded.
        if (null == kasa) {
            return getHibernateTemplate().find(
                "from hr.taltalix.pos.data.KasaLog l where l.datumVrijeme < ?" + ORDER, datum);
        }
        return getHibernateTemplate().find(
            "from hr.taltalix.pos.data.KasaLog l where l.idKase = ? and l.datumVrijeme < ?" + ORDER,
            new Object[] {kasa.getId(), datum});
    }

    /**
     * Logovi izvoza prometa (OFFLINE_IZVOZ) kase za dane blagajne u intervalu; za isti dan
     * najnoviji je prvi.
     */
    public List<KasaLog> findPrometLogs(Kasa kasa, Date od, Date doDatuma) {
        // Filters on logDatum, not datumVrijeme, and binds od and doDatuma as given. Both ends are
        // inclusive and the dates are not rounded to whole days.
        return getHibernateTemplate().find("from hr.taltalix.pos.data.KasaLog l where l.idKase = ?"
            + " and l.tipName = ? and l.logDatum >= ? and l.logDatum <= ? order by l.logDatum, l.unosDatum desc",
            new Object[] {kasa.getId(), LogType.OFFLINE_IZVOZ.name(), od, doDatuma});
    }

    public void deleteAll(Collection<? extends Log> logovi) {
        getHibernateTemplate().deleteAll(logovi);
    }
}
