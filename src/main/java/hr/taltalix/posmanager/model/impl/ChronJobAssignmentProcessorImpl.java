package hr.taltalix.posmanager.model.impl;

import hr.taltalix.common.processor.AbstractProcessor;
import hr.taltalix.common.processor.ProcessorException;
import hr.taltalix.common.utilities.UtilitiesText;
import hr.taltalix.pos.data.ChronJob;
import hr.taltalix.pos.data.ChronJobPlugin;
import hr.taltalix.pos.data.ChronJobService;
import hr.taltalix.pos.data.ChronObject;
import hr.taltalix.pos.data.Kasa;
import hr.taltalix.posmanager.model.ChronJobAssignmentProcessor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 *
 * Implementacija {@link ChronJobAssignmentProcessor} sucelja
 * 
 */
public class ChronJobAssignmentProcessorImpl extends AbstractProcessor implements ChronJobAssignmentProcessor, ApplicationContextAware {

	private static final ResourceBundle BUNDLE = UtilitiesText.getResourceBundleForName("Processor");
	
	private Kasa kasa;
	/**
	 * Filled by setApplicationContext from the bean named chronJobService; until then it is null
	 * and setKasa fails.
	 */
	private ChronJobService chronJobService;
	/**
	 * Map koja na osnovu objekta {@link ChronJob} sadrži objekte tipa {@link ChronObject}
	 * koji predstavljaju definirane akcije za izabrani chron objekt.
	 */
	private Map<ChronJob, Collection<ChronObject>> chronObjects = new HashMap<ChronJob, Collection<ChronObject>>();
	
	
	/**
	 * postavlja objekt kase u kojoj će se pridruživati chron objekti prema kreiranim
	 * chron rasporedima
	 * 
	 * @param kasa kasa za ažuriranje chron objekata
	 * @throws ProcessorException
	 * @see ChronJobAssignmentProcessor#setKasa(Kasa)
	 */
	public void setKasa(Kasa kasa) throws ProcessorException {
		// No checkProcessorState here, because that check rejects a null kasa and this is the call
		// that sets it. A null argument throws IllegalArgumentException rather than
		// ProcessorException.
		if (null == kasa) {
			throw new IllegalArgumentException(BUNDLE.getString("error.kasaNeSmijeBitiNull"));
		}
		this.kasa = kasa;
		// Reloads from the service, dropping any unsaved edits; each job's objects are copied into
		// its own HashSet.
		chronObjects.clear();
		// The double cast only changes the static type; a non-ChronJob element throws
		// ClassCastException when the loop assigns it.
		for (ChronJob cronJob : (Collection<ChronJob>) (Collection) chronJobService.find(kasa)) {
			chronObjects.put(cronJob, new HashSet<ChronObject>(chronJobService.findObjects(cronJob)));
		}
	}
	
	/**
	 * vraća objekt kase u kojoj će se pridruživati chron objekti prema kreiranim
	 * chron rasporedima
	 * 
	 * @return kasa kasa u kojoj se chron objekti pridružuju prema rasporedima 
	 * @throws ProcessorException
	 * @see ChronJobAssignmentProcessor#getKasa()
	 */
	public Kasa getKasa() throws ProcessorException {
		checkProcessorState();
		return kasa;
	}
	
	/**
	 * metoda služi za dohvaćanje iz Processor-a cron rasporede (raspored)
	 * 
	 * @return cron rasporedi(i)
	 * @throws ProcessorException
	 * @see ChronJobAssignmentProcessor#getChronJobs()
	 */
	public Collection<ChronJob> getChronJobs() throws ProcessorException {
		checkProcessorState();
		// Returns the map's live key set, not a copy; removing from it removes the job and its
		// objects.
		return chronObjects.keySet();
	}
	
