/*
 * Builds OK and Cancel buttons whose clicks are passed to registered CommitCancelListeners. OK
 * sends a CommitEvent holding the object last set with setCommittedObject, or null if none was
 * set. Cancel sends a CancelEvent. Both events name this object as their source, not the panel.
 */
package hr.taltalix.common.ui;

import hr.taltalix.common.utilities.UtilitiesText;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.event.EventListenerList;

/**
 * OK and Cancel buttons for a window that is no CommitCancelPanel. OK hands the object set with
 * setCommittedObject to the listeners, Cancel tells them of the cancel.
 */
public class DecoratedCommitCancelComponent<T> {

    private static final ResourceBundle BUNDLE = UtilitiesText.getResourceBundleForName("CommonsBundle");

    private final EventListenerList listenerList = new EventListenerList();

    private JPanel panel;

    private T committedObject;

    /**
     * @return the panel with the buttons, built on the first call
     */
    public JPanel getPanel() {
        // The panel is built only once. Later calls return the same panel, so each button keeps a
        // single action listener.
        if (null != panel) {
            return panel;
        }
        panel = new JPanel(new FlowLayout(FlowLayout.TRAILING));
        JButton okButton = new JButton(BUNDLE.getString("button.uredu"));
        okButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                fireCommit();
            }
        });
        JButton cancelButton = new JButtonCancel();
        cancelButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                fireCancel();
            }
        });
        panel.add(okButton);
        panel.add(cancelButton);
        return panel;
    }

    public void setCommittedObject(T committedObject) {
        this.committedObject = committedObject;
    }

    public void addCommitCancelListener(CommitCancelListener<T> listener) {
        listenerList.add(CommitCancelListener.class, listener);
    }

    public void removeCommitCancelListener(CommitCancelListener<T> listener) {
        listenerList.remove(CommitCancelListener.class, listener);
    }

    /**
     * The listener list hands back raw CommitCancelListener instances, so treating them as
     * CommitCancelListener<T> is unchecked.
     */
    @SuppressWarnings("unchecked")
    private void fireCommit() {
        // The committed object is read when OK is clicked, not when the panel is built. Setting it
        // at any time before the click is therefore enough.
        CommitEvent<T> event = new CommitEvent<T>(this, committedObject);
        for (CommitCancelListener<T> listener : listenerList.getListeners(CommitCancelListener.class)) {
            listener.onCommit(event);
        }
    }

    private void fireCancel() {
        CancelEvent event = new CancelEvent(this);
        for (CommitCancelListener<?> listener : listenerList.getListeners(CommitCancelListener.class)) {
            listener.onCancel(event);
        }
    }
}
