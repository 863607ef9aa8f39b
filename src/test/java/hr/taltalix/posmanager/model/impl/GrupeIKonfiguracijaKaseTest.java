/*
 * Creates registers through the program's services and drives the group, configuration and
 * reopening processors looked up from the context, then checks the outcome by reading registers
 * back. Each processor is filled through setters and then finished or cancelled. The results are
 * checked on a fresh processor or through kasaDataService and parametriKaseService. Reopening a
 * closed register shows a modal dialog, so that test finishes the processor on a worker thread
 * while the test thread closes dialogs.
 */
package hr.taltalix.posmanager.model.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import hr.taltalix.common.processor.ProcessorException;
import hr.taltalix.common.utilities.UtilitiesDate;
import hr.taltalix.pos.data.GrupaKasa;
import hr.taltalix.pos.data.Kasa;
import hr.taltalix.pos.data.KasaService;
import hr.taltalix.pos.data.ParametarKase;
import hr.taltalix.pos.data.ParametarKaseKeyType;
import hr.taltalix.pos.data.ParametarKaseType;
import hr.taltalix.pos.data.persistence.ParametriKaseService;
import hr.taltalix.posmanager.PosmanagerContext;
import hr.taltalix.posmanager.model.DeleteGrupeKasaProcessor;
import hr.taltalix.posmanager.model.GrupaKasaProcessor;
import hr.taltalix.posmanager.model.KonfiguracijaKaseProcessor;
import hr.taltalix.posmanager.model.PonovnoOtvaranjeBlagajneProcessor;

import java.awt.Window;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * Register groups, the register configuration wizard's processor and reopening the cash register,
 * through the processor beans of the program's context; each test on registers of its own.
 */
public class GrupeIKonfiguracijaKaseTest {

    private static KasaService kasaService() throws Exception {
        return PosmanagerContext.bean("kasaDataService");
    }

    /**
     * Saves a register with a default price list, payment type and rate, then sets its next bill
     * number to 1. maxBrojIspisa may be null, and offline sets the offline flag.
     */
    private static Kasa kasa(String sifra, Integer maxBrojIspisa, boolean offline) throws Exception {
        Kasa kasa = new Kasa();
        kasa.setSifra(sifra);
        kasa.setNaziv("Kasa " + sifra);
        kasa.setAktivno(Boolean.TRUE);
        kasa.setDefaultCjenikSifra("C1");
        kasa.setDefaultVrstaNaplateSifra("G");
        kasa.setTecaj(BigDecimal.ONE);
        kasa.setMaxBrojIspisaRacuna(maxBrojIspisa);
        kasa.setOfline(offline);
        kasaService().save(kasa);
        kasaService().saveBrojSlijedecegRacuna(kasa, 1);
        return kasa;
    }

    private static <T> T bean(String name) throws Exception {
        return PosmanagerContext.<T>bean(name);
    }

    /**
     * Hands the registers to the configuration processor in the given order; the getters can be
     * read right after this, with no other call.
     */
    private static KonfiguracijaKaseProcessor konfiguracija(Kasa... kase) throws Exception {
        KonfiguracijaKaseProcessor processor = bean("konfiguracijaKaseProcessor");
        processor.setKase(Arrays.asList(kase));
        return processor;
    }

    /**
     * Reads the value stored through setRemoteSupportPath, kept as the register's RAZNO /
     * REMOTE_PATH parameter.
     */
    private static String remotePath(Kasa kasa) throws Exception {
        return PosmanagerContext.<ParametriKaseService>bean("parametriKaseService")
            .findByKasaTypeAndKey(kasa, ParametarKaseType.RAZNO, ParametarKaseKeyType.REMOTE_PATH).getValue();
    }

    @Test
    public void novaGrupaPaUredjivanjeSNovomSifromINazivom() throws Exception {
        Kasa kasa = kasa("GKT1", 3, false);
        GrupaKasaProcessor nova = bean("grupaKasaProcessor");
        nova.setSifra("GKT1");
        nova.setNaziv("Grupa GKT1");
        nova.setKase(Collections.singletonList(kasa));
        // Finishing a new group assigns the listed register to it.
        nova.finish();
        GrupaKasa grupa = kasaService().find(kasa).getGrupaKasa();
        assertEquals("GKT1", grupa.getSifra());

        GrupaKasaProcessor uredi = bean("grupaKasaProcessor");
        // Setting an existing group loads its registers, hence exactly one in getKase.
        uredi.setGrupaKasa(grupa);
        assertEquals(1, uredi.getKase().size());
        uredi.setSifra("GKT1B");
        uredi.setNaziv("Grupa prva");
        uredi.setKase(Collections.<Kasa>emptyList());
        // Renaming and moving the register to the unassigned list happen in one finish. The old
        // code is gone, the new one exists, and the register loses its group.
        uredi.setNepridruzeneKase(Collections.singletonList(kasa));
        uredi.finish();

        assertTrue(kasaService().grupaKasaExists("GKT1B"));
        assertFalse(kasaService().grupaKasaExists("GKT1"));
        assertNull(kasaService().find(kasa).getGrupaKasa());
    }

