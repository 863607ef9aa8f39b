/*
 * Saves alternative connection settings as parameters and reads them back. setConnectionData and
 * setConnectionType only fill fields. doProcessorStuff then writes those fields through
 * ParametarService under the MISH_* and CONNECTION_TYPE keys, encrypting the password with
 * DesEncrypter. The getters read the stored parameters, not the fields, so they return only what
 * was last saved. setParametarService must be called before any other method, since every save and
 * read goes through it.
 */
package hr.taltalix.posmanager.model.impl;

import hr.taltalix.common.processor.ProcessorException;
import hr.taltalix.common.utilities.DesEncrypter;
import hr.taltalix.persistence.ParametarKey;
import hr.taltalix.pos.data.ParametarService;
import hr.taltalix.pos.data.ServiceException;
import hr.taltalix.pos.messages.MessageReceiverAware;
import hr.taltalix.pos.plugins.model.ConnectionType;
import hr.taltalix.posmanager.model.AlternativnaVezaKonfiguracijaProcessor;

import org.springframework.context.ApplicationContextAware;

public class AlternativnaVezaKonfiguracijaProcessorImpl extends KonfiguracijaKaseXMLImportProcessorImpl implements
		AlternativnaVezaKonfiguracijaProcessor, ApplicationContextAware, MessageReceiverAware {

	private String username;

	private String password;

	private String server;

	private Integer port;

	private String serviceName;

	private ConnectionType connectionType;

	private ParametarService parametarService;

	private Boolean useServiceName;

	/**
	 * useServiceName and connectionType must be set before this runs, or their toString and name
	 * calls throw NullPointerException; a null port is stored as the text "null".
	 */
	@Override
	public void doProcessorStuff() throws ProcessorException {
		try {
			parametarService.saveOrUpdate(ParametarKey.MISH_SERVER.name(), server);
			parametarService.saveOrUpdate(ParametarKey.MISH_PORT.name(), String.valueOf(port));
			parametarService.saveOrUpdate(ParametarKey.MISH_SERVICE.name(), serviceName);
			parametarService.saveOrUpdate(ParametarKey.MISH_USERNAME.name(), username);
			parametarService.saveOrUpdate(ParametarKey.MISH_USE_SERVICE_NAME.name(), useServiceName.toString());
			DesEncrypter crypter = new DesEncrypter();
			// The password is kept only in encrypted form, and getPassword reverses it with
			// decrypt.
			String cryptedPassword = crypter.encrypt(password);
			parametarService.saveOrUpdate(ParametarKey.MISH_PASSWORD.name(), cryptedPassword);
			parametarService.saveOrUpdate(ParametarKey.CONNECTION_TYPE.name(), connectionType.name());
		} catch (ServiceException e) {
			// A ServiceException from any save becomes a ProcessorException whose message is the
			// localized prefix followed by the service's message.
			throw new ProcessorException(BUNDLE.getString("error.greskaKodSpremanjaPodataka") + e.getMessage());
		}
	}

	@Override
	public void setConnectionData(String username, String password, String server, Integer port, String serviceName,
			Boolean useServiceName) {
		this.username = username;
		this.password = password;
		this.server = server;
		this.port = port;
		this.serviceName = serviceName;
		this.useServiceName = useServiceName;
	}

	/**
	 * Reverses the DesEncrypter.encrypt applied in doProcessorStuff.
	 */
	private String decyriptPassword(String password) {
		DesEncrypter crypter = new DesEncrypter();
		return crypter.decrypt(password);
	}

	@Override
	public String getUsername() {
		return getParametarValue(ParametarKey.MISH_USERNAME);
	}

	@Override
	public String getPassword() {
		return decyriptPassword(getParametarValue(ParametarKey.MISH_PASSWORD));
	}

	@Override
	public String getServer() {
		return getParametarValue(ParametarKey.MISH_SERVER);
	}

	@Override
	public Integer getPort() {
		// Unlike the string getters, this skips the "" default and relies on ParametarService to
		// turn the stored text into an Integer.
		return parametarService.getInteger(ParametarKey.MISH_PORT.name());
	}

	@Override
	public String getServiceName() {
		return getParametarValue(ParametarKey.MISH_SERVICE);
	}

	@Override
	public void setConnectionType(ConnectionType connectionType) {
		// This is the only setting written without a matching getter in this class.
		this.connectionType = connectionType;
	}

	@Override
	public boolean getUseServiceName() {
		// Boolean.valueOf gives false for null or any text other than "true", ignoring case, so a
		// missing parameter reads as false.
		return Boolean.valueOf(parametarService.getString(ParametarKey.MISH_USE_SERVICE_NAME.name()));
	}

	private String getParametarValue(final ParametarKey key) {
		// A missing key yields "" instead of null for username, password, server and service name.
		return parametarService.getString(key.name(), "");
	}

	public void setParametarService(ParametarService parametarService) {
		this.parametarService = parametarService;
	}
}
