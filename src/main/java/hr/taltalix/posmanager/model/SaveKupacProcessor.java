/*
 * Declares a contract around one Kupac value: noviKupac, setKupac and getKupac, a String getter
 * and setter pair for each field, and checkFinish, finish and cancel. It does not extend
 * Processor.
 */
package hr.taltalix.posmanager.model;

import hr.taltalix.common.processor.ProcessorException;
import hr.taltalix.common.ui.UserException;
import hr.taltalix.pos.data.Kupac;

public interface SaveKupacProcessor
{
    public void noviKupac() throws ProcessorException;
    public void setKupac(Kupac kupac) throws ProcessorException;
    public Kupac getKupac() throws ProcessorException;

    /**
     * Every field here, postanskiBroj and maticniBroj included, is a String, so the signatures put
     * no numeric format on any of them; the e-mail accessors are spelled geteMail and seteMail.
     */
    public String getUrl() throws ProcessorException;
    public void setUrl(String url) throws ProcessorException;
    public String geteMail() throws ProcessorException;
    public void seteMail(String eMail) throws ProcessorException;
    public String getFaks() throws ProcessorException;
    public void setFaks(String faks) throws ProcessorException;
    public String getOdgovornaOsoba() throws ProcessorException;
    public void setOdgovornaOsoba(String odgovornaOsoba) throws ProcessorException;
    public String getGrad() throws ProcessorException;
    public void setGrad(String grad) throws ProcessorException;
    public String getPostanskiBroj() throws ProcessorException;
    public void setPostanskiBroj(String postanskiBroj) throws ProcessorException;
    public String getSifra() throws ProcessorException;
    public void setSifra(String sifra) throws ProcessorException;
    public String getTelefon() throws ProcessorException;
    public void setTelefon(String telefon) throws ProcessorException;
    public String getMaticniBroj() throws ProcessorException;
    public void setMaticniBroj(String maticniBroj) throws ProcessorException;
    public String getAdresa() throws ProcessorException;
    public void setAdresa(String adresa) throws ProcessorException;

    public String getNaziv() throws ProcessorException;
    public void setNaziv(String naziv) throws ProcessorException;

    /**
     * Only checkFinish declares UserException besides ProcessorException, so a caller of
     * checkFinish must handle both, while finish and cancel declare only ProcessorException.
     */
    void checkFinish() throws ProcessorException, UserException;
    void finish() throws ProcessorException;
    void cancel() throws ProcessorException;

    /**
     * Unlike the other accessors, getNextSifra declares no checked exception.
     */
    String getNextSifra();

    String getOib() throws ProcessorException;
    void setOib(String oib) throws ProcessorException;
}
