/*
 * Stores the server address and two timeouts as named parameters. The setters only keep values in
 * fields, and doProcessorStuff writes all three through saveOrUpdate, keyed by the ParametarKey
 * constant names. The getters read straight from parametarService, not from the fields, so they
 * return the stored value until processing has saved new ones.
 */
package hr.taltalix.posmanager.model.impl;

import hr.taltalix.common.processor.AbstractProcessor;
import hr.taltalix.common.processor.ProcessorException;
import hr.taltalix.common.utilities.UtilitiesText;
import hr.taltalix.persistence.ParametarKey;
import hr.taltalix.pos.data.ParametarService;
import hr.taltalix.pos.data.ServiceException;
import hr.taltalix.posmanager.model.MultitenantKonfiguracijaProcessor;

import java.util.ResourceBundle;

public class MultitenantKonfiguracijaProcessorImpl extends AbstractProcessor implements MultitenantKonfiguracijaProcessor {

	private ParametarService parametarService;
	private String server;
	private String connectionTimeout;
	private String processingTimeout;
	private static final ResourceBundle BUNDLE = UtilitiesText.getResourceBundleForName("Processor");

	@Override
	public void setServer(String server) {
		this.server = server;
	}

	@Override
	public void setConnectionTimeout(String timeout) {
		this.connectionTimeout = timeout;
	}

	@Override
	public void setProcessingTimeout(String timeout) {
		this.processingTimeout = timeout;
	}

	@Override
	public String getConnectionTimeout() {
		// This reads the stored parameter, so a value just passed to setConnectionTimeout is not
		// returned before doProcessorStuff runs.
		return parametarService.getString(ParametarKey.CONNECTION_TIMEOUT.name());
	}

	@Override
	public String getServer() {
		return parametarService.getString(ParametarKey.SERVER.name());
	}

	@Override
	public String getProcessingTimeout() {
		return parametarService.getString(ParametarKey.PROCESSING_TIMEOUT.name());
	}

	@Override
	protected void doProcessorStuff() throws ProcessorException {
		try {
			// The key is the enum constant's name, the same string the getters look up.
			parametarService.saveOrUpdate(ParametarKey.CONNECTION_TIMEOUT.name(), this.connectionTimeout);
			parametarService.saveOrUpdate(ParametarKey.PROCESSING_TIMEOUT.name(), this.processingTimeout);
			parametarService.saveOrUpdate(ParametarKey.SERVER.name(), this.server);
		} catch (ServiceException e) {
			// The localized text and the cause message are joined with no separator between them.
			throw new ProcessorException(BUNDLE.getString("error.greskaKodSpremanjaPodataka") + e.getMessage());
		}
	}

	/**
	 * This must be set before any getter or doProcessorStuff is called, since all of them use it.
	 */
	public void setParametarService(ParametarService parametarService) {
		this.parametarService = parametarService;
	}

}
