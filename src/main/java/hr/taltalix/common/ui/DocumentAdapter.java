package hr.taltalix.common.ui;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * DocumentListener that hands every change, whether an insert, a removal or an attribute change,
 * to textChange.
 */
public abstract class DocumentAdapter implements DocumentListener {

    public abstract void textChange(DocumentEvent e);

    public void insertUpdate(DocumentEvent e) {
        textChange(e);
    }

    public void removeUpdate(DocumentEvent e) {
        textChange(e);
    }

    public void changedUpdate(DocumentEvent e) {
        textChange(e);
    }
}
