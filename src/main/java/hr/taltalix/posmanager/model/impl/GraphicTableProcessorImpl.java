/*
 * Edits the table-layout components of a single register (Kasa): it reads the stored components,
 * their count and layout names for that register, and it takes the lists of components to keep and
 * to remove. Every public call except setting the service goes through the inherited state check.
 * doProcessorStuff runs the deletion and then the save through KomponenteStolaService.
 */
package hr.taltalix.posmanager.model.impl;

import hr.taltalix.common.processor.AbstractProcessor;
import hr.taltalix.common.processor.ProcessorException;
import hr.taltalix.pos.data.Kasa;
import hr.taltalix.pos.data.KomponentaStola;
import hr.taltalix.pos.data.persistence.KomponenteStolaService;
import hr.taltalix.posmanager.model.GraphicTableProcessor;

import java.util.List;

/**
 * Procesira brisanje i spremanje komponenti stola kase.
 * 
 */
public class GraphicTableProcessorImpl extends AbstractProcessor implements
		GraphicTableProcessor {

	private KomponenteStolaService komponenteStolaService;
	
	private Kasa kasa;
	private List<KomponentaStola> komponenteStola;
	private List<KomponentaStola> komponenteStolaForDelete;
	
	protected void doProcessorStuff() throws ProcessorException {
		// Deletion runs before saving, so a component found in both lists ends up saved.
		komponenteStolaService.deleteAll(komponenteStolaForDelete);
		komponenteStolaService.saveAll(komponenteStola);
	}

	@Override
	public List<KomponentaStola> findKomponenteStola() {
		checkProcessorState();
		
		// setKasa must have been called first; all the read methods query by that register.
		return komponenteStolaService.findAllByKasa(kasa);
	}

	@Override
	public void setKomponenteStola(List<KomponentaStola> komponenteStola) {
		checkProcessorState();
		
		this.komponenteStola = komponenteStola;
	}

	@Override
	public long getIdKase() {
		checkProcessorState();
		
		return kasa.getId();
	}

	@Override
	public void setKomponenteStolaForDelete(
			List<KomponentaStola> komponenteStolaForDelete) {
		checkProcessorState();
		
		this.komponenteStolaForDelete = komponenteStolaForDelete;
	}

	@Override
	public Integer getKomponenteStolaCount() {
		checkProcessorState();
		
		return komponenteStolaService.findKomponenteStolaCount(kasa);
	}

	public void setKasa(Kasa kasa) {
		checkProcessorState();
		
		this.kasa = kasa;
	}

	public void setKomponenteStolaService(KomponenteStolaService komponenteStolaService) {
		this.komponenteStolaService = komponenteStolaService;
	}

	@Override
	public List<String> getLayout() {
		checkProcessorState();

		return komponenteStolaService.getLayoutsByKasa(kasa);
	}
}
