/*
 * Loads master data into the program's context, then drives two flows through its beans against
 * local HTTP servers. In the first, bills of register UPK1 are inserted straight into the tables
 * and fiscalised; in the second, a turnover XML file for UPK2 is imported, each untransferred bill
 * is posted to the PMS, and the charged bills are split into subtotals. The @BeforeClass method
 * has a required order: point the finder at the prepared master-data file, import registers, run
 * the data and waiter processors for UPK1 and UPK2, then start the servers and point the fiscal
 * client at its port. Both servers are static, shared by the tests and stopped in @AfterClass.
 */
package hr.taltalix.pos.model.impl;

import static hr.taltalix.pos.data.fiskalizacija.FiskalizacijaServiceTest.sql;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import hr.taltalix.common.processor.Processor;
import hr.taltalix.pos.data.CjenikVrstaNaplate;
import hr.taltalix.pos.data.Kasa;
import hr.taltalix.pos.data.KasaService;
import hr.taltalix.pos.data.KonobarService;
import hr.taltalix.pos.data.NaplataRacuna;
import hr.taltalix.pos.data.NaplataRacunaService;
import hr.taltalix.pos.data.Racun;
import hr.taltalix.pos.data.RacunService;
import hr.taltalix.pos.data.StavkaService;
import hr.taltalix.pos.data.VrstaNaplateService;
import hr.taltalix.pos.data.fiskalizacija.FiskalizacijaService;
import hr.taltalix.pos.data.persistence.MaticniPodaciXMLFileFinderImpl;
import hr.taltalix.pos.fiskalizacija.IIIFiskalClient;
import hr.taltalix.pos.model.PMSExportProcessor;
import hr.taltalix.pos.pms.PMSExportProcessorProvider;
import hr.taltalix.pos.pms.opera.OperaSubtotalDivider;
import hr.taltalix.pos.pms.opera.Subtotals;
import hr.taltalix.pos.pms.opera.client.OperaPmsService;
import hr.taltalix.posmanager.PosmanagerContext;
import hr.taltalix.posmanager.model.KasePodaciImportProcessor;
import hr.taltalix.posmanager.model.MultiXMLImportProcessor;
import hr.taltalix.posmanager.model.impl.MaticniPodaciProcessorsTest;
import hr.taltalix.standin.FiskalStandIn;
import hr.taltalix.standin.OperaPmsStandIn;

import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

/**
 * The chain from the master-data file to the jobs that read bills: registers UPK1 and UPK2 of the
 * test master-data file (its MPK registers under other codes) refreshed and transferred with their
 * waiters, then bills of online register UPK1 written as the register writes them and fiscalised,
 * and a turnover file of UPK2 imported, sent to Opera and divided into subtotals; against the
 * fiscalisation and Opera stand-ins on free localhost ports.
 */
public class PrenesenaKasaPrometTest {

    /**
     * Started once in prijenos and stopped in zaustavi; the PMS server's port is read again when
     * parameters are written in the second test.
     */
    private static HttpServer fiskal;
    private static HttpServer opera;

    @BeforeClass
    public static void prijenos() throws Exception {
        // The finder reads master data from a context holding the test file as prepared by
        // MaticniPodaciProcessorsTest.preimenovana with "UPK"; every later lookup of UPK1 and UPK2
        // depends on this file.
        PosmanagerContext.<MaticniPodaciXMLFileFinderImpl>bean("maticniPodaciFinderDataService").setApplicationContext(
            MaticniPodaciProcessorsTest.kontekstSDatotekom(MaticniPodaciProcessorsTest.preimenovana(
                MaticniPodaciProcessorsTest.DATOTEKA, "UPK")));
        // Registers must be imported first: the loop below looks them up by code, and before this
        // call the lookups would find nothing.
        PosmanagerContext.<Processor>bean("kaseImportProcessor").finish();
        for (String processor : new String[] {"kasePodaciImportProcessor", "kaseKonobariImportProcessor"}) {
            KasePodaciImportProcessor p = PosmanagerContext.bean(processor);
            // Both processors are limited to the two registers used by the tests.
            p.setKase(Arrays.asList(kasa("UPK1"), kasa("UPK2")));
            p.finish();
        }
        // Port 0 lets the system pick a free port; the real port is then read from the server's
        // address and given to the fiscal client.
        fiskal = FiskalStandIn.start(0);
        IIIFiskalClient client = PosmanagerContext.bean("fiskalClient");
        client.setServer("localhost");
        client.setPort(fiskal.getAddress().getPort());
        opera = OperaPmsStandIn.start(0);
    }

    @AfterClass
    public static void zaustavi() {
        fiskal.stop(0);
        opera.stop(0);
    }

    /**
     * Returns whatever findBySifra gives for the code, so a register missing from the master data
     * shows up as null here.
     */
    private static Kasa kasa(String sifra) throws Exception {
        return PosmanagerContext.<KasaService>bean("kasaDataService").findBySifra(sifra);
    }

