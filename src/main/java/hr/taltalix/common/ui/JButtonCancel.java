/*
 * Button whose text is read from the CommonsBundle resource bundle, under the same key as the
 * progress dialog's cancel button.
 */
package hr.taltalix.common.ui;

import hr.taltalix.common.utilities.UtilitiesText;

import java.util.ResourceBundle;

import javax.swing.JButton;

/**
 * Button with the common cancel text.
 */
public class JButtonCancel extends JButton {

    /**
     * Loaded once, when the class is first used, and shared by every instance.
     */
    private static final ResourceBundle BUNDLE = UtilitiesText.getResourceBundleForName("CommonsBundle");

    public JButtonCancel() {
        super(BUNDLE.getString("button.odustani"));
    }
}
