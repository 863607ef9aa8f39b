/*
 * Swing action built from a PosmanagerActionEnum constant: the constructor resolves label and
 * tooltip text from the ActionManager bundle and loads the icon, while running, enabled state and
 * error handling are delegated to the functions passed in, such as those PosmanagerActionFactory
 * supplies.
 */
package hr.taltalix.posmanager.ui.impl;

import hr.taltalix.common.ui.actions.BaseAction;
import hr.taltalix.common.utilities.UtilitiesText;

import java.util.ResourceBundle;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.swing.ImageIcon;

public class PosmanagerActionImpl extends BaseAction {
    private static final ResourceBundle BUNDLE = UtilitiesText.getResourceBundleForName("ActionManager");
    private final Runnable performAction;
    final Consumer<Exception> exceptionHandler;
    final Supplier<Boolean> enabled;


    public PosmanagerActionImpl(PosmanagerActionEnum actionEnum, boolean contextual, Supplier<Boolean> isEnabled, Runnable performAction, Consumer<Exception> exceptionHandler) {
        this.performAction = performAction;
        this.exceptionHandler = exceptionHandler;
        this.enabled = isEnabled;
        // A null or empty label key leaves NAME as an empty string; the tooltip key is always
        // looked up, and ResourceBundle.getString throws MissingResourceException for an unknown
        // key.
        putValue(BaseAction.NAME, UtilitiesText.isNullOrEmpty(actionEnum.getName()) ? "" : BUNDLE.getString(actionEnum.getName()));
        putValue(BaseAction.SHORT_DESCRIPTION, BUNDLE.getString(actionEnum.getDescription()));
        // The path goes to ImageIcon's file-name constructor, so it is read from the file system.
        putValue(BaseAction.SMALL_ICON, new ImageIcon(contextual ? actionEnum.getContextIcon() : actionEnum.getIcon()));
    }

    public String getName() {
        return (String) getValue(BaseAction.NAME);
    }

    public String getDescription() {
        return (String) getValue(BaseAction.SHORT_DESCRIPTION);
    }

    protected String iconResource() {
        return (String) getValue(BaseAction.SMALL_ICON);
    }

    protected void performAction() {
        performAction.run();
    }

    @Override
    public boolean isEnabled() {
        // Evaluated on every call rather than cached, so the result follows the supplied condition
        // as it changes.
        return enabled.get();
    }

    protected void handleException(Exception e) {
        exceptionHandler.accept(e);
    }
}
