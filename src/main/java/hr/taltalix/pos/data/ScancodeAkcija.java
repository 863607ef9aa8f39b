/*
 * Carries one key assignment of a kasa: which key, what it triggers and how its button is drawn.
 * Because equality ignores everything but the kasa id and the scancode, a set of these keeps at
 * most one assignment per key, and changing either field after adding an instance to a hash-based
 * collection leaves it under its old hash. The private tipName pair converts TIP to and from its
 * constant name.
 */
package hr.taltalix.pos.data;

/**
 * Akcija Orderman tipke (scancode-a) na kasi, s izgledom gumba; tablica M_POS_SCANCODE_AKCIJE.
 * sifraAkcije je "/s/sifraArtikla", "/g/idGrupe" ili "/f/filter" prema TIP-u; stanja teksta su "Y"/"N".
 * Tip se u bazi cuva kao ime konstante (stupac TIP, svojstvo tipName). Jednake su akcije iste kase i scancode-a.
 */
public class ScancodeAkcija implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    private Long kasaId;
    private Integer scancode;
    private String sifraAkcije;
    private ScancodeTip TIP;
    private Integer buttonColor;
    private String buttonText;
    private Integer buttonTextSize;
    private String buttonTextBoldState;
    private String buttonTextCenteredState;

    public ScancodeAkcija() {
    }

    /**
     * Copies only the kasa's id, so the Kasa object is not kept; a null kasa throws
     * NullPointerException. Action and button fields stay null.
     */
    public ScancodeAkcija(Kasa kasa, Integer scancode) {
        this.kasaId = kasa.getId();
        this.scancode = scancode;
    }

    /**
     * Private, so only reflection-based access reaches it; a null TIP maps to null.
     */
    private String getTipName() {
        return null == TIP ? null : TIP.name();
    }

    private void setTipName(String tipName) {
        // valueOf throws IllegalArgumentException for any name that matches no ScancodeTip
        // constant, and the match is case-sensitive, so "artikal" fails while "ARTIKAL" works;
        // null stays null.
        this.TIP = null == tipName ? null : ScancodeTip.valueOf(tipName);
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

    public Integer getScancode() {
        return scancode;
    }

    public void setScancode(Integer scancode) {
        this.scancode = scancode;
    }

    public String getSifraAkcije() {
        return sifraAkcije;
    }

    public void setSifraAkcije(String sifraAkcije) {
        this.sifraAkcije = sifraAkcije;
    }

    public ScancodeTip getTIP() {
        return TIP;
    }

    public void setTIP(ScancodeTip TIP) {
        this.TIP = TIP;
    }

    public Integer getButtonColor() {
        return buttonColor;
    }

    public void setButtonColor(Integer buttonColor) {
        this.buttonColor = buttonColor;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public Integer getButtonTextSize() {
        return buttonTextSize;
    }

    public void setButtonTextSize(Integer buttonTextSize) {
        this.buttonTextSize = buttonTextSize;
    }

    public String getButtonTextBoldState() {
        return buttonTextBoldState;
    }

    public void setButtonTextBoldState(String buttonTextBoldState) {
        this.buttonTextBoldState = buttonTextBoldState;
    }

    public String getButtonTextCenteredState() {
        return buttonTextCenteredState;
    }

    public void setButtonTextCenteredState(String buttonTextCenteredState) {
        this.buttonTextCenteredState = buttonTextCenteredState;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ScancodeAkcija)) return false;
        ScancodeAkcija that = (ScancodeAkcija) o;
        // Null-safe comparison of both key fields; two instances with null kasaId and null
        // scancode are equal.
        return (null == kasaId ? null == that.kasaId : kasaId.equals(that.kasaId))
                && (null == scancode ? null == that.scancode : scancode.equals(that.scancode));
    }

    @Override
    public int hashCode() {
        // Example: kasaId 2 and scancode 5 give 31*2 + 5 = 67, since small Long and Integer values
        // hash to themselves; null fields count as 0.
        return 31 * (null == kasaId ? 0 : kasaId.hashCode()) + (null == scancode ? 0 : scancode.hashCode());
    }
}
