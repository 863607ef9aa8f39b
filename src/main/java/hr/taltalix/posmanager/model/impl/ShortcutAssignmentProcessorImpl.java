/*
 * Edits the keyboard shortcuts of one Kasa. setKasa loads that Kasa's stored keyboard items into
 * two in-memory maps: one from artikal sifra to keystrokes, and one from function bean to
 * keystrokes. It also fills a set of per-key function parameters. Callers then read or replace
 * shortcut lists and ask which artikli or functions already use a keystroke. finish deletes the
 * Kasa's stored items and saves a new set built from the maps, after which every state-checked
 * method throws, as it also does after cancel. setApplicationContext must run first, since it
 * supplies both services, the context used to resolve function beans and the sorted function list.
 */
package hr.taltalix.posmanager.model.impl;

import hr.taltalix.common.processor.ProcessorAlreadyFinishedException;
import hr.taltalix.common.processor.ProcessorCancelledException;
import hr.taltalix.common.processor.ProcessorException;
import hr.taltalix.common.processor.ProcessorState;
import hr.taltalix.common.utilities.UtilitiesCollection;
import hr.taltalix.common.utilities.UtilitiesText;
import hr.taltalix.pos.data.Artikal;
import hr.taltalix.pos.data.ArtikalKeyboardItem;
import hr.taltalix.pos.data.ArtikalService;
import hr.taltalix.pos.data.BasicFunkcija;
import hr.taltalix.pos.data.FunkcijaKeyboardItem;
import hr.taltalix.pos.data.Kasa;
import hr.taltalix.pos.data.KasaService;
import hr.taltalix.pos.data.KeyboardItem;
import hr.taltalix.posmanager.model.ShortcutAssignmentProcessor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

public class ShortcutAssignmentProcessorImpl implements ShortcutAssignmentProcessor, ApplicationContextAware {

    private static final ResourceBundle BUNDLE = UtilitiesText.getResourceBundleForName("Processor");

    /**
     * Starts as STARTED; checkState lets calls through only until finish sets FINISHED or cancel
     * sets CANCELLED.
     */
    private ProcessorState state = ProcessorState.STARTED;
    private ArtikalService artikalService;
    private Kasa kasa;
    /**
     * Keyed by artikal sifra; each list holds keystroke strings in the order they were added, and
     * duplicates are kept.
     */
    private Map<String, List<String>> artikalShortcuts = new HashMap<String, List<String>>();
    /**
     * Keyed by the BasicFunkcija bean itself, so lookups depend on that bean's equals and
     * hashCode.
     */
    private Map<BasicFunkcija, List<String>> funkcijaShortcuts = new HashMap<BasicFunkcija, List<String>>();
    /**
     * Holds a parametar per function and key only where one was recorded; getFunkcijaParametar
     * returns null for every other pair.
     */
    private Set<ParametarJoiner> funkcijaShortcutParametarSet = new HashSet<ParametarJoiner>();
    private KasaService kasaService;
    /**
     * Every BasicFunkcija bean found in the context, sorted by display text in
     * setApplicationContext.
     */
    private List<BasicFunkcija> funkcije;
    private ApplicationContext applicationContext;

    public void setKasa(final Kasa kasa) throws ProcessorException {
        checkState();

        this.kasa = kasa;

        Collection<KeyboardItem> keyboardItems = kasaService.findKeyboardItems(kasa);

        // Entries are appended to whatever the maps already hold; nothing is cleared here, so a
        // second setKasa call adds the second Kasa's keys on top of the first.
        for (KeyboardItem keyboardItem : keyboardItems) {

            List<String> shortcuts = null;

            if (keyboardItem instanceof ArtikalKeyboardItem) {

                ArtikalKeyboardItem artikalKeyboardItem = (ArtikalKeyboardItem) keyboardItem;
                String artikalSifra = artikalKeyboardItem.getArtikalSifra();

                shortcuts = artikalShortcuts.get(artikalSifra);
                if (null == shortcuts) {

                    // A new sifra gets an empty list, which is fetched back so the add below
                    // writes into the stored list.
                    artikalShortcuts.put(artikalSifra, new ArrayList<String>());
                    shortcuts = artikalShortcuts.get(artikalSifra);
                }
            }
            else if (keyboardItem instanceof FunkcijaKeyboardItem) {

                FunkcijaKeyboardItem funkcijaKeyboardItem = (FunkcijaKeyboardItem) keyboardItem;
                // The item's sifra is used as a bean name, and the returned bean becomes the map
                // key.
                BasicFunkcija basicFunkcija = (BasicFunkcija) applicationContext.getBean(funkcijaKeyboardItem.getSifra());

                shortcuts = funkcijaShortcuts.get(basicFunkcija);
                if (null == shortcuts) {

                    funkcijaShortcuts.put(basicFunkcija, new ArrayList<String>());
                    shortcuts = funkcijaShortcuts.get(basicFunkcija);
                }

                String parametar = funkcijaKeyboardItem.getParametar();
                // Only non-null parameters are recorded, keyed by function and key.
                if (null != parametar) {

                    funkcijaShortcutParametarSet.add(new ParametarJoiner(basicFunkcija, funkcijaKeyboardItem.getKey(), parametar));
                }
            }

            // Keys are stored exactly as the item holds them, without passing through
            // shortcutToKeystroke as setShortcuts does.
            shortcuts.add(keyboardItem.getKey());
        }

        checkKasa();
    }

