/*
 * Declares a contract for editing the scan-code button data of one Kasa. It covers Integer-keyed
 * mappings to Artikal, to filter strings and to OrdermanButtonState objects. It also covers
 * OmanGrupaArtikla lists with a separate delete list, and save and delete calls for group and link
 * records.
 */
package hr.taltalix.posmanager.model;

import hr.taltalix.common.processor.Processor;
import hr.taltalix.common.processor.ProcessorException;
import hr.taltalix.pos.data.Artikal;
import hr.taltalix.pos.data.Kasa;
import hr.taltalix.pos.data.OmanGrupaArtikalaVeza;
import hr.taltalix.pos.data.OmanGrupaArtikla;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public interface ScancodeSetupProcessor extends Processor
{
	void setKasa(Kasa kasa) throws ProcessorException;
	
	void setMapping(Map<Integer, Artikal> mapping) throws ProcessorException;

	/**
	 * Unlike setMapping and setFilterMapping, this takes no argument.
	 */
	void setMappingGrupeArtikala() throws ProcessorException;

	void saveArtikliVeza(OmanGrupaArtikalaVeza omanArtiklVeza) throws ProcessorException;

	void saveOmanGrupa(OmanGrupaArtikla omanGrupa) throws ProcessorException;

	void saveOrdermanButtonStateForOmanGrupa(OmanGrupaArtikla selectedGrupa, OrdermanButtonState ordermanButtonState) throws ProcessorException;

	/**
	 * deleteArtikliVeza, saveOmanGrupaArtikalaVeza and the button state getter and setter declare
	 * no ProcessorException; deleteArtikliVeza takes boxed Long ids rather than entity objects.
	 */
	void deleteArtikliVeza(Long omanArtikalVezaId, Long artikalId);

	void setOmanGrupeArtikala(List<OmanGrupaArtikla> omanGrupe) throws ProcessorException;

	void setGrupaArtikalaDeleteList(List<OmanGrupaArtikla> grupeArtikalaDeleteList) throws ProcessorException;

	void setFilterMapping(Map<Integer, String> mapping) throws ProcessorException;

	Map<Integer, OrdermanButtonState> getOrdermanButtonStates();

	void setOrdermanButtonStates(Map<Integer, OrdermanButtonState> states);

	void saveOmanGrupaArtikalaVeza(Collection<OmanGrupaArtikalaVeza> values);
}
