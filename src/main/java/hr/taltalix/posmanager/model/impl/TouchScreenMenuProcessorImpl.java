/*
 * Holds an in-memory editing session for the touch-screen menu layers (MenuSloj) of one or more
 * registers (Kasa), and writes the session back when finish is called. setKase must run first. It
 * loads the registers and their active articles. It then loads either the article-group layers
 * (when isEditGrupaArtikala is set) or the standard layers plus the fixed and small layers, and
 * fills menuItems with each layer's items. The edit methods change only the in-memory menuSlojevi
 * and menuItems, which are keyed by MenuSloj. finish deletes the stored layers of the mode's types
 * for every register and saves copies of each layer and its items. After finish or cancel, every
 * method that calls checkProcessorState throws.
 */
package hr.taltalix.posmanager.model.impl;

import hr.taltalix.common.processor.ProcessorAlreadyFinishedException;
import hr.taltalix.common.processor.ProcessorCancelledException;
import hr.taltalix.common.processor.ProcessorException;
import hr.taltalix.common.processor.ProcessorState;
import hr.taltalix.common.utilities.UtilitiesCollection;
import hr.taltalix.common.utilities.UtilitiesText;
import hr.taltalix.pos.data.Artikal;
import hr.taltalix.pos.data.ArtikalService;
import hr.taltalix.pos.data.BasicFunkcija;
import hr.taltalix.pos.data.Kasa;
import hr.taltalix.pos.data.KasaService;
import hr.taltalix.pos.data.MenuArtikal;
import hr.taltalix.pos.data.MenuItem;
import hr.taltalix.pos.data.MenuSloj;
import hr.taltalix.pos.data.PoreznaGrupaService;
import hr.taltalix.posmanager.model.TouchScreenMenuProcessor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

public class TouchScreenMenuProcessorImpl implements ApplicationContextAware, TouchScreenMenuProcessor {
    private static final ResourceBundle BUNDLE = UtilitiesText
            .getResourceBundleForName("Processor");
    private static final Log LOG = LogFactory
            .getLog(TouchScreenMenuProcessor.class);

    /**
     * Starts as STARTED; checkProcessorState lets a call through only while the state is neither
     * FINISHED nor CANCELLED.
     */
    protected ProcessorState processorState;
    protected KasaService kasaService;
    protected ArtikalService artikalService;
    protected PoreznaGrupaService poreznaGrupaService;

    /**
     * Refilled by setKase; checkKase requires this set to be non-empty, so most public methods
     * throw ProcessorException until setKase has succeeded.
     */
    private Set<Kasa> kase;
    private Set<Artikal> artikli;

    /**
     * The fixed and small layers stay outside menuSlojevi while editing, though their items live
     * in menuItems; updateMenuSlojovi adds them to menuSlojevi just before saving.
     */
    private MenuSloj stalniMenuSloj;
    private MenuSloj maliMenuSloj;
    private Set<MenuSloj> menuSlojevi;
    private Collection<MenuSloj> slojeviGrupeArtikala;
    /**
     * Layer-to-items map looked up by MenuSloj; the copy methods take a layer out of this map and
     * out of menuSlojevi before changing its fields, and put it back afterwards.
     */
    private Map<MenuSloj, Set<MenuItem>> menuItems;

    private List<BasicFunkcija> funkcije;
    private ApplicationContext applicationContext;
    /**
     * Selects the mode for setKase, updateMenuSlojovi, canAddSloj and copySloj: true works on
     * article-group layers (saved as type 3), false on the layers of types 0, 1 and 2; it must be
     * set before setKase, which loads according to it.
     */
    private boolean isEditGrupaArtikala;

