/*
 * Declares the editing of one GrupaKasa: its sifra and naziv, and which Kasa objects belong to it
 * as opposed to the unassigned ones, ended by finish or cancel. grupaExists checks a sifra against
 * the existing groups.
 */
package hr.taltalix.posmanager.model;

import hr.taltalix.common.processor.ProcessorException;
import hr.taltalix.common.ui.UserException;
import hr.taltalix.pos.data.GrupaKasa;
import hr.taltalix.pos.data.Kasa;

import java.util.Collection;

public interface GrupaKasaProcessor {

	public GrupaKasa getGrupaKasa();

	public void setGrupaKasa(GrupaKasa gKasa) throws ProcessorException;
	public String getSifra() throws ProcessorException;
	/**
	 * Besides ProcessorException this may throw UserException, so callers handle a rejected value
	 * apart from a processing failure.
	 */
	public void setSifra(String sifra) throws ProcessorException, UserException;
	public String getNaziv() throws ProcessorException;
	public void setNaziv(String naziv) throws ProcessorException, UserException;

	public Collection<Kasa> getNepridruzeneKase();
	public Collection<Kasa> getKase() throws ProcessorException;
	/**
	 * Like the setters for sifra and naziv, this may reject its input with a UserException.
	 */
	public void setKase(Collection<Kasa> kCollection) throws ProcessorException, UserException;
	public void setNepridruzeneKase(Collection<Kasa> kCollection);

	public void finish() throws ProcessorException;
	public void cancel() throws ProcessorException;

	public boolean grupaExists(String sifra) throws ProcessorException;
}
