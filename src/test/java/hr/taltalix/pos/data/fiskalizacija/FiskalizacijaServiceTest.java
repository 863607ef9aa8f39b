package hr.taltalix.pos.data.fiskalizacija;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import hr.taltalix.common.processor.ProcessorException;
import hr.taltalix.pos.calc.OsnovicaZaPorezCalculator;
import hr.taltalix.pos.data.Kasa;
import hr.taltalix.pos.data.KasaService;
import hr.taltalix.pos.data.Racun;
import hr.taltalix.pos.data.RacunService;
import hr.taltalix.pos.data.Stavka;
import hr.taltalix.pos.data.model.IIIFiskalizacijaRacunaPosmanagerProcessor;
import hr.taltalix.pos.fiskalizacija.IIIFiskalClient;
import hr.taltalix.pos.fiskalizacija.IIIFiskalPorez;
import hr.taltalix.pos.fiskalizacija.IIIFiskalPorezCalculator;
import hr.taltalix.posmanager.PosmanagerContext;
import hr.taltalix.standin.FiskalStandIn;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

/**
 * Fiscalising bills through the fiskalizacijaService bean and the processor it takes from the
 * context, against the III Fiskal stand-in on a free localhost port. Register FT1 (bills as a
 * register writes them: numbered, with ZKI, without JIR): bill 1 cash with items of two tax
 * groups, bill 2 card, bill 3 paid with a payment type not for fiscalisation, bill 4 by a waiter
 * without OIB (the stand-in refuses it). Register FT2 holds one cash bill for the processor alone.
 */
public class FiskalizacijaServiceTest {

    /**
     * Shared by all tests; started once in podaci and stopped in zaustavi.
     */
    private static HttpServer standIn;
    private static IIIFiskalClient client;

    /**
     * Opens its own JDBC connection to PosmanagerContext.URL as postgres with an empty password,
     * runs the statements in order, and closes statement and connection even when one fails.
     */
    public static void sql(String... naredbe) throws Exception {
        try (Connection c = DriverManager.getConnection(PosmanagerContext.URL, "postgres", "");
                Statement s = c.createStatement()) {
            for (String naredba : naredbe) {
                s.execute(naredba);
            }
        }
    }

    /**
     * Every flag column gets a fixed value; only the id, the code, the name (Test plus code) and
     * the premises code (PP plus code) vary.
     */
    private static String kasa(long id, String sifra) {
        return "insert into m_pos_kase(id,sifra,naziv,aktivno,godina,dozvoljen_unos,dozvoljen_rad,jedan_cjenik_po_racunu,"
            + "jedna_naplata_po_racunu,prijenos_otvorenih,prikaz_osnovice_na_racunu,ispis_grupe_stavaka,unos_storno_napomene,"
            + "rad_otvorenim_racunima,vise_korisnika_po_stolu,prikaz_protuvrijednosti,izvoz_pri_zatvaranju,prijava_pri_naplati,"
            + "narudzbe_uz_izlaz,interna_kasa,obavezan_unos_broja_gostiju,obavezan_unos_broja_stola,prikaz_broja_gostiju,"
            + "oib,posl_postor,u_sustavu_pdv,fiskalizacija,ofline) values (" + id + ",'" + sifra + "','Test " + sifra
            + "','Y',2026,'Y','Y','N','N','N','N','N','N','N','N','N','N','N','N','N','N','N','N','12345678903','PP"
            + sifra + "','Y',date '2026-01-01','N')";
    }

    /**
     * The order number and bill number are the same value, and the time is now. The message id is
     * msg-<id> and the ZKI is zki-<id>. No JIR is written, so the bill counts as not yet
     * fiscalised.
     */
    private static String racun(long id, long kasa, int broj, long konobar, String total) {
        return "insert into t_pos_racuni(id,id_kase,id_konobara,godina,datum,redni_broj_narudzbe,redni_broj_racuna,"
            + "datum_vrijeme,total,id_fiskalne_poruke,zastitni_kod,poslano_vanjski_sustav) values (" + id + "," + kasa
            + "," + konobar + ",2026,current_date," + broj + "," + broj + ",now()," + total + ",'msg-" + id + "','zki-"
            + id + "','N')";
    }

