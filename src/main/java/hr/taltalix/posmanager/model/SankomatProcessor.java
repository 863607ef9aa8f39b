/*
 * Declares setters for a Kasa, an Artikal list and an Integer-to-String mapping, an add to a
 * delete list for one article, and a getter that returns one String.
 */
package hr.taltalix.posmanager.model;

import hr.taltalix.common.processor.Processor;
import hr.taltalix.pos.data.Artikal;
import hr.taltalix.pos.data.Kasa;

import java.util.List;
import java.util.Map;

public interface SankomatProcessor extends Processor
{
	void setArtikli(List<Artikal> artikli);

	void addArtikalToDeleteList(Artikal artikal);

	void setVezaArtikli(Map<Integer, String> mapping);

	String getSankomatArtikleVeza();

	void setKasa(Kasa selectedKasa);
}
