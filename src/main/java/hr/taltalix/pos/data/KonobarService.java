package hr.taltalix.pos.data;

import java.util.Collection;
import java.util.Set;

/**
 * Konobari kasa, njihove dozvoljene akcije (AkcijaKonobara) i dozvoljeni cjenici (CjenikKonobara).
 */
public interface KonobarService {

    public Collection<Konobar> findAktivni();

    public Collection<Konobar> findAktivni(Kasa kasa);

    public Collection<Konobar> findAktivni(Set<Kasa> kase);

    /**
     * Aktivni konobari svih kasa sa sifrom jednog od zadanih konobara.
     */
    public Collection<Konobar> findAktivni(BaseKonobar[] konobari);

    public Collection<Konobar> findByKasaAktivni(Kasa kasa);

    /**
     * Aktivni konobari kase cija sifra ili ime sadrzi filter (bez obzira na velika i mala slova).
     */
    public Collection<Konobar> findByKasaAndFilterAktivni(Kasa kasa, String filter);

    public Konobar findByKasaSifra(Long kasaId, String sifra);

    public Konobar findByKasaSifra(Kasa kasa, String sifra);

    /**
     * Konobari (svih kasa) koji imaju zadanu lozinku ili zadanu Orderman lozinku.
     */
    public Collection<Konobar> findKonobareByLozinka(String lozinka, String omanLozinka);

    public void save(Konobar konobar);

    public Collection<AkcijaKase> findDozvoljeneAkcije(Konobar konobar);

    public AkcijaKonobara findByKonobarAkcijaKase(Konobar konobar, AkcijaKase akcija);

    public void save(AkcijaKonobara akcijaKonobara);

    public void saveAkcijeKonobara(Collection<AkcijaKonobara> akcije);

    public void delete(AkcijaKonobara akcijaKonobara);

    public void deleteAllAkcije(Konobar konobar);

    public Collection<CjenikKonobara> findDozvoljeniCjenici(Konobar konobar);

    /**
     * Dozvoljava konobaru cjenik, ako mu vec nije dozvoljen.
     */
    public void save(Konobar konobar, Cjenik cjenik);

    /**
     * Brise konobarove dozvole za sve cjenike cija sifra nije medu siframa zadanih cjenika.
     */
    public void deleteAllExcept(Konobar konobar, Collection<? extends BaseCjenik> cjenici);
}
