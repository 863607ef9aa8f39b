package hr.taltalix.common.ui.actions;

import hr.taltalix.common.ErrorManager;
import hr.taltalix.common.ui.ImageCache;

import java.awt.event.ActionEvent;
import java.util.logging.Level;

import javax.swing.AbstractAction;

/**
 * Action whose name, description and icon come from getName, getDescription and iconResource
 * unless values are put for them. Running it calls performAction; an exception from it goes to
 * handleException.
 */
public abstract class BaseAction extends AbstractAction {

    public abstract String getName();

    public abstract String getDescription();

    /**
     * @return classpath path of the icon, or null for none
     */
    protected abstract String iconResource();

    protected abstract void performAction();

    /**
     * Values put with putValue win; NAME, SHORT_DESCRIPTION and SMALL_ICON otherwise come from
     * getName, getDescription and iconResource.
     */
    @Override
    public Object getValue(String key) {
        Object value = super.getValue(key);
        if (null != value) {
            return value;
        }
        if (NAME.equals(key)) {
            return getName();
        }
        if (SHORT_DESCRIPTION.equals(key)) {
            return getDescription();
        }
        if (SMALL_ICON.equals(key)) {
            String iconResource = iconResource();
            return null == iconResource ? null : ImageCache.getInstance().getIcon(iconResource);
        }
        return null;
    }

    public void actionPerformed(ActionEvent e) {
        try {
            performAction();
        } catch (Exception ex) {
            handleException(ex);
        }
    }

    /**
     * Hands the exception to the ErrorManager, which logs and shows it.
     */
    protected void handleException(Exception e) {
        ErrorManager.getDefault().notify(Level.WARNING, e, e.getMessage());
    }
}
