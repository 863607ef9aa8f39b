/*
 * Declares a processor that holds a collection of VrstaNaplateSlika objects and a Kasa; the
 * collection accessors may throw ProcessorException, while the Kasa accessors do not.
 */
package hr.taltalix.posmanager.model;

import hr.taltalix.common.processor.Processor;
import hr.taltalix.common.processor.ProcessorException;
import hr.taltalix.pos.data.Kasa;
import hr.taltalix.pos.data.VrstaNaplateSlika;

import java.util.Collection;

public interface VrstaNaplateSlikaSaveProcessor extends Processor
{
	public void setVrsteNaplateSlika(Collection<VrstaNaplateSlika> vrsteNaplateSlika) throws ProcessorException;
	
	public Collection<VrstaNaplateSlika> getVrsteNaplateSlika() throws ProcessorException;

	public Kasa getKasa();

	public void setKasa(Kasa kasa);
}
