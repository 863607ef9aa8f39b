package hr.taltalix.pos.data;

import org.springframework.beans.factory.BeanNameAware;

/**
 * Akcija kase koju konobaru mozemo dozvoliti. Akcije su Spring beanovi; ime beana je sifra akcije
 * (ta se sifra sprema u AkcijaKonobara), a displayText je tekst koji se prikazuje.
 * Jednake su akcije iste sifre.
 */
public class AkcijaKase implements BeanNameAware {

    private String name;
    private String displayText;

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

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AkcijaKase)) return false;
        String other = ((AkcijaKase) o).name;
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
