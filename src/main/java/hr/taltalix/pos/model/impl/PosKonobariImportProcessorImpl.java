/*
 * Copies the waiters of one till from the master-data file into the database. It first finds the
 * file's till whose code equals the configured till's code, then loads that till's waiters and
 * saves each one under the configured till's id. A waiter whose code already exists for the till
 * takes over the stored id and Orderman password; otherwise both are null. setKasa has to be
 * called before the run, because doProcessorStuff reads kasa without a null check, while the
 * message receiver is optional.
 */
package hr.taltalix.pos.model.impl;

import hr.taltalix.common.processor.AbstractProcessor;
import hr.taltalix.common.processor.ProcessorException;
import hr.taltalix.pos.data.Kasa;
import hr.taltalix.pos.data.Konobar;
import hr.taltalix.pos.data.KonobarService;
import hr.taltalix.pos.data.MaticniPodaciFinder;
import hr.taltalix.pos.messages.MessageReceiver;
import hr.taltalix.pos.messages.MessageReceiverAware;
import hr.taltalix.pos.messages.ProgressMessage;
import hr.taltalix.pos.model.PodaciKaseImportProcessor;

import java.util.Collection;

/**
 * Prijenos korisnika (konobara) kase iz datoteke matičnih podataka (MaticniPodaciFinder) u bazu
 * Posmanagera. Konobar iste šifre se ažurira i zadržava svoju Orderman lozinku, ostali se dodaju.
 */
public class PosKonobariImportProcessorImpl extends AbstractProcessor implements PodaciKaseImportProcessor,
		MessageReceiverAware {

	private Kasa kasa;
	private KonobarService konobarService;
	private MaticniPodaciFinder maticniPodaciFinder;
	private MessageReceiver messageReceiver;

	@Override
	protected void doProcessorStuff() throws ProcessorException {
		Kasa kasaIzDatoteke = null;
		// The loop does not stop at the first match, so if the file holds several tills with the
		// same code, the last one is used.
		for (Kasa k : maticniPodaciFinder.findKaseAll()) {
			if (k.getSifra().equals(kasa.getSifra())) {
				kasaIzDatoteke = k;
			}
		}
		if (null == kasaIzDatoteke) {
			throw new ProcessorException(BUNDLE.getString("error.kasa.nemaPodataka") + " " + kasa.getSifra());
		}
		Collection<Konobar> konobari = maticniPodaciFinder.findKonobariByKasa(kasaIzDatoteke);
		int i = 0;
		for (Konobar konobar : konobari) {
			if (null != messageReceiver) {
				// Progress counts from 1, so with 3 waiters the messages carry 1 of 3, 2 of 3 and
				// 3 of 3.
				messageReceiver.post(new ProgressMessage(konobari.size(), ++i, konobar.getSifra() + " - " + konobar.getIme()));
			}
			Konobar postojeci = konobarService.findByKasaSifra(kasa, konobar.getSifra());
			konobar.setId(null == postojeci ? null : postojeci.getId());
			// The password comes only from the database: whatever the file's waiter carried is
			// overwritten, and a new waiter gets null.
			konobar.setOmanLozinka(null == postojeci ? null : postojeci.getOmanLozinka());
			konobar.setKasaId(kasa.getId());
			konobarService.save(konobar);
		}
	}

	/** {@inheritDoc} */
	public void setKasa(Kasa kasa) throws ProcessorException {
		checkProcessorState();
		this.kasa = kasa;
	}

	/** {@inheritDoc} */
	public void setMessageReceiver(MessageReceiver messageReceiver) {
		this.messageReceiver = messageReceiver;
	}

	public void setKonobarService(KonobarService konobarService) {
		this.konobarService = konobarService;
	}

	public void setMaticniPodaciFinder(MaticniPodaciFinder maticniPodaciFinder) {
		this.maticniPodaciFinder = maticniPodaciFinder;
	}
}
