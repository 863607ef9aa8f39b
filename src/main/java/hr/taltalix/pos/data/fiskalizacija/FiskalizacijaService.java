/*
 * Declares an on/off check plus one operation per Kasa that returns a String.
 */
package hr.taltalix.pos.data.fiskalizacija;

import hr.taltalix.pos.data.Kasa;

public interface FiskalizacijaService {

	public boolean isFiskalizacijaEnabled();

	public String fiskalizirajSveZaKasu(Kasa kasa);

}
