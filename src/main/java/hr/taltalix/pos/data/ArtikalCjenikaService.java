package hr.taltalix.pos.data;

/**
 * Price-list entries of articles (ArtikalCjenika).
 */
public interface ArtikalCjenikaService {

    /**
     * Returns the entry of the article in the price list, or null.
     */
    public ArtikalCjenika find(Cjenik cjenik, Artikal artikal) throws ServiceException;

    public void save(ArtikalCjenika artikalCjenika) throws ServiceException;
}
