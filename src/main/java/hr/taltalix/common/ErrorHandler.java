package hr.taltalix.common;

import hr.taltalix.common.utilities.UtilitiesText;

import java.util.ResourceBundle;

/**
 * Obrađivač pogrešaka u lancu ErrorManagera. Pogrešku koju ne obradi predaje
 * sljedećem obrađivaču s event.handle().
 */
public interface ErrorHandler {

    /** Poruke. */
    ResourceBundle BUNDLE = UtilitiesText.getResourceBundleForName("CommonsBundle");

    /**
     * Obrada greške.
     * @param event ErrorEvent
     */
    void handle(ErrorEvent event);
}
