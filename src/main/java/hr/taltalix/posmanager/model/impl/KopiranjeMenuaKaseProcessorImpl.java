/*
 * Copies the menu layout of one Kasa onto other Kasa records, with the call order setSourceKasa
 * (sets STARTED), setTargetKase, then finish (sets FINISHED). For each target, finish collects the
 * source's MenuSloj layers, deletes all of the target's layers, and saves a copy of each layer. It
 * then rebuilds the MenuArtikal and MenuFunkcija items against the new layer ids and saves all
 * items in one call. Services are taken from the context in setApplicationContext, which must run
 * first.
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

public class KopiranjeMenuaKaseProcessorImpl implements
		KopiranjeMenuaKaseProcessor, ApplicationContextAware
{

	private final static ResourceBundle BUNDLE = UtilitiesText
			.getResourceBundleForName("Processor");
	static final Log logger = LogFactory
			.getLog(KopiranjeMenuaKaseProcessor.class);
	private ProcessorState processorState = ProcessorState.FINISHED;
	private Kasa source;
	private Set<Kasa> targets = new HashSet<Kasa>();
	private KasaService kasaService;
	private ArtikalService artikalService;

	@Override
	public void setSourceKasa (Kasa source) throws ProcessorException
	{
		logger.info("Postavljam source kasu.");
		processorState = ProcessorState.STARTED;
		this.source = source;
	}

	@Override
	public void setTargetKase (Collection<Kasa> kase) throws ProcessorException
	{
		checkProcessorState();
		// A null or empty target list fails with a bundle message.
		if (null == kase || kase.isEmpty())
			throw new IllegalArgumentException(BUNDLE
					.getString("error.nijePostavljenaKasaNaKojuSeKopira"));
		if (kase.contains(source))
		{
			throw new IllegalArgumentException(BUNDLE
					.getString("error.nijeMoguceKopiratiKasuSamuNaSebe"));
		}

		targets.clear();
		targets.addAll(kase);
	}

	@Override
	public void finish () throws ProcessorException
	{
		checkProcessorState();
		// The source is reloaded once, before any target is processed.
		source = kasaService.find(source);
		Set<MenuItem> menuItemsNew;
		MenuItem menuItemNew;
		for (Kasa target : targets)
		{
			// The layer set is rebuilt for each target, so every target receives the same layers
			// read from the source.
			Set<MenuSloj> slojevi = new HashSet<MenuSloj>(
					kasaService.findMenuSlojevi(source));
			Set<MenuSloj> slojeviZaGrupe = new HashSet<MenuSloj>(
					kasaService.findSlojeveZaGrupeArtikala(source));
			// Group layers are included only when they hold menu items; the layers from
			// findMenuSlojevi are added without that check.
			for (MenuSloj sloj : slojeviZaGrupe)
			{
				// dodajemo slojeve koji imaju stavke
				if (kasaService.menuSlojHasMenuItems(sloj))
					slojevi.add(sloj);
			}

			// trenutno pišemo iznad svih postojećih slojeva
			slojevi.add(kasaService.findStalniMenuSloj(source));
			// This layer is optional. The layer from findStalniMenuSloj is added even if it is
			// null, and null entries are skipped while writing.
			MenuSloj ms = kasaService.findMaliMenuSloj(source);
			if (null != ms)
				slojevi.add(ms);

			{
				// STEP:: DELETEEE
				kasaService.deleteMenuSlojeviAll(target);
			}

			{
				// STEP. Imamo sve stavke u listi => upišimo ih...
				menuItemsNew = new HashSet<MenuItem>();
				// The target's layers have all been deleted above; each copy gets the target's
				// kasaId before being saved, and the id returned by save is what the items below
				// attach to.
				for (MenuSloj sloj : slojevi)
				{
					if (null == sloj)
						continue;
					MenuSloj slojNew = new MenuSloj(sloj);

					slojNew.setKasaId(target.getId());
					
					{
						// STEP:: SAVEEE
						slojNew = kasaService.save(target, slojNew);
					}
										
					// Items are read from the source layer, not from the copy.
					Collection<MenuItem> allMenuItems = kasaService
							.findMenuItems(source, sloj);
					for (MenuItem mi : allMenuItems)
					{
						menuItemNew = null;
						// Only MenuArtikal and MenuFunkcija are copied; any other MenuItem leaves
						// menuItemNew null and is dropped.
						if (mi instanceof MenuArtikal)
						{
							MenuArtikal mia = (MenuArtikal) mi;
							menuItemNew = new MenuArtikal(mia);

							// relationshipi...
							((MenuArtikal) menuItemNew).setArtikalSifra(mia.getArtikalSifra());

							// ako ne postoji gore artikal nemamo validnog menu item-a
							Artikal artikal = getArtikal(target, mia.getArtikalSifra());
							// When the target has no active Artikal with this sifra, the item is
							// still copied but gets the fixed colours below.
							if (null == artikal)
							{
								menuItemNew.setBgColor(0x000000);
								menuItemNew.setFgColor(0xC0C0C0);
							}
						} else if (mi instanceof MenuFunkcija)
						{
							MenuFunkcija mif = (MenuFunkcija) mi;
							menuItemNew = new MenuFunkcija(mif);
						}
						if(null != menuItemNew)
						{
							// Links the copy to the newly saved layer.
							menuItemNew.setMenuSlojId(slojNew.getId());
							menuItemsNew.add(menuItemNew);
						}
					}
				}
				
				{
					// STEP:: SAVEEE
					kasaService.saveMenuItems(menuItemsNew);
				}
				
			}
		}
		// Reached only if every target is copied without an exception.
		processorState = ProcessorState.FINISHED;
	}

	/**
	 * Does a linear search over the target's active articles, which are re-fetched on every call;
	 * returns null when no article has the sifra.
	 */
	private Artikal getArtikal (Kasa targetKasa, String sifra)
	{
		Collection<Artikal> as = artikalService.findAktivniByKasa(targetKasa);
		for (Artikal artikal : as)
		{
			if (artikal.getSifra().equals(sifra))
				return artikal;
		}

		return null;
	}

	@Override
	public void setApplicationContext (ApplicationContext applicationContext)
			throws BeansException
	{
		kasaService = (KasaService) applicationContext
				.getBean("kasaDataService");
		artikalService = (ArtikalService) applicationContext
				.getBean("artikalService");
	}

	private void checkProcessorState () throws ProcessorException
	{
		if (null == processorState
				|| !processorState.equals(ProcessorState.STARTED))
		{
			throw new ProcessorException(BUNDLE.getString("error.illegalState"));
		}
	}

}
