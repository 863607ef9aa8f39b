package hr.taltalix.pos.data;

import java.awt.Color;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Promet jedne kase za jedan dan u kalendaru prometa. Osnovni podaci su izvezeni promet (iz
 * back officea ili datoteke); setPosData dodaje promet iz POS baze, a getStatus iz usporedbe
 * jednog i drugog daje boju dana.
 */
public class KalendarPrometaDescriptor implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Stanje dana u kalendaru i njegova boja.
     */
    public enum STATUS_COLORS {
        NE_POSTOJI_PROMET(new Color(179, 179, 179)),
        DJELOMICNO_IZVEZEN(new Color(175, 63, 58)),
        IZVEZEN(new Color(31, 169, 133)),
        NIJE_IZVEZEN(new Color(223, 178, 82)),
        ALTERNATIVNA_VEZA(new Color(32, 133, 161));

        private final Color regularBackground;

        STATUS_COLORS(Color regularBackground) {
            this.regularBackground = regularBackground;
        }

        public Color getRegularBackground() {
            return regularBackground;
        }
    }

    private final Date datum;
    /** Postoji li izvezeni promet za dan. */
    private final boolean promet;
    private final BigDecimal suma;
    private final BigDecimal brojRacuna;
    private final Integer minimalniRacun;
    private final Integer maksimalniRacun;
    private final Integer gasNefiskaliziraniRacuni;
    private boolean alternativnaVeza;

    private boolean posPromet;
    private Integer posBrojRacuna;
    private BigDecimal posSuma;
    private Integer posMinimalniRacun;
    private Integer posMaksimalniRacun;
    private Integer posNefiskaliziraniRacuni;

    /**
     * Dan bez izvezenog prometa.
     */
    public KalendarPrometaDescriptor(Date datum) {
        this.datum = datum;
        this.promet = false;
        this.suma = BigDecimal.ZERO;
        this.brojRacuna = BigDecimal.ZERO;
        this.minimalniRacun = null;
        this.maksimalniRacun = null;
        this.gasNefiskaliziraniRacuni = 0;
        setPosDataNoExists();
    }

    /**
     * Dan s izvezenim prometom: suma, broj racuna, prvi i zadnji broj racuna te broj
     * nefiskaliziranih racuna.
     */
    public KalendarPrometaDescriptor(Date datum, BigDecimal suma, Integer brojRacuna, Integer prviRacun,
            Integer zadnjiRacun, Integer nefiskaliziraniRacuni) {
        this.datum = datum;
        this.promet = true;
        this.suma = suma;
        this.brojRacuna = new BigDecimal(brojRacuna);
        this.minimalniRacun = prviRacun;
        this.maksimalniRacun = zadnjiRacun;
        this.gasNefiskaliziraniRacuni = nefiskaliziraniRacuni;
        setPosDataNoExists();
    }

    /**
     * Brise podatke o POS prometu (dan bez racuna u POS bazi).
     */
    public void setPosDataNoExists() {
        posPromet = false;
        posBrojRacuna = 0;
        posSuma = BigDecimal.ZERO;
        posMinimalniRacun = null;
        posMaksimalniRacun = null;
        posNefiskaliziraniRacuni = 0;
    }

    public void setPosData(boolean promet, BigDecimal brojRacuna, BigDecimal suma, Integer minimalniRacun,
            Integer maksimalniRacun, Integer nefiskaliziraniRacuni) {
        this.posPromet = promet;
        this.posBrojRacuna = brojRacuna.intValue();
        this.posSuma = suma;
        this.posMinimalniRacun = minimalniRacun;
        this.posMaksimalniRacun = maksimalniRacun;
        this.posNefiskaliziraniRacuni = nefiskaliziraniRacuni;
    }

    /**
     * Bez ikakvog prometa dan je siv; promet izvezen alternativnom vezom ima svoju boju; POS
     * promet koji nije izvezen je NIJE_IZVEZEN; ako se broj racuna ili suma POS i izvezenog
     * prometa razlikuju, promet je djelomicno izvezen.
     */
    public STATUS_COLORS getStatus() {
        if (!promet && !posPromet) {
            return STATUS_COLORS.NE_POSTOJI_PROMET;
        }
        if (alternativnaVeza) {
            return STATUS_COLORS.ALTERNATIVNA_VEZA;
        }
        if (!promet) {
            return STATUS_COLORS.NIJE_IZVEZEN;
        }
        if (posPromet && (brojRacuna.intValue() != posBrojRacuna || suma.compareTo(posSuma) != 0)) {
            return STATUS_COLORS.DJELOMICNO_IZVEZEN;
        }
        return STATUS_COLORS.IZVEZEN;
    }

    public boolean postojeGasNefiskaliziraniRacuni() {
        return null != gasNefiskaliziraniRacuni && gasNefiskaliziraniRacuni > 0;
    }

    public String getGasRasponFormated() {
        return formatRaspon(minimalniRacun, maksimalniRacun);
    }

    public String getPosRasponFormated() {
        return formatRaspon(posMinimalniRacun, posMaksimalniRacun);
    }

    /** Npr. 101 i 103 daju "101 - 103"; bez racuna "-". */
    private static String formatRaspon(Integer od, Integer doBroja) {
        return null == od || null == doBroja ? "-" : od + " - " + doBroja;
    }

    public Date getDatum() {
        return datum;
    }

    public boolean getPromet() {
        return promet;
    }

    public BigDecimal getSuma() {
        return suma;
    }

    public BigDecimal getBrojRacuna() {
        return brojRacuna;
    }

    public Integer getMinimalniRacun() {
        return minimalniRacun;
    }

    public Integer getMaksimalniRacun() {
        return maksimalniRacun;
    }

    public Integer getGasNefiskaliziraniRacuni() {
        return gasNefiskaliziraniRacuni;
    }

    public void setAlternativnaVeza(boolean alternativnaVeza) {
        this.alternativnaVeza = alternativnaVeza;
    }

    public Integer getPosBrojRacuna() {
        return posBrojRacuna;
    }

    public BigDecimal getPosSuma() {
        return posSuma;
    }

    public Integer getPosNefiskaliziraniRacuni() {
        return posNefiskaliziraniRacuni;
    }
}
