/*
 * Names a group of bill items by naziv alone; equals and hashCode both depend only on naziv, so
 * they stay consistent with each other.
 */
package hr.taltalix.pos.data;

/**
 * Grupa stavaka racuna odredjena samo nazivom; jednake su grupe istog naziva.
 */
public class BaseGrupaStavaka implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private String naziv;

    public BaseGrupaStavaka() {
    }

    public BaseGrupaStavaka(String naziv) {
        this.naziv = naziv;
    }

    /**
     * Copies only naziv, and throws NullPointerException when grupa is null.
     */
    public BaseGrupaStavaka(BaseGrupaStavaka grupa) {
        this.naziv = grupa.getNaziv();
    }

    public String getNaziv() {
        return naziv;
    }

    public void setNaziv(String naziv) {
        this.naziv = naziv;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof lets subclasses match, so a GrupaStavaka equals any group of the same naziv
        // regardless of its id or kasaId.
        if (!(o instanceof BaseGrupaStavaka)) return false;
        String other = ((BaseGrupaStavaka) o).getNaziv();
        // Two groups whose naziv is null are equal to each other.
        return null == naziv ? null == other : naziv.equals(other);
    }

    @Override
    public int hashCode() {
        return null == naziv ? 0 : naziv.hashCode();
    }
}
