/*
 * Tests run the master-data processors of the program's context against an XML file of registers
 * and then check what the register, price-list, article, payment-type and waiter services return.
 * A hook run once before all tests points the context's finder bean at a child context whose
 * controller hands out whatever the static field datoteka holds and counts each request in
 * pitanja. Tests switch the file by reassigning that field and put DATOTEKA back in a finally
 * block. preimenovana copies a file under other register codes so that a test can import fresh
 * registers next to MPK1 and MPK2, because all tests share the same context and its data.
 */
package hr.taltalix.posmanager.model.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import hr.taltalix.common.processor.Processor;
import hr.taltalix.pos.data.Artikal;
import hr.taltalix.pos.data.ArtikalCjenika;
import hr.taltalix.pos.data.ArtikalCjenikaService;
import hr.taltalix.pos.data.ArtikalService;
import hr.taltalix.pos.data.Cjenik;
import hr.taltalix.pos.data.CjenikService;
import hr.taltalix.pos.data.CjenikVrstaNaplate;
import hr.taltalix.pos.data.GrupaKasa;
import hr.taltalix.pos.data.Kasa;
import hr.taltalix.pos.data.KasaService;
import hr.taltalix.pos.data.Konobar;
import hr.taltalix.pos.data.KonobarService;
import hr.taltalix.pos.data.MjestoTroskaService;
import hr.taltalix.pos.data.ServiceException;
import hr.taltalix.pos.data.VrstaNaplateService;
import hr.taltalix.pos.data.persistence.MaticniPodaciXMLFileFinderImpl;
import hr.taltalix.posmanager.PosmanagerContext;
import hr.taltalix.posmanager.model.KasaXMLExportProcessor;
import hr.taltalix.posmanager.model.KasePodaciImportProcessor;
import hr.taltalix.posmanager.model.PosmanagerController;

import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.GenericApplicationContext;

/**
 * The four master-data jobs (refresh registers, transfer master data, transfer waiters, export)
 * through the processor beans of the program's context, on a master-data file with registers
 * MPK1 (two price lists) and MPK2 (in group MPG).
 */
public class MaticniPodaciProcessorsTest {

    /**
     * Relative path, so it resolves against the working directory the tests are started from.
     */
    public static final File DATOTEKA = new File(
        "src/test/resources/hr/taltalix/posmanager/model/impl/maticni-podaci.xml");

    /**
     * Null until the class-level setup has run; every test depends on that setup.
     */
    private static KasaService kasaService;

    /** The file that the program's finder is given, and how often it asked for one. */
    private static File datoteka = DATOTEKA;
    /**
     * Shared by all tests and never reset, so a test can only compare it with a value it read
     * earlier, as the re-read test does.
     */
    private static int pitanja;

    /** The finder asks the controller for the file; this context's controller answers with it. */
    public static ApplicationContext kontekstSDatotekom(final File file) throws Exception {
        // The program's context is the parent, so every bean except the replaced controller comes
        // from it; refresh() has to run before the context is handed out, and each call builds a
        // new context that is tied to the one file it was given.
        GenericApplicationContext context = new GenericApplicationContext(PosmanagerContext.get());
        context.getBeanFactory().registerSingleton("posmanagerController", new PosmanagerController() {
            @Override
            public File loadConfigurationFile() {
                return file;
            }
        });
        context.refresh();
        return context;
    }

    @BeforeClass
    public static void datoteka() throws Exception {
        GenericApplicationContext context = new GenericApplicationContext(PosmanagerContext.get());
        context.getBeanFactory().registerSingleton("posmanagerController", new PosmanagerController() {
            @Override
            public File loadConfigurationFile() {
                // Counted on every request, before the file is returned, so the count also covers
                // requests whose import later fails.
                pitanja++;
                return datoteka;
            }
        });
        context.refresh();
        // The shared finder bean now looks the controller up in this child context, so each of its
        // later requests reads datoteka at that moment rather than a file fixed at setup.
        PosmanagerContext.<MaticniPodaciXMLFileFinderImpl>bean("maticniPodaciFinderDataService").setApplicationContext(context);
        kasaService = PosmanagerContext.bean("kasaDataService");
    }

