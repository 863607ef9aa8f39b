package hr.taltalix.posmanager.model;

import hr.taltalix.common.processor.Processor;

public interface MultitenantKonfiguracijaProcessor extends Processor {

	/** Postavlja naziv servera.
	 * @param server
	 */
	public void setServer(String server);

	/** Postavlja zadani connection timeout
	 * @param connectionTimeout
	 */
	public void setConnectionTimeout(String connectionTimeout);

	/** Postavlja vrijeme trajanja procesiranja zahtjeva
	 * @param processingTimeout
	 */
	public void setProcessingTimeout(String processingTimeout);

	/** Vraća informaciju o zadanom connection timeout-u
	 */
	public String getConnectionTimeout();

	/** Vraća naziv posluzitelja
	 */
	public String getServer();

	/** Vraća vrijeme trajanja procesiranja zahtjeva.
	 */
	public String getProcessingTimeout();

}
