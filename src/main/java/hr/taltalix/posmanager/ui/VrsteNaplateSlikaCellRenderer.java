/*
 * Draws each VrstaNaplateSlika list entry with one reused panel: an icon label, a 25-pixel gap,
 * then a name label. For each cell, the name is looked up through the service by payment type id,
 * and the icon is built from the entry's stored image bytes. Entries without bytes fall back to
 * the default image, or to no icon. Selection switches the background and text colours. The same
 * panel and labels are returned for every cell, so each call must overwrite everything it changes.
 */
package hr.taltalix.posmanager.ui;

import hr.taltalix.plaf.AbstractApplicationUIManager;
import hr.taltalix.pos.data.VrstaNaplateService;
import hr.taltalix.pos.data.VrstaNaplateSlika;

import java.awt.Color;
import java.awt.Component;
import java.awt.image.BufferedImage;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;

public class VrsteNaplateSlikaCellRenderer implements ListCellRenderer {

    private JPanel renderPanel;
    private JLabel iconLabel;
    private JLabel nameLabel;

    private Color selectedColor;
    private Color white;
    private Color black;

    private BufferedImage defaultImage;

    private VrstaNaplateService vrstaNaplateService;

    /**
     * The service must not be null, because setValues calls it for every painted cell.
     */
    public VrsteNaplateSlikaCellRenderer(final VrstaNaplateService vrstaNaplateService) {
        this.vrstaNaplateService = vrstaNaplateService;

        selectedColor = AbstractApplicationUIManager.POS_COLOR_LIGHTGRAY;
        white = Color.white;
        black = Color.black;

        renderPanel = new JPanel();
        renderPanel.setLayout(new BoxLayout(renderPanel, BoxLayout.LINE_AXIS));
        renderPanel.setBackground(white);

        // The lazy getters create both labels here, so later code can use the fields directly.
        renderPanel.add(getIconLabel());
        renderPanel.add(Box.createHorizontalStrut(25));
        renderPanel.add(getNameLabel());

    }

    private JLabel getNameLabel() {
        if (nameLabel != null) {
            return nameLabel;
        }

        nameLabel = new JLabel();
        return nameLabel;
    }

    private JLabel getIconLabel() {
        if (iconLabel != null) {
            return iconLabel;
        }

        iconLabel = new JLabel();
        return iconLabel;
    }

    /**
     * The value is cast, so the list model must hold only VrstaNaplateSlika entries. Index and
     * focus are ignored.
     */
    public Component getListCellRendererComponent(final JList list,
                                                  final Object value,
                                                  final int index,
                                                  final boolean isSelected,
                                                  final boolean cellHasFocus)
    {
        setValues((VrstaNaplateSlika) value);

        // Both branches set the colours, otherwise the shared panel would keep the previous cell's
        // colours.
        if (isSelected) {
            renderPanel.setBackground(selectedColor);
            nameLabel.setForeground(AbstractApplicationUIManager.COLOR_ACTIVE);
        } else {
            renderPanel.setBackground(white);
            nameLabel.setForeground(black);
        }

        return renderPanel;
    }

    private void setValues(final VrstaNaplateSlika vrstaNaplateSlika) {
        nameLabel.setText(vrstaNaplateService.findNazivById(vrstaNaplateSlika.getVrstaNaplateId()));

        final byte[] slika = vrstaNaplateSlika.getSlika();
        if (slika != null) {
            iconLabel.setIcon(new ImageIcon(slika));
        } else {
            // With no default image, the icon is set to null so a previous cell's icon is cleared.
            final ImageIcon icon = defaultImage == null ? null : new ImageIcon(defaultImage);
            iconLabel.setIcon(icon);
        }


    }

    /**
     * Entries without an image show no icon unless this is set before the list paints.
     */
    public void setDefaultNaplataImage(final BufferedImage image) {
        defaultImage = image;
    }

}
