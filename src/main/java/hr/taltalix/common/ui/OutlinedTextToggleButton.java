/*
 * Toggle button whose text gets a contrasting outline, drawn by the painting routine it shares
 * with OutlinedTextButton.
 */
package hr.taltalix.common.ui;

import java.awt.Graphics;

import javax.swing.JToggleButton;

/**
 * Toggle button with outlined text, as OutlinedTextButton.
 */
public class OutlinedTextToggleButton extends JToggleButton {

    public OutlinedTextToggleButton(String text) {
        super(text);
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        // Runs after the normal paint, so the outline lands over the text the look and feel drew.
        OutlinedTextButton.paintOutlinedText(this, g);
    }
}
