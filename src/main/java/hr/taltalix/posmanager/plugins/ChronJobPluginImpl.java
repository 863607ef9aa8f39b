package hr.taltalix.posmanager.plugins;

import hr.taltalix.pos.data.ChronJobPlugin;

/**
 * Posao koji kasa moze pokretati po rasporedu; sifru i naziv zadaje bean u kontekstu.
 */
public class ChronJobPluginImpl implements ChronJobPlugin {

    private String sifra;
    private String naziv;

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
}
