/*
 * Integration tests that build cash registers (Kasa) through the context's beans, run copy
 * processors and XML export/import processors on them, and check what the services read back
 * afterwards. `kasa` builds a plain target register. `izvor` builds a source on top of it that
 * holds every kind of setting that gets copied. `kopiraj` drives any copy processor in the same
 * order: source, then targets, then finish. Each test uses register codes of its own, so lookups
 * by code and by register never see another test's rows.
 */
package hr.taltalix.posmanager.model.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import hr.taltalix.common.ui.UserException;
import hr.taltalix.pos.data.Artikal;
import hr.taltalix.pos.data.ArtikalCjenika;
import hr.taltalix.pos.data.ArtikalKeyboardItem;
import hr.taltalix.pos.data.BasicFunkcija;
import hr.taltalix.pos.data.Cjenik;
import hr.taltalix.pos.data.CjenikVrstaNaplate;
import hr.taltalix.pos.data.FunkcijaKeyboardItem;
import hr.taltalix.pos.data.GrupaStavaka;
import hr.taltalix.pos.data.Kasa;
import hr.taltalix.pos.data.KasaService;
import hr.taltalix.pos.data.KeyboardItem;
import hr.taltalix.pos.data.KomponentaStola;
import hr.taltalix.pos.data.KomponentaStolaType;
import hr.taltalix.pos.data.MenuArtikal;
import hr.taltalix.pos.data.MenuFunkcija;
import hr.taltalix.pos.data.MenuItem;
import hr.taltalix.pos.data.MenuSloj;
import hr.taltalix.pos.data.OmanGrupaArtikalaVeza;
import hr.taltalix.pos.data.OmanGrupaArtikla;
import hr.taltalix.pos.data.OrdermanService;
import hr.taltalix.pos.data.ParametarKase;
import hr.taltalix.pos.data.ParametarKaseKeyType;
import hr.taltalix.pos.data.ParametarKaseType;
import hr.taltalix.pos.data.Poruka;
import hr.taltalix.pos.data.ScancodeAkcija;
import hr.taltalix.pos.data.ScancodeTip;
import hr.taltalix.pos.data.Tekst;
import hr.taltalix.pos.data.VrstaNaplate;
import hr.taltalix.pos.data.VrstaNaplateService;
import hr.taltalix.pos.data.VrstaNaplateSlika;
import hr.taltalix.pos.data.VrstaNaplateSlikaService;
import hr.taltalix.pos.data.persistence.KomponenteStolaService;
import hr.taltalix.pos.data.persistence.ParametriKaseService;
import hr.taltalix.posexporter.data.ListaKasa;
import hr.taltalix.posexporter.data.OrdermanScancodeAkcija;
import hr.taltalix.posmanager.PosmanagerContext;
import hr.taltalix.posmanager.model.GraphicTableXMLImportProcessor;
import hr.taltalix.posmanager.model.KasaXMLExportProcessor;
import hr.taltalix.posmanager.model.KopiranjeKonfiguracijeKaseProcessor;
import hr.taltalix.posmanager.model.KopiranjeMenuaKaseProcessor;
import hr.taltalix.posmanager.model.MenuXMLImportProcessor;
import hr.taltalix.posmanager.model.OrdermanXMLImportProcessor;
import hr.taltalix.posmanager.model.TouchScreenMenuProcessor;

import java.io.File;
import java.io.FileWriter;
import java.io.OutputStreamWriter;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.SessionFactory;
import org.junit.Test;
import org.springframework.orm.hibernate3.HibernateTemplate;

/**
 * Kopiranje postavki s jedne kase na druge (sedam procesora "Postavi...") i datoteke konfiguracije:
 * izvoz kase, uvoz menua i tipkovnice, uvoz Ordermana i stolova iz datoteke maticnih podataka.
 */
public class KopiranjeIDatotekeKaseTest {

    /**
     * Looks the bean up on every call instead of caching it in a field.
     */
    private static KasaService ks() throws Exception {
        return PosmanagerContext.bean("kasaDataService");
    }

    /**
     * Wraps the context's SessionFactory in a new HibernateTemplate on each call; it is used to
     * save entities and run HQL that the services shown here do not cover.
     */
    private static HibernateTemplate t() throws Exception {
        return new HibernateTemplate(PosmanagerContext.<SessionFactory>bean("sessionFactory"));
    }