    private void checkKasa() throws ProcessorException {

        if (null == this.kasa) {

            throw new ProcessorException(BUNDLE.getString("error.kasaNull"));
        }
    }

    public Collection<Artikal> getArtikli() throws ProcessorException {

        checkState();
        checkKasa();

        // Asked of the service on each call and limited to artikli active for this Kasa; shortcuts
        // of inactive artikli stay in the map and are still saved by finish.
        return artikalService.findAktivniByKasa(kasa);
    }

    public Collection<BasicFunkcija> getFunkcije() throws ProcessorException {

        checkState();
        checkKasa();

        // Returns the list built in setApplicationContext itself, not a copy.
        return funkcije;
    }

    public String[] getShortcuts(final Artikal artikal) throws ProcessorException {

        checkState();
        checkKasa();

        if (null == artikal) {

            // A null artikal and an artikal with no entry both give an empty array rather than
            // null.
            return new String[0];
        }
        
        List<String> shortcuts = artikalShortcuts.get(artikal.getSifra());
        if (shortcuts == null) {

            return new String[0];
        }
        
        // The returned array is new, so a caller changing it leaves the stored list untouched.
        List<String> shortcutsCopy = new ArrayList<String>(shortcuts);

        return shortcutsCopy.toArray(new String[shortcutsCopy.size()]);
    }

    public void setShortcuts(final Artikal artikal, final String[] shortcuts) throws ProcessorException {

        checkState();
        checkKasa();

        List<String> keyStrokeList = new ArrayList<String>();

        // Each display shortcut is converted, e.g. "ALT+F1" becomes "alt F1"; an empty array
        // leaves the artikal with an empty list instead of removing its entry.
        for (String shortcut : shortcuts) {

            keyStrokeList.add(shortcutToKeystroke(shortcut));
        }

        List<String> artikalKeyStrokes = artikalShortcuts.get(artikal.getSifra());
        if (artikalKeyStrokes == null) {

            artikalKeyStrokes = new ArrayList<String>(keyStrokeList);
        }
        else {

            // An existing list is refilled in place, so any reference to it sees the new keys; the
            // put below only matters when the list is new.
            artikalKeyStrokes.clear();
            artikalKeyStrokes.addAll(keyStrokeList);
        }

        artikalShortcuts.put(artikal.getSifra(), artikalKeyStrokes);
    }

    public String[] getShortcuts(final BasicFunkcija basicFunkcija) throws ProcessorException {

        checkState();
        checkKasa();

        if (null == basicFunkcija) {

            return new String[0];
        }
        
        List<String> shortcuts = funkcijaShortcuts.get(basicFunkcija);
        if (shortcuts == null) {

            return new String[0];
        }
        
        List<String> shortcutsCopy = new ArrayList<String>(shortcuts);

        return shortcutsCopy.toArray(new String[shortcutsCopy.size()]);
    }

    public void setShortcuts(final BasicFunkcija basicFunkcija, final String[] shortcuts) throws ProcessorException {

        checkState();
        checkKasa();

        List<String> keyStrokeList = new ArrayList<String>();

        for (String shortcut : shortcuts) {

            keyStrokeList.add(shortcutToKeystroke(shortcut));
        }

        // Same replace-in-place rule as for artikli; the function's entries in
        // funkcijaShortcutParametarSet are left as they are, even for keys no longer in the list.
        List<String> funkcijaKeyStrokes = funkcijaShortcuts.get(basicFunkcija);
        if (funkcijaKeyStrokes == null) {

            funkcijaKeyStrokes = new ArrayList<String>(keyStrokeList);
        }
        else {

            funkcijaKeyStrokes.clear();
            funkcijaKeyStrokes.addAll(keyStrokeList);
        }

        funkcijaShortcuts.put(basicFunkcija, funkcijaKeyStrokes);
    }