	/**
	 * metoda služi za dohvaćanje chron objekata
	 * 
	 * @param chronJob cron raspored (rasporedi) na temelju koji(ih) se dohvaćaju chron objekti tipa {@link ChronObject}
	 * @return chron objekti vezani na cron raspored (rasporede)
	 * @throws ProcessorException ukoliko dođe do problema prilikom dohvata
	 * @see ChronJobAssignmentProcessor#getChronObjects(hr.taltalix.pos.data.ChronJob)
	 */
	public Collection<ChronObject> getChronObjects(ChronJob chronJob) throws ProcessorException {
		checkProcessorState();
		// Null for a job that is not in the map.
		return chronObjects.get(chronJob);
	}
	
	/**
	 * 
	 * postavlja cron rasporede u varijablu definiranu unutar procesora s vrijednostima čuvanim
	 * u parametru metode
	 *  
	 * @param chronJobs cron rasporedi koji će se postaviti u varijablu definiranu unutar procesora
	 * @throws ProcessorException ukoliko dođe do problema prilikom dohvata cron objekata
	 * @see ChronJobAssignmentProcessor#setChronJobs(Map)
	 */
	public void setChronJobs(Map<ChronJob, Collection<ChronObject>> chronJobs) throws ProcessorException {
		checkProcessorState(); 
		// Replaces all jobs; the passed collections are stored as they are, so later changes to
		// them show up here.
		chronObjects.clear();
		chronObjects.putAll(chronJobs);
	}
	
	/**
	 * ažurira chron objekte na temelju akcija za cron raspored postavljenih u parametrima metode
	 * 
	 * @param chronJob cron raspored koji se ažurira
	 * @param posObjects akcije za objekt tipa {@link ChronJob} koje treba ažurirati
	 * @throws ProcessorException ukoliko dođe do problema prilikom ažuriranja chron objekata
	 * @see ChronJobAssignmentProcessor#setChronObjects(ChronJob, Collection)
	 */
	public void setChronObjects(ChronJob chronJob, Collection<ChronObject> posObjects) throws ProcessorException {
		checkProcessorState();
		// Removing first makes the passed instance the stored key; put alone would keep an equal
		// older key object.
		chronObjects.remove(chronJob);
		chronObjects.put(chronJob, posObjects);
	}

	/**
	 * korisnik dodaje novi cron raspored, pa se tako potencijalno radi ažuriranje postojećeg
	 * ili se dodaje novi chron raspored
	 * 
	 * @param chronJob cron raspored koji korisnik želi dodati
	 * @throws ProcessorException ukoliko dođe do problema prilikom dodavanja chron rasporeda
	 * @see ChronJobAssignmentProcessor#addChronJob(hr.taltalix.pos.data.ChronJob)
	 */
	public void addChronJob(ChronJob chronJob) throws ProcessorException {
		checkProcessorState();
		// Any equal job already present loses its objects to an empty set.
		chronObjects.put(chronJob, new HashSet<ChronObject>());
	}
	
	/**
	 * briše postojeće definicije cron rasporeda iz objekta koji ih drži u memoriji
	 * @throws ProcessorException ukoliko se dođe do problema
	 */
	public void clearChronJobs() throws ProcessorException {
		// Skips checkProcessorState, so it works even before a kasa is set.
		chronObjects.clear();
	}

	/**
	 * korisnik briše cron raspored (rasporede)
	 * 
	 * @param chronJob cron raspored koji korisnik briše
	 * @throws ProcessorException ukoliko dođe do problema prilikom brisanja
	 * @see ChronJobAssignmentProcessor#removeChronJob(hr.taltalix.pos.data.ChronJob)
	 */
	public void removeChronJob(ChronJob chronJob) throws ProcessorException {
		checkProcessorState();
		chronObjects.remove(chronJob);
	}
	
	/**
	 * metoda dodaje akciju za zadani raspored
	 * 
	 * @param chronJob objekt tipa {@link ChronJob}, koji predstavlja raspored za koji se dodaje akcija
	 * @param chronObject akcija koja se dodaje u raspored
	 * @throws ProcessorException ukoliko se dođe do problema
	 * @see ChronJobAssignmentProcessor#addChronObject(ChronJob, ChronObject) 
	 */
	public void addChronObject(ChronJob chronJob, ChronObject chronObject) throws ProcessorException {
		checkProcessorState();
		// The local list shadows the field, which is why addChronObjects uses this.chronObjects.
		Collection<ChronObject> chronObjects = new ArrayList<ChronObject>();
		chronObjects.add(chronObject);
		addChronObjects(chronJob, chronObjects);
	}

