package hr.taltalix.pos.model;

import hr.taltalix.common.processor.Processor;
import hr.taltalix.pos.data.Kasa;

/**
 * Prijenos matičnih podataka kase iz baze offline kase preko JDBC veze.
 */
public interface PosOfflineMaticniTransferProcessor extends Processor {

	/**
	 * @param kasa kasa čiji se matični podaci prenose
	 */
	public void setKasa(Kasa kasa);

	/**
	 * Podaci za vezu na bazu kase.
	 */
	public void setConnectionData(String username, String password, String url);

	/**
	 * @return matični podaci kase pročitani u finish()
	 */
	public hr.taltalix.pos.data.maticni.Kasa getKasa();
}
