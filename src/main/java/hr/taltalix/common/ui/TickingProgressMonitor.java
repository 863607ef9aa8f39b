/*
 * Runs a TickingProcessor inside a modal dialog that shows its progress and lets the user cancel
 * it. The static start method builds, sizes, centres and shows the dialog. Once the window has
 * opened, a worker starts the processor, while a Swing timer copies the processor's indeterminate
 * flag and counter into the progress bar and label every 250 ms. The cancel button, the Escape key
 * and closing the window only set the shared canceled flag; the next timer tick stops the timer
 * and calls abort on the processor. When the processor returns, the worker commits the connection,
 * or after an abort rolls it back, unless MISHSupport reports a current connection, then stops the
 * timer and disposes the dialog.
 */
package hr.taltalix.common.ui;

import hr.taltalix.common.model.TickingProcessor;
import hr.taltalix.common.model.TickingProcessorAbortedException;
import hr.taltalix.common.utilities.UtilitiesGraphics;
import hr.taltalix.common.utilities.UtilitiesInput;
import hr.taltalix.common.utilities.UtilitiesSwing;
import hr.taltalix.common.utilities.UtilitiesText;
import hr.taltalix.persistence.MISHSupport;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.SQLException;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.Timer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TickingProgressMonitor extends JDialog {

    /**
     * Bundle supplying the error texts, the cancel button label and the waiting message.
     */
    private final static ResourceBundle BUNDLE = UtilitiesText
            .getResourceBundleForName("CommonsBundle");

    static final Log logger = LogFactory
            .getLog(TickingProgressMonitor.class);

    private JButton cancelButton;

    private JProgressBar progressBar;

    private JLabel messageLabel;

    /**
     * Written by the cancel paths and read by the timer tick; it is never reset, so one cancel
     * request stays in force for the life of the dialog.
     */
    private boolean canceled = false;

    private final TickingProcessor tickingProcessor;

    private TickingProgressMonitor(Frame owner, String title,
            TickingProcessor tickingProcessor)
            throws TickingProcessorAbortedException {
        // The third argument makes the dialog modal, so the setVisible call in start blocks until
        // close disposes it.
        super(owner, title, true);
        if (null == tickingProcessor)
            throw new IllegalArgumentException(
                    BUNDLE.getString("error.tickingProcessorNull"));
        this.tickingProcessor = tickingProcessor;
        // initialize must run after the processor field is set, because it reads the processor's
        // flag, range and counter.
        initialize();
        layoutComponents();
        // The worker is started once start() has made the dialog visible and it has opened.
        final ExceptionAwareSwingWorker worker = new ExceptionAwareSwingWorker() {

            // Swing timers call their listener on the event dispatch thread, so the progress bar
            // and label are only touched there.
            javax.swing.Timer timer = new javax.swing.Timer(250,
                    new ActionListener() {

                        public void actionPerformed(ActionEvent e) {
                            logger.info("TickingProgressMonitor ticked!");
                            if (canceled) {
                                // Stopping the timer before abort means abort is requested once,
                                // on the first tick after the flag is set.
                                timer.stop();
                                tickingProcessor.abort();
                            } else {
                                setIndeterminate(tickingProcessor
                                        .isIndeterminate());
                                setProgress(tickingProcessor.getCounter());
                            }
                        }
                    });

            public Object exceptionAwareConstruct() throws Exception {
                timer.start();
                try {
                    tickingProcessor.start();
                    // A failed commit is thrown as TickingProcessorAbortedException from inside
                    // this try, so it lands in the catch below and the connection is rolled back.
                    if (!MISHSupport.isCurrentConnection()) {
                        try {
                            logger.info("Committing!");
                            MISHSupport.getConnection().commit();
                        } catch (SQLException ex) {
                            throw new TickingProcessorAbortedException(
                                    BUNDLE.getString("error.commit"), ex);
                        }
                    }
                } catch (TickingProcessorAbortedException ex) {
                    // An abort, including one raised by a failed commit, is swallowed here after
                    // the rollback, so the worker returns normally; only a failing rollback
                    // rethrows its SQLException.
                    if (!MISHSupport.isCurrentConnection()) {
                        try {
                            logger.info("Rollbacking!");
                            MISHSupport.getConnection().rollback();
                        } catch (SQLException e) {
                            logger.error("Rollback failed", e);
                            throw e;
                        }
                    }
                } finally {
                    // Reached after completion, a handled abort or any other exception.
                    timer.stop();
                    // Disposing ends the modal wait in start, so control returns to the caller of
                    // start only after the worker is done.
                    close();
                }
                return null;
            }
        };
        // The worker cannot be started after setVisible in start, because on a modal dialog that
        // call does not return until the dialog is closed.
        addWindowListener(new WindowAdapter() {

            public void windowOpened(WindowEvent e) {
                worker.start();
            }
        });
    }

    /**
     * The message label in row 0 takes all spare height, the progress bar in row 1 stretches
     * across the width, and the cancel button in row 2 keeps its natural size, centred.
     */
    private void layoutComponents() {
        setLayout(new GridBagLayout());
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.weightx = 1;
        constraints.weighty = 1;
        constraints.insets = new Insets(10, 15, 10, 15);
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.BOTH;
        add(getMessageLabel(), constraints);
        constraints.gridy++;
        constraints.weighty = 0;
        constraints.anchor = GridBagConstraints.CENTER;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        add(getProgressBar(), constraints);
        constraints.gridy++;
        constraints.weightx = 0;
        constraints.fill = GridBagConstraints.NONE;
        add(getCancelButton(), constraints);
    }

    private void initialize() throws TickingProcessorAbortedException {
        addWindowListener(new WindowAdapter() {

            public void windowClosing(WindowEvent e) {
                TickingProgressMonitor.this.cancel();
            }
        });
        // Escape runs an action built on the cancel button, so it reaches the same cancel flag.
        UtilitiesInput.runActionOnEscapeKey(getRootPane(), new ButtonAction(
                getCancelButton()));
        // setIndeterminate must come before setProgress, since setProgress chooses between the
        // percentage and the waiting text by the bar's indeterminate flag.
        setIndeterminate(tickingProcessor.isIndeterminate());
        setMinimum(tickingProcessor.getMinimum());
        setMaximum(tickingProcessor.getMaximum());
        setProgress(tickingProcessor.getCounter());
    }

    /**
     * Created on first use and reused afterwards; it shows the animated icon beside the percentage
     * or waiting text.
     */
    private JLabel getMessageLabel() {
        if (null != messageLabel)
            return messageLabel;
        messageLabel = new JLabel();
        messageLabel.setIcon(UtilitiesGraphics.loadImageIcon("images/gears.gif"));
        return messageLabel;
    }
    public void close() {
        this.dispose();
        logger.info("TickingProgressMonitor disposed!");
    }
    
    public void setProgress(int progress) {
        JLabel messageLabel = getMessageLabel();
        if (!isIndeterminate()) {
            getProgressBar().setValue(progress);
            int max = getProgressBar().getMaximum();
            // The percentage is taken against the maximum only, with integer division: counter 37
            // and maximum 200 give 3700 / 200 = 18 %; a maximum of 0 shows 0 %.
            int percentage = 0 == max ? 0 : 100 * progress / max;
            messageLabel.setText(percentage + " %");
        } else {
            // An indeterminate bar has no count to show, so the label carries the bundle's waiting
            // message instead.
            messageLabel.setText(BUNDLE.getString("message.pricekajteMolim"));
        }
    }
    public void setMinimum(int minimum) {
        getProgressBar().setMinimum(minimum);
    }
    public void setIndeterminate(boolean indeterminate) {
        getProgressBar().setIndeterminate(indeterminate);
    }
    public boolean isIndeterminate() {
        return getProgressBar().isIndeterminate();
    }
    private JProgressBar getProgressBar() {
        if (null != progressBar)
            return progressBar;
        progressBar = new JProgressBar();
        return progressBar;
    }
    private JButton getCancelButton() {
        if (null != cancelButton)
            return cancelButton;
        // Created once; a click only sets the canceled flag, and the timer does the rest. Alt+O is
        // its mnemonic.
        cancelButton = new JButton(BUNDLE.getString("button.odustani"));
        cancelButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                cancel();
            }
        });
        cancelButton.setMnemonic('o');
        return cancelButton;
    }
    private void cancel() {
        canceled = true;
    }
    
    public void setMaximum(int maximum) {
        getProgressBar().setMaximum(maximum);
    }
    
    public static void start(Frame owner, String title,
            TickingProcessor tickingProcessor)
            throws TickingProcessorAbortedException {
        // A null processor makes the constructor throw IllegalArgumentException before anything is
        // shown.
        TickingProgressMonitor progressMonitor = new TickingProgressMonitor(
                owner, title, tickingProcessor);
        UtilitiesSwing
                .safeSetSize(progressMonitor, 260, 180);
        progressMonitor.setResizable(false);
        UtilitiesSwing.centerOnScreen(progressMonitor);
        // Blocks until the dialog is disposed after the processor finishes or aborts; the dialog
        // is requested at 260 by 180 and cannot be resized.
        progressMonitor.setVisible(true);
    }
}
