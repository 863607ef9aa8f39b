/*
 * Keeps the user's current selection of kase, kasa groups, konobari and base konobari, and exposes
 * Swing actions whose enabled state and effects read that selection. setSelectedObjects replaces
 * the selection, and getKonobari expands it into a set of active konobari through the kasa and
 * konobar services. setApplicationContext looks those services up by bean name, and they must be
 * set before any action runs. The copy action records one konobar as the source in shared state.
 * postaviDozvoleAction later copies that source's dozvole onto whatever is selected at that point,
 * after refreshUrediActions lets the controller check its enabled state again.
 */
package hr.taltalix.posmanager.ui.impl;

import hr.taltalix.common.ui.actions.BaseAction;
import hr.taltalix.common.utilities.UtilitiesText;
import hr.taltalix.pos.data.BaseKonobar;
import hr.taltalix.pos.data.GrupaKasa;
import hr.taltalix.pos.data.Kasa;
import hr.taltalix.pos.data.KasaService;
import hr.taltalix.pos.data.Konobar;
import hr.taltalix.pos.data.KonobarService;
import hr.taltalix.posmanager.model.PosmanagerController;
import hr.taltalix.posmanager.ui.ActionManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Set;

import javax.swing.Action;
import javax.swing.JMenu;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

public class KonobarActionManagerImpl implements ActionManager, ApplicationContextAware {

	private static final ResourceBundle BUNDLE = UtilitiesText.getResourceBundleForName("ActionManager");
	/**
	 * The four selection sets are created here and afterwards only cleared and refilled, so they
	 * are never null despite the null checks below.
	 */
	private Set<Kasa> kase = new HashSet<Kasa>();
	private PosmanagerController posmanagerController;
	private Set<GrupaKasa> grupe = new HashSet<GrupaKasa>();
	private Set<Konobar> konobari = new HashSet<Konobar>();
	private Set<BaseKonobar> baseKonobari = new HashSet<BaseKonobar>();
	/**
	 * Set by kopirajKonobaraAction and never cleared here, so it survives later selection changes
	 * until another copy replaces it.
	 */
	private Konobar sourceKonobar = null;

	/**
	 * Behaves like dozvoleKonobaraToolbarAction; only the icon resource differs.
	 */
	Action dozvoleKonobaraAction = new BaseAction() {
		public String getName() {
			return BUNDLE.getString("title.dozvole");
		}

		public String getDescription() {
			return BUNDLE.getString("description.postavljanjePravaKorisnicima");
		}

		@Override
		protected String iconResource() {
			return "images/nove/20/dozvoleKorisnika.png";
		}

		protected void performAction() {
			Collection<Konobar> konobari = getKonobari();
			// Being enabled only means something is selected. A selected kasa with no active
			// konobari still expands to an empty set, and this guard skips the controller call in
			// that case.
			if(null != konobari && konobari.size() > 0) {
				posmanagerController.editDozvoleKonobara(konobari);
			}
		}

		@Override
		public boolean isEnabled() {
			return moreKonobariSelected();
		}
	};

	Action dozvoleKonobaraToolbarAction = new BaseAction() {
		public String getName() {
			return BUNDLE.getString("title.dozvole");
		}

		public String getDescription() {
			return BUNDLE.getString("description.postavljanjePravaKorisnicima");
		}

		@Override
		protected String iconResource() {
			return "images/nove/dozvoleKorisnika.png";
		}

		protected void performAction() {
			Collection<Konobar> konobari = getKonobari();
			if(null != konobari && konobari.size() > 0) {
				posmanagerController.editDozvoleKonobara(konobari);
			}
		}

		@Override
		public boolean isEnabled() {
			return moreKonobariSelected();
		}
	};

	Action lozinkaKonobaraToolbarAction = new BaseAction() {
		public String getName() {
			return BUNDLE.getString("title.lozinka");
		}

		public String getDescription() {
			return BUNDLE.getString("description.postavljanjeLozinkeKorisniku");
		}

		@Override
		protected String iconResource() {
			return "images/nove/key32.png";
		}

		protected void performAction() {
			// Passes the expanded set, which also covers kase, groups and base konobari, although
			// isEnabled looks only at directly selected konobari.
			posmanagerController.setLozinkaKonobara(getKonobari());
		}

		// Only directly selected konobari are checked. Konobari without a kasa id are skipped.
		@Override
		public boolean isEnabled() {
			// disabled as soon as any two selected konobari share a kasa
			if(null != konobari && !konobari.isEmpty()) {
				// Example: with konobari on kasa 5, 7 and 5 again, adding 5 and 7 succeeds and the
				// second 5 fails, so the action is disabled.
				Set<Long> kasaIds = new HashSet<Long>();
				for (Konobar konobar : konobari) {
					Long kasaId = konobar.getKasaId();
					if(null != kasaId && !kasaIds.add(kasaId)) {
						return false;
					}
				}
				return true;
			}
			return false;
		}
	};

