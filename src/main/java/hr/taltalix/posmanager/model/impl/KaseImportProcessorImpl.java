/*
 * Brings stored cash registers in line with the master-data source: doProcessorStuff reloads the
 * finder, walks every kasa it returns, posts progress when a receiver is set, and merges each one
 * into the stored kasa of the same sifra before saving it. kasaService and maticniPodaciFinder are
 * used without null checks, so both must be injected before processing, while messageReceiver may
 * stay null.
 */
package hr.taltalix.posmanager.model.impl;

import hr.taltalix.common.processor.AbstractProcessor;
import hr.taltalix.common.processor.ProcessorException;
import hr.taltalix.pos.data.GrupaKasa;
import hr.taltalix.pos.data.Kasa;
import hr.taltalix.pos.data.KasaService;
import hr.taltalix.pos.data.MaticniPodaciFinder;
import hr.taltalix.pos.data.PrintParametri;
import hr.taltalix.pos.messages.MessageReceiver;
import hr.taltalix.pos.messages.MessageReceiverAware;
import hr.taltalix.pos.messages.ProgressMessage;
import hr.taltalix.posmanager.model.KaseImportProcessor;

import java.util.Collection;

import org.springframework.beans.BeanUtils;

/**
 * Osvježavanje kasa iz datoteke matičnih podataka (MaticniPodaciFinder, čita je iznova na početku
 * svakog osvježavanja): kasa iste šifre se
 * ažurira, ostale se dodaju. Postavke koje datoteka ne nosi ostaju kakve su u bazi, a grupa kase
 * se traži po šifri i dodaje ako je nema. Kase findera se ne mijenjaju, jer su ključevi njegovih
 * podataka.
 */
public class KaseImportProcessorImpl extends AbstractProcessor implements KaseImportProcessor,
        MessageReceiverAware {

    /** Svojstva kase koja se ne preuzimaju iz datoteke. */
    private static final String[] LOKALNA_SVOJSTVA = {"id", "dozvoljenRad",
        "defaultOrganizacijskaJedinica", "jedanCjenikPoRacunu", "jednaNaplataPoRacunu",
        "prikazBrojaGostiju", "ofline", "connectionKey", "grupaKasa", "printParametri"};

    private KasaService kasaService;
    private MaticniPodaciFinder maticniPodaciFinder;
    private MessageReceiver messageReceiver;

    @Override
    protected void doProcessorStuff() throws ProcessorException {
        maticniPodaciFinder.loadDataSource(false, null);
        Collection<Kasa> kase = maticniPodaciFinder.findKaseAll();
        int i = 0;
        for (Kasa k : kase) {
            if (null != messageReceiver) {
                // The counter is pre-incremented, so with 4 kase the messages carry 1, 2, 3 and 4
                // of 4.
                messageReceiver.post(new ProgressMessage(kase.size(), ++i, k.getSifra() + " - " + k.getNaziv()));
            }
            Kasa kasa = kasaService.findBySifra(k.getSifra());
            if (null == kasa) {
                kasa = new Kasa();
            }
            // Copies every property readable on k and writable on kasa except the excluded names,
            // so a stored kasa keeps its id; group and print parameters are set below instead of
            // taking the finder's objects.
            BeanUtils.copyProperties(k, kasa, LOKALNA_SVOJSTVA);
            if (null != k.getGrupaKasa()) {
                kasa.setGrupaKasa(saveGrupaKasa(k.getGrupaKasa()));
            }
            if (null != k.getPrintParametri()) {
                // Reusing the stored PrintParametri keeps its identity; copy fills it from the
                // file and setKasa sets the back-reference for both new and reused objects.
                PrintParametri printParametri = null == kasa.getPrintParametri()
                        ? new PrintParametri() : kasa.getPrintParametri();
                printParametri.copy(k.getPrintParametri());
                printParametri.setKasa(kasa);
                kasa.setPrintParametri(printParametri);
            }
            kasaService.save(kasa);
        }
    }

    /**
     * Scans all stored groups on each call; the first with the same sifra gets the file's naziv
     * and is saved, otherwise a new group with that sifra and naziv is saved. The kasa receives
     * the object returned by save.
     */
    private GrupaKasa saveGrupaKasa(GrupaKasa grupa) {
        for (GrupaKasa g : kasaService.findGrupe()) {
            if (g.getSifra().equals(grupa.getSifra())) {
                g.setNaziv(grupa.getNaziv());
                return kasaService.save(g);
            }
        }
        return kasaService.save(new GrupaKasa(grupa.getSifra(), grupa.getNaziv()));
    }

    public void setMessageReceiver(MessageReceiver messageReceiver) {
        this.messageReceiver = messageReceiver;
    }

    public void setKasaService(KasaService kasaService) {
        this.kasaService = kasaService;
    }

    public void setMaticniPodaciFinder(MaticniPodaciFinder maticniPodaciFinder) {
        this.maticniPodaciFinder = maticniPodaciFinder;
    }
}
