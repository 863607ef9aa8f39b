package hr.taltalix.posmanager.model.impl;

import hr.taltalix.common.processor.ProcessorAlreadyFinishedException;
import hr.taltalix.common.processor.ProcessorCancelledException;
import hr.taltalix.common.processor.ProcessorException;
import hr.taltalix.common.processor.ProcessorState;
import hr.taltalix.pos.data.GrupaKasa;
import hr.taltalix.pos.data.Kasa;
import hr.taltalix.pos.data.KasaService;
import hr.taltalix.posmanager.model.DeleteGrupeKasaProcessor;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DeleteGrupeKasaProcessorImpl implements DeleteGrupeKasaProcessor {

	private final Log logger = LogFactory.getLog(DeleteGrupeKasaProcessor.class);
	
	/**
	 * Starts STARTED; finish or cancel ends it, after which every guarded call throws.
	 */
	private ProcessorState state = ProcessorState.STARTED;
	private Set<GrupaKasa> grupeKasa = new HashSet<GrupaKasa>();	
	private KasaService kasaService;
	
	public DeleteGrupeKasaProcessorImpl() {
		logger.info("DeleteGrupeKasaProcessorImpl created!");
	}
	
	/**
	 *  Metoda koja postavlja grupe kasa za brisanje
	 */
	public void setGrupeKasa(Collection<GrupaKasa> grupeKasa) throws ProcessorException {
		checkProcessorState();
		
		// Replaces any earlier selection with a copy, so duplicates collapse and later changes to
		// the caller's collection have no effect. A null argument throws after the old set is
		// cleared.
		this.grupeKasa.clear();
		this.grupeKasa.addAll(grupeKasa);
		
		logger.info("DeleteGrupeKasaProcessorImpl - postavljene grupe za brisanje!");
	}

	/**
	 *  Metoda koja postavlja atribut 'grupaKasa' na null 
	 *  za sve kase koje pripadaju grupama koje su 
	 *  prethodno definirane za brisanje.
	 */
	public void finish() throws ProcessorException {
		checkProcessorState();	
		
		//dohvati sve kase za grupe kasa koje se mice
		Collection<Kasa> sveKase = kasaService.findIzGrupa(grupeKasa);
		//postavi atribut 'grupaKasa' na null
		for(Kasa k : sveKase) {
			k.setGrupaKasa(null);
		}
		
		//spremi sve kase
		kasaService.save(sveKase);
		
		//obrisi grupe kasa
		kasaService.delete(grupeKasa);	
		
		//postavi state procesora
		state = ProcessorState.FINISHED;
		
		logger.info("DeleteGrupeKasaProcessorImpl - processor finished!");
	}
	
	/**
	 *  Metoda koja postavlja state procesora na CANCELLED
	 */
	public void cancel() throws ProcessorException {
		checkProcessorState();		
		state = ProcessorState.CANCELLED;	
		logger.info("DeleteGrupeKasaProcessorImpl - processor cancelled!");
	}

	/**
	 *  Metoda provjerava da li je state procesora 
	 *  neki koji nije dozvoljen s obzirom na poslovnu logiku.
	 */
	protected void checkProcessorState() throws ProcessorException {
		if (state == ProcessorState.CANCELLED) {
			throw new ProcessorCancelledException();
		}
		if (state == ProcessorState.FINISHED) {
			throw new ProcessorAlreadyFinishedException();
		}
	}

	public void setKasaService(KasaService kasaService) {
		this.kasaService = kasaService;
	}

}