    public TouchScreenMenuProcessorImpl() {
        processorState = ProcessorState.STARTED;
        isEditGrupaArtikala = false;
        kase = new HashSet<Kasa>();
        artikli = new HashSet<Artikal>();
        menuSlojevi = new HashSet<MenuSloj>();
        slojeviGrupeArtikala = new LinkedList<MenuSloj>();
        menuItems = new HashMap<MenuSloj, Set<MenuItem>>();
        LOG.debug("Instance created: "
                + this.getClass());
    }

    public void setIsEditGrupaArtikala(boolean isEditGrupaArtikala) {
        this.isEditGrupaArtikala = isEditGrupaArtikala;
    }

    public boolean isEditGrupaArtikala() {
        return isEditGrupaArtikala;
    }

    public void setKasa(Kasa kasa) throws ProcessorException {
        setKase(Arrays.asList(kasa));
    }

    public void setKase(Collection<Kasa> kase) throws ProcessorException {
        // Null or empty input is rejected before the state check, so this throws
        // IllegalArgumentException even on a finished processor.
        if (null == kase || kase.size() == 0) throw new IllegalArgumentException();

        checkProcessorState();
        this.kase.clear();
        // Layers and items below are read only from the first register of this HashSet, so which
        // register is used follows hash iteration order; if the lookup returns nothing,
        // iterator().next() throws NoSuchElementException.
        this.kase.addAll(kasaService.find(kase));
        Kasa kasa = this.kase.iterator().next();

        this.artikli.clear();
        for (Kasa kasaIzListe : this.kase) {
            // Active articles of every register are merged, and duplicates collapse in the set.
            this.artikli.addAll(artikalService.findAktivniByKasa(kasaIzListe));
        }

        // Clearing all three collections first makes a repeated call replace the previous session
        // instead of merging into it.
        menuSlojevi.clear();
        slojeviGrupeArtikala.clear();
        menuItems.clear();

        slojeviGrupeArtikala.addAll(kasaService.findSlojeveZaGrupeArtikala(kasa));

        // Article-group mode: each group layer gets its items loaded, and menuSlojevi is filled
        // with the same group layers, so the fixed and small layers are not loaded here.
        if (isEditGrupaArtikala == true) {
            for (MenuSloj slikaSloj : slojeviGrupeArtikala) {
                menuItems.put(slikaSloj, new HashSet<MenuItem>());
                menuItems.get(slikaSloj).addAll(
                        kasaService.findMenuItems(kasa, slikaSloj));
                menuSlojevi.addAll(kasaService.findSlojeveZaGrupeArtikala(kasa));
            }
        } else {
            // Standard mode: every stored layer of the first register is loaded with its items,
            // then the fixed and small layers are loaded separately.
            this.menuSlojevi.addAll(kasaService.findMenuSlojevi(kasa));

            //collect objects for edit
            this.menuItems.clear();

            for (MenuSloj sloj : this.menuSlojevi) {
                this.menuItems.put(sloj, new HashSet<MenuItem>());
                this.menuItems.get(sloj).addAll(kasaService.findMenuItems(kasa, sloj));
            }
            // When the register has no stored fixed layer, a new one with tip 1 is built from the
            // bundle label, so the session always has a fixed layer to edit.
            stalniMenuSloj = this.kasaService.findStalniMenuSloj(kasa);
            if (null == stalniMenuSloj) {
                stalniMenuSloj = new MenuSloj(
                        BUNDLE.getString("label.stalniSloj"), 4, 1, 0, 10F, false);
                stalniMenuSloj.setTip(1);
            }
            this.menuItems.put(this.stalniMenuSloj, new HashSet<MenuItem>());
            //if not default menu
            if (stalniMenuSloj.getId().longValue() != -1L)
                this.menuItems.get(this.stalniMenuSloj).addAll(
                        kasaService.findMenuItems(kasa, this.stalniMenuSloj));

            // Same fallback for the small layer, built with tip 2.
            maliMenuSloj = this.kasaService.findMaliMenuSloj(kasa);
            if (null == maliMenuSloj) {
                maliMenuSloj = new MenuSloj(
                        BUNDLE.getString("label.maliSloj"), 4, 1, 0, 10F, false);
                maliMenuSloj.setTip(2);
            }
            this.menuItems.put(this.maliMenuSloj, new HashSet<MenuItem>());
            //if not default menu
            if (maliMenuSloj.getId().longValue() != -1L)
                this.menuItems.get(this.maliMenuSloj).addAll(
                        kasaService.findMenuItems(kasa, this.maliMenuSloj));
        }
    }