    /** Kasa s cjenikom C1, artiklima iz sifri (u cjeniku) i vrstama naplate GOT, KAR (redosljed 1, 2). */
    static Kasa kasa(String sifra, String... artikli) throws Exception {
        Kasa kasa = new Kasa();
        kasa.setSifra(sifra);
        kasa.setNaziv("Kasa " + sifra);
        kasa.setAktivno(Boolean.TRUE);
        kasa.setValuta("EUR");
        // Saved before anything else because the price list, articles and payment types below all
        // read kasa.getId().
        ks().save(kasa);
        Cjenik cjenik = new Cjenik();
        cjenik.setKasaId(kasa.getId());
        cjenik.setSifra("C1");
        cjenik.setNaziv("Osnovni");
        cjenik.setAktivno(true);
        t().save(cjenik);
        // Each code becomes an article whose code and name are the same, plus a price row of 1.50
        // in C1. With no codes the register has a price list but no articles, as the message test
        // needs.
        for (String a : artikli) {
            Artikal artikal = new Artikal();
            artikal.setKasaId(kasa.getId());
            artikal.setSifra(a);
            artikal.setNaziv(a);
            t().save(artikal);
            ArtikalCjenika ac = new ArtikalCjenika();
            ac.setCjenikId(cjenik.getId());
            ac.setArtikal(artikal);
            ac.setCijena(new BigDecimal("1.50"));
            ac.setAktivno(true);
            t().save(ac);
        }
        // GOT gets order 1 and KAR gets 2. `izvor` swaps them, so a copied order can be told apart
        // from this default.
        int redosljed = 1;
        for (String vn : new String[] {"GOT", "KAR"}) {
            VrstaNaplate vrsta = new VrstaNaplate(vn, vn, 0);
            vrsta.setKasaId(kasa.getId());
            vrsta.setRedosljed(redosljed++);
            vrsta.setAktivno(Boolean.TRUE);
            t().save(vrsta);
            CjenikVrstaNaplate cvn = new CjenikVrstaNaplate();
            cvn.setCjenik(cjenik);
            cvn.setVrstaNaplate(vrsta);
            cvn.setAktivno(true);
            t().save(cvn);
        }
        return kasa;
    }

