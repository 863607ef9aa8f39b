/*
 * Holds a waiter-permission editing session for a set of waiters (Konobar): which register actions
 * (AkcijaKase) and which price lists each may use, written back to storage when finish is called.
 * Spring must first call setApplicationContext, which supplies both services and every AkcijaKase
 * bean. setKonobari then loads the selected waiters and sums up their current permissions in
 * dozvoleMap and dozvoljeniCjenici. The getters and setters edit those summaries. finish writes
 * them back for every selected waiter, and finish or cancel ends the session; every state-checked
 * call after that throws.
 */
package hr.taltalix.posmanager.model.impl;

import hr.taltalix.common.processor.ProcessorAlreadyFinishedException;
import hr.taltalix.common.processor.ProcessorCancelledException;
import hr.taltalix.common.processor.ProcessorException;
import hr.taltalix.common.processor.ProcessorState;
import hr.taltalix.pos.data.AkcijaKase;
import hr.taltalix.pos.data.AkcijaKonobara;
import hr.taltalix.pos.data.BaseCjenik;
import hr.taltalix.pos.data.Cjenik;
import hr.taltalix.pos.data.CjenikKonobara;
import hr.taltalix.pos.data.CjenikService;
import hr.taltalix.pos.data.Konobar;
import hr.taltalix.pos.data.KonobarService;
import hr.taltalix.posmanager.model.DozvoleKonobaraProcessor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