    /**
     * Returns the internal set itself, not a copy, so callers see later changes and their own
     * changes reach the session.
     */
    public Collection<Kasa> getKase() throws ProcessorException {
        checkProcessorState();
        checkKase();
        return kase;
    }

    public Collection<MenuSloj> getMenuSlojevi() throws ProcessorException {
        checkProcessorState();
        checkKase();
        return menuSlojevi;
    }

    /**
     * The name must be non-empty and must not be used by any layer in menuSlojevi; the new layer
     * starts with an empty item set.
     */
    public void addSloj(MenuSloj sloj) throws ProcessorException {
        checkProcessorState();
        checkKase();
        if (null == sloj) throw new IllegalArgumentException(BUNDLE
                .getString("error.menuSlojNull"));
        String naziv = sloj.getNaziv();
        if (null == naziv || "".equals(naziv)) throw new IllegalArgumentException(
                BUNDLE.getString("error.menuSlojNazivNull"));
        if (this.slojExists(sloj)) throw new ProcessorException(BUNDLE
                .getString("error.slojVecPostoji"));
        menuSlojevi.add(sloj);
        menuItems.put(sloj, new HashSet<MenuItem>());
    }

    /**
     * Only the layer set changes; since finish saves only layers in menuSlojevi, a removed layer
     * and its items are not written.
     */
    public void removeSloj(MenuSloj sloj) throws ProcessorException {
        checkProcessorState();
        checkKase();
        if (null == sloj) throw new IllegalArgumentException(BUNDLE
                .getString("error.menuSlojNull"));
        menuSlojevi.remove(sloj);
    }

    public boolean slojExists(MenuSloj sloj) throws ProcessorException {
        checkProcessorState();
        checkKase();
        // A layer that is not in the set but shares a name with one that is still counts as
        // existing.
        return (this.menuSlojevi.contains(sloj)) ? true : slojExists(sloj
                .getNaziv());
    }

    public boolean slojExists(String imeSloja) throws ProcessorException {
        checkProcessorState();
        checkKase();
        for (MenuSloj ms : this.menuSlojevi) {
            if (ms.getNaziv().equals(imeSloja)) return true;
        }
        return false;
    }

    public MenuSloj getStalniMenuSloj() throws ProcessorException {
        return this.stalniMenuSloj;
    }

    /**
     * Replacing the fixed layer drops the old layer's items and gives the new one an empty item
     * set; no state check is made here.
     */
    public void setStalniMenuSloj(MenuSloj stalniMenuSloj) throws ProcessorException {
        this.menuItems.remove(this.stalniMenuSloj);
        this.stalniMenuSloj = stalniMenuSloj;
        this.menuItems.put(this.stalniMenuSloj, new HashSet<MenuItem>());
    }

    public MenuSloj getMaliMenuSloj() throws ProcessorException {
        return this.maliMenuSloj;
    }

    /**
     * Same replacement rule for the small layer.
     */
    public void setMaliMenuSloj(MenuSloj maliMenuSloj) throws ProcessorException {
        this.menuItems.remove(this.maliMenuSloj);
        this.maliMenuSloj = maliMenuSloj;
        this.menuItems.put(this.maliMenuSloj, new HashSet<MenuItem>());
    }

    public Collection<Artikal> getArtikli() throws ProcessorException {
        checkProcessorState();
        checkKase();
        return artikli;
    }

