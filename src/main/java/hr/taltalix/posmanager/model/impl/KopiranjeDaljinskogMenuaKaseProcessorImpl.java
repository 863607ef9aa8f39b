/*
 * Copies only the type 4 menu layers of a source register onto target registers and leaves the
 * targets' other layer types untouched. The call order is setSourceKasa, which sets STARTED, then
 * setTargetKase, then finish, which requires STARTED and resets to FINISHED after success. Group
 * layers are skipped. Among function items only GRUPA_ARTIKALA ones are carried over, and article
 * items are copied with fixed colours when the article is not active on the target.
 */
package hr.taltalix.posmanager.model.impl;

import hr.taltalix.common.processor.ProcessorException;
import hr.taltalix.common.processor.ProcessorState;
import hr.taltalix.common.utilities.UtilitiesText;
import hr.taltalix.pos.data.Artikal;
import hr.taltalix.pos.data.ArtikalService;
import hr.taltalix.pos.data.Kasa;
import hr.taltalix.pos.data.KasaService;
import hr.taltalix.pos.data.MenuArtikal;
import hr.taltalix.pos.data.MenuFunkcija;
import hr.taltalix.pos.data.MenuItem;
import hr.taltalix.pos.data.MenuSloj;
import hr.taltalix.posmanager.model.KopiranjeMenuaKaseProcessor;

import java.util.Collection;
import java.util.HashSet;
import java.util.ResourceBundle;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

public class KopiranjeDaljinskogMenuaKaseProcessorImpl 
implements KopiranjeMenuaKaseProcessor, ApplicationContextAware{

	private static final ResourceBundle BUNDLE = UtilitiesText.getResourceBundleForName("Processor");
		
	final static Log logger = LogFactory.getLog(KopiranjeMenuaKaseProcessor.class);
	/**
	 * Starts as FINISHED, so setTargetKase and finish fail until setSourceKasa is called.
	 */
	private ProcessorState processorState = ProcessorState.FINISHED;
	
	private Kasa source;
	/**
	 * Held in a set, so targets that are equal by Kasa equality are copied once.
	 */
	private Set<Kasa> targets = new HashSet<Kasa>();	
	private KasaService kasaService;
	private ArtikalService artikalService;

	public void setSourceKasa(Kasa kasa) throws ProcessorException {
		logger.info("Postavljam source kasu.");
		processorState = ProcessorState.STARTED;
		this.source = kasa;
	}

	public void setTargetKase(Collection<Kasa> kase) throws ProcessorException {
		checkProcessorState();
		if(null == kase || kase.isEmpty()){
			throw new IllegalArgumentException(BUNDLE.getString("error.nijePostavljenaKasaNaKojuSeKopira"));
		}
		// Uses Kasa equality, so an equal instance of the source is rejected too.
		if(kase.contains(source)){
			throw new IllegalArgumentException(BUNDLE.getString("error.nijeMoguceKopiratiKasuSamuNaSebe"));
		}
		targets.clear();
		targets.addAll(kase);
	}

	public void finish() throws ProcessorException {
		checkProcessorState();
		
		source = kasaService.find(source);
		
		for(Kasa kasa : targets){
			// The source's type 4 layers are reread for each target, and the HashSet drops layers
			// that are equal to one another.
			Set<MenuSloj> sourceSlojevi = new HashSet<MenuSloj>(kasaService.findMenuSlojeviByType(source, 4));

			// Only the target's type 4 layers are cleared, matching what is copied below.
			kasaService.deleteMenuSlojByType(kasa, 4);

			Set<MenuItem> menuItems = new HashSet<MenuItem>();
			
			for(MenuSloj menuSloj : sourceSlojevi){
				// Null entries and layers where isGrupa is true are skipped together with their
				// items.
				if(null == menuSloj || menuSloj.isGrupa()){
					continue;
				}
				MenuSloj newMenuSloj = new MenuSloj(menuSloj);
				newMenuSloj.setKasaId(kasa.getId());
				// The id of the returned layer is the one the copied items point to.
				newMenuSloj = kasaService.save(kasa, newMenuSloj);
				for(MenuItem menuItem : kasaService.findMenuItems(source, menuSloj)){
					MenuItem item = null;
					if(menuItem instanceof MenuArtikal){
						MenuArtikal ma = (MenuArtikal) menuItem;
						MenuArtikal ma1 = new MenuArtikal(ma);
						ma1.setArtikalSifra(ma.getArtikalSifra());
						// getArtikal reloads the target's active articles for each menu article.
						Artikal artikal =  getArtikal(kasa, ma.getArtikalSifra());
						// The item is still copied when its code is missing among the target's
						// active articles; it only gets the fixed colour values below.
						if(null == artikal){
							// artikal ne postoji na ciljnoj kasi
							ma1.setBgColor(0);
							ma1.setFgColor(12632256);
						}
						item = ma1;
					}
					else if(menuItem instanceof MenuFunkcija){
						MenuFunkcija mf = (MenuFunkcija) menuItem;
						// Other function items leave item null and are dropped below, as are item
						// types other than these two.
						if(mf.getSifra().equals("GRUPA_ARTIKALA")){
							item = new MenuFunkcija(mf);
						}
					}
					if(null != item){
						item.setMenuSlojId(newMenuSloj.getId());
						menuItems.add(item);
					}
				}
			}
		
			// All items of one target are saved in one call, after all of its layers.
			kasaService.saveMenuItems(menuItems);
		}
		
		// Reached only when every target succeeds; after an exception the state stays STARTED.
		processorState = ProcessorState.FINISHED;
	}
	
	/**
	 * Linear search by sifra that returns null when no active article of the register matches.
	 */
	private Artikal getArtikal(Kasa kasa, String artikalSifra) {
		Collection<Artikal> sviArtikli = artikalService.findAktivniByKasa(kasa);
		for(Artikal a : sviArtikli){
			if(a.getSifra().equals(artikalSifra)){
				return a;
			}
		}
		return null;
	}

	public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
		kasaService = (KasaService)applicationContext.getBean("kasaDataService");
		artikalService = (ArtikalService) applicationContext.getBean("artikalService");
	}

	private void checkProcessorState() throws ProcessorException{
		// A null state counts as not started.
		if(null == processorState || !processorState.equals(ProcessorState.STARTED)){
			throw new ProcessorException(BUNDLE.getString("error.illegalState"));
		}
	}

}
