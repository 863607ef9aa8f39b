/*
 * Invisible root of the Kasa/Konobar tree: it has no user object, name or icon, and it loads one
 * KasaKonobarNode for each active Kasa from the "kasaDataService" bean.
 */
package hr.taltalix.posmanager.ui;

import hr.taltalix.common.ui.tree.AbstractTreeNode;
import hr.taltalix.pos.data.Kasa;
import hr.taltalix.pos.data.KasaService;

import java.util.HashSet;
import java.util.Set;

import org.springframework.context.ApplicationContext;

public class KasaKonobarRootNode extends AbstractTreeNode {
    private final ApplicationContext applicationContext;
    public KasaKonobarRootNode(ApplicationContext applicationContext) {
        super(null);
        this.applicationContext = applicationContext;
    }

    protected void loadChildren() {
        // Clearing children first makes each reload start from an empty list instead of adding to
        // the nodes loaded earlier.
        children = null;
        KasaService kasaService = (KasaService)applicationContext.getBean("kasaDataService");
        Set<Kasa> kase = new HashSet<Kasa>(kasaService.findAktivne());
        for(Kasa kasa : kase) {
            insert(new KasaKonobarNode(kasa,applicationContext));
        }
    }

    public String getName() {
        return null;
    }

    protected String iconResource(boolean open) {
        return null;
    }
}
