/*
 * Reopens a register's till (blagajna) for the current day. setKasa records the register after the
 * base class's checkProcessorState call. doProcessorStuff allows reopening only when the
 * register's stored date is missing or equals today, and today's till state is "Z" or "N". In that
 * case it sets the state to "O" and shows a confirmation dialog; every other case throws a
 * ProcessorException.
 */
package hr.taltalix.posmanager.model.impl;

import hr.taltalix.common.processor.AbstractProcessor;
import hr.taltalix.common.processor.ProcessorException;
import hr.taltalix.common.utilities.UtilitiesDate;
import hr.taltalix.pos.data.Kasa;
import hr.taltalix.pos.data.KasaService;
import hr.taltalix.posmanager.model.PonovnoOtvaranjeBlagajneProcessor;

import java.util.Date;

import javax.swing.JOptionPane;

/**
 * Processor for reopening blagajna if it can be reopened.
 *
 */
public class PonovnoOtvaranjeBlagajneProcessorImpl extends AbstractProcessor implements PonovnoOtvaranjeBlagajneProcessor
{
    private KasaService kasaService;
    private Kasa kasa;

    public PonovnoOtvaranjeBlagajneProcessorImpl()
    {
        super();
    }

    /* (non-Javadoc)
     * @see hr.taltalix.posmanager.model.PonovnoOtvaranjeBlagajneProcessor#setKasa(hr.taltalix.pos.data.Kasa)
     */
    public void setKasa(Kasa kasa) throws ProcessorException
    {
        checkProcessorState();
        this.kasa = kasa;
    }

    /* (non-Javadoc)
     * @see hr.taltalix.common.processor.AbstractProcessor#doProcessorStuff()
     */
    protected void doProcessorStuff() throws ProcessorException
    {
        // Today's value from UtilitiesDate.getDate is compared with equals, so the stored date
        // must match it exactly.
        Date today = UtilitiesDate.getDate(new Date());
        Date kasaDate = kasaService.findDatum(kasa);

        // A register with no stored date is treated like one dated today.
        if (null == kasaDate || kasaDate.equals(today))
        {
            String stanje = kasaService.findStanjeBlagajne(kasa, today);
            if ("Z".equals(stanje) || "N".equals(stanje))
            {
                kasaService.setStanjeBlagajne(kasa, "O");
                // The dialog has no parent window and blocks until the user dismisses it, after
                // the new state has already been set.
                JOptionPane.showMessageDialog(null, BUNDLE.getString("message.blagajnaUspjesnoOtvorenaPotrebnoIzvrsitiBrzirestart"));
            }
            else
            {
                throw new ProcessorException(BUNDLE.getString("error.blagajnaNijezatvorena"));
            }
        }
        else
        {
            throw new ProcessorException(BUNDLE.getString("error.datumKaseMoraBitiJednakDanasnjem"));
        }
    }


    /**
     * Set kasa service.
     * @param kasaService kasa service.
     */
    public void setKasaService(KasaService kasaService)
    {
        this.kasaService = kasaService;
    }


}
