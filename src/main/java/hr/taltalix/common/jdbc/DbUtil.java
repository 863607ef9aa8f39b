package hr.taltalix.common.jdbc;

import hr.taltalix.common.persistence.DbUtil2;

import java.util.Properties;
import java.util.prefs.BackingStoreException;

/**
 * Postavke povezivanja na bazu Posmanagera. Spremljene postavke drži DbUtil2 u registru
 * pod čvorom {@link #NODE}, a postavke pojedine baze su u njenoj hibernate.properties datoteci.
 */
public final class DbUtil {

    /** Čvor registra s postavkama povezivanja. */
    public static final String NODE = "posmanager";

    /** Privatni konstruktor. */
    private DbUtil() { }

    /**
     * Vraća spremljene postavke povezivanja (s dešifriranom lozinkom).
     * @return hibernate postavke
     * @throws BackingStoreException pogreška registra
     */
    public static Properties getProperties() throws BackingStoreException {
        return DbUtil2.getProperties(NODE);
    }

    /**
     * Vraća spremljenu klasu JDBC drivera.
     * @return klasa JDBC drivera ili null ako nije spremljena
     */
    public static String getDriver() {
        return DbUtil2.getPreferences(NODE).get("hibernate.connection.driver_class", null);
    }

    /**
     * Vraća zadani URL baze.
     * @param database baza
     * @return URL
     */
    public static String getConectionString(final Database database) {
        return DbUtil2.getConectionString(database);
    }

    /**
     * Vraća postavku iz hibernate.properties datoteke baze.
     * @param database baza
     * @param key ključ
     * @return vrijednost
     */
    public static String getProperty(final Database database, final String key) {
        return DbUtil2.getProperty(database, key);
    }
}
