/*
 * Saves a bare register for each test and drives processors and services from the program's
 * context for automatic jobs, texts, payment-type images and šankomat links. It then reads the
 * stored state back through services or a fresh processor. A processor is first given its
 * register, then collects changes through its add, move, remove and set calls, and writes them on
 * finish.
 */
package hr.taltalix.posmanager.model.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import hr.taltalix.common.processor.ProcessorException;
import hr.taltalix.pos.data.Artikal;
import hr.taltalix.pos.data.ArtikalService;
import hr.taltalix.pos.data.ChronJob;
import hr.taltalix.pos.data.ChronJobService;
import hr.taltalix.pos.data.ChronObject;
import hr.taltalix.pos.data.Kasa;
import hr.taltalix.pos.data.KasaService;
import hr.taltalix.pos.data.Komentar;
import hr.taltalix.pos.data.Napomena;
import hr.taltalix.pos.data.Poruka;
import hr.taltalix.pos.data.Tekst;
import hr.taltalix.pos.data.VrstaNaplate;
import hr.taltalix.pos.data.VrstaNaplateService;
import hr.taltalix.pos.data.VrstaNaplateSlika;
import hr.taltalix.pos.data.VrstaNaplateSlikaService;
import hr.taltalix.posmanager.PosmanagerContext;
import hr.taltalix.posmanager.model.AzuriranjePorukaService;
import hr.taltalix.posmanager.model.ChronJobAssignmentProcessor;
import hr.taltalix.posmanager.model.SankomatProcessor;
import hr.taltalix.posmanager.model.VrstaNaplateSlikaSaveProcessor;
import hr.taltalix.posmanager.ui.SankomatArtikliVezeTableModelImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.junit.Test;

/**
 * The register's add-ons (automatic processes, texts, payment-type images, šankomat) through the
 * processor and service beans of the program's context; each test on a register of its own.
 */
public class KasaDodaciProcessorsTest {

    /**
     * 4 × 7 × 24 × 60 × 60 × 1000 = 2,419,200,000 ms, which is more than Integer.MAX_VALUE
     * (2,147,483,647). The 4L makes the product long so it does not overflow.
     */
    private static final long CETIRI_TJEDNA = 4L * 7 * 24 * 60 * 60 * 1000;

    /**
     * Saves a register with only code, name and active flag; the save sets the id later used by
     * the processors and services.
     */
    private static Kasa kasa(String sifra) throws Exception {
        Kasa kasa = new Kasa();
        kasa.setSifra(sifra);
        kasa.setNaziv("Kasa " + sifra);
        kasa.setAktivno(Boolean.TRUE);
        PosmanagerContext.<KasaService>bean("kasaDataService").save(kasa);
        return kasa;
    }

    /**
     * Each use starts by giving the processor its register, and a processor made this way also
     * serves to read back what was saved.
     */
    private static ChronJobAssignmentProcessor chronProcessor(Kasa kasa) throws Exception {
        ChronJobAssignmentProcessor processor = PosmanagerContext.bean("chronJobAssignmentProcessor");
        processor.setKasa(kasa);
        return processor;
    }

    @Test
    public void automatskiProcesiSpremajuPosloveIRedoslijed() throws Exception {
        Kasa kasa = kasa("DKC1");
        ChronJobAssignmentProcessor processor = chronProcessor(kasa);
        ChronJob posao = new ChronJob();
        posao.setNaziv("Tjedni prijenos");
        posao.setVrijeme(new Date());
        posao.setPeriod(CETIRI_TJEDNA);
        processor.addChronJob(posao);
        // getAllChronObjects offers the available actions, and at least two are needed for the
        // reordering below.
        List<ChronObject> ponuda = new ArrayList<ChronObject>(processor.getAllChronObjects());
        assertTrue(ponuda.size() >= 2);
        processor.addChronObject(posao, ponuda.get(0));
        processor.addChronObject(posao, ponuda.get(1));
        // Moving the second action up puts it first, so the stored order becomes second, then
        // first.
        processor.moveObjectUp(posao, ponuda.get(1));
        processor.finish();

        // A fresh processor for the same register reads the saved job back.
        ChronJob spremljen = chronProcessor(kasa).getChronJobs().iterator().next();
        assertEquals(Long.valueOf(CETIRI_TJEDNA), spremljen.getPeriod());
        List<ChronObject> objekti = new ArrayList<ChronObject>(
            PosmanagerContext.<ChronJobService>bean("chronJobService").findObjects(spremljen));
        // Compares the codes of the stored actions in their stored order, so the order set by
        // moveObjectUp must survive saving.
        assertEquals(Arrays.asList(ponuda.get(1).getSifra(), ponuda.get(0).getSifra()),
            Arrays.asList(objekti.get(0).getSifra(), objekti.get(1).getSifra()));
    }