	/**
	 * metoda za objekt tipa {@link ChronJob} briše dodanu akciju
	 * 
	 * @param chronJob raspored koji definira akciju koju treba obrisati
	 * @param chronObject akcija koju treba obrisati
	 * @throws ProcessorException ukoliko dođe do pogreške prilikom brisanja
	 * @see ChronJobAssignmentProcessor#removeChronObject(ChronJob, ChronObject)
	 */
	public void removeChronObject(ChronJob chronJob, ChronObject chronObject) throws ProcessorException {
		checkProcessorState();
		Collection<ChronObject> chronObjects = new ArrayList<ChronObject>();
		chronObjects.add(chronObject);
		removeChronObjects(chronJob, chronObjects);
	}
	
	/**
	 * vrši dodavanje akcija za raspored koji je definiran pomoću objekta tipa {@link ChronJob} 
	 * 
	 * @param chronJob predstavlja raspored kojemu se dodaju akcije
	 * @param chronObjects akcije koje se dodaju za raspored koji je definiran pomoću objekta koji se dobiva putem parametra prve metode
	 *  
	 * @throws ProcessorException ukoliko je došlo do pogreške prilikom dodavanja
	 * @see ChronJobAssignmentProcessor#addChronObjects(ChronJob, Collection)
	 */
	public void addChronObjects(ChronJob chronJob, Collection<ChronObject> chronObjects) throws ProcessorException {
		checkProcessorState();
		Collection<ChronObject> innerChronObjects = this.chronObjects.get(chronJob); 
		// An unknown job is added on the fly rather than rejected.
		if (null == innerChronObjects) {
			this.chronObjects.put(chronJob, new HashSet<ChronObject>());
			innerChronObjects = this.chronObjects.get(chronJob);
		}
		// New objects are numbered after the highest current index: with 0 to 2 present, two new
		// ones get 3 and 4. The passed objects are changed before they are added.
		int index = 0;
		for (ChronObject oldObj : innerChronObjects) {
			index = Math.max(index, oldObj.getIndex() + 1);
		}
		for (ChronObject newObj : chronObjects) {
			newObj.setIndex(index++);
		}
		innerChronObjects.addAll(chronObjects);
	}

	/**
	 * vrši brisanje liste akcija iz <code>Collection<ChronObject></code> za raspored
	 * koji je definiran pomoću objekta koji se dobiva putem prvog parametra metode
	 * 
	 * @param chronJob raspored iz kojega se uklanjaju akcije
	 * @param chronObjects ukoliko se želi ukloniti više akcija za isti objekt
	 * @throws ProcessorException akcija ukoliko akcija za brisanje ne postoji
	 * @see ChronJobAssignmentProcessor#removeChronObjects(ChronJob, Collection)
	 */
	public void removeChronObjects(ChronJob chronJob, Collection<ChronObject> chronObjects) throws ProcessorException {
		checkProcessorState();
		Collection<ChronObject> innerChronObjects = this.chronObjects.get(chronJob); 
		// Unlike adding, an unknown job is an error here. Remaining objects keep their indexes.
		if (null == innerChronObjects) {
			throw new ProcessorException(BUNDLE.getString("error.chronObjectnePostoji"));
		}
		innerChronObjects.removeAll(chronObjects);
	}
	
	/**
	 * metoda za dohvat svih kreiranih POS akcija koje se mogu dodati u nekakav raspored
	 * 
	 * @return <code>Collection<ChronObject></code> sa svim kreiranim chron akcijama 
	 * @see ChronJobAssignmentProcessor#getAllChronObjects()
	 */
	public Collection<ChronObject> getAllChronObjects() throws ProcessorException {
		// No state check; builds a fresh ChronObject for each plugin on every call.
		List<ChronObject> retval = new LinkedList<ChronObject>();
		Collection<ChronJobPlugin> jobs = chronJobService.getChronPlugins();
		for (ChronJobPlugin cron : jobs) {
			ChronObject cronObj = new ChronObject(cron); 
			retval.add(cronObj);
		}
		return retval;
	}
	
