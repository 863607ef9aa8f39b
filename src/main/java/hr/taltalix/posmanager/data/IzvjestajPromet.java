/*
 * Pairs one Racun with its list of Stavka items as a plain holder for report data. The no-argument
 * constructor leaves both fields null until setRacun and setStavke are called, and the getters
 * return the stored references unchanged.
 */
package hr.taltalix.posmanager.data;

import hr.taltalix.pos.data.Racun;
import hr.taltalix.pos.data.Stavka;

import java.util.LinkedList;
import java.util.List;

/**
 * Pomocna klasa za prijenos u izvjestaj
 */
public class IzvjestajPromet {
    private Racun racun;
    private List<Stavka> stavke;

    public IzvjestajPromet(Racun racun, List<Stavka> stavke) {
        this.racun = racun;
        this.stavke = stavke;
    }

    public IzvjestajPromet() {
    }

    public Racun getRacun() {
        return racun;
    }

    public void setRacun(Racun racun) {
        this.racun = racun;
    }

    public List<Stavka> getStavke() {
        return stavke;
    }

    public void setStavke(LinkedList<Stavka> stavke) {
        this.stavke = stavke;
    }
}