	/**
	 * Mirrors lozinkaKonobaraToolbarAction with a different icon resource.
	 */
	Action lozinkaKonobaraAction = new BaseAction() {
		public String getName() {
			return BUNDLE.getString("title.lozinka");
		}

		public String getDescription() {
			return BUNDLE.getString("description.postavljanjeLozinkeKorisniku");
		}

		@Override
		protected String iconResource() {
			return "images/nove/20/key.png";
		}

		protected void performAction() {
			posmanagerController.setLozinkaKonobara(getKonobari());
		}

		@Override
		public boolean isEnabled() {
			// disabled as soon as any two selected konobari share a kasa
			if(null != konobari && !konobari.isEmpty()) {
				Set<Long> kasaIds = new HashSet<Long>();
				for (Konobar konobar : konobari) {
					Long kasaId = konobar.getKasaId();
					if(null != kasaId && !kasaIds.add(kasaId)) {
						return false;
					}
				}
				return true;
			}
			return false;
		}
	};

	/**
	 * Always enabled; it only switches the controller to the kase panel.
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

		protected void performAction() {
			posmanagerController.showKasePanel();
		}

		@Override
		public boolean isEnabled() {
			return true;
		}
	};

	private Action konobarPanelToolbarAction = new BaseAction() {
		public String getName() {
			return BUNDLE.getString("title.urediKorisnike");
		}

		public String getDescription() {
			return BUNDLE.getString("title.urediKorisnike");
		}

		@Override
		protected String iconResource() {
			return "images/nove/prijenosKorisnika_32.png";
		}

		protected void performAction() {
			posmanagerController.showKonobariPanel();
		}

		@Override
		public boolean isEnabled() {
			return true;
		}
	};

	private KonobarService konobarService;
	private KasaService kasaService;

	/**
	 * True when any of the four sets is non-empty, so a single kasa or group is enough. Because &&
	 * binds tighter than ||, each null check pairs with its own size test.
	 */
	private boolean moreKonobariSelected() {
		return null != konobari && (konobari.size() > 0) || null != kase && (kase.size() > 0) || null != grupe && (grupe.size() > 0) || null != baseKonobari && (baseKonobari.size() > 0);
	}

	/**
	 * Builds the union in three steps. The active kase of the selected groups and the selected
	 * kase go into one findAktivni query, and base konobari go through the array overload.
	 * Directly selected konobari are added as they are, with no activity check, and the HashSet
	 * merges duplicates by Konobar equality.
	 */
	private Collection<Konobar> getKonobari() {
		Set<Konobar> result = new HashSet<Konobar>();
		Set<Kasa> selectedKase = new HashSet<Kasa>();
		if(!grupe.isEmpty()) {
			selectedKase.addAll(kasaService.findAktivne(grupe));
		}
		if(!kase.isEmpty()) {
			selectedKase.addAll(kase);
		}
		if(!selectedKase.isEmpty()) {
			result.addAll(konobarService.findAktivni(selectedKase));
		}
		if(!baseKonobari.isEmpty()) {
			result.addAll(konobarService.findAktivni(baseKonobari.toArray(new BaseKonobar[baseKonobari.size()])));
		}
		if(!konobari.isEmpty()) {
			result.addAll(konobari);
		}
		return result;
	}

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

		protected void performAction() {
			posmanagerController.posmanagerInfo();
		}

