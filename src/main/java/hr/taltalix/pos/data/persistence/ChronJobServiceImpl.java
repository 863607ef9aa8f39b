/*
 * Stores the scheduled jobs of a kasa and the ordered objects each job works on, and hands out the
 * job plugins registered as beans. Job objects are never updated in place: saving a job deletes
 * all its objects and inserts fresh copies. Deleting a job removes its objects first.
 */
package hr.taltalix.pos.data.persistence;

import hr.taltalix.pos.data.ChronJob;
import hr.taltalix.pos.data.ChronJobPlugin;
import hr.taltalix.pos.data.ChronJobService;
import hr.taltalix.pos.data.ChronObject;
import hr.taltalix.pos.data.Kasa;

import java.util.Collection;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * Implementation of the ChronJobService interface using Hibernate. The plugins are the
 * ChronJobPlugin beans of the application context.
 *
 * @see ChronJobService
 */
public class ChronJobServiceImpl extends HibernateDaoSupport implements ChronJobService, ApplicationContextAware {

    private static final String FIND_OBJECTS = "from hr.taltalix.pos.data.ChronObject o where o.chronJobId = ?";

    /**
     * Set by Spring through setApplicationContext; getChronPlugins needs it set before it is
     * called.
     */
    private ApplicationContext applicationContext;

    public Collection<ChronJob> find(Kasa kasa) {
        // Ordered by time, with the id breaking ties between jobs that have the same time.
        return getHibernateTemplate().find(
            "from hr.taltalix.pos.data.ChronJob j where j.kasaId = ? order by j.vrijeme, j.id", kasa.getId());
    }

    public Collection<ChronObject> findObjects(ChronJob chronJob) {
        return getHibernateTemplate().find(FIND_OBJECTS + " order by o.index", chronJob.getId());
    }

    public Collection<ChronJobPlugin> getChronPlugins() {
        return applicationContext.getBeansOfType(ChronJobPlugin.class).values();
    }

    public void save(ChronJob chronJob, Collection<ChronObject> chronObjects) {
        // Saving the job first gives a new job its id, which the copies below need as chronJobId.
        getHibernateTemplate().saveOrUpdate(chronJob);
        getHibernateTemplate().deleteAll(getHibernateTemplate().find(FIND_OBJECTS, chronJob.getId()));
        for (ChronObject chronObject : chronObjects) {
            // Copies only code, name and index into new rows, so the passed objects themselves are
            // never saved and any id they carry is ignored.
            ChronObject novi = new ChronObject();
            novi.setChronJobId(chronJob.getId());
            novi.setSifra(chronObject.getSifra());
            novi.setNaziv(chronObject.getNaziv());
            novi.setIndex(chronObject.getIndex());
            getHibernateTemplate().save(novi);
        }
    }

    public void deleteJobs(Collection<ChronJob> chronJobs) {
        for (ChronJob chronJob : chronJobs) {
            // Objects are removed before their job, so none is left referring to a deleted job id.
            getHibernateTemplate().deleteAll(getHibernateTemplate().find(FIND_OBJECTS, chronJob.getId()));
            getHibernateTemplate().delete(chronJob);
        }
    }

    public void setApplicationContext(ApplicationContext applicationContext) {
        this.applicationContext = applicationContext;
    }
}
