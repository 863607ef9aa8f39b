/*
 * Rebuilds menu layers from exported data. doProcessorStuff takes the exporter Kasa from
 * getAvailableExporterKasa, deletes the existing menu layers of types 2 and 1 for the inherited
 * kasa, and then creates new layers from the exporter Kasa's layers. setFile hands the file to
 * setPosexporterFile. setApplicationContext fills the inherited services from Spring beans looked
 * up by name, so it must run before doProcessorStuff.
 */
package hr.taltalix.posmanager.model.impl;

import hr.taltalix.pos.data.ArtikalCjenikaService;
import hr.taltalix.pos.data.ArtikalService;
import hr.taltalix.pos.data.KasaService;
import hr.taltalix.pos.data.MenuItemService;
import hr.taltalix.pos.data.PosexporterKasaService;
import hr.taltalix.pos.data.maticni.Kasa;
import hr.taltalix.pos.model.impl.PosPodaciImportProcessorImpl;
import hr.taltalix.posmanager.model.MenuXMLImportProcessor;

import java.io.File;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

public class DefaultMenuXMLImportProcessorImpl extends PosPodaciImportProcessorImpl implements
		MenuXMLImportProcessor, ApplicationContextAware {

	public void doProcessorStuff() {
		Kasa kasaSer = getAvailableExporterKasa();
		// brisu se postojeci slojevi menija tipa 2 i 1 prije ponovnog kreiranja
		kasaService.deleteMenuSlojByType(kasa, 2);
		kasaService.deleteMenuSlojByType(kasa, 1);
		// The deletions target the inherited kasa field, while the new layers come from kasaSer, a
		// different Kasa type from the maticni package.
		createMenuSlojevi(kasaSer.getMenuSlojevi());
	}

	@Override
	public void setFile(File file) {
		setPosexporterFile(file);
	}

	public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
		// Each getBean call fails with a BeansException if no bean has that name, and the cast
		// fails if the bean has another type.
		posexporterKasaService = (PosexporterKasaService) applicationContext
				.getBean("posexporterKasaServiceFile");
		kasaService = (KasaService) applicationContext.getBean("kasaDataService");
		menuItemService = (MenuItemService) applicationContext.getBean("menuItemService");
		artikalCjenikaService = (ArtikalCjenikaService) applicationContext
				.getBean("artikalCjenikaService");
		artikalService = (ArtikalService) applicationContext.getBean("artikalService");
	}
}
