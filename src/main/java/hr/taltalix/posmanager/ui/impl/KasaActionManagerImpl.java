/*
 * Builds the Swing Action objects for the point-of-sale manager window and hands them out in fixed
 * arrays for menus, toolbars and a pop-up. setSelectedObjects splits the current selection into
 * the kase and grupe sets. Each action's isEnabled reads those sets through small predicates, and
 * its performAction forwards the selected Kasa or a derived set of Kasa objects to
 * PosmanagerController. The kopirajKasu actions record one Kasa in sourceKasa, and the postavi
 * actions later use it as the source when copying settings to the selected targets. The controller
 * and both services arrive through setters and are read only when an action is queried or fired,
 * so they must be injected before the UI uses any action.
 */
package hr.taltalix.posmanager.ui.impl;

import hr.taltalix.common.ExceptionUtils;
import hr.taltalix.common.ui.actions.BaseAction;
import hr.taltalix.common.utilities.UtilitiesGraphics;
import hr.taltalix.common.utilities.UtilitiesText;
import hr.taltalix.pos.data.GrupaKasa;
import hr.taltalix.pos.data.Kasa;
import hr.taltalix.pos.data.KasaService;
import hr.taltalix.pos.data.ParametarKaseType;
import hr.taltalix.pos.data.persistence.ParametriKaseService;
import hr.taltalix.posmanager.model.PosmanagerController;
import hr.taltalix.posmanager.ui.ActionManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;

import javax.swing.Action;
import javax.swing.JMenu;

/**
 * Implements ActionManager by holding one Action instance per command, most in a menu/toolbar pair
 * that differs only in icon path. Both instances of a pair read the same selection state, so they
 * enable and run identically. The arrays near the bottom of the class reference these instances
 * directly, so a change to one action shows up in every list that contains it.
 */
public class KasaActionManagerImpl implements ActionManager {

    /**
     * Loaded once per class. Every title and description string is looked up here by key at the
     * moment getName or getDescription is called, so a missing key fails only when that action is
     * first rendered.
     */
    private static final ResourceBundle BUNDLE = UtilitiesText.getResourceBundleForName("ActionManager");
    /**
     * Used both to expand selected GrupaKasa objects into their active Kasa objects and to build
     * the id map. Several controller calls also receive it directly. It stays null until
     * setKasaService runs.
     */
    private KasaService kasaService;
    /**
     * Target of every performAction body. It is read at call time, not captured when the actions
     * are built, so injecting it after construction is enough.
     */
    private PosmanagerController posmanagerController;
    /**
     * Kasa objects from the latest setSelectedObjects call. It is cleared and refilled in place
     * rather than replaced, and it is never null after construction. Several actions take the
     * first element through iterator().next(), which only works because their isEnabled first
     * checks the size.
     */
    private Set<Kasa> kase = new HashSet<Kasa>();
    /**
     * GrupaKasa objects from the latest selection. It is managed the same way as kase and is
     * expanded to member Kasa objects only inside getKase.
     */
    private Set<GrupaKasa> grupe = new HashSet<GrupaKasa>();
    /**
     * Consulted only by the three Opera actions in isEnabled. A null value throws as soon as
     * exactly one Kasa is selected and one of those actions is queried.
     */
    private ParametriKaseService parametriKaseService;

    /**
     * True when one or more GrupaKasa objects are selected, whatever the kase set holds. This is
     * the guard for deleting groups, which passes the whole grupe set.
     */
    private boolean isGrupeSelected() {
        return null != grupe && grupe.size() > 0;
    }

    /**
     * True for exactly one GrupaKasa. The edit-group actions rely on it before calling
     * grupe.iterator().next(). Selecting two groups disables them, while adding any number of Kasa
     * objects does not.
     */
    private boolean isGrupaSelected() {
        return null != grupe && grupe.size() == 1;
    }

    /**
     * True for exactly one Kasa, ignoring grupe. For example, one Kasa plus two GrupaKasa still
     * returns true, so single-Kasa actions act on that one Kasa and disregard the groups.
     */
    private boolean isKasaSelected() {
        return null != kase && kase.size() == 1;
    }

    /**
     * True when one or more items of either kind are selected. For example, one GrupaKasa and no
     * Kasa returns true, and the matching actions then work on the active Kasa objects of that
     * group through getKase.
     */
    private boolean moreKaseSelected() {
        return isGrupeSelected() || (null != kase && kase.size() > 0);
    }

    /**
     * Unlike moreKaseSelected, this requires at least one directly selected Kasa. A lone GrupaKasa
     * selection returns false, which lets the guarded actions safely call kase.iterator().next().
     */
    private boolean moreKaseSelectedNotInGroup() {
        return (null != kase && kase.size() > 0);
    }
    /**
     * Kasa chosen as the copy source by the kopirajKasu actions. It stays set across later
     * selection changes until another copy replaces it, and setSelectedObjects never clears it.
     * Every postavi action is enabled exactly when it is non-null.
     */
    private Kasa sourceKasa = null;

    // Selected kase together with the active kase of the selected groups
    private Set<Kasa> getKase() {
        // A new HashSet is built on each call, so callers can keep or change the result without
        // touching the kase field.
        HashSet<Kasa> set = new HashSet<Kasa>(kase);
        // Kasa objects reached both directly and through a group are kept once, following Kasa's
        // equals and hashCode. With no group selected, findAktivne receives the empty grupe set.
        // This is a fresh lookup each time, so the result reflects the service's current data.
        set.addAll(kasaService.findAktivne(grupe));
        return set;
    }