	/**
	 * pomiče određeni chron objekt akciju više u listi akcija koje se pozivaju prilikom
	 * pokretanja rasporeda
	 * 
	 * @param chronJob raspored čiji se akcijski objekti preslagaju
	 * @param chronObj akcija koja se pomiče
	 * @see ChronJobAssignmentProcessor#moveObjectUp(ChronJob, ChronObject)
	 */
	public void moveObjectUp(ChronJob chronJob, ChronObject chronObj) throws ProcessorException {
		checkProcessorState();
		int currIndex = chronObj.getIndex();
		// ako je index objekta 0 onda ga nije moguće pomaknuti gore
		if (currIndex == 0) {
			return;
		}
		Collection<ChronObject> objects = chronObjects.get(chronJob);
		for (ChronObject curObj : objects) {
			// Comparing with the int currIndex unboxes index, so a null index throws
			// NullPointerException.
			Integer index = curObj.getIndex();
			if (index == currIndex - 1) {
				curObj.setIndex(index + 1);
			} else if (index == currIndex) {
				curObj.setIndex(index - 1);
			}
		}
	}
	
	/**
	 * pomiče određeni chron objekt akciju niže u listi akcija koje se pozivaju prilikom
	 * pokretanja rasporeda
	 * 
	 * @param chronJob raspored čiji se akcijski objekti preslagaju nizbrdo
	 * @param chronObj akcija koja se pomiče u listi akcija
	 * @see ChronJobAssignmentProcessor#moveObjectDown(ChronJob, ChronObject)
	 */
	public void moveObjectDown(ChronJob chronJob, ChronObject chronObj) throws ProcessorException {
		checkProcessorState();
		int currIndex = chronObj.getIndex();
		// An unknown job gives null here, and the size check then throws NullPointerException.
		Collection<ChronObject> objects = chronObjects.get(chronJob);	
		// ako je index objekta najveći u mapi onda ga nije moguće premjestiti nizBrdo
		if (currIndex >= objects.size() - 1) {
			return;
		}
		for (ChronObject curObj : objects) {
			Integer index = curObj.getIndex();
			if (index == currIndex + 1) {
				curObj.setIndex(index - 1);
			} else if (index == currIndex) {
				curObj.setIndex(index + 1);
			}
		}
	}

	@Override
	/**
	 * Metoda obavlja posao pokrenutog procesa
	 */
	protected void doProcessorStuff() throws ProcessorException {
		
		// brise obrisane
		Collection<ChronJob> cJobs = new HashSet<ChronJob>(chronJobService.find(kasa));
		// Live key set: stored jobs of this kasa missing from it are deleted, the rest are saved.
		// The HashSet copy keeps removeAll off the service's collection.
		Set<ChronJob> currentJobs = chronObjects.keySet();
		cJobs.removeAll(currentJobs);
		if (!cJobs.isEmpty()) {
			chronJobService.deleteJobs(cJobs);
		}
		
		for (ChronJob job : currentJobs) {
			Collection<ChronObject> chronObjs = chronObjects.get(job);
			// Stamped before save so jobs added in this session belong to this kasa.
			job.setKasaId(kasa.getId());
			// konacno sprema u bazu zadatke
			chronJobService.save(job, chronObjs);
		}
		
	}
	
	@Override
	/**
	 * Metoda provjerava stanje procesora i da je kasa postavljena
	 */
	protected void checkProcessorState() throws ProcessorException {
		// Every call that goes through here requires setKasa first; setKasa, clearChronJobs and
		// getAllChronObjects skip it.
		super.checkProcessorState();
		if (null == kasa) {
			throw new ProcessorException(BUNDLE.getString("error.kasaNull"));
		}
	}

	public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
		chronJobService = (ChronJobService) applicationContext.getBean("chronJobService");		
	}
	
	
}
