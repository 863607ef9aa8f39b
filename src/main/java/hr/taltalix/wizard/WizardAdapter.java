package hr.taltalix.wizard;

import java.util.EventListener;

/**
 * Slušatelj čarobnjaka. Metode ne rade ništa; nadjačavaju se one koje slušatelja zanimaju.
 */
public class WizardAdapter implements EventListener {

    /**
     * Korisnik je pritisnuo Završi, a postavke trenutnog koraka su spremljene.
     * @param event događaj
     */
    public void wizardFinished(final WizardEvent event) {
    }

    /**
     * Korisnik je odustao; čarobnjak se nakon ovoga zatvara.
     * @param event događaj
     */
    public void wizardCanceled(final WizardEvent event) {
    }
}
