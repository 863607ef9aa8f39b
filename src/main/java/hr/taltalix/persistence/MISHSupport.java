package hr.taltalix.persistence;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Veza prema MISH-u (centralnoj bazi matičnih podataka).
 * Posmanager ne otvara zasebnu vezu prema MISH-u: radi samo na vlastitoj (trenutnoj) vezi,
 * koju potvrđuju njegovi servisi, pa za MISH nema što potvrditi ni poništiti.
 */
public final class MISHSupport {

    /** Datoteka matičnih podataka koju šalje MISH, u radnoj mapi programa. */
    private static final String MATICNI_FILENAME = "maticni.xml";

    /** Privatni konstruktor. */
    private MISHSupport() { }

    /**
     * Da li MISH radi na trenutnoj vezi programa? Uvijek true, jer zasebne veze nema.
     * @return true
     */
    public static boolean isCurrentConnection() {
        return true;
    }

    /**
     * Vraća zasebnu vezu prema MISH-u.
     * @return veza
     * @throws SQLException uvijek, jer zasebne veze prema MISH-u nema
     */
    public static Connection getConnection() throws SQLException {
        throw new SQLException("Nema zasebne veze prema MISH bazi.");
    }

    /**
     * Vraća naziv zadane datoteke matičnih podataka.
     * @return naziv datoteke
     */
    public static String getMaticniFilename() {
        return MATICNI_FILENAME;
    }
}
