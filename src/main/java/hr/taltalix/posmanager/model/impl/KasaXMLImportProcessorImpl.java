package hr.taltalix.posmanager.model.impl;

import JSX.ObjIn;

import hr.taltalix.common.model.TickingProcessorAbortedException;
import hr.taltalix.common.processor.AbstractProcessor;
import hr.taltalix.common.processor.ProcessorException;
import hr.taltalix.common.ui.UserException;
import hr.taltalix.pos.data.Kasa;
import hr.taltalix.posmanager.model.KasaXMLImportProcessor;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Collection;

/**
 * Procesor za import iz XML formata. Sadržaj dohvaæen import procesorom
 * se ne sprema u bazu podataka. Klase koje nasljeðuju ovaj procesor 
 * moraju pozvati {@link KasaXMLImportProcessorImpl#importFromXML()} prilikom provoðenja 
 * procesora.
 */
public class KasaXMLImportProcessorImpl extends AbstractProcessor implements KasaXMLImportProcessor {
	private File file;
	protected Collection<Kasa> kase;
	protected Collection menuItems;
	protected Collection keyboardItems;
	
	/**
	 * Import kase s menuem iz datoteke nadene u {@link KasaXMLImportProcessorImpl#setFile(String)} metodi.
	 * Svi potrebni objekti su dohvaæeni i spremljeni u kontekst procesora, koji èekaju
	 * na pohranu ili obradu.
	 */
	protected void importFromXML() throws TickingProcessorAbortedException {
		// èita objekte iz XML datoteke i pohranjuje ih u listu èlanova procesora
		// baca UserExceptione kod grešaka u IO operacijama
		// baca ProcessorExceptione kod grešaka pri inicijalizaciji
		
		if(null == kase)
			throw new ProcessorException(BUNDLE.getString("error.nemaKasa"));
		if(null == file || file.isDirectory() || !file.exists())
			throw new ProcessorException(BUNDLE.getString("error.neispravnaDatoteka"));
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(file);
			ObjIn in = new ObjIn(new InputStreamReader(fis,"UTF-8"));
			in.readObject();
			
			// pri read objectu se dohvaæaju sljedeæi objekti prema redoslijedu kako stoje u ObjOut:
			// kasa, menuItemi, keyboardItemi, and vrsta slike
			
			menuItems = (Collection)in.readObject();
			keyboardItems = (Collection)in.readObject();
		} catch (IOException e) {
			throw new UserException(BUNDLE.getString("error.datoteka") + 
					" '" + file.getAbsolutePath() + 
					BUNDLE.getString("error.jeNedostupna") + "' " ,e );
		} catch (ClassNotFoundException e) {
			throw new UserException(BUNDLE.getString("error.neispravniPodaciUDatoteci") + 
					" '" + file.getAbsolutePath() + 
					"'!", e);
		} finally {
			if(null != fis) {
				try {
					fis.close();
				} catch (IOException e) {
					// greška pri zatvaranju datoteke se zanemaruje
				}
			}
		}
	}

	public void setFile(String s) {
		// metoda za provjeru kojoj je datoteci pristupiti
		// prije provoðenja procesora u doProcessorStuff funkciji
		if(null == s || "".equals(s)) {
			throw new IllegalArgumentException();
		}
		file = new File(s);
		if(file.isDirectory() || !file.exists())
			throw new IllegalArgumentException(
					BUNDLE.getString("error.neispravnaDatotekaIliNePostoji"));
	}

	public void setKase(Collection<Kasa> kase) throws ProcessorException {
		if(null == kase || kase.isEmpty())
			throw new IllegalArgumentException(
					BUNDLE.getString("error.nemaKasa"));
		this.kase = kase;
	}
	
	protected void doProcessorStuff() throws ProcessorException {
		// prazno; klase koje nasljeðuju ovaj procesor pozivaju importFromXML()
	}
}
