/*
 * Edits a Kupac through local copies of its twelve string attributes. setKupac or noviKupac copies
 * the entity's values into the fields, and the getters and setters change only those copies.
 * checkFinish checks the required fields and that no other kupac uses the same sifra. finish
 * writes the copies back to the entity, saves it and marks the processor FINISHED. After finish or
 * cancel, every method that checks state throws, and kupacService must be injected through
 * setApplicationContext before validating, saving or asking for the next sifra.
 */
package hr.taltalix.posmanager.model.impl;

import hr.taltalix.common.processor.ProcessorAlreadyFinishedException;
import hr.taltalix.common.processor.ProcessorCancelledException;
import hr.taltalix.common.processor.ProcessorException;
import hr.taltalix.common.processor.ProcessorState;
import hr.taltalix.common.ui.UserException;
import hr.taltalix.common.utilities.UtilitiesText;
import hr.taltalix.pos.data.Kupac;
import hr.taltalix.pos.data.KupacService;
import hr.taltalix.posmanager.model.SaveKupacProcessor;

import java.util.ResourceBundle;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * @see SaveKupacProcessor
 */
public class SaveKupacProcessorImpl
        implements SaveKupacProcessor, ApplicationContextAware {

    /**
     * Supplies the error messages looked up by key in this class.
     */
    private static final ResourceBundle BUNDLE =
            UtilitiesText.getResourceBundleForName("Processor");
    /**
     * Starts as STARTED, and only finish and cancel change it; both changes are final for this
     * instance.
     */
    ProcessorState state = ProcessorState.STARTED;
    //Services
    protected KupacService kupacService;
    //Entities
    protected Kupac kupac;
    //Atributes
    protected String sifra = null;
    /**
     * These copies are the working values. The entity keeps its old data until finish calls
     * collectChanges.
     */
    protected String naziv = null;
    protected String maticniBroj = null;
    protected String oib = null;
    protected String adresa = null;
    protected String postanskiBroj = null;
    protected String grad = null;
    protected String odgovornaOsoba = null;
    protected String telefon = null;
    protected String faks = null;
    protected String eMail = null;
    protected String url = null;

    /**
     * @see SaveKupacProcessor#noviKupac()
     */
    public void noviKupac() throws ProcessorException {
        checkProcessorState();
        // The new entity is passed through setKupac so all local fields are reset to its values,
        // which discards edits made to a previous kupac.
        kupac = new Kupac();
        setKupac(kupac);
    }

    /**
     * @see SaveKupacProcessor#setKupac(Kupac)
     */
    public void setKupac(Kupac kupac) throws ProcessorException {
        checkProcessorState();

        // A null argument is rejected with IllegalArgumentException, unlike the ProcessorException
        // thrown by the getters and setters when no kupac is set.
        if (null == kupac) {
            throw new IllegalArgumentException(BUNDLE.getString("error.kupacNull"));
        }

        // Overwrites every local field, so unsaved edits are lost when another kupac is set.
        this.kupac = kupac;
        this.sifra = kupac.getSifra();
        this.naziv = kupac.getNaziv();
        this.maticniBroj = kupac.getMaticniBroj();
        this.oib = kupac.getOib();
        this.adresa = kupac.getAdresa();
        this.postanskiBroj = kupac.getPostanskiBroj();
        this.grad = kupac.getGrad();
        this.odgovornaOsoba = kupac.getOdgovornaOsoba();
        this.telefon = kupac.getTelefon();
        this.faks = kupac.getFaks();
        this.eMail = kupac.geteMail();
        this.url = kupac.getUrl();
    }

    /**
     * @see SaveKupacProcessor#getKupac()
     */
    public Kupac getKupac() throws ProcessorException {
        // There is no state or null check here; the entity shows the edited values only after
        // finish.
        return kupac;
    }

    /**
     * @see SaveKupacProcessor#getUrl()
     */
    public String getUrl() throws ProcessorException {
        // Every getter and setter goes through checkKupac, so each one fails before a kupac is set
        // and after finish or cancel.
        checkKupac();
        return url;
    }

    /**
     * @see SaveKupacProcessor#setUrl(String)
     */
    public void setUrl(String url) throws ProcessorException {
        checkKupac();
        // Only the local copy changes; the same holds for every setter below.
        this.url = url;
    }

    /**
     * @see SaveKupacProcessor#geteMail()
     */
    public String geteMail() throws ProcessorException {
        checkKupac();
        return eMail;
    }

    /**
     * @see SaveKupacProcessor#seteMail(java.lang.String)
     */
    public void seteMail(String eMail) throws ProcessorException {
        checkKupac();
        this.eMail = eMail;
    }

    /**
     * @see SaveKupacProcessor#getFaks()
     */
    public String getFaks() throws ProcessorException {
        checkKupac();
        return faks;
    }

    /**
     * @see SaveKupacProcessor#setFaks(java.lang.String)
     */
    public void setFaks(String faks) throws ProcessorException {
        checkKupac();
        this.faks = faks;
    }

    /**
     * @see SaveKupacProcessor#getOdgovornaOsoba()
     */
    public String getOdgovornaOsoba() throws ProcessorException {
        checkKupac();
        return odgovornaOsoba;
    }

    /**
     * @see SaveKupacProcessor#setOdgovornaOsoba(java.lang.String)
     */
    public void setOdgovornaOsoba(String odgovOsoby) throws ProcessorException {
        checkKupac();
        this.odgovornaOsoba = odgovOsoby;
    }

    /**
     * @see SaveKupacProcessor#getGrad()
     */
    public String getGrad() throws ProcessorException {
        checkKupac();
        return grad;
    }

    /**
     * @see SaveKupacProcessor#setGrad(java.lang.String)
     */
    public void setGrad(String grad) throws ProcessorException {
        checkKupac();
        this.grad = grad;
    }

    /**
     * @see SaveKupacProcessor#getPostanskiBroj()
     */
    public String getPostanskiBroj() throws ProcessorException {
        checkKupac();
        return postanskiBroj;
    }

    /**
     * @see SaveKupacProcessor#setPostanskiBroj(java.lang.String)
     */
    public void setPostanskiBroj(String br)
            throws ProcessorException {
        checkKupac();
        this.postanskiBroj = br;
    }

    /**
     * @see SaveKupacProcessor#getSifra()
     */
    public String getSifra() throws ProcessorException {
        checkKupac();
        return sifra;
    }

    /**
     * @see SaveKupacProcessor#setSifra(java.lang.String)
     */
    public void setSifra(String sfr) throws ProcessorException {
        checkKupac();
        this.sifra = sfr;
    }

    /**
     * @see SaveKupacProcessor#getTelefon()
     */
    public String getTelefon() throws ProcessorException {
        checkKupac();
        return telefon;
    }

    /**
     * @see SaveKupacProcessor#setTelefon(java.lang.String)
     */
    public void setTelefon(String tel) throws ProcessorException {
        checkKupac();
        this.telefon = tel;
    }

    /**
     * @see SaveKupacProcessor#getMaticniBroj()
     */
    public String getMaticniBroj() throws ProcessorException {
        checkKupac();
        return maticniBroj;
    }

    /**
     * @see SaveKupacProcessor#setMaticniBroj(java.lang.String)
     */
    public void setMaticniBroj(String vsBr)
            throws ProcessorException {
        checkKupac();
        this.maticniBroj = vsBr;
    }

    /**
     * @see SaveKupacProcessor#getOib()
     */
    public String getOib() throws ProcessorException {
        checkKupac();
        return oib;
    }

    /**
     * @see SaveKupacProcessor#setOib(java.lang.String)
     */
    public void setOib(String oib)
            throws ProcessorException {
        checkKupac();
        this.oib = oib;
    }

    /**
     * @see SaveKupacProcessor#getAdresa()
     */
    public String getAdresa() throws ProcessorException {
        checkKupac();
        return adresa;
    }

    /**
     * @see SaveKupacProcessor#setAdresa(java.lang.String)
     */
    public void setAdresa(String adr) throws ProcessorException {
        checkKupac();
        this.adresa = adr;
    }

    /**
     * @see SaveKupacProcessor#getNaziv()
     */
    public String getNaziv() throws ProcessorException {
        checkKupac();
        return naziv;
    }

    /**
     * @see SaveKupacProcessor#setNaziv(java.lang.String)
     */
    public void setNaziv(String naziv) throws ProcessorException {
        checkKupac();
        this.naziv = naziv;
    }

    /**
     * @see SaveKupacProcessor#checkFinish()
     */
    @SuppressWarnings("unchecked")
    public void checkFinish()
            throws ProcessorException, UserException {
        //check that all required fields are filled in
        if (null == sifra || "".equals(sifra)) {
            // The required fields are checked in a fixed order, and only the first missing one is
            // reported, tagged with its field code. An empty string counts as missing, but a
            // string of spaces passes.
            throw new UserException(BUNDLE.getString("error.obavezanPodatak.sifra"),"SIFRA");
        }
        if (null == naziv || "".equals(naziv)) {
            throw new UserException(BUNDLE.getString("error.obavezanPodatak.naziv"),"NAZIV");
        }
        if (null == adresa || "".equals(adresa)) {
            throw new UserException(BUNDLE.getString("error.obavezanPodatak.adresa"),"ADRESA");
        }
        if (null == postanskiBroj || "".equals(postanskiBroj)) {
            throw new UserException(BUNDLE.getString("error.obavezanPodatak.postanskiBr"),"POSTANSKI_BROJ");
        }
        if (null == grad || "".equals(grad)) {
            throw new UserException(BUNDLE.getString("error.obavezanPodatak.grad"),"GRAD");
        }

        //check that the code isn't assigned to another kupac
        Kupac drugiKupac = kupacService.find(sifra, null == kupac.getId() ? 0 : kupac.getId());
        // kupac's own id (0 for a new one) is passed so that, per the check above, only another
        // kupac holding this sifra counts. This method uses kupac without checking it or the state, so kupac must
        // already be set.
        if (null != drugiKupac) {
            // A result means some other kupac already holds this sifra, so the error is tied to
            // the SIFRA field.
            throw new UserException(BUNDLE.getString("error.postojiKupacSaSifrom"),"SIFRA");

        }
    }

    /**
     * @see SaveKupacProcessor#finish()
     */
    public void finish() throws ProcessorException {
        // Does not call checkFinish(); the caller must validate first. State becomes FINISHED
        // after saving, so if save throws, finish can be called again.
        checkKupac();
        // The local values must be copied in before saving, or the entity would be saved with its
        // old data.
        collectChanges();
        kupacService.save(kupac);
        state = ProcessorState.FINISHED;
    }

    /**
     * Sets attributes of the Entity
     */
    private void collectChanges() {
        // All twelve fields are written back, so a null local value also clears the entity's
        // value.
        kupac.setAdresa(adresa);
        kupac.seteMail(eMail);
        kupac.setFaks(faks);
        kupac.setGrad(grad);
        kupac.setMaticniBroj(maticniBroj);
        kupac.setOib(oib);
        kupac.setNaziv(naziv);
        kupac.setOdgovornaOsoba(odgovornaOsoba);
        kupac.setPostanskiBroj(postanskiBroj);
        kupac.setSifra(sifra);
        kupac.setTelefon(telefon);
        kupac.setUrl(url);
    }

    /**
     * @see SaveKupacProcessor#cancel()
     */
    public void cancel() throws ProcessorException {
        // No state check is done, so cancelling after finish moves the state to CANCELLED, and
        // later calls then throw the cancelled exception instead of the finished one. The entity
        // is not reverted, since edits never reached it.
        state = ProcessorState.CANCELLED;
    }

    /**
     * @see SaveKupacProcessor#getNextSifra()
     */
    public String getNextSifra() {
        // The value is not stored in sifra, so the caller must pass it to setSifra. There is no
        // state check, so this works even after finish or cancel.
        return String.valueOf(kupacService.findNextSifra());
    }

    /**
     * Injects dependencies
     */
    public void setApplicationContext(ApplicationContext appCtx)
            throws BeansException {
        // The service is fetched by the bean name "kupacService" and cast, so a bean of another
        // type fails here with a ClassCastException.
        this.kupacService = (KupacService) appCtx.getBean("kupacService");
    }

    /**
     * Checks kupac just to make sure
     */
    private void checkKupac() throws ProcessorException {
        // The state is checked first, so after finish or cancel the state exception is thrown even
        // when kupac is null.
        checkProcessorState();
        if (null == kupac) {
            throw new ProcessorException(BUNDLE.getString("error.kupacNull"));
        }
    }

    private void checkProcessorState() throws ProcessorException {
        // Only CANCELLED and FINISHED are rejected; any other state lets the call continue.
        if (state.equals(ProcessorState.CANCELLED)) {
            throw new ProcessorCancelledException();
        } else if (state.equals(ProcessorState.FINISHED)) {
            throw new ProcessorAlreadyFinishedException();
        }
    }
}
