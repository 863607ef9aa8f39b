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
     * Looks up by both sifra and id, unlike findBySifra.
     */
    public Kupac find(String bsifra, long kupacId) throws DataAccessException;

}
