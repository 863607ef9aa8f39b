/*
 * Tree node wrapping one Kasa. It has no children, displays as "sifra - naziv", and sorts after
 * GrupaKasaNode entries. Its actions and menu come from the kasaActionManager bean, looked up in
 * the Spring context on each call.
 */
package hr.taltalix.posmanager.ui;

import hr.taltalix.common.ui.tree.AbstractTreeNode;
import hr.taltalix.pos.data.Kasa;

import javax.swing.Action;
import javax.swing.JMenu;

import org.springframework.context.ApplicationContext;

public class KasaNode extends AbstractTreeNode implements Comparable<AbstractTreeNode> {

    private final ApplicationContext applicationContext;

    public KasaNode(Kasa kasa, ApplicationContext applicationContext) {
        super(kasa);
        this.applicationContext = applicationContext;
    }

    protected void loadChildren() {
    }

    public Action[] getActions() {
        return ((ActionManager) applicationContext.getBean("kasaActionManager")).getPopUpActions();
    }

    public Action[] getEditActions() {
        return ((ActionManager) applicationContext.getBean("kasaActionManager")).getEditActions();
    }

    public JMenu getPostaviMenu() {
        return ((ActionManager) applicationContext.getBean("kasaActionManager")).getPostaviMenu();
    }

    @Override
    public String getName() {
        Kasa kasa = getUserObject();
        // For sifra "K1" and naziv "Bar" the name is "K1 - Bar".
        return kasa.getSifra().concat(" - ").concat(kasa.getNaziv());
    }

    protected String iconResource(boolean open) {
        return "images/nove/kasaSmall.png";
    }

    public Kasa getUserObject() {
        return (Kasa) super.getUserObject();
    }

    /**
     * A GrupaKasaNode argument always puts this node after it; other nodes order by name with
     * case-sensitive String.compareTo.
     */
    public int compareTo(AbstractTreeNode atn) {
        if (atn instanceof GrupaKasaNode) {
            return 1;
        } else {
            return getName().compareTo(atn.getName());
        }
    }
}
