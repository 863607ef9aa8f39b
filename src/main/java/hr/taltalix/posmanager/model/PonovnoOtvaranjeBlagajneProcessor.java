/*
 * Declares a processor that is handed a Kasa through setKasa, which may throw ProcessorException.
 */
package hr.taltalix.posmanager.model;

import hr.taltalix.common.processor.Processor;
import hr.taltalix.common.processor.ProcessorException;
import hr.taltalix.pos.data.Kasa;

public interface PonovnoOtvaranjeBlagajneProcessor extends Processor {

	public void setKasa(Kasa k) throws ProcessorException;

}
