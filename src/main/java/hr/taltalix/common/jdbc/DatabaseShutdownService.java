package hr.taltalix.common.jdbc;

import hr.taltalix.common.data.ServiceException;

import org.hibernate.HibernateException;
import org.hibernate.SessionFactory;

/**
 * Zatvara vezu programa s bazom pri izlasku: zatvara SessionFactory i time otpušta
 * otvorene veze. Sam poslužitelj baze ostaje raditi.
 */
public class DatabaseShutdownService {

    /** SessionFactory programa. */
    private SessionFactory sessionFactory;

    public void setSessionFactory(final SessionFactory sessionFactory) {
        this.sessionFactory = sessionFactory;
    }

    /**
     * Zatvara SessionFactory.
     * @throws ServiceException ako zatvaranje ne uspije
     */
    public void shutdown() throws ServiceException {
        try {
            sessionFactory.close();
        } catch (HibernateException e) {
            throw new ServiceException(e.getMessage(), e);
        }
    }
}
