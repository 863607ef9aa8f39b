package hr.taltalix.posmanager.model;

import hr.taltalix.common.processor.Processor;
import hr.taltalix.pos.data.Kasa;

/**
 * Processor koji odgovara za zatvaranje blagajne.
 *
 */
public interface PosmanagerZatvaranjeBlagajneProcessor extends Processor {
	
	/**
	 * Metoda postavlja kasu koja se zatvara
	 */
	void setKasa(Kasa kasa);

}
