package hr.taltalix.posmanager.model.impl;

import hr.taltalix.common.processor.ProcessorException;
import hr.taltalix.common.processor.ProcessorState;
import hr.taltalix.common.utilities.UtilitiesText;
import hr.taltalix.pos.data.Artikal;
import hr.taltalix.pos.data.ArtikalService;
import hr.taltalix.pos.data.Kasa;
import hr.taltalix.pos.data.KasaService;
import hr.taltalix.pos.data.MenuArtikal;
import hr.taltalix.pos.data.MenuFunkcija;
import hr.taltalix.pos.data.MenuItem;
import hr.taltalix.pos.data.MenuSloj;
import hr.taltalix.posmanager.model.KopiranjeMenuaKaseProcessor;

import java.util.Collection;
import java.util.HashSet;
import java.util.ResourceBundle;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * Klasa za kopiranje grupa artikala menua i pozicija artikala
 */
public class KopiranjeGrupeArtikalaMenuaKaseProcessorImpl implements KopiranjeMenuaKaseProcessor, ApplicationContextAware {

    private static final ResourceBundle BUNDLE = UtilitiesText.getResourceBundleForName("Processor");

    static final Log logger = LogFactory.getLog(KopiranjeMenuaKaseProcessor.class);

    private ProcessorState processorState = ProcessorState.FINISHED;

    private Kasa source;
    private Set<Kasa> targets = new HashSet<Kasa>();

    private KasaService kasaService;
    private ArtikalService artikalService;

    /**
     * @see hr.taltalix.posmanager.model.KopiranjeMenuaKaseProcessor#setSourceKasa(hr.taltalix.pos.data.Kasa)
     */
    @Override
	public void setSourceKasa(Kasa kasa) throws ProcessorException {

        logger.info("Postavljam source kasu.");

        // Every call restarts the run. Targets from an earlier run remain until setTargetKase
        // replaces them.
        processorState = ProcessorState.STARTED;
        source = kasa;

    }

    /**
     * @see hr.taltalix.posmanager.model.KopiranjeMenuaKaseProcessor#setTargetKase(java.util.Collection)
     */
    @Override
	public void setTargetKase(Collection<Kasa> kase) throws ProcessorException {

        // Provjera ako smo u ispravnom stanju
        checkProcessorState();

        // NPE check
        if (null == kase || kase.isEmpty())
            throw new IllegalArgumentException(BUNDLE.getString("error.nijePostavljenaKasaNaKojuSeKopira"));

        // This relies on Kasa equality. Copying a register onto itself is refused before any
        // target is stored.
        if (kase.contains(source))
            throw new IllegalArgumentException(BUNDLE.getString("error.nijeMoguceKopiratiKasuSamuNaSebe"));

        // Clearing first makes a repeated call replace the targets. The set drops duplicates.
        targets.clear();
        targets.addAll(kase);
    }

    /**
     * @see hr.taltalix.posmanager.model.KopiranjeMenuaKaseProcessor#finish()
     */
    @Override
	public void finish() throws ProcessorException {

        checkProcessorState();

        // The source is replaced by the result of kasaService.find before its layers are read.
        source = kasaService.find(source);

        //Za svaku kasu
        for (Kasa kasa : targets) {

            // Izvorni slojevi

            // Kopiram samo grupe artikala

            Set<MenuSloj> sourceSlojevi = new HashSet<MenuSloj>();
            // Only type 3 layers are collected here, read again for each target.
            sourceSlojevi.addAll(kasaService.findMenuSlojeviByType(source, 3));

            // Iz zeljene buduce kase brisem sve menu slojeve koje zelim kopirati sa izvorne
            kasaService.deleteMenuSlojByType(kasa, 3);

            //Items koje kreiram
            Set<MenuItem> menuItems = new HashSet<MenuItem>();

            for (MenuSloj menuSloj : sourceSlojevi) {

                // isGrupa is true for every type 3 layer, so each one deleted from the target above
                // is copied back from the source; only a null entry is skipped.
                if (null == menuSloj || !menuSloj.isGrupa())
                    continue;

                // The layer is saved before its items are built, so newMenuSloj carries the id
                // they point to.
                MenuSloj newMenuSloj = new MenuSloj(menuSloj);

                // Postavljam novu kasu
                newMenuSloj.setKasaId(kasa.getId());

                // Snimam novi sloj
                newMenuSloj = kasaService.save(kasa, newMenuSloj);

                // Nad svakim menu slojem treba kopirati sve items
                for (MenuItem menuItem : kasaService.findMenuItems(source, menuSloj)) {

                    // Items of any other type leave o null and are skipped.
                    MenuItem o = null;

                    if (menuItem instanceof MenuArtikal) {
                        MenuArtikal ma = (MenuArtikal) menuItem;
                        o = new MenuArtikal(ma);

                        ((MenuArtikal) o).setArtikalSifra(ma.getArtikalSifra());

                        // Provjerava da li postoji artikal na toj kasi
                        Artikal artikal = getArtikal(kasa, ma.getArtikalSifra());
                        // The button is still copied when the code is not among the target's
                        // active articles, but with fixed colours: background 0, foreground
                        // 12632256.
                        if (null == artikal) {
                            o.setBgColor(0);
                            o.setFgColor(12632256);
                        }
                    } else if (menuItem instanceof MenuFunkcija) {
                        MenuFunkcija mf = (MenuFunkcija) menuItem;
                        o = new MenuFunkcija(mf);
                    }

                    if (null != o) {

                        // Odredjujem novi sifarnik
                        o.setMenuSlojId(newMenuSloj.getId());

                        menuItems.add(o);
                    }
                }
            }

            // All items of this target are saved in one call, after all of its layers exist.
            kasaService.saveMenuItems(menuItems);
        }

        // This is reached only if no target threw. After it, setSourceKasa must be called again.
        processorState = ProcessorState.FINISHED;

    }

    /**
     * Metoda koja provjerava da li postoji artikal sa zadanim parametrima na kasi
     *
     * @param kasa
     * @param artikalSifra
     * @return
     */
    private Artikal getArtikal(Kasa kasa, String artikalSifra) {
        // This reloads every active article of the register per call and searches linearly by
        // code. It returns null when no code matches.
        Collection<Artikal> sviArtikli = artikalService.findAktivniByKasa(kasa);
        for (Artikal artikal : sviArtikli) {
            if (artikal.getSifra().equals(artikalSifra)) {
                return artikal;
            }
        }
        return null;
    }

    /**
     * @see org.springframework.context.ApplicationContextAware#setApplicationContext(org.springframework.context.ApplicationContext)
     */
    @Override
	public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {

        // Beans are looked up by name and must exist in the Spring context.
        kasaService = (KasaService) applicationContext.getBean("kasaDataService");
        artikalService = (ArtikalService) applicationContext.getBean("artikalService");
    }

    /**
     * Metoda koja provjerava ako smo u ispravnom stanju
     *
     * @throws ProcessorException
     */
    private void checkProcessorState() throws ProcessorException {

        // Only STARTED passes. The null test comes first, so equals is never reached with a null
        // state.
        if (null == processorState || !processorState.equals(ProcessorState.STARTED)) {
            throw new ProcessorException(BUNDLE.getString("error.illegalState"));
        }

    }
}
