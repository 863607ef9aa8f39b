/*
 * Builds the top level of the kase tree from the kasaDataService bean. It adds one GrupaKasaNode
 * for each group, then a KasaNode for each active kasa that no group node reported. Every group
 * node receives the shared set of active kase that are still unplaced. The kase it returns from
 * getKase are removed from that set before the next group is built.
 */
package hr.taltalix.posmanager.ui;

import hr.taltalix.common.ui.tree.AbstractTreeNode;
import hr.taltalix.pos.data.GrupaKasa;
import hr.taltalix.pos.data.Kasa;
import hr.taltalix.pos.data.KasaService;

import java.util.HashSet;
import java.util.Set;

import org.springframework.context.ApplicationContext;

/**
 * Korijenski cvor za kase
 */
@SuppressWarnings("rawtypes")
public class KaseRootNode extends AbstractTreeNode {

    private final ApplicationContext applicationContext;

    public KaseRootNode(ApplicationContext applicationContext) {
        super(null);
        this.applicationContext = applicationContext;
    }

    protected void loadChildren() {
        // Clearing the children first means a repeated load does not keep the nodes from the
        // earlier load.
        children = null;

        KasaService kasaService = (KasaService) applicationContext.getBean("kasaDataService");

        // Copying into HashSets removes duplicates, and groups are inserted in set iteration
        // order, not in the order the service returned them.
        Set<GrupaKasa> grupe = new HashSet<GrupaKasa>(kasaService.findGrupe());
        Set<Kasa> kase = new HashSet<Kasa>(kasaService.findAktivne());

        for (GrupaKasa grupa : grupe) {
            GrupaKasaNode node = new GrupaKasaNode(grupa, kase, applicationContext);
            insert(node);

            // A kasa claimed by this group is no longer offered to later groups, and it does not
            // reappear as a loose node.
            kase.removeAll(node.getKase());
        }

        for (Kasa kasa : kase) {
            insert(new KasaNode(kasa, applicationContext));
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

}
