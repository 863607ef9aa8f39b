/*
 * Stores, reads and tests database connection settings kept in a child node of this class's
 * Preferences, one node per type name. saveDB fills a node from the hibernate.properties resource
 * in the given Database's folder, overrides url and username, and stores the password encrypted
 * with DesEncrypter. getProperties reads the node back and puts in the decrypted password, and
 * isConnectionValid feeds those properties into a Hibernate Configuration, opens a JDBC connection
 * and builds a session factory, reporting success as a boolean. A static password field keeps the
 * last plain password saved and serves as the fallback when a node stores no password.
 */
package hr.taltalix.common.persistence;

import hr.taltalix.common.jdbc.Database;
import hr.taltalix.common.utilities.DesEncrypter;
import hr.taltalix.common.utilities.UtilitiesConfiguration;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.cfg.Configuration;

/** Pomoćna klasa pri konfigurcaciji povezivanja.
 *  U promjenama konfiguracije koristi Preferences, a kod
 *  testiranja veze koristi Hibernate.
 */
public final class DbUtil2 {
    /** Logger. */
    private static final Log LOG = LogFactory.getLog(DbUtil2.class);

    /** Upravljačke postavke. */
    private static Preferences preferences = UtilitiesConfiguration
            .getClassPreferences(DbUtil2.class);

    /**
     * Lozinka baze podataka.
     */
    private static String password = "";

    /** Vraća properties zapisana u Preferences.
     * @return properties zapisana u Preferences
     */
    public static Properties getProperties(final String node)
        throws BackingStoreException {
        // Set after loading the node, so the decrypted value replaces the encrypted one copied
        // from Preferences, or is added if the node had none.
        Properties properties = getPropertiesFromPreferences(node);
        properties.setProperty("hibernate.connection.password", getPassword(node));
        return properties;
    }

    /** Vraća dijete registra koji ima zadano ime.
     * Ako dijete ne postoji, stvara ga.
     * @param   name naziv djeteta registra
     * @return  registar djete koji ima zadani naziv
     */
    public static Preferences getPreferences(final String name) {
        // Preferences.node creates the child if it does not exist yet, so any type name yields a
        // node, possibly an empty one.
        return preferences.node(name);
    }

    /** Vraća properties zapisane u Preferences.
     * @return properties zapisane u Preferences
     */
    private static Properties getPropertiesFromPreferences(final String node)
        throws BackingStoreException {

        Preferences pref = getPreferences(node);
        // A failing backing store makes keys throw BackingStoreException, which goes to the
        // caller.
        String[] keys = pref.keys();

        Properties properties = new Properties();

        for (String key : keys) {
            // Values are copied as stored, so the password entry here is still in encrypted form.
            properties.put(key, pref.get(key, ""));
        }
        return properties;
    }

    /** Sigurno zatvara razmjenjivače podataka.
     * @param con   Connection
     * @param rset  ResultSet
     * @param stmt  Statement
     */
    public static void closeSafely(final Connection con, final ResultSet rset,
            final Statement stmt) {

        // Closing runs result set, statement, then connection, dependents first; null arguments
        // are skipped and each failed close is only logged, so the later ones still run.
        if (rset != null) {
            try {
                rset.close();
            } catch (SQLException e) {
                LOG.warn("greška u zatvaranju ", e);
            }
        }

        if (stmt != null) {
            try {
                stmt.close();
            } catch (SQLException e) {
                LOG.warn("greška u zatvaranju ", e);
            }
        }

        if (con != null) {
            try {
                con.close();
            } catch (SQLException e) {
                LOG.warn("greška u zatvaranju ", e);
            }
        }
    }

