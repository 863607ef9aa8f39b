package hr.taltalix.pos.model;

import hr.taltalix.pos.data.Kasa;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Procesor koji zna koje je kase i dane dotaknuo.
 */
public interface KaseDatumiAware {

	/**
	 * @return za svaku dotaknutu kasu dani čiji su podaci obrađeni
	 */
	public Map<Kasa, List<Date>> getKaseDatumi();
}
