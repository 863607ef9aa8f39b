/*
 * Reads receipt lists from XML files and hands each one to the inherited updateJir, which updates
 * the JIR of the receipts. setFiles stores the files, and doProcessorStuff imports them one at a
 * time in array order.
 */
package hr.taltalix.posmanager.model.impl;

import hr.taltalix.common.processor.ProcessorException;
import hr.taltalix.pos.model.impl.AbstractPrometniPodaciImportProcessorImpl;
import hr.taltalix.posexporter.data.RacunList;
import hr.taltalix.posmanager.model.MultiXMLImportProcessor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.ValidationException;

public class JIRPrometniPodaciXMLImportProcessorImpl extends AbstractPrometniPodaciImportProcessorImpl implements
		MultiXMLImportProcessor {

	private File[] files;
	
	@Override
	public void setFiles(File[] files) throws ProcessorException {
		this.files = files;
	}

	@Override
	public void doProcessorStuff() throws ProcessorException {
		try {
			// The first failing file stops the loop, and any files already handled stay imported;
			// the exception's message and cause are kept.
			for (File file : files) {
				importFile(file);
			}
		} catch (Exception e) {
			throw new ProcessorException(e.getMessage(), e);
		}
	}

	/**
	 * Ucitava RacunList iz datoteke i azurira JIR racuna.
	 */
	private void importFile(File file) throws ValidationException,
			MarshalException, FileNotFoundException, UnsupportedEncodingException {
		FileInputStream in = new FileInputStream(file);
		try {
			// The file is read as UTF-8; the register turnover, the receipts and the list date
			// (converted with toDate) are passed to updateJir together.
			RacunList lista = (RacunList) RacunList.unmarshal(new InputStreamReader(in, "UTF-8"));
			updateJir(lista.getKasaPromet(), lista.getRacun(), lista.getDatum().toDate());
		} finally {
			try {
				// The stream is closed even when unmarshalling fails, and a failure while closing
				// is swallowed so it cannot hide the original exception.
				in.close();
			} catch (IOException e) {
				// ignore close failure
			}
		}
	}
}
