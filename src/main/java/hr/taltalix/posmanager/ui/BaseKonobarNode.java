/*
 * Tree node that groups waiters (Konobar) under one BaseKonobar key and shows them as KonobarNode
 * children sharing the same Spring context. The constructor keeps only the waiters whose code and
 * name build a BaseKonobar equal to the node's own, and loadChildren turns each kept waiter into a
 * child. Popup actions come from the "konobarActionManager" bean, and sibling nodes sort by
 * display name.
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

public class BaseKonobarNode extends AbstractTreeNode implements Comparable<AbstractTreeNode>{
	
	private final ApplicationContext applicationContext;
	private final Set<Konobar> konobari = new HashSet<Konobar>();
	
	public BaseKonobarNode(BaseKonobar baseKonobar, Collection<Konobar> konobari, ApplicationContext applicationContext) {
		super(baseKonobar);
		// Grouping relies on BaseKonobar.equals, so the fields it compares decide membership; an
		// empty collection leaves the node childless, and the HashSet drops waiters that
		// Konobar.equals treats as duplicates.
		for(Konobar konobar : konobari){
			BaseKonobar bk = new BaseKonobar(konobar.getSifra(), konobar.getIme());
			if(baseKonobar.equals(bk)){
				this.konobari.add(konobar);
			}
		}
		this.applicationContext = applicationContext;
	}

	@Override
	protected void loadChildren() {
		for(Konobar konobar : konobari){
			insert(new KonobarNode(konobar, applicationContext));
		}
	}

	@Override
	public Action[] getActions() {
		ActionManager actionManager = (ActionManager) applicationContext.getBean("konobarActionManager");
		return actionManager.getPopUpActions();
	}

	@Override
	public String getName() {
		BaseKonobar baseKonobar = getUserObject();
		// Label is "code - name"; String.concat throws NullPointerException if either part is
		// null.
		return baseKonobar.getSifra().concat(" - ").concat(baseKonobar.getIme()); 
	}

	@Override
	protected String iconResource(boolean fix) {
		return "images/user16.gif";
	}

	@Override
	public BaseKonobar getUserObject() {
		return (BaseKonobar)super.getUserObject();
	}
	public int compareTo(AbstractTreeNode node) {
		return getName().compareTo(node.getName());
	}

	public Collection<Konobar> getKonobari() {
		return konobari;
	}
}