    @Test
    public void akcijaPomaknutaNizeMijenjaMjestoSamoSaSljedecom() throws Exception {
        ChronJobAssignmentProcessor processor = chronProcessor(kasa("DKC3"));
        ChronJob posao = new ChronJob();
        processor.addChronJob(posao);
        // Takes the first three offered actions; subList throws if fewer than three are offered.
        List<ChronObject> ponuda = new ArrayList<ChronObject>(processor.getAllChronObjects()).subList(0, 3);
        processor.addChronObjects(posao, ponuda);
        // Moving the first action down swaps it only with the second: the indexes become 1, 0, 2
        // and the third stays where it was.
        processor.moveObjectDown(posao, ponuda.get(0));
        assertEquals(Arrays.asList(1, 0, 2),
            Arrays.asList(ponuda.get(0).getIndex(), ponuda.get(1).getIndex(), ponuda.get(2).getIndex()));
    }

    @Test
    public void obrisaniPosaoNestajeSAkcijamaANepoznatiSeNeMozePrazniti() throws Exception {
        Kasa kasa = kasa("DKC2");
        ChronJobAssignmentProcessor processor = chronProcessor(kasa);
        ChronJob posao = new ChronJob();
        posao.setNaziv("Dnevni izvoz");
        processor.addChronJob(posao);
        processor.addChronObject(posao, processor.getAllChronObjects().iterator().next());
        processor.finish();

        processor = chronProcessor(kasa);
        ChronJob spremljen = processor.getChronJobs().iterator().next();
        // After removeChronJob the processor no longer holds the job, so clearing its actions,
        // even with an empty list, is refused with ProcessorException.
        processor.removeChronJob(spremljen);
        try {
            processor.removeChronObjects(spremljen, Collections.<ChronObject>emptyList());
            fail("posao koji nije u procesoru");
        } catch (ProcessorException e) {
            // ocekivano
        }
        // Finishing writes the removal: the register has no jobs left, and the job's actions are
        // gone too.
        processor.finish();
        assertTrue(chronProcessor(kasa).getChronJobs().isEmpty());
        assertTrue(PosmanagerContext.<ChronJobService>bean("chronJobService").findObjects(spremljen).isEmpty());
    }

    @Test
    public void porukeNapomeneIKomentariSeDodajuMijenjajuIBrisu() throws Exception {
        Kasa kasa = kasa("DKP1");
        KasaService kasaService = PosmanagerContext.bean("kasaDataService");
        AzuriranjePorukaService service = PosmanagerContext.bean("azuriranjePorukaService");
        service.setKasa(kasa);
        // Each text kind is chosen by the type of the empty object passed, and findText filters by
        // that same kind.
        service.saveNew("Dobrodošli", new Poruka());
        service.saveNew("Napomena", new Napomena());
        service.saveNew("Komentar", new Komentar());

        Tekst poruka = kasaService.findText(kasa, new Poruka()).iterator().next();
        Tekst komentar = kasaService.findText(kasa, new Komentar()).iterator().next();
        assertEquals("Dobrodošli", poruka.getTekst());
        assertEquals(1, kasaService.findText(kasa, new Napomena()).size());
        // updateTeksta changes the text stored under the given id, with the kind object passed
        // again.
        service.updateTeksta(komentar.getId(), "Komentar prvi", new Komentar());
        assertEquals("Komentar prvi", kasaService.findTekstById(komentar.getId()).getTekst());

        // Deleting by id removes only the welcome message, while the comment, a different kind,
        // stays.
        service.delete(new LinkedList<Long>(Arrays.asList(poruka.getId())));
        assertTrue(kasaService.findText(kasa, new Poruka()).isEmpty());
        assertEquals(1, kasaService.findText(kasa, new Komentar()).size());
    }

