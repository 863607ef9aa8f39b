/*
 * Collects cash-register log entries dated up to a given date and later deletes them all in one
 * call. setLogs queries posLogService and appends the result to a shared list, and
 * doProcessorStuff hands that same list to deleteAll, so setPosLogService must be called before
 * setLogs.
 */
package hr.taltalix.posmanager.model.impl;

import hr.taltalix.common.processor.AbstractProcessor;
import hr.taltalix.common.processor.ProcessorException;
import hr.taltalix.pos.data.Kasa;
import hr.taltalix.pos.data.KasaLog;
import hr.taltalix.pos.data.persistence.PosLogService;
import hr.taltalix.posmanager.model.LogDeleteProcessor;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class LogDeleteProcessorImpl extends AbstractProcessor implements LogDeleteProcessor {

	private PosLogService posLogService;
	/**
	 * Each setLogs call appends and nothing clears this list, so entries from several registers or
	 * dates pile up here until deletion.
	 */
	private final List<KasaLog> logsForDelete = new LinkedList<KasaLog>();

	@Override
	protected void doProcessorStuff() throws ProcessorException {
		posLogService.deleteAll(logsForDelete);
	}

	@Override
	public void setLogs(Kasa selectedKasa, Date datum) {
		logsForDelete.addAll(posLogService.findAllUntil(selectedKasa, datum));
	}

	public void setPosLogService(PosLogService posLogService) {
		this.posLogService = posLogService;
	}
}
