/*
 * Identifies a waiter by sifra and ime. Equality uses both fields and holds only between objects
 * whose class is exactly BaseKonobar.
 */
package hr.taltalix.pos.data;

/**
 * Konobar odredjen sifrom i imenom, neovisno o kasi; jednaki su samo BaseKonobar objekti
 * iste sifre i imena (Konobar ima svoju jednakost).
 */
public class BaseKonobar implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private String sifra;
    private String ime;

    public BaseKonobar() {
    }

    public BaseKonobar(String sifra, String ime) {
        this.sifra = sifra;
        this.ime = ime;
    }

    public BaseKonobar(BaseKonobar konobar) {
        this(konobar.getSifra(), konobar.getIme());
    }

    public String getSifra() {
        return sifra;
    }

    public void setSifra(String sifra) {
        this.sifra = sifra;
    }

    public String getIme() {
        return ime;
    }

    public void setIme(String ime) {
        this.ime = ime;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Both class checks must pass, so a subclass such as Konobar never equals a BaseKonobar
        // here, even with the same sifra and ime; only the same reference short-circuits to true
        // above.
        if (null == o || o.getClass() != BaseKonobar.class || getClass() != BaseKonobar.class) return false;
        BaseKonobar k = (BaseKonobar) o;
        return (null == sifra ? null == k.sifra : sifra.equals(k.sifra))
                && (null == ime ? null == k.ime : ime.equals(k.ime));
    }

    @Override
    public int hashCode() {
        // Gives 31 * hash(sifra) + hash(ime), with null counted as 0; for example, sifra and ime
        // both null give 0, which agrees with equals over the same two fields.
        return 31 * (null == sifra ? 0 : sifra.hashCode()) + (null == ime ? 0 : ime.hashCode());
    }
}