    /**
     * Maps the id of every active Kasa known to kasaService to its sifra, regardless of the
     * current selection. If two Kasa objects shared an id, the one iterated later would overwrite
     * the earlier entry. Only the Opera reports action uses this map.
     */
    private Map<Long, String> getKaseMap() {
        Map<Long, String> map = new HashMap<Long, String>();
        for (Kasa kasa : kasaService.findAktivne()) {
            map.put(kasa.getId(), kasa.getSifra());
        }
        return map;
    }
    /**
     * Refresh command with no isEnabled override, so its enabled state comes from BaseAction. It
     * makes the controller reload the Kasa list, which can change what later gets passed to
     * setSelectedObjects.
     */
    private Action osvjeziKaseAction = new BaseAction() {

        public String getName() {
            return BUNDLE.getString("title.osvjeziKase");
        }

        public String getDescription() {
            return BUNDLE.getString("title.osvjeziKase");
        }

        @Override
        protected String iconResource() {
            return "images/nove/20/osvjeziKase.png";
        }

        @Override
        protected void performAction() {
            posmanagerController.refreshKase();
        }
    };
    /**
     * Toolbar twin of osvjeziKaseAction, differing only in its larger icon path.
     */
    private Action osvjeziKaseToolbarAction = new BaseAction() {

        public String getName() {
            return BUNDLE.getString("title.osvjeziKase");
        }

        public String getDescription() {
            return BUNDLE.getString("title.osvjeziKase");
        }

        @Override
        protected String iconResource() {
            return "images/nove/osvjeziKase.png";
        }

        @Override
        protected void performAction() {
            posmanagerController.refreshKase();
        }
    };
    /**
     * Creates a group. It needs no selection because it never reads kase or grupe.
     */
    private Action novaGrupaKasaAction = new BaseAction() {

        public String getName() {
            return BUNDLE.getString("title.noveGrupaKasa");
        }

        public String getDescription() {
            return BUNDLE.getString("title.noveGrupaKasa");
        }

        @Override
        protected String iconResource() {
            return "images/nove/20/novaGrupa.png";
        }

        @Override
        protected void performAction() {
            // The same controller method as the edit-group actions, but called with null instead
            // of an existing GrupaKasa.
            posmanagerController.addGrupa(null);
        }
    };
    private Action novaGrupaToolbarKasaAction = new BaseAction() {

        public String getName() {
            return BUNDLE.getString("title.noveGrupaKasa");
        }

        public String getDescription() {
            return BUNDLE.getString("title.noveGrupaKasa");
        }

        @Override
        protected String iconResource() {
            return "images/nove/novaGrupa_32.png";
        }

        @Override
        protected void performAction() {
            posmanagerController.addGrupa(null);
        }
    };
    /**
     * Edits the single selected GrupaKasa through addGrupa. The isGrupaSelected guard makes the
     * iterator call below safe.
     */
    private Action editGrupaKasaAction = new BaseAction() {

        public String getName() {
            return BUNDLE.getString("title.azurirajGrupuKasa");
        }

        public String getDescription() {
            return BUNDLE.getString("title.azurirajGrupuKasa");
        }

        @Override
        protected String iconResource() {
            return "images/nove/20/editGrupa.png";
        }

        @Override
        protected void performAction() {
            // HashSet has no defined order, so this is only predictable because isEnabled limits
            // grupe to exactly one element.
            posmanagerController.addGrupa(grupe.iterator().next());
        }

        @Override
        public boolean isEnabled() {
            return isGrupaSelected();
        }
    };
    /**
     * Toolbar twin of editGrupaKasaAction, with the same single-group rule.
     */
    private Action editGrupaKasaToolbarAction = new BaseAction() {

        public String getName() {
            return BUNDLE.getString("title.azurirajGrupuKasa");
        }

        public String getDescription() {
            return BUNDLE.getString("title.azurirajGrupuKasa");
        }

        @Override
        protected String iconResource() {
            return "images/nove/editGrupa_32.png";
        }

        @Override
        protected void performAction() {
            posmanagerController.addGrupa(grupe.iterator().next());
        }

        @Override
        public boolean isEnabled() {
            return isGrupaSelected();
        }
    };
    /**
     * Opens device setup for one Kasa. This isEnabled tests kase.size() directly and matches
     * isKasaSelected except for the null check, which the kase field never needs.
     */
    private Action konfiguracijaOrdermanUredjajaAction = new BaseAction() {

        public String getName() {
            return BUNDLE.getString("title.konfiguracijaOrdermana");
        }

        public String getDescription() {
            return BUNDLE.getString("title.konfiguracijaOrdermana");
        }

        @Override
        protected String iconResource() {
            return "images/nove/20/orderman.png";
        }

        @Override
        protected void performAction() {
            posmanagerController.setupOrderman(kase.iterator().next());
        }

        @Override
        public boolean isEnabled() {
            if (kase.size() == 1) {
                return true;
            } else {
                return false;
            }
        }
    };
    /**
     * Toolbar twin of konfiguracijaOrdermanUredjajaAction.
     */
    private Action konfiguracijaOrdermanUredjajaToolbarAction = new BaseAction() {

        public String getName() {
            return BUNDLE.getString("title.konfiguracijaOrdermana");
        }

        public String getDescription() {
            return BUNDLE.getString("title.konfiguracijaOrdermana");
        }

        @Override
        protected String iconResource() {
            return "images/nove/orderman.png";
        }

        @Override
        protected void performAction() {
            posmanagerController.setupOrderman(kase.iterator().next());
        }

        @Override
        public boolean isEnabled() {
            if (kase.size() == 1) {
                return true;
            } else {
                return false;
            }
        }
    };
    /**
     * Passes the single selected Kasa to artikliCjenika. It is disabled for zero or several Kasa
     * objects, whatever groups are selected.
     */
    private Action artikliCjenikaKasaAction = new BaseAction() {

        public String getName() {
            return BUNDLE.getString("title.artikliCjenika");
        }

        public String getDescription() {
            return BUNDLE.getString("title.artikliCjenika");
        }

        @Override
        protected String iconResource() {
            return "images/nove/20/artikliCjenika.png";
        }

        @Override
        protected void performAction() {
            posmanagerController.artikliCjenika(kase.iterator().next());
        }

        @Override
        public boolean isEnabled() {
            return isKasaSelected();
        }
    };
    /**
     * Toolbar twin of artikliCjenikaKasaAction.
     */
    private Action artikliCjenikaKasaToolbarAction = new BaseAction() {

        public String getName() {
            return BUNDLE.getString("title.artikliCjenika");
        }

        public String getDescription() {
            return BUNDLE.getString("title.artikliCjenika");
        }

        @Override
        protected String iconResource() {
            return "images/nove/artikliCjenika_32.png";
        }

        @Override
        protected void performAction() {
            posmanagerController.artikliCjenika(kase.iterator().next());
        }

        @Override
        public boolean isEnabled() {
            return isKasaSelected();
        }
    };
    /**
     * Opens message editing for one Kasa. The title and description come from different bundle
     * keys.
     */
    private Action editPorukaAction = new BaseAction() {

        public String getName() {
            return BUNDLE.getString("title.porukaNapomenaKomentar");
        }

        public String getDescription() {
            return BUNDLE.getString("description.azuriranjePorukaNapomenaKomentar");
        }

        @Override
        protected String iconResource() {
            return "images/nove/20/editPoruke.png";
        }

        @Override
        protected void performAction() {
            // kasaService is passed along with the Kasa, so the controller uses this manager's
            // injected service rather than its own.
            posmanagerController.setupMessages(kasaService, kase.iterator().next());
        }

        @Override
        public boolean isEnabled() {
            return isKasaSelected();
        }
    };
    /**
     * Toolbar twin of editPorukaAction.
     */
    private Action editPorukaToolbarAction = new BaseAction() {

        public String getName() {
            return BUNDLE.getString("title.porukaNapomenaKomentar");
        }

        public String getDescription() {
            return BUNDLE.getString("description.azuriranjePorukaNapomenaKomentar");
        }

        @Override
        protected String iconResource() {
            return "images/nove/editPoruke.png";
        }

        @Override
        protected void performAction() {
            posmanagerController.setupMessages(kasaService, kase.iterator().next());
        }

        @Override
        public boolean isEnabled() {
            return isKasaSelected();
        }
    };
    /**
     * Paste action: copies texts from sourceKasa to the current targets. It depends only on
     * sourceKasa, so it can be enabled with an empty selection.
     */
    private Action postaviPorukeAction = new BaseAction() {

        public String getName() {
            return BUNDLE.getString("title.porukeNapomeneKomentare");
        }

        public String getDescription() {
            return BUNDLE.getString("description.kopiranjePorukeNapomeneKomentare");
        }

        @Override
        protected String iconResource() {
            return "images/nove/20/edit-paste.png";
        }

        @Override
        protected void performAction() {
            // Targets come from getKase, so they cover the selected Kasa objects plus the active
            // members of selected groups. If sourceKasa is still selected, it is also in the
            // target set.
            posmanagerController.copyTekst(sourceKasa, getKase());
        }

        @Override
        public boolean isEnabled() {
            return sourceKasa != null;
        }
    };
    /**
     * Same pattern as postaviPorukeAction, copying external-system settings from sourceKasa to
     * getKase().
     */
    private Action postaviVanjskeSustaveAction = new BaseAction() {

        public String getName() {
            return BUNDLE.getString("title.vanjskeSustave");
        }

        public String getDescription() {
            return BUNDLE.getString("description.postaviVanjskeSustave");
        }

        @Override
        protected String iconResource() {
            return "images/nove/20/edit-paste.png";
        }

        @Override
        protected void performAction() {
            posmanagerController.kopiranjeVanjskihSustava(sourceKasa, getKase());
        }

        @Override
        public boolean isEnabled() {
            return sourceKasa != null;
        }
    };
    /**
     * Same pattern as postaviPorukeAction, copying the graphic table layout from sourceKasa to
     * getKase().
     */
    private Action postaviStoloveAction = new BaseAction() {

        public String getName() {
            return BUNDLE.getString("title.grafickeStolove");
        }

        public String getDescription() {
            return BUNDLE.getString("description.postaviGrafickeStolove");
        }

        @Override
        protected String iconResource() {
            return "images/nove/20/edit-paste.png";
        }

        @Override
        protected void performAction() {
            posmanagerController.kopiranjeGrafickihStolova(sourceKasa, getKase());
        }

        @Override
        public boolean isEnabled() {
            return sourceKasa != null;
        }
    };
    /**
     * Deletes groups. The full grupe set goes to the controller, so several groups can be removed
     * in one call.
     */
    private Action deleteGrupaAction = new BaseAction() {

        public String getName() {
            return BUNDLE.getString("title.obrisiGrupuKasa");
        }

        public String getDescription() {
            return BUNDLE.getString("title.obrisiGrupuKasa");
        }

        @Override
        protected String iconResource() {
            return "images/nove/20/brisanje_grupe_kasa.png";
        }

        @Override
        protected void performAction() {
            // The live grupe field is passed, not a copy, so a selection change during the call
            // would be seen by the controller.
            posmanagerController.deleteGrupe(grupe);
        }

        @Override
        public boolean isEnabled() {
            return isGrupeSelected();
        }
    };
    /**
     * Toolbar twin of deleteGrupaAction.
     */
    private Action deleteGrupaToolbarAction = new BaseAction() {

        public String getName() {
            return BUNDLE.getString("title.obrisiGrupuKasa");
        }

        public String getDescription() {
            return BUNDLE.getString("title.obrisiGrupuKasa");
        }

        @Override
        protected String iconResource() {
            return "images/nove/brisanje_grupe_kasa_32.png";
        }

        @Override
        protected void performAction() {
            posmanagerController.deleteGrupe(grupe);
        }

        @Override
        public boolean isEnabled() {
            return isGrupeSelected();
        }
    };
    /**
     * Multi-target configuration. It is enabled by any selection of Kasa or GrupaKasa objects and
     * works on the expanded set from getKase.
     */
    private Action konfiguracijaKaseAction = new BaseAction() {

        public String getName() {
            return BUNDLE.getString("title.konfiguracijaKase");
        }

        public String getDescription() {
            return BUNDLE.getString("title.konfiguracijaKase");
        }

        @Override
        protected String iconResource() {
            return "images/nove/20/konfiguracija.png";
        }

        @Override
        protected void performAction() {
            // With only a group selected, this set holds the group's active Kasa objects. With
            // nothing active in the group, it can be empty even though the action was enabled.
            posmanagerController.konfiguracijaKasa(getKase());
        }

        @Override
        public boolean isEnabled() {
            return moreKaseSelected();
        }
    };
    /**
     * Toolbar twin of konfiguracijaKaseAction.
     */
    private Action konfiguracijaKaseToolbarAction = new BaseAction() {

        public String getName() {
            return BUNDLE.getString("title.konfiguracijaKase");
        }

        public String getDescription() {
            return BUNDLE.getString("title.konfiguracijaKase");
        }

        @Override
        protected String iconResource() {
            return "images/nove/konfiguracija_32.png";
        }

        @Override
        protected void performAction() {
            posmanagerController.konfiguracijaKasa(getKase());
        }

        @Override
        public boolean isEnabled() {
            return moreKaseSelected();
        }
    };
    /**
     * Touch-screen menu editing. It needs at least one directly selected Kasa, but any selected
     * groups still add their members through getKase.
     */
    private Action konfiguracijaMenuaKaseAction = new BaseAction() {

        public String getName() {
            return BUNDLE.getString("title.konfiguracijaMenua");
        }

        public String getDescription() {
            return BUNDLE.getString("title.konfiguracijaMenua");
        }

        @Override
        protected String iconResource() {
            return "images/nove/20/konfiguracijaMenua.png";
        }

        @Override
        protected void performAction() {
            // For example, with Kasa A and group G (active members B and C) selected, the
            // controller receives {A, B, C}.
            posmanagerController.editTouchScreenMenu(getKase());
        }

        @Override
        public boolean isEnabled() {
            return moreKaseSelectedNotInGroup();
        }
    };
    /**
     * Toolbar twin of konfiguracijaMenuaKaseAction.
     */
    private Action konfiguracijaMenuaKaseToolbarAction = new BaseAction() {

        public String getName() {
            return BUNDLE.getString("title.konfiguracijaMenua");
        }

        public String getDescription() {
            return BUNDLE.getString("title.konfiguracijaMenua");
        }

        @Override
        protected String iconResource() {
            return "images/nove/konfiguracijaMenua_32.png";
        }

        @Override
        protected void performAction() {
            posmanagerController.editTouchScreenMenu(getKase());
        }

        @Override
        public boolean isEnabled() {
            return moreKaseSelectedNotInGroup();
        }
    };
    /**
     * Article-group editing. The first element of kase serves as the reference Kasa, and getKase
     * supplies all targets. With several Kasa objects selected, which one comes first depends on
     * HashSet order.
     */
    private Action konfiguracijaGrupeArtikala = new BaseAction() {

        public String getName() {
            return BUNDLE.getString("title.konfiguracijaGrupeArtikala");
        }

        public String getDescription() {
            return BUNDLE.getString("title.konfiguracijaGrupeArtikala");
        }

        @Override
        protected String iconResource() {
            return "images/nove/20/grupeArtikala.png";
        }

        @Override
        protected void performAction() {
            posmanagerController.editGrupeArtikala(kasaService, kase.iterator().next(), getKase());
        }

        @Override
        public boolean isEnabled() {
            return moreKaseSelectedNotInGroup();
        }
    };
    /**
     * Toolbar twin of konfiguracijaGrupeArtikala, with only the icon path differing.
     */
    private Action konfiguracijaGrupeArtikalaToolbarAction = new BaseAction() {

        public String getName() {
            return BUNDLE.getString("title.konfiguracijaGrupeArtikala");
        }

        public String getDescription() {
            return BUNDLE.getString("title.konfiguracijaGrupeArtikala");
        }

        @Override
        protected String iconResource() {
            return "images/nove/grupeArtikala32.png";
        }

        @Override
        protected void performAction() {
            posmanagerController.editGrupeArtikala(kasaService, kase.iterator().next(), getKase());
        }

        @Override
        public boolean isEnabled() {
            return moreKaseSelectedNotInGroup();
        }
    };
    /**
     * Enabled only when kase holds exactly one Kasa. performAction still passes getKase, so any
     * selected groups add their active members to what vrsteNaplateSlike receives.
     */
    private Action konfiguracijaVrstaNaplateSlikaAction = new BaseAction() {

        public String getName() {
            return BUNDLE.getString("title.slikeZaVrsteNaplate");
        }

        public String getDescription() {
            return BUNDLE.getString("title.slikeZaVrsteNaplate");
        }

        @Override
        protected String iconResource() {
            return "images/nove/vrstePlacanja.png";
        }

        @Override
        protected void performAction() {
            posmanagerController.vrsteNaplateSlike(getKase());
        }

        @Override
        public boolean isEnabled() {
            return kase.size() == 1;
        }
    };
    /**
     * Keyboard editing for one Kasa. It is disabled when several Kasa objects are selected.
     */
    private Action konfiguracijaTipkovniceKaseAction = new BaseAction() {

        public String getName() {
            return BUNDLE.getString("title.konfiguracijaTipkovnice");
        }

        public String getDescription() {
            return BUNDLE.getString("title.konfiguracijaTipkovnice");
        }

        @Override
        protected String iconResource() {
            return "images/nove/20/keyboard.png";
        }

        @Override
        protected void performAction() {
            posmanagerController.editKeyboard(kase.iterator().next());
        }

        @Override
        public boolean isEnabled() {
            return isKasaSelected();
        }
    };
    /**
     * Toolbar twin of konfiguracijaTipkovniceKaseAction.
     */
    private Action konfiguracijaTipkovniceKaseToolbarAction = new BaseAction() {

        public String getName() {
            return BUNDLE.getString("title.konfiguracijaTipkovnice");
        }

        public String getDescription() {
            return BUNDLE.getString("title.konfiguracijaTipkovnice");
        }

        @Override
        protected String iconResource() {
            return "images/nove/keyboard.png";
        }

        @Override
        protected void performAction() {
            posmanagerController.editKeyboard(kase.iterator().next());
        }

        @Override
        public boolean isEnabled() {
            return isKasaSelected();
        }
    };
    /**
     * Scheduled-job configuration for the single selected Kasa. Only a 32-pixel variant exists,
     * and it is listed among the dodaci actions.
     */
    private Action chronJobConfigurationAction = new BaseAction() {

        public String getName() {
            return BUNDLE.getString("title.automatskiProcesi");
        }

        public String getDescription() {
            return BUNDLE.getString("title.automatskiProcesi");
        }

        @Override
        protected String iconResource() {
            return "images/nove/clock_32.png";
        }

        @Override
        protected void performAction() {
            posmanagerController.chronJobConfiguration(kase.iterator().next());
        }

        @Override
        public boolean isEnabled() {
            return isKasaSelected();
        }
    };
    /**
     * Sends users to the expanded target set. It is enabled by either kind of selection, like
     * konfiguracijaKaseAction.
     */
    private Action konobariImportAction = new BaseAction() {

        public String getName() {
            return BUNDLE.getString("title.prijenosKorisnikaNaKase");
        }

        public String getDescription() {
            return BUNDLE.getString("title.prijenosKorisnikaNaKase");
        }

        @Override
        protected String iconResource() {
            return "images/nove/20/prijenosKorisnika.png";
        }

        @Override
        protected void performAction() {
            posmanagerController.importKonobara(getKase());
        }

        @Override
        public boolean isEnabled() {
            return moreKaseSelected();
        }
    };
    /**
     * Toolbar twin of konobariImportAction.
     */
    private Action konobariImportToolbarAction = new BaseAction() {

        public String getName() {
            return BUNDLE.getString("title.prijenosKorisnikaNaKase");
        }

        public String getDescription() {
            return BUNDLE.getString("title.prijenosKorisnikaNaKase");
        }

        @Override
        protected String iconResource() {
            return "images/nove/prijenosKorisnika_32.png";
        }

        @Override
        protected void performAction() {
            posmanagerController.importKonobara(getKase());
        }

        @Override
        public boolean isEnabled() {
            return moreKaseSelected();
        }
    };
    /**
     * Master-data transfer to the expanded target set. It uses the same enabling rule as
     * konobariImportAction.
     */
    private Action podaciImportAction = new BaseAction() {

        public String getName() {
            return BUNDLE.getString("title.prijenosMaticnihPodataka");
        }

        public String getDescription() {
            return BUNDLE.getString("title.prijenosMaticnihPodataka");
        }

        @Override
        protected String iconResource() {
            return "images/nove/20/prijenosNaKase.png";
        }

        @Override
        protected void performAction() {
            posmanagerController.importMaticnihPodataka(getKase());
        }

        @Override
        public boolean isEnabled() {
            return moreKaseSelected();
        }
    };
    /**
     * Toolbar twin of podaciImportAction.
     */
    private Action podaciImportToolbarAction = new BaseAction() {

        public String getName() {
            return BUNDLE.getString("title.prijenosMaticnihPodataka");
        }

        public String getDescription() {
            return BUNDLE.getString("title.prijenosMaticnihPodataka");
        }

        @Override
        protected String iconResource() {
            return "images/nove/prijenosNaKase2.png";
        }

        @Override
        protected void performAction() {
            posmanagerController.importMaticnihPodataka(getKase());
        }

        @Override
        public boolean isEnabled() {
            return moreKaseSelected();
        }
    };
    /**
     * Export to Opera for one Kasa. Enabling also requires the OPERA parameter to be on for that
     * Kasa.
     */
    private Action operaPodaciToolbarExportAction = new BaseAction() {

        public String getName() {
            return BUNDLE.getString("title.izvozPrometnihUOperu");
        }

        public String getDescription() {
            return BUNDLE.getString("title.izvozPrometnihUOperu");
        }

        @Override
        protected String iconResource() {
            return "images/opera/opera_blue_32.png";
        }

        @Override
        protected void performAction() {
            posmanagerController.izvozOperaRacuna(kase.iterator().next());
        }

        @Override
        public boolean isEnabled() {
            // The && short-circuit means the service and iterator are only touched when exactly
            // one Kasa is selected. It also means the service lookup runs each time the action is
            // queried.
            return isKasaSelected() && parametriKaseService.isParametarKaseEnabledByKasa(kase.iterator().next(), ParametarKaseType.OPERA);
        }
    };
    /**
     * Menu twin of operaPodaciToolbarExportAction, with the same OPERA-parameter gate.
     */
    private Action operaPodaciExportAction = new BaseAction() {

        public String getName() {
            return BUNDLE.getString("title.izvozPrometnihUOperu");
        }

        public String getDescription() {
            return BUNDLE.getString("title.izvozPrometnihUOperu");
        }

        @Override
        protected String iconResource() {
            return "images/opera/opera_blue.png";
        }

        @Override
        protected void performAction() {
            posmanagerController.izvozOperaRacuna(kase.iterator().next());
        }

        @Override
        public boolean isEnabled() {
            return isKasaSelected() && parametriKaseService.isParametarKaseEnabledByKasa(kase.iterator().next(), ParametarKaseType.OPERA);
        }
    };
    /**
     * Opens the Opera reports panel. It is gated on one selected Kasa with OPERA enabled, yet the
     * panel receives the id-to-sifra map of all active Kasa objects, not the selection.
     */
    private Action operaIzvjestajiExportAction = new BaseAction() {

        public String getName() {
            return BUNDLE.getString("title.operaIzvjestaji");
        }

        public String getDescription() {
            return BUNDLE.getString("title.operaIzvjestaji");
        }

        @Override
        protected String iconResource() {
            return "images/opera/opera_blue_32.png";
        }

        @Override
        protected void performAction() {
            posmanagerController.openOperaPanel(getKaseMap());
        }

        @Override
        public boolean isEnabled() {
            return isKasaSelected() && parametriKaseService.isParametarKaseEnabledByKasa(kase.iterator().next(), ParametarKaseType.OPERA);
        }
    };

