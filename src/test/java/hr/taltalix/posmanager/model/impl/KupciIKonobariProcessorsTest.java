/*
 * Tests for customer saving and for waiters' rights, passwords and rights copying, run through the
 * processor beans. Each test saves through a processor and then reads back through KupacService or
 * KonobarService. Helpers create a register, price list or waiter directly through the services.
 * `akcije` and `cjenici` turn a waiter's allowed actions and price lists into sets, so the
 * assertions do not depend on order. Register and customer codes differ per test.
 */
package hr.taltalix.posmanager.model.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import hr.taltalix.common.processor.ProcessorException;
import hr.taltalix.common.ui.UserException;
import hr.taltalix.pos.data.AkcijaKase;
import hr.taltalix.pos.data.BaseCjenik;
import hr.taltalix.pos.data.Cjenik;
import hr.taltalix.pos.data.CjenikKonobara;
import hr.taltalix.pos.data.CjenikService;
import hr.taltalix.pos.data.Kasa;
import hr.taltalix.pos.data.KasaService;
import hr.taltalix.pos.data.Konobar;
import hr.taltalix.pos.data.KonobarService;
import hr.taltalix.pos.data.Kupac;
import hr.taltalix.pos.data.KupacService;
import hr.taltalix.posmanager.PosmanagerContext;
import hr.taltalix.posmanager.model.DozvoleKonobaraProcessor;
import hr.taltalix.posmanager.model.KopiranjeDozvolaKonobaraProcessor;
import hr.taltalix.posmanager.model.LozinkaKonobaraProcessor;
import hr.taltalix.posmanager.model.SaveKupacProcessor;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

/**
 * Customers (Kupci) and the waiters' rights, passwords and copied rights through the processor
 * beans of the program's context; each test on data of its own.
 */
public class KupciIKonobariProcessorsTest {

    private static KupacService kupacService() throws Exception {
        return PosmanagerContext.bean("kupacService");
    }

    private static KonobarService konobarService() throws Exception {
        return PosmanagerContext.bean("konobarService");
    }

    /**
     * Calls noviKupac() before the setters. The processor is returned unfinished, so a test can
     * add fields and then call checkFinish and/or finish.
     */
    private static SaveKupacProcessor noviKupac(String sifra, String naziv) throws Exception {
        SaveKupacProcessor processor = PosmanagerContext.bean("saveKupacProcessor");
        processor.noviKupac();
        processor.setSifra(sifra);
        processor.setNaziv(naziv);
        processor.setAdresa("Ilica 1");
        processor.setPostanskiBroj("10000");
        processor.setGrad("Zagreb");
        return processor;
    }

    private static Kasa kasa(String sifra) throws Exception {
        Kasa kasa = new Kasa();
        kasa.setSifra(sifra);
        kasa.setNaziv("Kasa " + sifra);
        kasa.setAktivno(Boolean.TRUE);
        PosmanagerContext.<KasaService>bean("kasaDataService").save(kasa);
        return kasa;
    }

    private static Cjenik cjenik(Kasa kasa, String sifra) throws Exception {
        Cjenik cjenik = new Cjenik();
        cjenik.setKasaId(kasa.getId());
        cjenik.setSifra(sifra);
        cjenik.setNaziv("Cjenik " + sifra);
        cjenik.setAktivno(Boolean.TRUE);
        PosmanagerContext.<CjenikService>bean("cjenikService").save(cjenik);
        return cjenik;
    }

    private static Konobar konobar(Kasa kasa, String sifra, String lozinka) throws Exception {
        Konobar konobar = new Konobar(sifra, "Konobar " + sifra);
        konobar.setKasaId(kasa.getId());
        konobar.setLozinka(lozinka);
        // The Orderman password is the POS password plus "o". The password test relies on this to
        // see that its Orderman password was left as it was.
        konobar.setOmanLozinka(lozinka + "o");
        konobar.setAktivno(Boolean.TRUE);
        konobarService().save(konobar);
        return konobar;
    }

    private static Set<String> akcije(Konobar konobar) throws Exception {
        Set<String> imena = new HashSet<String>();
        for (AkcijaKase akcija : konobarService().findDozvoljeneAkcije(konobar)) {
            imena.add(akcija.getName());
        }
        return imena;
    }

