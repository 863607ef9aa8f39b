/*
 * Describes one table layout: the scalar fields carry @Stupac column names, and the components
 * placed on it are kept in a set with no column of its own. The getters return the stored objects
 * directly, so a caller that changes the image array or the set changes this layout too.
 */
package hr.taltalix.pos.data.maticni;

import java.util.Set;
import hr.taltalix.pos.data.offline_data_transfer.Stupac;

/**
 * Raspored stolova kase sa slikom podloge i komponentama.
 */
public class LayoutStola {

    @Stupac("ID")
    private Long id;
    @Stupac("NAZIV")
    private String naziv;
    @Stupac("REDOSLJED")
    private Integer redosljed;
    @Stupac("SLIKABLOB")
    private byte[] slika;
    @Stupac("ZADANI_SLOJ")
    private Boolean zadaniSloj;
    /**
     * KomponentaStola does not override equals or hashCode, so this set tells members apart by
     * identity and keeps two components whose fields are all equal.
     */
    private Set<KomponentaStola> komponenteStola;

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

    public Integer getRedosljed() {
        return redosljed;
    }

    public void setRedosljed(Integer redosljed) {
        this.redosljed = redosljed;
    }

    public byte[] getSlika() {
        return slika;
    }

    public void setSlika(byte[] slika) {
        this.slika = slika;
    }

    public Boolean getZadaniSloj() {
        return zadaniSloj;
    }

    public void setZadaniSloj(Boolean zadaniSloj) {
        this.zadaniSloj = zadaniSloj;
    }

    public Set<KomponentaStola> getKomponenteStola() {
        return komponenteStola;
    }

    public void setKomponenteStola(Set<KomponentaStola> komponenteStola) {
        this.komponenteStola = komponenteStola;
    }
}
