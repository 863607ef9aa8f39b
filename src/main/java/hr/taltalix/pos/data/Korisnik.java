/*
 * Immutable login principal holding the Database, connection URL, username and password; getName
 * returns the username.
 */
package hr.taltalix.pos.data;

import hr.taltalix.common.jdbc.Database;

import java.io.Serializable;
import java.security.Principal;

/**
 * Prijavljeni korisnik: baza, URL i podaci za spajanje na nju. Ime principala je korisnicko ime.
 */
public class Korisnik implements Principal, Serializable {

    private static final long serialVersionUID = 1L;

    private final Database database;
    private final String url;
    private final String username;
    /**
     * transient, so a deserialized Korisnik returns null from getPassword, even though the field
     * is final.
     */
    private final transient String password;

    public Korisnik(Database database, String url, String username, String password) {
        this.database = database;
        this.url = url;
        this.username = username;
        this.password = password;
    }

    public String getName() {
        return username;
    }

    public Database getDatabase() {
        return database;
    }

    public String getUrl() {
        return url;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }
}
