/*
 * Fiscalizes every not-yet-fiscalized Racun of a Kasa through the fiscal client and reports all
 * failures as one message. fiskalizirajSveZaKasu loads the receipts from RacunService and passes
 * each one to fiskalizirajRacun. That method fetches the processor bean by name from the
 * ApplicationContext and fills it with the kasa, the receipt, the shared client and the payment
 * code looked up through NaplataRacunaService. It then runs finish() and returns the processor's
 * response. The services, the client and the context all arrive through setters and must be set
 * before the first call.
 */
package hr.taltalix.pos.data.fiskalizacija;

import hr.taltalix.common.processor.ProcessorException;
import hr.taltalix.common.utilities.UtilitiesText;
import hr.taltalix.pos.data.Kasa;
import hr.taltalix.pos.data.NaplataRacunaService;
import hr.taltalix.pos.data.Racun;
import hr.taltalix.pos.data.RacunService;
import hr.taltalix.pos.data.VrstaNaplate;
import hr.taltalix.pos.data.model.IIIFiskalizacijaRacunaPosmanagerProcessor;
import hr.taltalix.pos.fiskalizacija.IIIFiskalClient;
import hr.taltalix.pos.fiskalizacija.IIIFiskalResponse;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.ResourceBundle;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

public class PosmanagerFiskalizacijaServiceImpl implements FiskalizacijaService, ApplicationContextAware {
	private static final ResourceBundle BUNDLE = UtilitiesText.getResourceBundleForName("CommonsBundle");
	private RacunService racunService;
	private NaplataRacunaService naplataRacunaService;
	private ApplicationContext applicationContext;
	private IIIFiskalClient fiskalClient;

	/**
	 * Reports enabled only while the client says all of its services are online.
	 */
	public boolean isFiskalizacijaEnabled() {
		return fiskalClient.isAllServicesOnline();
	}

	public String fiskalizirajSveZaKasu(final Kasa pKasa) {
		Collection<Racun> sviRacuniZaFiskalizaciju = racunService.getNeFiskaliziraniRacuni(pKasa);
		// A HashSet of "receipt number + reason" lines, so the order is lost and identical lines
		// merge.
		Collection<String> racuniSaGreskama = new HashSet<String>();
		IIIFiskalResponse odgovor = null;
		// One failing receipt does not stop the loop. Error responses and ProcessorException are
		// both recorded, and the next receipt is tried.
		for (Racun racun: sviRacuniZaFiskalizaciju) {
			try {
				odgovor = fiskalizirajRacun(pKasa, racun);
				if (odgovor.isErrorResponse()) {
					racuniSaGreskama.add(racun.getRedniBrojRacuna().toString() + " " + odgovor.getSifraGreskeIPoruka());
				}
			} catch (ProcessorException e){
				racuniSaGreskama.add(racun.getRedniBrojRacuna().toString() + " " + e.getMessage());
			}
		}
		if (!racuniSaGreskama.isEmpty()) {
			return getErrorMessage(racuniSaGreskama);
		}
		// null means every receipt went through, or there were none.
		return null;
	}

	private IIIFiskalResponse fiskalizirajRacun(final Kasa pKasa, final Racun pRacun) throws ProcessorException {
		IIIFiskalizacijaRacunaPosmanagerProcessor fiskalizacijaRacunaProcessor =
				(IIIFiskalizacijaRacunaPosmanagerProcessor) this.applicationContext.getBean("iiiFiskalizacijaRacunaPosmanagerProcessor");
		fiskalizacijaRacunaProcessor.setKasa(pKasa);
		fiskalizacijaRacunaProcessor.setRacun(pRacun);
		fiskalizacijaRacunaProcessor.setFiskalClient(this.fiskalClient);
		VrstaNaplate vrstaNaplate = naplataRacunaService.findVrstaNaplate(pRacun);
		// A payment type not marked for fiscalization fails here, before finish(), so nothing is
		// sent for that receipt. A code other than G, K or O is also rejected by the processor's
		// setter.
		if (vrstaNaplate.isZaFiskaliziranje()) {
			fiskalizacijaRacunaProcessor.setSifraVrsteNaplate(vrstaNaplate.getSifraZaFiskalizaciju());
		} else {
			throw new ProcessorException(BUNDLE.getString("error.vrstaNaplateNijeZaFisk") +
					" " + vrstaNaplate.getSifraZaFiskalizaciju() + " " + vrstaNaplate.getNaziv());
		}
		fiskalizacijaRacunaProcessor.finish();
		return fiskalizacijaRacunaProcessor.getOdgovor();
	}

	private String getErrorMessage(final Collection<String> pReasons) {
		StringBuilder errorMessage = new StringBuilder();
		errorMessage.append(BUNDLE.getString("error.nekiRcNisuFiskaliziraniBrRacunaSu") + "\n");
		Iterator<String> greskeIterator = pReasons.iterator();
		// next() runs without a hasNext() check; the caller only passes a non-empty set. Example:
		// {"12 E1", "15 E2"} gives the header, a newline, then "12 E1,\n15 E2", in the set's
		// iteration order.
		errorMessage.append(greskeIterator.next());
		while(greskeIterator.hasNext()) {
			errorMessage.append(",\n").append(greskeIterator.next());
		}
		return errorMessage.toString();
	}

	public void setRacunService(final RacunService pRacunService) {
		this.racunService = pRacunService;
	}

	public void setNaplataRacunaService(final NaplataRacunaService pNaplataRacunaService) {
		this.naplataRacunaService = pNaplataRacunaService;
	}

	public void setFiskalClient(final IIIFiskalClient pFiskalClient) {
		this.fiskalClient = pFiskalClient;
	}

	@Override
	public void setApplicationContext(final ApplicationContext pApplicationContext) throws BeansException {
		this.applicationContext = pApplicationContext;
	}
}
