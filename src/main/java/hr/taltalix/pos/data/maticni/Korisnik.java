/*
 * Plain bean for a till user: the scalar fields carry @Stupac column names, while the two string
 * sets have none and are set as whole collections through their setters. No method checks or
 * copies its argument, so each getter hands back the very object last stored, including null.
 */
package hr.taltalix.pos.data.maticni;

import java.util.Set;
import hr.taltalix.pos.data.offline_data_transfer.Stupac;

/**
 * Korisnik (konobar) kase sa šiframa akcija koje smije i šiframa dozvoljenih cjenika.
 */
public class Korisnik {

    @Stupac("IME")
    private String ime;
    @Stupac("SIFRA")
    private String sifra;
    @Stupac("LOZINKA")
    private String lozinka;
    /**
     * Boolean wrapper: null is possible besides true and false, so test it with
     * Boolean.TRUE.equals rather than by unboxing.
     */
    @Stupac("AKTIVNO")
    private Boolean aktivno;
    @Stupac("gas_id")
    private Long gasId;
    @Stupac("oib")
    private String oib;
    /**
     * Also a wrapper, so an unset value reads as null.
     */
    @Stupac("FOREIGN_OPERATOR")
    private Boolean foreignOperator;
    /**
     * Each code is kept once, because String equality decides set membership; no annotation ties
     * either set to a column.
     */
    private Set<String> sifraAkcije;
    private Set<String> dozvoljeniCjenik;

    public String getIme() {
        return ime;
    }

    public void setIme(String ime) {
        this.ime = ime;
    }

    public String getSifra() {
        return sifra;
    }

    public void setSifra(String sifra) {
        this.sifra = sifra;
    }

    public String getLozinka() {
        return lozinka;
    }

    public void setLozinka(String lozinka) {
        this.lozinka = lozinka;
    }

    public Boolean getAktivno() {
        return aktivno;
    }

    public void setAktivno(Boolean aktivno) {
        this.aktivno = aktivno;
    }

    public Long getGasId() {
        return gasId;
    }

    public void setGasId(Long gasId) {
        this.gasId = gasId;
    }

    public String getOib() {
        return oib;
    }

    public void setOib(String oib) {
        this.oib = oib;
    }

    public Boolean getForeignOperator() {
        return foreignOperator;
    }

    public void setForeignOperator(Boolean foreignOperator) {
        this.foreignOperator = foreignOperator;
    }

    public Set<String> getSifraAkcije() {
        return sifraAkcije;
    }

    public void setSifraAkcije(Set<String> sifraAkcije) {
        this.sifraAkcije = sifraAkcije;
    }

    public Set<String> getDozvoljeniCjenik() {
        return dozvoljeniCjenik;
    }

    public void setDozvoljeniCjenik(Set<String> dozvoljeniCjenik) {
        this.dozvoljeniCjenik = dozvoljeniCjenik;
    }
}
