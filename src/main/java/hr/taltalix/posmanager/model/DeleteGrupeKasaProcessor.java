/*
 * Declares the deletion of a collection of GrupaKasa objects, ended by either finish or cancel,
 * each of which may throw ProcessorException.
 */
package hr.taltalix.posmanager.model;

import hr.taltalix.common.processor.ProcessorException;
import hr.taltalix.pos.data.GrupaKasa;

import java.util.Collection;

public interface DeleteGrupeKasaProcessor {

	public void setGrupeKasa(Collection<GrupaKasa> gKasa) throws ProcessorException;
	public void finish() throws ProcessorException;
	public void cancel() throws ProcessorException;

}
