/*
 * Imports point-of-sale traffic data from a set of XML files. Each file is read as UTF-8 and
 * unmarshalled by Castor into a RacunList, whose kasa traffic, receipts and date are passed to the
 * inherited update method. setFiles must be called before doProcessorStuff. Files are processed in
 * array order, and the first failure stops the loop, so files already imported stay imported while
 * the rest are skipped.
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

public class PrometniPodaciXMLImportProcessorImpl extends AbstractPrometniPodaciImportProcessorImpl implements MultiXMLImportProcessor {

    /**
     * Set only through setFiles; a null array makes the for-each in doProcessorStuff throw, and
     * that is wrapped like any other failure.
     */
    private File[] files;

    public void setFiles(File[] files) throws ProcessorException {
        this.files = files;
    }

    @Override
    public void doProcessorStuff() throws ProcessorException {
        // Every exception from reading, parsing or updating, including runtime ones, is rethrown
        // as a ProcessorException that keeps the original as its cause.
        try {
            for (File file : files) {
                importFile(file);
            }
        } catch (Exception e) {
            throw new ProcessorException(e.getMessage(), e);
        }
    }

    private void importFile(File file) throws ValidationException, MarshalException, FileNotFoundException, UnsupportedEncodingException {
        FileInputStream in = new FileInputStream(file);
        RacunList racunProm;
        try {
            // The reader only wraps the stream, so closing the stream in the finally block
            // releases the file whether unmarshalling succeeds or throws.
            racunProm = (RacunList) RacunList.unmarshal(new InputStreamReader(in, "UTF-8"));
        } finally {
            try {
                in.close();
            } catch (IOException e) {
                // the content has already been read or the read has failed; nothing more to do
            }
        }
        // update runs after the stream is closed, so the file handle is not held during the
        // update.
        update(racunProm.getKasaPromet(), racunProm.getRacun(), racunProm.getDatum().toDate());
    }
}
