/*
 * Names the processor type for importing Kasa data and adds nothing to Processor.
 */
package hr.taltalix.posmanager.model;

import hr.taltalix.common.processor.Processor;

public interface KaseImportProcessor extends Processor {

}