    /** Izvorna kasa sa svim postavkama koje se kopiraju. */
    static Kasa izvor(String sifra) throws Exception {
        Kasa kasa = kasa(sifra, "KAVA", "PIVO");
        // Targets keep EUR, so HRK on the target proves the configuration copy ran.
        kasa.setValuta("HRK");
        ks().save(kasa);
        VrstaNaplateService vns = PosmanagerContext.bean("vrstaNaplateService");
        // Reverses the defaults to GOT 2 and KAR 1.
        VrstaNaplate got = vns.findByKasaSifra(kasa, "GOT");
        got.setRedosljed(2);
        vns.save(got);
        VrstaNaplate kar = vns.findByKasaSifra(kasa, "KAR");
        kar.setRedosljed(1);
        vns.save(kar);
        VrstaNaplateSlikaService slike = PosmanagerContext.bean("vrstaNaplateSlikaService");
        // Image bytes {7, 7} on the source's GOT. The configuration test expects these exact bytes
        // on the target, linked to the target's own GOT.
        slike.save(new VrstaNaplateSlika(got, new byte[] {7, 7}, kasa));
        GrupaStavaka gs = new GrupaStavaka();
        gs.setNaziv("Pice");
        gs.setKasaId(kasa.getId());
        ks().save(gs);

        // The menu processor works on this register only. Every article it offers becomes a button
        // in layer Pica, with KAVA at x 0 and all others at x 1; the import test checks KAVA's x
        // after the round trip.
        TouchScreenMenuProcessor menu = PosmanagerContext.bean("touchScreenMenuProcessor");
        menu.setKase(Arrays.asList(kasa));
        MenuSloj pica = new MenuSloj("Pica", 5, 4, 0, 11F, false);
        menu.addSloj(pica);
        for (Artikal a : menu.getArtikli()) {
            MenuArtikal ma = new MenuArtikal(a);
            ma.setX("KAVA".equals(a.getSifra()) ? 0 : 1);
            menu.addOrUpdate(pica, ma);
        }
        // STORNIRAJ goes into the permanent layer. The tests read it back with findStalniMenuSloj
        // and expect it as the first item.
        MenuFunkcija storno = new MenuFunkcija(menu.getFunkcija("STORNIRAJ"));
        menu.addOrUpdate(menu.getStalniMenuSloj(), storno);
        // The tests read the menu back through KasaService, so they rely on finish having run here
        // after all additions.
        menu.finish();

        // F2 and F3 point to articles and F12 to a function. A target that lacks PIVO is later
        // expected to end up with F2 and F12 only.
        List<KeyboardItem> tipke = Arrays.<KeyboardItem>asList(new ArtikalKeyboardItem("KAVA", "F2"),
            new ArtikalKeyboardItem("PIVO", "F3"),
            new FunkcijaKeyboardItem(PosmanagerContext.<BasicFunkcija>bean("NAPLATI"), "F12", null));
        // Each item gets the register id before the batch save.
        for (KeyboardItem ki : tipke) {
            ki.setKasaId(kasa.getId());
        }
        ks().saveKeyboardItems(tipke);

        OrdermanService os = PosmanagerContext.bean("ordermanService");
        // Group "Topli" with scancode 3. The Orderman test tells groups apart by this scancode,
        // because it adds a second "Topli" with scancode 4.
        OmanGrupaArtikla grupa = new OmanGrupaArtikla(kasa.getId(), "Topli", 3);
        os.save(grupa);
        // Finds the source's KAVA price row(s) and links each one to the group at position 1.
        for (Object o : t().find("from ArtikalCjenika ac where ac.artikal.kasaId = ? and ac.artikal.sifra = 'KAVA'",
            kasa.getId())) {
            os.save(new OmanGrupaArtikalaVeza(((ArtikalCjenika) o).getId(), grupa.getId(), 1));
        }
        ScancodeAkcija akcija = new ScancodeAkcija(kasa, 3);
        akcija.setTIP(ScancodeTip.GRUPA);
        // The action names the source group by its id. After a copy, each target's action must
        // name that target's own group id instead.
        akcija.setSifraAkcije("/g/" + grupa.getId());
        akcija.setButtonText("Topli");
        // Centred state "Y" is checked on every copy target.
        akcija.setButtonTextBoldState("Y");
        akcija.setButtonTextCenteredState("Y");
        os.save(akcija);

        // The message, the REMOTE_PATH parameter and table 7 in layout "Terasa" are the source
        // values that the replacement test expects on the target.
        Poruka poruka = new Poruka();
        poruka.setKasaId(kasa.getId());
        poruka.setTekst("Dobrodošli");
        ks().save(poruka);
        ParametarKase p = new ParametarKase(ParametarKaseType.RAZNO, ParametarKaseKeyType.REMOTE_PATH);
        p.setIdKase(kasa.getId());
        p.setValue("/srv/pos");
        PosmanagerContext.<ParametriKaseService>bean("parametriKaseService").save(p);
        KomponentaStola stol = new KomponentaStola();
        stol.setIdKase(kasa.getId());
        stol.setLayout("Terasa");
        stol.setTip(KomponentaStolaType.TABLE);
        stol.setBrojStola(7);
        stol.setX(10);
        stol.setY(20);
        stol.setWidth(40);
        stol.setHeight(40);
        stol.setBgColor(0xFFFFFF);
        t().save(stol);
        return kasa;
    }

    /**
     * Keys each item of the named layer by article code, or by function code for any item that is
     * not a MenuArtikal. Items sharing a code overwrite each other, so the size counts distinct
     * codes.
     */
    private static Map<String, MenuItem> menu(Kasa kasa, String sloj) throws Exception {
        Map<String, MenuItem> items = new HashMap<String, MenuItem>();
        for (MenuItem mi : ks().findMenuItems(kasa, ks().findMenuSloj(kasa, sloj))) {
            items.put(mi instanceof MenuArtikal ? ((MenuArtikal) mi).getArtikalSifra() : ((MenuFunkcija) mi).getSifra(), mi);
        }
        return items;
    }

    /**
     * Maps key name to article or function code. Every item that is not an ArtikalKeyboardItem is
     * cast to FunkcijaKeyboardItem.
     */
    private static Map<String, String> tipke(Kasa kasa) throws Exception {
        Map<String, String> tipke = new HashMap<String, String>();
        for (KeyboardItem ki : ks().findKeyboardItems(kasa)) {
            tipke.put(ki.getKey(), ki instanceof ArtikalKeyboardItem ? ((ArtikalKeyboardItem) ki).getArtikalSifra()
                : ((FunkcijaKeyboardItem) ki).getSifra());
        }
        return tipke;
    }

