/*
 * Imports turnover XML files through the import beans of the program's context and checks the
 * saved bills, items, payments and stornos, then exercises JIR import, export to the back-office
 * bean, the day's count and sum, the turnover review and register logs. The kasa helper creates a
 * fresh register for each test together with its waiter, price list, article and payment types,
 * and promet writes one day's file of three bills for it. Files are built as strings by racun,
 * datoteka and promet, and uvezi runs an import bean over one file. Log tests save KasaLog rows
 * directly with a HibernateTemplate and then read or delete them through the log beans.
 */
package hr.taltalix.pos.model.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import hr.taltalix.common.processor.ProcessorException;
import hr.taltalix.pos.data.Artikal;
import hr.taltalix.pos.data.ArtikalCjenika;
import hr.taltalix.pos.data.Cjenik;
import hr.taltalix.pos.data.CjenikVrstaNaplate;
import hr.taltalix.pos.data.Kasa;
import hr.taltalix.pos.data.KasaLog;
import hr.taltalix.pos.data.KasaService;
import hr.taltalix.pos.data.Konobar;
import hr.taltalix.pos.data.LogType;
import hr.taltalix.pos.data.NaplataRacunaService;
import hr.taltalix.pos.data.PregledPrometaRacunService;
import hr.taltalix.pos.data.Racun;
import hr.taltalix.pos.data.RacunService;
import hr.taltalix.pos.data.StavkaService;
import hr.taltalix.pos.data.VrstaNaplate;
import hr.taltalix.pos.data.persistence.PosLogService;
import hr.taltalix.pos.model.IzvozPrometnihPodatakaProcessor;
import hr.taltalix.pos.model.IzvozPrometnihPodatakaZaRasponProcessor;
import hr.taltalix.posmanager.PosmanagerContext;
import hr.taltalix.posmanager.model.LogProcessor;
import hr.taltalix.posmanager.model.MultiXMLImportProcessor;
import hr.taltalix.posmanager.model.impl.PosLogTableModelImpl;
import hr.taltalix.standin.GastroServiceStandIn;

import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

import org.hibernate.SessionFactory;
import org.junit.Test;
import org.springframework.orm.hibernate3.HibernateTemplate;

/**
 * The turnover jobs through the beans of the program's context: import of RacunList files and of
 * JIRs, export to the back office (stand-in), the day's figures of the calendar, the review's
 * queries and the deletion of register logs. Each test has its own register (PP...).
 */
public class PrometniPodaciTest {

    /**
     * Parses day strings into midnight dates, which are compared with the dates stored on the
     * imported bills.
     */
    private static final SimpleDateFormat DAN = new SimpleDateFormat("yyyy-MM-dd");

    /** A register with waiter W1, price list C1 (article KAVA at 1.50) and payment types G, K. */
    private static Kasa kasa(String sifra) throws Exception {
        // The register is saved through its service first, because every row below takes its id;
        // it is marked offline, and the remaining rows are saved directly through a
        // HibernateTemplate.
        Kasa kasa = new Kasa();
        kasa.setSifra(sifra);
        kasa.setNaziv("Kasa " + sifra);
        kasa.setAktivno(Boolean.TRUE);
        kasa.setOfline(true);
        PosmanagerContext.<KasaService>bean("kasaDataService").save(kasa);
        HibernateTemplate t = new HibernateTemplate(PosmanagerContext.<SessionFactory>bean("sessionFactory"));
        Konobar konobar = new Konobar("W1", "Ana");
        konobar.setKasaId(kasa.getId());
        konobar.setAktivno(true);
        t.save(konobar);
        Cjenik cjenik = new Cjenik();
        cjenik.setKasaId(kasa.getId());
        cjenik.setSifra("C1");
        cjenik.setNaziv("Osnovni");
        cjenik.setAktivno(true);
        t.save(cjenik);
        Artikal kava = new Artikal();
        kava.setKasaId(kasa.getId());
        kava.setSifra("KAVA");
        kava.setNaziv("Kava");
        t.save(kava);
        // Links the article to price list C1 at 1.50, the price used by every bill in the files.
        ArtikalCjenika ac = new ArtikalCjenika();
        ac.setCjenikId(cjenik.getId());
        ac.setArtikal(kava);
        ac.setCijena(new BigDecimal("1.50"));
        ac.setAktivno(true);
        t.save(ac);
        // Bills name their payment by type code and price-list code, so each type G and K is
        // linked to C1.
        for (String vn : new String[] {"G", "K"}) {
            VrstaNaplate vrsta = new VrstaNaplate(vn, "G".equals(vn) ? "Gotovina" : "Kartica", 0);
            vrsta.setKasaId(kasa.getId());
            t.save(vrsta);
            CjenikVrstaNaplate cvn = new CjenikVrstaNaplate();
            cvn.setCjenik(cjenik);
            cvn.setVrstaNaplate(vrsta);
            cvn.setAktivno(true);
            t.save(cvn);
        }
        return kasa;
    }

