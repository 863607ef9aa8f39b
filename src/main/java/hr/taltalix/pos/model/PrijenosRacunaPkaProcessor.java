package hr.taltalix.pos.model;

import hr.taltalix.common.processor.Processor;
import hr.taltalix.pos.data.Kasa;
import hr.taltalix.pos.data.KasaLog;
import hr.taltalix.pos.data.Racun;

import java.util.Collection;
import java.util.List;

/**
 * Prijenos (sinkronizacija) zatvorenih računa kase u MISH.
 */
public interface PrijenosRacunaPkaProcessor extends Processor {

	public void setKasa(Kasa kasa);

	public void setRacuni(Collection<Racun> racuni);

	/**
	 * @param throwException true: neuspjeli prijenos baca iznimku; false: skuplja se u getFailedLogs()
	 */
	public void throwSynchronizeExceptionOnFails(boolean throwException);

	public int getBrojPrebacenihRacuna();

	public int getUkupnoRacuna();

	/**
	 * @return logovi neuspjelih prijenosa
	 */
	public List<KasaLog> getFailedLogs();
}
