package hr.taltalix.pos.data;

import java.util.Collection;
import java.util.Date;

public interface GastroService {

  /**
   * Failures are reported as ServiceException rather than as a data access exception.
   */
  public abstract void deletePromet(Kasa kasa, Date datum) throws ServiceException;

  /**
   * Takes over the kasa's bills of the day.
   */
  public abstract void savePromet(Kasa kasa, Date datum, Collection<Racun> racuni) throws ServiceException;

}
