/*
 * Seeds one shared data set with raw SQL once per class, then drives the Opera export and the
 * subtotal report through beans of the program's Spring context. podaci builds the context before
 * any insert and starts the HTTP server from OperaPmsStandIn. The server's port is written into
 * register OT1's OPERA parameters so the export reaches it, and zaustavi stops the server after
 * the last test. The export test changes the sent state of bills 1 and 2. The report test selects
 * bills by payment name and day, and the divider test at the end uses no database at all.
 */
package hr.taltalix.pos.pms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import hr.taltalix.pos.data.DetaljNaplate;
import hr.taltalix.pos.data.Kasa;
import hr.taltalix.pos.data.KasaService;
import hr.taltalix.pos.data.NaplataRacuna;
import hr.taltalix.pos.data.NaplataRacunaService;
import hr.taltalix.pos.data.Racun;
import hr.taltalix.pos.data.RacunService;
import hr.taltalix.pos.data.ServiceException;
import hr.taltalix.pos.data.Stavka;
import hr.taltalix.pos.data.StavkaService;
import hr.taltalix.pos.model.PMSExportProcessor;
import hr.taltalix.pos.pms.opera.OperaSubtotalDivider;
import hr.taltalix.pos.pms.opera.Subtotals;
import hr.taltalix.pos.pms.opera.client.OperaPmsService;
import hr.taltalix.posmanager.PosmanagerContext;
import hr.taltalix.posmanager.data.IzvjestajSubtotali;
import hr.taltalix.posmanager.data.IzvjestajSubtotaliRacunaExcel;
import hr.taltalix.standin.OperaPmsStandIn;

import java.io.File;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import jxl.NumberCell;
import jxl.Sheet;
import jxl.Workbook;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

/**
 * The Opera export (posting every unsent numbered bill through PMSExportProcessorProvider, as
 * PosmanagerController.prebaciOperaRacune does) and the subtotal report, against the Opera PMS
 * stand-in on a free localhost port. Register OT1 has OPERA on with room charge for payment type
 * OSOBA; bills of 15.03.2031: 1 cash (beer 30.00 at 25+3 %, pizza 60.00 at 13 %), 2 room 101
 * (beer 45.00, a cancelled pizza), 3 room charge without a room number (pizza 120.00), which the
 * stand-in refuses. Register OT2 has no OPERA parameters.
 */
public class OperaPmsExportTest {

    /**
     * Shared by podaci and zaustavi and started once for the class, so every test here talks to
     * the same server and port.
     */
    private static HttpServer standIn;

    /**
     * Runs each statement in the given order on one new connection, which try-with-resources
     * closes afterwards. The first statement that fails throws and leaves the later ones unrun,
     * while earlier ones stay applied because JDBC connections auto-commit by default.
     */
    private static void sql(String... naredbe) throws Exception {
        try (Connection c = DriverManager.getConnection(PosmanagerContext.URL, "postgres", "");
                Statement s = c.createStatement()) {
            for (String naredba : naredbe) {
                s.execute(naredba);
            }
        }
    }

    /**
     * Builds the insert for a register row with the given id and code, named 'Test ' plus the
     * code. OT1 and OT2 get identical flag values, so only their parameters differ.
     */
    private static String kasa(long id, String sifra) {
        return "insert into m_pos_kase(id,sifra,naziv,aktivno,godina,dozvoljen_unos,dozvoljen_rad,jedan_cjenik_po_racunu,"
            + "jedna_naplata_po_racunu,prijenos_otvorenih,prikaz_osnovice_na_racunu,ispis_grupe_stavaka,unos_storno_napomene,"
            + "rad_otvorenim_racunima,vise_korisnika_po_stolu,prikaz_protuvrijednosti,izvoz_pri_zatvaranju,prijava_pri_naplati,"
            + "narudzbe_uz_izlaz,interna_kasa,obavezan_unos_broja_gostiju,obavezan_unos_broja_stola,prikaz_broja_gostiju,"
            + "u_sustavu_pdv,ofline) values (" + id + ",'" + sifra + "','Test " + sifra
            + "','Y',2031,'Y','Y','N','N','N','N','N','N','N','N','N','N','N','N','N','N','N','N','Y','N')";
    }

