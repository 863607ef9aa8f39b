/*
 * Links a price list to a payment type, both held as whole objects, with its own aktivno flag on
 * the link, apart from the Cjenik's aktivno.
 */
package hr.taltalix.pos.data;

/**
 * Veza cjenika i vrste naplate; tablica M_POS_CJENICI_VN.
 */
public class CjenikVrstaNaplate implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    private Cjenik cjenik;
    private VrstaNaplate vrstaNaplate;
    /**
     * Primitive, so a new link starts inactive until setAktivno(true) is called.
     */
    private boolean aktivno;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Cjenik getCjenik() {
        return cjenik;
    }

    public void setCjenik(Cjenik cjenik) {
        this.cjenik = cjenik;
    }

    public VrstaNaplate getVrstaNaplate() {
        return vrstaNaplate;
    }

    public void setVrstaNaplate(VrstaNaplate vrstaNaplate) {
        this.vrstaNaplate = vrstaNaplate;
    }

    public boolean isAktivno() {
        return aktivno;
    }

    public void setAktivno(boolean aktivno) {
        this.aktivno = aktivno;
    }
}
