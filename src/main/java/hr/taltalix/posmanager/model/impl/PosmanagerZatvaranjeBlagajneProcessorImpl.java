/*
 * Closes a cash register day from the management application. doProcessorStuff first runs the
 * checks, then marks the register as closed to further entry, then writes a status log entry. The
 * checks need entry to be allowed, a register date before today and no open invoices. Any invoices
 * for that date that have not been transferred are first pushed through the transfer processor,
 * and any failure stops the closing. setKasa and all the injected services must be set before the
 * processor runs. Failed checks come out of Spring's Assert as IllegalArgumentException, before
 * anything is saved to the register.
 */
package hr.taltalix.posmanager.model.impl;

import hr.taltalix.common.LogProcessor;
import hr.taltalix.common.processor.AbstractProcessor;
import hr.taltalix.common.processor.ProcessorException;
import hr.taltalix.common.utilities.Utilities;
import hr.taltalix.common.utilities.UtilitiesDate;
import hr.taltalix.pos.data.Kasa;
import hr.taltalix.pos.data.KasaLog;
import hr.taltalix.pos.data.KasaService;
import hr.taltalix.pos.data.Konobar;
import hr.taltalix.pos.data.KonobarService;
import hr.taltalix.pos.data.LogType;
import hr.taltalix.pos.data.Racun;
import hr.taltalix.pos.data.RacunService;
import hr.taltalix.pos.model.PrijenosRacunaPkaProcessor;
import hr.taltalix.posmanager.model.PosmanagerZatvaranjeBlagajneProcessor;

import java.util.Collection;
import java.util.Date;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.util.Assert;

/**
 * Proccessor koji se koristi kod zatvaranja blagajne iz Posmanagera.
 *
 */