    /**
     * Finds setSourceKasa by name only, so it is invoked whatever its declared parameter type. If
     * a processor has no such method, no source is set and nothing fails. setTargetKase must take
     * a Collection, and finish runs last, after both setters.
     */
    private static void kopiraj(String bean, Kasa izvor, Kasa... ciljevi) throws Exception {
        Object processor = PosmanagerContext.bean(bean);
        for (Method m : processor.getClass().getMethods()) {
            if (m.getName().equals("setSourceKasa")) {
                m.invoke(processor, izvor);
            }
        }
        processor.getClass().getMethod("setTargetKase", Collection.class).invoke(processor, Arrays.asList(ciljevi));
        processor.getClass().getMethod("finish").invoke(processor);
    }

    @Test
    public void konfiguracijaSeKopiraSaSlikomIRedoslijedomNaplatePoSifri() throws Exception {
        Kasa izvor = izvor("KKK1");
        Kasa cilj = kasa("KKK2", "KAVA");
        VrstaNaplateSlikaService slike = PosmanagerContext.bean("vrstaNaplateSlikaService");
        VrstaNaplateService vns = PosmanagerContext.bean("vrstaNaplateService");
        // The target starts with an image of its own, {1} on GOT. After the copy exactly one image
        // is expected, carrying the source bytes, so the copy must replace and not add.
        slike.save(new VrstaNaplateSlika(vns.findByKasaSifra(cilj, "GOT"), new byte[] {1}, cilj));
        KopiranjeKonfiguracijeKaseProcessor p = PosmanagerContext.bean("kopiranjeKonfiguracijeKaseProcessor");
        p.setSourceKasa(izvor);
        // Passing the source among the targets must throw IllegalArgumentException; fail() catches
        // the case where it is accepted.
        try {
            p.setTargetKase(Arrays.asList(izvor));
            fail();
        } catch (IllegalArgumentException e) {
            // kasa se ne kopira sama na sebe
        }
        kopiraj("kopiranjeKonfiguracijeKaseProcessor", izvor, cilj);

        assertEquals("HRK", ks().find(cilj).getValuta());
        assertEquals("Pice", ks().findGrupeStavaka(cilj).iterator().next().getNaziv());
        // The target's payment types get the source's order (GOT 2, KAR 1), matched by code, since
        // the ids differ between registers.
        assertEquals(Integer.valueOf(2), vns.findByKasaSifra(cilj, "GOT").getRedosljed());
        assertEquals(Integer.valueOf(1), vns.findByKasaSifra(cilj, "KAR").getRedosljed());
        Collection<VrstaNaplateSlika> ciljSlike = slike.findByKasa(cilj);
        assertEquals(1, ciljSlike.size());
        VrstaNaplateSlika slika = ciljSlike.iterator().next();
        // The copied image must point to the target's GOT id, not the source's.
        assertEquals(vns.findByKasaSifra(cilj, "GOT").getId(), slika.getVrstaNaplateId());
        assertTrue(Arrays.equals(new byte[] {7, 7}, slika.getSlika()));
    }

    @Test
    public void menuSeKopiraIArtikalKojegCiljNemaOstajeSiv() throws Exception {
        Kasa izvor = izvor("KKM1");
        Kasa cilj1 = kasa("KKM2", "KAVA", "PIVO");
        Kasa cilj2 = kasa("KKM3", "KAVA");
        KopiranjeMenuaKaseProcessor p = PosmanagerContext.bean("kopiranjeMenijaKaseProcessor");
        p.setSourceKasa(izvor);
        p.setTargetKase(Arrays.asList(cilj1, cilj2));
        p.finish();

        // cilj1 has both articles, so it gets both buttons.
        assertEquals(2, menu(cilj1, "Pica").size());
        Map<String, MenuItem> m2 = menu(cilj2, "Pica");
        // cilj2 lacks PIVO but still gets its button, with foreground colour 0xC0C0C0, while
        // KAVA's colour differs. Its layer also holds as many entries as the source's.
        assertEquals(0xC0C0C0, m2.get("PIVO").getFgColor());
        assertTrue(0xC0C0C0 != m2.get("KAVA").getFgColor());
        assertEquals(menu(izvor, "Pica").size(), m2.size());
        // The permanent layer's first item is the copied STORNIRAJ function.
        assertEquals("STORNIRAJ", ((MenuFunkcija) ks().findMenuItems(cilj2, ks().findStalniMenuSloj(cilj2))
            .iterator().next()).getSifra());
    }