    @Test
    public void slikeVrstaNaplateSpremajuSeSamoDodijeljeneIZamjenjuju() throws Exception {
        Kasa kasa = kasa("DKS1");
        VrstaNaplateService vrstaNaplateService = PosmanagerContext.bean("vrstaNaplateService");
        VrstaNaplate gotovina = new VrstaNaplate("GOT", "Gotovina", 0);
        gotovina.setKasaId(kasa.getId());
        vrstaNaplateService.save(gotovina);
        VrstaNaplate kartica = new VrstaNaplate("KAR", "Kartica", 0);
        kartica.setKasaId(kasa.getId());
        vrstaNaplateService.save(kartica);
        VrstaNaplateSlikaService slikaService = PosmanagerContext.bean("vrstaNaplateSlikaService");

        // KAR's image is null, so only the GOT image is stored.
        spremiSlike(kasa, new VrstaNaplateSlika(gotovina, new byte[] {1, 2}, kasa),
            new VrstaNaplateSlika(kartica, null, kasa));
        VrstaNaplateSlika spremljena = slikaService.findByKasa(kasa).iterator().next();
        assertEquals(1, slikaService.findByKasa(kasa).size());
        assertEquals(gotovina.getId(), spremljena.getVrstaNaplateId());

        // Clearing GOT's stored image and giving KAR one in the same save removes GOT's record and
        // adds KAR's, so the count stays 1.
        spremljena.setSlika(null);
        spremiSlike(kasa, spremljena, new VrstaNaplateSlika(kartica, new byte[] {3}, kasa));
        assertEquals(1, slikaService.findByKasa(kasa).size());
        assertEquals(kartica.getId(), slikaService.findByKasa(kasa).iterator().next().getVrstaNaplateId());
    }

    private static void spremiSlike(Kasa kasa, VrstaNaplateSlika... slike) throws Exception {
        // Looks the processor up again on each call, gives it the register and the full list of
        // images, and finishes.
        VrstaNaplateSlikaSaveProcessor processor = PosmanagerContext.bean("vrstaNaplateSlikaSaveProcessor");
        processor.setKasa(kasa);
        processor.setVrsteNaplateSlika(Arrays.asList(slike));
        processor.finish();
    }

    @Test
    public void sankomatSpremaSifreArtiklaIVezeBezNull() throws Exception {
        Kasa kasa = kasa("DKK1");
        ArtikalService artikalService = PosmanagerContext.bean("artikalService");
        Artikal pivo = new Artikal();
        pivo.setKasaId(kasa.getId());
        pivo.setSifra("DKK1A");
        pivo.setNaziv("Pivo");
        // The article's parameter is stored as given and read back unchanged below.
        pivo.setParametar("1-2");
        SankomatArtikliVezeTableModelImpl veze = new SankomatArtikliVezeTableModelImpl();
        veze.addMapping(1, "Pivo točeno");
        // Link 1 gets a name, while addLink adds a further link without one; the string read back
        // shows it saved as 2 with an empty name.
        veze.addLink();

        SankomatProcessor processor = PosmanagerContext.bean("sankomatProcessor");
        processor.setKasa(kasa);
        // The link string is read once before the new values are set, and its return value is not
        // used.
        processor.getSankomatArtikleVeza();
        processor.setArtikli(Arrays.asList(pivo));
        processor.setVezaArtikli(veze.getMapping());
        processor.finish();

        processor = PosmanagerContext.bean("sankomatProcessor");
        processor.setKasa(kasa);
        // The stored links read back as number-name pairs joined by commas, and the unnamed link 2
        // appears as "2-", not with null.
        assertEquals("1-Pivo točeno,2-", processor.getSankomatArtikleVeza());
        Artikal spremljen = artikalService.findSankomatArtikleByKasa(kasa).iterator().next();
        assertEquals("1-2", spremljen.getParametar());

        // With the parameter cleared and the article put on the delete list, finishing with an
        // empty article list leaves no šankomat articles for the register.
        spremljen.setParametar(null);
        processor.addArtikalToDeleteList(spremljen);
        processor.setArtikli(new ArrayList<Artikal>());
        // The new mapping replaces the earlier one entirely: link 2 is gone and link 1 now carries
        // the name Pivo.
        processor.setVezaArtikli(Collections.singletonMap(1, "Pivo"));
        processor.finish();
        assertTrue(artikalService.findSankomatArtikleByKasa(kasa).isEmpty());
        processor = PosmanagerContext.bean("sankomatProcessor");
        processor.setKasa(kasa);
        assertEquals("1-Pivo", processor.getSankomatArtikleVeza());
    }
}
