package hr.taltalix.pos.data;

import java.util.Date;

public interface GastroService {

  /**
   * Failures are reported as ServiceException rather than as a data access exception.
   */
  public abstract void deletePromet(Kasa kasa, Date datum) throws ServiceException;

}
