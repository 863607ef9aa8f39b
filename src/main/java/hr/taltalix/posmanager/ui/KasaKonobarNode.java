/*
 * Stands for one active Kasa in the tree and lazily fills its children with a KonobarNode for each
 * of that Kasa's active Konobar records, narrowed by the inherited filter when one is set. Its
 * popup, edit and "postavi" menu come from the "kasaActionManager" bean. Siblings are ordered by
 * the "sifra - naziv" label, with GrupaKasaNode entries placed first.
 */
package hr.taltalix.posmanager.ui;

import hr.taltalix.common.ui.tree.AbstractTreeNode;
import hr.taltalix.pos.data.Kasa;
import hr.taltalix.pos.data.Konobar;
import hr.taltalix.pos.data.KonobarService;

import java.util.HashSet;
import java.util.Set;

import javax.swing.Action;
import javax.swing.JMenu;

import org.springframework.context.ApplicationContext;

/**
 * Tree node for one Kasa whose children are its active Konobar entries, each a KonobarNode.
 * KasaNode is the childless counterpart.
 */
public class KasaKonobarNode extends AbstractTreeNode implements Comparable<AbstractTreeNode>{
    private final ApplicationContext applicationContext;
    private KonobarService konobarService;
    private Kasa kasa;

    public KasaKonobarNode(Kasa kasa, ApplicationContext applicationContext) {
        super(kasa);
        this.kasa = kasa;
        this.applicationContext = applicationContext;
        // The service is looked up once here and then reused by every loadChildren call.
        konobarService = (KonobarService)applicationContext.getBean("konobarService");
    }

    protected void loadChildren() {
        Set<Konobar> konobari;
        // A null filter loads all active Konobar records of this Kasa. Copying them into a HashSet
        // drops duplicates by equals, and its order is unspecified, so the children need not
        // follow the service's result order.
        if(filter == null)
            konobari = new HashSet<Konobar>(konobarService.findByKasaAktivni(kasa));
        else
            konobari = new HashSet<Konobar>(konobarService.findByKasaAndFilterAktivni(kasa,filter));
        for(Konobar konobar : konobari){
            insert(new KonobarNode(konobar,applicationContext));
        }
    }
     
    public Action[] getActions() {
        ActionManager actionManager = (ActionManager) applicationContext.getBean("kasaActionManager");
        return actionManager.getPopUpActions();
    }
    public Action[] getEditActions() {
        ActionManager actionManager = (ActionManager) applicationContext.getBean("kasaActionManager");
        return actionManager.getEditActions();
    }

    public JMenu getPostaviMenu() {
        ActionManager actionManager = (ActionManager) applicationContext.getBean("kasaActionManager");
        return actionManager.getPostaviMenu();
    }

    public String getName() {
        Kasa kasa = getUserObject();
        // Sifra and naziv must both be non-null because String.concat throws on a null argument;
        // sifra "01" and naziv "Bar" give "01 - Bar".
        return kasa.getSifra().concat(" - ").concat(kasa.getNaziv());
    }

    protected String iconResource(boolean open) {
        return "images/kasaSmall.png";
    }

    public Kasa getUserObject() {
        return (Kasa)super.getUserObject();
    }

    public int compareTo(AbstractTreeNode o) {
        // A GrupaKasaNode always sorts before this node. Other nodes compare by label
        // lexicographically, so "10 - A" comes before "2 - B".
        if(o instanceof GrupaKasaNode)
           return 1;
        return this.getName().compareTo(o.getName());
    }
}
