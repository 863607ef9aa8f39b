/*
 * Extends Processor with one setter taking a Kasa and a Date together.
 */
package hr.taltalix.posmanager.model;

import hr.taltalix.common.processor.Processor;
import hr.taltalix.pos.data.Kasa;

import java.util.Date;

public interface LogDeleteProcessor extends Processor {

    public void setLogs(Kasa kasa, Date date);

}
