/*
 * Opens a modal dialog holding a ColorChooser seeded with a button's current text and background
 * colors, and recolors that button from the chooser each time the chooser reports a change.
 */
package hr.taltalix.common.ui;

import hr.taltalix.common.ui.ColorChooser;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class ColorChooserTest {

	public static void main(String[] args) {
		// The cast to Frame picks the owner-frame constructor for a null owner, and true makes the
		// dialog modal, so setVisible blocks main until it closes.
		JDialog dialog = new JDialog((Frame)null, true);
		final JButton gumb = new JButton("LALA");
		final ColorChooser chooser = new ColorChooser(gumb.getForeground(), gumb.getBackground());
		chooser.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				gumb.setForeground(chooser.getTekstColor());
				gumb.setBackground(chooser.getPozadinaColor());
			}
		});
		dialog.setLayout(new BorderLayout());
		dialog.add(chooser);
		dialog.add(gumb, BorderLayout.SOUTH);
		dialog.setSize(800, 600);
		dialog.setVisible(true);
	}

}