    /**
     * Exports the schema. It needs no selection and is always enabled.
     */
    private Action schemaExport = new BaseAction() {

        public String getName() {
            return BUNDLE.getString("title.exportShemeZaOracleXE");
        }

        public String getDescription() {
            return BUNDLE.getString("title.exportShemeZaOracleXE");
        }

        @Override
        protected String iconResource() {
            return "images/nove/20/exportXE20.png";
        }

        @Override
        protected void performAction() {
            // exportScheme declares IOException. It is handed to ExceptionUtils.wrap and the
            // returned exception is thrown, so the failure surfaces through performAction's
            // caller.
            try {
                posmanagerController.exportScheme();
            } catch (IOException e) {
                throw ExceptionUtils.wrap(e);
            }
        }

        @Override
        public boolean isEnabled() {
            return true;
        }
    };
    /**
     * Exports transaction data for the single selected Kasa.
     */
    private Action podaciExportAction = new BaseAction() {

        public String getName() {
            return BUNDLE.getString("title.izvozPrometnihPodataka");
        }

        public String getDescription() {
            return BUNDLE.getString("title.izvozPrometnihPodataka");
        }

        @Override
        protected String iconResource() {
            return "images/nove/20/IzvozPrometnih.png";
        }

        @Override
        protected void performAction() {
            posmanagerController.izvozPrometnihPodataka(kase.iterator().next());
        }

        @Override
        public boolean isEnabled() {
            return isKasaSelected();
        }
    };
    /**
     * Toolbar twin of podaciExportAction.
     */
    private Action podaciExportToolbarAction = new BaseAction() {

        public String getName() {
            return BUNDLE.getString("title.izvozPrometnihPodataka");
        }

        public String getDescription() {
            return BUNDLE.getString("title.izvozPrometnihPodataka");
        }

        @Override
        protected String iconResource() {
            return "images/nove/izvozPrometnih_32.png";
        }

        @Override
        protected void performAction() {
            posmanagerController.izvozPrometnihPodataka(kase.iterator().next());
        }

        @Override
        public boolean isEnabled() {
            return isKasaSelected();
        }
    };
    /**
     * Records the one selected Kasa as the copy source. It is the only way sourceKasa becomes
     * non-null.
     */
    private Action kopirajKasuAction = new BaseAction() {

        public String getName() {
            return BUNDLE.getString("title.kopirajKasu");
        }

        public String getDescription() {
            return BUNDLE.getString("title.kopirajKasu");
        }

        @Override
        protected String iconResource() {
            return "images/nove/20/kopirajPostavke.png";
        }

        @Override
        protected void performAction() {
            // Overwrites any earlier source. The Kasa reference itself is stored, not a copy, so
            // later changes to that object are visible at paste time.
            sourceKasa = kase.iterator().next();
            // Runs after the assignment, so the postavi actions, whose isEnabled reads sourceKasa,
            // see the new value when the controller refreshes them.
            posmanagerController.refreshUrediActions();
        }

        @Override
        public boolean isEnabled() {
            return isKasaSelected();
        }
    };
    /**
     * Toolbar twin of kopirajKasuAction.
     */
    private Action kopirajKasuToolbarAction = new BaseAction() {

        public String getName() {
            return BUNDLE.getString("title.kopirajKasu");
        }

        public String getDescription() {
            return BUNDLE.getString("title.kopirajKasu");
        }

        @Override
        protected String iconResource() {
            return "images/nove/kopirajPostavke_32.png";
        }

        @Override
        protected void performAction() {
            sourceKasa = kase.iterator().next();
            posmanagerController.refreshUrediActions();
        }

        @Override
        public boolean isEnabled() {
            return isKasaSelected();
        }
    };
    /**
     * Copies configuration from sourceKasa to getKase(). It has no toolbar twin, and the same
     * instance is returned by both getEditActions and getUrediActions.
     */
    private Action postaviKonfiguracijuAction = new BaseAction() {

        public String getName() {
            return BUNDLE.getString("title.konfiguraciju");
        }

        public String getDescription() {
            return BUNDLE.getString("description.postaviKonfiguracijuKase");
        }

        @Override
        protected String iconResource() {
            return "images/nove/20/edit-paste.png";
        }

        @Override
        protected void performAction() {
            posmanagerController.kopiranjeKonfiguracije(sourceKasa, getKase());
        }

        @Override
        public boolean isEnabled() {
            return sourceKasa != null;
        }
    };
    /**
     * Copies the menu from sourceKasa to getKase(). Because it is enabled by sourceKasa alone, an
     * empty selection gives the controller an empty target set.
     */
    private Action postaviMenuAction = new BaseAction() {

        public String getName() {
            return BUNDLE.getString("title.menu");
        }

        public String getDescription() {
            return BUNDLE.getString("description.postaviMenuKase");
        }

        @Override
        protected String iconResource() {
            return "images/nove/20/edit-paste.png";
        }

        @Override
        protected void performAction() {
            posmanagerController.kopiranjeMenua(sourceKasa, getKase());
        }

        @Override
        public boolean isEnabled() {
            return sourceKasa != null;
        }
    };
    /**
     * Copies the keyboard from sourceKasa to getKase().
     */
    private Action postaviTipkovnicuAction = new BaseAction() {

        public String getName() {
            return BUNDLE.getString("title.tipkovnicu");
        }

        public String getDescription() {
            return BUNDLE.getString("description.postaviTipkovnicuKase");
        }

        @Override
        protected String iconResource() {
            return "images/nove/20/edit-paste.png";
        }

        @Override
        protected void performAction() {
            posmanagerController.kopiranjeTipkovnice(sourceKasa, getKase());
        }

        @Override
        public boolean isEnabled() {
            return sourceKasa != null;
        }
    };
    /**
     * Copies device key settings from sourceKasa to getKase() through kopiranjeScancodova.
     */
    private Action postaviScancodeAction = new BaseAction() {

        public String getName() {
            return BUNDLE.getString("title.konfiguracijuOrdermana");
        }

        public String getDescription() {
            return BUNDLE.getString("description.postaviKonfiguracijuOrdermana");
        }

        @Override
        protected String iconResource() {
            return "images/nove/20/edit-paste.png";
        }

        @Override
        protected void performAction() {
            posmanagerController.kopiranjeScancodova(sourceKasa, getKase());
        }

        @Override
        public boolean isEnabled() {
            return sourceKasa != null;
        }
    };
    /**
     * Exports the configuration of exactly one selected Kasa.
     */
    private Action izvozKonfiguracijeKaseAction = new BaseAction() {

        public String getName() {
            return BUNDLE.getString("title.izvozKonfiguracije");
        }

        public String getDescription() {
            return BUNDLE.getString("title.izvozKonfiguracije");
        }

        @Override
        protected String iconResource() {
            return "images/nove/20/configExport.png";
        }

        @Override
        protected void performAction() {
            posmanagerController.izvozKonfiguracije(kase.iterator().next());
        }

        @Override
        public boolean isEnabled() {
            return isKasaSelected();
        }
    };
    /**
     * Toolbar twin of izvozKonfiguracijeKaseAction.
     */
    private Action izvozKonfiguracijeKaseToolbarAction = new BaseAction() {

        public String getName() {
            return BUNDLE.getString("title.izvozKonfiguracije");
        }

        public String getDescription() {
            return BUNDLE.getString("title.izvozKonfiguracije");
        }

        @Override
        protected String iconResource() {
            return "images/nove/configExport.png";
        }

        @Override
        protected void performAction() {
            posmanagerController.izvozKonfiguracije(kase.iterator().next());
        }

        @Override
        public boolean isEnabled() {
            return isKasaSelected();
        }
    };
    /**
     * Imports a menu into the expanded target set. It is enabled by any Kasa or GrupaKasa
     * selection.
     */
    private Action uvozMenuaKaseAction = new BaseAction() {

        public String getName() {
            return BUNDLE.getString("title.uvozMenuaIzDatoteke");
        }

        public String getDescription() {
            return BUNDLE.getString("title.uvozMenuaIzDatoteke");
        }

        @Override
        protected String iconResource() {
            return "images/nove/20/uvozMenua.png";
        }

        @Override
        protected void performAction() {
            posmanagerController.uvozMenua(getKase());
        }

        @Override
        public boolean isEnabled() {
            return moreKaseSelected();
        }
    };
    /**
     * Toolbar twin of uvozMenuaKaseAction.
     */
    private Action uvozMenuaKaseToolbarAction = new BaseAction() {

        public String getName() {
            return BUNDLE.getString("title.uvozMenuaIzDatoteke");
        }

        public String getDescription() {
            return BUNDLE.getString("title.uvozMenuaIzDatoteke");
        }

        @Override
        protected String iconResource() {
            return "images/nove/uvozMenua.png";
        }

        @Override
        protected void performAction() {
            posmanagerController.uvozMenua(getKase());
        }

        @Override
        public boolean isEnabled() {
            return moreKaseSelected();
        }
    };
    /**
     * Imports a keyboard into the expanded target set, with the same enabling rule as
     * uvozMenuaKaseAction.
     */
    private Action uvozTipkovniceKaseAction = new BaseAction() {

        public String getName() {
            return BUNDLE.getString("title.uvozTipkovniceIzDatoteke");
        }

        public String getDescription() {
            return BUNDLE.getString("title.uvozTipkovniceIzDatoteke");
        }

        @Override
        protected String iconResource() {
            return "images/nove/20/uvozTipkovnice.png";
        }

        @Override
        protected void performAction() {
            posmanagerController.uvozTipkovnice(getKase());
        }

        @Override
        public boolean isEnabled() {
            return moreKaseSelected();
        }
    };
    /**
     * Toolbar twin of uvozTipkovniceKaseAction.
     */
    private Action uvozTipkovniceKaseToolbarAction = new BaseAction() {

        public String getName() {
            return BUNDLE.getString("title.uvozTipkovniceIzDatoteke");
        }

        public String getDescription() {
            return BUNDLE.getString("title.uvozTipkovniceIzDatoteke");
        }

        @Override
        protected String iconResource() {
            return "images/nove/uvozTipkovnice.png";
        }

        @Override
        protected void performAction() {
            posmanagerController.uvozTipkovnice(getKase());
        }

        @Override
        public boolean isEnabled() {
            return moreKaseSelected();
        }
    };
    /**
     * Imports device configuration. It is enabled by one or more directly selected Kasa objects,
     * but only the first from kase is passed.
     */
    private Action uvozOrdermanaAction = new BaseAction() {

        public String getName() {
            return BUNDLE.getString("title.uvozKonfiguracijeOrdermana");
        }

        public String getDescription() {
            return BUNDLE.getString("description.uvozKonfiguracijeOrdermanaIzDatoteke");
        }

        @Override
        protected String iconResource() {
            return "images/nove/20/ordermanUvoz20.png";
        }

        @Override
        protected void performAction() {
            // For example, with Kasa A and B selected, only whichever one the HashSet iterator
            // yields first is sent.
            posmanagerController.uvozKonfiguracijeOrdermana(kase.iterator().next());
        }

        @Override
        public boolean isEnabled() {
            return moreKaseSelectedNotInGroup();
        }
    };
    /**
     * Toolbar twin of uvozOrdermanaAction.
     */
    private Action uvozOrdermanaToolbarAction = new BaseAction() {

        public String getName() {
            return BUNDLE.getString("title.uvozKonfiguracijeOrdermana");
        }

        public String getDescription() {
            return BUNDLE.getString("description.uvozKonfiguracijeOrdermanaIzDatoteke");
        }

        @Override
        protected String iconResource() {
            return "images/nove/ordermanUvoz.png";
        }

        @Override
        protected void performAction() {
            posmanagerController.uvozKonfiguracijeOrdermana(kase.iterator().next());
        }

        @Override
        public boolean isEnabled() {
            return moreKaseSelectedNotInGroup();
        }
    };
    /**
     * Imports a table layout into the one selected Kasa.
     */
    private Action uvozStolovaIzDatotekeAction = new BaseAction() {

        public String getName() {
            return BUNDLE.getString("title.uvozKonfiguracijeStolova");
        }

        public String getDescription() {
            return BUNDLE.getString("title.uvozKonfiguracijeStolova");
        }

        @Override
        protected String iconResource() {
            return "images/nove/20/document-import-table.png";
        }

        @Override
        protected void performAction() {
            posmanagerController.importGrafickihStolova(kase.iterator().next());
        }

        @Override
        public boolean isEnabled() {
            return isKasaSelected();
        }
    };
    /**
     * Toolbar twin of uvozStolovaIzDatotekeAction.
     */
    private Action uvozStolovaIzDatotekeToolbarAction = new BaseAction() {

        public String getName() {
            return BUNDLE.getString("title.uvozKonfiguracijeStolova");
        }

        public String getDescription() {
            return BUNDLE.getString("title.uvozKonfiguracijeStolova");
        }

        @Override
        protected String iconResource() {
            return "images/nove/document-import-table.png";
        }

        @Override
        protected void performAction() {
            posmanagerController.importGrafickihStolova(kase.iterator().next());
        }

        @Override
        public boolean isEnabled() {
            return isKasaSelected();
        }
    };
    /**
     * Exports master data of the expanded target set.
     */
    private Action izvozMaticnihPodatakaKaseAction = new BaseAction() {

        public String getName() {
            return BUNDLE.getString("title.izvozMaticnihPodataka");
        }

        public String getDescription() {
            return BUNDLE.getString("title.izvozMaticnihPodataka");
        }

        @Override
        protected String iconResource() {
            return "images/nove/20/IzvozMaticnih.png";
        }

        @Override
        protected void performAction() {
            posmanagerController.izvozMaticnihPodataka(getKase());
        }

        @Override
        public boolean isEnabled() {
            return moreKaseSelected();
        }
    };
    /**
     * Toolbar twin of izvozMaticnihPodatakaKaseAction.
     */
    private Action izvozMaticnihPodatakaKaseToolbarAction = new BaseAction() {

        public String getName() {
            return BUNDLE.getString("title.izvozMaticnihPodataka");
        }

        public String getDescription() {
            return BUNDLE.getString("title.izvozMaticnihPodataka");
        }

        @Override
        protected String iconResource() {
            return "images/nove/IzvozMaticnih.png";
        }

        @Override
        protected void performAction() {
            posmanagerController.izvozMaticnihPodataka(getKase());
        }

        @Override
        public boolean isEnabled() {
            return moreKaseSelected();
        }
    };
    /**
     * File import of transaction data. The selection only gates enabling, and the controller call
     * receives no Kasa.
     */
    private Action uvozPrometnihPodatakaKaseAction = new BaseAction() {

        public String getName() {
            return BUNDLE.getString("title.uvozPrometnihIzDatoteke");
        }

        public String getDescription() {
            return BUNDLE.getString("title.uvozPrometnihIzDatoteke");
        }

        @Override
        protected String iconResource() {
            return "images/nove/20/uvozPrometnih.png";
        }

        @Override
        protected void performAction() {
            posmanagerController.importPrometnihPodataka();
        }

        @Override
        public boolean isEnabled() {
            // isKasaSelected is evaluated first, so isOfline is only called on the single Kasa and
            // never on an empty iterator.
            return isKasaSelected() && kase.iterator().next().isOfline();
        }
    };
    /**
     * Toolbar twin of uvozPrometnihPodatakaKaseAction, but its name uses the shorter
     * "title.uvozPrometnih" key while the description key matches the menu version.
     */
    private Action uvozPrometnihPodatakaKaseToolbarAction = new BaseAction() {

        public String getName() {
            return BUNDLE.getString("title.uvozPrometnih");
        }

        public String getDescription() {
            return BUNDLE.getString("title.uvozPrometnihIzDatoteke");
        }

        @Override
        protected String iconResource() {
            return "images/nove/uvozPrometnih.png";
        }

        @Override
        protected void performAction() {
            posmanagerController.importPrometnihPodataka();
        }

        @Override
        public boolean isEnabled() {
            return isKasaSelected() && kase.iterator().next().isOfline();
        }
    };
    /**
     * Same gate as uvozPrometnihPodatakaKaseAction: exactly one Kasa for which isOfline is true.
     * This single instance sits in both kaseActions and radSaDatotekamaActions.
     */
    private Action uvozJIRaIzPrometnihPodatakaKaseAction = new BaseAction() {

        public String getName() {
            return BUNDLE.getString("title.uvozJIRaIzDatoteke");
        }

        public String getDescription() {
            return BUNDLE.getString("title.uvozJIRaIzDatoteke");
        }

        @Override
        protected String iconResource() {
            return "images/nove/20/uvozPrometnih.png";
        }

        @Override
        protected void performAction() {
            posmanagerController.importJirIzPrometnihPodataka();
        }

        @Override
        public boolean isEnabled() {
            return isKasaSelected() && kase.iterator().next().isOfline();
        }
    };
    /**
     * Reopens for the single selected Kasa.
     */
    private Action ponovnoOtvaranjeBlagajneAction = new BaseAction() {

        public String getName() {
            return BUNDLE.getString("title.ponovnoOtvaranjeBlagajne");
        }

        public String getDescription() {
            return BUNDLE.getString("title.ponovnoOtvaranjeBlagajne");
        }

        @Override
        protected String iconResource() {
            return "images/nove/20/ponovnoOtvaranjeBlagajne.png";
        }

        @Override
        protected void performAction() {
            posmanagerController.ponovnoOtvaranjeBlagajne(kase.iterator().next());
        }

        @Override
        public boolean isEnabled() {
            return isKasaSelected();
        }
    };
    /**
     * Toolbar twin of ponovnoOtvaranjeBlagajneAction.
     */
    private Action ponovnoOtvaranjeBlagajneToolbarAction = new BaseAction() {

        public String getName() {
            return BUNDLE.getString("title.ponovnoOtvaranjeBlagajne");
        }

        public String getDescription() {
            return BUNDLE.getString("title.ponovnoOtvaranjeBlagajne");
        }

        @Override
        protected String iconResource() {
            return "images/nove/ponovnoOtvaranjeBlagajne_32.png";
        }

        @Override
        protected void performAction() {
            posmanagerController.ponovnoOtvaranjeBlagajne(kase.iterator().next());
        }

        @Override
        public boolean isEnabled() {
            return isKasaSelected();
        }
    };
    /**
     * Configuration for one Kasa. The icon is a 16-pixel image, while its toolbar twin uses the
     * 32-pixel one.
     */
    private Action sankomatAction = new BaseAction() {

        public String getName() {
            return BUNDLE.getString("title.konfiguracijaSankomata");
        }

        public String getDescription() {
            return BUNDLE.getString("title.konfiguracijaSankomata");
        }

        @Override
        protected String iconResource() {
            return "images/nove/drink-icon16.png";
        }

        @Override
        protected void performAction() {
            posmanagerController.konfiguracijaSankomata(kase.iterator().next());
        }

        @Override
        public boolean isEnabled() {
            return isKasaSelected();
        }
    };
    /**
     * Toolbar twin of sankomatAction, listed among the dodaci actions.
     */
    private Action sankomatToolbarAction = new BaseAction() {

        public String getName() {
            return BUNDLE.getString("title.konfiguracijaSankomata");
        }

        public String getDescription() {
            return BUNDLE.getString("title.konfiguracijaSankomata");
        }

        @Override
        protected String iconResource() {
            return "images/nove/drink-icon32.png";
        }

        @Override
        protected void performAction() {
            posmanagerController.konfiguracijaSankomata(kase.iterator().next());
        }

        @Override
        public boolean isEnabled() {
            return isKasaSelected();
        }
    };
    /**
     * Log viewer. It is always enabled and receives kasaService rather than any selected Kasa.
     */
    private Action pregledLogovaKaseAction = new BaseAction() {

        public String getName() {
            return BUNDLE.getString("title.pregledLogovaKase");
        }

        public String getDescription() {
            return BUNDLE.getString("title.pregledLogovaKase");
        }

        @Override
        protected String iconResource() {
            return "images/nove/log_32.png";
        }

        @Override
        protected void performAction() {
            posmanagerController.pregledLogovaKase(kasaService);
        }

        @Override
        public boolean isEnabled() {
            return true;
        }
    };
    /**
     * Shows application information. It needs no selection and is always enabled.
     */
    private Action oProgramuAction = new BaseAction() {

        public String getName() {
            return "";
        }

        public String getDescription() {
            return BUNDLE.getString("description.detaljiPosmanagerAplikacije");
        }

        @Override
        protected String iconResource() {
            return "images/info_button_32.png";
        }

        @Override
        protected void performAction() {
            posmanagerController.posmanagerInfo();
        }

        @Override
        public boolean isEnabled() {
            return true;
        }
    };
    /**
     * Revenue calendar for the single selected Kasa.
     */
    private Action kalendarPrometaAction = new BaseAction() {

        public String getName() {
            return BUNDLE.getString("title.kalendarPrometa");
        }

        public String getDescription() {
            return BUNDLE.getString("title.kalendarPrometa");
        }

        @Override
        protected String iconResource() {
            return "images/nove/20/office-calendar20.png";
        }

        @Override
        protected void performAction() {
            posmanagerController.kalendarPrometa(kase.iterator().next());
        }

        @Override
        public boolean isEnabled() {
            return isKasaSelected();
        }
    };
    /**
     * Toolbar twin of kalendarPrometaAction.
     */
    private Action kalendarPrometaToolbarAction = new BaseAction() {

        public String getName() {
            return BUNDLE.getString("title.kalendarPrometa");
        }

        public String getDescription() {
            return BUNDLE.getString("title.kalendarPrometa");
        }

        @Override
        protected String iconResource() {
            return "images/nove/office-calendar.png";
        }

        @Override
        protected void performAction() {
            posmanagerController.kalendarPrometa(kase.iterator().next());
        }

        @Override
        public boolean isEnabled() {
            return isKasaSelected();
        }
    };
    /**
     * Graphic table designer for one selected Kasa.
     */
    private Action grafickiStoloviAction = new BaseAction() {

        public String getName() {
            return BUNDLE.getString("title.dizajnStolova");
        }

        public String getDescription() {
            return BUNDLE.getString("title.dizajnStolova");
        }

        @Override
        protected String iconResource() {
            return "images/nove/20/office-calendar20.png";
        }

        @Override
        protected void performAction() {
            posmanagerController.dizajnGrafickihStolova(kase.iterator().next());
        }

        @Override
        public boolean isEnabled() {
            return isKasaSelected();
        }
    };
    /**
     * Toolbar twin of grafickiStoloviAction.
     */
    private Action grafickiStoloviToolbarAction = new BaseAction() {

        public String getName() {
            return BUNDLE.getString("title.dizajnStolova");
        }

        public String getDescription() {
            return BUNDLE.getString("title.dizajnStolova");
        }

        @Override
        protected String iconResource() {
            return "images/nove/Table-icon_32.png";
        }

        @Override
        protected void performAction() {
            posmanagerController.dizajnGrafickihStolova(kase.iterator().next());
        }

        @Override
        public boolean isEnabled() {
            return isKasaSelected();
        }
    };
    /**
     * Switches the main view to the Kasa panel. It is always enabled.
     */
    private Action kasaPanelToolbarAction = new BaseAction() {

        public String getName() {
            return BUNDLE.getString("title.urediKase");
        }

        public String getDescription() {
            return BUNDLE.getString("title.urediKase");
        }

        @Override
        protected String iconResource() {
            return "images/nove/novaGrupa_32.png";
        }

        @Override
        protected void performAction() {
            posmanagerController.showKasePanel();
        }

        @Override
        public boolean isEnabled() {
            return true;
        }
    };
    /**
     * Switches to the user panel. It reuses the user-transfer icon and is always enabled.
     */
    private Action konobarPanelToolbarAction = new BaseAction() {

        public String getName() {
            return BUNDLE.getString("title.urediKorisnike");
        }

        public String getDescription() {
            return BUNDLE.getString("description.urediKonobare");
        }

        @Override
        protected String iconResource() {
            return "images/nove/prijenosKorisnika_32.png";
        }

        @Override
        protected void performAction() {
            posmanagerController.showKonobariPanel();
        }

        @Override
        public boolean isEnabled() {
            return true;
        }
    };
    /**
     * Asks the controller to exit the application. It is always enabled.
     */
    private Action exitAction = new BaseAction() {

        public String getName() {
            return "";
        }

        public String getDescription() {
            return BUNDLE.getString("description.izlaz");
        }

        @Override
        protected String iconResource() {
            return "images/close_32.png";
        }

        @Override
        protected void performAction() {
            posmanagerController.exitApplication();
        }

        @Override
        public boolean isEnabled() {
            return true;
        }
    };
    /**
     * Customer maintenance. It is independent of the selection.
     */
    private Action azuriranjeKupacaAction = new BaseAction() {

        public String getName() {
            return BUNDLE.getString("title.kupci");
        }

        public String getDescription() {
            return BUNDLE.getString("description.azuriranjeKupaca");
        }

        @Override
        protected String iconResource() {
            return "images/nove/20/prijenosKorisnika.png";
        }

        @Override
        protected void performAction() {
            posmanagerController.azuriranjeKupaca();
        }

        @Override
        public boolean isEnabled() {
            return true;
        }
    };
    /**
     * Customer report. It is independent of the selection.
     */
    private Action izvjestajKupciAction = new BaseAction() {

        public String getName() {
            return BUNDLE.getString("title.izvjestajPoKupcima");
        }

        public String getDescription() {
            return BUNDLE.getString("title.izvjestajPoKupcima");
        }

        @Override
        protected String iconResource() {
            return "images/nove/docPlain.png";
        }

        @Override
        protected void performAction() {
            posmanagerController.izvjestajKupci();
        }

        @Override
        public boolean isEnabled() {
            return true;
        }
    };
    /**
     * Revenue overview. It is independent of the selection.
     */
    private Action pregledPrometaAction = new BaseAction() {

        public String getName() {
            return BUNDLE.getString("title.pregledPrometa");
        }

        public String getDescription() {
            return BUNDLE.getString("title.pregledPrometa");
        }

        @Override
        protected String iconResource() {
            return "images/nove/activity_monitor.png";
        }

        @Override
        protected void performAction() {
            posmanagerController.pregledPrometa();
        }

        @Override
        public boolean isEnabled() {
            return true;
        }
    };
    /**
     * Fiscalization status for the single selected Kasa, with kasaService passed alongside.
     */
    private Action fiskalizacijaToolbarAction = new BaseAction() {

        public String getName() {
            return BUNDLE.getString("title.pregledStatusaFiskalizacije");
        }

        public String getDescription() {
            return BUNDLE.getString("title.pregledStatusaFiskalizacije");
        }

        @Override
        protected String iconResource() {
            return "images/nove/Fiskal.png";
        }

        @Override
        protected void performAction() {
            posmanagerController.pregledFiskalizacije(kasaService, kase.iterator().next());
        }

        @Override
        public boolean isEnabled() {
            return isKasaSelected();
        }
    };
    /**
     * Fiscalization parameters. It is global and always enabled.
     */
    private Action parametriFiskalizacijeToolbarAction = new BaseAction() {

        public String getName() {
            return BUNDLE.getString("title.parametriFiskalizacije");
        }

        public String getDescription() {
            return BUNDLE.getString("title.parametriFiskalizacije");
        }

        @Override
        protected String iconResource() {
            return "images/nove/warning_32.png";
        }

        @Override
        protected void performAction() {
            posmanagerController.parametriFiskalizacije();
        }

        @Override
        public boolean isEnabled() {
            return true;
        }
    };
    /**
     * Main menu list, also copied by getPopUpActions. It must stay below every action it names,
     * because Java runs instance initializers in textual order and a later-declared field could
     * not be referenced here. Null elements are stored as real entries, so code that iterates the
     * array must allow for them.
     */
    private Action[] kaseActions = new Action[]{kopirajKasuAction, null, osvjeziKaseAction, novaGrupaKasaAction, editGrupaKasaAction, deleteGrupaAction, null, konfiguracijaKaseAction, konfiguracijaMenuaKaseAction, konfiguracijaGrupeArtikala,
        konfiguracijaTipkovniceKaseAction, konfiguracijaOrdermanUredjajaAction, artikliCjenikaKasaAction, editPorukaAction,
        null, izvozKonfiguracijeKaseAction, uvozMenuaKaseAction, uvozTipkovniceKaseAction, uvozOrdermanaAction, uvozStolovaIzDatotekeAction, null, izvozMaticnihPodatakaKaseAction, uvozPrometnihPodatakaKaseAction, uvozJIRaIzPrometnihPodatakaKaseAction, operaPodaciExportAction, null, konobariImportAction, podaciImportAction,
        null, kalendarPrometaAction, podaciExportAction, null, sankomatAction, grafickiStoloviAction, ponovnoOtvaranjeBlagajneAction,};
    /**
     * Left toolbar group, with the two panel switches before a null entry and the copy-source
     * action.
     */
    private Action[] toolbarActions = new Action[]{kasaPanelToolbarAction, konobarPanelToolbarAction, null, kopirajKasuToolbarAction,};
    /**
     * Toolbar list built from the 32-pixel twins, with null entries between runs.
     */
    private Action[] konfiguracijaKaseActions = new Action[]{osvjeziKaseToolbarAction,
        parametriFiskalizacijeToolbarAction, fiskalizacijaToolbarAction,
        null, konfiguracijaKaseToolbarAction, konfiguracijaMenuaKaseToolbarAction, konfiguracijaGrupeArtikalaToolbarAction,
        konfiguracijaOrdermanUredjajaToolbarAction, null, konfiguracijaTipkovniceKaseToolbarAction, editPorukaToolbarAction, konobariImportToolbarAction, podaciImportToolbarAction,
        null, kalendarPrometaToolbarAction, podaciExportToolbarAction, operaPodaciToolbarExportAction, ponovnoOtvaranjeBlagajneToolbarAction};
    /**
     * The paste actions. The same array object is returned by getEditActions and getUrediActions.
     */
    private Action[] editActions = new Action[]{postaviKonfiguracijuAction, postaviMenuAction, postaviTipkovnicuAction, postaviScancodeAction, postaviPorukeAction, postaviVanjskeSustaveAction, postaviStoloveAction};
    /**
     * File-related toolbar list. It mixes toolbar twins with the menu instance of the JIR import,
     * which has no toolbar twin.
     */
    private Action[] radSaDatotekamaActions = new Action[]{izvozKonfiguracijeKaseToolbarAction, uvozMenuaKaseToolbarAction, uvozTipkovniceKaseToolbarAction, uvozOrdermanaToolbarAction, null, izvozMaticnihPodatakaKaseToolbarAction, uvozPrometnihPodatakaKaseToolbarAction, uvozJIRaIzPrometnihPodatakaKaseAction, uvozStolovaIzDatotekeToolbarAction};
    /**
     * Right-hand toolbar entries, with a trailing null after exitAction.
     */
    private Action[] rightToolbarActions = new Action[]{oProgramuAction, null, exitAction, null};
    /**
     * Additional tools. It holds group management, scheduled jobs, reports and the Opera reports
     * action.
     */
    private Action[] dodaciActions = new Action[]{novaGrupaToolbarKasaAction, editGrupaKasaToolbarAction, deleteGrupaToolbarAction, chronJobConfigurationAction, null, konfiguracijaVrstaNaplateSlikaAction, azuriranjeKupacaAction, pregledPrometaAction, pregledLogovaKaseAction, null, artikliCjenikaKasaToolbarAction, izvjestajKupciAction, sankomatToolbarAction, operaIzvjestajiExportAction, null, grafickiStoloviToolbarAction};

