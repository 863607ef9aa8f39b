package hr.taltalix.pos.model;

import hr.taltalix.common.processor.Processor;
import hr.taltalix.pos.data.Kasa;

import java.util.Date;

/**
 * Izvoz prometnih podataka (računa) kase za jedan dan u back office.
 */
public interface IzvozPrometnihPodatakaProcessor extends Processor {

	/**
	 * @param kasa kasa čiji se promet izvozi
	 */
	public void setKasa(Kasa kasa);

	/**
	 * @param datum dan čiji se promet izvozi
	 */
	public void setDatumZaIzvoz(Date datum);

	/**
	 * @param deleteExisting da li se prije izvoza briše već izvezeni promet
	 */
	public void setDeleteExisting(boolean deleteExisting);
}
