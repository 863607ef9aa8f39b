package hr.taltalix.pos.data;

import java.util.Collection;

/**
 * Mjesta troska kasa.
 */
public interface MjestoTroskaService {

    public Collection<MjestoTroska> findAktivniByKasa(Kasa kasa);

    public MjestoTroska findByKasaSifra(Kasa kasa, String sifra);

    /**
     * Da li se na mjestu troska kase sa zadanom sifrom ispisuju narudzbe? False ako ga nema.
     */
    public boolean isIspisNarudzbe(Kasa kasa, String sifra);

    public void save(MjestoTroska mjestoTroska);
}
