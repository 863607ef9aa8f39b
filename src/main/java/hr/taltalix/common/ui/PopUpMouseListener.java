package hr.taltalix.common.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Mouse listener for pop-up menus. Some platforms raise the pop-up trigger on press and others on
 * release, so both are handed to popUpMenuHandler, which checks isPopupTrigger.
 */
public abstract class PopUpMouseListener extends MouseAdapter {

    @Override
    public void mousePressed(MouseEvent e) {
        popUpMenuHandler(e);
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        popUpMenuHandler(e);
    }

    protected abstract void popUpMenuHandler(MouseEvent e);
}
