/*
 * A job thread builds this dialog, reports status through post, checks isCanceled between its
 * steps and ends with close. After construction, all Swing work is queued with invokeLater, and
 * queued tasks run in the order they were posted. So the dialog appears before the first update
 * and goes away only after the last one. The one value read across threads is the canceled flag:
 * the event thread writes it and the job thread reads it.
 */
package hr.taltalix.common.ui;

import hr.taltalix.common.utilities.UtilitiesGraphics;
import hr.taltalix.common.utilities.UtilitiesSwing;
import hr.taltalix.common.utilities.UtilitiesText;
import hr.taltalix.pos.messages.Message;
import hr.taltalix.pos.messages.MessageReceiver;
import hr.taltalix.pos.messages.ProgressMessage;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

/**
 * Dialog showing the messages of a job that runs on another thread. The dialog is made and shown
 * from that thread without blocking it: showing, updating and closing are passed to the event
 * dispatch thread in order. A ProgressMessage also moves the progress bar, which is indeterminate
 * until the first one. Cancel only sets a flag that the job reads through isCanceled.
 */
public class ProgressMonitor extends JDialog implements MessageReceiver {

    private static final ResourceBundle BUNDLE = UtilitiesText.getResourceBundleForName("CommonsBundle");

    private final JTextArea messageText = new JTextArea(3, 30);

    private final JProgressBar progressBar = new JProgressBar();

    private final JButton cancelButton = new JButton(BUNDLE.getString("button.odustani"));

    /**
     * Volatile because cancel runs on the event dispatch thread while the job thread reads
     * isCanceled; without it the job might go on seeing false.
     */
    private volatile boolean canceled = false;

    public ProgressMonitor(Frame owner, String title, boolean modal) {
        super(owner, title, modal);
        // Listeners, initial texts and layout are all in place before sizing, so the dialog is
        // complete when it is first shown.
        initialize();
        layoutComponents();
        UtilitiesSwing.safeSetSize(this, 360, 200);
        UtilitiesSwing.centerOnScreen(this);
        // Shown through the event queue rather than directly: for a modal dialog, setVisible(true)
        // would block the calling job thread until the dialog closed.
        SwingUtilities.invokeLater(new Runnable() {

            public void run() {
                setVisible(true);
            }
        });
    }

    private void initialize() {
        // Closing the window only asks to cancel; the dialog stays up until close() is called, so
        // the job can finish its current step and report.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {

            public void windowClosing(WindowEvent e) {
                cancel();
            }
        });
        cancelButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                cancel();
            }
        });
        messageText.setEditable(false);
        messageText.setOpaque(false);
        messageText.setText(BUNDLE.getString("message.pricekajteMolim"));
        // Stays indeterminate until a ProgressMessage arrives, as there is no maximum to measure
        // against before then.
        progressBar.setIndeterminate(true);
    }

    private void layoutComponents() {
        setLayout(new GridBagLayout());
        // Row 0 holds the icon and, beside it, the message text taking all spare space; row 1 is
        // the progress bar across both columns; row 2 is the cancel button, centred at its natural
        // size.
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.insets = new Insets(10, 15, 10, 15);
        constraints.anchor = GridBagConstraints.NORTH;
        add(new JLabel(UtilitiesGraphics.loadImageIcon("images/gears.gif")), constraints);
        constraints.gridx++;
        constraints.weightx = 1;
        constraints.weighty = 1;
        constraints.fill = GridBagConstraints.BOTH;
        add(messageText, constraints);
        constraints.gridx = 0;
        constraints.gridy++;
        constraints.gridwidth = 2;
        constraints.weighty = 0;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        add(progressBar, constraints);
        constraints.gridy++;
        constraints.fill = GridBagConstraints.NONE;
        constraints.anchor = GridBagConstraints.CENTER;
        add(cancelButton, constraints);
    }

    private void cancel() {
        // Only records the request; the job stops when it next checks isCanceled, and the disabled
        // button shows that the request was taken.
        canceled = true;
        cancelButton.setEnabled(false);
    }

    public boolean isCanceled() {
        return canceled;
    }

    /**
     * Shows the message's text; a ProgressMessage also sets the progress bar.
     */
    public void post(final Message message) {
        // Queued so the components change only on the event thread, in the order the job posted
        // its messages.
        SwingUtilities.invokeLater(new Runnable() {

            public void run() {
                messageText.setText(message.getText());
                if (message instanceof ProgressMessage) {
                    ProgressMessage progressMessage = (ProgressMessage) message;
                    progressBar.setIndeterminate(false);
                    // The maximum is set before the value so the value is checked against the new
                    // range: max 200 then value 150 shows 75%, while value 150 first would be
                    // clamped to the default maximum of 100.
                    progressBar.setMaximum(progressMessage.getMax());
                    progressBar.setValue(progressMessage.getValue());
                }
            }
        });
    }

    /**
     * Closes the dialog after the updates posted before.
     */
    public void close() {
        // Queued behind the post tasks already waiting, so they are applied before the window is
        // disposed.
        SwingUtilities.invokeLater(new Runnable() {

            public void run() {
                dispose();
            }
        });
    }
}
