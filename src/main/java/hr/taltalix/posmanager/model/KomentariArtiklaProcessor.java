package hr.taltalix.posmanager.model;

import hr.taltalix.common.processor.Processor;
import hr.taltalix.pos.data.Artikal;

import java.util.List;

public interface KomentariArtiklaProcessor extends Processor {

	/**
	 * Postavlja artikle ciju listu komentara zelimo uredivati
	 * @param list
	 */
	public void setArtikli(List<Artikal> list);
	
	/**
	 * Takes a single article, while setArtikli takes a whole list.
	 */
	public void addArtikalToDeleteList(Artikal artikal);
}
