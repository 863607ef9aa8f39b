package hr.taltalix.pos.fiskalizacija;

/**
 * Odgovor III Fiskal servisa na fiskalni račun: JIR i zaštitni kod, ili šifra greške i poruka.
 * Uvijek nosi id poruke na koju odgovara.
 */
public class IIIFiskalResponse {

    private String idPoruke;
    private String jir;
    private String zastitniKod;
    private String sifraGreske;
    private String poruka;

    public String getIdPoruke() {
        return idPoruke;
    }

    public String getJir() {
        return jir;
    }

    public String getZastitniKod() {
        return zastitniKod;
    }

    /** Odgovor je greška kad nosi šifru greške. */
    public boolean isErrorResponse() {
        return null != sifraGreske;
    }

    public String getSifraGreskeIPoruka() {
        return sifraGreske + " " + poruka;
    }
}
