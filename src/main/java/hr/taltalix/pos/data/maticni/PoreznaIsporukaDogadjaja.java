/*
 * Joins a tax event with its supplies. The PID_ columns describe the link itself, the PD_ columns
 * are the tax event's own fields, and the final supply is held as a whole PoreznaIsporuka object
 * with no column. The starting supply, by contrast, is only a Long, so a caller that needs its
 * rate or name has to resolve it by other means, because this class offers no lookup.
 */
package hr.taltalix.pos.data.maticni;

import hr.taltalix.pos.data.offline_data_transfer.Stupac;

/**
 * Veza poreznog događaja s početnom (samo id) i završnom poreznom isporukom kase.
 */
public class PoreznaIsporukaDogadjaja {

    @Stupac("PID_POCETNA_ISPORUKA_ID")
    private Long pocetnaIsporukaId;
    /**
     * There are two separate active flags: this one for the link and porezniDogadjajAktivno for
     * the event. Either may be null, and neither is derived from the other.
     */
    @Stupac("PID_AKTIVNO")
    private Boolean aktivno;
    @Stupac("PD_SIFRA")
    private String porezniDogadjajSifra;
    @Stupac("PD_NAZIV")
    private String porezniDogadjajNaziv;
    @Stupac("PD_GAS_ID")
    private Long porezniDogadjajGasId;
    @Stupac("PD_AKTIVNO")
    private Boolean porezniDogadjajAktivno;
    @Stupac("PD_OPIS")
    private String porezniDogadjajOpis;
    private PoreznaIsporuka zavrsnaIsporuka;

    public Long getPocetnaIsporukaId() {
        return pocetnaIsporukaId;
    }

    public void setPocetnaIsporukaId(Long pocetnaIsporukaId) {
        this.pocetnaIsporukaId = pocetnaIsporukaId;
    }

    public Boolean getAktivno() {
        return aktivno;
    }

    public void setAktivno(Boolean aktivno) {
        this.aktivno = aktivno;
    }

    public String getPorezniDogadjajSifra() {
        return porezniDogadjajSifra;
    }

    public void setPorezniDogadjajSifra(String porezniDogadjajSifra) {
        this.porezniDogadjajSifra = porezniDogadjajSifra;
    }

    public String getPorezniDogadjajNaziv() {
        return porezniDogadjajNaziv;
    }

    public void setPorezniDogadjajNaziv(String porezniDogadjajNaziv) {
        this.porezniDogadjajNaziv = porezniDogadjajNaziv;
    }

    public Long getPorezniDogadjajGasId() {
        return porezniDogadjajGasId;
    }

    public void setPorezniDogadjajGasId(Long porezniDogadjajGasId) {
        this.porezniDogadjajGasId = porezniDogadjajGasId;
    }

    public Boolean getPorezniDogadjajAktivno() {
        return porezniDogadjajAktivno;
    }

    public void setPorezniDogadjajAktivno(Boolean porezniDogadjajAktivno) {
        this.porezniDogadjajAktivno = porezniDogadjajAktivno;
    }

    public String getPorezniDogadjajOpis() {
        return porezniDogadjajOpis;
    }

    public void setPorezniDogadjajOpis(String porezniDogadjajOpis) {
        this.porezniDogadjajOpis = porezniDogadjajOpis;
    }

    public PoreznaIsporuka getZavrsnaIsporuka() {
        return zavrsnaIsporuka;
    }

    public void setZavrsnaIsporuka(PoreznaIsporuka zavrsnaIsporuka) {
        this.zavrsnaIsporuka = zavrsnaIsporuka;
    }
}
