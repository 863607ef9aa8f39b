/*
 * Declares a processor bound to one Kasa through setKasa. It lists that Kasa's Artikal and
 * BasicFunkcija entries, reads or replaces a String array of shortcuts for each entry, and reads
 * or writes named String parameters on a function. finish, cancel and canFinish end the contract,
 * and most calls are declared to throw ProcessorException.
 */
package hr.taltalix.posmanager.model;

import hr.taltalix.common.processor.ProcessorException;
import hr.taltalix.pos.data.Artikal;
import hr.taltalix.pos.data.BasicFunkcija;
import hr.taltalix.pos.data.Kasa;

import java.util.Collection;
import java.util.Map;

/**
 *
 * Procesor za pridruživanje shortcuta funkcijama i
 * artiklima odabrane kase
 * 
 */
public interface ShortcutAssignmentProcessor {

	void setKasa(Kasa kasa) throws ProcessorException;

	Collection<Artikal> getArtikli() throws ProcessorException;
	
	Collection<BasicFunkcija> getFunkcije() throws ProcessorException;
	
	String[] getShortcuts(Artikal artikal) throws ProcessorException;
	
	/**
	 * Each setter takes a whole array, and its parameter keeps the name shortuts.
	 */
	void setShortcuts(Artikal artikal, String[] shortuts) throws ProcessorException;
	
	String[] getShortcuts(BasicFunkcija funkcija) throws ProcessorException;
	
	void setShortcuts(BasicFunkcija funkcija, String[] shortuts) throws ProcessorException;
	
	void setFunkcijaParametar(BasicFunkcija funkcija, String naziv, String vrijednost) throws ProcessorException;
	
	String getFunkcijaParametar(BasicFunkcija funkcija, String naziv) throws ProcessorException;
	
	/**
	 * The artikli lookup keys its result by String and the funkcije lookup keys its result by
	 * BasicFunkcija. Neither lookup declares ProcessorException.
	 */
	Map<String, String> getShortcutExistsInArtikli(String shortcut);
	
	Map<BasicFunkcija, String> getShortcutExistsInFunkcije(String shortcut);
	
	void finish() throws ProcessorException;
	
	void cancel() throws ProcessorException; 
	
	boolean canFinish() throws ProcessorException;
	
	void clearArtikliShortcuts() throws ProcessorException;
	
	void clearFunkcijeShortcuts() throws ProcessorException;
	
	/**
	 * Unlike most methods here, getKasa declares no checked exception.
	 */
	Kasa getKasa();
}
