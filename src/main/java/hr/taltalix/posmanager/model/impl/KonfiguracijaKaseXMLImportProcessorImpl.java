/*
 * Imports register configuration from an exporter file for each register in a collection, reusing
 * the import steps inherited from PosPodaciImportProcessorImpl. The file goes to both the exporter
 * register service and the parent, and the services are fetched by bean name from the Spring
 * application context. For each register, the inherited kasa field is pointed at it and its stored
 * parameters are deleted. The inherited update steps then run with the matching exporter register.
 */
package hr.taltalix.posmanager.model.impl;

import hr.taltalix.common.processor.ProcessorException;
import hr.taltalix.common.utilities.UtilitiesText;
import hr.taltalix.pos.data.CjenikService;
import hr.taltalix.pos.data.Kasa;
import hr.taltalix.pos.data.KasaService;
import hr.taltalix.pos.data.MjestoTroskaService;
import hr.taltalix.pos.data.PosexporterKasaService;
import hr.taltalix.pos.data.VrstaNaplateService;
import hr.taltalix.pos.data.VrstaNaplateSlikaService;
import hr.taltalix.pos.data.persistence.ParametriKaseService;
import hr.taltalix.pos.model.impl.PosPodaciImportProcessorImpl;
import hr.taltalix.posmanager.model.KonfiguracijaKaseXMLImportProcessor;

import java.io.File;
import java.util.Collection;
import java.util.ResourceBundle;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

public class KonfiguracijaKaseXMLImportProcessorImpl extends PosPodaciImportProcessorImpl
implements KonfiguracijaKaseXMLImportProcessor, ApplicationContextAware{
	
	private static final ResourceBundle BUNDLE = UtilitiesText.getResourceBundleForName("Processor");
	
	private Collection<Kasa> kase;

	public void doProcessorStuff() throws ProcessorException {
		// A null collection is rejected, but an empty one passes and importAll simply does
		// nothing.
		if(null == kase){
			throw new ProcessorException(BUNDLE.getString("error.nemaKasa"));
		}
		importAll();
	}
	
	private void importAll() throws ProcessorException{
		for (Kasa selectedKasa : kase) {
			// kasa is an inherited field shared with the parent's methods, and it is reassigned on
			// every iteration before the lookup and update calls.
			kasa = selectedKasa;
			hr.taltalix.pos.data.maticni.Kasa exporterKasa = getAvailableExporterKasa();
			// Deletes all stored parameters of this register before updateParametriKase writes the
			// exporter's parameters, so parameters absent from the file do not remain.
			parametriKaseService.deleteAll(selectedKasa);
			updatePosmanagerKasa(exporterKasa);
			updatePosmanagerPrintMjestaTroska(exporterKasa);
			updateParametriKase(exporterKasa.getParametarKase());
			updateVrstaNaplateSlike(exporterKasa.getVrstaNaplateSlika());
		}
	}

	public void setKase(Collection<Kasa> kase) {
		this.kase = kase;
	}
	
	public void setFile(File file) {
		// posexporterKasaService is assigned in setApplicationContext, so this relies on the
		// context having been injected first.
		posexporterKasaService.setFile(file);
		setPosexporterFile(file);
	}
	
	protected Collection<Kasa> getKase() {
		return kase;
	}

	public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
		// A missing bean name fails with a Spring BeansException, and a bean of the wrong type
		// fails on the cast with ClassCastException.
		kasaService = (KasaService)applicationContext.getBean("kasaDataService");
		posexporterKasaService = (PosexporterKasaService)applicationContext.getBean("posexporterKasaServiceFile");
		parametriKaseService = (ParametriKaseService)applicationContext.getBean("parametriKaseService");
		mjestoTroskaService = (MjestoTroskaService)applicationContext.getBean("mjestoTroskaService");
		cjenikService = (CjenikService)applicationContext.getBean("cjenikService");
		vrstaNaplateService = (VrstaNaplateService) applicationContext.getBean("vrstaNaplateService");
		vrstaNaplateSlikaService = (VrstaNaplateSlikaService) applicationContext.getBean("vrstaNaplateSlikaService");
	}

}
