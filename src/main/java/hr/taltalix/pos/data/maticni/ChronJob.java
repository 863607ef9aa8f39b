/*
 * Describes one scheduled job as flat column values: start time, period, end time, repeat type and
 * days, a parameter and an active flag. It holds no scheduling logic and parses none of its
 * strings.
 */
package hr.taltalix.pos.data.maticni;

import java.util.Date;
import hr.taltalix.pos.data.offline_data_transfer.Stupac;

/**
 * Zakazani zadatak kase (M_POS_CHRON_JOB).
 */
public class ChronJob {

    @Stupac("ID")
    private Long id;
    @Stupac("NAZIV")
    private String naziv;
    /**
     * Date is mutable, and the getter and setter share the instance, so changing the returned Date
     * alters this job's start.
     */
    @Stupac("VRIJEME")
    private Date vrijeme;
    /**
     * A boxed Long, so an absent period stays null; unboxing it to long without a check throws
     * NullPointerException.
     */
    @Stupac("period")
    private Long period;
    @Stupac("CONSUMES")
    private String consumes;
    /**
     * Boolean rather than boolean, so null is possible and must be handled before the value is
     * used in a condition.
     */
    @Stupac("AKTIVNO")
    private Boolean aktivno;
    @Stupac("SIFRA")
    private String sifra;
    /**
     * Repeat type and days are kept as raw Strings in whatever format the source column holds, and
     * nothing here parses or checks them.
     */
    @Stupac("TIP_PONAVLJANJA")
    private String tipPonavljanja;
    @Stupac("PARAMETAR")
    private String parametar;
    @Stupac("DANI_PONAVLJANJA")
    private String daniPonavljanja;
    @Stupac("VRIJEME_ZAVRSAVA")
    private Date vrijemeZavrsava;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getNaziv() {
        return naziv;
    }

    public void setNaziv(String naziv) {
        this.naziv = naziv;
    }

    public Date getVrijeme() {
        return vrijeme;
    }

    public void setVrijeme(Date vrijeme) {
        this.vrijeme = vrijeme;
    }

    public Long getPeriod() {
        return period;
    }

    public void setPeriod(Long period) {
        this.period = period;
    }

    public String getConsumes() {
        return consumes;
    }

    public void setConsumes(String consumes) {
        this.consumes = consumes;
    }

    public Boolean getAktivno() {
        return aktivno;
    }

    public void setAktivno(Boolean aktivno) {
        this.aktivno = aktivno;
    }

    public String getSifra() {
        return sifra;
    }

    public void setSifra(String sifra) {
        this.sifra = sifra;
    }

    public String getTipPonavljanja() {
        return tipPonavljanja;
    }

    public void setTipPonavljanja(String tipPonavljanja) {
        this.tipPonavljanja = tipPonavljanja;
    }

    public String getParametar() {
        return parametar;
    }

    public void setParametar(String parametar) {
        this.parametar = parametar;
    }

    public String getDaniPonavljanja() {
        return daniPonavljanja;
    }

    public void setDaniPonavljanja(String daniPonavljanja) {
        this.daniPonavljanja = daniPonavljanja;
    }

    public Date getVrijemeZavrsava() {
        return vrijemeZavrsava;
    }

    public void setVrijemeZavrsava(Date vrijemeZavrsava) {
        this.vrijemeZavrsava = vrijemeZavrsava;
    }
}
