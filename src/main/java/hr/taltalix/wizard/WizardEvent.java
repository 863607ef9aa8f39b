package hr.taltalix.wizard;

import java.util.EventObject;

/**
 * Događaj završetka ili odustajanja od čarobnjaka. Izvor je Wizard.
 */
public class WizardEvent extends EventObject {

    /**
     * Konstruktor.
     * @param wizard čarobnjak
     */
    public WizardEvent(final Wizard wizard) {
        super(wizard);
    }
}