public class PosmanagerZatvaranjeBlagajneProcessorImpl extends AbstractProcessor 
	implements PosmanagerZatvaranjeBlagajneProcessor {
	
	/**
	 * The log category is the interface class, not this implementation.
	 */
	private static final Log LOG = LogFactory.getLog(PosmanagerZatvaranjeBlagajneProcessor.class);
	
	private KasaService kasaService;
	private RacunService racunService;
	/**
	 * Set by the caller. zatvoriBlagajnu replaces it with the instance reloaded from kasaService.
	 */
	private Kasa kasa;
	private PrijenosRacunaPkaProcessor prijenosRacunaPkaProcessor;
	private KonobarService konobarService;
	private LogProcessor logProcessor;	
	
	public void setKasa(Kasa kasa) {
		this.kasa = kasa;
	}
	
	@Override
	protected void doProcessorStuff() throws ProcessorException {
		// The date is read before zatvoriBlagajnu reloads kasa, so the checks and the log use the
		// date of the instance the caller passed in.
		Date datum = kasa.getDatum();
		
		//1. provjeri status kase, da li je dopušteno zatvaranje i da li ima otvorenih računa
		provjeraStatusa(kasa, datum);
		
		//2. zatvori kasu
		zatvoriBlagajnu();
		
		//3.logiraj zatvaranje blagajne
		logirajZatvaranje(kasa.getId(), getPosmanagerKonobar(kasa), datum);
	}
	
	/**
	 * Each Assert.isTrue throws an IllegalArgumentException with the bundle message when its
	 * condition is false. The checks run in order, so a later one only runs if all earlier ones
	 * passed. The date must be strictly before today, so the current day can never be closed.
	 */
	private void provjeraStatusa(Kasa kasa, Date datum) {
		//provjeri status kase, da li je dopuštena prodaja
		Assert.isTrue(kasa.getDozvoljenRad() && kasa.isDozvoljenUnos(), 
				BUNDLE.getString("error.kasa.nijeOtvorena"));
		
		//provjeri datum
		Assert.isTrue(datum.before(UtilitiesDate.getToday()), BUNDLE.getString("error.kasa.zatvaranje.danas"));
		
		//ako postoje otvoreni računi ne može se zatvoriti blagajna
		Collection<Racun> racuni = racunService.findOtvoreni(kasa);
		Assert.isTrue(racuni.isEmpty(), BUNDLE.getString("error.kasa.nemozeZatvoritipostojeOtvoreniRc"));
		
		//sinkronizirati sve preostale neprebačene racune
		//dohvati sve neprebačene račune za datum
		//ako su svi presinkronizirani nemoj zvati metodu
		Collection<Racun> nesinkroniziraniRacuni = racunService.findNeprebaceni(kasa, kasa.getDatum());
		
		// Nothing needs transferring, so the transfer processor is not called at all.
		if(nesinkroniziraniRacuni.isEmpty()) {
			return;
		}

		List<KasaLog> failedSinkronizacijaLogs = sinkronizacijaPkaRacuna(nesinkroniziraniRacuni, kasa);
		// Invoices that did transfer stay transferred even when this check fails, because the
		// register is only closed after this method returns. The two messages are joined with "#".
		Assert.isTrue(failedSinkronizacijaLogs.isEmpty(), BUNDLE.getString("error.kasa.zatvaranje")
				+ "#" + BUNDLE.getString("error.kasa.sinkronizacija"));
	}	
	
	//fake konobar za loggiranje zatvaranja
	private Konobar getPosmanagerKonobar(Kasa kasa) {
		// The waiter object is built only in memory to carry a name for the log entry. It is not
		// loaded through konobarService.
		Konobar konobar = new Konobar();
		konobar.setSifra("i3");
		konobar.setIme(getOSUser());
		konobar.setKasaId(kasa.getId());
		return konobar;
	}
	
	
	private void zatvoriBlagajnu() {
		// The register is reloaded before saving, so the save writes only the entry flag onto the
		// stored state instead of whatever state the caller's copy had.
		kasa = kasaService.find(kasa);
		kasa.setDozvoljenUnos(false);
		kasaService.save(kasa);
		
		LOG.info("Zatvorena blagajna...");
	}
	
	//dohvati korisnika OS-a i mac adresu
	private String getOSUser() {
		// Builds the log author from the OS account name and the machine's MAC address.
		return String.format("User: %1$s Mac: %2$s", System.getProperty("user.name"), Utilities.getMacAddress());
	}	
	
	private void logirajZatvaranje(Long kasaId, Konobar konobar, Date datum) {
		
		// The entry stores the register day as formatted text, while both timestamps below record
		// the moment of closing.
		KasaLog kasaLog = new KasaLog(kasaId, UtilitiesDate.format(datum), konobar.getIme(),
				"POSMANAGER zatvaranje blagajne", LogType.STATUS_KASE);
		kasaLog.setDatumVrijeme(new Date());
        kasaLog.setUnosDatum(new Date());
        
        logProcessor.addLog(kasaLog);
        // finish runs the log processor after the entry is queued. Without it, addLog alone is not
        // shown to write anything.
        logProcessor.finish();
	}

	
	private List<KasaLog> sinkronizacijaPkaRacuna(Collection<Racun> zatvoreniRacuni, Kasa kasa) 
		throws ProcessorException {
		if (LOG.isDebugEnabled()) {
			LOG.debug("Sinkronizacija MISH Računa");
		}
	
		prijenosRacunaPkaProcessor.setKasa(kasa);
		prijenosRacunaPkaProcessor.setRacuni(zatvoreniRacuni);
		// Turns off exceptions for failed transfers, so failures come back as entries in
		// getFailedLogs and provjeraStatusa decides what to do.
		prijenosRacunaPkaProcessor.throwSynchronizeExceptionOnFails(false);
		prijenosRacunaPkaProcessor.finish();
		
		// The counts are read only for the debug message, and the caller uses only the failed-log
		// list.
		int prebaceno = prijenosRacunaPkaProcessor.getBrojPrebacenihRacuna();
		int ukupno = prijenosRacunaPkaProcessor.getUkupnoRacuna();
		List<KasaLog> failedKasaLogs = prijenosRacunaPkaProcessor.getFailedLogs();	
		
		if (LOG.isDebugEnabled()) {
			LOG.debug("Nakon sinkronizacije: ukupno: " + ukupno + ", prebačeno: " + prebaceno);
		}
		

		return failedKasaLogs;
	}
	
	public void setKasaService(KasaService kasaService) {
		this.kasaService = kasaService;
	}
	
	public void setRacunService(RacunService racunService) {
		this.racunService = racunService;
	}
	
	public void setPrijenosRacunaPkaProcessor(
			PrijenosRacunaPkaProcessor prijenosRacunaPkaProcessor) {
		this.prijenosRacunaPkaProcessor = prijenosRacunaPkaProcessor;
	}

	public void setKonobarService(KonobarService konobarService) {
		this.konobarService = konobarService;
	}

	public KonobarService getKonobarService() {
		return konobarService;
	}
	
	public void setLogProcessor(LogProcessor logProcessor) {
		this.logProcessor = logProcessor;
	}	
}
