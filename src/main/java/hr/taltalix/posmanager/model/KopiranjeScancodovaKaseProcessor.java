/*
 * Declares setters for one source Kasa and a collection of targets, plus finish; every method
 * declares ProcessorException.
 */
package hr.taltalix.posmanager.model;

import hr.taltalix.common.processor.ProcessorException;
import hr.taltalix.pos.data.Kasa;

import java.util.Collection;

public interface KopiranjeScancodovaKaseProcessor {

	public void setSourceKasa(Kasa sourceKasa) throws ProcessorException;

	public void setTargetKase(Collection<Kasa> targetKase) throws ProcessorException;

	public void finish() throws ProcessorException;

}
