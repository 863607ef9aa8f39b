package hr.taltalix.pos.model.impl;

import hr.taltalix.common.processor.ProcessorException;
import hr.taltalix.pos.model.IzvozPrometnihPodatakaZaRasponProcessor;

import java.util.Calendar;
import java.util.Date;

/**
 * Izvoz prometnih podataka kase za svaki dan od datuma za izvoz do završnog datuma, oba uključena.
 */
public class IzvozPrometnihPodatakaZaRasponProcessorImpl extends IzvozPrometnihPodatakaProcessorImpl
		implements IzvozPrometnihPodatakaZaRasponProcessor {

	private Date finalDatumZaIzvoz;

	@Override
	protected void doProcessorStuff() throws ProcessorException {
		Calendar dan = Calendar.getInstance();
		dan.setTime(datumZaIzvoz);
		while (!dan.getTime().after(finalDatumZaIzvoz)) {
			izvezi(dan.getTime());
			dan.add(Calendar.DAY_OF_MONTH, 1);
		}
	}

	public void setFinalDatumZaIzvoz(Date datum) {
		this.finalDatumZaIzvoz = datum;
	}
}
