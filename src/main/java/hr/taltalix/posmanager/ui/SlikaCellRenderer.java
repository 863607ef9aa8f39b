/*
 * Draws each list entry as the image found at the file path the entry holds, reusing one panel and
 * label for every cell and tinting the panel light gray when selected, white otherwise.
 */
package hr.taltalix.posmanager.ui;

import hr.taltalix.plaf.AbstractApplicationUIManager;

import java.awt.Color;
import java.awt.Component;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;

public class SlikaCellRenderer implements ListCellRenderer {
    
    private final JPanel renderPanel;
    private JLabel iconLabel;
    private final Color selectedColor = AbstractApplicationUIManager.POS_COLOR_LIGHTGRAY;
    private final Color white = Color.white;

    public SlikaCellRenderer() {
        renderPanel = new JPanel();
        renderPanel.setBackground(white);
        renderPanel.add(getIconLabel());
        renderPanel.add(Box.createHorizontalStrut(25));
    }
    
    private JLabel getIconLabel() {
        if(iconLabel != null) return iconLabel;
        iconLabel = new JLabel();
        return iconLabel;
    }

    public Component getListCellRendererComponent(
        JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
    {
        // Values must be String paths or null; any other type throws ClassCastException here.
        setValues((String)value);
        if(isSelected) {
            renderPanel.setBackground(selectedColor);
        } else {
            renderPanel.setBackground(white);
        }
       
        // Every cell gets this same panel, so icon and background are reset on each call.
        return renderPanel;
    }

    private void setValues(String image) {
        // Clearing first stops a null path from showing the previous cell's image.
        iconLabel.setIcon(null);
        if(image != null) {
            iconLabel.setIcon(new ImageIcon(image));           
        }
            
    }
    
}
