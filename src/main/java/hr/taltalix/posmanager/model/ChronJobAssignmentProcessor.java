/*
 * Declares a contract for editing which ChronObject entries belong to each ChronJob of one Kasa,
 * which is set through setKasa and read through getKasa. Assignments can be passed all at once as
 * a Map from job to object collection, per job, or one or several objects at a time.
 * getAllChronObjects returns one collection that is not tied to a single job. Every method
 * declares ProcessorException.
 */
package hr.taltalix.posmanager.model;

import hr.taltalix.common.processor.Processor;
import hr.taltalix.common.processor.ProcessorException;
import hr.taltalix.pos.data.ChronJob;
import hr.taltalix.pos.data.ChronObject;
import hr.taltalix.pos.data.Kasa;

import java.util.Collection;
import java.util.Map;

public interface ChronJobAssignmentProcessor extends Processor
{
    void setKasa(Kasa kasa) throws ProcessorException;
    Kasa getKasa() throws ProcessorException;
    
    
    Collection<ChronJob> getChronJobs() throws ProcessorException;
    Collection<ChronObject> getChronObjects(ChronJob job) throws ProcessorException;
    
    /**
     * setChronJobs receives every job with its objects as one Map, while setChronObjects receives
     * the collection for one given job.
     */
    void setChronJobs(Map<ChronJob, Collection<ChronObject>> chronJobs) throws ProcessorException;
    void setChronObjects(ChronJob job, Collection<ChronObject> chronObjects) throws ProcessorException;

    void addChronJob(ChronJob c) throws ProcessorException;

    void clearChronJobs() throws ProcessorException;
    void removeChronJob(ChronJob c) throws ProcessorException;

    void addChronObject(ChronJob c, ChronObject obj) throws ProcessorException;
    void removeChronObject(ChronJob c, ChronObject obj) throws ProcessorException;
    
    void addChronObjects(ChronJob c, Collection<ChronObject> objects) throws ProcessorException;    
    void removeChronObjects(ChronJob c, Collection<ChronObject> objects) throws ProcessorException;    
    
    Collection<ChronObject> getAllChronObjects() throws ProcessorException;
    
    void moveObjectUp(ChronJob c, ChronObject obj) throws ProcessorException;
    void moveObjectDown(ChronJob c, ChronObject obj) throws ProcessorException;
}