    /** The master-data file with other codes for its registers and group. */
    public static File preimenovana(File file, String sifra) throws Exception {
        // Temporary copy, removed when the JVM exits; the original is never changed.
        File kopija = File.createTempFile("maticni", ".pkk");
        kopija.deleteOnExit();
        // Every occurrence in the whole text is replaced, not only the codes; for example, sifra
        // "MPR" turns MPK1, MPK2 and group MPG into MPR1, MPR2 and MPRG. The file is read and
        // written as UTF-8 so names such as "Šank" survive.
        Files.write(kopija.toPath(), new String(Files.readAllBytes(file.toPath()), "UTF-8").replace("MPK", sifra)
            .replace("MPG", sifra + "G").getBytes("UTF-8"));
        return kopija;
    }

    private static void osvjeziKase() throws Exception {
        // finish() on kaseImportProcessor creates or updates registers from the file the finder is
        // given.
        PosmanagerContext.<Processor>bean("kaseImportProcessor").finish();
    }

    private static void prenesi(String processor) throws Exception {
        prenesi(processor, "MPK");
    }

    private static void prenesi(String processor, String sifra) throws Exception {
        KasePodaciImportProcessor p = PosmanagerContext.bean(processor);
        // The registers are looked up by code, so the refresh has to have run first for the codes
        // in the current file.
        p.setKase(Arrays.asList(kasaService.findBySifra(sifra + "1"), kasaService.findBySifra(sifra + "2")));
        p.finish();
    }

    /**
     * Running the refresh twice checks that the second run updates rows in place and leaves
     * settings made only in the database alone.
     */
    @Test
    public void osvjezavanjeDodajeKaseADrugiPutIhAzuriraIZadrzavaLokalnePostavke() throws Exception {
        osvjeziKase();
        Kasa k1 = kasaService.findBySifra("MPK1");
        assertEquals("Šank terasa", k1.getNaziv());
        assertEquals("12345678903", k1.getOibObveznika());
        assertEquals("TER1", k1.getOznakaPoslovnogProstora());
        assertTrue(k1.getUSustavuPdv());
        assertEquals("Caffe bar Terasa", k1.getPrintParametri().getRacunHeader());
        assertEquals("MPG", kasaService.findBySifra("MPK2").getGrupaKasa().getSifra());
        // dozvoljenRad is changed only locally, so after the next refresh it has to keep this
        // value.
        k1.setDozvoljenRad(true);
        kasaService.save(k1);

        osvjeziKase();
        Kasa opet = kasaService.findBySifra("MPK1");
        assertEquals(k1.getId(), opet.getId());
        assertTrue(opet.getDozvoljenRad());
        assertEquals(k1.getPrintParametri().getId(), opet.getPrintParametri().getId());
        // Counts groups with code MPG; a second refresh that inserted the group again would make
        // this 2.
        int grupe = 0;
        for (GrupaKasa g : kasaService.findGrupe()) {
            grupe += "MPG".equals(g.getSifra()) ? 1 : 0;
        }
        assertEquals(1, grupe);
    }

