/*
 * A modal dialog steps through a chain of WizardStepPanel objects linked by getNextStep, starting
 * from the step given to the constructor. The shown step sits in the CENTER of the content pane,
 * between a header with its label and description and a row of four buttons; showStep swaps it in
 * and refreshes both. Next and Finish first ask the step through onNextButton, then have it write
 * into the shared settings object, and only then move on or notify listeners. Back pops the
 * history stack that Next pushes. Button states are recomputed on each step change and whenever a
 * step in the chain fires a change event.
 */
package hr.taltalix.wizard;

import hr.taltalix.common.utilities.UtilitiesText;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Modalni čarobnjak: prikazuje korake redom od prvog, s gumbima Natrag, Dalje, Završi i Odustani.
 * Završi javlja wizardFinished (zatvaranje je na slušatelju), Odustani i zatvaranje prozora
 * javljaju wizardCanceled i zatvaraju čarobnjak.
 */
public class Wizard extends JDialog {

    /**
     * Button captions and the warning title come from this bundle under fixed keys, looked up once
     * when the class is initialised.
     */
    private static final ResourceBundle BUNDLE = UtilitiesText.getResourceBundleForName("CommonsBundle");

    /** Postavke koje koraci čitaju i pune. */
    private final Object settings;

    /** Prikazani koraci prije trenutnog, za Natrag. */
    private final LinkedList<WizardStepPanel> history = new LinkedList<WizardStepPanel>();

    /**
     * Listeners told of Finish and Cancel, notified in the order they were added; a listener added
     * twice is notified twice.
     */
    private final List<WizardAdapter> listeners = new ArrayList<WizardAdapter>();

    /**
     * The step shown in CENTER. It is null only until the constructor's showStep call, and every
     * button handler reads it.
     */
    private WizardStepPanel currentStep;

    private final JLabel stepLabel = new JLabel();
    private final JLabel descriptionLabel = new JLabel();
    private final JButton backButton = new JButton(BUNDLE.getString("button.natrag"));
    private final JButton nextButton = new JButton(BUNDLE.getString("button.dalje"));
    private final JButton finishButton = new JButton(BUNDLE.getString("button.zavrsi"));
    private final JButton cancelButton = new JButton(BUNDLE.getString("button.odustani"));

    /**
     * Konstruktor.
     * @param owner vlasnik
     * @param firstStep prvi korak
     * @param settings postavke koje se predaju koracima
     */
    public Wizard(final Frame owner, final WizardStepPanel firstStep, final Object settings) {
        // Modal, so showing the dialog blocks the caller until it is hidden or disposed; after
        // Finish, closing is left to a listener.
        super(owner, true);
        this.settings = settings;
        layoutComponents();
        ChangeListener stepListener = new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                updateButtons();
            }
        };
        // One listener is attached to each step reachable from firstStep, so a step outside this
        // chain would not refresh the buttons. The chain must end in null or this loop never
        // finishes.
        for (WizardStepPanel step = firstStep; null != step; step = step.getNextStep()) {
            step.addChangeListener(stepListener);
        }
        // The title-bar close does nothing by itself; the window listener sends it through cancel,
        // so listeners hear wizardCanceled before dispose.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                cancel();
            }
        });
        // Must come after layoutComponents, because it adds the step beside the header and buttons
        // and sets the buttons' state.
        showStep(firstStep);
    }

    private void layoutComponents() {
        stepLabel.setFont(stepLabel.getFont().deriveFont(Font.BOLD));
        JPanel headerPanel = new JPanel(new GridLayout(2, 1));
        headerPanel.setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10));
        headerPanel.add(stepLabel);
        headerPanel.add(descriptionLabel);

        backButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Back is enabled only when history is non-empty, so pop returns the step shown
                // before. That step is shown again through showStep, which rereads settings.
                showStep(history.pop());
            }
        });
        nextButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Short-circuit order: storeSettings runs only after onNextButton agrees, and the
                // step is pushed only when both succeed. A refusal leaves the shown step and
                // history unchanged.
                if (currentStep.onNextButton() && storeSettings()) {
                    history.push(currentStep);
                    // Next is enabled only when getNextStep is non-null, so showStep always gets a
                    // step here.
                    showStep(currentStep.getNextStep());
                }
            }
        });
        finishButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (currentStep.onNextButton() && storeSettings()) {
                    // Iterates over a copy, so a listener may add listeners during notification
                    // without a ConcurrentModificationException.
                    for (WizardAdapter listener : new ArrayList<WizardAdapter>(listeners)) {
                        listener.wizardFinished(new WizardEvent(Wizard.this));
                    }
                }
            }
        });
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                cancel();
            }
        });
        JPanel buttonsPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttonsPanel.add(backButton);
        buttonsPanel.add(nextButton);
        buttonsPanel.add(finishButton);
        buttonsPanel.add(cancelButton);

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(headerPanel, BorderLayout.NORTH);
        getContentPane().add(buttonsPanel, BorderLayout.SOUTH);
    }

    /** Prikazuje korak i puni ga iz postavki. */
    private void showStep(final WizardStepPanel step) {
        // Removing the old step keeps one step in CENTER at a time; on the first call there is
        // nothing to remove.
        if (null != currentStep) {
            getContentPane().remove(currentStep);
        }
        currentStep = step;
        // Settings are read each time a step is shown. A step sees what earlier steps stored, and
        // after Back it sees the values it stored itself when Next was pressed.
        step.readSettings(settings);
        stepLabel.setText(step.getStepLabel());
        descriptionLabel.setText(step.getDescription());
        getContentPane().add(step, BorderLayout.CENTER);
        updateButtons();
        // Components are swapped while the dialog may already be visible, so layout and painting
        // must be redone.
        validate();
        repaint();
    }

    /**
     * Sprema postavke trenutnog koraka.
     * @return false ako korak odbije vrijednosti; poruka se tada prikaže korisniku
     */
    private boolean storeSettings() {
        // Only IllegalArgumentException becomes a warning dialog showing its message and keeps the
        // wizard on the step; any other exception from the step reaches the button handler.
        try {
            currentStep.storeSettings(settings);
            return true;
        } catch (IllegalArgumentException e) {
            JOptionPane.showMessageDialog(this, e.getMessage(), BUNDLE.getString("message.greska"),
                    JOptionPane.WARNING_MESSAGE);
            return false;
        }
    }

    private void updateButtons() {
        // Back also needs a history entry, so it is off on the first step whatever canGoBack
        // returns. Next needs a following step. Finish depends only on canFinish, which is true by
        // default.
        backButton.setEnabled(!history.isEmpty() && currentStep.canGoBack());
        nextButton.setEnabled(null != currentStep.getNextStep() && currentStep.canAdvance());
        finishButton.setEnabled(currentStep.canFinish());
    }

    /**
     * Shared by the Cancel button and by window closing. Listeners are notified from a copy, and
     * then the dialog is disposed.
     */
    private void cancel() {
        for (WizardAdapter listener : new ArrayList<WizardAdapter>(listeners)) {
            listener.wizardCanceled(new WizardEvent(this));
        }
        dispose();
    }

    /**
     * Dodaje slušatelja.
     * @param listener slušatelj
     */
    public void addWizardListener(final WizardAdapter listener) {
        // There is no null or duplicate check; a null listener fails at the next Finish or Cancel
        // notification.
        listeners.add(listener);
    }
}
