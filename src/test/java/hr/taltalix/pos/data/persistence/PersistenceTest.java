/*
 * Saves registers, a register group, menu layers and items, a waiter with a granted action, bills
 * with their items and payments, and a register parameter, all through service beans taken from
 * PosmanagerContext, then checks what each service's finders return. Each test makes its own
 * register with a distinct code through the kasa helper, and the tests delete nothing, so they
 * share one database but not rows. Finders that list rows of every register (findAktivneBezGrupe)
 * are checked with contains rather than equality. The racun helper saves the bill before its item
 * and payment, because both need the bill's id.
 */
package hr.taltalix.pos.data.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import hr.taltalix.pos.data.AkcijaKase;
import hr.taltalix.pos.data.AkcijaKonobara;
import hr.taltalix.pos.data.GrupaKasa;
import hr.taltalix.pos.data.Kasa;
import hr.taltalix.pos.data.KasaService;
import hr.taltalix.pos.data.Konobar;
import hr.taltalix.pos.data.KonobarService;
import hr.taltalix.pos.data.MenuFunkcija;
import hr.taltalix.pos.data.MenuItem;
import hr.taltalix.pos.data.MenuSloj;
import hr.taltalix.pos.data.NaplataRacuna;
import hr.taltalix.pos.data.ParametarKase;
import hr.taltalix.pos.data.ParametarKaseKeyType;
import hr.taltalix.pos.data.ParametarKaseType;
import hr.taltalix.pos.data.Racun;
import hr.taltalix.pos.data.RacunService;
import hr.taltalix.pos.data.Stavka;
import hr.taltalix.posmanager.PosmanagerContext;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.Test;

/**
 * The services' queries on saved data, through the beans of the program's context.
 */
public class PersistenceTest {

    /**
     * Builds an active register named "Kasa " plus its code, in the given group or in none when
     * grupa is null, and saves it through kasaDataService; callers read getId() from the returned
     * object, so they rely on save filling in the id on it.
     */
    private static Kasa kasa(String sifra, GrupaKasa grupa) throws Exception {
        Kasa kasa = new Kasa();
        kasa.setSifra(sifra);
        kasa.setNaziv("Kasa " + sifra);
        kasa.setAktivno(Boolean.TRUE);
        kasa.setGrupaKasa(grupa);
        PosmanagerContext.<KasaService>bean("kasaDataService").save(kasa);
        return kasa;
    }

    @Test
    public void registersByGroupAndWithoutOne() throws Exception {
        KasaService kasaService = PosmanagerContext.bean("kasaDataService");
        GrupaKasa grupa = new GrupaKasa();
        grupa.setSifra("P3G");
        grupa.setNaziv("Terasa");
        // The instance returned by save is the one handed to the registers and to findAktivne
        // below.
        grupa = kasaService.save(grupa);
        Kasa uGrupi = kasa("P3K1", grupa);
        Kasa bezGrupe = kasa("P3K2", null);

        assertTrue(kasaService.grupaKasaExists("P3G"));
        // Compared as a one-element list, so the grouped query must leave out P3K2 and every other
        // register; the result is copied into an ArrayList so equality does not depend on the
        // collection type the service returns.
        assertEquals(Collections.singletonList(uGrupi), new ArrayList<Kasa>(kasaService.findAktivne(grupa)));
        // Other tests also save registers without a group, so only membership is checked here.
        assertTrue(kasaService.findAktivneBezGrupe().contains(bezGrupe));
        assertFalse(kasaService.findAktivneBezGrupe().contains(uGrupi));
        assertEquals("Kasa P3K1", kasaService.findBySifra("P3K1").getNaziv());
    }

    @Test
    public void layersWithTheirItemsAndTheStalniLayer() throws Exception {
        KasaService kasaService = PosmanagerContext.bean("kasaDataService");
        Kasa kasa = kasa("P3K3", null);
        MenuSloj pica = kasaService.save(kasa, new MenuSloj("Pića", 5, 5, 1, 12f, false));
        MenuSloj stalni = new MenuSloj("Stalni", 5, 1, 0, 12f, false);
        // Type 1 is what makes this the stalni layer: findMenuSlojevi below returns only pica, and
        // findStalniMenuSloj returns this one.
        stalni.setTip(1);
        kasaService.save(kasa, stalni);
        MenuItem item = new MenuFunkcija("IZBOR_ARTIKALA", null);
        item.setMenuSloj(pica);
        // The item gets both the layer object and its id, and the query below finds it through the
        // register and that layer.
        item.setMenuSlojId(pica.getId());
        item.setX(2);
        item.setY(3);
        kasaService.save(item);

        List<MenuSloj> slojevi = new ArrayList<MenuSloj>(kasaService.findMenuSlojevi(kasa));
        assertEquals(Collections.singletonList(pica), slojevi);
        // The query yields a freshly loaded object that is equal to pica but not the same
        // reference.
        assertNotSame(pica, slojevi.get(0));
        assertEquals(stalni, kasaService.findStalniMenuSloj(kasa));
        Collection<MenuItem> items = kasaService.findMenuItems(kasa, pica);
        assertEquals(1, items.size());
        MenuItem loaded = items.iterator().next();
        // The loaded item keeps its MenuFunkcija subtype, and its coordinates survive the round
        // trip (y = 3).
        assertTrue(loaded instanceof MenuFunkcija);
        assertEquals(item, loaded);
        assertEquals(3, loaded.getY());
        // Two unsaved items built with the same arguments are not equal, so item equality does not
        // come from these field values alone.
        assertFalse(new MenuFunkcija("IZBOR_ARTIKALA", null).equals(new MenuFunkcija("IZBOR_ARTIKALA", null)));
    }

