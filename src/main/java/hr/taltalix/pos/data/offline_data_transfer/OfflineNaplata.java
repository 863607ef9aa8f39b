/*
 * Holds one payment of an offline receipt with its list of detail pairs. The scalar fields carry
 * @Stupac columns; the detail list has none and is set as a whole.
 */
package hr.taltalix.pos.data.offline_data_transfer;

import java.util.List;

/**
 * Naplata računa iz T_POS_NAPLATE_RACUNA offline kase s detaljima; sifra je šifra cjenika.
 */
public class OfflineNaplata {

    @Stupac("ID")
    private Long id;
    @Stupac("SIFRA")
    private String sifra;
    @Stupac("SREDSTVO_PLA_NAZIV")
    private String sredstvoPlaNaziv;
    /**
     * Exact BigDecimal amount; nothing here checks it against the receipt total.
     */
    @Stupac("IZNOS")
    private java.math.BigDecimal iznos;
    /**
     * Null until setDetaljiNaplate is called; being a List, it keeps order and duplicates.
     */
    private List<OfflineDetaljNaplate> detaljiNaplate;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSifra() {
        return sifra;
    }

    public void setSifra(String sifra) {
        this.sifra = sifra;
    }

    public String getSredstvoPlaNaziv() {
        return sredstvoPlaNaziv;
    }

    public void setSredstvoPlaNaziv(String sredstvoPlaNaziv) {
        this.sredstvoPlaNaziv = sredstvoPlaNaziv;
    }

    public java.math.BigDecimal getIznos() {
        return iznos;
    }

    public void setIznos(java.math.BigDecimal iznos) {
        this.iznos = iznos;
    }

    public List<OfflineDetaljNaplate> getDetaljiNaplate() {
        return detaljiNaplate;
    }

    public void setDetaljiNaplate(List<OfflineDetaljNaplate> detaljiNaplate) {
        this.detaljiNaplate = detaljiNaplate;
    }
}