    /**
     * A slot is identified by its position: any item already at the same x,y in the layer is
     * removed first, so placing an item at (2,3) replaces whatever sat at (2,3).
     */
    public void addOrUpdate(MenuSloj sloj, MenuItem itemZaUpdate)
            throws ProcessorException {
        checkProcessorState();
        checkKase();
        LOG.debug("addOrUpdate: " + itemZaUpdate);

        String naziv = itemZaUpdate.getMenuNaziv();

        if (null == sloj || "".equals(naziv) || null == naziv)
            throw new IllegalArgumentException();

        MenuItem menuItemAtPosition = this.getMenuItemByPosition(sloj,
                itemZaUpdate.getX(), itemZaUpdate.getY());

        if (menuItemAtPosition != null) {
            this.remove(sloj, menuItemAtPosition);
        }

        this.add(sloj, itemZaUpdate);
    }

    /**
     * Linear scan of the layer's items that returns the first match at x,y, or null when the layer
     * has no entry in menuItems.
     */
    public MenuItem getMenuItemByPosition(MenuSloj sloj, int x, int y) {
        checkProcessorState();
        checkKase();
        Set<MenuItem> setItemsPerSloj = this.menuItems.get(sloj);
        if (null != setItemsPerSloj) {
            for (MenuItem i : setItemsPerSloj) {
                if (i.getX() == x && i.getY() == y) return i;
            }
        }
        return null;
    }

    /**
     * "First" is whichever element the HashSet iterates first, not the earliest inserted one.
     */
    public MenuItem getFirstAddedMenuItemBySloj(MenuSloj sloj) {
        checkProcessorState();
        checkKase();
        Set<MenuItem> odabraniSloj = this.menuItems.get(sloj);
        if (null != odabraniSloj && odabraniSloj.size() != 0)
            return (MenuItem) odabraniSloj.toArray()[0];
        return null;
    }

    /**
     * A layer with no entry in menuItems makes get return null, and the call then throws
     * NullPointerException.
     */
    public void remove(MenuSloj sloj, MenuItem item) throws ProcessorException {
        checkProcessorState();
        checkKase();
        LOG.debug("brisanje: " + item);
        this.menuItems.get(sloj).remove(item);
    }

    /**
     * Items for layers that have no entry in menuItems are ignored without error, and an item
     * equal to one already present is not added twice.
     */
    public void add(MenuSloj sloj, MenuItem item) throws ProcessorException {
        checkProcessorState();
        checkKase();
        if (null == item || null == sloj) throw new IllegalArgumentException();
        LOG.debug("dodavanje: " + item);
        if (null != this.menuItems) {
            Set<MenuItem> odabraniSloj = this.menuItems.get(sloj);
            if (null != odabraniSloj) {
                odabraniSloj.add(item);
            }
        }
    }

    /**
     * Runs updateMenuSlojovi once per register, so each register gets its own stored copies of the
     * same session.
     */
    private void collectData() {
        for (Kasa kasa : this.kase) {
            updateMenuSlojovi(kasa);
        }
    }

