package hr.taltalix.pos.data;

/**
 * Payments of bills (NaplataRacuna).
 */
public interface NaplataRacunaService {

    /**
     * The first payment of the bill (lowest id), or null when it has none.
     */
    public NaplataRacuna findFirstNaplataRacuna(Racun racun) throws ServiceException;

    /**
     * Payment type of the bill's first payment, or null.
     */
    public VrstaNaplate findVrstaNaplate(Racun racun) throws ServiceException;

    /**
     * Payment type of the payment, or null.
     */
    public VrstaNaplate findVrstaNaplate(NaplataRacuna naplataRacuna) throws ServiceException;

    public void save(NaplataRacuna naplataRacuna) throws ServiceException;

    public void save(DetaljNaplate detaljNaplate) throws ServiceException;
}
