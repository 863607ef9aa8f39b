package hr.taltalix.pos.data;

import java.util.Collection;
import java.util.List;

/**
 * Orderman podaci kase: akcije tipki po scancodu (ScancodeAkcija), grupe artikala
 * (OmanGrupaArtikla) i artikli cjenika u grupama (OmanGrupaArtikalaVeza).
 */
public interface OrdermanService {

    public Collection<ScancodeAkcija> findByKasa(Kasa kasa);

    /**
     * Akcija kase na scancodu grupe, ili null.
     */
    public ScancodeAkcija findByKasaOmanGrupaArtikla(Kasa kasa, OmanGrupaArtikla grupa);

    public void save(ScancodeAkcija akcija);

    public void saveAll(Collection<ScancodeAkcija> akcije);

    public void deleteAll(Collection<ScancodeAkcija> akcije);

    public void deleteAllScancodeAkcijaByKasa(Kasa kasa);

    public List<OmanGrupaArtikla> findByKasaOmanGrupe(Kasa kasa);

    /**
     * Grupa kase sa zadanim scancodom, ili null.
     */
    public OmanGrupaArtikla findByKasaAndScancode(Kasa kasa, Integer scancode);

    public void save(OmanGrupaArtikla grupa);

    public void saveAllOmanGrupeArtikala(Collection<OmanGrupaArtikla> grupe);

    public void delete(OmanGrupaArtikla grupa);

    public void deleteAllOmanGrupeByKasa(Kasa kasa);

    /**
     * Brise grupe kase zajedno s njihovim vezama na artikle.
     */
    public void deleteAllOmanGrupeAndVezeByKasa(Kasa kasa);

    public Collection<OmanGrupaArtikalaVeza> findByGrupaOmanGartVeza(OmanGrupaArtikla grupa);

    /**
     * Artikli cjenika povezani s grupom.
     */
    public Collection<Artikal> findArtikleByOmanGrupaArtikala(OmanGrupaArtikla grupa);

    /**
     * Veza grupe i artikla cjenika, ili null.
     */
    public OmanGrupaArtikalaVeza findOmanGrupaArtikalaVeza(Long grupaId, Long artikalCjenikaId);

    public boolean checkIfGrupaArtikliVezaExists(OmanGrupaArtikalaVeza veza);

    public boolean checkIfGrupaArtikliVezaExists(Long grupaId, Long artikalCjenikaId);

    public void save(OmanGrupaArtikalaVeza veza);

    public void saveAllOmanGrupaArtVeza(Collection<OmanGrupaArtikalaVeza> veze);

    /**
     * Brise vezu grupe i artikla cjenika.
     */
    public void delete(Long grupaId, Long artikalCjenikaId);

    public void deleteAllGartVezeByGrupa(OmanGrupaArtikla grupa);
}