    /**
     * Scans the register's links between price lists and payment types and returns the id of the
     * first one matching both codes, or null; a null is concatenated into the SQL as the word
     * null, which inserts a NULL link.
     */
    private static Long veza(Kasa kasa, String cjenik, String vrstaNaplate) throws Exception {
        for (CjenikVrstaNaplate cvn : PosmanagerContext.<VrstaNaplateService>bean("vrstaNaplateService").findCjeniciVrsteNaplate(kasa)) {
            if (cjenik.equals(cvn.getCjenik().getSifra()) && vrstaNaplate.equals(cvn.getVrstaNaplate().getSifra())) {
                return cvn.getId();
            }
        }
        return null;
    }

    @Test
    public void racuniOnlineKaseSPrenesenimVrstamaNaplateSeFiskaliziraju() throws Exception {
        Kasa kasa = kasa("UPK1");
        // The waiter with code "1" comes from the transferred master data.
        Long konobar = PosmanagerContext.<KonobarService>bean("konobarService").findByKasaSifra(kasa, "1").getId();
        List<String> naredbe = new ArrayList<String>();
        for (int i = 1; i <= 2; i++) {
            // For i = 1 and 2 the bill ids are 9300101 and 9300102; each bill's item takes id + 10
            // (9300111) and its payment id + 20 (9300121).
            long id = 9300100 + i;
            // Bills carry a fiscal message id and a protective code but no JIR, so they count as
            // unfiscalised until the service below runs.
            naredbe.add("insert into t_pos_racuni(id,id_kase,id_konobara,godina,datum,redni_broj_narudzbe,redni_broj_racuna,"
                + "datum_vrijeme,total,id_fiskalne_poruke,zastitni_kod,poslano_vanjski_sustav) values (" + id + "," + kasa.getId()
                + "," + konobar + ",2026,current_date," + i + "," + i + ",now(),3.50,'msg-" + id + "','zki-" + id + "','N')");
            naredbe.add("insert into t_pos_stavke(id,id_racuna,redni_broj,naziv,kolicina,cijena,iznos,stopa_pdv,stopa_ppot) values ("
                + (id + 10) + "," + id + ",1,'Pivo 0,5',1,3.50,3.50,25,3)");
            // Bill 1 is paid in cash (GOT) and bill 2 by card (KAR), both through price list MPC1.
            naredbe.add("insert into t_pos_naplate_racuna(id,id_racuna,id_cjenici_vn,sredstvo_pla_naziv,iznos) values ("
                + (id + 20) + "," + id + "," + veza(kasa, "MPC1", 1 == i ? "GOT" : "KAR") + ",'" + (1 == i ? "Gotovina" : "Kartica")
                + "',3.50)");
        }
        // The statements run directly against the database, bypassing the services.
        sql(naredbe.toArray(new String[0]));

        // The returned error text becomes the assertion message, so a failed fiscalisation shows
        // its cause.
        String greske = PosmanagerContext.<FiskalizacijaService>bean("fiskalizacijaService").fiskalizirajSveZaKasu(kasa);

        RacunService racuni = PosmanagerContext.bean("racunService");
        assertEquals(greske, 0, racuni.getNeFiskaliziraniRacuni(kasa).size());
        assertNotNull(racuni.find(kasa, 2026, 1).getJir());
        assertNotNull(racuni.find(kasa, 2026, 2).getJir());
    }

    /**
     * Builds one bill element. Each item string holds code, quantity, price, accounting group, VAT
     * rate and PPOT rate separated by spaces, and the price doubles as the item amount. The total
     * is first written as 0 and replaced at the end by the sum of the amounts, which is also the
     * payment amount. For "MPA3 1 12.00 HR 13 0" and "MPA1 1 2.20 PI 25 0" the total is 14.20. A
     * room-number detail is added only when soba is not null.
     */
    private static String racun(int broj, String vrstaNaplate, String soba, String... stavke) {
        StringBuilder racun = new StringBuilder("<racun godina=\"2026\"><redni-broj-racuna>" + broj + "</redni-broj-racuna>"
            + "<redni-broj-narudzbe>" + broj + "</redni-broj-narudzbe><total>0</total><konobar-sifra>1</konobar-sifra>"
            + "<datum-vrijeme>2026-04-10T12:0" + broj + ":00</datum-vrijeme><cjenik-sifra>MPC3</cjenik-sifra>");
        BigDecimal ukupno = BigDecimal.ZERO;
        for (int i = 0; i < stavke.length; i++) {
            String[] s = stavke[i].split(" ");
            // Summing the BigDecimal prices keeps their scale, so 24.00 plus 2.20 prints as 26.20.
            ukupno = ukupno.add(new BigDecimal(s[2]));
            racun.append("<stavka><redni-broj>" + (i + 1) + "</redni-broj><artikal-sifra>" + s[0] + "</artikal-sifra>"
                + "<cjenik-sifra>MPC3</cjenik-sifra><kolicina>" + s[1] + "</kolicina><cijena>" + s[2] + "</cijena><iznos>" + s[2]
                + "</iznos><knjigovodstvena-grupa>" + s[3] + "</knjigovodstvena-grupa><stopa-pdv>" + s[4] + "</stopa-pdv>"
                + "<stopa-ppot>" + s[5] + "</stopa-ppot></stavka>");
        }
        racun.append("<naplata-racuna><vrsta-naplate-sifra>" + vrstaNaplate + "</vrsta-naplate-sifra><cjenik-sifra>MPC3"
            + "</cjenik-sifra><iznos>" + ukupno + "</iznos>" + (null == soba ? "" : "<detalj-naplate><naziv>RoomNumber</naziv>"
            + "<vrijednost>" + soba + "</vrijednost></detalj-naplate>") + "</naplata-racuna></racun>");
        // The replace hits only the bill's total, because items and payments use iznos and never a
        // total element.
        return racun.toString().replace("<total>0</total>", "<total>" + ukupno + "</total>");
    }