    private static Set<Long> cjenici(Konobar konobar) throws Exception {
        Set<Long> ids = new HashSet<Long>();
        // The service returns plain objects, and each one is cast to CjenikKonobara to read its
        // price list id.
        for (Object ck : konobarService().findDozvoljeniCjenici(konobar)) {
            ids.add(((CjenikKonobara) ck).getCjenikId());
        }
        return ids;
    }

    @Test
    public void noviKupacSeSpremaIPronalaziPoSifri() throws Exception {
        SaveKupacProcessor processor = noviKupac("KUP-N1", "Kupac novi");
        processor.setOib("12345678901");
        // checkFinish runs the validation that the next test expects to throw; finish then saves.
        processor.checkFinish();
        processor.finish();

        Kupac kupac = kupacService().findBySifra("KUP-N1");
        assertNotNull(kupac.getId());
        assertEquals("Kupac novi", kupac.getNaziv());
        assertEquals("12345678901", kupac.getOib());
    }

    @Test
    public void kupacBezNazivaIliSaZauzetomSifromSeOdbija() throws Exception {
        // A saved customer with KUP-Z1, so a second customer with that code must be refused.
        noviKupac("KUP-Z1", "Prvi").finish();
        try {
            noviKupac("KUP-Z2", "").checkFinish();
            fail("naziv je obavezan");
        } catch (UserException e) {
            // An empty name is refused with a UserException keyed NAZIV.
            assertEquals("NAZIV", e.getKey());
        }
        try {
            noviKupac("KUP-Z1", "Drugi").checkFinish();
            fail("sifra je zauzeta");
        } catch (UserException e) {
            assertEquals("SIFRA", e.getKey());
        }
        // the customer itself keeps its own sifra when it is edited
        SaveKupacProcessor edit = PosmanagerContext.bean("saveKupacProcessor");
        // Editing a loaded customer keeps its own code and must pass checkFinish, unlike a new
        // customer with the same code.
        edit.setKupac(kupacService().findBySifra("KUP-Z1"));
        edit.setGrad("Split");
        edit.checkFinish();
        edit.finish();
        assertEquals("Split", kupacService().findBySifra("KUP-Z1").getGrad());
    }

    @Test
    public void sljedecaSifraJeBrojcanoNajvecaPlusJedan() throws Exception {
        // Finds the first power of ten above the current next code. For example, with 57 as the
        // next code, p goes 10 to 100. Saving "99" must make the next code 100, numerically and
        // not by string order, where "99" sorts after "100". Saving "100" must then give "101".
        int p = 10;
        while (p <= kupacService().findNextSifra()) {
            p *= 10;
        }
        noviKupac(String.valueOf(p - 1), "Zadnji s manje znamenki").finish();
        assertEquals(p, kupacService().findNextSifra());
        noviKupac(String.valueOf(p), "Prvi s vise znamenki").finish();
        SaveKupacProcessor processor = PosmanagerContext.bean("saveKupacProcessor");
        assertEquals(String.valueOf(p + 1), processor.getNextSifra());
    }

    @Test
    public void dozvoleSeSpremajuPoKonobaruIPokazujuMijesano() throws Exception {
        Kasa kasa = kasa("DZK1");
        Cjenik c1 = cjenik(kasa, "C1");
        cjenik(kasa, "C2");
        Konobar a = konobar(kasa, "1", "dzk1a");
        Konobar b = konobar(kasa, "2", "dzk1b");
        AkcijaKase naplata = PosmanagerContext.bean("NAPLATA");

        DozvoleKonobaraProcessor processor = PosmanagerContext.bean("dozvoleKonobaraProcessor");
        processor.setKonobari(Arrays.asList(a, b));
        // Enables NAPLATA with value 1 for both waiters at once, and allows C1 only, although C2
        // also exists.
        processor.setAkcijaEnabled(naplata, 1);
        processor.setDozvoljeniCjenici(Collections.<BaseCjenik>singletonList(c1));
        processor.setUpdateCjenici(true);
        processor.finish();

        assertEquals(Collections.singleton("NAPLATA"), akcije(a));
        assertEquals(Collections.singleton("NAPLATA"), akcije(b));
        // b's only allowed price list is C1; C2 was never selected.
        assertEquals(Collections.singleton(c1.getId()), cjenici(b));

        // c gets no rights at all. A fresh processor over a, who has NAPLATA, and c returns 2 for
        // NAPLATA and 0 for STORNO, which neither waiter has.
        Konobar c = konobar(kasa, "3", "dzk1c");
        DozvoleKonobaraProcessor ponovo = PosmanagerContext.bean("dozvoleKonobaraProcessor");
        ponovo.setKonobari(Arrays.asList(a, c));
        assertEquals(2, ponovo.getAkcijaEnabled(naplata));
        assertEquals(0, ponovo.getAkcijaEnabled((AkcijaKase) PosmanagerContext.bean("STORNO")));
    }

