/*
 * Holds one name and value pair of a payment detail, both as Strings tagged with @Stupac columns,
 * so any typed value is left as text for the caller to convert.
 */
package hr.taltalix.pos.data.offline_data_transfer;

/**
 * Detalj naplate iz T_POS_DETALJI_NAPLATE offline kase.
 */
public class OfflineDetaljNaplate {

    @Stupac("NAZIV")
    private String naziv;
    @Stupac("VRIJEDNOST")
    private String vrijednost;

    public String getNaziv() {
        return naziv;
    }

    public void setNaziv(String naziv) {
        this.naziv = naziv;
    }

    public String getVrijednost() {
        return vrijednost;
    }

    public void setVrijednost(String vrijednost) {
        this.vrijednost = vrijednost;
    }
}
