package hr.taltalix.pos.data;

import java.util.Collection;

/**
 * Cjenici kasa.
 */
public interface CjenikService {

    public Cjenik findById(Long id);

    public Collection<Cjenik> findByKasa(Kasa kasa);

    public Collection<Cjenik> findAktivniByKasa(Kasa kasa);

    /**
     * Aktivni cjenici svih zadanih kasa.
     */
    public Collection<Cjenik> findAktivneWhereKasaIdEquals(Collection<Long> kasaIds);

    public Cjenik findByKasaSifra(Kasa kasa, String sifra);

    public Cjenik findByKasaSifra(Long kasaId, String sifra);

    public Cjenik findByKasaSifraNaziv(Kasa kasa, String sifra, String naziv);

    /**
     * Da li kasa ima cjenik sa zadanom sifrom?
     */
    public boolean exists(Kasa kasa, String sifra);

    public void save(Cjenik cjenik);
}
