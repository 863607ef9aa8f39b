package hr.taltalix.pos.data;

import org.springframework.beans.factory.BeanNameAware;

/**
 * Funkcija kase koja se moze staviti na meni ili tipkovnicu. Funkcije su Spring beanovi; ime beana je
 * sifra funkcije (ta se sifra sprema u MenuFunkcija i FunkcijaKeyboardItem). akcija, akcija2 i
 * akcija3 su akcije kase koje konobar mora imati dozvoljene za funkciju.
 * Jednake su funkcije iste sifre.
 */
public class BasicFunkcija implements BeanNameAware {

    private String name;
    private String displayText;
    private String translatedDisplayText;
    private String description;
    private AkcijaKase akcija;
    private AkcijaKase akcija2;
    private AkcijaKase akcija3;

    public void setBeanName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getDisplayText() {
        return displayText;
    }

    public void setDisplayText(String displayText) {
        this.displayText = displayText;
    }

    /**
     * Tekst na gumbu menija kase; kad nije zadan, isti je kao displayText.
     */
    public String getTranslatedDisplayText() {
        return null == translatedDisplayText ? displayText : translatedDisplayText;
    }

    public void setTranslatedDisplayText(String translatedDisplayText) {
        this.translatedDisplayText = translatedDisplayText;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public AkcijaKase getAkcija() {
        return akcija;
    }

    public void setAkcija(AkcijaKase akcija) {
        this.akcija = akcija;
    }

    public AkcijaKase getAkcija2() {
        return akcija2;
    }

    public void setAkcija2(AkcijaKase akcija2) {
        this.akcija2 = akcija2;
    }

    public AkcijaKase getAkcija3() {
        return akcija3;
    }

    public void setAkcija3(AkcijaKase akcija3) {
        this.akcija3 = akcija3;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BasicFunkcija)) return false;
        String other = ((BasicFunkcija) o).name;
        return null == name ? null == other : name.equals(other);
    }

    @Override
    public int hashCode() {
        return null == name ? 0 : name.hashCode();
    }

    @Override
    public String toString() {
        return displayText;
    }
}
