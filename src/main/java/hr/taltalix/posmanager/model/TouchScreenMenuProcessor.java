/*
 * Declares the contract for building touch screen menus. It takes one Kasa or a collection of them
 * and holds MenuSloj layers, which can be added, removed, cleared, copied and checked by object or
 * by name. MenuItem entries are placed in a layer with addOrUpdate, removed with remove, and found
 * by row and column or as the first one added. Two layers, stalni and mali, have their own getters
 * and setters. Every method throws ProcessorException except getArtikalNaziv, the two save methods
 * and deleteSlojMenuGrupe.
 */
package hr.taltalix.posmanager.model;

import hr.taltalix.common.processor.ProcessorException;
import hr.taltalix.pos.data.Artikal;
import hr.taltalix.pos.data.BasicFunkcija;
import hr.taltalix.pos.data.Kasa;
import hr.taltalix.pos.data.MenuArtikal;
import hr.taltalix.pos.data.MenuItem;
import hr.taltalix.pos.data.MenuSloj;

import java.util.Collection;

/**
 * Procesor za kreiranje Touch screen menua
 * 
 */
public interface TouchScreenMenuProcessor {
	
	void setKasa(Kasa kasa) throws ProcessorException;
	
	void setKase(Collection<Kasa> kase) throws ProcessorException;
	
	Collection<Kasa> getKase() throws ProcessorException;
	
	Collection<MenuSloj> getMenuSlojevi() throws ProcessorException;
	
	void addSloj(MenuSloj sloj) throws ProcessorException;
	
	void removeSloj(MenuSloj sloj) throws ProcessorException;
	
	boolean slojExists(MenuSloj sloj) throws ProcessorException;
	
	/**
	 * 
	 * Vraca true ako je sloj sa imenom naziv vec dodan
	 * 
	 * @param naziv
	 * @return
	 * @throws ProcessorException
	 */
	boolean slojExists(String naziv) throws ProcessorException;
	
	MenuSloj getStalniMenuSloj() throws ProcessorException;
	
	void setStalniMenuSloj(MenuSloj sloj) throws ProcessorException;
	
	MenuSloj getMaliMenuSloj() throws ProcessorException;
	
	void setMaliMenuSloj(MenuSloj sloj) throws ProcessorException;
	
	Collection<Artikal> getArtikli() throws ProcessorException;	
	
	void addOrUpdate(MenuSloj sloj, MenuItem item) throws ProcessorException;
	
	void remove(MenuSloj sloj, MenuItem item) throws ProcessorException;
	
	/**
	 * The position is passed as red and then kolona, both plain ints, so callers must keep that
	 * argument order. No range is declared for either value.
	 */
	MenuItem getMenuItemByPosition(MenuSloj sloj, int red, int kolona) throws ProcessorException;
	
	MenuItem getFirstAddedMenuItemBySloj(MenuSloj sloj) throws ProcessorException;
	
	void finish() throws ProcessorException;
	
	void cancel() throws ProcessorException;
	
	void clearSloj(MenuSloj sloj) throws ProcessorException;
	
	/**
	 * Like slojExists(String), this check works on a layer name rather than on a MenuSloj object.
	 */
	boolean canAddSloj(String naziv) throws ProcessorException;
	
	/**
	 * Besides taking izvor and odrediste, it returns a MenuSloj, which callers can use.
	 */
	MenuSloj copySloj(MenuSloj izvor, MenuSloj odrediste) throws ProcessorException;
	
	BasicFunkcija getIzborArtikalaFunkcija() throws ProcessorException;
	
	BasicFunkcija[] getFunkcije() throws ProcessorException;
	
	BasicFunkcija getFunkcija(String nazivFunkcije) throws ProcessorException;
	
	Artikal getFirstArtikal() throws ProcessorException;
	
	String getArtikalNaziv(MenuArtikal artikal);
	
	/**
	 * The font size is a float paired with a font name. Neither this method nor the line-length
	 * setter below declares ProcessorException.
	 */
	void saveMenuItemsFont(MenuSloj sloj, float font, String fontName);
	
	void saveDuljinaJednogRetkaMenuItema(MenuSloj sloj, int value);
	
	Collection<MenuSloj> getSlojeveGrupeArtikala() throws ProcessorException;
	
	void setIsEditGrupaArtikala(boolean isEditGrupaArtikala) throws ProcessorException;
	
	boolean isEditGrupaArtikala() throws ProcessorException;
	
	/**
	 * The parameter is typed Kasa, under the name slojMenuGrupe.
	 */
	void deleteSlojMenuGrupe(Kasa slojMenuGrupe);
}
