package hr.taltalix.pos.data;

import java.util.Collection;
import java.util.List;

import org.springframework.dao.DataAccessException;

/**
 * Articles of a kasa and their price-list entries (ArtikalCjenika). An article counts as active
 * when it has an active entry in an active price list of its kasa. Every method reports failures
 * as Spring's unchecked DataAccessException.
 */
public interface ArtikalService {

    public Collection<Artikal> findAktivniByKasa(Kasa kasa) throws DataAccessException;

    /**
     * Returns the article of the kasa with this sifra, or null.
     */
    public Artikal findByKasaSifra(Kasa kasa, String sifra) throws DataAccessException;

    public boolean findIsAktivan(Kasa kasa, String sifra) throws DataAccessException;

    /**
     * Returns the naziv of the article of the kasa with this sifra, or null.
     */
    public String findNaziv(Kasa kasa, String sifra) throws DataAccessException;

    public List<Artikal> findAllWithComments(Kasa kasa) throws DataAccessException;

    public List<Artikal> findAllActiveWithComments(Kasa kasa) throws DataAccessException;

    public List<Artikal> findAllActiveWithoutComments(Kasa kasa) throws DataAccessException;

    /**
     * Articles of the kasa linked to a sankomat, i.e. with a parametar set.
     */
    public Collection<Artikal> findSankomatArtikleByKasa(Kasa kasa) throws DataAccessException;

    /**
     * Every price-list entry of the kasa's price lists.
     */
    public List<ArtikalCjenika> findArtikliCjenika(Kasa kasa) throws DataAccessException;

    /**
     * Price-list entries of the kasa's price lists whose aktivno flag equals the given one.
     */
    public List<ArtikalCjenika> findArtikliCjenikaAktivnoByKasa(Kasa kasa, boolean aktivno)
        throws DataAccessException;

    public ArtikalCjenika findArtikalCjenikaById(Long id) throws DataAccessException;

    /**
     * Id of the kasa's price-list entry for the article and price list given by sifra and naziv,
     * or null.
     */
    public Long findArtikaCjenikalId(Long kasaId, String cjenikSifra, String cjenikNaziv,
        String artikalSifra, String artikalNaziv) throws DataAccessException;

    public void save(Artikal artikal) throws DataAccessException;

    public void save(Collection<Artikal> artikli) throws DataAccessException;
}
