package hr.taltalix.pos.data;

import java.util.Collection;

import org.springframework.dao.DataAccessException;

/**
 * Every method reports failures as Spring's unchecked DataAccessException.
 */
public interface KupacService {

	public Collection<Kupac> findAll() throws DataAccessException;

    public Kupac findBySifra(String sifra) throws DataAccessException;

    public int findNextSifra() throws DataAccessException;

    public void save(final Kupac pKupac) throws DataAccessException;

    public void save(final Collection<Kupac> pKupci) throws DataAccessException;

    /**
     * Finds another Kupac with this sifra: the one with the given id is left out.
     */
    public Kupac find(String sifra, long id) throws DataAccessException;

}
