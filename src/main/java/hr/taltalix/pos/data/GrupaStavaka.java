package hr.taltalix.pos.data;

/**
 * Grupa stavaka racuna jedne kase; tablica M_POS_GRUPE_STAVAKA.
 */
public class GrupaStavaka extends BaseGrupaStavaka {

    private static final long serialVersionUID = 1L;

    private Long id;
    private Long kasaId;

    public GrupaStavaka() {
    }

    /**
     * Nova grupa istog naziva, bez id-a i kase.
     */
    public GrupaStavaka(BaseGrupaStavaka grupa) {
        super(grupa);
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
}
