/*
 * Declares a contract for setting permissions on a collection of Konobar objects given through
 * setKonobari: per-AkcijaKase enabled values, allowed and disallowed BaseCjenik collections, and
 * an updateCjenici flag. It does not extend Processor, and it declares its own finish, cancel,
 * status checks and getState.
 */
package hr.taltalix.posmanager.model;

import hr.taltalix.common.processor.ProcessorException;
import hr.taltalix.common.processor.ProcessorState;
import hr.taltalix.pos.data.AkcijaKase;
import hr.taltalix.pos.data.BaseCjenik;
import hr.taltalix.pos.data.Konobar;

import java.util.Collection;

public interface DozvoleKonobaraProcessor
{
    void setKonobari(Collection<Konobar> konobari) throws ProcessorException;

    /**
     * The enabled value is an int rather than a boolean, in both the getter and the setter.
     */
    int getAkcijaEnabled(AkcijaKase akcija) throws ProcessorException;

    void setAkcijaEnabled(AkcijaKase akcija, int enabled) throws ProcessorException;

    void finish() throws ProcessorException;
    void cancel() throws ProcessorException;
    
    boolean isFinished();
    boolean isCancelled();
    
    ProcessorState getState();

    Collection<BaseCjenik> getNedozvoljeniCjenici() throws ProcessorException;
    Collection<BaseCjenik> getDozvoljeniCjenici() throws ProcessorException;
    void setDozvoljeniCjenici(Collection<BaseCjenik> dozvoljeniCjenici) throws ProcessorException;
    boolean getUpdateCjenici() throws ProcessorException;
    void setUpdateCjenici(boolean updateCjenici) throws ProcessorException;
    
    Collection<AkcijaKase> getAkcijeKase() throws ProcessorException;
}
