/*
 * Toggle button that shows a MenuSloj's name, wrapped into HTML with 8 passed as the line-length
 * argument, in the layer's colours.
 */
package hr.taltalix.posmanager.ui;

import hr.taltalix.common.ui.OutlinedTextToggleButton;
import hr.taltalix.common.ui.WrappedText;
import hr.taltalix.pos.data.MenuSloj;

import java.awt.Dimension;

public class MenuSlojButton extends OutlinedTextToggleButton {

    public MenuSlojButton(MenuSloj sloj) {
        super(WrappedText.htmlWrap(sloj.getNaziv(), 8, true).getText());
        setForeground(sloj.getForeground());
        setBackground(sloj.getBackground());
        setMinimumSize(new Dimension(75, 50));
    }

}
