/*
 * Holds only the name of one serving sequence, tagged with the NAZIV column, with no checks.
 */
package hr.taltalix.pos.data.maticni;

import hr.taltalix.pos.data.offline_data_transfer.Stupac;

/**
 * Slijed posluživanja kase.
 */
public class Slijed {

    @Stupac("NAZIV")
    private String naziv;

    public String getNaziv() {
        return naziv;
    }

    public void setNaziv(String naziv) {
        this.naziv = naziv;
    }
}
