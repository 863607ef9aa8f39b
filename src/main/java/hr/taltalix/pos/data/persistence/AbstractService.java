package hr.taltalix.pos.data.persistence;

import hr.taltalix.pos.data.ServiceException;

import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * Base of the Hibernate services of one entity type.
 *
 * @param <T> entity type
 */
public abstract class AbstractService<T> extends HibernateDaoSupport {

    /**
     * Returns the entity with this id, or null.
     */
    public abstract T findById(Long id) throws ServiceException;

    /**
     * Reads the result of a count query as int: Hibernate 3.2 returns count(*) as Long.
     */
    protected int getCountValue(Object count) {
        return ((Number) count).intValue();
    }
}
