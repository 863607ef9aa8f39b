/*
 * Carries a price list's own columns through @Stupac, plus two unannotated child sets: its
 * articles and its allowed payment codes. All fields start null and pass through the getters and
 * setters unchanged.
 */
package hr.taltalix.pos.data.maticni;

import java.util.Set;
import hr.taltalix.pos.data.offline_data_transfer.Stupac;

/**
 * Cjenik kase s artiklima i vrstama naplate.
 */
public class Cjenik {

    @Stupac("SIFRA")
    private String sifra;
    @Stupac("NAZIV")
    private String naziv;
    @Stupac("GAS_ID")
    private Long gasId;
    @Stupac("AKTIVNO")
    private Boolean aktivno;
    @Stupac("MJESTO_PRIHODA")
    private String mjestoPrihoda;
    /**
     * ArtikalCjenika has no equals or hashCode, so a hash-based set keeps two rows with identical
     * values as separate elements.
     */
    private Set<ArtikalCjenika> artikalCjenika;
    private Set<CjenikVrsteNaplate> cjenikVrsteNaplate;

    public String getSifra() {
        return sifra;
    }

    public void setSifra(String sifra) {
        this.sifra = sifra;
    }

    public String getNaziv() {
        return naziv;
    }

    public void setNaziv(String naziv) {
        this.naziv = naziv;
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

    public String getMjestoPrihoda() {
        return mjestoPrihoda;
    }

    public void setMjestoPrihoda(String mjestoPrihoda) {
        this.mjestoPrihoda = mjestoPrihoda;
    }

    public Set<ArtikalCjenika> getArtikalCjenika() {
        return artikalCjenika;
    }

    /**
     * Keeps the caller's set itself, not a copy, so later changes to that set show through
     * getArtikalCjenika.
     */
    public void setArtikalCjenika(Set<ArtikalCjenika> artikalCjenika) {
        this.artikalCjenika = artikalCjenika;
    }

    public Set<CjenikVrsteNaplate> getCjenikVrsteNaplate() {
        return cjenikVrsteNaplate;
    }

    public void setCjenikVrsteNaplate(Set<CjenikVrsteNaplate> cjenikVrsteNaplate) {
        this.cjenikVrsteNaplate = cjenikVrsteNaplate;
    }
}