    /** Vraća string za povezivanje.
     * @param database oblik SUBP-a
     * @return string za povezivanje
     */
    public static String getConectionString(final Database database) {
        // The path is resolved relative to this class's package unless the folder starts with a
        // slash; a missing resource gives null and leaves the properties empty.
        InputStream inputStream = DbUtil2.class.getResourceAsStream(
                database.getFolder()
                + "/hibernate.properties");

        Properties properties = new Properties();
        if (inputStream == null) {
            LOG.warn("No Hibernate properties");

        } else {
            try {
                properties.load(inputStream);
            } catch (IOException e) {
                LOG.error("Error reading hibernate properties", e);
            } finally {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    LOG.error("I/O error with hibernate properties", e);
                }
            }
        }
        // Returns null when the file is missing, unreadable or has no url entry.
        return properties.getProperty("hibernate.connection.url");
    }

    /** Čišćenje registra.
     */
    public static void clearRegistry(final String type)
            throws BackingStoreException {
        Preferences basePreferences = getPreferences(type);
        // clear removes every key of the type's node but keeps the node itself.
        basePreferences.clear();
    }

    /** Provjera ispravnosti gradnje veze.
     * @param type tip SUBP baze podatka
     * @return true, ako je veza ispravna
     */
    public static boolean isConnectionValid(final String type)
            throws BackingStoreException {
        LOG.info("Test connection started.");
        boolean validConnection;

        Configuration conf = new Configuration();
        // Read outside the try block, so a BackingStoreException here propagates instead of giving
        // false.
        Properties properties = getProperties(type);
        Enumeration enumeration = properties.keys();

        // Every stored key, including the decrypted password, is copied into the Hibernate
        // configuration.
        while (enumeration.hasMoreElements()) {
            String key = (String) enumeration.nextElement();
            conf.setProperty(key, properties.getProperty(key));
        }

        try {
            String driver = conf.getProperty("hibernate.connection.driver_class");
            String url = conf.getProperty("hibernate.connection.url");
            String user = conf.getProperty("hibernate.connection.username");
            String pass = conf.getProperty("hibernate.connection.password");

            // The driver class named in the settings is loaded and an instance registered; a
            // missing or wrong class name throws and ends as false.
            Class<?> jdcbClass = Class.forName(driver);
            DriverManager.registerDriver((Driver) jdcbClass.newInstance());

            // A plain JDBC connection checks url, user and password directly, before Hibernate
            // builds anything.
            Connection connection = DriverManager
                .getConnection(url, user, pass);
            connection.close();

            // Building the factory checks that Hibernate accepts the whole configuration; the
            // finally block closes the session, if one opened, and always the factory.
            SessionFactory factory = conf.buildSessionFactory();
            Session session = null;
            try {
                session = factory.openSession(connection);
            } finally {
                if (null != session) {
                    session.close();
                }
                factory.close();
            }

            LOG.info("Test connection ended.");
            validConnection = true;
        } catch (Exception e) {
            LOG.debug("Connection error!", e);
            validConnection = false;
        }

        return validConnection;
    }

    /** Sprema podatke o povezivanju u registar.
     * @param type tip SUBP baze podatka
     * @param database SUBP
     * @param url   adresa baze podataka
     * @param user  korisničko ime
     * @param pass  lozinka
     */
    public static void saveDB(final String type, final Database database,
            final String url, final String user, final String pass)
            throws BackingStoreException {
        // Defaults come from the Database's hibernate.properties resource; if it is missing or
        // unreadable, only url, username and password end up stored.
        InputStream inputStream = DbUtil2.class.getResourceAsStream(database
                .getFolder()
                + "/hibernate.properties");

        Properties properties = new Properties();
        if (inputStream == null) {
            LOG.warn("No Hibernate properties");

        } else {
            try {
                properties.load(inputStream);
            } catch (IOException e) {
                LOG.error("Error reading hibernate properties", e);
            } finally {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    LOG.error("I/O error with hibernate properties", e);
                }
            }
        }

        Preferences basePreferences = getPreferences(type);
        // The node is cleared first so keys left by an earlier save of this type do not survive
        // alongside the new ones.
        basePreferences.clear();
        Set<Object> keys = properties.keySet();

        for (Iterator<Object> it = keys.iterator(); it.hasNext();) {
            String key = (String) it.next();
            basePreferences.put(key, properties.getProperty(key));
        }

        // Written after the resource defaults, so the given url and user override values of the
        // same key from the file.
        basePreferences.put("hibernate.connection.url", url);
        basePreferences.put("hibernate.connection.username", user);

        DesEncrypter encrypter = new DesEncrypter();
        // Preferences only ever receives the encrypted password, while the plain value is kept in
        // the static field for the rest of this process.
        basePreferences.put("hibernate.connection.password", encrypter.encrypt(pass));

        password = pass;
    }

    /** Vraća dešifriranu lozinku.
     * @param node tip baze podataka
     * @return dešifrirana lozinka
     */
    public static String getPassword(final String node) {

        // For example, after clearPassword the node holds an empty string, so the method returns
        // the static field: the plain password from the last saveDB in this process, or an empty
        // string if none ran.
        Preferences pref = getPreferences(node);
        String encryptedPassword = pref.get("hibernate.connection.password", "");

        if ("".equals(encryptedPassword)) {
            return password;
        }

        DesEncrypter decrypter = new DesEncrypter();
        String result = decrypter.decrypt(encryptedPassword);
        // A null result from decrypt becomes an empty string, so this method never returns null.
        if (result == null) {
            return "";
        } else {
            return result;
        }
    }

    /** Čišćenje lozinke.
     * @param dbType tip baze podataka
     */
    public static void clearPassword(final String dbType) {
        Preferences pref = getPreferences(dbType);
        // Storing an empty value makes getPassword fall back to the static password field on the
        // next read.
        pref.put("hibernate.connection.password", "");
    }

    /**
     * Vraća property zapisan u hibernate konfiguraciji.
     * @param database Vrsta baze
     * @param key Key u properties fileu
     * @return property zapisan u hibernate konfiguraciji
     */
    public static String getProperty(final Database database,
            final String key) {
        // The resource is read afresh on each call, with no caching between calls.
        InputStream inputStream = DbUtil2.class
            .getResourceAsStream(database.getFolder()
            + "/hibernate.properties");

        Properties properties = new Properties();
        if (inputStream == null) {
            LOG.warn("No Hibernate properties");

        } else {
            try {
                properties.load(inputStream);
            } catch (IOException e) {
                LOG.error("Error reading hibernate properties", e);
            } finally {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    LOG.error("I/O error with hibernate properties", e);
                }
            }
        }
        // Returns null if the file is missing, unreadable or has no such key.
        return properties.getProperty(key);
    }

}