    /**
     * Nothing to initialize here: the sets and actions come from field initializers, and the
     * collaborators arrive later through the setters.
     */
    public KasaActionManagerImpl() {
    }

    /**
     * Returns the field array itself, so changing an element would also change what every other
     * caller of this getter sees.
     */
    public Action[] getActions() {
        return kaseActions;
    }

    public Action[] getToolbarActions() {
        return toolbarActions;
    }

    public Action[] getEditActions() {
        return editActions;
    }

    public Action[] getDodaciActions() {
        return dodaciActions;
    }

    public Action[] getKonfiguracijaKaseActions() {
        return konfiguracijaKaseActions;
    }

    public Action[] getRadSaDatotekamaActions() {
        return radSaDatotekamaActions;
    }

    public Action[] getToolbarRightActions() {
        return rightToolbarActions;
    }

    /**
     * Unlike getActions, this hands out a new array, so callers can reorder or change it without
     * affecting kaseActions. The Action objects inside are still shared.
     */
    public Action[] getPopUpActions() {
        List<Action> list = new ArrayList<Action>();
        // Copies the null entries along with the actions, so the pop-up keeps the same runs as the
        // menu.
        list.addAll(Arrays.asList(kaseActions));
        return list.toArray(new Action[list.size()]);
    }

    /**
     * Returns the same editActions array as getEditActions.
     */
    public Action[] getUrediActions() {
        return editActions;
    }

