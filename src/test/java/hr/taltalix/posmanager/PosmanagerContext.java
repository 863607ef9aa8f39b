package hr.taltalix.posmanager;

import hr.taltalix.common.jdbc.Database;
import hr.taltalix.common.jdbc.DbUtil;
import hr.taltalix.common.persistence.DbUtil2;
import hr.taltalix.common.utilities.UtilitiesConfiguration;
import hr.taltalix.pos.data.Korisnik;
import hr.taltalix.pos.model.ContextSubjectProvider;

import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * The program's Spring context as the main class builds it after a login, on the test database
 * (created anew once per test run). Preferences go to target/prefs (surefire's argLine).
 */
public final class PosmanagerContext {

    public static final String URL = System.getProperty("posmanager.test.url",
        "jdbc:postgresql://127.0.0.1:5432/posmanager_test");

    private static ApplicationContext context;

    private PosmanagerContext() {
    }

    public static synchronized ApplicationContext get() throws Exception {
        if (null == context) {
            UtilitiesConfiguration.saveDatabaseProperties(Database.POSTGRES, URL, "postgres", "");
            DbUtil2.getPreferences(DbUtil.NODE).put("hibernate.hbm2ddl.auto", "create");
            ContextSubjectProvider.getSubject().getPrincipals().add(
                new Korisnik(Database.POSTGRES, URL, "postgres", ""));
            context = new ClassPathXmlApplicationContext(Posmanager.CONTEXT);
        }
        return context;
    }

    @SuppressWarnings("unchecked")
    public static <T> T bean(String name) throws Exception {
        return (T) get().getBean(name);
    }
}
