package hr.taltalix.pos.plugins.model;

/**
 * Način veze prema izvoru matičnih podataka.
 */
public enum ConnectionType {
	/** Veza na bazu preko JDBC-a. */
	JDBC,
	/** Podaci iz datoteke matičnih podataka. */
	XML_FILE
}
