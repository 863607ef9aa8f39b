/*
 * Tests build small registers directly in the database, each with price list C1 and article KAVA
 * at 1.50, and then drive the touch-screen menu and shortcut processors of the program's context.
 * Each test configures a processor, saves with finish() and then reads the data back through a
 * processor bean fetched again and set to the register. Every test uses its own register code, so
 * data saved by one test does not show up in another. In article-group mode the menu processor
 * edits layers that are stored as a separate type and listed apart from the ordinary menu layers.
 */
package hr.taltalix.posmanager.model.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import hr.taltalix.common.processor.ProcessorException;
import hr.taltalix.pos.data.Artikal;
import hr.taltalix.pos.data.ArtikalCjenika;
import hr.taltalix.pos.data.BasicFunkcija;
import hr.taltalix.pos.data.Cjenik;
import hr.taltalix.pos.data.Kasa;
import hr.taltalix.pos.data.KasaService;
import hr.taltalix.pos.data.MenuArtikal;
import hr.taltalix.pos.data.MenuFunkcija;
import hr.taltalix.pos.data.MenuItem;
import hr.taltalix.pos.data.MenuSloj;
import hr.taltalix.posmanager.PosmanagerContext;
import hr.taltalix.posmanager.model.ShortcutAssignmentProcessor;
import hr.taltalix.posmanager.model.TouchScreenMenuProcessor;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collection;
import java.util.Map;

import org.hibernate.SessionFactory;
import org.junit.Test;
import org.springframework.orm.hibernate3.HibernateTemplate;

/**
 * Touch-screen menu, article groups and keyboard shortcuts through the processors of the
 * program's context, on registers of their own with one article (KAVA) in an active price list.
 */
public class MenuITipkovnicaProcessorsTest {

    /**
     * The register is saved first so that it has an id for the price list and article; the price
     * list and article are saved before the price entry, which uses the price list's id and the
     * saved article.
     */
    private static Kasa kasa(String sifra) throws Exception {
        Kasa kasa = new Kasa();
        kasa.setSifra(sifra);
        kasa.setNaziv("Kasa " + sifra);
        kasa.setAktivno(Boolean.TRUE);
        PosmanagerContext.<KasaService>bean("kasaDataService").save(kasa);
        HibernateTemplate t = new HibernateTemplate(PosmanagerContext.<SessionFactory>bean("sessionFactory"));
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
        ArtikalCjenika ac = new ArtikalCjenika();
        ac.setCjenikId(cjenik.getId());
        ac.setArtikal(kava);
        ac.setCijena(new BigDecimal("1.50"));
        ac.setAktivno(true);
        t.save(ac);
        return kasa;
    }

    /**
     * With grupe true the processor edits article-group layers; with false it edits ordinary menu
     * layers.
     */
    private static TouchScreenMenuProcessor menu(boolean grupe, Kasa... kase) throws Exception {
        TouchScreenMenuProcessor processor = PosmanagerContext.bean("touchScreenMenuProcessor");
        processor.setIsEditGrupaArtikala(grupe);
        processor.setKase(Arrays.asList(kase));
        return processor;
    }

    /**
     * Linear search by name; returns null when no layer has that name.
     */
    private static MenuSloj sloj(TouchScreenMenuProcessor processor, String naziv) throws Exception {
        for (MenuSloj sloj : processor.getMenuSlojevi()) {
            if (naziv.equals(sloj.getNaziv())) {
                return sloj;
            }
        }
        return null;
    }

    /**
     * Sets the grid position and returns the item, so it can be built inline inside addOrUpdate.
     */
    private static MenuItem stavka(MenuItem item, int x, int y) {
        item.setX(x);
        item.setY(y);
        return item;
    }

    @Test
    public void menuSeSpremaZaSveOdabraneKase() throws Exception {
        Kasa k1 = kasa("TSM1");
        Kasa k2 = kasa("TSM2");
        // The menu is built for two registers but read back below for k2 alone, which shows that
        // finish() saves it for every selected register.
        TouchScreenMenuProcessor processor = menu(false, k1, k2);
        assertNotNull(processor.getIzborArtikalaFunkcija());
        // The second argument comes back as the width, 5, asserted below.
        MenuSloj pica = new MenuSloj("Pica", 5, 4, 0, 11F, false);
        processor.addSloj(pica);
        // KAVA is the only article of the register, so it is the first one and the item is
        // expected to read back as KAVA.
        processor.addOrUpdate(pica, stavka(new MenuArtikal(processor.getFirstArtikal()), 0, 0));
        processor.addOrUpdate(pica, stavka(new MenuFunkcija(processor.getFunkcija("NAPLATI")), 1, 0));
        // The permanent layer exists without addSloj and is saved along with the named layers.
        processor.addOrUpdate(processor.getStalniMenuSloj(),
                stavka(new MenuFunkcija(processor.getFunkcija("STORNIRAJ")), 0, 0));
        processor.finish();

        TouchScreenMenuProcessor ponovo = menu(false, k2);
        MenuSloj spremljen = sloj(ponovo, "Pica");
        assertEquals(5, spremljen.getSirina());
        assertEquals("KAVA", ((MenuArtikal) ponovo.getMenuItemByPosition(spremljen, 0, 0)).getArtikalSifra());
        assertEquals("NAPLATI", ((MenuFunkcija) ponovo.getMenuItemByPosition(spremljen, 1, 0)).getSifra());
        assertEquals("STORNIRAJ", ((MenuFunkcija) ponovo.getMenuItemByPosition(
                ponovo.getStalniMenuSloj(), 0, 0)).getSifra());
    }

