package hr.taltalix.wizard;

import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Korak čarobnjaka. Svaki korak zna sljedeći korak (null za zadnji).
 * readSettings se poziva kad se korak prikaže, storeSettings na Dalje i Završi;
 * IllegalArgumentException iz storeSettings zadržava čarobnjak na koraku.
 */
public abstract class WizardStepPanel extends JPanel {

    /** Sljedeći korak. */
    private final WizardStepPanel nextStep;

    /**
     * Konstruktor.
     * @param nextStep sljedeći korak, null za zadnji korak
     */
    public WizardStepPanel(final WizardStepPanel nextStep) {
        this.nextStep = nextStep;
    }

    /** Vraća sljedeći korak, null za zadnji korak. */
    public WizardStepPanel getNextStep() {
        return nextStep;
    }

    /** Opis koraka. */
    public abstract String getDescription();

    /** Naziv koraka. */
    public abstract String getStepLabel();

    /**
     * Puni korak iz postavki.
     * @param settings postavke čarobnjaka
     * @throws IllegalArgumentException ako postavke nisu očekivanog tipa
     */
    public abstract void readSettings(Object settings) throws IllegalArgumentException;

    /**
     * Sprema vrijednosti koraka u postavke.
     * @param settings postavke čarobnjaka
     * @throws IllegalArgumentException ako vrijednosti nisu ispravne (poruka se prikazuje korisniku)
     */
    public abstract void storeSettings(Object settings) throws IllegalArgumentException;

    /** Da li se može na sljedeći korak? */
    public boolean canAdvance() {
        return true;
    }

    /** Da li se može završiti? */
    public boolean canFinish() {
        return true;
    }

    /** Da li se može na prethodni korak? */
    public boolean canGoBack() {
        return true;
    }

    /**
     * Poziva se na Dalje i Završi, prije spremanja postavki.
     * @return false ako korak ne dopušta prijelaz
     */
    public boolean onNextButton() {
        return true;
    }

    /**
     * Dodaje slušatelja promjene stanja koraka.
     * @param listener slušatelj
     */
    public void addChangeListener(final ChangeListener listener) {
        listenerList.add(ChangeListener.class, listener);
    }

    /** Javlja slušateljima da se stanje koraka (canAdvance, canFinish...) promijenilo. */
    protected void notifyListeners() {
        ChangeEvent event = new ChangeEvent(this);
        for (ChangeListener listener : listenerList.getListeners(ChangeListener.class)) {
            listener.stateChanged(event);
        }
    }
}
