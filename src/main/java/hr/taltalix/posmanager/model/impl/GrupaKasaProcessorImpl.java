/*
 * Creates or edits a register group (GrupaKasa) and decides which active registers belong to it.
 * setGrupaKasa loads an existing group together with its active registers, while a session without
 * it creates a new group from sifra and naziv. The setters only change fields in memory. finish
 * saves the group, moves the registers and ends the session. cancel ends it without saving, and
 * after either call every state-checked method throws.
 */
package hr.taltalix.posmanager.model.impl;

import hr.taltalix.common.processor.ProcessorAlreadyFinishedException;
import hr.taltalix.common.processor.ProcessorCancelledException;
import hr.taltalix.common.processor.ProcessorException;
import hr.taltalix.common.processor.ProcessorState;
import hr.taltalix.common.ui.UserException;
import hr.taltalix.pos.data.GrupaKasa;
import hr.taltalix.pos.data.Kasa;
import hr.taltalix.pos.data.KasaService;
import hr.taltalix.posmanager.model.GrupaKasaProcessor;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class GrupaKasaProcessorImpl implements GrupaKasaProcessor {
	private ProcessorState state = ProcessorState.STARTED;
	private KasaService kasaService;

	private GrupaKasa grupaKasa;
	private String sifra;
	private String naziv;

	private Set<Kasa> kase = new HashSet<Kasa>();
	private Set<Kasa> nepridruzeneKase = new HashSet<Kasa>();

	@Override
	public GrupaKasa getGrupaKasa() {
		return grupaKasa;
	}

	@Override
	public void setGrupaKasa(GrupaKasa grupaKasa) throws ProcessorException {
		checkProcessorState();

		this.grupaKasa = grupaKasa;
		this.sifra = grupaKasa.getSifra();
		this.naziv = grupaKasa.getNaziv();

		// Ucitaj aktivne kase grupe
		kase.clear();
		// Only the group's active registers are loaded, and they replace any earlier selection.
		kase.addAll(kasaService.findAktivne(grupaKasa));
	}

	@Override
	public String getSifra() throws ProcessorException {
		checkProcessorState();
		return sifra;
	}

	@Override
	public void setSifra(String sifra) throws ProcessorException, UserException {
		checkProcessorState();
		this.sifra = sifra;
	}

	@Override
	public String getNaziv() throws ProcessorException {
		checkProcessorState();
		return naziv;
	}

	@Override
	public void setNaziv(String naziv) throws ProcessorException, UserException {
		checkProcessorState();
		this.naziv = naziv;
	}

	@Override
	public Collection<Kasa> getNepridruzeneKase() {
		// Queries the service each time for active registers with no group; it does not return the
		// set passed to setNepridruzeneKase.
		return kasaService.findAktivneBezGrupe();
	}

	@Override
	public Collection<Kasa> getKase() throws ProcessorException {
		checkProcessorState();
		return kase;
	}

	@Override
	public void setKase(Collection<Kasa> kase) throws ProcessorException, UserException {
		checkProcessorState();

		this.kase.clear();
		this.kase.addAll(kase);
	}

	@Override
	public void setNepridruzeneKase(Collection<Kasa> nepridruzeneKase)
			throws ProcessorException, UserException {
		checkProcessorState();

		this.nepridruzeneKase.clear();
		this.nepridruzeneKase.addAll(nepridruzeneKase);
	}

	@Override
	public void finish() throws ProcessorException {
		checkProcessorState();

		if (null == grupaKasa) {
			grupaKasa = new GrupaKasa(sifra, naziv);
		}
		// The saved instance returned by the service is kept, so the registers below are linked to
		// the persisted group.
		grupaKasa = kasaService.save(grupaKasa);

		// pridruzi kase grupi
		for (Kasa kasa : kase)
			kasa.setGrupaKasa(grupaKasa);

		// makni iz grupe kase koje vise nisu pridruzene
		for (Kasa kasa : nepridruzeneKase) {
			// Only registers still pointing at this group are detached; they are added to kase so
			// the single save below also stores their cleared group.
			if (grupaKasa.equals(kasa.getGrupaKasa())) {
				kasa.setGrupaKasa(null);
				kase.add(kasa);
			}
		}
		// An edited group keeps a changed sifra/naziv; set only now, as the check above compares
		// groups by sifra.
		grupaKasa.setSifra(sifra);
		grupaKasa.setNaziv(naziv);
		kasaService.save(grupaKasa);
		// Saves every selected register plus every detached one in one call, after the group
		// itself has been saved.
		kasaService.save(kase);

		state = ProcessorState.FINISHED;
	}

	@Override
	public void cancel() throws ProcessorException {
		checkProcessorState();
		state = ProcessorState.CANCELLED;
	}

	@Override
	public boolean grupaExists(String sifra) throws ProcessorException {
		// The group's own current code does not count as a clash. For example, editing group "A"
		// and asking about "A" returns false without querying the service.
		return (null == grupaKasa || !grupaKasa.getSifra().equals(sifra))
				&& kasaService.grupaKasaExists(sifra);
	}

	protected void checkProcessorState() throws ProcessorException {
		if (state == ProcessorState.CANCELLED)
			throw new ProcessorCancelledException();
		else if (state == ProcessorState.FINISHED)
			throw new ProcessorAlreadyFinishedException();
	}

	public void setKasaService(KasaService kasaService) {
		this.kasaService = kasaService;
	}
}
