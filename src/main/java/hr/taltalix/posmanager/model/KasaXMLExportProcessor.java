/*
 * Declares a processor that writes Kasa data as XML to the file named by setFile, given either a
 * collection of Kasa objects or a single one.
 */
package hr.taltalix.posmanager.model;

import hr.taltalix.common.processor.Processor;
import hr.taltalix.common.processor.ProcessorException;
import hr.taltalix.pos.data.Kasa;

import java.util.Collection;

public interface KasaXMLExportProcessor extends Processor {
	
	public void setFile(String file) throws ProcessorException;
	
	public void setKase(Collection<Kasa> kase) throws ProcessorException;
	
	public void setKasa(Kasa kasa) throws ProcessorException;
	
}