    /**
     * Every bill belongs to register 9200001 (OT1) and starts with poslano_vanjski_sustav 'N',
     * which makes all three candidates for the export. total is pasted into the SQL as a literal.
     */
    private static String racun(long id, int broj, String total) {
        return "insert into t_pos_racuni(id,id_kase,godina,datum,redni_broj_racuna,datum_vrijeme,total,poslano_vanjski_sustav)"
            + " values (" + id + ",9200001,2031,date '2031-03-15'," + broj + ",timestamp '2031-03-15 12:00:00'," + total
            + ",'N')";
    }

    @BeforeClass
    public static void podaci() throws Exception {
        // Builds the context first: with hbm2ddl.auto set to create, this sets up the schema that
        // the raw inserts below need.
        PosmanagerContext.get();
        // Port 0 lets the system pick a free port, and the port actually bound is read back from
        // getAddress() for the PORT parameter.
        standIn = OperaPmsStandIn.start(0);
        // Ids are fixed and refer to one another: payment 9200152 of bill 9200102 uses payment
        // link 9200042 (OSOBA), and only that payment carries details, so only bill 2 has a room
        // number. Bill 2's pizza is the only item with a non-null id_storna.
        sql(kasa(9200001, "OT1"), kasa(9201001, "OT2"),
            "insert into m_pos_kasa_parametri(id,id_kase,tip,key,value) values (9200002,9200001,'OPERA','ENABLED','1'),"
                + "(9200003,9200001,'OPERA','SERVER','localhost'),(9200004,9200001,'OPERA','PORT','"
                + standIn.getAddress().getPort() + "'),(9200005,9200001,'OPERA','SIFRE_VN_NEPLACANJE','OSOBA')",
            "insert into m_pos_vrste_naplate(id,id_kase,sifra,naziv,plugin_tip,fiskalizacija,aktivno) values"
                + " (9200021,9200001,'OGOT','OT Gotovina',0,'Y','Y'),(9200022,9200001,'OSOBA','OT Soba',0,'Y','Y')",
            "insert into m_pos_cjenici(id,id_kase,sifra,naziv,aktivno) values (9200031,9200001,'C1','OT','Y')",
            "insert into m_pos_cjenici_vn(id,id_cjenika,id_vrste_naplate,aktivno) values (9200041,9200031,9200021,'Y'),"
                + "(9200042,9200031,9200022,'Y')",
            racun(9200101, 1, "90.00"), racun(9200102, 2, "45.00"), racun(9200103, 3, "120.00"),
            "insert into t_pos_stavke(id,id_racuna,redni_broj,id_storna,naziv,kolicina,iznos,stopa_pdv,stopa_ppot,"
                + "knjigovodstvena_grupa) values (9200111,9200101,1,null,'Pivo',2,30.00,25,3,'PI'),"
                + "(9200112,9200101,2,null,'Pizza',1,60.00,13,0,'HR'),(9200121,9200102,1,null,'Pivo',3,45.00,25,3,'PI'),"
                + "(9200122,9200102,2,9200199,'Pizza',1,60.00,13,0,'HR'),(9200131,9200103,1,null,'Pizza',2,120.00,13,0,'HR')",
            "insert into t_pos_naplate_racuna(id,id_racuna,id_cjenici_vn,sredstvo_pla_naziv,iznos) values"
                + " (9200151,9200101,9200041,'OT Gotovina',90.00),(9200152,9200102,9200042,'OT Soba',45.00),"
                + "(9200153,9200103,9200042,'OT Soba',120.00)",
            "insert into t_pos_detalji_naplate(id,id_naplate_racuna,naziv,vrijednost) values"
                + " (9200161,9200152,'RoomNumber','101'),(9200162,9200152,'GuestName','Horvat')");
    }

    @AfterClass
    public static void zaustavi() {
        // stop(0) closes the server without waiting for open exchanges.
        standIn.stop(0);
    }

