/*
 * Builds the Hibernate session factory so it connects with the database settings of the user in
 * the current security context. The constructor starts from the shared properties returned by
 * DbUtil and takes the first principal of the context Subject as a Korisnik. It then overwrites
 * the four connection keys with that user's driver, URL, username and password.
 */
package hr.taltalix.posmanager.persistence;

import hr.taltalix.common.ExceptionUtils;
import hr.taltalix.common.jdbc.DbUtil;
import hr.taltalix.pos.data.Korisnik;
import hr.taltalix.pos.model.ContextSubjectProvider;

import java.util.Properties;
import java.util.prefs.BackingStoreException;

import javax.security.auth.Subject;

import org.springframework.orm.hibernate3.LocalSessionFactoryBean;

public class PosmanagerSessionFactoryBean extends LocalSessionFactoryBean {

	public PosmanagerSessionFactoryBean() {
		try {
			Properties properties = DbUtil.getProperties();
			Subject subject = ContextSubjectProvider.getSubject();
			Korisnik korisnik;
			try {
				// If the principal set is empty or its first element is not a Korisnik, the
				// exception is rethrown wrapped by ExceptionUtils, so construction fails.
				korisnik = (Korisnik) subject.getPrincipals().iterator().next();
			} catch (Exception e) {
				throw ExceptionUtils.wrap(e);
			}
			properties.put("hibernate.connection.driver_class", korisnik.getDatabase().getDriver());
			properties.put("hibernate.connection.url", korisnik.getUrl());
			properties.put("hibernate.connection.username", korisnik.getUsername());
			properties.put("hibernate.connection.password", korisnik.getPassword());

			setHibernateProperties(properties);
		} catch (BackingStoreException e) {
			throw ExceptionUtils.wrap(e);
		}
	}
}
