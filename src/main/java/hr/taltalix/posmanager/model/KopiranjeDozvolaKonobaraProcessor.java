/*
 * Declares a copy contract from one source Konobar to a collection of target Konobar objects.
 * Unlike several sibling interfaces, it does not extend Processor.
 */
package hr.taltalix.posmanager.model;

import hr.taltalix.common.processor.ProcessorException;
import hr.taltalix.pos.data.Konobar;

import java.util.Collection;

public interface KopiranjeDozvolaKonobaraProcessor {

    public void setSourceKonobar(Konobar sourceKonobar) throws ProcessorException;

    public void setTargetKonobari(Collection<Konobar> targetKonobari) throws ProcessorException;

    public void finish() throws ProcessorException;

}