		@Override
		public boolean isEnabled() {
			return true;
		}
	};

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

		protected void performAction() {
			posmanagerController.exitApplication();
		}

		@Override
		public boolean isEnabled() {
			return true;
		}
	};

	Action kopirajKonobaraAction = new BaseAction() {

		public String getName() {
			return BUNDLE.getString("title.kopirajKorisnika");
		}

		public String getDescription() {
			return BUNDLE.getString("description.kopiranjePravaKorisnika");
		}

		@Override
		protected String iconResource() {
			return "images/nove/kopirajPostavke_32.png";
		}

		@Override
		protected void performAction() {
			// next() cannot fail here because isEnabled requires exactly one selected konobar; the
			// refresh lets postaviDozvoleAction pick up the new source.
			sourceKonobar = konobari.iterator().next();
			posmanagerController.refreshUrediActions();
		}

		@Override
		public boolean isEnabled() {
			return isKonobarSelected();
		}
	};

	private Action[] actions = { dozvoleKonobaraToolbarAction, lozinkaKonobaraToolbarAction };
	/**
	 * The null entry is handed to callers as is, so code reading this array must allow nulls, as
	 * with toolbarRightActions.
	 */
	private Action[] toolbarActions = { kasaPanelToolbarAction, konobarPanelToolbarAction, null, kopirajKonobaraAction };

	Action postaviDozvoleAction = new BaseAction() {
		public String getName() {
			return BUNDLE.getString("title.postaviPravaKorisniku");
		}

		public String getDescription() {
			return BUNDLE.getString("description.postavljanjePravaKorisniku");
		}

		@Override
		protected String iconResource() {
			return "images/nove/20/kopirajPostavke.png";
		}

		protected void performAction() {
			// isEnabled already demands a source, so this only triggers if performAction is
			// reached while the action is disabled.
			if(null == sourceKonobar) {
				throw new IllegalStateException();
			}
			posmanagerController.kopiranjeDozvola(sourceKonobar, getKonobari());
		}

		@Override
		public boolean isEnabled() {
			return moreKonobariSelected() && null != sourceKonobar;
		}
	};

	private Action[] urediActions = { postaviDozvoleAction };

	private Action[] toolbarRightActions = { oProgramuAction, null, exitAction, null };

	public Action[] getActions() {
		return actions;
	}

	public Action[] getToolbarActions() {
		return toolbarActions;
	}

	/**
	 * Returns null, unlike the getters that give an empty array.
	 */
	public Action[] getEditActions() {
		return null;
	}

	public Action[] getPopUpActions() {
		// Builds a new array on each call: postaviDozvoleAction, a null, then the two toolbar
		// permission actions, four entries in all.
		List<Action> list = new ArrayList<Action>();
		list.addAll(Arrays.asList(urediActions));
		list.add(null);
		list.addAll(Arrays.asList(actions));
		return list.toArray(new Action[list.size()]);
	}

	private boolean isKonobarSelected() {
		// Counts only direct Konobar selections; selected kase, groups and base konobari do not
		// count.
		return null != konobari && konobari.size() == 1;
	}

	public Action[] getUrediActions() {
		return urediActions;
	}

	public JMenu getPostaviMenu() {
		return null;
	}

	public void setSelectedObjects(Object[] objects) {
		// Because the sets are cleared first, a null or empty array leaves nothing selected.
		kase.clear();
		grupe.clear();
		baseKonobari.clear();
		konobari.clear();
		if(null == objects) {
			return;
		}
		for(Object object : objects) {
			if(object instanceof Kasa) {
				kase.add((Kasa) object);
			} else if(object instanceof GrupaKasa) {
				grupe.add((GrupaKasa)object);
			} else if(object instanceof Konobar){
				konobari.add((Konobar)object);
			} else if(object instanceof BaseKonobar){
				baseKonobari.add((BaseKonobar) object);
			} else {
				// Objects added before an unknown type stay in the sets when this throws.
				throw new IllegalArgumentException();
			}
		}
	}

	public Action[] getDodaciActions() {
		return new Action[] {};
	}

	public Action[] getKonfiguracijaKaseActions() {
		return new Action[] {};
	}

	public Action[] getRadSaDatotekamaActions() {
		return new Action[] {};
	}

	public Action[] getToolbarRightActions() {
		return toolbarRightActions;
	}

	public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
		// Each bean is fetched by name and cast. A bean of another type fails here with
		// ClassCastException, and a missing name fails with BeansException.
		this.posmanagerController = (PosmanagerController) applicationContext.getBean("posmanagerController");
		this.konobarService = (KonobarService) applicationContext.getBean("konobarService");
		kasaService = (KasaService) applicationContext.getBean("kasaDataService");
	}

}