    @Test
    public void prijenosMaticnihPodatakaDonosiCjenikeArtikleIVrsteNaplateKasa() throws Exception {
        osvjeziKase();
        // The transfer runs twice, so every lookup below sees the result of a repeated transfer
        // and has to find exactly one match.
        prenesi("kasePodaciImportProcessor");
        prenesi("kasePodaciImportProcessor");
        Kasa k1 = kasaService.findBySifra("MPK1");
        Kasa k2 = kasaService.findBySifra("MPK2");
        CjenikService cjenici = PosmanagerContext.bean("cjenikService");
        ArtikalService artikli = PosmanagerContext.bean("artikalService");
        ArtikalCjenikaService artikliCjenika = PosmanagerContext.bean("artikalCjenikaService");
        VrstaNaplateService vrsteNaplate = PosmanagerContext.bean("vrstaNaplateService");
        Artikal espresso = artikli.findByKasaSifra(k1, "MPA1");
        assertEquals("PDV25", espresso.getPoreznaGrupa().getSifra());
        Cjenik redovni = cjenici.findByKasaSifra(k1, "MPC1");
        Cjenik happyHour = cjenici.findByKasaSifra(k1, "MPC2");
        // compareTo ignores scale, so a price read back as 2.0 or 2.000 still matches "2.00".
        assertEquals(0, new BigDecimal("2.00").compareTo(artikliCjenika.find(redovni, espresso).getCijena()));
        assertEquals(0, new BigDecimal("1.50").compareTo(artikliCjenika.find(happyHour, espresso).getCijena()));
        assertNotNull(vrsteNaplate.findByKasaSifra(k1, "KAR"));
        assertNotNull(vrsteNaplate.findByKasaSifra(k2, "GOT"));
        // KAR exists for MPK1 but not for MPK2, so payment types belong to a single register.
        assertNull(vrsteNaplate.findByKasaSifra(k2, "KAR"));
        assertTrue(vrsteNaplate.findByKasaSifra(k1, "KAR").getAktivno());
        assertTrue(vrsteNaplate.findByKasaSifra(k2, "GOT").isZaFiskaliziranje());
        assertFalse(vrsteNaplate.findByKasaSifra(k2, "SOB").isZaFiskaliziranje());
        assertTrue(vrsteNaplate.findDistinctAktivneNaziveNaplate().contains("Kartica"));
        // Each link is written as price-list code "-" payment code and the list is sorted, so the
        // check does not depend on the service's order.
        List<String> veze = new ArrayList<String>();
        for (CjenikVrstaNaplate cvn : vrsteNaplate.findAktivniCjeniciVrsteNaplate(k1)) {
            veze.add(cvn.getCjenik().getSifra() + "-" + cvn.getVrstaNaplate().getSifra());
        }
        Collections.sort(veze);
        // MPC2 is linked only to GOT, while MPC1 has both GOT and KAR.
        assertEquals(Arrays.asList("MPC1-GOT", "MPC1-KAR", "MPC2-GOT"), veze);
        assertEquals("Rižoto s plodovima mora", artikli.findByKasaSifra(k2, "MPA3").getNaziv());
        assertNotNull(PosmanagerContext.<MjestoTroskaService>bean("mjestoTroskaService").findByKasaSifra(k2, "KUH"));
    }

    /**
     * The second transfer has to match the waiter to the same row and keep the orderman password
     * that was set only locally.
     */
    @Test
    public void prijenosKorisnikaDonosiKonobareKasaIZadrzavaOrdermanLozinku() throws Exception {
        osvjeziKase();
        prenesi("kaseKonobariImportProcessor");
        KonobarService konobari = PosmanagerContext.bean("konobarService");
        Konobar ana = konobari.findByKasaSifra(kasaService.findBySifra("MPK1"), "1");
        assertEquals("Ana Horvat", ana.getIme());
        assertEquals("Ivana Kovač", konobari.findByKasaSifra(kasaService.findBySifra("MPK2"), "1").getIme());
        ana.setOmanLozinka("99");
        konobari.save(ana);

        prenesi("kaseKonobariImportProcessor");
        Konobar opet = konobari.findByKasaSifra(kasaService.findBySifra("MPK1"), "1");
        assertEquals(ana.getId(), opet.getId());
        assertEquals("99", opet.getOmanLozinka());
    }

