package hr.taltalix.pos.data;

/**
 * Akcija koju raspored (ChronJob) moze pokrenuti; ChronObject je pamti po sifri.
 */
public interface ChronJobPlugin {

    String getSifra();

    String getNaziv();
}
