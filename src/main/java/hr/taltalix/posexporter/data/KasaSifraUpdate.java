/*
 * Pairs an old and a new register code; ListaKasa collects these through addKasaSifraUpdate, and
 * nothing here checks that the two codes differ.
 */
package hr.taltalix.posexporter.data;

/**
 * Promjena šifre kase: stara i nova šifra.
 */
public class KasaSifraUpdate {

    private String oldSifra;
    private String newSifra;

    public String getOldSifra() {
        return oldSifra;
    }

    public void setOldSifra(String oldSifra) {
        this.oldSifra = oldSifra;
    }

    public String getNewSifra() {
        return newSifra;
    }

    public void setNewSifra(String newSifra) {
        this.newSifra = newSifra;
    }
}