    private static Kasa kasa(String sifra) throws Exception {
        // Looks the register up by code through the program's service, so the tests work with the
        // persisted entity rather than the raw rows.
        return PosmanagerContext.<KasaService>bean("kasaDataService").findBySifra(sifra);
    }

    @Test
    public void izvozSaljeNeposlaneIOznacavaPrihvacene() throws Exception {
        RacunService racunService = PosmanagerContext.bean("racunService");
        NaplataRacunaService naplataRacunaService = PosmanagerContext.bean("naplataRacunaService");
        PMSExportProcessorProvider provider = PosmanagerContext.bean("PMSExportProcessorProvider");
        Kasa kasa = kasa("OT1");
        // The connection is made once for OT1, before any processor is created.
        PosmanagerContext.<OperaPmsService>bean("operaPmsService").connect(kasa);
        List<Integer> poslani = new ArrayList<Integer>();
        List<String> odbijeni = new ArrayList<String>();
        // All three bills are unsent at the start. For each bill the loop takes its first payment
        // and that payment's type, then builds one processor for the bill.
        for (Racun r : racunService.findNeprebaceniOperaRacuni(kasa)) {
            NaplataRacuna naplata = naplataRacunaService.findFirstNaplataRacuna(r);
            PMSExportProcessor p = provider.createOperaPmsExportProcessor(kasa, r, naplata,
                naplataRacunaService.findVrstaNaplate(naplata), false);
            // finish sends the posting. Acceptance is read from isFinishedSuccesfuly, and on
            // refusal the server's answer text is kept together with the bill number.
            p.finish();
            if (p.isFinishedSuccesfuly()) {
                poslani.add(r.getRedniBrojRacuna());
            } else {
                odbijeni.add(r.getRedniBrojRacuna() + " " + p.getAnswerResponseText());
            }
        }
        // The list comparison also requires bills 1 and 2 to come out of the query in that order;
        // the cash bill 1 is posted too, not only the room charge.
        assertEquals(Arrays.asList(1, 2), poslani);
        assertEquals(Collections.singletonList("3 Posting odbijen: terećenje sobe bez broja sobe"), odbijeni);
        // Only the accepted bills are marked sent, so after the run one unsent bill remains, and
        // it is bill 3.
        assertEquals(1, racunService.countNeprebaceniOperaRacuni(kasa));
        assertEquals(Integer.valueOf(3), racunService.findNeprebaceniOperaRacuni(kasa).iterator().next().getRedniBrojRacuna());
    }

    @Test
    public void kasaBezOpereSeNeSpaja() throws Exception {
        try {
            // OT2 has no OPERA rows at all, so connect must refuse it with a ServiceException
            // whose message names the register code.
            PosmanagerContext.<OperaPmsService>bean("operaPmsService").connect(kasa("OT2"));
            fail("OPERA is off for OT2");
        } catch (ServiceException e) {
            assertTrue(e.getMessage().contains("OT2"));
        }
    }

