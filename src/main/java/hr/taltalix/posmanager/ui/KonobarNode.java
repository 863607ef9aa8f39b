/*
 * A childless tree node that wraps a Konobar. Its title is the title of the Konobar's kasa, looked
 * up once through kasaDataService.findTitleById. It offers the popup actions of the
 * konobarActionManager bean, and it is ordered against other nodes by comparing names.
 */
package hr.taltalix.posmanager.ui;

import hr.taltalix.common.ui.tree.AbstractTreeNode;
import hr.taltalix.pos.data.KasaService;
import hr.taltalix.pos.data.Konobar;

import javax.swing.Action;

import org.springframework.context.ApplicationContext;

public class KonobarNode extends AbstractTreeNode implements Comparable<AbstractTreeNode> {

    private final ApplicationContext applicationContext;

    private String title;

    public KonobarNode(Konobar konobar, ApplicationContext applicationContext) {
        super(konobar);

        this.applicationContext = applicationContext;

        KasaService kasaService = (KasaService) applicationContext.getBean("kasaDataService");
        // The title is fixed when the node is built, so a later rename of the kasa is not shown
        // until the node is built again.
        title = kasaService.findTitleById(konobar.getKasaId());
    }

    protected void loadChildren() {
    }

    public Action[] getActions() {
        // The bean is looked up again on every call instead of being cached.
        ActionManager actionManager = (ActionManager) applicationContext.getBean("konobarActionManager");
        return actionManager.getPopUpActions();
    }

    @Override
    public String getName() {
        return title;
    }

    protected String iconResource(boolean expanded) {
        return "images/nove/kasaSmall.png";
    }

    @Override
    public Konobar getUserObject() {
        return (Konobar) super.getUserObject();
    }

    @Override
    public int compareTo(AbstractTreeNode o) {

        // Uses String.compareTo, so the order is case-sensitive: "Zagreb" sorts before "bar".
        return getName().compareTo(o.getName());
    }
}
