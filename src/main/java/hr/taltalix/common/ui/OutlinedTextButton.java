package hr.taltalix.common.ui;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.RenderingHints;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.BasicHTML;
import javax.swing.text.View;

/**
 * Button whose text is outlined in black or white, whichever stands off the text colour, so it
 * stays readable on any background colour. Plain and HTML text are both outlined.
 */
public class OutlinedTextButton extends JButton {

    public OutlinedTextButton() {
        super();
    }

    public OutlinedTextButton(String text) {
        super(text);
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        paintOutlinedText(this, g);
    }

    /**
     * Paints the button's text again over the painted button: first in the outline colour, moved
     * by one pixel in each direction, then in the text colour.
     */
    static void paintOutlinedText(AbstractButton button, Graphics g) {
        String text = button.getText();
        if (null == text || text.length() == 0) {
            return;
        }
        Insets insets = button.getInsets();
        Rectangle viewRect = new Rectangle(insets.left, insets.top,
                button.getWidth() - insets.left - insets.right, button.getHeight() - insets.top - insets.bottom);
        Rectangle textRect = new Rectangle();
        String clippedText = SwingUtilities.layoutCompoundLabel(button, button.getFontMetrics(button.getFont()),
                text, button.getIcon(), button.getVerticalAlignment(), button.getHorizontalAlignment(),
                button.getVerticalTextPosition(), button.getHorizontalTextPosition(), viewRect, new Rectangle(),
                textRect, null == button.getIcon() ? 0 : button.getIconTextGap());
        Color foreground = button.getForeground();
        float[] hsb = Color.RGBtoHSB(foreground.getRed(), foreground.getGreen(), foreground.getBlue(), null);
        Color outline = hsb[2] > 0.5f ? Color.BLACK : Color.WHITE;

        Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g2.setFont(button.getFont());
        View view = (View) button.getClientProperty(BasicHTML.propertyKey);
        if (null != view) {
            // a label in the outline colour gives an HTML view of the same text in that colour
            JLabel outlineLabel = new JLabel();
            outlineLabel.setFont(button.getFont());
            outlineLabel.setForeground(outline);
            outlineLabel.setText(text);
            View outlineView = (View) outlineLabel.getClientProperty(BasicHTML.propertyKey);
            for (int dx = -1; dx <= 1; dx++) {
                for (int dy = -1; dy <= 1; dy++) {
                    if (dx != 0 || dy != 0) {
                        outlineView.paint(g2, new Rectangle(textRect.x + dx, textRect.y + dy, textRect.width,
                                textRect.height));
                    }
                }
            }
            view.paint(g2, textRect);
        } else {
            int baseline = textRect.y + button.getFontMetrics(button.getFont()).getAscent();
            g2.setColor(outline);
            for (int dx = -1; dx <= 1; dx++) {
                for (int dy = -1; dy <= 1; dy++) {
                    if (dx != 0 || dy != 0) {
                        g2.drawString(clippedText, textRect.x + dx, baseline + dy);
                    }
                }
            }
            g2.setColor(foreground);
            g2.drawString(clippedText, textRect.x, baseline);
        }
        g2.dispose();
    }
}