    @Test
    public void tipkovnicaSeKopiraSamoZaArtikleCilja() throws Exception {
        Kasa izvor = izvor("KKT1");
        Kasa cilj = kasa("KKT2", "KAVA");
        kopiraj("kopiranjeTipkovniceKaseProcessor", izvor, cilj);
        Map<String, String> tipke = tipke(cilj);
        // The target has KAVA only: F2 and the F12 function survive, the PIVO key F3 is dropped,
        // leaving 2 keys.
        assertEquals("KAVA", tipke.get("F2"));
        assertEquals("NAPLATI", tipke.get("F12"));
        assertEquals(2, tipke.size());
    }

    @Test
    public void ordermanSeKopiraSGrupomNaCiljuIArtiklomPoSifri() throws Exception {
        Kasa izvor = izvor("KKO1");
        OrdermanService os = PosmanagerContext.bean("ordermanService");
        // A second source group with the same name but scancode 4, holding PIVO. The copy must
        // keep the two apart by scancode.
        OmanGrupaArtikla istoImeDrugiScancode = new OmanGrupaArtikla(izvor.getId(), "Topli", 4);
        os.save(istoImeDrugiScancode);
        for (Object o : t().find("from ArtikalCjenika ac where ac.artikal.kasaId = ? and ac.artikal.sifra = 'PIVO'",
            izvor.getId())) {
            os.save(new OmanGrupaArtikalaVeza(((ArtikalCjenika) o).getId(), istoImeDrugiScancode.getId(), 1));
        }
        Kasa cilj1 = kasa("KKO2", "KAVA", "PIVO");
        Kasa cilj2 = kasa("KKO3", "KAVA", "PIVO");
        // One copy run with two targets. Each target is then checked for its own group, action and
        // article link.
        kopiraj("kopiranjeScancodovaKaseProcessor", izvor, cilj1, cilj2);
        for (Kasa cilj : new Kasa[] {cilj1, cilj2}) {
            OmanGrupaArtikla grupa = os.findByKasaAndScancode(cilj, 3);
            ScancodeAkcija akcija = os.findByKasa(cilj).iterator().next();
            // The action's group id is the target's group found by scancode 3, not the source's
            // id.
            assertEquals("/g/" + grupa.getId(), akcija.getSifraAkcije());
            assertEquals("Y", akcija.getButtonTextCenteredState());
            assertEquals("KAVA", os.findArtikleByOmanGrupaArtikala(grupa).iterator().next().getSifra());
        }
        // The scancode 4 group on cilj1 holds PIVO, so the article links followed the article code
        // into each group.
        assertEquals("PIVO", os.findArtikleByOmanGrupaArtikala(os.findByKasaAndScancode(cilj1, 4)).iterator().next()
            .getSifra());
    }

    @Test
    public void porukeVanjskiSustaviIStoloviZamjenjujuCiljeve() throws Exception {
        Kasa izvor = izvor("KKP1");
        Kasa cilj = kasa("KKP2");
        // A message already on the target. After the copy only the source's single message may
        // remain.
        Poruka stara = new Poruka();
        stara.setKasaId(cilj.getId());
        stara.setTekst("Stara");
        ks().save(stara);
        // Three processors run one after another on the same pair. Each one's result is checked
        // below: one message, the parameter value, and one table.
        kopiraj("kopiranjePorukaKaseKaseProcessor", izvor, cilj);
        kopiraj("kopiranjeVanjskihSustavaKaseProcessor", izvor, cilj);
        kopiraj("kopiranjeGrafickihStolovaProcessor", izvor, cilj);

        Collection<Tekst> poruke = ks().findAllTextByKasa(cilj);
        assertEquals(1, poruke.size());
        assertEquals("Dobrodošli", poruke.iterator().next().getTekst());
        assertEquals("/srv/pos", PosmanagerContext.<ParametriKaseService>bean("parametriKaseService")
            .findByKasaTypeAndKey(cilj, ParametarKaseType.RAZNO, ParametarKaseKeyType.REMOTE_PATH).getValue());
        List<KomponentaStola> stolovi = PosmanagerContext.<KomponenteStolaService>bean("komponenteStolaService")
            .findAllByKasa(cilj);
        assertEquals(1, stolovi.size());
        assertEquals(Integer.valueOf(7), stolovi.get(0).getBrojStola());
    }

