package hr.taltalix.common.ui;

import hr.taltalix.common.utilities.UtilitiesText;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ResourceBundle;
import java.util.logging.Level;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;

/**
 * Modal dialog showing an error: the message with an icon for the level (error for SEVERE and
 * above, warning for WARNING, information below), and the stack trace of the exception under it.
 */
public class ExceptionDialog extends JDialog {

    private static final ResourceBundle BUNDLE = UtilitiesText.getResourceBundleForName("CommonsBundle");

    /**
     * The exception's own message is shown as the message, or the exception itself if it has none.
     */
    public ExceptionDialog(Frame owner, String title, Throwable throwable, Level level) {
        this(owner, title, null == throwable.getMessage() ? throwable.toString() : throwable.getMessage(),
                throwable, level);
    }

    public ExceptionDialog(Frame owner, String title, String message, Throwable throwable, Level level) {
        super(owner, title, true);
        String icon = "OptionPane.informationIcon";
        if (level.intValue() >= Level.SEVERE.intValue()) {
            icon = "OptionPane.errorIcon";
        } else if (level.intValue() >= Level.WARNING.intValue()) {
            icon = "OptionPane.warningIcon";
        }
        // A long plain message is wrapped so that the dialog stays within the screen.
        if (null != message && !message.startsWith("<html>")) {
            message = "<html><body style='width: 450px'>" + message.replace("&", "&amp;").replace("<", "&lt;")
                    + "</body></html>";
        }
        JLabel messageLabel = new JLabel(message, UIManager.getIcon(icon), JLabel.LEADING);
        messageLabel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

        StringWriter stackTrace = new StringWriter();
        throwable.printStackTrace(new PrintWriter(stackTrace));
        JTextArea stackTraceArea = new JTextArea(stackTrace.toString(), 12, 60);
        stackTraceArea.setEditable(false);
        stackTraceArea.setCaretPosition(0);

        JButton closeButton = new JButton(BUNDLE.getString("button.zatvori"));
        closeButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });
        JPanel buttonsPanel = new JPanel(new FlowLayout(FlowLayout.TRAILING));
        buttonsPanel.add(closeButton);

        setLayout(new BorderLayout());
        add(messageLabel, BorderLayout.NORTH);
        add(new JScrollPane(stackTraceArea), BorderLayout.CENTER);
        add(buttonsPanel, BorderLayout.SOUTH);
        getRootPane().setDefaultButton(closeButton);
    }
}
