/*
 * Gathers every ActionPlugin bean from the Spring context into one array and serves that same
 * array as the main, pop-up and uredi actions. The toolbar and edit actions stay null, and the
 * remaining lists are fresh empty arrays on each call. Spring injects the context before calling
 * afterPropertiesSet, and the lookup needs that order.
 */
package hr.taltalix.posmanager.ui.impl;

import hr.taltalix.pos.plugins.ActionPlugin;
import hr.taltalix.posmanager.ui.ActionManager;

import java.util.Collection;

import javax.swing.Action;
import javax.swing.JMenu;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

@Deprecated
public class AddonActionManagerImpl implements ActionManager, InitializingBean, ApplicationContextAware {

	/**
	 * Filled only by afterPropertiesSet, so it is null until then.
	 */
	private Action[] actions;
	private Action[] toolbarActions;
	private Action[] editActions;
	private ApplicationContext applicationContext;

	public Action[] getActions() {
		return actions;
	}

	public Action[] getToolbarActions() {
		return toolbarActions;
	}

	public Action[] getEditActions() {
		return editActions;
	}

	public Action[] getPopUpActions() {
		return actions;
	}

	public Action[] getUrediActions() {
		return actions;
	}

	public JMenu getPostaviMenu() {
		return null;
	}

	public void setSelectedObjects(Object[] objects) {
	}

	public Action[] getRightToolbarActions() {
		return new Action[] {};
	}

	public Action[] getDodaciActions() {
		return new Action[] {};
	}

	public Action[] getKonfiguracijaKaseActions() {
		return new Action[] {};
	}

	public Action[] getRadSaDatotekamaActions() {
		return new Action[] {};
	}

	public Action[] getToolbarRightActions() {
		return new Action[] {};
	}

	public void afterPropertiesSet() throws Exception {
		Collection<ActionPlugin> plugins = applicationContext.getBeansOfType(ActionPlugin.class).values();
		// Each plugin bean must also be an Action, otherwise toArray throws ArrayStoreException;
		// when there are no plugins the result is an empty array.
		actions = plugins.toArray(new Action[plugins.size()]);
	}

	public void setApplicationContext(ApplicationContext applicationContext)
			throws BeansException {
		this.applicationContext = applicationContext;
	}

}