    /**
     * Collects every active artikal sifra whose list contains the converted shortcut, mapped to
     * that keystroke; returns null rather than an empty map when nothing matches.
     */
    public Map<String, String> getShortcutExistsInArtikli(final String shortcut) {

        Map<String, String> artikalShortcutExists = new HashMap<String, String>();

        for (String sifra : artikalShortcuts.keySet()) {

            // Activity is checked per sifra on every call, so artikli inactive for this Kasa never
            // count as a match.
            if (artikalService.findIsAktivan(kasa, sifra)) {

                for (String igstroke : artikalShortcuts.get(sifra)) {

                    // For example, a shortcut "CTRL+A" matches a stored "ctrl A".
                    if (igstroke.equals(shortcutToKeystroke(shortcut))) {

                        artikalShortcutExists.put(sifra, igstroke);
                    }
                }
            }
        }

        if (artikalShortcutExists.keySet().isEmpty()) {

            return null;
        }

        return artikalShortcutExists;
    }

    /**
     * Same search over all functions, with no activity filter; returns null when no function uses
     * the keystroke.
     */
    public Map<BasicFunkcija, String> getShortcutExistsInFunkcije(final String shortcut) {

        Map<BasicFunkcija, String> funkcijaShortcutExists = new HashMap<BasicFunkcija, String>();

        for (BasicFunkcija funkcija : funkcijaShortcuts.keySet()) {
            for (String igstroke : funkcijaShortcuts.get(funkcija)) {

                if (igstroke.equals(shortcutToKeystroke(shortcut))) {

                    funkcijaShortcutExists.put(funkcija, igstroke);
                }
            }
        }

        if (funkcijaShortcutExists.keySet().isEmpty()) {

            return null;
        }

        return funkcijaShortcutExists;
    }

    public void finish() throws ProcessorException {

        checkState();

        // State is switched before anything is persisted, so even if the delete or save below
        // throws, the processor refuses further state-checked calls.
        this.state = ProcessorState.FINISHED;

        // All stored items of this Kasa are deleted and then rebuilt entirely from the maps, so
        // anything cleared or missing from the maps is gone after the save.
        kasaService.deleteKeyboardItems(kasa);

        // Items are gathered in a HashSet, so the KeyboardItem classes' equality decides whether
        // repeated keys are saved once.
        Set<KeyboardItem> keyboardItems = new HashSet<KeyboardItem>();

        for (String sifra : artikalShortcuts.keySet()) {

            for (String igstroke : artikalShortcuts.get(sifra)) {

                ArtikalKeyboardItem artikalKeyboardItem = new ArtikalKeyboardItem(sifra, igstroke);
                artikalKeyboardItem.setKasaId(kasa.getId());

                keyboardItems.add(artikalKeyboardItem);
            }
        }

        for (BasicFunkcija basicFunkcija : funkcijaShortcuts.keySet()) {

            for (String igstroke : funkcijaShortcuts.get(basicFunkcija)) {

                // Each function item carries the parametar recorded for that function and
                // keystroke, or null when there is none.
                FunkcijaKeyboardItem funkcijaKeyboardItem = new FunkcijaKeyboardItem(
                    basicFunkcija, igstroke, getFunkcijaParametar(basicFunkcija, igstroke)
                );
                funkcijaKeyboardItem.setKasaId(kasa.getId());

                keyboardItems.add(funkcijaKeyboardItem);
            }
        }

        kasaService.saveKeyboardItems(keyboardItems);
    }

    // Turns a display shortcut such as "CTRL+A" into keystroke form ("ctrl A").
    private String shortcutToKeystroke(final String shortcut) {

        // Plain text substitutions applied in order: "CTRL+SHIFT+F5" becomes "ctrl shift F5",
        // while a string already in keystroke form, such as "ctrl A", passes through unchanged.
        return shortcut
                .replace("+", " ")
                .replaceAll("ALT", "alt")
                .replaceAll("CTRL", "ctrl")
                .replaceAll("SHIFT", "shift");
    }

    public void cancel() throws ProcessorException {

        // No state check here, so cancel also works after finish and replaces FINISHED with
        // CANCELLED.
        this.state = ProcessorState.CANCELLED;
    }

    public boolean canFinish() throws ProcessorException {

        checkState();

        return Boolean.FALSE;
    }

    public void clearArtikliShortcuts() throws ProcessorException {

        // Not state-checked, and it leaves the function parameters alone, unlike
        // clearFunkcijeShortcuts.
        this.artikalShortcuts.clear();
    }

