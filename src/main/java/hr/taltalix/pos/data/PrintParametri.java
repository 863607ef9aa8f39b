/*
 * Holds a kasa's bill header and footer texts; the copy constructor and copy() move only those two
 * texts between instances, so one record's texts can be applied to another kasa's record while
 * that record keeps its own id and kasa.
 */
package hr.taltalix.pos.data;

/**
 * Zaglavlje i podnozje racuna jedne kase; tablica M_POS_PRINT_PARAMETRI.
 */
public class PrintParametri implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    /**
     * Holds the Kasa object itself, whereas beans such as Stol keep only a kasa id.
     */
    private Kasa kasa;
    private String racunHeader;
    private String racunFooter;

    public PrintParametri() {
    }

    /**
     * Kopija zaglavlja i podnozja, bez id-a i kase.
     */
    public PrintParametri(PrintParametri parametri) {
        copy(parametri);
    }

    /**
     * Preuzima zaglavlje i podnozje; id i kasa ostaju.
     */
    public void copy(PrintParametri parametri) {
        // Throws NullPointerException when parametri is null; the String references are shared,
        // and Strings cannot change.
        this.racunHeader = parametri.racunHeader;
        this.racunFooter = parametri.racunFooter;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Kasa getKasa() {
        return kasa;
    }

    public void setKasa(Kasa kasa) {
        this.kasa = kasa;
    }

    public String getRacunHeader() {
        return racunHeader;
    }

    public void setRacunHeader(String racunHeader) {
        this.racunHeader = racunHeader;
    }

    public String getRacunFooter() {
        return racunFooter;
    }

    public void setRacunFooter(String racunFooter) {
        this.racunFooter = racunFooter;
    }
}
