package hr.taltalix.pos.data;

/**
 * Tax groups of articles (PoreznaGrupa).
 */
public interface PoreznaGrupaService {

    /**
     * Returns the tax group of the kasa with this sifra, or null.
     */
    public PoreznaGrupa findByKasaSifra(Kasa kasa, String sifra) throws ServiceException;

    public void save(PoreznaGrupa poreznaGrupa) throws ServiceException;
}
