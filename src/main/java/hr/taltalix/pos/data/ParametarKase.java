package hr.taltalix.pos.data;

/**
 * Parametar kase (vanjski sustavi, ticketing, licence...); tablica M_POS_KASA_PARAMETRI.
 * Kljuc je (idKase, tip, key). idKase je -1 dok parametar nije vezan uz kasu.
 * Tip se u bazi cuva kao ime konstante (stupac TIP, svojstvo tipName).
 */
public class ParametarKase implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    private Long idKase = -1L;
    private ParametarKaseType tip;
    private String key;
    private String value;

    public ParametarKase() {
    }

    public ParametarKase(ParametarKaseType tip, String key) {
        this.tip = tip;
        this.key = key;
    }

    public ParametarKase(ParametarKaseType tip, ParametarKaseKeyType key) {
        this(tip, key.toString());
    }

    /**
     * Vrijednost "1" znaci ukljuceno, sve ostalo iskljuceno.
     */
    public boolean getBooleanValue() {
        return "1".equals(value);
    }

    public void setBooleanValue(boolean booleanValue) {
        this.value = booleanValue ? "1" : "0";
    }

    public void setKey(ParametarKaseKeyType key) {
        this.key = key.toString();
    }

    private String getTipName() {
        return null == tip ? null : tip.name();
    }

    private void setTipName(String tipName) {
        this.tip = null == tipName ? null : ParametarKaseType.valueOf(tipName);
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getIdKase() {
        return idKase;
    }

    public void setIdKase(Long idKase) {
        this.idKase = idKase;
    }

    public ParametarKaseType getTip() {
        return tip;
    }

    public void setTip(ParametarKaseType tip) {
        this.tip = tip;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
