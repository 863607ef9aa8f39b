/*
 * Replaces one register's orderman configuration with the data held in an exported XML file.
 * setKasa picks the local register and setFile the input path. doProcessorStuff unmarshals the
 * ListaKasa and takes its first exporter Kasa. importAll then deletes the register's scancode
 * actions and orderman groups with their links, and recreates the actions, the groups and finally
 * the group-to-article links. The file's group ids are mapped to the newly saved ids, and article
 * ids from the file are resolved to local article-price-list ids. A link is saved only when both
 * of its ends resolve.
 */
package hr.taltalix.posmanager.model.impl;

import hr.taltalix.common.processor.AbstractProcessor;
import hr.taltalix.common.processor.ProcessorException;
import hr.taltalix.persistence.MISHSupport;
import hr.taltalix.pos.data.ArtikalService;
import hr.taltalix.pos.data.CjenikService;
import hr.taltalix.pos.data.Kasa;
import hr.taltalix.pos.data.OrdermanService;
import hr.taltalix.pos.data.ScancodeAkcija;
import hr.taltalix.pos.data.ScancodeTip;
import hr.taltalix.pos.data.ServiceException;
import hr.taltalix.posexporter.data.ArtikalCjenika;
import hr.taltalix.posexporter.data.Cjenik;
import hr.taltalix.posexporter.data.ListaKasa;
import hr.taltalix.posexporter.data.OmanGrupaArtikalaVeza;
import hr.taltalix.posexporter.data.OmanGrupaArtikla;
import hr.taltalix.posexporter.data.OrdermanScancodeAkcija;
import hr.taltalix.posmanager.model.OrdermanXMLImportProcessor;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Ordeman XML import processor.
 *
 */
public class OrdermanXMLImportProcessorImpl extends AbstractProcessor implements OrdermanXMLImportProcessor
{

    /**
     * kasa is the local target register; kasaSer and cjenikSer hold the parsed register and its
     * price lists from the file.
     */
    protected Kasa kasa;
    protected hr.taltalix.posexporter.data.Kasa kasaSer;
    protected Cjenik[] cjenikSer;
    private OrdermanService ordermanService;
    private ArtikalService artikalService;
    private CjenikService cjenikService;
    private File file;
    /**
     * Maps each group id found in the file to the id of the group saved for it, so links can be
     * rewritten to local ids.
     */
    private HashMap<Long, Long> idGrupeMap=new HashMap<Long, Long>();
    @Override
    protected void doProcessorStuff() throws ProcessorException
    {
        kasaSer=getExporterKasaFromList();

        if (null == kasaSer)
        {
            throw new ProcessorException(BUNDLE.getString("error.kasa.nemaPodataka"));
        }

        importAll();
    }

    public void importAll() throws ProcessorException
    {
        // Must be set before saveGrupeArtikalaVeza, because findNewArtikalCjenikaId reads it.
        cjenikSer=kasaSer.getCjenik();
        // Deleting first makes the import a replacement rather than an addition.
        deleteAllExistingData();
        createOrdermanScancodeAkcijaAll(kasaSer.getOrdermanScancodeAkcija());
        // Groups are created before links because the link step reads idGrupeMap, which group
        // creation fills.
        createOrdermanGrupeAll(kasaSer.getOmanGrupaArtikla());
        saveGrupeArtikalaVeza();
    }

    private void deleteAllExistingData()
    {
        ordermanService.deleteAllScancodeAkcijaByKasa(kasa);
        ordermanService.deleteAllOmanGrupeAndVezeByKasa(kasa);
    }
    private void createOrdermanScancodeAkcijaAll(OrdermanScancodeAkcija[] akcijaSer)
    {
        for(OrdermanScancodeAkcija p: akcijaSer)
        {
            createOrdermanScancodeAkcija(p);
        }
    }
    private void createOrdermanScancodeAkcija(OrdermanScancodeAkcija p)
    {
        ScancodeAkcija akcija=new ScancodeAkcija();
        akcija.setKasaId(kasa.getId());
        akcija.setScancode(p.getScancode());
        akcija.setSifraAkcije(p.getAkcija());
        akcija.setTIP(createScancodeTip(p.getTip()));
        akcija.setButtonColor(p.getButtonColor());
        akcija.setButtonText(p.getButtonText());
        akcija.setButtonTextSize(p.getButtonTextSize());
        akcija.setButtonTextBoldState(p.getButtonTextBoldState());
        // The centered state is always "N", whatever the file holds.
        akcija.setButtonTextCenteredState("N");
        ordermanService.save(akcija);
    }
    private  ScancodeTip createScancodeTip(String tip)
    {
        // Tip strings that match none of the names fall back to ARTIKAL, e.g. "FILTER" gives
        // FILTER but any unknown text gives ARTIKAL.
        ScancodeTip result=ScancodeTip.ARTIKAL;
        if(tip.equals(ScancodeTip.GRUPA.toString())) result=ScancodeTip.GRUPA;
        else if(tip.equals(ScancodeTip.ARTIKAL.toString())) result=ScancodeTip.ARTIKAL;
        else if(tip.equals(ScancodeTip.FILTER.toString())) result=ScancodeTip.FILTER;
        return result;
    }


    private void createOrdermanGrupeAll(OmanGrupaArtikla[] grupaSer)
    {
        for(OmanGrupaArtikla p: grupaSer)
        {
            createOmanGrupuArtikala(p);
        }
    }