    @Test
    public void izvozKaseSeUvoziKaoMenuITipkovnicaDrugeKase() throws Exception {
        Kasa izvor = izvor("KKX1");
        Kasa cilj = kasa("KKX2", "KAVA");
        // The export writes the source's whole configuration into a temporary .pkk file.
        File file = File.createTempFile("kasa", ".pkk");
        KasaXMLExportProcessor izvoz = PosmanagerContext.bean("kasaXMLExportProcessor");
        izvoz.setFile(file.getAbsolutePath());
        izvoz.setKasa(izvor);
        izvoz.finish();

        // Both beans are used as MenuXMLImportProcessor and read the same file into the same
        // target, menu first and then keyboard.
        for (String bean : new String[] {"menuXMLImportProcessor", "tipkovnicaXMLImportProcessor"}) {
            MenuXMLImportProcessor uvoz = PosmanagerContext.bean(bean);
            uvoz.setFile(file.getAbsolutePath());
            uvoz.setKase(Arrays.asList(cilj));
            uvoz.finish();
        }
        Map<String, MenuItem> menu = menu(cilj, "Pica");
        assertEquals(2, menu.size());
        // KAVA keeps the source's x of 0 through export and import.
        assertEquals(0, menu.get("KAVA").getX());
        assertEquals("STORNIRAJ", ((MenuFunkcija) ks().findMenuItems(cilj, ks().findStalniMenuSloj(cilj))
            .iterator().next()).getSifra());
        Map<String, String> tipke = tipke(cilj);
        // As with the keyboard copy, the target without PIVO ends up with F2 and F12 only.
        assertEquals("KAVA", tipke.get("F2"));
        assertEquals("NAPLATI", tipke.get("F12"));
        assertEquals(2, tipke.size());

        // datoteka maticnih podataka nije konfiguracija kase
        File krivi = new File("src/test/resources/hr/taltalix/posmanager/model/impl/maticni-podaci.xml");
        // A master data file must be rejected with UserException. The catch block checks that the
        // menu imported above still has its 2 items.
        MenuXMLImportProcessor uvoz = PosmanagerContext.bean("menuXMLImportProcessor");
        uvoz.setFile(krivi.getAbsolutePath());
        uvoz.setKase(Arrays.asList(cilj));
        try {
            uvoz.finish();
            fail();
        } catch (UserException e) {
            assertEquals(2, menu(cilj, "Pica").size());
        }
    }

