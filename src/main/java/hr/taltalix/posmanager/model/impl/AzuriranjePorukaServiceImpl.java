/*
 * Writes the text records of one Kasa through a KasaService. updateTeksta loads a Tekst by id and
 * saves it only when its text changes. saveNew creates a new instance of the given Tekst's runtime
 * class, tied to the current Kasa id. delete removes a batch of ids in one call. Service failures
 * are rethrown as ServiceException with a bundle message, but reflection failures in saveNew are
 * shown in a Swing error dialog instead of being thrown. setKasaService must be called first, and
 * saveNew also needs setKasa.
 */
package hr.taltalix.posmanager.model.impl;

import hr.taltalix.common.utilities.UtilitiesText;
import hr.taltalix.pos.data.Kasa;
import hr.taltalix.pos.data.KasaService;
import hr.taltalix.pos.data.Komentar;
import hr.taltalix.pos.data.Napomena;
import hr.taltalix.pos.data.Poruka;
import hr.taltalix.pos.data.ServiceException;
import hr.taltalix.pos.data.Tekst;
import hr.taltalix.posmanager.model.AzuriranjePorukaService;

import java.util.LinkedList;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;

/**
 *  {@link AzuriranjePorukaService} implementacija
 */
public class AzuriranjePorukaServiceImpl implements AzuriranjePorukaService {
	
	private static final ResourceBundle BUNDLE = UtilitiesText.getResourceBundleForName("CommonsBundle");
	
	/**
	 * Starts as an empty list, so getObrisanePoruke returns a list rather than null until the
	 * setter replaces it.
	 */
	private LinkedList<Long> obrisanePoruke = new LinkedList<Long>();
	/**
	 * Has no initial value, so getNovaListaPoruka returns null until setNovaListaPoruka is called.
	 */
	private Map<Long, String> novaListaPoruka;
    private KasaService kasaService;
    private Kasa kasa;
    
    public AzuriranjePorukaServiceImpl() {
        super();
    }
    
    public void setKasa(Kasa kasa) {
    	this.kasa = kasa;
    }
    
    /**
     * A null id makes the call do nothing. The record loaded from the service is the one changed
     * and saved. original only supplies the simple class name that picks the cast.
     */
    public void updateTeksta(final Long id, final String text, final Tekst original) {
    	if (id != null) {
	    	try {
	    		String className = original.getClass().getSimpleName();
	    		Tekst updateTekst = kasaService.findTekstById(id);
	            // If the stored text already equals the new text, nothing is written.
	            if (!updateTekst.getTekst().equals(text)) {
	               updateTekst.setTekst(text);
	               
	               // The class name is compared with localized bundle labels, and any name
	               // matching neither label falls into the Komentar branch.
	               if (className.equals(BUNDLE.getString("label.poruka"))) {
	            	   Poruka porukaDB = (Poruka) updateTekst;
	            	   kasaService.save(porukaDB);
	               } else if (className.equals(BUNDLE.getString("label.napomena"))) {
	            	   Napomena napomenaDB = (Napomena) updateTekst;
	            	   kasaService.save(napomenaDB);
	               } else {
	            	   Komentar komentarDB = (Komentar) updateTekst;
	            	   kasaService.save(komentarDB);
	               }
	            } 
	        } catch (ServiceException e) {
	            // The wrapped exception keeps the original as its cause and adds a localized
	            // message.
	            throw new ServiceException(
	            		BUNDLE.getString("error.neMoguAzuriratiPodatke"), e);
	        }
		}
    }
    
    public void saveNew(String text, Tekst original) {
    	try {
    		// Class.newInstance needs an accessible no-argument constructor. If that fails,
    		// nothing is saved.
    		Tekst tekstNew = original.getClass().newInstance();
    		tekstNew.setTekst(text);
    		tekstNew.setKasaId(kasa.getId());
    		kasaService.save(tekstNew);
	    }
	    catch (ServiceException e) {
	      throw new ServiceException(BUNDLE.getString("error.neMoguDodatiNovePoruke"), e);
	    } catch (IllegalAccessException e) {
			// These two reflection errors are not propagated: a dialog with a null parent is shown
			// and the method returns normally.
			JOptionPane.showMessageDialog(null, 
					BUNDLE.getString("message.kasaIliDefaultniKonstruktorNijeDostupan"), "gre\u0161ka", JOptionPane.ERROR_MESSAGE);
		} catch (InstantiationException e) {
			JOptionPane.showMessageDialog(null, 
					BUNDLE.getString("message.objektNijeMoguceInstancirati"), "gre\u0161ka", JOptionPane.ERROR_MESSAGE);
		}
    }
    
    public void delete(LinkedList<Long> id) {
    	// A null or empty list skips the service call.
    	if (id != null && !id.isEmpty()) {
	    	try {
	    		kasaService.deleteAllTekstById(id);
	    	} catch (ServiceException e) {
	    		// Reuses the same message key as saveNew.
	    		throw new ServiceException(BUNDLE.getString("error.neMoguDodatiNovePoruke"), e);
	    	}
    	}
    }
	
	public KasaService getKasaService() {
		return kasaService;
	}

	public void setKasaService(KasaService kasaService) {
		this.kasaService = kasaService;
	}

	public LinkedList<Long> getObrisanePoruke() {
		return obrisanePoruke;
	}

	public void setObrisanePoruke(LinkedList<Long> obrisanePoruke) {
		this.obrisanePoruke = obrisanePoruke;
	}

	public Map<Long, String> getNovaListaPoruka() {
		return novaListaPoruka;
	}

	public void setNovaListaPoruka(Map<Long, String> novaListaPoruka) {
		this.novaListaPoruka = novaListaPoruka;
	}
	
}
