/*
 * Plain bean for one tax supply: six fields tagged with @Stupac columns that share the PI_ prefix,
 * stored and returned without checks or conversion.
 */
package hr.taltalix.pos.data.maticni;

import java.math.BigDecimal;
import hr.taltalix.pos.data.offline_data_transfer.Stupac;

/**
 * Porezna isporuka kase; stopa je postotak.
 */
public class PoreznaIsporuka {

    @Stupac("PI_SIFRA")
    private String sifra;
    @Stupac("PI_SZMP_SIFRA")
    private String szmpSifra;
    @Stupac("PI_NAZIV")
    private String naziv;
    /**
     * BigDecimal keeps the rate exact; compare rates with compareTo rather than equals, since
     * equals also weighs scale, so 25 and 25.00 are not equal under it.
     */
    @Stupac("PI_STOPA")
    private BigDecimal stopa;
    @Stupac("PI_GAS_ID")
    private Long gasId;
    /**
     * Nullable wrapper; unboxing a null into a boolean throws NullPointerException.
     */
    @Stupac("PI_AKTIVNO")
    private Boolean aktivno;

    public String getSifra() {
        return sifra;
    }

    public void setSifra(String sifra) {
        this.sifra = sifra;
    }

    public String getSzmpSifra() {
        return szmpSifra;
    }

    public void setSzmpSifra(String szmpSifra) {
        this.szmpSifra = szmpSifra;
    }

    public String getNaziv() {
        return naziv;
    }

    public void setNaziv(String naziv) {
        this.naziv = naziv;
    }

    public BigDecimal getStopa() {
        return stopa;
    }

    public void setStopa(BigDecimal stopa) {
        this.stopa = stopa;
    }

    public Long getGasId() {
        return gasId;
    }

    public void setGasId(Long gasId) {
        this.gasId = gasId;
    }

    public Boolean getAktivno() {
        return aktivno;
    }

    public void setAktivno(Boolean aktivno) {
        this.aktivno = aktivno;
    }
}
