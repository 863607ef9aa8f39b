package hr.taltalix.posmanager.model.impl;

import JSX.ObjOut;

import hr.taltalix.common.processor.AbstractProcessor;
import hr.taltalix.common.processor.ProcessorException;
import hr.taltalix.common.ui.UserException;
import hr.taltalix.pos.data.Kasa;
import hr.taltalix.pos.data.KasaService;
import hr.taltalix.pos.data.MenuItem;
import hr.taltalix.pos.data.MenuSloj;
import hr.taltalix.pos.data.VrstaNaplateSlikaService;
import hr.taltalix.posmanager.model.KasaXMLExportProcessor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * Implementacije procesora zaduženog
 * za exportanje kasa iz baze u XML datoteku.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class KasaXMLExportProcessorImpl extends AbstractProcessor implements KasaXMLExportProcessor {

	private KasaService kasaService;
	private Kasa kasa;
	private File file;
	private VrstaNaplateSlikaService vrstaNaplateSlikaService;

	/**
	 * Export kase s menuiem u datoteku nadenu u {@link KasaXMLExportProcessorImpl#setFile(String)} metodi.
	 */
	protected void exportToXML() throws ProcessorException {
		// dohvaæa objekte i vrši export u XML
		// baca UserExceptione kod grešaka u IO operacijama
		// baca ProcessorExceptione kod grešaka pri inicijalizaciji
		ObjOut out = null;
		if(null == kasa)
			throw new ProcessorException(BUNDLE.getString("error.kasaNull"));
		if(null == file || file.isDirectory())
			throw new ProcessorException(BUNDLE.getString("error.neispravnaDatoteka"));
		try {
			// graðenje liste objekata koje æemo eksportirati u XML datoteku
			// moraju biti u segmentaciji tako da imamo najprije objekt kase
			// nakon toga osigurati da dohvaæeni objekti stignu u XML
			// prije tablica za koje imaju veze
			out = new ObjOut(new OutputStreamWriter(new FileOutputStream(file),"UTF-8"));
			out.writeObject(kasa);
			Collection menuSlojevi = kasaService.findMenuSlojevi(kasa);
			for(MenuSloj mSloj : kasaService.findSlojeveZaGrupeArtikala(kasa)) menuSlojevi.add(mSloj);
			Set menuItems = new HashSet();
			for(MenuSloj mSloj : (Collection<MenuSloj>)menuSlojevi) {
				menuItems.addAll(kasaService.findMenuItems(kasa, mSloj));
			}
			menuItems.addAll(kasaService.findMenuItems(kasa, kasaService.findStalniMenuSloj(kasa)));
			MenuSloj mSloj = kasaService.findMaliMenuSloj(kasa);
			if(null != mSloj)
				menuItems.addAll(kasaService.findMenuItems(kasa, mSloj));
			// ažuriranje MenuItema
			for(MenuItem mi : (Set<MenuItem>)menuItems) {
				mi.setMenuSloj(kasaService.findMenuSloj(mi.getMenuSlojId()));
			}

			out.writeObject(menuItems);
			out.writeObject(kasaService.findKeyboardItems(kasa));
			out.writeObject(vrstaNaplateSlikaService.findByKasa(kasa));
			out.close();
		} catch (IOException e) {
			throw new UserException(BUNDLE.getString("error.datoteka") +
					" '" + file.getAbsolutePath() + "' " + BUNDLE.getString("error.jeNedostupna"));
		} finally {
			if(null != out) {
				try {
					out.close();
				} catch (IOException e) {
					// zatvaranje nakon greške, ignorira se
				}
			}
		}
	}

	public void setFile(String s) {
		if(null == s || "".equals(s)) {
			throw new IllegalArgumentException();
		}
		file = new File(s);
		if(file.isDirectory())
			throw new IllegalArgumentException(
					BUNDLE.getString("error.nijeMoguceKreiratiDatoteku"));
	}

	public void setKase(Collection<Kasa> kase) throws ProcessorException {
		// ne koristi se
		throw new ProcessorException(BUNDLE.getString("error.neKoristiSe"));
	}

	public void setKasa(Kasa kasa) throws ProcessorException {
		if(null == kasa) {
			throw new IllegalArgumentException(BUNDLE.getString("error.kasaNull"));
		}
		this.kasa = kasaService.find(kasa);
	}

	public void setKasaService(KasaService kasaService) {
		this.kasaService = kasaService;
	}

	public void setVrstaNaplateSlikaService(VrstaNaplateSlikaService vrstaNaplateSlikaService) {
		this.vrstaNaplateSlikaService = vrstaNaplateSlikaService;
	}

	@Override
	public void doProcessorStuff() {
		exportToXML();
	}
}
