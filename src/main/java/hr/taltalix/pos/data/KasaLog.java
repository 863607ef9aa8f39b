package hr.taltalix.pos.data;

import java.util.Date;

/**
 * Zapis u logu kase s datumom blagajne na koji se odnosi (stupac LOG_DATUM tablice L_POS_LOG).
 * Novi zapis dobiva trenutno vrijeme kao unosDatum i datumVrijeme.
 */
public class KasaLog extends Log {

    private static final long serialVersionUID = 1L;

    private Date logDatum;

    public KasaLog() {
    }

    public KasaLog(Long idKase, String naziv, String nazivKonobara, String log, LogType tip) {
        this(idKase, naziv, nazivKonobara, log, tip, null);
    }

    public KasaLog(Long idKase, String naziv, String nazivKonobara, String log, LogType tip, Date logDatum) {
        Date sada = new Date();
        setIdKase(idKase);
        setNaziv(naziv);
        setNazivKonobara(nazivKonobara);
        setLog(log);
        setTip(tip);
        setUnosDatum(sada);
        setDatumVrijeme(sada);
        this.logDatum = logDatum;
    }

    public Date getLogDatum() {
        return logDatum;
    }

    public void setLogDatum(Date logDatum) {
        this.logDatum = logDatum;
    }
}
