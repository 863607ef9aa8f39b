package hr.taltalix.pos.model;

import hr.taltalix.common.processor.Processor;
import hr.taltalix.common.processor.ProcessorException;
import hr.taltalix.pos.data.Kasa;

import java.util.Date;

/**
 * Prijepis prometa kase za jedan dan iz baze kase preko JDBC veze.
 */
public interface PosPrometImportProcessor extends Processor {

	public void setKasa(Kasa kasa) throws ProcessorException;

	public void setDatum(Date datum) throws ProcessorException;

	public void setUsername(String username);

	public void setPassword(String password);

	public void setUrl(String url);
}
