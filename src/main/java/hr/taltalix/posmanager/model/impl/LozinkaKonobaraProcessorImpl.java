/*
 * Assigns a new POS password and/or orderman password to a chosen set of waiters (konobari),
 * refusing when another waiter already uses one of them. setApplicationContext supplies
 * konobarService, which setKonobar and doProcessorStuff both need. setKonobar reloads each
 * selected waiter through that service, and setLozinka and setOmanLozinka store the candidate
 * passwords. doProcessorStuff looks up waiters already holding either password and, for each
 * selected waiter, either saves the new values or throws a ProcessorException naming the
 * conflicting waiter's sifra and name.
 */
package hr.taltalix.posmanager.model.impl;

import hr.taltalix.common.processor.AbstractProcessor;
import hr.taltalix.common.processor.ProcessorException;
import hr.taltalix.common.utilities.UtilitiesText;
import hr.taltalix.pos.data.Konobar;
import hr.taltalix.pos.data.KonobarService;
import hr.taltalix.posmanager.model.LozinkaKonobaraProcessor;

import java.util.Collection;
import java.util.HashSet;
import java.util.ResourceBundle;
import java.util.Set;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

public class LozinkaKonobaraProcessorImpl extends AbstractProcessor implements LozinkaKonobaraProcessor, ApplicationContextAware
{
    private static final ResourceBundle BUNDLE = UtilitiesText.getResourceBundleForName("Processor");
    private KonobarService konobarService;
    /**
     * Holds the service-loaded copies of the current selection; equal waiters collapse into one
     * entry.
     */
    private Set<Konobar> konobari=new HashSet<Konobar>();
    private String lozinka;
    private String ordermanLozinka;
    private boolean provjeraOmanLozinke;
    public LozinkaKonobaraProcessorImpl()
    {
        super();
    }

    public void setKonobar(Collection<Konobar> odabraniKonobari) throws ProcessorException {
        if (null == odabraniKonobari)
            throw new IllegalArgumentException(BUNDLE.getString("error.konobarNull"));
        // Each call replaces the previous selection instead of adding to it.
        this.konobari.clear();
        for(Konobar k:odabraniKonobari)
        {
            // Stores the record the service returns for the waiter's kasa id and sifra, not the
            // passed object, so later checks and the save work on that record.
            this.konobari.add(konobarService.findByKasaSifra(k.getKasaId(), k.getSifra()));
        }
    }

    public void setLozinka(String lozinka) throws ProcessorException {
        if (null == lozinka)
            throw new IllegalArgumentException(BUNDLE.getString("error.neispravnaLozinka"));
        this.lozinka = lozinka;
    }
    public void setOmanLozinka(String ordermanLozinka) throws ProcessorException {
        if (null == ordermanLozinka)
            throw new IllegalArgumentException(BUNDLE.getString("error.neispravnaOmanLozinka"));
        this.ordermanLozinka = ordermanLozinka;
    }
    /**
     * When set, the orderman password is also refused if another record with the same sifra but a
     * different id already carries it.
     */
    public void isProvjeraOmanLozinkeSelected(boolean b)
    {
        this.provjeraOmanLozinke=b;
    }


    public void doProcessorStuff() throws ProcessorException {
        // A false value always ends in a throw below, so each waiter starts the conflict scan with
        // this flag effectively true.
        boolean updateLozinku=true;
        String message="";
        for(Konobar k:this.konobari)
        {
            // The query arguments do not depend on k, so every iteration receives the same
            // candidate list.
            Collection<Konobar> konobarsWithSameLozinka=konobarService.findKonobareByLozinka(lozinka, ordermanLozinka);
            if(null!=konobarsWithSameLozinka)
            {
                for(Konobar kws:konobarsWithSameLozinka)
                {
                    if(k.getId().equals(kws.getId()))
                    {
                        // A record with the same id is the waiter itself; its query instance
                        // replaces k, so that instance is the one updated and saved.
                        k=kws;
                        updateLozinku=true;
                    }
                    else if(!k.getSifra().equals(kws.getSifra()) && lozinka.equals(kws.getLozinka()))
                    {
                        // A different waiter (different sifra) already uses the POS password, e.g.
                        // selected sifra 5 and a found sifra 7 with the same lozinka, so the
                        // update is refused.
                        updateLozinku=false;
                        message=BUNDLE.getString("error.posLozinkaKorisnik")+" "+kws.getSifra()+" - "+kws.getIme()+ " " +BUNDLE.getString("error.vecKoristiLozinku");
                        break;
                    }
                    else if(!k.getSifra().equals(kws.getSifra()) && ordermanLozinka.equals(kws.getOmanLozinka()))
                    {
                        updateLozinku=false;
                        message=BUNDLE.getString("error.omanLozinkaKorisnik")+" "+kws.getSifra()+" - "+kws.getIme()+ " " + BUNDLE.getString("error.vecKoristiLozinku");
                        break;
                    }
                    else if(k.getSifra().equals(kws.getSifra()) && provjeraOmanLozinke && ordermanLozinka.equals(kws.getOmanLozinka()))
                    {
                        // The same sifra under a different id (a different record, since the id
                        // branch was checked first) already has this orderman password, and the
                        // extra check is on.
                        updateLozinku=false;
                        message=BUNDLE.getString("error.omanLozinkaKorisnik")+" "+kws.getSifra()+" - "+kws.getIme()+ " "+BUNDLE.getString("error.vecKoristiLozinku");
                        break;
                    }

                }
            }
            else
            {
                updateLozinku=true;
            }
            if(updateLozinku)
            {
                // An empty string means leave that password unchanged; null was already rejected
                // by the setters.
                if (!lozinka.equals(""))
                    k.setLozinka(lozinka);
                if (!ordermanLozinka.equals(""))
                    k.setOmanLozinka(ordermanLozinka);
                konobarService.save(k);
            }
            else
            {
                // Waiters saved in earlier iterations stay saved when a later one fails here.
                throw new ProcessorException(message);
            }
        }

    }

   

         public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        // Looks up the bean named "konobarService" from the context.
        konobarService=(KonobarService)applicationContext.getBean("konobarService");
    }
}