    @Test
    public void ordermanIStoloviSeUvozeIzMaticnihPodataka() throws Exception {
        Kasa kasa = kasa("KKU1", "KAVA");
        // Builds a master data graph in memory. Price row 101 holds KAVA in price list 11. Link
        // 101 to 5 puts it in group 5 with scancode 3. There is one action with scancode 1 and one
        // table, 4 in "Sala". These ids only tie the file's own records together. The register
        // code "BILO" differs from KKU1 because the import target is given by setKasa.
        hr.taltalix.posexporter.data.Kasa ks = new hr.taltalix.posexporter.data.Kasa();
        ks.setSifra("BILO");
        hr.taltalix.posexporter.data.Cjenik cjenik = new hr.taltalix.posexporter.data.Cjenik();
        cjenik.setId(11);
        cjenik.setSifra("C1");
        cjenik.setNaziv("Osnovni");
        hr.taltalix.posexporter.data.ArtikalCjenika ac = new hr.taltalix.posexporter.data.ArtikalCjenika();
        ac.setId(101);
        hr.taltalix.posexporter.data.Artikal artikal = new hr.taltalix.posexporter.data.Artikal();
        artikal.setSifra("KAVA");
        artikal.setNaziv("KAVA");
        ac.setArtikal(artikal);
        cjenik.setArtikalCjenika(new hr.taltalix.posexporter.data.ArtikalCjenika[] {ac});
        ks.setCjenik(new hr.taltalix.posexporter.data.Cjenik[] {cjenik});
        hr.taltalix.posexporter.data.OmanGrupaArtikla grupa = new hr.taltalix.posexporter.data.OmanGrupaArtikla();
        grupa.setId(5);
        grupa.setNaziv("Topli");
        grupa.setScancode(3);
        ks.setOmanGrupaArtikla(new hr.taltalix.posexporter.data.OmanGrupaArtikla[] {grupa});
        hr.taltalix.posexporter.data.OmanGrupaArtikalaVeza veza = new hr.taltalix.posexporter.data.OmanGrupaArtikalaVeza();
        veza.setIdArtiklaCjenika(101);
        veza.setIdGrupe(5);
        veza.setRedosljed(1);
        ks.setOmanGrupaArtikalaVeza(new hr.taltalix.posexporter.data.OmanGrupaArtikalaVeza[] {veza});
        OrdermanScancodeAkcija akcija = new OrdermanScancodeAkcija();
        akcija.setScancode(1);
        akcija.setAkcija("/s/KAVA");
        akcija.setTip("ARTIKAL");
        akcija.setButtonText("Kava");
        akcija.setButtonTextBoldState("N");
        ks.setOrdermanScancodeAkcija(new OrdermanScancodeAkcija[] {akcija});
        hr.taltalix.posexporter.data.KomponentaStola stol = new hr.taltalix.posexporter.data.KomponentaStola();
        stol.setBrojStola(4);
        stol.setX(1);
        stol.setY(2);
        stol.setWidth(30);
        stol.setHeight(30);
        stol.setBgColor(0);
        stol.setLayout("Sala");
        stol.setTip("TABLE");
        ks.setKomponentaStola(new hr.taltalix.posexporter.data.KomponentaStola[] {stol});
        ListaKasa lista = new ListaKasa();
        lista.setKasa(new hr.taltalix.posexporter.data.Kasa[] {ks});
        File file = File.createTempFile("maticni", ".xml");
        // Written as UTF-8 and closed before either import, so the file is complete when it is
        // read.
        OutputStreamWriter w = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
        lista.marshal(w);
        w.close();

        // The Orderman and table imports each read the same file into the same register.
        OrdermanXMLImportProcessor orderman = PosmanagerContext.bean("ordermanXMLImportProcessor");
        orderman.setFile(file.getAbsolutePath());
        orderman.setKasa(kasa);
        orderman.finish();
        GraphicTableXMLImportProcessor stolovi = PosmanagerContext.bean("graphicTableXMLImportProcessor");
        stolovi.setFile(file.getAbsolutePath());
        stolovi.setKasa(kasa);
        stolovi.finish();

        OrdermanService os = PosmanagerContext.bean("ordermanService");
        ScancodeAkcija spremljena = os.findByKasa(kasa).iterator().next();
        assertEquals("/s/KAVA", spremljena.getSifraAkcije());
        // The file sets only the bold state to "N", yet the saved action is expected to have
        // centred state "N" as well.
        assertEquals("N", spremljena.getButtonTextCenteredState());
        // Group scancode 3 on the register must hold the register's own KAVA, found through price
        // row 101 in the file.
        assertEquals("KAVA", os.findArtikleByOmanGrupaArtikala(os.findByKasaAndScancode(kasa, 3)).iterator().next()
            .getSifra());
        List<KomponentaStola> komponente = PosmanagerContext.<KomponenteStolaService>bean("komponenteStolaService")
            .findAllByKasa(kasa);
        assertEquals(Integer.valueOf(4), komponente.get(0).getBrojStola());
        assertEquals("Sala", komponente.get(0).getLayout());

        // konfiguracija kase (.pkk) nije datoteka maticnih podataka
        File krivi = File.createTempFile("krivi", ".pkk");
        FileWriter fw = new FileWriter(krivi);
        // A minimal document in the java.beans XML format, holding only an empty list.
        fw.write("<?xml version=\"1.0\"?><java><object class=\"java.util.ArrayList\"/></java>");
        fw.close();
        orderman = PosmanagerContext.bean("ordermanXMLImportProcessor");
        orderman.setFile(krivi.getAbsolutePath());
        orderman.setKasa(kasa);
        try {
            orderman.finish();
            fail();
        } catch (RuntimeException e) {
            // The import must fail with a RuntimeException and leave the register with its single
            // imported action.
            assertEquals(1, os.findByKasa(kasa).size());
        }
    }
}
