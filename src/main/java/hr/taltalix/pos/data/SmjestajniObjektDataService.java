package hr.taltalix.pos.data;

import java.util.Collection;

/**
 * Smjestajni objekti (maticni podaci).
 */
public interface SmjestajniObjektDataService {

    public Collection<SmjestajniObjekt> findAll();

    /**
     * Po sifri, ili null.
     */
    public SmjestajniObjekt findByCode(String sifra);
}
