/*
 * Declares an XML import contract that takes its source file as a path string and its targets as a
 * collection of Kasa objects.
 */
package hr.taltalix.posmanager.model;

import hr.taltalix.common.processor.Processor;
import hr.taltalix.common.processor.ProcessorException;
import hr.taltalix.pos.data.Kasa;

import java.util.Collection;

public interface KasaXMLImportProcessor extends Processor
{
	void setFile(String pathname) throws ProcessorException;
	
	void setKase(Collection<Kasa> kase) throws ProcessorException;
	
}
