package hr.taltalix.posmanager.data;

import hr.taltalix.pos.data.Racun;

import java.math.BigDecimal;

/**
 * Pomocna klasa za prijenos u izvjestaj nastao u poslovnoj logici. Sadrzi
 * informacije o racunu(predracunu), te iznos napojnice
 */
public class IzvjestajPredracun {
    private Racun racun;
    private BigDecimal iznosNapojnice;

    public IzvjestajPredracun(Racun racun, BigDecimal iznosNapojnice) {
        this.racun = racun;
        this.iznosNapojnice = iznosNapojnice;
    }

    /**
     * Leaves both fields null. The Excel export then fails on a null tip amount.
     */
    public IzvjestajPredracun() {
    }

    public Racun getRacun() {
        return racun;
    }

    public BigDecimal getIznosNapojnice() {
        return iznosNapojnice;
    }
}