    @BeforeClass
    public static void podaci() throws Exception {
        PosmanagerContext.get();
        // Port 0 lets the system pick a free port, which is read back from the server address for
        // the client.
        standIn = FiskalStandIn.start(0);
        client = PosmanagerContext.bean("fiskalClient");
        client.setServer("localhost");
        client.setPort(standIn.getAddress().getPort());
        // Bill 1's total of 90.00 equals its items, 30.00 at 25 % plus 60.00 at 13 %. Each FT1
        // payment links to a payment type through a price-list entry. The FT2 bill gets an item
        // but no payment row.
        sql(kasa(9100001, "FT1"), kasa(9101001, "FT2"),
            "insert into m_pos_konobari(id,id_kase,sifra,ime,oib,aktivno) values (9100011,9100001,'1','Ana','11111111117','Y'),"
                + "(9100012,9100001,'2','Bez OIB-a',null,'Y'),(9101011,9101001,'1','Ivo','22222222229','Y')",
            "insert into m_pos_vrste_naplate(id,id_kase,sifra,naziv,fiskalizacija,sifra_za_fiskalizaciju,plugin_tip,aktivno) values"
                + " (9100021,9100001,'GOT','FT Gotovina','Y','G',0,'Y'),(9100022,9100001,'KAR','FT Kartica','Y','K',0,'Y'),"
                + "(9100023,9100001,'REP','FT Reprezentacija','N','O',0,'Y')",
            "insert into m_pos_cjenici(id,id_kase,sifra,naziv,aktivno) values (9100031,9100001,'C1','FT','Y')",
            "insert into m_pos_cjenici_vn(id,id_cjenika,id_vrste_naplate,aktivno) values (9100041,9100031,9100021,'Y'),"
                + "(9100042,9100031,9100022,'Y'),(9100043,9100031,9100023,'Y')",
            racun(9100101, 9100001, 1, 9100011, "90.00"), racun(9100102, 9100001, 2, 9100011, "60.00"),
            racun(9100103, 9100001, 3, 9100011, "15.00"), racun(9100104, 9100001, 4, 9100012, "15.00"),
            racun(9101101, 9101001, 1, 9101011, "15.00"),
            "insert into t_pos_stavke(id,id_racuna,redni_broj,naziv,kolicina,cijena,iznos,stopa_pdv,stopa_ppot) values"
                + " (9100111,9100101,1,'Pivo',2,15,30.00,25,3),(9100112,9100101,2,'Pizza',1,60,60.00,13,0),"
                + "(9100121,9100102,1,'Pizza',1,60,60.00,13,0),(9100131,9100103,1,'Pivo',1,15,15.00,25,3),"
                + "(9100141,9100104,1,'Pivo',1,15,15.00,25,3),(9101111,9101101,1,'Pivo',1,15,15.00,25,3)",
            "insert into t_pos_naplate_racuna(id,id_racuna,id_cjenici_vn,sredstvo_pla_naziv,iznos) values"
                + " (9100151,9100101,9100041,'FT Gotovina',90.00),(9100152,9100102,9100042,'FT Kartica',60.00),"
                + "(9100153,9100103,9100043,'FT Reprezentacija',15.00),(9100154,9100104,9100041,'FT Gotovina',15.00)");
    }

    @AfterClass
    public static void zaustavi() {
        standIn.stop(0);
    }

    private static Kasa kasa(String sifra) throws Exception {
        // Looks a register up by code through the context bean, so tests see the rows podaci
        // inserted.
        return PosmanagerContext.<KasaService>bean("kasaDataService").findBySifra(sifra);
    }

    private static Racun racun(String kasa, int broj) throws Exception {
        // Finds a bill by register code, year 2026 and bill number.
        return PosmanagerContext.<RacunService>bean("racunService").find(kasa(kasa), 2026, broj);
    }

    @Test
    public void fiskalizirajSveZaKasuSpremaJirePopisujeOdbijene() throws Exception {
        FiskalizacijaService service = PosmanagerContext.bean("fiskalizacijaService");
        RacunService racunService = PosmanagerContext.bean("racunService");
        Kasa kasa = kasa("FT1");
        assertTrue(service.isFiskalizacijaEnabled());
        // All four FT1 bills start unfiscalised.
        assertEquals(4, racunService.getNeFiskaliziraniRacuni(kasa).size());

        String greske = service.fiskalizirajSveZaKasu(kasa);

        List<String> redovi = Arrays.asList(greske.split(",?\n"));
        assertEquals(3, redovi.size());
        assertTrue(redovi.toString(), redovi.get(1).startsWith("3 ") || redovi.get(2).startsWith("3 "));
        assertTrue(redovi.toString(), greske.contains("\n4 s005 ") && greske.contains("oibOperatera"));
        Collection<Racun> preostali = racunService.getNeFiskaliziraniRacuni(kasa);
        // Two bills remain unfiscalised, both numbered 3 or above, so bills 1 and 2 were
        // fiscalised.
        assertEquals(2, preostali.size());
        for (Racun r : preostali) {
            assertTrue(r.getRedniBrojRacuna() >= 3);
        }
        assertNotNull(racun("FT1", 1).getJir());
        // Bill 2 was inserted with ZKI zki-9100102 and must now hold a 32-character one.
        assertEquals(32, racun("FT1", 2).getZastitniKod().length());
    }