    /**
     * Builds a bill with one KAVA item. The JIR element is added only when jir is given, and the
     * storno element only when storno names the order number being cancelled. Card payments (K)
     * carry a card-number detail.
     */
    private static String racun(int rbn, String total, String kolicina, String vn, String jir, Integer storno) {
        return "<racun godina=\"2026\"><redni-broj-racuna>" + rbn + "</redni-broj-racuna><redni-broj-narudzbe>" + rbn
            + "</redni-broj-narudzbe><total>" + total + "</total><konobar-sifra>W1</konobar-sifra><cjenik-sifra>C1</cjenik-sifra>"
            + (null == jir ? "" : "<jir>" + jir + "</jir>") + "<zastitni-kod>zk" + rbn + "</zastitni-kod>"
            + (null == storno ? "" : "<storno-redni-broj-narudzbe>" + storno + "</storno-redni-broj-narudzbe>")
            + "<stavka><redni-broj>1</redni-broj><artikal-sifra>KAVA</artikal-sifra><cjenik-sifra>C1</cjenik-sifra><kolicina>" + kolicina
            + "</kolicina><cijena>1.50</cijena><iznos>" + total + "</iznos></stavka><naplata-racuna><vrsta-naplate-sifra>" + vn
            + "</vrsta-naplate-sifra><cjenik-sifra>C1</cjenik-sifra><iznos>" + total + "</iznos>"
            + ("K".equals(vn) ? "<detalj-naplate><naziv>Broj kartice</naziv><vrijednost>4111</vrijednost></detalj-naplate>" : "")
            + "</naplata-racuna></racun>";
    }

