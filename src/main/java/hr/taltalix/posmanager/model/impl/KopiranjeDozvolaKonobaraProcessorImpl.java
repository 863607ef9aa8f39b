/*
 * Copies one waiter's permissions, both allowed register actions and allowed price lists, onto a
 * set of target waiters. Calls must go setSourceKonobar, which moves the state to STARTED and
 * clears targets, then setTargetKonobari, then finish, which resets the state to FINISHED. The two
 * services are taken from the Spring context by bean name.
 */
package hr.taltalix.posmanager.model.impl;

import hr.taltalix.common.processor.ProcessorException;
import hr.taltalix.common.processor.ProcessorState;
import hr.taltalix.common.utilities.UtilitiesText;
import hr.taltalix.pos.data.AkcijaKase;
import hr.taltalix.pos.data.AkcijaKonobara;
import hr.taltalix.pos.data.Cjenik;
import hr.taltalix.pos.data.CjenikKonobara;
import hr.taltalix.pos.data.CjenikService;
import hr.taltalix.pos.data.Konobar;
import hr.taltalix.pos.data.KonobarService;
import hr.taltalix.posmanager.model.KopiranjeDozvolaKonobaraProcessor;

import java.util.Collection;
import java.util.HashSet;
import java.util.ResourceBundle;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * Procesor za kopiranje dozvola konobara na druge konobare.
 */
public class KopiranjeDozvolaKonobaraProcessorImpl implements KopiranjeDozvolaKonobaraProcessor, 
	ApplicationContextAware {

	private static final ResourceBundle BUNDLE = UtilitiesText.getResourceBundleForName("Processor");
	static final Log logger = LogFactory.getLog(KopiranjeDozvolaKonobaraProcessor.class);
	
	private KonobarService konobarService;
	private CjenikService cjenikService;
	/**
	 * Starts as FINISHED, so setTargetKonobari and finish throw until setSourceKonobar has been
	 * called.
	 */
	private ProcessorState processorState = ProcessorState.FINISHED;
	private Konobar source = null;
	private Set<Konobar> targets = new HashSet<Konobar>();

	public void setSourceKonobar(Konobar konobar) throws ProcessorException {
		logger.info("Postavljam source konobara.");
		processorState = ProcessorState.STARTED;
		this.source = konobar;
		targets.clear();
	}

	public void setTargetKonobari(Collection<Konobar> konobari) throws ProcessorException {
		logger.info("Postavljam target konobare.");
		checkProcessorState();
		if(null == konobari || konobari.isEmpty())
			throw new IllegalArgumentException();
		targets.clear();
		targets.addAll(konobari);	
	}
	
	private void checkProcessorState() throws ProcessorException {
		if(null == processorState || !processorState.equals(ProcessorState.STARTED))
			throw new ProcessorException(
					BUNDLE.getString("error.illegalState"));
	}

	public void finish() throws ProcessorException {
		checkProcessorState();
		if(null == source || targets.isEmpty()) 
			throw new ProcessorException();
		// prebaci source objekt na drugi kontekst
		source = konobarService.findByKasaSifra(source.getKasaId(), source.getSifra());	
		// pripremi listu akcija i cjenika
		Set<AkcijaKase> akcije = new HashSet<AkcijaKase>();
		// The set drops duplicate actions before they are copied to each target.
		akcije.addAll(konobarService.findDozvoljeneAkcije(source));
		Set<Cjenik> cjenici = new HashSet<Cjenik>();
		// Price-list permission rows hold only an id, so each is resolved to a Cjenik whose sifra
		// can later be matched on a target's register.
		for(CjenikKonobara ck : (Collection<CjenikKonobara>) (Collection) konobarService.findDozvoljeniCjenici(source)) {
			cjenici.add(cjenikService.findById(ck.getCjenikId()));
		}
		// aþuriraj dozvole konobara
		// obriši sve postojeüe akcije, a dodaj nove
		for(Konobar k : targets) {
			// Clearing the target's actions first makes the result replace, not merge with, what
			// the target had.
			konobarService.deleteAllAkcije(k);
			logger.info(" - obrisane postoje\u0107e dozvole.");
			Set<AkcijaKonobara> noveAkcije = new HashSet<AkcijaKonobara>();
			for(AkcijaKase ak : akcije) {
				// An action is added only where no record for this waiter and action is found, so
				// no duplicate rows are saved.
				if(null == konobarService.findByKonobarAkcijaKase(k, ak)) {
					noveAkcije.add(new AkcijaKonobara(ak.getName(), k));
				}
			}
			konobarService.saveAkcijeKonobara(noveAkcije);
			logger.info(" - postavljene nove dozvole.");
			// The target's price-list permissions are cleared through deleteAllExcept with the
			// source's set before they are added again below.
			konobarService.deleteAllExcept(k, cjenici);
			logger.info(" - obrisane postoje\u0107e dozvole na cjenike.");
			for(Cjenik c : cjenici) {
				// Price lists are matched by sifra on the target's own register; if that register
				// has no list with that sifra, the permission is skipped.
				Cjenik cjenik = cjenikService.findByKasaSifra(k.getKasaId(), c.getSifra());
				if(null != cjenik)
					konobarService.save(k, cjenik);
			}
			logger.info(" - postavljene nove dozvole na cjenike.");
		}
		// Targets are cleared, so another run needs new targets and, since the state is FINISHED,
		// a new source first.
		targets.clear();
		processorState = ProcessorState.FINISHED;
		logger.info("Kopiranje zavr\u0161eno.");
	}
	

	public void setApplicationContext(ApplicationContext ctx)
			throws BeansException {
		this.konobarService = (KonobarService)ctx.getBean("konobarService");
		this.cjenikService = (CjenikService)ctx.getBean("cjenikService");		
	}

}
