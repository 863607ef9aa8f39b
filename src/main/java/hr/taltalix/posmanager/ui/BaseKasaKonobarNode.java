/*
 * Represents one base waiter as a leaf tree node. It keeps the full waiter records that match it,
 * shows code and name as its label, sorts by that label and takes pop-up actions from a Spring
 * bean.
 */
package hr.taltalix.posmanager.ui;

import hr.taltalix.common.ui.tree.AbstractTreeNode;
import hr.taltalix.pos.data.BaseKonobar;
import hr.taltalix.pos.data.Konobar;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import javax.swing.Action;

import org.springframework.context.ApplicationContext;

public class BaseKasaKonobarNode extends AbstractTreeNode implements Comparable<AbstractTreeNode> {
    private final ApplicationContext applicationContext;
    private final Set<Konobar> konobari = new HashSet<Konobar>();

    public BaseKasaKonobarNode(BaseKonobar konobar,Collection<Konobar> konobari,ApplicationContext applicationContext){
        super(konobar);
        for(Konobar k:konobari){

            // A waiter matches when a base record rebuilt from its code and name equals this
            // node's record.
            if(konobar.equals(new BaseKonobar(k.getSifra(),k.getIme()))){
                this.konobari.add(k);
            }
        }

        this.applicationContext = applicationContext;

    }

    /**
     * Left empty, so the node never gets children.
     */
    protected void loadChildren() {
    }

    public Action[] getActions() {
        // The bean is looked up on every call.
        ActionManager actionManager = (ActionManager) applicationContext.getBean("konobarActionManager");
        return actionManager.getPopUpActions();
    }

    @Override
    public String getName() {
        BaseKonobar konobar = getUserObject();
        // Code "7" and name "X" give the label "7 - X".
        return konobar.getSifra().concat(" - ").concat(konobar.getIme());
    }

    protected String iconResource(final boolean open) {
        return "images/user16.gif";
    }

    @Override
    public BaseKonobar getUserObject() {
        return (BaseKonobar) super.getUserObject();
    }

    @Override
    public int compareTo(final AbstractTreeNode o) {
        // Labels compare as strings, so "10 - A" sorts before "2 - B".
        return getName().compareTo(o.getName());
    }

   public Collection<Konobar> getKonobari(){
       // Returns the node's own set rather than a copy.
       return konobari;
   }
}