    /**
     * Builds a new, empty JMenu on every call, titled from "label.postavi". No actions are added
     * here.
     */
    public JMenu getPostaviMenu() {
        JMenu menu = new JMenu(BUNDLE.getString("label.postavi"));
        menu.setIcon(UtilitiesGraphics.loadImageIcon("images/nove/20/edit-add.png"));
        // Stricter than the postavi actions themselves: the menu also needs exactly one selected
        // Kasa. For example, with sourceKasa set and two Kasa objects selected, the menu is
        // disabled, while postaviMenuAction reports enabled.
        menu.setEnabled(isKasaSelected() && null != sourceKasa);
        return menu;
    }

    /**
     * Replaces the whole selection. Only Kasa and GrupaKasa elements are accepted, and duplicates
     * collapse in the sets. Callers that cache enabled states must requery the actions afterwards.
     */
    public void setSelectedObjects(Object[] objects) {
        // Both sets are cleared before the null check, so a null or empty argument leaves nothing
        // selected. sourceKasa is not touched.
        kase.clear();
        grupe.clear();
        if (null == objects) {
            return;
        }
        for (Object object : objects) {
            if (object instanceof Kasa) {
                kase.add((Kasa) object);
            } else if (object instanceof GrupaKasa) {
                grupe.add((GrupaKasa) object);
            } else {
                // Elements handled before the unsupported one are already in kase or grupe when
                // this throws. Null elements fail both instanceof checks and also end up here.
                throw new IllegalArgumentException();
            }
        }
    }

    /**
     * Must be set before getKase, getKaseMap or any action that passes the service is used.
     */
    public void setKasaService(KasaService kasaService) {
        this.kasaService = kasaService;
    }

    /**
     * Must be set before any action runs, since every performAction body calls the controller.
     */
    public void setPosmanagerController(PosmanagerController posmanagerController) {
        this.posmanagerController = posmanagerController;
    }

    /**
     * Needed only by the Opera actions' isEnabled, and only once exactly one Kasa is selected.
     */
    public void setParametriKaseService(ParametriKaseService parametriKaseService) {
        this.parametriKaseService = parametriKaseService;
    }
}
