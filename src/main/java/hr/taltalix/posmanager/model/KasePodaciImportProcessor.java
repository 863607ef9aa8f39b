package hr.taltalix.posmanager.model;

import hr.taltalix.common.processor.Processor;
import hr.taltalix.common.processor.ProcessorException;
import hr.taltalix.pos.data.Kasa;

import java.util.Collection;

/**
 * Adds only setKase, which names the kase the import applies to.
 */
public interface KasePodaciImportProcessor extends Processor {
	
	/**
	* stavlja kase na koje ide import
	* @param kCollection
	*/
	public void setKase(Collection<Kasa> kCollection) throws ProcessorException;

}
