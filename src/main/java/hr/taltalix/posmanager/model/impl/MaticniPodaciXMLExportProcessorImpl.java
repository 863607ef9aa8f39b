/*
 * Writes the master data of the selected cash registers (kase) to a UTF-8 XML file. setKase or
 * setKasa supplies the registers, setFile the target path, and three setters supply the kasa,
 * id-update and conversion services. doProcessorStuff calls exportToXML. It reloads each register
 * through KasaService, converts it to the exporter Kasa type and adds any old-to-new sifra
 * mapping, then marshals the whole ListaKasa into the file. Missing input raises a
 * ProcessorException, while a write or marshal failure raises a UserException that includes the
 * file path.
 */
package hr.taltalix.posmanager.model.impl;

import hr.taltalix.common.processor.AbstractProcessor;
import hr.taltalix.common.processor.ProcessorException;
import hr.taltalix.common.ui.UserException;
import hr.taltalix.idupdate.IdUpdateDataService;
import hr.taltalix.pos.data.Kasa;
import hr.taltalix.pos.data.KasaService;
import hr.taltalix.posexporter.data.KasaSifraUpdate;
import hr.taltalix.posexporter.data.ListaKasa;
import hr.taltalix.posmanager.model.KasaXMLExportProcessor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.binding.convert.ConversionExecutor;
import org.springframework.binding.convert.ConversionService;

public class MaticniPodaciXMLExportProcessorImpl extends AbstractProcessor implements KasaXMLExportProcessor
{
    // logger
	private static final Log LOG = LogFactory.getLog(MaticniPodaciXMLExportProcessorImpl.class);

    private KasaService kasaService;
    private File file;
    private IdUpdateDataService idUpdateDataService;
    private ConversionService conversionService;
    private Collection<Kasa> kase;

    protected void exportToXML() throws ProcessorException
    {

        // Both a null and an empty collection are rejected before the file is opened.
        if (null == kase || kase.size() == 0)
        {
            throw new ProcessorException(BUNDLE.getString("error.nemaKasa"));
        }

        // Repeats the setFile checks because setFile may not have been called, or the path may
        // have become a directory since.
        if (null == file || file.isDirectory())
        {
            throw new ProcessorException(BUNDLE.getString("error.neispravnaDatoteka"));
        }

        ListaKasa lista = new ListaKasa();
        for (Kasa kasa:kase)
        {
            // The exported data comes from the freshly loaded record, while the sifra mapping uses
            // the sifra of the passed register.
            addKasa(lista, kasaService.find(kasa));
            addSifraUpdate(lista, kasa);
        }

        FileOutputStream out = null;
        try
        {
            // Opening the stream truncates any existing file at that path.
            out = new FileOutputStream(file);
            OutputStreamWriter writer = new OutputStreamWriter(out,"UTF-8");
            lista.marshal(writer);
            // Closing the writer flushes its encoder buffer into the stream; without it the last
            // characters could be missing from the file.
            writer.close();
        }
        catch (Exception e)
        {
            LOG.error("Marshall error", e);
            // Any failure, marshalling included, is logged and reported with the absolute path and
            // the cause's message.
            throw new UserException(BUNDLE.getString("error.datoteka") + " '" + file.getAbsolutePath() + "' " + BUNDLE.getString("error.jeNedostupna") + "\n" + e.getMessage());
        }
        finally
        {
            // out stays null when the stream constructor itself failed.
            if (null != out)
            {
                try
                {
                    out.close();
                }
                catch (IOException e)
                {
                    LOG.warn(e.getMessage(), e);
                }
            }
        }

    }

    private void addSifraUpdate(ListaKasa lista, Kasa kasa)
    {
        // A failed lookup is only logged, so a missing mapping never stops the export.
        try
        {
            String sifra = kasa.getSifra();
            String newSifra = idUpdateDataService.findNewSifraByOldSifra(sifra);
            // A mapping entry is added only when a new sifra exists for the old one.
            if (null != newSifra)
            {
                KasaSifraUpdate update = new KasaSifraUpdate();
                update.setOldSifra(sifra);
                update.setNewSifra(newSifra);
                lista.addKasaSifraUpdate(update);
            }
        }
        catch (Exception e)
        {
            LOG.warn(e.getMessage(), e);
        }
    }

    private void addKasa(ListaKasa lista, Kasa kasa)
    {
        // Converts the pos.data Kasa into the posexporter.data Kasa that ListaKasa marshals.
        ConversionExecutor conversionExecutor = conversionService.getConversionExecutor(Kasa.class, hr.taltalix.posexporter.data.Kasa.class);
        lista.addKasa((hr.taltalix.posexporter.data.Kasa) conversionExecutor.execute(kasa));
    }

    /**
     * Set output file.
     *
     * @param fileName file name
     */
    public void setFile(String fileName)
    {
        // Null and empty names are rejected without a message.
        if (null == fileName || "".equals(fileName))
        {
            throw new IllegalArgumentException();
        }
        file = new File(fileName);
        // Only a directory is refused here; a path that does not exist yet is allowed because the
        // export creates the file.
        if (file.isDirectory())
        {
            throw new IllegalArgumentException(BUNDLE.getString("error.nijeMoguceKreiratiDatoteku"));
        }
    }

    public void setKase(Collection<Kasa> synchronizeKase) throws ProcessorException
    {
        if(null==synchronizeKase)
            throw new IllegalArgumentException(BUNDLE.getString("error.kasaNull"));
        // Keeps the caller's collection itself, not a copy.
        this.kase=synchronizeKase;
    }

    public void setKasa(Kasa kasa) throws ProcessorException
    {
        // Wraps the single register in a one-element list so that it goes through the same
        // validation and export path as setKase.
        List<Kasa> lista=new LinkedList<Kasa>();
        lista.add(kasa);
        setKase(lista);
    }


    public void doProcessorStuff()
     {
    	exportToXML();
    }

    public MaticniPodaciXMLExportProcessorImpl()
    {
        super();
    }

    /**
     * Set kasa service.
     *
     * @param kasaService kasa service.
     */
    public void setKasaService(KasaService kasaService)
    {
        this.kasaService = kasaService;
    }

    public void setIdUpdateDataService(IdUpdateDataService idUpdateDataService)
    {
        this.idUpdateDataService = idUpdateDataService;
    }

    public void setConversionService(ConversionService conversionService)
    {
        this.conversionService = conversionService;
    }

}
