/*
 * Imports keyboard shortcuts from XML and writes them for each Kasa through a
 * ShortcutAssignmentProcessor. After importFromXML runs, each Kasa in the inherited kase gets a
 * processor whose loaded shortcuts are cleared. The inherited keyboardItems are then grouped into
 * keys per artikal and per function, passed to setShortcuts, and finish replaces the Kasa's stored
 * items. setApplicationContext must run first to supply the context and the artikal service.
 */
package hr.taltalix.posmanager.model.impl;

import hr.taltalix.pos.data.Artikal;
import hr.taltalix.pos.data.ArtikalKeyboardItem;
import hr.taltalix.pos.data.ArtikalService;
import hr.taltalix.pos.data.BasicFunkcija;
import hr.taltalix.pos.data.FunkcijaKeyboardItem;
import hr.taltalix.pos.data.Kasa;
import hr.taltalix.pos.data.KeyboardItem;
import hr.taltalix.posmanager.model.MenuXMLImportProcessor;
import hr.taltalix.posmanager.model.ShortcutAssignmentProcessor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

public class TipkovnicaXMLImportProcessorImpl extends KasaXMLImportProcessorImpl implements MenuXMLImportProcessor, ApplicationContextAware {

    private ApplicationContext applicationContext;
    private ArtikalService artikalService;

    @Override
    public void doProcessorStuff() {

        importFromXML();

        for (Kasa kasa : kase) {

            // finish leaves a processor in FINISHED state, so this loop relies on getBean handing
            // out an unused instance for each Kasa.
            ShortcutAssignmentProcessor shortcutAssignmentProcessor = (ShortcutAssignmentProcessor)
                applicationContext.getBean("shortcutAssignmentProcessor");
            shortcutAssignmentProcessor.setKasa(kasa);
            // Clearing right after setKasa throws away this Kasa's stored shortcuts and function
            // parameters, so the import replaces rather than merges, and saved function items end
            // up with a null parametar.
            shortcutAssignmentProcessor.clearArtikliShortcuts();
            shortcutAssignmentProcessor.clearFunkcijeShortcuts();

            Map<Artikal, Collection<String>> artikliMap = new HashMap<Artikal, Collection<String>>();
            Map<BasicFunkcija, Collection<String>> funkcijeMap = new HashMap<BasicFunkcija, Collection<String>>();

            // The whole keyboardItems collection is walked for every Kasa; only the artikal lookup
            // below depends on the Kasa.
            for (KeyboardItem keyboardItem : (Collection<KeyboardItem>) keyboardItems) {

                if (keyboardItem instanceof ArtikalKeyboardItem) {

                    ArtikalKeyboardItem artikalKeyboardItem = (ArtikalKeyboardItem) keyboardItem;

                    // An item whose sifra has no artikal for this Kasa gets null here and is
                    // dropped.
                    Artikal artikal = artikalService.findByKasaSifra(kasa, artikalKeyboardItem.getArtikalSifra());
                    if (null != artikal) {

                        Collection<String> keys = artikliMap.get(artikal);
                        if (null == keys) {

                            artikliMap.put(artikal, new ArrayList<String>());
                            keys = artikliMap.get(artikal);
                        }

                        keys.add(artikalKeyboardItem.getKey());
                    }
                }
                else if (keyboardItem instanceof FunkcijaKeyboardItem) {

                    FunkcijaKeyboardItem funkcijaKeyboardItem = (FunkcijaKeyboardItem) keyboardItem;
                    // Function items are resolved by using their sifra as a bean name, the same
                    // way setKasa does.
                    BasicFunkcija basicFunkcija = (BasicFunkcija) applicationContext.getBean(funkcijaKeyboardItem.getSifra());

                    Collection<String> keys = funkcijeMap.get(basicFunkcija);
                    if (null == keys) {

                        funkcijeMap.put(basicFunkcija, new ArrayList<String>());
                        keys = funkcijeMap.get(basicFunkcija);
                    }

                    keys.add(funkcijaKeyboardItem.getKey());
                }
            }

            for (Artikal artikal : artikliMap.keySet()) {

                Collection<String> keys = artikliMap.get(artikal);
                // setShortcuts passes each key through shortcutToKeystroke, so a key already
                // stored like "ctrl A" comes out unchanged.
                shortcutAssignmentProcessor.setShortcuts(artikal, keys.toArray(new String[keys.size()]));
            }

            for (BasicFunkcija basicFunkcija : funkcijeMap.keySet()) {

                Collection<String> keys = funkcijeMap.get(basicFunkcija);
                shortcutAssignmentProcessor.setShortcuts(basicFunkcija, keys.toArray(new String[keys.size()]));
            }

            shortcutAssignmentProcessor.finish();
        }
    }

    public void setApplicationContext(final ApplicationContext applicationContext) throws BeansException {

        this.applicationContext = applicationContext;
        // The service is fetched by bean name here, so doProcessorStuff needs this call to have
        // run.
        artikalService = (ArtikalService) applicationContext.getBean("artikalService");
    }
}
