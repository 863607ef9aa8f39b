package hr.taltalix.pos.data;

import hr.taltalix.posmanager.data.IzvjestajKupci;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * Bills (Racun) of the kasas. A bill is open while it has no redniBrojRacuna and no storno.
 */
public interface RacunService {

    public void save(Racun racun);

    /**
     * The bill of the kasa with this year and order number, or null.
     */
    public Racun find(Kasa kasa, Integer godina, Integer redniBrojNarudzbe);

    /**
     * Open bills of the kasa (no bill number, no storno), ordered by order number.
     */
    public Collection<Racun> findOtvoreni(Kasa kasa) throws ServiceException;

    /**
     * Numbered bills of the kasa for the day that are not yet transferred
     * (poslanoVanjskiSustav = 'N'), ordered by bill number.
     */
    public Collection<Racun> findNeprebaceni(Kasa kasa, Date datum) throws ServiceException;

    public Collection<Racun> getNeFiskaliziraniRacuni(Kasa kasa);

    public Collection<Racun> findNeprebaceniOperaRacuni(Kasa kasa);

    public boolean hasNeprebaceniVanjskiSustavRacuni(Kasa kasa);

    public int countNeprebaceniOperaRacuni(Kasa kasa);

    public List<Racun> findNaplacene(Date datumOd, Date datumDo, String tipNaplate)
        throws ServiceException;

    public BigDecimal findSumaSvihRacunaZaDatum(Kasa kasa, Date datum) throws ServiceException;

    public Integer findBrojRacunaZaDatum(Kasa kasa, Date datum) throws ServiceException;

    /**
     * The kasa's numbered bills per day from datumOd to datumDo: for each day with bills one
     * descriptor with their sum, number and first and last bill number.
     */
    public List<KalendarPrometaDescriptor> findRacuniDescriptor(Kasa kasa, Date datumOd, Date datumDo)
        throws ServiceException;

    /**
     * Number of the bills getNeFiskaliziraniRacuni gives that are of the day.
     */
    public Integer countNeFiskaliziraniRacuniZaDatum(Kasa kasa, Date datum);

    /**
     * Amount of the bill's items that are exempt from tax.
     */
    public BigDecimal findIznosZaOslobodjenoOdPorez(Racun racun) throws ServiceException;

    /**
     * Amount of the bill's items that are not subject to tax.
     */
    public BigDecimal findIznosNePodlijezePorez(Racun racun) throws ServiceException;

    public LinkedList<IzvjestajKupci> findRacuniZaKupca(String nazivPlacanja, String nazivKupca,
        String nazivAdrese, Date datumOd, Date datumDo) throws ServiceException;

    public LinkedList<IzvjestajKupci> findSumaRacunaZaKupca(String nazivPlacanja,
        String nazivKupca, String nazivAdrese, Date datumOd, Date datumDo) throws ServiceException;
}
