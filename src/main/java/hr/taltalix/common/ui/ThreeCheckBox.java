package hr.taltalix.common.ui;

import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * Check box with a third, mixed state for a setting that differs among the edited objects. The
 * states are 0 (not selected), 1 (selected) and 2 (mixed). The mixed state is drawn as a filled
 * square in the box; a click leaves it and selects the box, as any later click toggles it.
 */
public class ThreeCheckBox extends JCheckBox {

    private static final int NIJE_ODABRANO = 0;

    private static final int ODABRANO = 1;

    private static final int MJESOVITO = 2;

    private boolean mjesovito;

    public ThreeCheckBox() {
        addItemListener(new ItemListener() {

            public void itemStateChanged(ItemEvent e) {
                mjesovito = false;
            }
        });
    }

    /**
     * @param selected 0, 1 or 2; 2 shows the mixed state
     */
    public void setSelected(int selected) {
        setSelected(ODABRANO == selected);
        // after setSelected, whose item event clears the mixed state
        mjesovito = MJESOVITO == selected;
        repaint();
    }

    /**
     * @return 0, 1 or 2
     */
    public int getSelected() {
        if (mjesovito) {
            return MJESOVITO;
        }
        return isSelected() ? ODABRANO : NIJE_ODABRANO;
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        if (!mjesovito) {
            return;
        }
        Icon icon = null != getIcon() ? getIcon() : UIManager.getIcon("CheckBox.icon");
        Insets insets = getInsets();
        Rectangle viewRect = new Rectangle(insets.left, insets.top, getWidth() - insets.left - insets.right,
                getHeight() - insets.top - insets.bottom);
        Rectangle iconRect = new Rectangle();
        SwingUtilities.layoutCompoundLabel(this, getFontMetrics(getFont()), getText(), icon,
                getVerticalAlignment(), getHorizontalAlignment(), getVerticalTextPosition(),
                getHorizontalTextPosition(), viewRect, iconRect, new Rectangle(), getIconTextGap());
        g.setColor(getForeground());
        g.fillRect(iconRect.x + iconRect.width / 4, iconRect.y + iconRect.height / 4, iconRect.width / 2,
                iconRect.height / 2);
    }
}