    /** The rows as OperaPanel builds them, written and read back: the sum row adds them up. */
    @Test
    public void izvjestajSubtotalaPoVrstiNaplate() throws Exception {
        RacunService racunService = PosmanagerContext.bean("racunService");
        NaplataRacunaService naplataRacunaService = PosmanagerContext.bean("naplataRacunaService");
        StavkaService stavkaService = PosmanagerContext.bean("stavkaService");
        OperaSubtotalDivider divider = PosmanagerContext.bean("operaSubtotalDivider");
        Date dan = new SimpleDateFormat("dd.MM.yyyy").parse("15.03.2031");
        LinkedList<IzvjestajSubtotali> redovi = new LinkedList<IzvjestajSubtotali>();
        // Only payments named 'OT Soba' on that day are selected, which are bills 2 and 3; the
        // checks below find them in sheet rows 3 and 4, with the sum row at 5.
        for (Racun r : racunService.findNaplacene(dan, dan, "OT Soba")) {
            Subtotals s = divider.calculateSubtotals(stavkaService.findValidneStavke(r));
            IzvjestajSubtotali red = new IzvjestajSubtotali();
            red.setRedniBrojRacuna(r.getRedniBrojRacuna());
            red.setDatum(r.getDatumVrijeme());
            // Only subtotals 1 and 6 are copied from the divider's result; the sum row is checked
            // below in columns 4 and 9.
            red.setSubtotal1(s.getSubtotal1());
            red.setSubtotal6(s.getSubtotal6());
            // The room number comes from the first payment's detail named RoomNumber. Bill 3's
            // payment has no details, so its row gets no room number and its cell reads back as an
            // empty string.
            for (DetaljNaplate d : naplataRacunaService.findFirstNaplataRacuna(r).getDetalji()) {
                if ("RoomNumber".equals(d.getNaziv())) {
                    red.setBrojSobe(d.getVrijednost());
                }
            }
            redovi.add(red);
        }
        // The report is written to a temporary .xls file and reopened with jxl to check the actual
        // cell contents. The file is deleted only after every assertion has passed.
        File xls = File.createTempFile("subtotali", ".xls");
        IzvjestajSubtotaliRacunaExcel excel = new IzvjestajSubtotaliRacunaExcel();
        excel.setOutputFile(xls.getPath());
        excel.setResults(redovi);
        // The first column name is the report day as text; the other four names are single letters
        // and are not checked.
        excel.setColumnNames(new LinkedList<String>(Arrays.asList("15.03.2031", "a", "b", "c", "d")));
        excel.write();
        Sheet sheet = Workbook.getWorkbook(xls).getSheet(0);
        assertEquals("101", sheet.getCell(3, 3).getContents());
        assertEquals("", sheet.getCell(3, 4).getContents());
        assertEquals(120.0, ((NumberCell) sheet.getCell(4, 5)).getValue(), 0.001); // HR13+0: pizza of bill 3 only
        assertEquals(45.0, ((NumberCell) sheet.getCell(9, 5)).getValue(), 0.001); // PI25+3: beer of bill 2
        xls.delete();
    }

    /**
     * Builds an unsaved item of 10 in the given accounting group. The VAT rate gets scale 2 (25
     * becomes 25.00), while the other rate keeps scale 0.
     */
    private static Stavka stavka(String grupa, int pdv, int pnp) {
        Stavka s = new Stavka();
        s.setKnjigovodstvenaGrupa(grupa);
        s.setStopaPdv(new BigDecimal(pdv).setScale(2));
        s.setStopaPpot(new BigDecimal(pnp));
        s.setIznos(BigDecimal.TEN);
        return s;
    }

    @Test
    public void subtotalPoGrupiIStopama() {
        // Five items of 10 each: the two S1 items at 25+0 land together in subtotal 9 (20), and
        // subtotals 8 and 4 each hold one item of 10.
        Subtotals s = new OperaSubtotalDivider().calculateSubtotals(Arrays.asList(stavka("S1", 25, 0), stavka("S1", 25, 0),
            stavka("HR", 5, 0), stavka("PI", 13, 3), stavka("HR", 25, 3)));
        assertEquals(new BigDecimal(20), s.getSubtotal9());
        assertEquals(BigDecimal.TEN, s.getSubtotal8());
        assertEquals(BigDecimal.TEN, s.getSubtotal4());
        // Summing all twelve subtotals gives 40 of the 50 put in, so exactly one item of 10 lands
        // in no subtotal. compareTo is used because BigDecimal.equals would also compare scale.
        BigDecimal ukupno = BigDecimal.ZERO;
        for (BigDecimal b : Arrays.asList(s.getSubtotal1(), s.getSubtotal2(), s.getSubtotal3(), s.getSubtotal4(),
                s.getSubtotal5(), s.getSubtotal6(), s.getSubtotal7(), s.getSubtotal8(), s.getSubtotal9(),
                s.getSubtotal10(), s.getSubtotal11(), s.getSubtotal12())) {
            ukupno = ukupno.add(b);
        }
        assertEquals("HR25+3 has no subtotal", 0, ukupno.compareTo(new BigDecimal(40)));
    }
}
