package hr.taltalix.pos.data;

import java.math.BigDecimal;
import java.util.List;

/**
 * Items of bills (Stavka). An item with a stornoId is cancelled.
 */
public interface StavkaService {

    /**
     * Every item of the bill, ordered by redniBroj.
     */
    public List<Stavka> findAll(Racun racun) throws ServiceException;

    /**
     * Items of the bill that are not cancelled, ordered by redniBroj.
     */
    public List<Stavka> findValidneStavke(Racun racun) throws ServiceException;

    /**
     * Items whose taxes go into the fiscal bill: the items that are not cancelled.
     */
    public List<Stavka> findStavkeZaFiskalPorez(Racun racun) throws ServiceException;

    /**
     * Sum of the refundable deposits (povratna naknada) of the bill's items that are not
     * cancelled: quantity times the article's deposit. Zero when there is none.
     */
    public BigDecimal findPovratnaNaknada(Racun racun) throws ServiceException;

    public void save(Stavka stavka) throws ServiceException;
}
