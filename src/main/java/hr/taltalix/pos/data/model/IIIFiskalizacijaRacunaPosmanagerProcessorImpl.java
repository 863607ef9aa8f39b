/*
 * Fiscalizes a single Racun. doProcessorStuff checks that the receipt may be sent and that the
 * service is online. It then builds the fiscal receipt from the items' PDV and PNP taxes, the
 * non-taxable and tax-exempt amounts and the return fee, sends it, and keeps the response.
 * snimanjeRacuna ties the response to the receipt and, on success, stores the returned JIR and
 * protective code. Kasa, racun, client and payment code are set for each use; the services are
 * injected.
 */
package hr.taltalix.pos.data.model;

import hr.taltalix.common.processor.AbstractProcessor;
import hr.taltalix.common.processor.ProcessorException;
import hr.taltalix.common.utilities.UtilitiesText;
import hr.taltalix.pos.calc.OsnovicaZaPorezCalculator;
import hr.taltalix.pos.data.Kasa;
import hr.taltalix.pos.data.Racun;
import hr.taltalix.pos.data.RacunService;
import hr.taltalix.pos.data.Stavka;
import hr.taltalix.pos.data.StavkaService;
import hr.taltalix.pos.fiskalizacija.IIIFiskalClient;
import hr.taltalix.pos.fiskalizacija.IIIFiskalException;
import hr.taltalix.pos.fiskalizacija.IIIFiskalPorez;
import hr.taltalix.pos.fiskalizacija.IIIFiskalPorezCalculator;
import hr.taltalix.pos.fiskalizacija.IIIFiskalResponse;
import hr.taltalix.pos.fiskalizacija.IIIFiskalniRacun;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.List;
import java.util.ResourceBundle;

public class IIIFiskalizacijaRacunaPosmanagerProcessorImpl extends AbstractProcessor implements IIIFiskalizacijaRacunaPosmanagerProcessor {
	private static final ResourceBundle BUNDLE = UtilitiesText.getResourceBundleForName("CommonsBundle");
	private String sifraVrsteNaplate;
	private StavkaService stavkaService;
	private OsnovicaZaPorezCalculator osnovicaZaPorezCalculator;
	private IIIFiskalResponse odgovor;
	private IIIFiskalClient fiskalClient;
	private RacunService racunService;
	private Racun racun;
	private Kasa kasa;

	@Override
	protected void doProcessorStuff() throws ProcessorException {
		// Only IIIFiskalException is translated here, keeping its message and dropping its cause.
		// Other exceptions pass through unchanged.
		try {
			// The three checks run before any items are read or anything is sent. A receipt that
			// is already fiscalized, has no redniBrojRacuna, or meets an offline service fails at
			// this point.
			if (this.racun.isFiskaliziran()) {
				throw new ProcessorException("\n" +
						BUNDLE.getString("label.racun") + " " + racun.getRedniBrojRacuna() +" je već fiskaliziran! ");
			}
			if (null == this.racun.getRedniBrojRacuna()) {
				throw new ProcessorException("\n" +
						BUNDLE.getString("label.narudzba") + " " + racun.getRedniBrojNarudzbe() + " ne smije biti fiskalizirana!");
			}
			if (!this.fiskalClient.isIIIFiskalOnline()) {
				throw new ProcessorException(BUNDLE.getString("error.iiiFiskServisNijeOnline"));
			}
			// The same item list feeds both the PDV and the PNP calculation. Each is computed by
			// IIIFiskalPorezCalculator using osnovicaZaPorezCalculator.
			List<Stavka> stavkeZaFiskalizaciju = this.stavkaService.findStavkeZaFiskalPorez(this.racun);
			Collection<IIIFiskalPorez> porezi = getPdv(stavkeZaFiskalizaciju);
			Collection<IIIFiskalPorez> pPorezi = getPnp(stavkeZaFiskalizaciju);
			BigDecimal ostaliPredmetiOporezivanja = this.racunService.findIznosNePodlijezePorez(this.racun);
			BigDecimal iznosOslobodjenOdPoreza = this.racunService.findIznosZaOslobodjenoOdPorez(this.racun);

			IIIFiskalniRacun fiskalniRacun = IIIFiskalniRacun.createNewFiskalniRacun(racun, kasa,
					porezi,
					pPorezi,
					ostaliPredmetiOporezivanja,
					iznosOslobodjenOdPoreza,
					this.sifraVrsteNaplate,
					this.stavkaService.findPovratnaNaknada(racun));
			// odgovor is stored before it is checked, so getOdgovor also returns an error
			// response, or one whose id did not match.
			this.odgovor = this.fiskalClient.posaljiFiskalniRacun(fiskalniRacun);
			snimanjeRacuna(odgovor, this.racun);
		} catch (IIIFiskalException e) {
			throw new ProcessorException(e.getMessage());
		}
	}

	private void snimanjeRacuna (final IIIFiskalResponse pOdgovor, final Racun pRacun) throws ProcessorException{
		// The response must carry the message id stored on the receipt. A mismatch throws before
		// anything is written.
		if (!pRacun.getIdFiskalnePoruke().equals(pOdgovor.getIdPoruke())) {
			throw new ProcessorException(BUNDLE.getString("error.uuidRcNeOdgovara"));
		}
		// An error response saves nothing to the receipt; the caller reads the error through
		// getOdgovor.
		if (pOdgovor.isErrorResponse()) {
			return;
		}
		pRacun.setJir(pOdgovor.getJir());
		pRacun.setZastitniKod(pOdgovor.getZastitniKod());
		this.racunService.save(pRacun);
	}

	private Collection<IIIFiskalPorez> getPdv(final Collection<Stavka> pStavkeZaFiskalizaciju) {
		return IIIFiskalPorezCalculator.calculatePdv(pStavkeZaFiskalizaciju, this.osnovicaZaPorezCalculator);
	}

	private Collection<IIIFiskalPorez> getPnp(final Collection<Stavka> pStavkeZaFiskalizaciju) {
		return IIIFiskalPorezCalculator.calculatePnp(pStavkeZaFiskalizaciju, this.osnovicaZaPorezCalculator);
	}

	public void setSifraVrsteNaplate(final String pSifraVrsteNaplate) {
		// Only "G", "K" and "O" are accepted. Any other code throws ProcessorException and leaves
		// the earlier value in place, and a null argument throws NullPointerException from equals.
		if (!pSifraVrsteNaplate.equals("G") &&
				!pSifraVrsteNaplate.equals("K") &&
				!pSifraVrsteNaplate.equals("O")) {
			throw new ProcessorException(BUNDLE.getString("error.vrstaNaplateNijeZaFiskalizaciju") + " " + pSifraVrsteNaplate);
		}
		this.sifraVrsteNaplate = pSifraVrsteNaplate;
	}

	public IIIFiskalResponse getOdgovor() {
		return odgovor;
	}

	public void setStavkaService(final StavkaService pStavkaService) {
		this.stavkaService = pStavkaService;
	}

	public void setOsnovicaZaPorezCalculator(final OsnovicaZaPorezCalculator pOsnovicaZaPorezCalculator) {
		this.osnovicaZaPorezCalculator = pOsnovicaZaPorezCalculator;
	}

	public void setRacunService(final RacunService pRacunService) {
		this.racunService = pRacunService;
	}

	public void setFiskalClient(final IIIFiskalClient pFiskalClient) {
		this.fiskalClient = pFiskalClient;
	}

	public void setKasa(final Kasa pKasa) {
		this.kasa = pKasa;
	}

	public void setRacun(final Racun pRacun){
		this.racun = pRacun;
	}
}
