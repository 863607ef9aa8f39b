/*
 * Pairs a payment-type code with an active flag, each read from the column its @Stupac names. The
 * class has no equals or hashCode, so hash-based sets keep equal-looking entries apart.
 */
package hr.taltalix.pos.data.maticni;

import hr.taltalix.pos.data.offline_data_transfer.Stupac;

/**
 * Vrsta naplate (šifra) dopuštena na cjeniku.
 */
public class CjenikVrsteNaplate {

    @Stupac("SIFRA")
    private String sifra;
    @Stupac("AKTIVNO")
    private Boolean aktivno;

    public String getSifra() {
        return sifra;
    }

    public void setSifra(String sifra) {
        this.sifra = sifra;
    }

    public Boolean getAktivno() {
        return aktivno;
    }

    public void setAktivno(Boolean aktivno) {
        this.aktivno = aktivno;
    }
}
