package hr.taltalix.pos.model;

import java.util.Date;

/**
 * Izvoz prometnih podataka kase za raspon dana, od datuma za izvoz do završnog datuma.
 */
public interface IzvozPrometnihPodatakaZaRasponProcessor extends IzvozPrometnihPodatakaProcessor {

	/**
	 * @param datum zadnji dan raspona koji se izvozi
	 */
	public void setFinalDatumZaIzvoz(Date datum);
}