    @Test
    public void uvezeniRacuniIduUOperuIDijeleSeUSubtotale() throws Exception {
        Kasa kasa = kasa("UPK2");
        File promet = File.createTempFile("promet", ".xml");
        promet.deleteOnExit();
        // Bill 1 is paid in cash; bills 2 and 3 use SOB, bill 2 with room 205 and bill 3 with no
        // room.
        Files.write(promet.toPath(), ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><racun-list><datum>2026-04-10</datum>"
            + "<kasa-promet godina=\"2026\"><sifra>UPK2</sifra></kasa-promet>"
            + racun(1, "GOT", null, "MPA3 1 12.00 HR 13 0", "MPA1 1 2.20 PI 25 0")
            + racun(2, "SOB", "205", "MPA3 2 24.00 HR 13 0", "MPA1 1 2.20 PI 25.00 0.00")
            + racun(3, "SOB", null, "MPA1 1 2.20 PI 25 0") + "</racun-list>").getBytes("UTF-8"));
        MultiXMLImportProcessor uvoz = PosmanagerContext.bean("prometniPodaciXMLImportProcessor");
        uvoz.setFiles(new File[] {promet});
        uvoz.finish();
        // The PMS parameters are written only after the import: enabled, the server and port of
        // the local server, and SOB as the non-payment code; ids come from hibernate_sequence.
        sql("insert into m_pos_kasa_parametri(id,id_kase,tip,key,value) values (nextval('hibernate_sequence')," + kasa.getId()
            + ",'OPERA','ENABLED','1'),(nextval('hibernate_sequence')," + kasa.getId() + ",'OPERA','SERVER','localhost'),"
            + "(nextval('hibernate_sequence')," + kasa.getId() + ",'OPERA','PORT','" + opera.getAddress().getPort() + "'),"
            + "(nextval('hibernate_sequence')," + kasa.getId() + ",'OPERA','SIFRE_VN_NEPLACANJE','SOB')");

        RacunService racunService = PosmanagerContext.bean("racunService");
        NaplataRacunaService naplataRacunaService = PosmanagerContext.bean("naplataRacunaService");
        PMSExportProcessorProvider provider = PosmanagerContext.bean("PMSExportProcessorProvider");
        // The connection is opened once for the register before any bill is posted.
        PosmanagerContext.<OperaPmsService>bean("operaPmsService").connect(kasa);
        List<String> odgovori = new ArrayList<String>();
        // Each bill not yet transferred is posted using its first payment and that payment's type,
        // and the outcome is recorded as "poslan" or as the server's answer text.
        for (Racun r : racunService.findNeprebaceniOperaRacuni(kasa)) {
            NaplataRacuna naplata = naplataRacunaService.findFirstNaplataRacuna(r);
            PMSExportProcessor p = provider.createOperaPmsExportProcessor(kasa, r, naplata,
                naplataRacunaService.findVrstaNaplate(naplata), false);
            p.finish();
            odgovori.add(r.getRedniBrojRacuna() + " " + (p.isFinishedSuccesfuly() ? "poslan" : p.getAnswerResponseText()));
        }
        // Bill 3 charges a room without a room number, so the server refuses it, and it remains
        // the single untransferred bill.
        assertEquals(Arrays.asList("1 poslan", "2 poslan", "3 Posting odbijen: terećenje sobe bez broja sobe"), odgovori);
        assertEquals(1, racunService.countNeprebaceniOperaRacuni(kasa));

        Date dan = new SimpleDateFormat("yyyy-MM-dd").parse("2026-04-10");
        OperaSubtotalDivider divider = PosmanagerContext.bean("operaSubtotalDivider");
        List<String> subtotali = new ArrayList<String>();
        // Only bills 2 and 3 come back for "Soba", so cash bill 1 is not split. With this data the
        // HR item ends up in subtotal 1 and the PI item in subtotal 5, which gives 24.00 and 2.20
        // for bill 2; bill 3 has no HR item, so its subtotal 1 is 0.
        for (Racun r : racunService.findNaplacene(dan, dan, "Soba")) {
            Subtotals s = divider.calculateSubtotals(PosmanagerContext.<StavkaService>bean("stavkaService").findValidneStavke(r));
            subtotali.add(r.getRedniBrojRacuna() + ": " + s.getSubtotal1() + " " + s.getSubtotal5());
        }
        assertEquals(Arrays.asList("2: 24.00 2.20", "3: 0 2.20"), subtotali);
    }
}
