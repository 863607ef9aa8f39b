/*
 * Tree node that wraps a GrupaKasa and whose children are KasaNode entries, one for each given
 * Kasa that belongs to this group. Popup actions come from the Spring bean "kasaActionManager",
 * and among group nodes the node sorts by its displayed name.
 */
package hr.taltalix.posmanager.ui;

import hr.taltalix.common.ui.tree.AbstractTreeNode;
import hr.taltalix.pos.data.GrupaKasa;
import hr.taltalix.pos.data.Kasa;

import java.util.Collection;
import java.util.HashSet;

import javax.swing.Action;

import org.springframework.context.ApplicationContext;

public class GrupaKasaNode extends AbstractTreeNode implements Comparable<AbstractTreeNode> {
	private final Collection<Kasa> kase;
	private final ApplicationContext applicationContext;
	
	public GrupaKasaNode( GrupaKasa grupaKasa, Collection<Kasa> kase, ApplicationContext applicationContext ) {
		super( grupaKasa );
		// Only Kasa objects whose group equals this one are kept; the HashSet drops duplicates,
		// and child order follows set iteration.
		this.kase = new HashSet<Kasa>();
		for ( Kasa kasa: kase )
			if ( grupaKasa.equals( kasa.getGrupaKasa() ) )
				this.kase.add( kasa );
		this.applicationContext = applicationContext;
	}

	protected void loadChildren() {
		for ( Kasa k: kase )
			insert( new KasaNode( k, applicationContext ) );
	}

	public Action[] getActions() {
		ActionManager actionManager = (ActionManager) applicationContext.getBean( "kasaActionManager" );
		return actionManager.getPopUpActions();
	}

	public String getName() {
		GrupaKasa superVisor = getUserObject();
		// A group with sifra "01" and naziv "Bar" is shown as "01 - Bar".
		return superVisor.getSifra().concat( " - " ).concat( superVisor.getNaziv() );
	}

	protected String iconResource( boolean expanded ) {
		return "images/nove/20/editGrupa.png";
	}

	public GrupaKasa getUserObject() {
		return (GrupaKasa) super.getUserObject();
	}

	public int compareTo( AbstractTreeNode abstractTreeNode ) {
		if ( ( abstractTreeNode instanceof GrupaKasaNode ) ) {
			String str = ((GrupaKasaNode) abstractTreeNode).getName();
			return getName().compareTo(str);
		} else {
			// Against any other node type this node sorts first.
			return -1;
		}
	}

	public Collection<Kasa> getKase() {
		return kase;
	}
}