    /**
     * Deletes the register's stored layers of the mode's types and saves a copy of each session
     * layer bound to this register. Items are linked to the id that the saved layer copy holds
     * after save.
     */
    private void updateMenuSlojovi(Kasa kasa) {
        if (isEditGrupaArtikala == true) {
            kasaService.deleteMenuSlojByType(kasa, 3);
        } else {
            kasaService.deleteMenuSlojByType(kasa, 0);
            kasaService.deleteMenuSlojByType(kasa, 2);
            kasaService.deleteMenuSlojByType(kasa, 1);

            // The fixed and small layers join menuSlojevi here so the loop below saves them too;
            // because menuSlojevi is a set, later registers don't add them twice.
            this.menuSlojevi.add(this.stalniMenuSloj);
            this.menuSlojevi.add(this.maliMenuSloj);
        }

        for (MenuSloj ms : this.menuSlojevi) {
            MenuSloj msKopija = new MenuSloj(ms);
            msKopija.setKasaId(kasa.getId());
            if (isEditGrupaArtikala) {
                // In group mode every saved copy gets type 3, the same type deleted above,
                // whatever type it held before.
                msKopija.setTip(3);
            }
            kasaService.save(msKopija);
            //save menu items
            Collection<MenuItem> items = this.menuItems.get(ms);
            for (MenuItem item : items) {
                // Article items carry their article code over to the copy; an article item whose
                // code is null is not saved, while other item kinds always are.
                MenuItem copy = MenuItem.create(item);
                boolean preskociItem = false;

                if (item instanceof MenuArtikal) {
                    MenuArtikal ma = (MenuArtikal) item;
                    MenuArtikal kopijaMA = ((MenuArtikal) copy);
                    kopijaMA.setArtikalSifra(ma.getArtikalSifra());

                    //skip items without an artikal sifra
                    preskociItem = null == ma.getArtikalSifra() ? true : false;
                }

                if (preskociItem == false) {
                    copy.setMenuSlojId(msKopija.getId());
                    kasaService.save(copy);
                }
            }
        }
    }

    /**
     * Data is written before the state changes, so if saving throws, the processor stays open and
     * finish can be called again.
     */
    public void finish() throws ProcessorException {
        checkProcessorState();
        checkKase();
        collectData();
        this.processorState = ProcessorState.FINISHED;
    }

    /**
     * Writes nothing; it only moves the state to CANCELLED.
     */
    public void cancel() throws ProcessorException {
        checkProcessorState();
        checkKase();
        this.processorState = ProcessorState.CANCELLED;
    }

    /**
     * Empties the layer's items but keeps the layer itself.
     */
    public void clearSloj(MenuSloj sloj) throws ProcessorException {
        checkProcessorState();
        checkKase();
        this.menuItems.get(sloj).clear();
    }

    /**
     * The name must not match any layer in menuSlojevi; in standard mode it must also differ from
     * the fixed and small layer names, because those sit outside menuSlojevi while editing.
     */
    public boolean canAddSloj(String tekst) throws ProcessorException {
        checkProcessorState();
        checkKase();
        if (null == tekst || "".equals(tekst)) throw new IllegalArgumentException();
        for (MenuSloj ms : this.menuSlojevi) {
            if (tekst.equals(ms.getNaziv())) return false;
        }
        if (isEditGrupaArtikala == true) {
            return true;
        } else {
            return (!getStalniMenuSloj().getNaziv().equals(tekst)
                    && !getMaliMenuSloj().getNaziv().equals(tekst));
        }
    }

    /**
     * Updates the session's layer that matches copySlojData in place with the display fields of
     * newSlojData, keeping its items, and returns that layer.
     */
    public MenuSloj copySloj(MenuSloj newSlojData, MenuSloj copySlojData)
            throws ProcessorException {
        checkProcessorState();
        checkKase();
        if (isEditGrupaArtikala == true) {
            return copySlojGrupeArtikala(newSlojData, copySlojData);
        } else {
            return copyStandardSloj(newSlojData, copySlojData);
        }
    }

    /** update grupa artikala sloja */
    private MenuSloj copySlojGrupeArtikala(MenuSloj newSlojData, MenuSloj copySlojData) {
        if (null == newSlojData || null == copySlojData) throw new IllegalArgumentException();
        if (!menuSlojevi.contains(copySlojData)) throw new IllegalArgumentException();

        MenuSloj sloj = (MenuSloj) UtilitiesCollection.getFromSet(this.menuSlojevi,
                copySlojData);
        if (null == sloj) throw new IllegalArgumentException();

        Set<MenuItem> items = this.menuItems.get(sloj);

        //remove old
        this.menuItems.remove(sloj);
        this.menuSlojevi.remove(sloj);

        // Only the name, size, order, colours and font are taken from newSlojData; every other
        // field of the stored layer stays as it was.
        sloj.setNaziv(newSlojData.getNaziv());
        sloj.setSirina(newSlojData.getSirina());
        sloj.setVisina(newSlojData.getVisina());
        sloj.setRedosljed(newSlojData.getRedosljed());

        sloj.setFgColor(newSlojData.getFgColor());
        sloj.setBgColor(newSlojData.getBgColor());
        sloj.setVelicinaFonta(newSlojData.getVelicinaFonta());
        sloj.setFontBold(newSlojData.isFontBold());

        //save new
        this.menuItems.put(sloj, items);
        this.menuSlojevi.add(sloj);
        return sloj;
    }

