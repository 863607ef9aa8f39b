/*
 * Builds the receipt that is sent for fiscalisation from three sources: a stored Racun, its
 * register (Kasa), and tax lists and amounts the caller worked out beforehand. The private
 * constructor leaves the static factory as the only way to get an instance. The factory copies
 * each value once, and there are no setters, so the object is a snapshot taken at the time of the
 * call. A missing timestamp or waiter gives a null field rather than an error.
 */
package hr.taltalix.pos.fiskalizacija;

import hr.taltalix.pos.data.Kasa;
import hr.taltalix.pos.data.Racun;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Collection;

/**
 * Fiskalni račun kako ga IIIFiskalClient šalje servisu: zaglavlje poruke (id poruke računa),
 * obveznik i oznake računa iz kase, porezi i iznosi, način plaćanja, OIB konobara (operatera).
 */
public class IIIFiskalniRacun {

    private String idPoruke;
    private String oib;
    private boolean uSustavuPdv;
    private String datumVrijeme;
    private Integer brojRacuna;
    private String oznakaPoslovnogProstora;
    private String oznakaNaplatnogUredjaja;
    private Collection<IIIFiskalPorez> pdv;
    private Collection<IIIFiskalPorez> pnp;
    private BigDecimal iznosNePodlijezeOporezivanju;
    private BigDecimal iznosOslobodjenja;
    private BigDecimal povratnaNaknada;
    private BigDecimal iznosUkupno;
    private String nacinPlacanja;
    private String oibOperatera;

    private IIIFiskalniRacun() {
    }

    /**
     * @param nacinPlacanja šifra vrste naplate za fiskalizaciju (G, K ili O)
     */
    public static IIIFiskalniRacun createNewFiskalniRacun(Racun racun, Kasa kasa, Collection<IIIFiskalPorez> pdv,
            Collection<IIIFiskalPorez> pnp, BigDecimal iznosNePodlijezeOporezivanju, BigDecimal iznosOslobodjenja,
            String nacinPlacanja, BigDecimal povratnaNaknada) {
        IIIFiskalniRacun fiskalniRacun = new IIIFiskalniRacun();
        fiskalniRacun.idPoruke = racun.getIdFiskalnePoruke();
        fiskalniRacun.oib = kasa.getOibObveznika();
        fiskalniRacun.uSustavuPdv = kasa.getUSustavuPdv();
        // The timestamp is stored as text: day.month.year, then a literal T, then 24-hour time. A
        // new SimpleDateFormat is created on each call because that formatter is not thread-safe.
        fiskalniRacun.datumVrijeme = null == racun.getDatumVrijeme() ? null
                : new SimpleDateFormat("dd.MM.yyyy'T'HH:mm:ss").format(racun.getDatumVrijeme());
        fiskalniRacun.brojRacuna = racun.getRedniBrojRacuna();
        fiskalniRacun.oznakaPoslovnogProstora = kasa.getOznakaPoslovnogProstora();
        // The payment-device mark is the register's own code (sifra), not a separate setting.
        fiskalniRacun.oznakaNaplatnogUredjaja = kasa.getSifra();
        fiskalniRacun.pdv = pdv;
        fiskalniRacun.pnp = pnp;
        fiskalniRacun.iznosNePodlijezeOporezivanju = iznosNePodlijezeOporezivanju;
        fiskalniRacun.iznosOslobodjenja = iznosOslobodjenja;
        fiskalniRacun.povratnaNaknada = povratnaNaknada;
        fiskalniRacun.iznosUkupno = racun.getTotal();
        fiskalniRacun.nacinPlacanja = nacinPlacanja;
        // A receipt with no waiter leaves the operator OIB null instead of failing.
        fiskalniRacun.oibOperatera = null == racun.getKonobar() ? null : racun.getKonobar().getOib();
        return fiskalniRacun;
    }
}
