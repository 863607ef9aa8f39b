package hr.taltalix.pos.plugins;

import java.awt.Frame;

/**
 * Dodatak (plug-in) programa: akcija koju AddonActionManager nudi među dodacima.
 * Bean koji ga implementira mora biti i javax.swing.Action.
 */
public interface ActionPlugin {

	/**
	 * @return naziv akcije
	 */
	public String getName();

	/**
	 * @return opis akcije
	 */
	public String getDescription();

	public boolean isEnabled();

	/**
	 * @param owner roditelj dijaloga koje akcija otvara
	 */
	public void setOwner(Frame owner);
}
