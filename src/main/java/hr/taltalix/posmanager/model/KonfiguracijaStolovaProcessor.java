/*
 * Declares a Processor bound to one Kasa. It collects Stol objects to add or delete one at a time,
 * accepts a whole list to save, and returns KomponentaStola entries.
 */
package hr.taltalix.posmanager.model;

import hr.taltalix.common.processor.Processor;
import hr.taltalix.pos.data.Kasa;
import hr.taltalix.pos.data.KomponentaStola;
import hr.taltalix.pos.data.Stol;

import java.util.List;

public interface KonfiguracijaStolovaProcessor extends Processor {

   
	public void setKasa(Kasa kasa);
	
	public void addStolZaDelete(Stol stol);
	
	public void addStol(Stol stol);

	public void setStoloviToSave(List<Stol> stoloviToSave);

	public List<KomponentaStola> findStoloveFromDizajn();
	
}
