/*
 * Runs a real Wizard on the Swing event thread with two NameStep steps that share one list as
 * settings. The first step starts with an empty name, so pressing the next button must show an
 * error dialog and keep the first step in view. Once the name is set, next and finish are pressed,
 * and the listener records completion and disposes the wizard. Buttons are found by their label
 * text and clicked on the event thread, with fixed waits between actions.
 */
package hr.taltalix.wizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * Drives a two-step wizard through its buttons (needs a display, e.g. Xvfb).
 */
public class WizardTest {

    /** A step that stores its name into the settings and refuses an empty one. */
    private static class NameStep extends WizardStepPanel {
        /**
         * Not final: the test sets it after the first refusal, so the same step passes on its
         * second try.
         */
        String name;

        NameStep(WizardStepPanel next, String name) {
            super(next);
            this.name = name;
        }

        public String getDescription() {
            return "";
        }

        public String getStepLabel() {
            return "Korak";
        }

        /**
         * Nothing is read back into the step; the test only depends on storing.
         */
        public void readSettings(Object settings) {
        }

        @SuppressWarnings("unchecked")
        public void storeSettings(Object settings) {
            // The test expects this refusal to show a dialog titled Greška and leave this step on
            // screen.
            if (name.isEmpty()) {
                throw new IllegalArgumentException("Naziv je obavezan.");
            }
            ((List<String>) settings).add(name);
        }
    }

    /**
     * Searches depth-first through nested containers and returns the first button whose text
     * equals the label exactly, or null when none matches.
     */
    private static AbstractButton button(Container container, String text) {
        for (Component c : container.getComponents()) {
            if (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText())) {
                return (AbstractButton) c;
            }
            if (c instanceof Container) {
                AbstractButton b = button((Container) c, text);
                if (null != b) {
                    return b;
                }
            }
        }
        return null;
    }

    private static void click(final AbstractButton button) throws Exception {
        // invokeLater queues the click on the event thread and returns at once, so the 500 ms
        // sleep is what gives the click and any dialog it opens time to appear before the
        // assertions run.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                button.doClick();
            }
        });
        Thread.sleep(500);
    }

    @Test
    public void refusedStepKeepsTheWizardThereAndFinishStoresEveryStep() throws Exception {
        final List<String> settings = new ArrayList<String>();
        final NameStep second = new NameStep(null, "drugi");
        final NameStep first = new NameStep(second, "");
        final boolean[] finished = {false};
        final Wizard[] wizard = new Wizard[1];
        // The wizard is created, given its listener and packed on the event thread; the
        // one-element arrays let the anonymous classes hand results back to the test thread.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                wizard[0] = new Wizard(null, first, settings);
                wizard[0].addWizardListener(new WizardAdapter() {
                    public void wizardFinished(WizardEvent e) {
                        finished[0] = true;
                        wizard[0].dispose();
                    }
                });
                wizard[0].pack();
            }
        });
        // setVisible is called from its own thread so the test thread is not held there if showing
        // the wizard blocks.
        new Thread() {
            public void run() {
                wizard[0].setVisible(true);
            }
        }.start();
        Thread.sleep(500);

        click(button(wizard[0], "Dalje >"));
        JDialog message = null;
        // The error dialog is taken to be any showing JDialog other than the wizard; if several
        // match, the last one in the list wins.
        for (Window w : Window.getWindows()) {
            if (w instanceof JDialog && w.isShowing() && w != wizard[0]) {
                message = (JDialog) w;
            }
        }
        assertEquals("Greška", message.getTitle());
        message.dispose();
        assertTrue(first.isShowing());
        assertFalse(second.isShowing());

        // storeSettings reads name when it runs, so changing the field lets the same step pass
        // without building a new wizard.
        first.name = "prvi";
        click(button(wizard[0], "Dalje >"));
        assertTrue(second.isShowing());
        // The finish listener sets the flag and disposes the wizard, so finished[0] is true only
        // if that event arrived within the 500 ms wait.
        click(button(wizard[0], "Završi"));
        assertTrue(finished[0]);
        assertEquals("[prvi, drugi]", settings.toString());
    }
}