    @Test
    public void zauzetaSifraGrupeSeOdbijaOsimVlastite() throws Exception {
        GrupaKasaProcessor nova = bean("grupaKasaProcessor");
        nova.setSifra("GKT2");
        nova.setNaziv("Grupa GKT2");
        nova.finish();
        // A fresh processor sees GKT2 as taken, while one editing that same group does not count
        // its own code.
        assertTrue(PosmanagerContext.<GrupaKasaProcessor>bean("grupaKasaProcessor").grupaExists("GKT2"));
        GrupaKasaProcessor uredi = bean("grupaKasaProcessor");
        uredi.setGrupaKasa(nova.getGrupaKasa());
        assertFalse(uredi.grupaExists("GKT2"));
    }

    @Test
    public void brisanjeGrupeOstavljaKaseBezGrupe() throws Exception {
        Kasa kasa = kasa("GKT3", 3, false);
        GrupaKasaProcessor nova = bean("grupaKasaProcessor");
        nova.setSifra("GKT3");
        nova.setNaziv("Grupa GKT3");
        nova.setKase(Collections.singletonList(kasa));
        nova.finish();

        DeleteGrupeKasaProcessor brisanje = bean("deleteGrupeKasaProcessor");
        brisanje.setGrupeKasa(Collections.singletonList(nova.getGrupaKasa()));
        // Deleting the group leaves the register in place but without a group.
        brisanje.finish();

        assertFalse(kasaService().grupaKasaExists("GKT3"));
        assertNull(kasaService().find(kasa).getGrupaKasa());
    }

    @Test
    public void konfiguracijaJedneKaseSeSpremaIPonovnoPrikazuje() throws Exception {
        Kasa kasa = kasa("KKT1", 3, false);
        KonfiguracijaKaseProcessor processor = konfiguracija(kasa);
        // A register without a table layout shows an empty string, not null.
        assertEquals("", processor.getGrafickiStolDefaultLayout());
        // Values are passed as text, and the saved number reads back as "6" from a new processor.
        processor.setMaxBrojIspisaRacuna("6");
        processor.setZaglavlje("Zaglavlje KKT1");
        processor.setRemoteSupportPath("/srv/kkt1");
        processor.finish();

        KonfiguracijaKaseProcessor ponovo = konfiguracija(kasa);
        assertEquals("6", ponovo.getMaxBrojIspisaRacuna());
        assertEquals("Zaglavlje KKT1", ponovo.getZaglavlje());
        assertEquals("/srv/kkt1", ponovo.getRemoteSupportPath());
    }

    @Test
    public void dvijeKasePrikazRazlikaIPromjenaNaObje() throws Exception {
        Kasa prva = kasa("KKT2", 3, false);
        Kasa druga = kasa("KKT3", null, true);
        KonfiguracijaKaseProcessor processor = konfiguracija(prva, druga);
        // Registers whose maximum print count differs (3 and null) show ten asterisks instead of
        // either value.
        assertEquals("**********", processor.getMaxBrojIspisaRacuna());
        processor.setRemoteSupportPath("/srv/obje");
        // Only the remote path was changed, so it is written to both registers while each keeps
        // its own offline flag and print count.
        processor.finish();

        assertEquals("/srv/obje", remotePath(prva));
        assertEquals("/srv/obje", remotePath(druga));
        assertFalse(kasaService().find(prva).isOfline());
        assertTrue(kasaService().find(druga).isOfline());
        assertEquals(Integer.valueOf(3), kasaService().find(prva).getMaxBrojIspisaRacuna());

        KonfiguracijaKaseProcessor obrnuto = konfiguracija(druga, prva);
        // With the order reversed the value is still masked. Finishing without changes leaves
        // KKT3's null as it was, rather than writing 3 or the mask.
        assertEquals("**********", obrnuto.getMaxBrojIspisaRacuna());
        obrnuto.finish();
        assertNull(kasaService().find(druga).getMaxBrojIspisaRacuna());
    }

