/*
 * Declares a file path setter and a single-Kasa setter, extending Processor directly instead of
 * KasaXMLImportProcessor.
 */
package hr.taltalix.posmanager.model;

import hr.taltalix.common.processor.Processor;
import hr.taltalix.common.processor.ProcessorException;
import hr.taltalix.pos.data.Kasa;

public interface OrdermanXMLImportProcessor extends Processor
{
	void setFile(String pathname) throws ProcessorException;

	void setKasa(Kasa kasa) throws ProcessorException;
	
}
