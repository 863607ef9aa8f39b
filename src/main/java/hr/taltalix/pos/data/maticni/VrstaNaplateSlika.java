/*
 * Pairs a payment type code with its image bytes; getSlika returns the stored array itself, not a
 * copy, so writes by the caller change this object.
 */
package hr.taltalix.pos.data.maticni;

import hr.taltalix.pos.data.offline_data_transfer.Stupac;

/**
 * Slika vrste naplate kase (šifra vrste naplate i slika).
 */
public class VrstaNaplateSlika {

    @Stupac("SIFRA")
    private String sifra;
    @Stupac("SLIKA")
    private byte[] slika;

    public String getSifra() {
        return sifra;
    }

    public void setSifra(String sifra) {
        this.sifra = sifra;
    }

    public byte[] getSlika() {
        return slika;
    }

    public void setSlika(byte[] slika) {
        this.slika = slika;
    }
}
