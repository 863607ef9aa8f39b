package hr.taltalix.common.ui;

import hr.taltalix.common.utilities.UtilitiesText;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * Panel that ends with a commit or a cancel. The OK button commits and the Cancel button cancels,
 * each only when canCommit or canCancel allows it; the registered CommitCancelListeners are then
 * told. Subclasses place the buttons in the panel returned by getButtonsPanel, which getDialog puts
 * under the panel.
 */
public abstract class CommitCancelPanel extends JPanel {

    private static final ResourceBundle BUNDLE = UtilitiesText.getResourceBundleForName("CommonsBundle");

    private JButton okButton;

    private JButton cancelButton;

    protected abstract boolean canCommit();

    protected abstract boolean canCancel();

    /**
     * @return the panel holding the buttons, or null for none
     */
    protected abstract JPanel getButtonsPanel();

    /**
     * @return the object handed to listeners on commit; none by default
     */
    protected Object getCommittedObject() {
        return null;
    }

    /**
     * Builds a dialog holding this panel with the buttons panel below it. Closing the window
     * cancels; the listeners close the dialog.
     */
    public JDialog getDialog(Frame owner, String title, boolean modal) {
        JDialog dialog = new JDialog(owner, title, modal);
        dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        dialog.addWindowListener(new WindowAdapter() {

            public void windowClosing(WindowEvent e) {
                cancel();
            }
        });
        Container contentPane = dialog.getContentPane();
        contentPane.setLayout(new BorderLayout());
        contentPane.add(this, BorderLayout.CENTER);
        JPanel buttonsPanel = getButtonsPanel();
        if (null != buttonsPanel) {
            contentPane.add(buttonsPanel, BorderLayout.SOUTH);
        }
        return dialog;
    }

    protected JButton getOkButton() {
        if (null != okButton) {
            return okButton;
        }
        okButton = new JButton(BUNDLE.getString("button.uredu"));
        okButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                commit();
            }
        });
        return okButton;
    }

    protected JButton getCancelButton() {
        if (null != cancelButton) {
            return cancelButton;
        }
        cancelButton = new JButtonCancel();
        cancelButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                cancel();
            }
        });
        return cancelButton;
    }

    protected void commit() {
        if (canCommit()) {
            fireCommit();
        }
    }

    protected void cancel() {
        if (canCancel()) {
            fireCancel();
        }
    }

    public void addCommitCancelListener(CommitCancelListener listener) {
        listenerList.add(CommitCancelListener.class, listener);
    }

    @SuppressWarnings("unchecked")
    protected void fireCommit() {
        CommitEvent event = new CommitEvent(this, getCommittedObject());
        for (CommitCancelListener listener : listenerList.getListeners(CommitCancelListener.class)) {
            listener.onCommit(event);
        }
    }

    protected void fireCancel() {
        CancelEvent event = new CancelEvent(this);
        for (CommitCancelListener listener : listenerList.getListeners(CommitCancelListener.class)) {
            listener.onCancel(event);
        }
    }
}
