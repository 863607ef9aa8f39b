/*
 * Records which tables of one register to delete and which to save. When the processor runs, it
 * deletes the first set and then saves the second through the table service, both scoped to the
 * same register. The register's design components can also be read to find its tables.
 */
package hr.taltalix.posmanager.model.impl;

import hr.taltalix.common.processor.AbstractProcessor;
import hr.taltalix.common.processor.ProcessorException;
import hr.taltalix.pos.data.Kasa;
import hr.taltalix.pos.data.KomponentaStola;
import hr.taltalix.pos.data.Stol;
import hr.taltalix.pos.data.persistence.KomponenteStolaService;
import hr.taltalix.pos.data.persistence.StolService;
import hr.taltalix.posmanager.model.KonfiguracijaStolovaProcessor;

import java.util.LinkedList;
import java.util.List;

public class KonfiguracijaStolovaProcessorImpl extends AbstractProcessor
implements KonfiguracijaStolovaProcessor {
	
	private StolService stolService;
	private KomponenteStolaService komponenteStolaService;
	
	private Kasa kasa;
	
	private final List<Stol> stoloviZaDelete = new LinkedList<Stol>();
	private List<Stol> stoloviZaSave = new LinkedList<Stol>();
	
	protected void doProcessorStuff() throws ProcessorException {
		stolService.deleteAllForKasa(kasa, stoloviZaDelete);
		stolService.saveAllForKasa(kasa, stoloviZaSave);
	}

	public void setKasa(Kasa kasa) {
		// Unlike the add methods, setKasa is guarded by the inherited processor-state check.
		checkProcessorState();
		this.kasa = kasa;
	}

	public void addStolZaDelete(Stol stol) {
		stoloviZaDelete.add(stol);
		// Removing the table from the save list keeps it from being deleted and saved again in the
		// same run. Removal uses Stol equality, and only the first match is removed.
		stoloviZaSave.remove(stol);
	}


	public void addStol(Stol stol) {
		stoloviZaSave.add(stol);
	}

	public void setStoloviToSave(List<Stol> stolovi) {
		// Keeps the caller's list itself, so later addStol and addStolZaDelete calls change that
		// list.
		this.stoloviZaSave = stolovi;
	}

	public List<KomponentaStola> findStoloveFromDizajn() {
		return komponenteStolaService.findAllTablesForKasa(kasa);
	}

	public void setStolService(StolService stolService) {
		this.stolService = stolService;
	}

	public void setKomponenteStolaService(
			KomponenteStolaService komponenteStolaService) {
		this.komponenteStolaService = komponenteStolaService;
	}


}
