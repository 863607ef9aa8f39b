/*
 * Declares an import contract that takes several File objects at once and also carries the
 * KaseDatumiAware contract.
 */
package hr.taltalix.posmanager.model;

import hr.taltalix.common.processor.Processor;
import hr.taltalix.common.processor.ProcessorException;
import hr.taltalix.pos.model.KaseDatumiAware;

import java.io.File;

public interface MultiXMLImportProcessor extends Processor, KaseDatumiAware
{
    void setFiles(File[] files) throws ProcessorException;
}
