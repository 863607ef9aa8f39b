package hr.taltalix.pos.data.offline_data_transfer;

/**
 * Promet offline kase za jedan dan, pročitan iz njezine baze: datum i kasa s računima.
 */
public class OfflineRacunList {

    private java.util.Date datum;
    private OfflineKasa offlineKasa;

    public java.util.Date getDatum() {
        return datum;
    }

    public void setDatum(java.util.Date datum) {
        this.datum = datum;
    }

    public OfflineKasa getOfflineKasa() {
        return offlineKasa;
    }

    public void setOfflineKasa(OfflineKasa offlineKasa) {
        this.offlineKasa = offlineKasa;
    }
}
