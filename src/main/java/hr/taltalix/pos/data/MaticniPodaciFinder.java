package hr.taltalix.pos.data;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Set;

import javax.swing.JFrame;

/**
 * Master data of the kasas from the back office (GastroService), by kasa: waiters, price lists,
 * payment types, cost centres, tax data and articles, and the back office's turnover figures.
 */
public interface MaticniPodaciFinder {

    /**
     * Loads the master data source; the other methods read what it loaded.
     */
    public void loadDataSource(boolean inMemoryMode, JFrame parentFrame) throws ServiceException;

    public Collection<Kasa> findKaseAll() throws ServiceException;

    public int countKaseAll() throws ServiceException;

    public Collection<Konobar> findKonobariByKasa(Kasa kasa) throws ServiceException;

    public Collection<Cjenik> findCjeniciByKasa(Kasa kasa) throws ServiceException;

    public List<CjenikVrstaNaplate> findCjeniciVrstaNaplateByKasa(Kasa kasa) throws ServiceException;

    public Collection<VrstaNaplate> findVrsteNaplateByKasaCjenik(Kasa kasa, Cjenik cjenik) throws ServiceException;

    public Collection<MjestoTroska> findMjestaTroskaByKasa(Kasa kasa) throws ServiceException;

    public Collection<PoreznaGrupa> findPorezneGrupeByKasa(Kasa kasa) throws ServiceException;

    public Collection<Artikal> findArtikliByKasa(Kasa kasa) throws ServiceException;

    public Collection<ArtikalCjenika> findArtikliCjenikaByKasa(Kasa kasa) throws ServiceException;

    public Collection<GrupaArtikala> findGrupeArtikalaByKasa(Kasa kasa) throws ServiceException;

    public GrupaArtikala findGrupeArtikalaByKasaId(Kasa kasa, Long id) throws ServiceException;

    public Collection<PorezniDogadjaj> findPorezniDogadjajiByKasa(Kasa kasa) throws ServiceException;

    public Collection<PoreznaIsporuka> findPorezneIsporukeByKasa(Kasa kasa) throws ServiceException;

    public Collection<PoreznaIsporukaDogadjaja> findPorezneIsporukeDogadjajaByKasa(Kasa kasa) throws ServiceException;

    /**
     * Number of master data records of the kasas.
     */
    public int getRecordCount(Set<Kasa> kase) throws ServiceException;

    public int getRecordCount(Collection<Kasa> kase) throws ServiceException;

    public int getKonobariCount(Collection<Kasa> kase) throws ServiceException;

    /**
     * Has the kasa's turnover for the day been exported to the back office?
     */
    public boolean findPrometIzvezen(Kasa kasa, Date datum) throws ServiceException;

    /**
     * findPrometIzvezen for every day from datumOd up to datumDo: one descriptor a day.
     */
    public List<KalendarPrometaDescriptor> findPrometIzvezenRange(Kasa kasa, Date datumOd, Date datumDo)
        throws ServiceException;

    public boolean postojiDnevniObracun(Date datum) throws ServiceException;

    /**
     * Back office's sum of the kasa's bills for the day.
     */
    public BigDecimal findSumaSvihRacunaZaDatum(Kasa kasa, Date datum) throws ServiceException;

    /**
     * Back office's number of the kasa's bills for the day.
     */
    public BigDecimal findBrojRacunaZaDatum(Kasa kasa, Date datum) throws ServiceException;

    public Long findVrstaNaplateIdBySifra(Kasa kasa, VrstaNaplate vrstaNaplate) throws ServiceException;

    public Long findCjenikIdBySifra(Kasa kasa, Cjenik cjenik) throws ServiceException;

    public Long findKonobarIdBySifra(Kasa kasa, Konobar konobar) throws ServiceException;

    public Long findPoreznaGrupaIdBySifra(Kasa kasa, PoreznaGrupa poreznaGrupa) throws ServiceException;

    public Long findMjestoTroskaIdBySifra(Kasa kasa, MjestoTroska mjestoTroska) throws ServiceException;

    public Long findMjestoTroskaIdBySifra(Kasa kasa, Long id, String mjestoTroskaSifra) throws ServiceException;

    public Long findPoreznaIsporukaIdBySifra(Kasa kasa, PoreznaIsporuka poreznaIsporuka) throws ServiceException;

    public Long findArtikalId(Kasa kasa, Artikal artikal) throws ServiceException;

    public Proizvod findNestandardniProizvodBySifra(String sifra) throws ServiceException;

    public Proizvod findStandardniProizvodBySifra(String sifra) throws ServiceException;
}
