/*
 * Tests save registers directly through Hibernate and then use the orderman and table processors
 * of the program's context. The orderman tests hand the processor scancode mappings, groups and
 * button designs, save with finish() and then read the stored actions back through the orderman
 * service by scancode. The table tests save table components for one layout, load them again,
 * delete one and check the number that the design panel would give the next new table. Every test
 * uses its own register code, so data saved by one test does not show up in another.
 */
package hr.taltalix.posmanager.model.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import hr.taltalix.pos.data.Artikal;
import hr.taltalix.pos.data.Kasa;
import hr.taltalix.pos.data.KomponentaStola;
import hr.taltalix.pos.data.KomponentaStolaType;
import hr.taltalix.pos.data.OmanGrupaArtikalaVeza;
import hr.taltalix.pos.data.OmanGrupaArtikla;
import hr.taltalix.pos.data.OrdermanService;
import hr.taltalix.pos.data.ScancodeAkcija;
import hr.taltalix.posmanager.PosmanagerContext;
import hr.taltalix.posmanager.model.GraphicTableProcessor;
import hr.taltalix.posmanager.model.OrdermanButtonState;
import hr.taltalix.posmanager.model.ScancodeSetupProcessor;
import hr.taltalix.posmanager.ui.GraphicTableDesignPanel;

import java.awt.Color;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.SessionFactory;
import org.junit.Test;
import org.springframework.orm.hibernate3.HibernateTemplate;

/**
 * Konfiguracija Orderman uredaja (scancodeSetupProcessor) i dizajn grafickih stolova (graphicTableProcessor).
 */
public class OrdermanIStoloviProcessorsTest {

    /**
     * Saved through a HibernateTemplate on the context's session factory, setting only the code
     * and name.
     */
    private static Kasa kasa(String sifra) throws Exception {
        Kasa kasa = new Kasa();
        kasa.setSifra(sifra);
        kasa.setNaziv(sifra);
        new HibernateTemplate((SessionFactory) PosmanagerContext.bean("sessionFactory")).save(kasa);
        return kasa;
    }

    @Test
    public void scancodeoviArtiklaGrupeIFilteraSpremajuSeSDizajnomGumba() throws Exception {
        Kasa kasa = kasa("OMT1");
        Artikal artikal = new Artikal();
        artikal.setKasaId(kasa.getId());
        artikal.setSifra("OMT1A");
        artikal.setNaziv("Pivo");
        new HibernateTemplate((SessionFactory) PosmanagerContext.bean("sessionFactory")).save(artikal);
        // The group is saved before the processor runs, so it has the id used in its action code.
        OrdermanService os = PosmanagerContext.bean("ordermanService");
        // The third argument is the scancode the group's action is stored under, 3, as checked
        // below.
        OmanGrupaArtikla grupa = new OmanGrupaArtikla(kasa.getId(), "Pica", 3);
        os.save(grupa);
        // Button state for scancode 1; its text and action code are what gets stored for that
        // scancode.
        OrdermanButtonState gumb = new OrdermanButtonState(1, "<html>Pivo<br>0,5</html>", 9, true, Color.YELLOW,
            artikal, null, null, "/s/OMT1A");

        ScancodeSetupProcessor processor = PosmanagerContext.bean("scancodeSetupProcessor");
        processor.setKasa(kasa);
        // Scancode 1 goes to the article, 5 goes to the filter and the group brings scancode 3,
        // giving three actions.
        processor.setMapping(Collections.singletonMap(1, artikal));
        processor.setFilterMapping(Collections.singletonMap(5, "Hrana"));
        processor.setOmanGrupeArtikala(new ArrayList<OmanGrupaArtikla>(Collections.singletonList(grupa)));
        processor.setGrupaArtikalaDeleteList(new ArrayList<OmanGrupaArtikla>());
        processor.setOrdermanButtonStates(new HashMap<Integer, OrdermanButtonState>(Collections.singletonMap(1, gumb)));
        processor.saveOmanGrupaArtikalaVeza(new ArrayList<OmanGrupaArtikalaVeza>());
        processor.finish();

        // Indexed by scancode; two actions on one scancode would overwrite each other, and the
        // size check would then fail.
        Map<Integer, ScancodeAkcija> akcije = new HashMap<Integer, ScancodeAkcija>();
        for (ScancodeAkcija akcija : os.findByKasa(kasa)) {
            akcije.put(akcija.getScancode(), akcija);
        }
        assertEquals(3, akcije.size());
        assertEquals("/s/OMT1A", akcije.get(1).getSifraAkcije());
        assertEquals("<html>Pivo<br>0,5</html>", akcije.get(1).getButtonText());
        // A group action is /g/ followed by the group's id, and a filter action is /f/ followed by
        // the filter name.
        assertEquals("/g/" + grupa.getId(), akcije.get(3).getSifraAkcije());
        assertEquals("/f/Hrana", akcije.get(5).getSifraAkcije());
    }

