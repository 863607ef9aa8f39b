package hr.taltalix.pos.data;

import java.util.Collection;

/**
 * Slike vrsta naplate kasa.
 */
public interface VrstaNaplateSlikaService {

    public Collection<VrstaNaplateSlika> findByKasa(Kasa kasa);

    public void save(VrstaNaplateSlika vrstaNaplateSlika);

    /**
     * Sprema slike kao nove redove.
     */
    public void saveAllNoUpdate(Collection<VrstaNaplateSlika> slike);

    public void deleteAll(Kasa kasa);
}