    @Test
    public void svakoOsvjezavanjeIPrijenosJednomPitajuZaDatotekuIČitajuJeIznova() throws Exception {
        // promijenjena is a copy under code MPR whose price 12.00 becomes 13.00, while datoteka
        // first gets an unchanged MPR copy.
        File promijenjena = preimenovana(DATOTEKA, "MPR");
        Files.write(promijenjena.toPath(), new String(Files.readAllBytes(promijenjena.toPath()), "UTF-8")
            .replace("<cijena>12.00</cijena>", "<cijena>13.00</cijena>").getBytes("UTF-8"));
        datoteka = preimenovana(DATOTEKA, "MPR");
        try {
            osvjeziKase();
            prenesi("kasePodaciImportProcessor", "MPR");
            // Read after the first transfer, so requests made by earlier steps or tests don't
            // count.
            int prije = pitanja;
            datoteka = promijenjena;
            prenesi("kasePodaciImportProcessor", "MPR");
            // One transfer makes exactly one request, and the changed price below shows that the
            // file was read again rather than reused.
            assertEquals(prije + 1, pitanja);
            Kasa k2 = kasaService.findBySifra("MPR2");
            assertEquals(0, new BigDecimal("13.00").compareTo(PosmanagerContext.<ArtikalCjenikaService>bean("artikalCjenikaService")
                .find(PosmanagerContext.<CjenikService>bean("cjenikService").findByKasaSifra(k2, "MPC3"),
                    PosmanagerContext.<ArtikalService>bean("artikalService").findByKasaSifra(k2, "MPA3")).getCijena()));
            // The same path is edited in place, so a copy kept from the last read would still give
            // the old name after the next refresh.
            Files.write(promijenjena.toPath(), new String(Files.readAllBytes(promijenjena.toPath()), "UTF-8")
                .replace("Šank terasa", "Šank uz more").getBytes("UTF-8"));
            osvjeziKase();
            assertEquals(prije + 2, pitanja);
            assertEquals("Šank uz more", kasaService.findBySifra("MPR1").getNaziv());
        } finally {
            // Restored even when an assertion fails, so later tests read the default file.
            datoteka = DATOTEKA;
        }
    }

    /** What the transfer gave a register: price lists with articles and payment types, waiters. */
    private static List<String> maticniPodaci(Kasa kasa) throws Exception {
        // Builds one line for each article in a price list (price-list code, article code, name,
        // price, VAT, cost centre), one for each price-list/payment link and one for each active
        // waiter. Database ids are left out, so two registers can be compared. stripTrailingZeros
        // makes 2.00 and 2.0 both print as 2, and sorting removes any dependence on query order.
        List<String> podaci = new ArrayList<String>();
        for (ArtikalCjenika ac : PosmanagerContext.<ArtikalService>bean("artikalService").findArtikliCjenika(kasa)) {
            podaci.add(PosmanagerContext.<CjenikService>bean("cjenikService").findById(ac.getCjenikId()).getSifra() + " "
                + ac.getArtikal().getSifra() + " " + ac.getArtikal().getNaziv() + " " + ac.getCijena().stripTrailingZeros() + " "
                + ac.getArtikal().getPoreznaGrupa().getPdv().stripTrailingZeros() + " " + ac.getMjestoTroska().getSifra());
        }
        for (CjenikVrstaNaplate cvn : PosmanagerContext.<VrstaNaplateService>bean("vrstaNaplateService").findCjeniciVrsteNaplate(kasa)) {
            podaci.add(cvn.getCjenik().getSifra() + " " + cvn.getVrstaNaplate().getSifra() + " "
                + cvn.getVrstaNaplate().isZaFiskaliziranje() + " " + cvn.getVrstaNaplate().getAktivno());
        }
        for (Konobar k : PosmanagerContext.<KonobarService>bean("konobarService").findByKasaAktivni(kasa)) {
            podaci.add(k.getSifra() + " " + k.getIme() + " " + k.getLozinka() + " " + k.getOib());
        }
        Collections.sort(podaci);
        return podaci;
    }

