/*
 * Extends the XML import contract with a single-Kasa setter and an importAll operation.
 */
package hr.taltalix.posmanager.model;

import hr.taltalix.common.processor.ProcessorException;
import hr.taltalix.pos.data.Kasa;

public interface GraphicTableXMLImportProcessor extends KasaXMLImportProcessor
{

	void setKasa(Kasa kasa);

	void importAll() throws ProcessorException;
}
