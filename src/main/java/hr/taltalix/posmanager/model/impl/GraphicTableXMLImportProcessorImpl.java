/*
 * Replaces a register's table components with those read from an XML export file. doProcessorStuff
 * unmarshals the file into ListaKasa and takes its first register. It then deletes every stored
 * component of the register set through setKasa and saves one new component for each exported one.
 * If no file has been set, the file path from MISHSupport.getMaticniFilename() is used. The
 * component service comes from the Spring context in setApplicationContext.
 */
package hr.taltalix.posmanager.model.impl;

import hr.taltalix.common.processor.ProcessorException;
import hr.taltalix.common.utilities.UtilitiesText;
import hr.taltalix.persistence.MISHSupport;
import hr.taltalix.pos.data.Kasa;
import hr.taltalix.pos.data.KomponentaStolaType;
import hr.taltalix.pos.data.ServiceException;
import hr.taltalix.pos.data.persistence.KomponenteStolaService;
import hr.taltalix.posexporter.data.KomponentaStola;
import hr.taltalix.posexporter.data.ListaKasa;
import hr.taltalix.posmanager.model.GraphicTableXMLImportProcessor;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.List;
import java.util.ResourceBundle;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * Ucitava sve komponente stola iz XML datoteke za kasu koja je
 * odabrana na UI.
 * 
 */
public class GraphicTableXMLImportProcessorImpl extends KasaXMLImportProcessorImpl
		implements GraphicTableXMLImportProcessor, ApplicationContextAware {
	
	private final static ResourceBundle BUNDLE = UtilitiesText.getResourceBundleForName("Processor");
	
	private ApplicationContext ac;
	private KomponenteStolaService komponenteStolaService;

	/**
	 * Kasa za koju se uvoze komponente stola
	 */
	protected Kasa kasa;
	protected hr.taltalix.posexporter.data.Kasa kasaSer;
	
	private File file;

	@Override
	protected void doProcessorStuff() throws ProcessorException {
		kasaSer = getExporterKasaFromList();
		if(null == kasaSer) {
			// The message text is looked up in the "Processor" resource bundle under this key.
			throw new ProcessorException(BUNDLE.getString("error.kasa.nemaPodataka"));
		} else {
			importAll();
		}
	}
	
	@Override
	public void importAll() throws ProcessorException {
		// Existing components are deleted before any are created, so the register ends up holding
		// exactly the components from the file.
		deleteAllExistingData();

		createAllKomponenteStola(kasaSer.getKomponentaStola());
	}

	private void createAllKomponenteStola(KomponentaStola[] komponenteStola) {
		for (KomponentaStola komponentaStola : komponenteStola) {
			createKomponentuStola(komponentaStola);
		}
	}

	private void createKomponentuStola(KomponentaStola komponentaStola) {
		hr.taltalix.pos.data.KomponentaStola komp = new hr.taltalix.pos.data.KomponentaStola();

		komp.setIdKase(kasa.getId());
		komp.setBrojStola(komponentaStola.getBrojStola());
		komp.setBrojStolica(komponentaStola.getBrojStolica());
		komp.setX(komponentaStola.getX());
		komp.setY(komponentaStola.getY());
		komp.setWidth(komponentaStola.getWidth());
		komp.setHeight(komponentaStola.getHeight());
		komp.setBgColor(komponentaStola.getBgColor());
		komp.setLayout(komponentaStola.getLayout());
		// The exported type name must match a KomponentaStolaType constant exactly; any other
		// value makes Enum.valueOf throw IllegalArgumentException.
		komp.setTip(KomponentaStolaType.valueOf(komponentaStola.getTip()));
		
		komponenteStolaService.save(komp);
	}
	
	private void deleteAllExistingData() {
		komponenteStolaService.deleteAllForKasa(kasa);
	}

	private hr.taltalix.posexporter.data.Kasa getExporterKasaFromList() {
		hr.taltalix.posexporter.data.Kasa result;
		List<hr.taltalix.posexporter.data.Kasa> list;
	    
	    try (InputStreamReader reader = new InputStreamReader(
					new FileInputStream(getFile()), "UTF-8")) {
    		ListaKasa listaKasa = (ListaKasa) ListaKasa.unmarshal(reader);
			list = Arrays.asList(listaKasa.getKasa());
			if(list == null) {
				result = null;
	    	} else {
	    		// Only the first register in the file is imported; an empty array makes get(0)
	    		// throw, and the catch below turns that into a ServiceException.
	    		result = list.get(0);
	    	}
		} catch (Exception e) {
			// Read, encoding and unmarshal errors, as well as an empty list, all become a
			// ServiceException that keeps the cause.
			throw new ServiceException(BUNDLE.getString("error.neispravnaDatoteka"), e);
		}
    	return result;
	}
	
	/**
     * Sets the application context. 
     */
    public void setApplicationContext(ApplicationContext applicationContext)
		throws BeansException {
		this.ac = applicationContext;
		this.komponenteStolaService = (KomponenteStolaService)ac.getBean("komponenteStolaService");
    }

	@Override
	public void setFile(String file) {
		// A null or empty path throws without a message; a missing path or a directory throws with
		// a bundle message.
		if(null != file && !"".equals(file)) {
			this.file = new File(file);
			if(!this.file.exists() || this.file.isDirectory()) {
				throw new IllegalArgumentException(BUNDLE.getString("error.neispravnaDatotekaIliNePostoji"));
			}
		} else {
			throw new IllegalArgumentException();
		}
	}

	private File getFile() {
		// A file that was deleted after setFile, or that is no longer a regular file, also falls
		// back to the default file.
		return (null == file || !file.exists() || !file.isFile())?
				new File(MISHSupport.getMaticniFilename()): this.file;
	}

	@Override
	public void setKasa(Kasa kasa) {
		this.kasa = kasa;
	}
}
