package hr.taltalix.pos.data;

/**
 * Precac na tipkovnici kase; tablica M_POS_KEYBOARD_ITEM.
 * Vrste su ArtikalKeyboardItem i FunkcijaKeyboardItem. key je tipka u obliku KeyStroke teksta (npr. "ctrl A").
 * Spremljeni precaci jednaki su po id-u, nespremljeni samo sami sebi.
 */
public abstract class KeyboardItem implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    private Long kasaId;
    private String key;

    protected KeyboardItem() {
    }

    protected KeyboardItem(String key) {
        this.key = key;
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

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Spremljeni objekti jednaki su po id-u; nespremljeni samo sami sebi.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof KeyboardItem) || null == id) return false;
        return id.equals(((KeyboardItem) o).id);
    }

    @Override
    public int hashCode() {
        return null == id ? System.identityHashCode(this) : id.hashCode();
    }
}
