/*
 * Refreshes local cash-register data from master data, one register at a time. For each register
 * from getKase it sets the inherited kasa field, fetches the matching master-data register through
 * the offline transfer processor using the stored connection data, and passes that to the
 * inherited updateAll. It also overrides the receipt-counter check hook, so an invalid counter
 * disables the register and stops processing with a non-critical exception. setConnectionData must
 * be called before processing, because its values are passed on for every register.
 */
package hr.taltalix.posmanager.model.impl;

import hr.taltalix.common.processor.NotCriticalProcessorException;
import hr.taltalix.common.processor.ProcessorException;
import hr.taltalix.pos.data.Kasa;
import hr.taltalix.pos.messages.MessageReceiver;
import hr.taltalix.pos.messages.MessageReceiverAware;
import hr.taltalix.pos.model.PosOfflineMaticniTransferProcessor;
import hr.taltalix.posmanager.model.MaticniPodaciDBImportProcessor;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

public class MaticniPodaciDBImportProcessorImpl extends KonfiguracijaKaseXMLImportProcessorImpl implements MaticniPodaciDBImportProcessor, ApplicationContextAware, MessageReceiverAware {

	private PosOfflineMaticniTransferProcessor posOfflineMaticniTransferProcessor;
	private String username;
	private String password;
	private String url;
	private MessageReceiver messageReceiver;

	@Override
	public void doProcessorStuff() throws ProcessorException {
		for (Kasa kasa: getKase()) {
			// The inherited field is set first because getAvailableExporterKasa and the
			// counter-check hook both read kasa.
			super.kasa = kasa;
			hr.taltalix.pos.data.maticni.Kasa availableExporterKasa = getAvailableExporterKasa();
			updateAll(availableExporterKasa);
		}
	}

	@Override
	protected void handleCheckBrojacRacunaResult(Boolean brojacRacunaValid) {
		
		// The Boolean is unboxed here, so a null result throws NullPointerException.
		if (brojacRacunaValid) {
			// The valid case only sets the flag and does not save the register here.
			kasa.setDozvoljenRad(true);
			return;
		}
		
		kasa.setDozvoljenRad(false);
		
		// Saving before the throw keeps the disabled state stored even though the exception ends
		// processing.
		kasaService.save(kasa);
		
		throw new NotCriticalProcessorException(BUNDLE.getString("message.brojacRacunaNijeUredu"));
		
	}
	
	@Override
	protected hr.taltalix.pos.data.maticni.Kasa getAvailableExporterKasa() throws ProcessorException {
		// The order matters: register and connection data are set, finish runs the transfer, and
		// only then does getKasa return the fetched master-data register.
		posOfflineMaticniTransferProcessor.setKasa(kasa);
		posOfflineMaticniTransferProcessor.setConnectionData(username, password, url);
		posOfflineMaticniTransferProcessor.finish();
		return posOfflineMaticniTransferProcessor.getKasa();
	}
	
	@Override
	public void setConnectionData(String username, String password, String url) {
		this.username = username;
		this.password = password;
		this.url = url;
	}

	public void setPosOfflineMaticniTransferProcessor(PosOfflineMaticniTransferProcessor posOfflineMaticniTransferProcessor) {
		this.posOfflineMaticniTransferProcessor = posOfflineMaticniTransferProcessor;
	}
	
	@Override
	public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
		this.applicationContext = applicationContext;
	}
	
	@Override
	public void setMessageReceiver(MessageReceiver messageReceiver) {
		super.setMessageReceiver(messageReceiver);
	}
	
}
