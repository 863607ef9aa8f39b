package hr.taltalix.pos.model;

import hr.taltalix.common.processor.Processor;
import hr.taltalix.common.processor.ProcessorException;
import hr.taltalix.pos.data.Kasa;

/**
 * Import podataka jedne kase.
 */
public interface PodaciKaseImportProcessor extends Processor {

	/**
	 * @param kasa kasa u koju idu podaci
	 */
	public void setKasa(Kasa kasa) throws ProcessorException;
}
