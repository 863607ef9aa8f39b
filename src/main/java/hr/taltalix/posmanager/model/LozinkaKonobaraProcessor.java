/*
 * Extends Processor with setters for a collection of Konobar objects, two password strings and a
 * boolean flag.
 */
package hr.taltalix.posmanager.model;

import hr.taltalix.common.processor.Processor;
import hr.taltalix.common.processor.ProcessorException;
import hr.taltalix.pos.data.Konobar;

import java.util.Collection;

public interface LozinkaKonobaraProcessor extends Processor {


    public void setKonobar(Collection<Konobar> konobari) throws ProcessorException;
    public void setLozinka(String lozinka) throws ProcessorException;
    public void setOmanLozinka(String omdLozinka) throws ProcessorException;
    /**
     * Despite its is prefix, this takes a boolean and returns nothing, and unlike the other three
     * methods it declares no ProcessorException.
     */
    public void isProvjeraOmanLozinkeSelected(boolean selected);

}