    @Test
    public void procesorFiskaliziraRacunIOdbijaVecFiskaliziran() throws Exception {
        Racun racun = racun("FT2", 1);
        IIIFiskalizacijaRacunaPosmanagerProcessor p = procesor(kasa("FT2"), racun, client);
        p.finish();
        // The reply's message id equals the msg-<id> value stored on the bill, and the JIR from
        // the reply is the one saved on the bill.
        assertEquals("msg-9101101", p.getOdgovor().getIdPoruke());
        assertEquals(p.getOdgovor().getJir(), racun("FT2", 1).getJir());
        try {
            // The same bill, now fiscalised, must be refused with a message saying it is already
            // fiscalised.
            procesor(kasa("FT2"), racun, client).finish();
            fail("already fiscalised");
        } catch (ProcessorException e) {
            assertTrue(e.getMessage().contains("već fiskaliziran"));
        }
    }

    @Test
    public void servisKojiNeOdgovaraNijeOnline() throws Exception {
        HttpServer ugasen = FiskalStandIn.start(0);
        IIIFiskalClient nedostupan = new IIIFiskalClient();
        nedostupan.setServer("localhost");
        nedostupan.setPort(ugasen.getAddress().getPort());
        ugasen.stop(0);
        try {
            // The client reports the outage as an IllegalStateException whose message says not
            // online.
            nedostupan.isAllServicesOnline();
            fail("stand-in stopped");
        } catch (IllegalStateException e) {
            assertTrue(e.getMessage().contains("nije online"));
        }
        try {
            // The processor reports the same failure as a ProcessorException, and bill 4 is left
            // without a JIR.
            procesor(kasa("FT1"), racun("FT1", 4), nedostupan).finish();
            fail("stand-in stopped");
        } catch (ProcessorException e) {
            assertTrue(e.getMessage().contains("nije online"));
        }
        assertNull(racun("FT1", 4).getJir());
    }

    @Test(expected = ProcessorException.class)
    public void sifraVrsteNaplateIzvanGKOSeOdbija() throws Exception {
        IIIFiskalizacijaRacunaPosmanagerProcessor p = PosmanagerContext.bean("iiiFiskalizacijaRacunaPosmanagerProcessor");
        // Only the setter is called; the exception is expected as soon as the code T is set.
        p.setSifraVrsteNaplate("T");
    }

    private static IIIFiskalizacijaRacunaPosmanagerProcessor procesor(Kasa kasa, Racun racun, IIIFiskalClient c)
            throws Exception {
        IIIFiskalizacijaRacunaPosmanagerProcessor p = PosmanagerContext.bean("iiiFiskalizacijaRacunaPosmanagerProcessor");
        p.setKasa(kasa);
        p.setRacun(racun);
        p.setFiskalClient(c);
        p.setSifraVrsteNaplate("G");
        return p;
    }

    /**
     * Null rates stay null, which models an item with no tax at all.
     */
    private static Stavka stavka(String iznos, Integer pdv, Integer pnp) {
        Stavka s = new Stavka();
        s.setIznos(new BigDecimal(iznos));
        s.setStopaPdv(null == pdv ? null : new BigDecimal(pdv));
        s.setStopaPpot(null == pnp ? null : new BigDecimal(pnp));
        return s;
    }

    /**
     * Items 30.00 and 15.00 at PDV 25 % + PNP 3 %, 60.00 at PDV 13 %, 10.00 exempt (0 %) and 5.00
     * not taxed: base 45 * 100 / 128 = 35.15625 (PDV 8.79, PNP 1.05), 60 * 100 / 113 = 53.097...
     * (PDV 6.90); the exempt and untaxed items carry no tax.
     */
    @Test
    public void poreziPoStopamaIzStavki() {
        // The first PDV entry is 25 % and the second 13 %, with no entry for the 0 % or untaxed
        // items.
        List<Stavka> stavke = Arrays.asList(stavka("30.00", 25, 3), stavka("60.00", 13, 0), stavka("15.00", 25, 3),
            stavka("10.00", 0, 0), stavka("5.00", null, null));
        OsnovicaZaPorezCalculator calculator = new OsnovicaZaPorezCalculator();
        Iterator<IIIFiskalPorez> pdv = IIIFiskalPorezCalculator.calculatePdv(stavke, calculator).iterator();
        porez(pdv.next(), "25.00", "35.16", "8.79");
        porez(pdv.next(), "13.00", "53.10", "6.90");
        assertTrue(!pdv.hasNext());
        Collection<IIIFiskalPorez> pnp = IIIFiskalPorezCalculator.calculatePnp(stavke, calculator);
        assertEquals(1, pnp.size());
        // Only the 25 % items carry PNP, so PNP uses their 35.16 base; the 0 % PNP on the 13 %
        // item gives no entry.
        porez(pnp.iterator().next(), "3.00", "35.16", "1.05");
    }

    private static void porez(IIIFiskalPorez porez, String stopa, String osnovica, String iznos) {
        // toPlainString shows the scale, so each value must have exactly two decimals, for example
        // 25.00 and not 25.
        assertEquals(stopa, porez.getStopa().toPlainString());
        assertEquals(osnovica, porez.getOsnovica().toPlainString());
        assertEquals(iznos, porez.getIznos().toPlainString());
    }
}