    /**
     * Writes the XML prolog and the content as UTF-8 into a temporary file that is deleted when
     * the JVM exits.
     */
    private static File datoteka(String sadrzaj) throws Exception {
        File file = File.createTempFile("promet", ".xml");
        file.deleteOnExit();
        Files.write(file.toPath(), ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + sadrzaj).getBytes("UTF-8"));
        return file;
    }

    /** Day 2026-03-02 of the register: bills 1 (3.00 cash), 2 (1.50 card) and 3, storno of 2. */
    private static File promet(String kasa, String dan, String jir) throws Exception {
        // Bill 1 is 2 × 1.50 = 3.00 in cash, bill 2 is 1.50 by card, and bill 3 is −1.50 for
        // quantity −1, cancelling order 2.
        return datoteka("<racun-list><datum>" + dan + "</datum><kasa-promet godina=\"2026\"><sifra>" + kasa
            + "</sifra></kasa-promet>" + racun(1, "3.00", "2", "G", jir, null) + racun(2, "1.50", "1", "K", jir, null)
            + racun(3, "-1.50", "-1", "K", jir, 2) + "</racun-list>");
    }

    /**
     * Returns the processor so callers can read the registers and days it imported.
     */
    private static MultiXMLImportProcessor uvezi(String bean, File file) throws Exception {
        MultiXMLImportProcessor processor = PosmanagerContext.bean(bean);
        processor.setFiles(new File[] {file});
        processor.finish();
        return processor;
    }

    @Test
    public void uvozSpremaRacuneSaStavkamaNaplatamaIStornomJednom() throws Exception {
        Kasa kasa = kasa("PPK1");
        Date dan = DAN.parse("2026-03-02");
        MultiXMLImportProcessor processor = uvezi("prometniPodaciXMLImportProcessor", promet("PPK1", "2026-03-02", null));
        // The import records, for each register, the days it brought in: here one day for PPK1.
        assertEquals(Collections.singletonList(dan), processor.getKaseDatumi().get(kasa));

        RacunService racuni = PosmanagerContext.bean("racunService");
        Racun drugi = racuni.find(kasa, 2026, 2);
        Racun storno = racuni.find(kasa, 2026, 3);
        // The storno's order number 2 is resolved into bill 2's id.
        assertEquals(drugi.getId(), storno.getStornoId());
        assertEquals(dan, drugi.getDatum());
        assertEquals("Kava", PosmanagerContext.<StavkaService>bean("stavkaService").findAll(racuni.find(kasa, 2026, 1)).get(0).getNaziv());
        assertEquals("Kartica", PosmanagerContext.<NaplataRacunaService>bean("naplataRacunaService").findVrstaNaplate(drugi).getNaziv());

        // The same file is imported a second time, yet the review still shows three bills, so a
        // repeated import adds no duplicates; all three remain unfiscalised because the file had
        // no JIR.
        uvezi("prometniPodaciXMLImportProcessor", promet("PPK1", "2026-03-02", null));
        assertEquals(3, PosmanagerContext.<PregledPrometaRacunService>bean("pregledPrometaRacunService").findAll(kasa, dan, true).size());
        assertEquals(3, racuni.getNeFiskaliziraniRacuni(kasa).size());
    }

    @Test
    public void datotekaKrivogFormataIliNepoznateKaseSeOdbija() throws Exception {
        // A file with the wrong root element and a file that is not XML must both raise
        // ProcessorException; fail is reached only if the import succeeds.
        for (String sadrzaj : new String[] {"<lista-kasa><kasa><sifra>PPK2</sifra></kasa></lista-kasa>", "nije xml"}) {
            try {
                uvezi("prometniPodaciXMLImportProcessor", datoteka(sadrzaj));
                fail(sadrzaj);
            } catch (ProcessorException e) {
                // odbijeno
            }
        }
        try {
            // A well-formed file for a register code that has never been saved is refused as well.
            uvezi("prometniPodaciXMLImportProcessor", promet("PPNEMA", "2026-03-02", null));
            fail();
        } catch (ProcessorException e) {
            // kasa PPNEMA ne postoji
        }
    }

    @Test
    public void uvozJiraUpisujeJirSamoSpremljenimRacunima() throws Exception {
        Kasa kasa = kasa("PPK3");
        // Only bill 1 is saved before the JIR file, which lists bills 1 to 3, is imported.
        uvezi("prometniPodaciXMLImportProcessor", datoteka("<racun-list><datum>2026-03-02</datum><kasa-promet><sifra>PPK3</sifra></kasa-promet>"
            + racun(1, "3.00", "2", "G", null, null) + "</racun-list>"));
        // The JIR import fills the JIR of bill 1 and creates no bill 2, so afterwards nothing of
        // this register is unfiscalised.
        uvezi("jirPrometniPodaciXMLImportProcessor", promet("PPK3", "2026-03-02", "jir-PPK3"));

        RacunService racuni = PosmanagerContext.bean("racunService");
        assertEquals("jir-PPK3", racuni.find(kasa, 2026, 1).getJir());
        assertNull(racuni.find(kasa, 2026, 2));
        assertEquals(0, racuni.getNeFiskaliziraniRacuni(kasa).size());
    }

    @Test
    public void izvozSaljeRacuneDanaUBackOfficeAObrisiPostojeciGaZamjenjuje() throws Exception {
        Kasa kasa = kasa("PPK4");
        Date dan = DAN.parse("2026-03-02");
        Date sutra = DAN.parse("2026-03-03");
        uvezi("prometniPodaciXMLImportProcessor", promet("PPK4", "2026-03-02", null));
        uvezi("prometniPodaciXMLImportProcessor", datoteka("<racun-list><datum>2026-03-03</datum><kasa-promet><sifra>PPK4</sifra></kasa-promet>"
            + racun(4, "1.50", "1", "G", null, null) + "</racun-list>"));
        // The back-office bean collects the exported turnover so it can be read back per register
        // and day.
        GastroServiceStandIn backOffice = PosmanagerContext.bean("gastroService");

        // The day is exported twice, first replacing existing data and then not, so the back
        // office ends with both copies of the three bills: 6 records.
        for (boolean obrisi : new boolean[] {true, false}) {
            IzvozPrometnihPodatakaProcessor izvoz = PosmanagerContext.bean("izvozPrometnihPodatakaProcessor");
            izvoz.setKasa(kasa);
            izvoz.setDatumZaIzvoz(dan);
            izvoz.setDeleteExisting(obrisi);
            izvoz.finish();
        }
        assertEquals(6, backOffice.getPromet(kasa, dan).size());

        // A range export with deletion over both days replaces the doubled day with its 3 bills
        // and sends bill 4 for the following day.
        IzvozPrometnihPodatakaZaRasponProcessor raspon = PosmanagerContext.bean("izvozPrometnihPodatakaZaRasponProcessor");
        raspon.setKasa(kasa);
        raspon.setDatumZaIzvoz(dan);
        raspon.setFinalDatumZaIzvoz(sutra);
        raspon.setDeleteExisting(true);
        raspon.finish();
        assertEquals(3, backOffice.getPromet(kasa, dan).size());
        assertEquals(Integer.valueOf(4), backOffice.getPromet(kasa, sutra).get(0).getRedniBrojRacuna());
    }

    @Test
    public void kalendarIPregledPrometaVideBrojISumuRacunaDana() throws Exception {
        Kasa kasa = kasa("PPK5");
        Date dan = DAN.parse("2026-03-02");
        uvezi("prometniPodaciXMLImportProcessor", promet("PPK5", "2026-03-02", null));
        RacunService racuni = PosmanagerContext.bean("racunService");
        // Three bills were imported, and their sum is 3.00 + 1.50 − 1.50 = 3.00; compareTo ignores
        // scale.
        assertEquals(Integer.valueOf(3), racuni.findBrojRacunaZaDatum(kasa, dan));
        assertEquals(0, new BigDecimal("3.00").compareTo(racuni.findSumaSvihRacunaZaDatum(kasa, dan)));

        PregledPrometaRacunService pregled = PosmanagerContext.bean("pregledPrometaRacunService");
        // With the flag false the review returns two of the three bills; with true and the waiter
        // of bill 1, it returns all three.
        assertEquals(2, pregled.findRacuni(kasa, dan, false).size());
        // A waiter holding only an id is enough for the review filter.
        Konobar ana = new Konobar();
        ana.setId(racuni.find(kasa, 2026, 1).getKonobarId());
        assertEquals(3, pregled.findRacuni(kasa, dan, true, ana).size());
    }

    @Test
    public void brisanjeLogovaBriseLogoveKaseIliSvihKasaPrijeDatuma() throws Exception {
        Kasa k1 = kasa("PPK6");
        Kasa k2 = kasa("PPK7");
        PosLogService logovi = PosmanagerContext.bean("posLogService");
        HibernateTemplate t = new HibernateTemplate(PosmanagerContext.<SessionFactory>bean("sessionFactory"));
        // Two logs go to the first register and one to the second. A register's first log, saved
        // while it has none, gets the earlier date before the cutoff; its later logs get a date
        // after the cutoff.
        for (Kasa k : Arrays.asList(k1, k1, k2)) {
            KasaLog log = new KasaLog(k.getId(), k.getSifra(), "Ana", "log", LogType.STATUS_KASE);
            log.setDatumVrijeme(DAN.parse(t.find("from hr.taltalix.pos.data.KasaLog l where l.idKase = ?", k.getId()).isEmpty()
                ? "2025-11-20" : "2026-03-02"));
            t.save(log);
        }
        LogProcessor processor = PosmanagerContext.bean("logProcessor");
        // Deleting for the first register before the cutoff removes only its old log, leaving one
        // log for each register.
        processor.setLogs(k1, DAN.parse("2025-12-01"));
        processor.finish();
        assertEquals(1, logovi.findAllUntil(k1, DAN.parse("2027-01-01")).size());
        assertEquals(1, logovi.findAllUntil(k2, DAN.parse("2027-01-01")).size());

        processor = PosmanagerContext.bean("logProcessor");
        // A null register deletes old logs of every register, which removes the second register's
        // only log.
        processor.setLogs(null, DAN.parse("2025-12-01"));
        processor.finish();
        assertEquals(0, logovi.findAllUntil(k2, DAN.parse("2027-01-01")).size());
    }

    @Test
    public void pregledLogovaPokazujeLogoveKaseCijelihDanaIzmeduDvaDatumaNa24SatnomSatu() throws Exception {
        Kasa kasa = kasa("PPK8");
        SimpleDateFormat vrijeme = new SimpleDateFormat("dd.MM.yyyy HH:mm");
        HibernateTemplate t = new HibernateTemplate(PosmanagerContext.<SessionFactory>bean("sessionFactory"));
        // Four logs: two late on the first day, one early on the next day, and one a day later.
        for (String v : new String[] {"16.12.2026 23:05", "16.12.2026 23:10", "17.12.2026 07:00", "18.12.2026 07:00"}) {
            KasaLog log = new KasaLog(kasa.getId(), kasa.getSifra(), "Ana", v, LogType.STATUS_KASE);
            log.setDatumVrijeme(vrijeme.parse(v));
            log.setUnosDatum(vrijeme.parse(v));
            t.save(log);
        }
        PosLogService logovi = PosmanagerContext.bean("posLogService");
        // The interval runs from 23:30 to 06:00, yet whole days are taken: both earlier logs of
        // the first day and the 07:00 log of the next day are returned, the last day's log is not,
        // and rows come out in time order.
        PosLogTableModelImpl model = new PosLogTableModelImpl(logovi.findByKasaAndDateInterval(kasa,
            vrijeme.parse("16.12.2026 23:30"), vrijeme.parse("17.12.2026 06:00")));
        assertEquals(3, model.getRowCount());
        // Columns 0 and 5 both show the time as dd.MM.yyyy HH:mm:ss on a 24-hour clock, with
        // seconds added.
        assertEquals("16.12.2026 23:05:00", model.getValueAt(0, 0));
        assertEquals("16.12.2026 23:05:00", model.getValueAt(0, 5));
        assertEquals("16.12.2026 23:10:00", model.getValueAt(1, 5));
        assertEquals("17.12.2026 07:00:00", model.getValueAt(2, 5));
    }
}