    public void clearFunkcijeShortcuts() throws ProcessorException {

        this.funkcijaShortcuts.clear();
        // Parameters go together with the function shortcuts, so finish then saves function items
        // with a null parametar unless setFunkcijaParametar is called again.
        this.funkcijaShortcutParametarSet.clear();
    }

    public Kasa getKasa() {

        return kasa;
    }

    /**
     * The set matches entries on function and key only, so the old entry is removed first.
     */
    public void setFunkcijaParametar(final BasicFunkcija basicFunkcija, final String key, final String parametar)
        throws ProcessorException {

        funkcijaShortcutParametarSet.remove(new ParametarJoiner(basicFunkcija, key));
        funkcijaShortcutParametarSet.add(new ParametarJoiner(basicFunkcija, key, parametar));
    }

    public String getFunkcijaParametar(final BasicFunkcija basicFunkcija, final String key) throws ProcessorException {

        // This two-argument joiner has a null parametar, but it still matches the stored entry
        // because equality ignores parametar; getFromSet then yields the stored joiner that
        // carries the value.
        ParametarJoiner parametarJoiner = new ParametarJoiner(basicFunkcija, key);

        String parametar = null;
        if (funkcijaShortcutParametarSet.contains(parametarJoiner)) {

            parametar = ((ParametarJoiner) UtilitiesCollection.getFromSet(funkcijaShortcutParametarSet, parametarJoiner)).getParametar();
        }

        return parametar;
    }

    private void checkState() throws ProcessorCancelledException, ProcessorAlreadyFinishedException {

        if (state.equals(ProcessorState.CANCELLED)) {

            throw new ProcessorCancelledException();
        }

        if (state.equals(ProcessorState.FINISHED)) {

            throw new ProcessorAlreadyFinishedException();
        }
    }

    public void setApplicationContext(final ApplicationContext applicationContext) throws BeansException {

        this.applicationContext = applicationContext;

        // Both services are fetched by bean name only here, so every method that uses them depends
        // on this call having run.
        artikalService = (ArtikalService) applicationContext.getBean("artikalService");
        kasaService = (KasaService) applicationContext.getBean("kasaDataService");

        Map<String, BasicFunkcija> basicFunkcijaMap = (Map<String, BasicFunkcija>)
                applicationContext.getBeansOfType(BasicFunkcija.class, true, true);
        funkcije = new ArrayList<BasicFunkcija>();
        for (String key : basicFunkcijaMap.keySet()) {

            BasicFunkcija basicFunkcija = basicFunkcijaMap.get(key);

            funkcije.add(basicFunkcija);
        }

        // String.compareTo makes the order case-sensitive, e.g. "Zebra" sorts before "apple".
        Collections.sort(funkcije, new Comparator<BasicFunkcija>() {
            public int compare(final BasicFunkcija o1, final BasicFunkcija o2) {
                return o1.getDisplayText().compareTo(o2.getDisplayText());
            }
        });
    }

    // Identity is funkcija + shortcut only; parametar is the carried value.
    private class ParametarJoiner {

        private BasicFunkcija funkcija;
        private String shortcut;
        private String parametar;

        public ParametarJoiner(final BasicFunkcija funkcija, final String shortcut) {

            this(funkcija, shortcut, null);
        }

        public ParametarJoiner(final BasicFunkcija funkcija, final String shortcut, final String parametar) {

            this.funkcija = funkcija;
            this.shortcut = shortcut;
            this.parametar = parametar;
        }

        public BasicFunkcija getFunkcija() {
            return funkcija;
        }

        public String getShortcut() {
            return shortcut;
        }

        public String getParametar() {
            return parametar;
        }

        @Override
        public boolean equals(final Object o) {

            if (this == o) {

                return true;
            }
            // Comparing getClass rejects subclasses as well as other types.
            if (o == null || getClass() != o.getClass()) {

                return false;
            }

            ParametarJoiner that = (ParametarJoiner) o;

            // parametar is not compared, which lets a two-argument joiner find a stored
            // three-argument one.
            if (funkcija != null ? !funkcija.equals(that.funkcija) : that.funkcija != null) {

                return false;
            }
            if (shortcut != null ? !shortcut.equals(that.shortcut) : that.shortcut != null) {

                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {

            int result = funkcija != null ? funkcija.hashCode() : 0;
            // Uses the same two fields as equals, as 29 * hash(funkcija) + hash(shortcut), so
            // joiners that differ only in parametar share a hash and compare equal.
            result = 29 * result + (shortcut != null ? shortcut.hashCode() : 0);

            return result;
        }
    }
}
