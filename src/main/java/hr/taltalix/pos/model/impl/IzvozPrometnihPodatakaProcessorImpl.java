package hr.taltalix.pos.model.impl;

import hr.taltalix.common.processor.AbstractProcessor;
import hr.taltalix.common.processor.ProcessorException;
import hr.taltalix.pos.data.GastroService;
import hr.taltalix.pos.data.Kasa;
import hr.taltalix.pos.data.PregledPrometaRacunService;
import hr.taltalix.pos.model.IzvozPrometnihPodatakaProcessor;

import java.util.Date;

/**
 * Izvoz prometnih podataka kase za jedan dan u back office (GastroService): svi računi dana,
 * i stornirani. Ako je zadano, back office prije izvoza briše već izvezeni promet tog dana.
 */
public class IzvozPrometnihPodatakaProcessorImpl extends AbstractProcessor implements IzvozPrometnihPodatakaProcessor {

	protected Kasa kasa;
	protected Date datumZaIzvoz;
	private boolean deleteExisting;
	private PregledPrometaRacunService racunService;
	private GastroService gastroService;

	@Override
	protected void doProcessorStuff() throws ProcessorException {
		izvezi(datumZaIzvoz);
	}

	/**
	 * Izvozi promet kase za dan.
	 */
	protected void izvezi(Date datum) throws ProcessorException {
		if (deleteExisting) {
			gastroService.deletePromet(kasa, datum);
		}
		gastroService.savePromet(kasa, datum, racunService.findRacuni(kasa, datum, true));
	}

	public void setKasa(Kasa kasa) {
		this.kasa = kasa;
	}

	public void setDatumZaIzvoz(Date datum) {
		this.datumZaIzvoz = datum;
	}

	public void setDeleteExisting(boolean deleteExisting) {
		this.deleteExisting = deleteExisting;
	}

	public void setRacunService(PregledPrometaRacunService racunService) {
		this.racunService = racunService;
	}

	public void setGastroService(GastroService gastroService) {
		this.gastroService = gastroService;
	}
}