    /** standard & mali sloj */
    private MenuSloj copyStandardSloj(MenuSloj newSlojData, MenuSloj copySlojData) {
        if (null == newSlojData || null == copySlojData) throw new IllegalArgumentException();
        // In standard mode the target may be the fixed or small layer, which is not in
        // menuSlojevi; such a layer is updated in place and kept out of menuSlojevi.
        if (!this.stalniMenuSloj.equals(copySlojData)
                && !maliMenuSloj.equals(copySlojData)
                && !this.menuSlojevi.contains(copySlojData)) throw new IllegalArgumentException();

        MenuSloj sloj = null;
        if (this.stalniMenuSloj.equals(copySlojData)) {
            sloj = this.stalniMenuSloj;
        } else if (maliMenuSloj.equals(copySlojData)) {
            sloj = maliMenuSloj;
        } else {
            sloj = (MenuSloj) UtilitiesCollection.getFromSet(this.menuSlojevi,
                    copySlojData);
        }
        if (null == sloj) throw new IllegalArgumentException();

        Set<MenuItem> items = this.menuItems.get(sloj);

        //remove old
        this.menuItems.remove(sloj);
        if (!this.stalniMenuSloj.equals(sloj) && !maliMenuSloj.equals(sloj))
            this.menuSlojevi.remove(sloj);

        //update sloj
        sloj.setNaziv(newSlojData.getNaziv());
        sloj.setSirina(newSlojData.getSirina());
        sloj.setVisina(newSlojData.getVisina());
        sloj.setRedosljed(newSlojData.getRedosljed());

        sloj.setFgColor(newSlojData.getFgColor());
        sloj.setBgColor(newSlojData.getBgColor());
        sloj.setVelicinaFonta(newSlojData.getVelicinaFonta());
        sloj.setFontBold(newSlojData.isFontBold());

        //save new
        this.menuItems.put(sloj, items);
        if (!this.stalniMenuSloj.equals(sloj) && !maliMenuSloj.equals(sloj))
            this.menuSlojevi.add(sloj);

        return sloj;
    }

    /**
     * Returns null when the bean lookup fails, whereas getFunkcija also logs the failure.
     */
    public BasicFunkcija getIzborArtikalaFunkcija() throws ProcessorException {
        try {
            return (BasicFunkcija) applicationContext.getBean("IZBOR_ARTIKALA");
        } catch (BeansException e) {
            return null;
        }
    }

    /**
     * Returns the functions collected in setApplicationContext, already sorted by display text.
     */
    public BasicFunkcija[] getFunkcije() throws ProcessorException {
        return funkcije
                .toArray(new BasicFunkcija[funkcije.size()]);
    }

    public BasicFunkcija getFunkcija(String id) throws ProcessorException {
        try {
            return (BasicFunkcija) applicationContext.getBean(id);
        } catch (BeansException e) {
            LOG.fatal(e.getMessage(), e);
            return null;
        }
    }

    /**
     * Returns an arbitrary article because artikli is a HashSet, or null when there are none.
     */
    public Artikal getFirstArtikal() throws ProcessorException {
        return artikli.isEmpty() ? null : artikli.iterator().next();
    }