    @Test
    public void nepromijenjenaOperaOstajeKakvaJeNaSvakojKasi() throws Exception {
        Kasa prva = kasa("KKT5", 3, false);
        Kasa druga = kasa("KKT6", 3, false);
        ParametriKaseService parametri = bean("parametriKaseService");
        ParametarKase opera = new ParametarKase(ParametarKaseType.OPERA, ParametarKaseKeyType.ENABLED);
        opera.setIdKase(prva.getId());
        opera.setBooleanValue(true);
        parametri.save(opera);
        // Finishing with the OPERA setting untouched keeps it enabled on KKT5 and not enabled on
        // KKT6, so an unchanged setting is not copied from one register to the other.
        konfiguracija(prva, druga).finish();

        assertTrue(parametri.isParametarKaseEnabledByKasa(prva, ParametarKaseType.OPERA));
        assertFalse(parametri.isParametarKaseEnabledByKasa(druga, ParametarKaseType.OPERA));
    }

    @Test
    public void odustajanjeNeSpremaNista() throws Exception {
        Kasa kasa = kasa("KKT4", 3, false);
        KonfiguracijaKaseProcessor processor = konfiguracija(kasa);
        processor.setMaxBrojIspisaRacuna("8");
        // cancel discards the pending 8, so the stored count stays 3.
        processor.cancel();
        assertEquals(Integer.valueOf(3), kasaService().find(kasa).getMaxBrojIspisaRacuna());
    }

    /**
     * Saves the register again after setting its date and dozvoljenUnos from otvorena; reopening
     * must set that flag back to true.
     */
    private static Kasa blagajna(String sifra, Date datum, boolean otvorena) throws Exception {
        Kasa kasa = kasa(sifra, 3, false);
        kasa.setDatum(datum);
        kasa.setDozvoljenUnos(otvorena);
        kasaService().save(kasa);
        return kasa;
    }

    private static void otvori(Kasa kasa) throws Exception {
        PonovnoOtvaranjeBlagajneProcessor processor = bean("ponovnoOtvaranjeBlagajneProcessor");
        processor.setKasa(kasa);
        processor.finish();
    }

    private static void otvoriOdbijeno(Kasa kasa, String poruka) throws Exception {
        // fail() throws an AssertionError, which the catch for ProcessorException does not
        // swallow, so a reopening that succeeds makes the test fail.
        try {
            otvori(kasa);
            fail();
        } catch (ProcessorException e) {
            assertEquals(poruka, e.getMessage());
        }
    }

    @Test
    public void zatvorenaBlagajnaSePonovnoOtvara() throws Exception {
        final Kasa kasa = blagajna("POT1", UtilitiesDate.getDate(new Date()), false);
        // A one-element array lets the anonymous thread hand its exception back to the test
        // thread.
        final Exception[] greska = new Exception[1];
        // finish runs on its own thread because a modal dialog blocks the thread that shows it
        // until the dialog is closed.
        Thread posao = new Thread() {
            public void run() {
                try {
                    otvori(kasa);
                } catch (Exception e) {
                    greska[0] = e;
                }
            }
        };
        posao.start();
        // the quick-restart message is a modal dialog: close it once it shows
        while (posao.isAlive()) {
            // Every showing JDialog is disposed on the event dispatch thread, and invokeAndWait
            // waits until that is done before the next check.
            for (final Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    SwingUtilities.invokeAndWait(new Runnable() {
                        public void run() {
                            w.dispose();
                        }
                    });
                }
            }
            // Waits at most 200 ms for the worker, so dialogs are looked for about five times a
            // second until the worker ends.
            posao.join(200);
        }
        // Any exception from finish is checked here, after the worker thread has ended.
        assertNull(greska[0]);
        assertTrue(kasaService().find(kasa).isDozvoljenUnos());
    }

    @Test
    public void otvorenaNepostojecaIliStaraBlagajnaSeOdbija() throws Exception {
        otvoriOdbijeno(blagajna("POT2", UtilitiesDate.getDate(new Date()), true), "Blagajna nije zatvorena.");
        Kasa nepostojeca = new Kasa();
        // A register with id -42 gets the same message as an open one.
        nepostojeca.setId(Long.valueOf(-42));
        otvoriOdbijeno(nepostojeca, "Blagajna nije zatvorena.");
        // new Date(0) lies far before today, so a closed register with that date is refused
        // because of its date.
        otvoriOdbijeno(blagajna("POT3", UtilitiesDate.getDate(new Date(0)), false),
            "Datum kase mora biti jednak današnjem datumu.");
    }
}
