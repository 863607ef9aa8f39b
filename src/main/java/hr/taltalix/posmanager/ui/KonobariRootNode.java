/*
 * Builds the top level of the konobari tree from the active Konobar list of the konobarService
 * bean. Each active Konobar is reduced to a BaseKonobar made from its sifra and ime, and these go
 * into a HashSet, so values that BaseKonobar treats as equal produce only one node. Every
 * BaseKonobarNode is given the full set of active konobari.
 */
package hr.taltalix.posmanager.ui;

import hr.taltalix.common.ui.tree.AbstractTreeNode;
import hr.taltalix.pos.data.BaseKonobar;
import hr.taltalix.pos.data.Konobar;
import hr.taltalix.pos.data.KonobarService;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import org.springframework.context.ApplicationContext;

/**
 * Korijenski cvor za konobare
 */
@SuppressWarnings("rawtypes")
public class KonobariRootNode extends AbstractTreeNode {

    private final ApplicationContext applicationContext;

    public KonobariRootNode(ApplicationContext applicationContext) {
        super(null);
        this.applicationContext = applicationContext;
    }

    protected void loadChildren() {
        // Resetting the children lets a repeated load replace the earlier nodes instead of adding
        // to them.
        children = null;

        KonobarService konobarService = (KonobarService) applicationContext.getBean("konobarService");

        // Copying into a HashSet drops any duplicate Konobar returned by the service.
        Set<Konobar> konobari = new HashSet<Konobar>(konobarService.findAktivni());
        Set<BaseKonobar> baseKonobari = new HashSet<BaseKonobar>();

        for (Konobar konobar : konobari) {
            baseKonobari.add(new BaseKonobar(konobar.getSifra(), konobar.getIme()));
        }

        for (BaseKonobar konobar : baseKonobari) {
            // Each node receives the whole set, not only the matching konobari.
            insert(new BaseKonobarNode(konobar, konobari, applicationContext));
        }
    }

    @Override
    public String getName() {
        // The root has no name and no icon.
        return null;
    }

    protected String iconResource(boolean expanded) {
        return null;
    }

    @Override
    public Collection<Konobar> getUserObject() {
        // The raw cast, which the rawtypes suppression covers, returns whatever object the root
        // was built with, and the constructor passes null.
        return (Collection) super.getUserObject();
    }

}
