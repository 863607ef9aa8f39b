/*
 * Holds one payment-type image for one cash register. It keeps only the ids of the register and
 * the payment type, not the objects themselves. It is Serializable, with a fixed serialVersionUID.
 */
package hr.taltalix.pos.data;

/**
 * Slika vrste naplate za jednu kasu; tablica M_POS_VNS.
 */
public class VrstaNaplateSlika implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    private Long kasaId;
    private Long vrstaNaplateId;
    private byte[] slika;

    public VrstaNaplateSlika() {
    }

    /**
     * Copies only the ids of vrstaNaplate and kasa and leaves id null. A null argument throws
     * NullPointerException. The slika array is stored by reference, not copied, so later changes
     * to it show here.
     */
    public VrstaNaplateSlika(VrstaNaplate vrstaNaplate, byte[] slika, Kasa kasa) {
        this.vrstaNaplateId = vrstaNaplate.getId();
        this.slika = slika;
        this.kasaId = kasa.getId();
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getKasaId() {
        return kasaId;
    }

    public void setKasaId(Long kasaId) {
        this.kasaId = kasaId;
    }

    public Long getVrstaNaplateId() {
        return vrstaNaplateId;
    }

    public void setVrstaNaplateId(Long vrstaNaplateId) {
        this.vrstaNaplateId = vrstaNaplateId;
    }

    public byte[] getSlika() {
        return slika;
    }

    public void setSlika(byte[] slika) {
        this.slika = slika;
    }
}