public class DozvoleKonobaraProcessorImpl implements
		ApplicationContextAware, DozvoleKonobaraProcessor {
	/**
	 * Starts as STARTED and changes only in finish (FINISHED) or cancel (CANCELLED);
	 * checkProcessorState throws for either end state.
	 */
	protected ProcessorState processorState = ProcessorState.STARTED;

	// Popis svih akcija kase. Apsolutno sve, nijedna iskljucena.
	private final Collection<AkcijaKase> sveAkcije = new ArrayList<AkcijaKase>();

	// Konobari kasa (za koje se interno cuvaju dozvole)
	private KonobarService konobarService;
	/**
	 * Replaced on each setKonobari call; an empty set makes checkKonobariMap throw, so setKonobari
	 * with at least one waiter must come before the editing calls.
	 */
	private Set<Konobar> konobari = new HashSet<Konobar>();

	// Interno cuvanje dozvola pojedine kase
	// Mape i set koji greupiraju interno cuvane podatke o akcijama kasa.
	private Map<AkcijaKase, Integer> dozvoleMap;
	/**
	 * The price lists allowed to the selected waiters as a group; setDozvoljeniCjenici replaces
	 * it, and finish writes it to every waiter when updateCjenici is true.
	 */
	private Set<BaseCjenik> dozvoljeniCjenici;
	private CjenikService cjenikService;

	// Da li se pri zavrsetku azuriraju cjenici konobara
	private boolean updateCjenici = true;

	@Override
	public void setKonobari(Collection<Konobar> konobarList) throws ProcessorException {
		checkProcessorState();
		konobari.clear();
		konobari.addAll(konobarList);

		/*
		 * U koraku koji ce uslijediti treba zabiljeziti koje i kakve dozvole svi odabrani imaju.
		 * - svi pozitivne - set dozvolu na 1
		 * - svi negativne - set dozvolu na 0
		 * - mjesavina - set dozvolu na 2
		 */
		Set<BaseCjenik> allCjeniciKasa = getCjeniciAll();

		// Both summaries are rebuilt from scratch, so calling setKonobari again discards earlier
		// edits.
		dozvoleMap = new HashMap<AkcijaKase, Integer>();
		dozvoljeniCjenici = new HashSet<BaseCjenik>();
		for (Konobar konobar : konobarList) {
			Collection<AkcijaKase> dozvoljeneAkcije = konobarService.findDozvoljeneAkcije(konobar);
			// Each action gets 1 if every waiter has it, 0 if none has it, and 2 if it is mixed.
			// For example, with two waiters where only the first may do action A, the first pass
			// turns -1 into 1, and the second pass finds 1 without a match and stores 2.
			for (AkcijaKase kase : sveAkcije) {
				Integer trenDozvola = dozvoleMap.get(kase);
				if(null == trenDozvola) {
					trenDozvola = -1;
				}
				if(-1 == trenDozvola) {
					trenDozvola = (dozvoljeneAkcije.contains(kase))?1:0;
				} else if((trenDozvola == 1 && dozvoljeneAkcije.contains(kase))
						||(trenDozvola == 0 && !dozvoljeneAkcije.contains(kase))) {
					// dozvola ostaje ista
				} else {
					trenDozvola = 2;
				}
				dozvoleMap.put(kase, trenDozvola);
			}
			// The price lists come from the first waiter who yields at least one list that is also
			// active in the selected waiters' registers; later waiters are not merged in.
			if(dozvoljeniCjenici.size() == 0) {
				Collection<CjenikKonobara> dozvoljeniUKasi = konobarService.findDozvoljeniCjenici(konobar);
				for (CjenikKonobara cjenikKonobara : dozvoljeniUKasi) {
					Cjenik cjenik = cjenikService.findById(cjenikKonobara.getCjenikId());
					BaseCjenik base = new BaseCjenik(cjenik);
					if(allCjeniciKasa.contains(base)) {
						dozvoljeniCjenici.add(base);
					} else {
						// A waiter's price list that is not among the active lists turns
						// price-list updating off for finish. Nothing here turns it back on.
						if(updateCjenici) {
							updateCjenici = false;
						}
					}
				}
			}
		}
	}

	@Override
	public int getAkcijaEnabled(AkcijaKase akcijaKase) throws ProcessorException {
		checkProcessorState();
		checkKonobariMap();
		checkAkcijeMap();

		// The stored Integer is unboxed, so the action must be a key of the map, which holds every
		// action from sveAkcije.
		return dozvoleMap.get(akcijaKase);
	}

	@Override
	public void setAkcijaEnabled(AkcijaKase akcijaKase, int enabled)
			throws ProcessorException {
		checkProcessorState();
		checkKonobariMap();
		checkAkcijeMap();

		// Only the three summary codes are accepted; 2 ("mixed") makes finish leave each waiter's
		// setting for that action as it is.
		if(enabled == 0 || enabled == 1 || enabled == 2) {
			dozvoleMap.put(akcijaKase, enabled);
		} else {
			throw new IllegalArgumentException();
		}
	}

	/**
	 * Vraca set cjenika dozvoljenih odabranim konobarima.
	 */
	@Override
	public Set<BaseCjenik> getDozvoljeniCjenici() throws ProcessorException {
		checkProcessorState();
		checkKonobariMap();
		return dozvoljeniCjenici;
	}

	/**
	 * Vraca sve aktivne cjenike kasa odabranih konobara.
	 */
	private Set<BaseCjenik> getCjeniciAll() {
		Set<Long> kasaIds = new HashSet<Long>();
		for (Konobar konobar : konobari) {
			kasaIds.add(konobar.getKasaId());
		}

		// A new HashSet is returned, so getNedozvoljeniCjenici can remove from it without changing
		// any stored set.
		return new HashSet<BaseCjenik>(cjenikService.findAktivneWhereKasaIdEquals(kasaIds));
	}

	@Override
	public Collection<BaseCjenik> getNedozvoljeniCjenici()
			throws ProcessorException {
		// The result holds the active price lists of the selected registers minus the allowed
		// ones.
		Collection<BaseCjenik> nedoz = getCjeniciAll();
		nedoz.removeAll(getDozvoljeniCjenici());
		return nedoz;
	}

	@Override
	public void setDozvoljeniCjenici(Collection<BaseCjenik> cjenici) throws ProcessorException {
		checkProcessorState();
		checkKonobariMap();
		// The argument is copied, so later changes to the caller's collection have no effect here.
		dozvoljeniCjenici = new HashSet<BaseCjenik>(cjenici);
	}

	@Override
	public boolean getUpdateCjenici() throws ProcessorException {
		checkProcessorState();
		checkKonobariMap();
		return updateCjenici;
	}

	@Override
	public void setUpdateCjenici(boolean updateCjenici)
			throws ProcessorException {
		checkProcessorState();
		checkKonobariMap();
		this.updateCjenici = updateCjenici;
	}

	@Override
	public Collection<AkcijaKase> getAkcijeKase() throws ProcessorException {
		return sveAkcije;
	}

	@Override
	public void finish() throws ProcessorException {
		checkProcessorState();
		checkKonobariMap();

		// Each waiter is looked up against each action, so with 3 waiters and 10 actions
		// findByKonobarAkcijaKase runs 30 times.
		for (Konobar konobar : konobari) {
			for(AkcijaKase akcija : sveAkcije) {
				AkcijaKonobara akcijaKonobara = konobarService.findByKonobarAkcijaKase(konobar, akcija);
				// 1 creates a missing AkcijaKonobara, 0 deletes an existing one, and any other
				// code changes nothing.
				int dozvolaInt = dozvoleMap.get(akcija);
				if(dozvolaInt == 1) {
					if(null == akcijaKonobara) {
						AkcijaKonobara novaAkcija = new AkcijaKonobara(akcija.getName(), konobar);
						konobarService.save(novaAkcija);
					} //else akcijaKonobara vec postoji
				} else if(dozvolaInt == 0) {
					if(null != akcijaKonobara) {
						konobarService.delete(akcijaKonobara);
					} //else nema sta brisati
				} else {
					//ne diramo inicijaliziranu
				}
			}

			// Each allowed price list is found again by the waiter's own register id and code
			// (sifra), since the same list can exist in several registers. A list with no match in
			// that register is skipped, and then every other list of the waiter is deleted.
			if(updateCjenici) {
				//spremi dozvoljene cjenike konobaru, ostale obrisi
				Cjenik cjVal;
				for (BaseCjenik cjenik : dozvoljeniCjenici) {
					cjVal = cjenikService.findByKasaSifra(konobar.getKasaId(), cjenik.getSifra());
					if(null != cjVal) {
						konobarService.save(konobar, cjVal);
					}
				}
				konobarService.deleteAllExcept(konobar, dozvoljeniCjenici);
			}
		}

		// Set only after all writes succeed; an exception part-way leaves the state STARTED.
		processorState = ProcessorState.FINISHED;
	}

	@Override
	public void cancel() throws ProcessorException {
		checkProcessorState();
		processorState = ProcessorState.CANCELLED;
	}

	@Override
	public boolean isFinished() {
		return processorState == ProcessorState.FINISHED;
	}

	@Override
	public boolean isCancelled() {
		return processorState == ProcessorState.CANCELLED;
	}

	@Override
	public ProcessorState getState() {
		return processorState;
	}

	/**
	 * Throws when setKonobari has not run yet, or when no AkcijaKase beans were found so the map
	 * stayed empty.
	 */
	private void checkAkcijeMap() throws ProcessorException {
		if(null == dozvoleMap
				|| dozvoleMap.keySet().size() == 0) {
			throw new ProcessorException();
		}
	}

	private void checkKonobariMap() throws ProcessorException {
		if(null == konobari
				|| konobari.size() == 0) {
			throw new ProcessorException();
		}
	}

	/**
	 * Cancellation is checked before finishing; both cases throw, which makes finish and cancel
	 * usable only once.
	 */
	private void checkProcessorState() throws ProcessorException {
		if (isCancelled()) {
			throw new ProcessorCancelledException();
		}
		if (isFinished()) {
			throw new ProcessorAlreadyFinishedException();
		}
	}

	/**
	 * Dohvaca servise i sve akcije kase iz spring konteksta.
	 */
	@Override
	public void setApplicationContext(ApplicationContext ac) throws BeansException {
		cjenikService = (CjenikService) ac.getBean("cjenikService");
		konobarService = (KonobarService) ac.getBean("konobarService");

		// The two true flags let Spring include non-singleton beans and initialise beans eagerly,
		// so every AkcijaKase definition ends up in sveAkcije.
		Map<?, ?> akcijeKasaMap = ac.getBeansOfType(AkcijaKase.class, true, true);
		// Cleared first so a repeated context injection does not add duplicate actions.
		sveAkcije.clear();
		Object key;
		AkcijaKase kase;
		for (Iterator<?> iterator = akcijeKasaMap.keySet().iterator(); iterator.hasNext();) {
			key = iterator.next();
			kase = (AkcijaKase) akcijeKasaMap.get(key);
			sveAkcije.add(kase);
		}
	}

}
