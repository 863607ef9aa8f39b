/*
 * Carries the header and footer text for a register's bills; Kasa holds one instance, which is
 * null until set.
 */
package hr.taltalix.posexporter.data;

/**
 * Zaglavlje i podnožje računa kase u datoteci matičnih podataka.
 */
public class PrintParametri {

    private String racunHeader;
    private String racunFooter;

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