    @Test
    public void waitersWithTheirActions() throws Exception {
        KonobarService konobarService = PosmanagerContext.bean("konobarService");
        Kasa kasa = kasa("P3K4", null);
        Konobar konobar = new Konobar();
        konobar.setSifra("P3W");
        konobar.setIme("Ana");
        konobar.setKasaId(kasa.getId());
        konobar.setAktivno(Boolean.TRUE);
        konobarService.save(konobar);
        // Grants the action NAPLATA to the waiter; findDozvoljeneAkcije must then return something
        // equal to the context bean of that name and nothing equal to STORNO, which was never
        // granted.
        konobarService.save(new AkcijaKonobara("NAPLATA", konobar));

        assertEquals(konobar, konobarService.findByKasaSifra(kasa, "P3W"));
        Collection<AkcijaKase> akcije = konobarService.findDozvoljeneAkcije(konobar);
        assertTrue(akcije.contains(PosmanagerContext.get().getBean("NAPLATA")));
        assertFalse(akcije.contains(PosmanagerContext.get().getBean("STORNO")));
    }

    @Test
    public void billsWithItemsAndPaymentsAndTheUnfiscalisedOnes() throws Exception {
        RacunService racunService = PosmanagerContext.bean("racunService");
        Kasa kasa = kasa("P3K5", null);
        Racun fiskaliziran = racun(kasa, 1, "JIR-1");
        Racun nije = racun(kasa, 2, null);

        // Bills are found by register, year and bill number; ids are compared because the loaded
        // object is a different instance, and bill number 3 was never saved, so that lookup gives
        // null.
        assertEquals(nije.getId(), racunService.find(kasa, 2026, 2).getId());
        assertNull(racunService.find(kasa, 2026, 3));
        // Only bill 2 was saved with a null JIR, so it is the single unfiscalised bill of this
        // register.
        Collection<Racun> neFiskalizirani = racunService.getNeFiskaliziraniRacuni(kasa);
        assertEquals(1, neFiskalizirani.size());
        assertEquals(nije.getId(), neFiskalizirani.iterator().next().getId());
        assertFalse(fiskaliziran.getId().equals(nije.getId()));
        // The bill's one item has a VAT rate of zero and an amount of 20.00, so the whole 20.00 is
        // tax-exempt; setScale(2) is needed because BigDecimal.equals also compares scale, and 20
        // would not equal 20.00.
        assertEquals(new BigDecimal("20.00"), racunService.findIznosZaOslobodjenoOdPorez(nije).setScale(2));
    }

    /**
     * Writes a bill of the register for the fixed year, using broj as both order and bill number
     * and in the protective code; a null jir leaves the bill unfiscalised.
     */
    private static Racun racun(Kasa kasa, int broj, String jir) throws Exception {
        Racun racun = new Racun();
        racun.setKasaId(kasa.getId());
        racun.setGodina(2026);
        racun.setDatum(new Date());
        racun.setRedniBrojNarudzbe(broj);
        racun.setRedniBrojRacuna(broj);
        racun.setTotal(new BigDecimal("20.00"));
        racun.setZastitniKod("ZKI-" + broj);
        racun.setJir(jir);
        // Saved first, because the item and the payment both take racun.getId().
        PosmanagerContext.<RacunService>bean("racunService").save(racun);
        Stavka stavka = new Stavka();
        stavka.setRacunId(racun.getId());
        stavka.setRedniBroj(1);
        stavka.setNaziv("Kava");
        stavka.setKolicina(new BigDecimal("2"));
        stavka.setCijena(new BigDecimal("10.00"));
        stavka.setIznos(new BigDecimal("20.00"));
        stavka.setStopaPdv(BigDecimal.ZERO);
        PosmanagerContext.<StavkaServiceImpl>bean("stavkaService").save(stavka);
        NaplataRacuna naplata = new NaplataRacuna();
        naplata.setRacunId(racun.getId());
        naplata.setSredstvoPlacanjaNaziv("Gotovina");
        naplata.setIznos(new BigDecimal("20.00"));
        PosmanagerContext.<NaplataRacunaServiceImpl>bean("naplataRacunaService").save(naplata);
        return racun;
    }

    @Test
    public void parametersByTypeAndKey() throws Exception {
        ParametriKaseService service = PosmanagerContext.bean("parametriKaseService");
        Kasa kasa = kasa("P3K6", null);
        ParametarKase opera = new ParametarKase(ParametarKaseType.OPERA, ParametarKaseKeyType.ENABLED);
        opera.setIdKase(kasa.getId());
        opera.setBooleanValue(true);
        service.save(opera);

        assertTrue(service.isParametarKaseEnabledByKasa(kasa, ParametarKaseType.OPERA));
        assertFalse(service.isParametarKaseEnabledByKasa(kasa, ParametarKaseType.PROTEL));
        assertEquals(opera.getId(), service.findByKasaTypeAndKey(kasa, ParametarKaseType.OPERA, ParametarKaseKeyType.ENABLED).getId());
        assertEquals(1, service.findByKasaAndType(kasa, ParametarKaseType.OPERA).size());
    }
}
