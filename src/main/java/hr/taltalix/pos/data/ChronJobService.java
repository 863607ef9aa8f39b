package hr.taltalix.pos.data;

import java.util.Collection;

/**
 * Rasporedeni poslovi kasa (ChronJob) i akcije koje pokrecu (ChronObject).
 */
public interface ChronJobService {

    public Collection<ChronJob> find(Kasa kasa);

    public Collection<ChronObject> findObjects(ChronJob chronJob);

    /**
     * Sve akcije koje raspored moze pokrenuti.
     */
    public Collection<ChronJobPlugin> getChronPlugins();

    /**
     * Sprema posao i zamjenjuje njegove akcije zadanima.
     */
    public void save(ChronJob chronJob, Collection<ChronObject> chronObjects);

    /**
     * Brise poslove zajedno s njihovim akcijama.
     */
    public void deleteJobs(Collection<ChronJob> chronJobs);
}
