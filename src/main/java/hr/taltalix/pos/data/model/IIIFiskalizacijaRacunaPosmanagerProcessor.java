/*
 * Contract for fiscalizing one receipt. The caller sets the kasa, the receipt, the client and the
 * payment code, runs the Processor, and then reads the result through getOdgovor.
 */
package hr.taltalix.pos.data.model;

import hr.taltalix.common.processor.Processor;
import hr.taltalix.pos.data.Kasa;
import hr.taltalix.pos.data.Racun;
import hr.taltalix.pos.fiskalizacija.IIIFiskalClient;
import hr.taltalix.pos.fiskalizacija.IIIFiskalResponse;

public interface IIIFiskalizacijaRacunaPosmanagerProcessor extends Processor {
	void setSifraVrsteNaplate(String pSifraVrsteNaplate);

	IIIFiskalResponse getOdgovor();

	void setKasa(Kasa pKasa);

	void setRacun(Racun pRacun);

	void setFiskalClient(IIIFiskalClient pFiskalClient);
}
