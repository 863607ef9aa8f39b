/*
 * Declares a source-to-targets contract over Kasa with finish. It also has a query that returns a
 * collection of VrstaNaplate for any given Kasa. Every method may throw ProcessorException.
 */
package hr.taltalix.posmanager.model;

import hr.taltalix.common.processor.ProcessorException;
import hr.taltalix.pos.data.Kasa;
import hr.taltalix.pos.data.VrstaNaplate;

import java.util.Collection;

public interface KopiranjeKonfiguracijeKaseProcessor {

	public void setSourceKasa(Kasa sourceKasa) throws ProcessorException;

	public void setTargetKase(Collection<Kasa> targetKase) throws ProcessorException;

	public void finish() throws ProcessorException;

	public Collection<VrstaNaplate> getAktivneVrsteNaplate(Kasa kasa) throws ProcessorException;

}