    /**
     * Resolves the name against the first register only; getKase throws when no registers are set.
     */
    public String getArtikalNaziv(MenuArtikal ma) {
        Kasa kasa = getKase().iterator().next();
        return artikalService.findNaziv(kasa, ma.getArtikalSifra());
    }

    public boolean isFinished() {
        return processorState.equals(ProcessorState.FINISHED);
    }

    public boolean isCancelled() {
        return processorState.equals(ProcessorState.CANCELLED);
    }

    public ProcessorState getState() {
        return processorState;
    }

    /**
     * Spring calls this to wire the three services by bean name and to collect every BasicFunkcija
     * bean. They are sorted by display text using case-sensitive String order, so "B" sorts before
     * "a".
     */
    public void setApplicationContext(ApplicationContext applicationContext)
            throws BeansException {
        this.applicationContext = applicationContext;
        this.kasaService = (KasaService) applicationContext
                .getBean("kasaDataService");
        this.artikalService = (ArtikalService) applicationContext
                .getBean("artikalService");
        this.poreznaGrupaService = (PoreznaGrupaService) applicationContext
                .getBean("poreznaGrupaService");

        Map<String, BasicFunkcija> funkcijaBeans = this.applicationContext
                .getBeansOfType(BasicFunkcija.class, true, true);
        this.funkcije = new ArrayList<BasicFunkcija>();
        for (String key : funkcijaBeans.keySet()) {
            BasicFunkcija bf = funkcijaBeans.get(key);
            this.funkcije.add(bf);
        }
        Collections.sort(this.funkcije, new Comparator<BasicFunkcija>() {
            public int compare(BasicFunkcija arg0, BasicFunkcija arg1) {
                return arg0.getDisplayText()
                        .compareTo(arg1.getDisplayText());
            }
        });
    }

    private void checkKase() throws ProcessorException {
        if (null == this.kase || this.kase.size() == 0)
            throw new ProcessorException(BUNDLE.getString("error.kasaNull"));
    }

    /**
     * The cancelled state is checked first; both end states throw, each with its own exception
     * type.
     */
    private void checkProcessorState() throws ProcessorException {
        // I. Stanje procesora
        if (isCancelled()) {
            throw new ProcessorCancelledException();
        } else if (isFinished()) {
            throw new ProcessorAlreadyFinishedException();
        }
    }

    /**
     * Sets the font size on every item of the layer. Bold changes only for the exact strings
     * "BOLD" or "NORMAL"; any other value keeps each item's bold flag. The change is made in
     * memory and is written only by finish.
     */
    public void saveMenuItemsFont(MenuSloj menuSloj, float novaVelicinaFonta,
                                  String fontNormalBold) {

        Set<MenuItem> items = this.menuItems.get(menuSloj);

        for (MenuItem item : items) {
            item.setVelicinaFonta(novaVelicinaFonta);
            if (fontNormalBold.equals("BOLD")) {
                item.setFontBold(true);
            } else if (fontNormalBold.equals("NORMAL")) {
                item.setFontBold(false);
            }
        }
    }

    /**
     * Sets the line length on every item of the layer in memory; finish writes it.
     */
    public void saveDuljinaJednogRetkaMenuItema(MenuSloj menuSloj, int duljinaJednogRetka) {

        Set<MenuItem> items = this.menuItems.get(menuSloj);

        for (MenuItem item : items) {
            item.setDuljinaJednogRetka(duljinaJednogRetka);
        }
    }

    /**
     * The group layers are loaded by setKase in both modes.
     */
    public Collection<MenuSloj> getSlojeveGrupeArtikala() throws ProcessorException {
        checkProcessorState();
        checkKase();
        return slojeviGrupeArtikala;
    }

    /**
     * Deletes the register's stored type-3 layers at once, with no state or register checks.
     */
    public void deleteSlojMenuGrupe(Kasa k) {
        kasaService.deleteMenuSlojByType(k, 3);
    }

}
