/*
 * Deletes the logs of a cash register up to a given date. setLogs loads the matching logs through
 * PosLogService into a list, and doProcessorStuff, run by AbstractProcessor, deletes that list in
 * one call. setPosLogService must come before setLogs.
 */
package hr.taltalix.posmanager.model.impl;

import hr.taltalix.common.processor.AbstractProcessor;
import hr.taltalix.common.processor.ProcessorException;
import hr.taltalix.pos.data.Kasa;
import hr.taltalix.pos.data.Log;
import hr.taltalix.pos.data.persistence.PosLogService;
import hr.taltalix.posmanager.model.LogProcessor;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * Procesor za brisanje logova.
 *
 */
public class LogProcessorImpl extends AbstractProcessor implements LogProcessor {

    /** Servis. */
    private PosLogService posLogService;

    /** Logovi za brisanje. */
    private List<Log> logsForDelete = new LinkedList<Log>();
    
    /**
     * {@inheritDoc}
     */
    protected void doProcessorStuff() throws ProcessorException {
        posLogService.deleteAll(logsForDelete);
    }

    /**
     * {@inheritDoc}
     */
    public void setLogs(final Kasa kasa, final Date date) {
        // Appends without clearing, so repeated calls collect logs for several registers or dates,
        // and all of them are deleted together.
        logsForDelete.addAll(posLogService.findAllUntil(kasa, date));
    }

    /**
     * Postavlja servis.
     * @param posLogService servis za postavljanje
     */
    public void setPosLogService(final PosLogService posLogService) {
        this.posLogService = posLogService;
    }

}
