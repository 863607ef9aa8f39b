/*
 * Key/value parameter store. Every read goes through getString, which runs a native SQL select
 * inside a HibernateCallback; the typed getters and getPosmanagerRoles convert that string. Writes
 * run an update and then, if needed, an insert in one callback, so a key is created on first save
 * and overwritten afterwards.
 */
package hr.taltalix.pos.data.persistence;

import hr.taltalix.persistence.ParametarKey;
import hr.taltalix.pos.data.ParametarService;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * Implementation of the ParametarService interface on the table M_POS_PARAMETAR (KEY, VALUE).
 * The table is mapped without a class (Parametar.hbm.xml), so it is read and written with SQL.
 *
 * @see ParametarService
 */
public class ParametarServiceImpl extends HibernateDaoSupport implements ParametarService {

    public String getString(final String key) {
        return (String) getHibernateTemplate().execute(new HibernateCallback() {
            public Object doInHibernate(Session session) throws HibernateException, SQLException {
                // uniqueResult gives null when the key is absent, and the other getters treat that
                // null as "not set".
                return session.createSQLQuery("select VALUE from M_POS_PARAMETAR where KEY = ?")
                    .setString(0, key).uniqueResult();
            }
        });
    }

    public String getString(String key, String defaultValue) {
        String value = getString(key);
        return null == value ? defaultValue : value;
    }

    public Integer getInteger(String key) {
        String value = getString(key);
        // Surrounding whitespace is trimmed first, so " 42 " becomes 42; a non-numeric value
        // throws NumberFormatException.
        return null == value ? null : Integer.valueOf(value.trim());
    }

    public void saveOrUpdate(final String key, final String value) {
        getHibernateTemplate().execute(new HibernateCallback() {
            public Object doInHibernate(Session session) throws HibernateException, SQLException {
                // The update runs first, and the key is inserted only when the update changed zero
                // rows, so this method does not add a second row for an existing key.
                if (0 == session.createSQLQuery("update M_POS_PARAMETAR set VALUE = ? where KEY = ?")
                    .setString(0, value).setString(1, key).executeUpdate()) {
                    session.createSQLQuery("insert into M_POS_PARAMETAR (KEY, VALUE) values (?, ?)")
                        .setString(0, key).setString(1, value).executeUpdate();
                }
                return null;
            }
        });
    }

    /**
     * Uloge su u parametru POSMANAGER_ROLES, odvojene zarezom; bez parametra dozvoljeno je sve.
     */
    public List<String> getPosmanagerRoles() {
        // Splits on commas together with the whitespace around them, so "ADMIN , KASA" gives
        // [ADMIN, KASA]. An absent parameter gives the single-element list [ALL]. The returned
        // list is fixed-size.
        return Arrays.asList(getString(ParametarKey.POSMANAGER_ROLES.name(), "ALL").split("\\s*,\\s*"));
    }
}
