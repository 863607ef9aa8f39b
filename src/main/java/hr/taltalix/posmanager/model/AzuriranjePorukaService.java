/*
 * Declares a service that edits Tekst records for the Kasa given to setKasa: update by id, save
 * new under a type code, delete by ids.
 */
package hr.taltalix.posmanager.model;

import hr.taltalix.pos.data.Kasa;
import hr.taltalix.pos.data.Tekst;

import java.util.LinkedList;

public interface AzuriranjePorukaService {
	public void setKasa(Kasa kasa);
	public void updateTeksta(Long tId, String newType, Tekst tekst);
	public void saveNew(String sifraTipa, Tekst tekst);
	public void delete(LinkedList<Long> toDelete);
}
