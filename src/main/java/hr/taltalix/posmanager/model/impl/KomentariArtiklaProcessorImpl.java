/*
 * Saves a list of articles set by the caller, and a separate list of articles marked for deletion,
 * through the article service when the processor runs. The deletion list is saved first, then the
 * article list.
 */
package hr.taltalix.posmanager.model.impl;

import hr.taltalix.common.processor.AbstractProcessor;
import hr.taltalix.common.processor.ProcessorException;
import hr.taltalix.pos.data.Artikal;
import hr.taltalix.pos.data.ArtikalService;
import hr.taltalix.posmanager.model.KomentariArtiklaProcessor;

import java.util.LinkedList;
import java.util.List;

public class KomentariArtiklaProcessorImpl extends AbstractProcessor implements KomentariArtiklaProcessor{

	private List<Artikal> artikli;
	/**
	 * Starts empty and only grows through addArtikalToDeleteList, while setArtikli replaces the
	 * other list as a whole.
	 */
	private List<Artikal> deleteList = new LinkedList<Artikal>();
	private ArtikalService artikalService;
	
	@Override
	protected void doProcessorStuff() throws ProcessorException {
		artikalService.save(deleteList);
		artikalService.save(artikli);
	}

	public void setArtikli(List<Artikal> artikli) {
		this.artikli = artikli;
	}

	public void addArtikalToDeleteList(Artikal artikal) {
		deleteList.add(artikal);
	}

	public void setArtikalService(ArtikalService artikalService) {
		this.artikalService = artikalService;
	}

}
