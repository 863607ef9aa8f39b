/*
 * Links one Orderman group to one price-list item by numeric ids, with an optional position; Kasa
 * keeps these links in their own array.
 */
package hr.taltalix.posexporter.data;

/**
 * Veza Orderman grupe (idGrupe) i stavke cjenika (idArtiklaCjenika), oboje id-evi iz izvora.
 */
public class OmanGrupaArtikalaVeza {

    /**
     * Primitive longs default to 0, so an id that was never set reads as 0.
     */
    private long idArtiklaCjenika;
    private long idGrupe;
    /**
     * Nullable, so null means no position was given.
     */
    private Integer redosljed;

    public long getIdArtiklaCjenika() {
        return idArtiklaCjenika;
    }

    public void setIdArtiklaCjenika(long idArtiklaCjenika) {
        this.idArtiklaCjenika = idArtiklaCjenika;
    }

    public long getIdGrupe() {
        return idGrupe;
    }

    public void setIdGrupe(long idGrupe) {
        this.idGrupe = idGrupe;
    }

    public Integer getRedosljed() {
        return redosljed;
    }

    public void setRedosljed(Integer redosljed) {
        this.redosljed = redosljed;
    }
}