    private void createOmanGrupuArtikala(OmanGrupaArtikla p)
    {
        hr.taltalix.pos.data.OmanGrupaArtikla g=new hr.taltalix.pos.data.OmanGrupaArtikla();
        g.setKasaId(this.kasa.getId());
        g.setNaziv(p.getNaziv());
        g.setScancode(p.getScancode());
        ordermanService.save(g);
        // The id is read after save, so the map records the id the saved group carries at that
        // point.
        idGrupeMap.put(p.getId(), g.getId());
    }

    private hr.taltalix.posexporter.data.Kasa getExporterKasaFromList()
    {
        FileInputStream in = null;
        try
        {
            in = new FileInputStream(getFile());
            // Only the first register in the file is used; an empty list makes get(0) throw, which
            // the catch below turns into a ServiceException.
            ListaKasa lista = (ListaKasa) ListaKasa.unmarshal(new InputStreamReader(in,"UTF-8"));
            List<hr.taltalix.posexporter.data.Kasa> list = Arrays.asList(lista.getKasa());
            if (list == null)
            {
                return null;
            }
            return list.get(0);
        }
        catch (Exception ex)
        {
                // Any read or parse failure is rethrown with the invalid-file message and the
                // original cause.
                throw new ServiceException(BUNDLE.getString("error.neispravnaDatoteka"), ex);
        }
        finally
        {
            if (in != null)
            {
                try
                {
                    // A failure to close is ignored because the data has already been read, or
                    // another exception is already pending.
                    in.close();
                }
                catch (IOException e)
                {
                    // nothing to do
                }
            }
        }
    }
    private void saveGrupeArtikalaVeza()
    {
        for(OmanGrupaArtikalaVeza p: kasaSer.getOmanGrupaArtikalaVeza())
        {
            // A result of 0 means no local article-price-list entry was found.
            long idArtiklaCjenika=findNewArtikalCjenikaId(p.getIdArtiklaCjenika());
            Long idGrupe=idGrupeMap.get(p.getIdGrupe());
            Integer redosljed=p.getRedosljed();
            // Links whose article or group cannot be resolved are skipped without an error.
            if(idArtiklaCjenika>0 && idGrupe!=null)
                saveNewVeza(idArtiklaCjenika, idGrupe, redosljed);
        }
    }
    private long findNewArtikalCjenikaId(long pArtiklaId)
    {
       long result=0;
       for(Cjenik p:cjenikSer)
       {
           for(ArtikalCjenika ac:p.getArtikalCjenika())
           {
               // An entry matches when its file id equals the link's id and its price list exists
               // locally for this register by sifra and naziv. The local id is then looked up by
               // kasa, price-list sifra and naziv, and article sifra and naziv. The first non-null
               // id found is returned.
               if(ac.getId()==pArtiklaId && cjenikService.findByKasaSifraNaziv(kasa, p.getSifra(), p.getNaziv())!=null)
               {
                    Long id=artikalService.findArtikaCjenikalId(kasa.getId(), p.getSifra(), p.getNaziv(), ac.getArtikal().getSifra(), ac.getArtikal().getNaziv());
                    if(id!=null)
                        return id;
               }
           }
       }
       return result;
    }
    private void saveNewVeza(long idArtikalCjenika, long idGrupe, Integer redosljed)
    {
        hr.taltalix.pos.data.OmanGrupaArtikalaVeza grupaVeza=new hr.taltalix.pos.data.OmanGrupaArtikalaVeza();
        grupaVeza.setGrupaId(idGrupe);
        grupaVeza.setArtikalCjenikaId(idArtikalCjenika);
        grupaVeza.setRedosljed(redosljed);
        ordermanService.save(grupaVeza);

    }
    /**
     * Set input file.
     *
     * @param fileName file name
     */
    public void setFile(String fileName)
    {
        if (null == fileName || "".equals(fileName))
        {
            throw new IllegalArgumentException();
        }
        file = new File(fileName);
        // Only an existing path that is not a directory is accepted.
        if (!file.exists() || file.isDirectory())
        {
            throw new IllegalArgumentException(BUNDLE.getString("error.neispravnaDatotekaIliNePostoji"));
        }
    }

    /**
     * Get file.
     *
     * @return the set file, or the default maticni file if the set one is not an existing file
     */
    private File getFile()
    {
        // Falls back to the default maticni file when no usable file was set, e.g. when setFile
        // was never called.
        if (null == file || !file.exists() || !file.isFile())
        {
            return new File(MISHSupport.getMaticniFilename());
        }
        return file;
    }
    /**
     * Set cjenik service.
     *
     * @param cjenikService cjenik service.
     */
    public void setCjenikService(CjenikService cjenikService)
    {
        this.cjenikService = cjenikService;
    }
    /* (non-Javadoc)
     * @see hr.taltalix.posmanager.model.OrdermanXMLImportProcessor#setKasa(hr.taltalix.pos.data.Kasa)
     */
    public void setKasa(Kasa kasa) {
        this.kasa=kasa;

    }

    /**
     * Set ordeman service.
     *
     * @param ordermanService ordeman service.
     */
    public void setOrdermanService(OrdermanService ordermanService)
    {
        this.ordermanService = ordermanService;
    }

    /**
     * Set artikal service.
     *
     * @param artikalService artikal service.
     */
    public void setArtikalService(ArtikalService artikalService)
    {
        this.artikalService = artikalService;
    }

}
