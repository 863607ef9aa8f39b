/*
 * Declares one operation that receives a Kasa together with a Date.
 */
package hr.taltalix.posmanager.model;

import hr.taltalix.common.processor.Processor;
import hr.taltalix.pos.data.Kasa;

import java.util.Date;

public interface LogProcessor extends Processor 
{
    void setLogs(Kasa kasa, Date now);
}
