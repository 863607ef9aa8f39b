package hr.taltalix.common.jdbc;

/**
 * Podržani sustavi za upravljanje bazom podataka (SUBP).
 * Postavke svakog su u datoteci &lt;folder&gt;/hibernate.properties na classpathu.
 */
public enum Database {
    /** PostgreSQL. */
    POSTGRES("/postgres", "PostgreSQL JDBC Driver");

    /** Mapa s hibernate.properties datotekom. */
    private final String folder;

    /** Naziv JDBC drivera kako ga vraća DatabaseMetaData.getDriverName(). */
    private final String connectionDriverName;

    Database(final String folder, final String connectionDriverName) {
        this.folder = folder;
        this.connectionDriverName = connectionDriverName;
    }

    public String getFolder() {
        return folder;
    }

    public String getConnectionDriverName() {
        return connectionDriverName;
    }

    /**
     * Vraća klasu JDBC drivera (hibernate.connection.driver_class).
     * @return klasa JDBC drivera
     */
    public String getDriver() {
        return DbUtil.getProperty(this, "hibernate.connection.driver_class");
    }

    /**
     * Vraća podržane baze.
     * @return podržane baze
     */
    public static Database[] getSupportedDatabases() {
        return values();
    }

    /**
     * Vraća bazu zadanog JDBC drivera; za nepoznat driver prvu podržanu bazu.
     * @param driver klasa JDBC drivera
     * @return baza
     */
    public static Database getByDriver(final String driver) {
        for (Database database : values()) {
            if (database.getDriver().equals(driver)) {
                return database;
            }
        }
        return values()[0];
    }
}
