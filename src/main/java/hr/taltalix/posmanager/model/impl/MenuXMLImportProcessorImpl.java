/*
 * Imports touch-screen menus for the selected registers from XML and rebuilds the menu layers
 * (slojevi) through TouchScreenMenuProcessor, which is fetched from the application context.
 * doProcessorStuff first deletes each register's layer-group data and then runs the inherited
 * importFromXML. Next it empties every existing layer. It then walks the inherited menuItems: it
 * fills the fixed permanent (stalni) and small (mali) slots, adds each other layer once, and adds
 * or updates each item before calling finish. kase must be set before this runs, because the
 * deletion loop iterates it before the import.
 */
package hr.taltalix.posmanager.model.impl;

import hr.taltalix.pos.data.Kasa;
import hr.taltalix.pos.data.MenuItem;
import hr.taltalix.pos.data.MenuSloj;
import hr.taltalix.posmanager.model.MenuXMLImportProcessor;
import hr.taltalix.posmanager.model.TouchScreenMenuProcessor;

import java.util.ArrayList;
import java.util.Iterator;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * Touch screen menu XML import processor.
 */
public class MenuXMLImportProcessorImpl extends KasaXMLImportProcessorImpl implements MenuXMLImportProcessor, ApplicationContextAware
{
    private TouchScreenMenuProcessor touchScreenMenuProcessor;

    public MenuXMLImportProcessorImpl()
    {
        super();
    }

    @Override
    public void doProcessorStuff()
    {
        Iterator<Kasa> kasaIter=kase.iterator();
        while (kasaIter.hasNext())
        {
            touchScreenMenuProcessor.deleteSlojMenuGrupe(kasaIter.next());
        }
        importFromXML();

        // Selects the registers in the menu processor before any layer is removed or filled.
        touchScreenMenuProcessor.setKase(kase);

        //remove all slojevi as we import all of them
        Iterator<MenuSloj> slIter =  new ArrayList<MenuSloj>(touchScreenMenuProcessor.getMenuSlojevi()).iterator();
        // The loop runs over an ArrayList copy, so removeSloj can change the processor's own
        // collection without disturbing the iteration.
        while (slIter.hasNext())
        {
            touchScreenMenuProcessor.removeSloj(slIter.next());
        }
        slIter =  new ArrayList<MenuSloj>(touchScreenMenuProcessor.getSlojeveGrupeArtikala()).iterator();
        while (slIter.hasNext())
        {
            touchScreenMenuProcessor.removeSloj(slIter.next());
        }
        // The permanent and small layers are fixed slots, so they are cleared here and assigned
        // below instead of being removed.
        touchScreenMenuProcessor.clearSloj(touchScreenMenuProcessor.getStalniMenuSloj());
        touchScreenMenuProcessor.clearSloj(touchScreenMenuProcessor.getMaliMenuSloj());
        // These flags keep only the first permanent and the first small layer met; items of later
        // such layers are still passed to addOrUpdate.
        boolean stalniPostavljen=false, maliPostavljen=false;

        //set menu slojevi and grupeArtikala
        Iterator iter = menuItems.iterator();
        while (iter.hasNext())
        {
            MenuItem menuItem = (MenuItem) iter.next();
            MenuSloj menuSloj = menuItem.getMenuSloj();
            checkMenuData(menuItem, menuSloj);
            // A layer flagged both stalni and mali fills the permanent slot first; it reaches the
            // small-slot branch only once the permanent slot is taken.
            if (menuSloj.isStalni() || menuSloj.isMali())
            {
                //set stalni
                if (!stalniPostavljen && menuSloj.isStalni())
                {
                    stalniPostavljen=true;
                    touchScreenMenuProcessor.setStalniMenuSloj(menuSloj);
                }
                else if(!maliPostavljen && menuSloj.isMali())
                {
                    maliPostavljen=true;
                    touchScreenMenuProcessor.setMaliMenuSloj(menuSloj);
                }
            }
            else if (!touchScreenMenuProcessor.getMenuSlojevi().contains(menuSloj))
            {
                touchScreenMenuProcessor.addSloj(menuSloj);
            }
            touchScreenMenuProcessor.addOrUpdate(menuSloj, menuItem);
        }
        touchScreenMenuProcessor.finish();
    }

    /**
     * If it is older import file then data will be erroneus.
     *
     * @param menuItem menu item.
     * @param menuSloj menu sloj.
     */
    private void checkMenuData(MenuItem menuItem, MenuSloj menuSloj)
    {
        // Zero values come from older import files; font size defaults to 12 and row length to 10.
        if(menuItem.getVelicinaFonta()==0)
            menuItem.setVelicinaFonta(12f);
        if(menuItem.getDuljinaJednogRetka()==0)
            menuItem.setDuljinaJednogRetka(10);
        if(menuSloj.getVelicinaFonta()==0)
            menuSloj.setVelicinaFonta(12f);
        // Layers wider than 7 cap item fonts at 12, e.g. width 8 with font 14 becomes 12, while
        // 12.4 rounds to 12 and is kept.
        if(menuSloj.getSirina()>7 && Math.round(menuItem.getVelicinaFonta())>12)
        {
            menuItem.setVelicinaFonta(12f);
        }
    }

    public void setApplicationContext(ApplicationContext appContext) throws BeansException
    {
    	// Looks up the bean named "touchScreenMenuProcessor".
    	touchScreenMenuProcessor=(TouchScreenMenuProcessor)appContext.getBean("touchScreenMenuProcessor");
    }

}
