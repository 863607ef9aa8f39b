/*
 * Holds a working ChronJob together with a set of ChronObject entries, so that both can be edited
 * as one unit. The static getConstructor factories are the only way to build one. Each factory
 * builds a new ChronJob and loads the optional objects. Every accessor except the factories runs
 * checkProcessorState before it touches the job or the set.
 */
package hr.taltalix.pos.data;

import hr.taltalix.common.processor.ProcessorException;

import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class ChronJobConstructor {

	/**
	 * A HashSet, so an object equal to one already held is not added a second time, and insertion
	 * order is not kept.
	 */
	private Set<ChronObject> chronObjects = new HashSet<ChronObject>();
	private ChronJob chronJob;


	/**
	 * Rejects a null job at once, so chronJob is set from the start. Later setters change the
	 * ChronJob built from the argument here, not the caller's instance. Null or empty objects
	 * leave the set empty.
	 */
	private ChronJobConstructor(final ChronJob pChronJob,
			final Collection<ChronObject> pChronObjects) {
		if (null == pChronJob) {
			throw new IllegalArgumentException("ChronJob == null");
		}
		this.chronJob = new ChronJob(pChronJob);
		this.chronObjects.clear();
		if (null != pChronObjects && !pChronObjects.isEmpty()) {
			this.chronObjects.addAll(pChronObjects);
		}
	}

	/**
	 * Starts from a blank ChronJob and no objects.
	 */
	public static ChronJobConstructor getConstructor() {
		return new ChronJobConstructor(new ChronJob(), null);
	}

	public static ChronJobConstructor getConstructor(
			final ChronJob pChronJob) {
		return new ChronJobConstructor(pChronJob, null);
	}

	public static ChronJobConstructor getConstructor(
			final ChronJob pChronJob,
			final Collection<ChronObject> pChronObjects) {
		return new ChronJobConstructor(pChronJob, pChronObjects);
	}

	public ChronJob getChronJob() throws ProcessorException {
		checkProcessorState();
		return this.chronJob;
	}

	public Collection<ChronObject> getChronObjects() throws ProcessorException {
		checkProcessorState();
		// Returns the live set, not a copy, so changes made by the caller show up here and in
		// later calls.
		return this.chronObjects;
	}

	public void setChronObjects(final Collection<ChronObject> pChronObjects)
			throws ProcessorException {
		checkProcessorState();
		// Replaces the whole content. Passing null or an empty collection just empties the set.
		this.chronObjects.clear();
		if (null != pChronObjects && !pChronObjects.isEmpty()) {
			this.chronObjects.addAll(pChronObjects);
		}
	}

	public void addChronObject(final ChronObject pChronObject)
			throws ProcessorException {
		checkProcessorState();
		this.chronObjects.add(pChronObject);
	}

	public void removeChronObject(final ChronObject pChronObject)
			throws ProcessorException {
		checkProcessorState();
		this.chronObjects.remove(pChronObject);
	}

	public String getNaziv() throws ProcessorException {
		checkProcessorState();
		return this.chronJob.getNaziv();
	}

	public void setNaziv(final String pNaziv)
			throws ProcessorException {
		checkProcessorState();
		this.chronJob.setNaziv(pNaziv);
	}

	public Long getPeriod() throws ProcessorException {
		checkProcessorState();
		return this.chronJob.getPeriod();
	}

	public void setPeriod(final Long pPeriod)
			throws ProcessorException {
		checkProcessorState();
		this.chronJob.setPeriod(pPeriod);
	}

	public Date getVrijeme() throws ProcessorException {
		checkProcessorState();
		return this.chronJob.getVrijeme();
	}

	public void setVrijeme(final Date pVrijeme)
			throws ProcessorException {
		checkProcessorState();
		this.chronJob.setVrijeme(pVrijeme);
	}

	public boolean isAktivno() {
		checkProcessorState();
		return this.chronJob.isAktivno();
	}

	public void setAktivno(final boolean pAktivno) {
		checkProcessorState();
		this.chronJob.setAktivno(pAktivno);
	}

	/**
	 * Throws ProcessorException when no job is held. Every accessor runs this check first, so a
	 * failure happens before anything is read or changed.
	 */
	protected void checkProcessorState() throws ProcessorException {
		if (null == this.chronJob) {
			throw new ProcessorException("ChronJob ne smije biti null");
		}
	}
}
