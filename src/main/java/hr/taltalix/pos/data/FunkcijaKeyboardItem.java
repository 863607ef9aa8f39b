/*
 * Keyboard shortcut that runs a kasa function, storing the function's bean name as sifra along
 * with an optional parameter string.
 */
package hr.taltalix.pos.data;

/**
 * Precac koji pokrece funkciju kase; sifra je ime BasicFunkcija beana.
 */
public class FunkcijaKeyboardItem extends KeyboardItem {

    private static final long serialVersionUID = 1L;

    private String sifra;
    private String parametar;

    public FunkcijaKeyboardItem() {
    }

    public FunkcijaKeyboardItem(BasicFunkcija funkcija, String key, String parametar) {
        super(key);
        // getName returns what Spring passed to setBeanName; a BasicFunkcija built outside the
        // container gives null here, and a null funkcija throws NullPointerException.
        this.sifra = funkcija.getName();
        this.parametar = parametar;
    }

    public String getSifra() {
        return sifra;
    }

    public void setSifra(String sifra) {
        this.sifra = sifra;
    }

    public String getParametar() {
        return parametar;
    }

    public void setParametar(String parametar) {
        this.parametar = parametar;
    }
}