    @Test
    public void lozinkaSeSpremaKaoZadanaIZauzetaSeOdbija() throws Exception {
        Kasa kasa = kasa("LZK1");
        Konobar a = konobar(kasa, "1", "lzk1a");
        Konobar b = konobar(kasa, "2", "lzk1b");

        LozinkaKonobaraProcessor processor = PosmanagerContext.bean("lozinkaKonobaraProcessor");
        processor.setKonobar(Collections.singleton(a));
        processor.setLozinka("LZK1-pos");
        processor.setOmanLozinka("");
        // An empty Orderman password with its check switched off. The saved waiter keeps "lzk1ao",
        // so only the POS password changes.
        processor.isProvjeraOmanLozinkeSelected(false);
        processor.finish();
        Konobar spremljen = konobarService().findByKasaSifra(kasa.getId(), "1");
        assertEquals("LZK1-pos", spremljen.getLozinka());
        assertEquals("lzk1ao", spremljen.getOmanLozinka());

        // A second waiter asks for a password that waiter 1 already has.
        LozinkaKonobaraProcessor zauzeta = PosmanagerContext.bean("lozinkaKonobaraProcessor");
        zauzeta.setKonobar(Collections.singleton(b));
        zauzeta.setLozinka("LZK1-pos");
        zauzeta.setOmanLozinka("");
        zauzeta.isProvjeraOmanLozinkeSelected(false);
        try {
            zauzeta.finish();
            fail("lozinku vec koristi konobar 1");
        } catch (ProcessorException e) {
            // The message must name the holder as "1 - Konobar 1" (code, then name). Waiter 2's
            // old password stays saved.
            assertTrue(e.getMessage(), e.getMessage().contains("1 - Konobar 1"));
        }
        assertEquals("lzk1b", konobarService().findByKasaSifra(kasa.getId(), "2").getLozinka());
    }

    @Test
    public void kopiranjeZamjenjujeAkcijeICjenikeOdabranih() throws Exception {
        // Both registers have a C1 price list. The target waiter starts with POPUST and the extra
        // list C9.
        Kasa k1 = kasa("KDK1");
        Kasa k2 = kasa("KDK2");
        Cjenik izvorniCjenik = cjenik(k1, "C1");
        Cjenik ciljniCjenik = cjenik(k2, "C1");
        Cjenik stari = cjenik(k2, "C9");
        Konobar izvor = konobar(k1, "1", "kdk1");
        Konobar cilj = konobar(k2, "1", "kdk2");

        DozvoleKonobaraProcessor dozvole = PosmanagerContext.bean("dozvoleKonobaraProcessor");
        dozvole.setKonobari(Collections.singleton(izvor));
        dozvole.setAkcijaEnabled((AkcijaKase) PosmanagerContext.bean("STORNO"), 1);
        dozvole.setDozvoljeniCjenici(Collections.<BaseCjenik>singletonList(izvorniCjenik));
        dozvole.setUpdateCjenici(true);
        dozvole.finish();
        dozvole = PosmanagerContext.bean("dozvoleKonobaraProcessor");
        dozvole.setKonobari(Collections.singleton(cilj));
        dozvole.setAkcijaEnabled((AkcijaKase) PosmanagerContext.bean("POPUST"), 1);
        dozvole.setDozvoljeniCjenici(Collections.<BaseCjenik>singletonList(stari));
        dozvole.setUpdateCjenici(true);
        dozvole.finish();

        KopiranjeDozvolaKonobaraProcessor processor = PosmanagerContext.bean("kopiranjeDozvolaKonobaraProcessor");
        processor.setSourceKonobar(izvor);
        processor.setTargetKonobari(Collections.singleton(cilj));
        processor.finish();

        // After the copy the target has only the source's STORNO. Its price lists are reduced to
        // its own C1, matched by code, and C9 is gone.
        assertEquals(Collections.singleton("STORNO"), akcije(cilj));
        assertEquals(Collections.singleton(ciljniCjenik.getId()), cjenici(cilj));
    }
}