    @Test
    public void slojIstogNazivaSeOdbija() throws Exception {
        // A duplicate name has to be refused both by canAddSloj and by addSloj, and the permanent
        // layer's name counts as taken.
        TouchScreenMenuProcessor processor = menu(false, kasa("TSM3"));
        processor.addSloj(new MenuSloj("Pica", 4, 4, 0, 10F, false));
        assertFalse(processor.canAddSloj("Pica"));
        assertFalse(processor.canAddSloj(processor.getStalniMenuSloj().getNaziv()));
        try {
            processor.addSloj(new MenuSloj("Pica", 5, 5, 1, 10F, false));
            fail();
        } catch (ProcessorException e) {
            // The rejected layer must not be added, so exactly the first layer remains.
            assertEquals(1, processor.getMenuSlojevi().size());
        }
    }

    @Test
    public void grupaArtikalaSeSpremaKaoTip3IVidiUMenuu() throws Exception {
        Kasa kasa = kasa("TSM4");
        TouchScreenMenuProcessor grupe = menu(true, kasa);
        MenuSloj sokovi = new MenuSloj("Sokovi", 4, 4, 0, null, null, 0F, false);
        grupe.addSloj(sokovi);
        grupe.addOrUpdate(sokovi, stavka(new MenuArtikal(grupe.getFirstArtikal()), 2, 1));
        grupe.finish();

        // Read through the register service rather than the processor, to check how the layer was
        // stored.
        MenuSloj spremljen = PosmanagerContext.<KasaService>bean("kasaDataService")
                .findSlojeveZaGrupeArtikala(kasa).iterator().next();
        assertEquals("Sokovi", spremljen.getNaziv());
        // Article-group layers are stored with type 3.
        assertEquals(3, spremljen.getTip());
        TouchScreenMenuProcessor menu = menu(false, kasa);
        // The ordinary menu list stays empty while the group layer is offered through its own
        // list.
        assertTrue(menu.getMenuSlojevi().isEmpty());
        assertEquals("Sokovi", menu.getSlojeveGrupeArtikala().iterator().next().getNaziv());
        // Reading by position in group mode finds the item saved at 2,1.
        assertNotNull(menu(true, kasa).getMenuItemByPosition(spremljen, 2, 1));
    }

    @Test
    public void tipkeSeSpremajuIZauzetaTipkaSeNalazi() throws Exception {
        Kasa kasa = kasa("TSM5");
        ShortcutAssignmentProcessor processor = PosmanagerContext.bean("shortcutAssignmentProcessor");
        processor.setKasa(kasa);
        // Takes the first article the processor offers for the register, which here can only be
        // KAVA.
        Artikal kava = processor.getArtikli().iterator().next();
        BasicFunkcija popust = PosmanagerContext.bean("POPUST_NA_RACUN");
        // Shortcuts are passed as text; the article's key comes back below in another form, "ctrl
        // 1".
        processor.setShortcuts(kava, new String[] {"CTRL+1"});
        processor.setShortcuts(popust, new String[] {"F5"});
        // The parameter is tied to both the function and the key.
        processor.setFunkcijaParametar(popust, "F5", "10");
        processor.finish();

        ShortcutAssignmentProcessor ponovo = PosmanagerContext.bean("shortcutAssignmentProcessor");
        ponovo.setKasa(kasa);
        assertEquals(Arrays.asList("ctrl 1"), Arrays.asList(ponovo.getShortcuts(kava)));
        assertEquals(Arrays.asList("F5"), Arrays.asList(ponovo.getShortcuts(popust)));
        assertEquals("10", ponovo.getFunkcijaParametar(popust, "F5"));
        // The result maps each article code to its key in the stored form, so the query "CTRL+1"
        // finds "ctrl 1".
        Map<String, String> zauzeta = ponovo.getShortcutExistsInArtikli("CTRL+1");
        assertEquals("ctrl 1", zauzeta.get("KAVA"));
        assertTrue(ponovo.getShortcutExistsInFunkcije("F5").containsKey(popust));
        // A key that nobody uses gives null, not an empty map.
        assertNull(ponovo.getShortcutExistsInFunkcije("F6"));
    }

    @Test
    public void promijenjeniParametarFunkcijeZamjenjujeStari() throws Exception {
        Kasa kasa = kasa("TSM6");
        ShortcutAssignmentProcessor processor = PosmanagerContext.bean("shortcutAssignmentProcessor");
        processor.setKasa(kasa);
        BasicFunkcija popust = PosmanagerContext.bean("POPUST_NA_RACUN");
        processor.setShortcuts(popust, new String[] {"F5"});
        processor.setFunkcijaParametar(popust, "F5", "10");
        // Setting a parameter for the same function and key replaces the earlier value; this is
        // checked both before and after saving.
        processor.setFunkcijaParametar(popust, "F5", "15");
        assertEquals("15", processor.getFunkcijaParametar(popust, "F5"));
        processor.finish();

        ShortcutAssignmentProcessor ponovo = PosmanagerContext.bean("shortcutAssignmentProcessor");
        ponovo.setKasa(kasa);
        assertEquals("15", ponovo.getFunkcijaParametar(popust, "F5"));
    }
}
