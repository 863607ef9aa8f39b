package hr.taltalix.posmanager.ui;

import javax.swing.Action;
import javax.swing.JMenu;

/**
 * Supplies the actions of one view (kase, konobari, dodaci) grouped for menus, toolbars and
 * pop-ups, and holds the objects selected in that view. A null entry in an array is a separator.
 */
public interface ActionManager {

    Action[] getActions();

    Action[] getToolbarActions();

    Action[] getToolbarRightActions();

    Action[] getEditActions();

    Action[] getPopUpActions();

    Action[] getUrediActions();

    Action[] getDodaciActions();

    Action[] getKonfiguracijaKaseActions();

    Action[] getRadSaDatotekamaActions();

    /**
     * The "Postavi..." menu, or null when the view has none.
     */
    JMenu getPostaviMenu();

    /**
     * Replaces the selection; null clears it.
     */
    void setSelectedObjects(Object[] objects);
}
