package hr.taltalix.pos.data;

import java.util.Collection;
import java.util.Date;

/**
 * Bills of one kasa and day for the turnover review. storno false leaves out storno bills.
 */
public interface PregledPrometaRacunService {

    public Collection<Racun> findAll(Kasa kasa, Date datum, Boolean storno);

    public Collection<Racun> findNarudzbe(Kasa kasa, Date datum, Boolean storno);

    public Collection<Racun> findRacuni(Kasa kasa, Date datum, Boolean storno);

    public Collection<Racun> findAll(Kasa kasa, Date datum, Boolean storno, Konobar konobar);

    public Collection<Racun> findNarudzbe(Kasa kasa, Date datum, Boolean storno, Konobar konobar);

    public Collection<Racun> findRacuni(Kasa kasa, Date datum, Boolean storno, Konobar konobar);
}