    @Test
    public void nespremljeniDizajnGumbaOstajeNakonPonovnogCitanja() throws Exception {
        // Button 2 has an action code and button 3 does not; only the button with an action code
        // may come back.
        Kasa kasa = kasa("OMT3");
        OrdermanButtonState dizajniran = new OrdermanButtonState(2, "Kava", 9, true, Color.GREEN,
            null, null, null, "/s/OMT3A");
        OrdermanButtonState prazan = new OrdermanButtonState(3, "3", 11, false, Color.WHITE,
            null, null, null, null);
        Map<Integer, OrdermanButtonState> gumbi = new HashMap<Integer, OrdermanButtonState>();
        gumbi.put(2, dizajniran);
        gumbi.put(3, prazan);

        // kao ScancodeSetupForm: Dodaj grupu sprema gumbe, povratak na tipkovnicu ih ponovno cita
        ScancodeSetupProcessor processor = PosmanagerContext.bean("scancodeSetupProcessor");
        processor.setKasa(kasa);
        processor.setOrdermanButtonStates(gumbi);
        Map<Integer, OrdermanButtonState> procitani = processor.getOrdermanButtonStates();
        assertEquals(Collections.singletonMap(2, dizajniran), procitani);
    }

    @Test
    public void uklanjanjeArtiklaIzGrupeBriseVezuGrupeIArtiklaCjenika() throws Exception {
        Kasa kasa = kasa("OMT2");
        OrdermanService os = PosmanagerContext.bean("ordermanService");
        OmanGrupaArtikla grupa = new OmanGrupaArtikla(kasa.getId(), "Topli napici", 0);
        os.save(grupa);
        ScancodeSetupProcessor processor = PosmanagerContext.bean("scancodeSetupProcessor");
        // Saving the link by itself through the processor is enough for the service to report that
        // it exists.
        processor.saveArtikliVeza(new OmanGrupaArtikalaVeza(991L, grupa.getId(), 1));
        assertTrue(os.checkIfGrupaArtikliVezaExists(grupa.getId(), 991L));

        // kao ScancodeSetupForm (Ukloni artikle): prvo grupa, pa artikal cjenika
        processor.deleteArtikliVeza(grupa.getId(), 991L);
        assertFalse(os.checkIfGrupaArtikliVezaExists(grupa.getId(), 991L));
    }

    @Test
    public void stoloviSeSpremajuINoviStolNePonavljaBrojNakonBrisanja() throws Exception {
        // Three tables on layout Terasa, numbered 1 to 3, 50 pixels apart horizontally.
        Kasa kasa = kasa("GST1");
        List<KomponentaStola> stolovi = new ArrayList<KomponentaStola>();
        for (int broj = 1; broj <= 3; broj++) {
            KomponentaStola stol = new KomponentaStola();
            stol.setIdKase(kasa.getId());
            stol.setLayout("Terasa");
            stol.setTip(KomponentaStolaType.TABLE);
            stol.setBrojStola(broj);
            stol.setX(50 * broj);
            stol.setY(50);
            stol.setWidth(40);
            stol.setHeight(40);
            stol.setBgColor(Color.WHITE.getRGB());
            stolovi.add(stol);
        }
        GraphicTableProcessor processor = PosmanagerContext.bean("graphicTableProcessor");
        processor.setKasa(kasa);
        processor.setKomponenteStola(stolovi);
        // Nothing to delete on the first save.
        processor.setKomponenteStolaForDelete(new ArrayList<KomponentaStola>());
        processor.finish();

        processor = PosmanagerContext.bean("graphicTableProcessor");
        processor.setKasa(kasa);
        List<KomponentaStola> spremljeni = processor.findKomponenteStola();
        assertEquals(3, spremljeni.size());
        // Three tables on one layout give a single layout name, so names are listed without
        // repeats.
        assertEquals(Collections.singletonList("Terasa"), processor.getLayout());
        // Removes the second component in the order the processor returned them and hands it to
        // the processor as the one to delete.
        KomponentaStola drugi = spremljeni.remove(1);
        processor.setKomponenteStola(spremljeni);
        processor.setKomponenteStolaForDelete(new ArrayList<KomponentaStola>(Collections.singletonList(drugi)));
        processor.finish();

        // stolovi 1 i 3 ostaju: sljedeci novi stol je 4, ne 3 (broj komponenti + 1)
        processor = PosmanagerContext.bean("graphicTableProcessor");
        processor.setKasa(kasa);
        // The panel is built with a null first argument; only its processor matters here.
        GraphicTableDesignPanel panel = new GraphicTableDesignPanel(null, processor);
        // The next table number is read through reflection from the panel's private field
        // nextTable.
        Field nextTable = GraphicTableDesignPanel.class.getDeclaredField("nextTable");
        nextTable.setAccessible(true);
        assertEquals(Integer.valueOf(4), nextTable.get(panel));
    }
}