    @Test
    public void izvezeneKaseIMaticniPodaciSeCitajuNatragKaoIsti() throws Exception {
        osvjeziKase();
        prenesi("kasePodaciImportProcessor");
        prenesi("kaseKonobariImportProcessor");
        // Temporary export target, removed when the JVM exits.
        File izvoz = File.createTempFile("maticni", ".pkk");
        izvoz.deleteOnExit();
        KasaXMLExportProcessor p = PosmanagerContext.bean("maticniPodaciXMLExportProcessor");
        p.setFile(izvoz.getAbsolutePath());
        p.setKase(Arrays.asList(kasaService.findBySifra("MPK1"), kasaService.findBySifra("MPK2")));
        p.finish();

        // A new finder rather than the bean, so reading the export leaves the shared finder on
        // datoteka.
        MaticniPodaciXMLFileFinderImpl finder = new MaticniPodaciXMLFileFinderImpl();
        finder.setApplicationContext(kontekstSDatotekom(izvoz));
        assertEquals(2, finder.countKaseAll());
        for (Kasa procitana : finder.findKaseAll()) {
            Kasa kasa = kasaService.findBySifra(procitana.getSifra());
            assertEquals(kasa.getNaziv(), procitana.getNaziv());
            assertEquals(kasa.getDatum(), procitana.getDatum());
            // compareTo ignores scale, so a rate written with fewer decimals still matches.
            assertEquals(0, kasa.getTecaj().compareTo(procitana.getTecaj()));
            assertEquals(kasa.getOznakaPoslovnogProstora(), procitana.getOznakaPoslovnogProstora());
            assertEquals(kasa.getOibObveznika(), procitana.getOibObveznika());
            assertEquals(kasa.getDefaultCjenikSifra(), procitana.getDefaultCjenikSifra());
            // Only whether a group is present is compared, not which group it is.
            assertEquals(null == kasa.getGrupaKasa(), null == procitana.getGrupaKasa());
        }

        // The export is re-coded MPK to MPI, so the import creates new registers MPI1 and MPI2
        // instead of updating the ones it came from.
        datoteka = preimenovana(izvoz, "MPI");
        try {
            osvjeziKase();
            prenesi("kasePodaciImportProcessor", "MPI");
            prenesi("kaseKonobariImportProcessor", "MPI");
        } finally {
            datoteka = DATOTEKA;
        }
        for (String i : new String[] {"1", "2"}) {
            List<String> podaci = maticniPodaci(kasaService.findBySifra("MPK" + i));
            // The size check keeps two empty lists from passing as equal; on failure the message
            // shows the list.
            assertTrue(podaci.toString(), podaci.size() > 5);
            assertEquals(podaci, maticniPodaci(kasaService.findBySifra("MPI" + i)));
        }
    }

    @Test
    public void neispravnaDatotekaJavljaGreskuINijednaKasaNijeUvezena() throws Exception {
        // Codes become MPX, so no register from another test can satisfy the null checks below.
        String xml = new String(Files.readAllBytes(DATOTEKA.toPath()), "UTF-8").replace("MPK", "MPX");
        // 13 is the length of the text godina="2024", so the splice below replaces exactly the
        // last such attribute with a non-numeric value.
        int i = xml.lastIndexOf("godina=\"2024\"");
        File neispravna = File.createTempFile("neispravna", ".pkk");
        neispravna.deleteOnExit();
        Files.write(neispravna.toPath(), (xml.substring(0, i) + "godina=\"dvije\"" + xml.substring(i + 13)).getBytes("UTF-8"));
        MaticniPodaciXMLFileFinderImpl finder = new MaticniPodaciXMLFileFinderImpl();
        finder.setApplicationContext(kontekstSDatotekom(neispravna));
        // The bean's finder is replaced with one that reads the broken file, and this test does
        // not put the old finder back.
        KaseImportProcessorImpl p = PosmanagerContext.bean("kaseImportProcessor");
        p.setMaticniPodaciFinder(finder);
        try {
            p.finish();
            fail();
        } catch (ServiceException e) {
            // The message has to start with the bundle text for invalid file data; any extra
            // detail after it is allowed.
            assertTrue(e.getMessage(), e.getMessage().startsWith(Processor.BUNDLE.getString("error.neispravniPodaciUDatoteci")));
        }
        // Neither register may exist, so a failed import must not leave behind the registers it
        // processed before the error.
        assertNull(kasaService.findBySifra("MPX1"));
        assertNull(kasaService.findBySifra("MPX2"));
    }
}
