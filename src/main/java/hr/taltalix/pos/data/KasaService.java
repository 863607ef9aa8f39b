package hr.taltalix.pos.data;

import java.util.Collection;
import java.util.Date;

/**
 * Kase i sve sto je na njima podeseno: grupe kasa, grupe stavaka, brojac racuna, stanje
 * blagajne, tekstovi (poruke, napomene, komentari), slojevi i stavke touch menija (tip sloja 0
 * obicni, 1 stalni, 2 mali, 3 grupa artikala, 4 daljinski meni), precaci tipkovnice i akcije
 * scancodova.
 */
public interface KasaService {

    /**
     * Kasa iz baze s id-om zadane kase, ili null.
     */
    public Kasa find(Kasa kasa);

    public Collection<Kasa> find(Collection<Kasa> kase);

    public Kasa findBySifra(String sifra);

    /**
     * Naziv kase s id-om, ili null.
     */
    public String findTitleById(Long id);

    public Collection<Kasa> findAktivne();

    public Collection<Kasa> findAktivne(GrupaKasa grupaKasa);

    public Collection<Kasa> findAktivne(Collection<GrupaKasa> grupeKasa);

    public Collection<Kasa> findAktivneBezGrupe();

    /**
     * Sve kase (i neaktivne) zadanih grupa.
     */
    public Collection<Kasa> findIzGrupa(Collection<GrupaKasa> grupeKasa);

    public void save(Kasa kasa);

    public void save(Collection<Kasa> kase);

    /**
     * Salje sve promjene sesije u bazu.
     */
    public void flush();

    /**
     * Prazni sesiju; objekti iz nje vise nisu vezani.
     */
    public void clear();

    public Collection<GrupaKasa> findGrupe();

    public boolean grupaKasaExists(String sifra);

    public GrupaKasa save(GrupaKasa grupaKasa);

    public void delete(Collection<GrupaKasa> grupeKasa);

    public Collection<GrupaStavaka> findGrupeStavaka(Kasa kasa);

    public void save(GrupaStavaka grupaStavaka);

    public void deleteGrupeStavaka(Kasa kasa);

    public void deleteGrupeStavaka(Collection<GrupaStavaka> grupeStavaka);

    /**
     * Broj svih racuna kase.
     */
    public int countRacuni(Kasa kasa);

    /**
     * Broj zatvorenih racuna (s rednim brojem racuna) kase u godini.
     */
    public int countZatvoreniRacuni(Kasa kasa, int godina);

    /**
     * Sljedeci broj racuna kase (T_POS_RACUNI_BROJAC), ili -1 ako brojaca nema.
     */
    public int findBrojSlijedecegRacuna(Kasa kasa);

    public void saveBrojSlijedecegRacuna(Kasa kasa, int slijedeciBroj);

    /**
     * Datum blagajne kase iz baze.
     */
    public Date findDatum(Kasa kasa);

    /**
     * Stanje blagajne kase za datum: "O" otvorena, "Z" zatvorena, "N" nije otvorena za taj datum;
     * null ako kase nema u bazi.
     */
    public String findStanjeBlagajne(Kasa kasa, Date datum);

    /**
     * "O" otvara blagajnu (dozvoljava unos), svako drugo stanje je zatvara.
     */
    public void setStanjeBlagajne(Kasa kasa, String stanje);

    public Tekst findTekstById(Long id);

    /**
     * Tekstovi kase iste vrste (klase) kao uzorak.
     */
    public Collection<Tekst> findText(Kasa kasa, Tekst uzorak);

    public Collection<Tekst> findAllTextByKasa(Kasa kasa);

    public void save(Tekst tekst);

    public void saveTekst(Collection<Tekst> tekstovi);

    public void deleteAllTekstById(Collection<Long> ids);

    public void deleteAllTekstByKasa(Kasa kasa);

    /**
     * Obicni slojevi menija (tip 0), po redoslijedu.
     */
    public Collection<MenuSloj> findMenuSlojevi(Kasa kasa);

    public Collection<MenuSloj> findAllMenuSlojevi(Kasa kasa);

    public Collection<MenuSloj> findMenuSlojeviByType(Kasa kasa, int tip);

    public Collection<MenuSloj> findSlojeveZaGrupeArtikala(Kasa kasa);

    /**
     * Stalni sloj (tip 1), ili null.
     */
    public MenuSloj findStalniMenuSloj(Kasa kasa);

    /**
     * Mali sloj (tip 2), ili null.
     */
    public MenuSloj findMaliMenuSloj(Kasa kasa);

    public MenuSloj findMenuSloj(Long id);

    /**
     * Sloj kase zadanog naziva, ili null.
     */
    public MenuSloj findMenuSloj(Kasa kasa, String naziv);

    public boolean menuSlojHasMenuItems(MenuSloj menuSloj);

    public void save(MenuSloj menuSloj);

    /**
     * Sprema sloj kao sloj kase i vraca ga.
     */
    public MenuSloj save(Kasa kasa, MenuSloj menuSloj);

    /**
     * Brisanje slojeva brise i njihove stavke.
     */
    public void deleteMenuSlojByType(Kasa kasa, int tip);

    public void deleteMenuSlojByName(Kasa kasa, String naziv);

    public void deleteMenuSlojeviAll(Kasa kasa);

    public Collection<MenuItem> findMenuItems(Kasa kasa, MenuSloj menuSloj);

    public void save(MenuItem menuItem);

    public void saveMenuItems(Collection<MenuItem> menuItems);

    public Collection<KeyboardItem> findKeyboardItems(Kasa kasa);

    public void saveKeyboardItems(Collection<KeyboardItem> keyboardItems);

    public void deleteKeyboardItems(Kasa kasa);

    public Collection<ScancodeAkcija> findScancodeAkcija(Kasa kasa);

    public void saveScancodeAkcije(Collection<ScancodeAkcija> akcije);

    public void deleteScancodeAkcija(Kasa kasa);
}
