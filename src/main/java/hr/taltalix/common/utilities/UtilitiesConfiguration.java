package hr.taltalix.common.utilities;

import hr.taltalix.common.jdbc.Database;
import hr.taltalix.common.jdbc.DbUtil;
import hr.taltalix.common.persistence.DbUtil2;

import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

/**
 * Access to the user's stored settings (java.util.prefs).
 */
public final class UtilitiesConfiguration {

    private UtilitiesConfiguration() {
    }

    /**
     * User preferences node of the class, at the path of its full name
     * (e.g. /hr/taltalix/posmanager/PosmanagerApplication).
     */
    public static Preferences getClassPreferences(Class<?> clazz) {
        return Preferences.userRoot().node("/" + clazz.getName().replace('.', '/'));
    }

    /**
     * Stores the connection settings of the database (its hibernate.properties, url, user and
     * encrypted password) under the node that DbUtil reads.
     */
    public static void saveDatabaseProperties(Database database, String url, String user,
            String password) throws BackingStoreException {
        DbUtil2.saveDB(DbUtil.NODE, database, url, user, password);
    }
}
