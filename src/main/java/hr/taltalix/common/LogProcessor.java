package hr.taltalix.common;

import hr.taltalix.common.processor.Processor;
import hr.taltalix.pos.data.KasaLog;

/**
 * Procesor koji zapisuje logove kase; logovi dodani s addLog spremaju se pozivom finish().
 */
public interface LogProcessor extends Processor {

    /**
     * Dodaje log za spremanje.
     */
    void addLog(KasaLog kasaLog);
}
