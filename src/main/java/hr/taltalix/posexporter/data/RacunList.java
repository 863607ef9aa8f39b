/*
 * Holds one register's turnover file as Castor reads it: the date, the register header and the
 * bills. unmarshal is the way in and returns a new object built from the Reader.
 */
package hr.taltalix.posexporter.data;

import java.io.Reader;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.ValidationException;

/**
 * Datoteka prometa kase za jedan dan (korijenski element racun-list): kasa, datum i računi.
 * Castor je čita introspekcijom svojstava.
 */
public class RacunList {

    private org.exolab.castor.types.Date datum;
    private KasaPromet kasaPromet;
    /**
     * Starts empty, so a file with no bills returns a zero-length array.
     */
    private Racun[] racun = new Racun[0];

    public org.exolab.castor.types.Date getDatum() {
        return datum;
    }

    public void setDatum(org.exolab.castor.types.Date datum) {
        this.datum = datum;
    }

    public KasaPromet getKasaPromet() {
        return kasaPromet;
    }

    public void setKasaPromet(KasaPromet kasaPromet) {
        this.kasaPromet = kasaPromet;
    }

    public Racun[] getRacun() {
        return racun;
    }

    public void setRacun(Racun[] racun) {
        this.racun = racun;
    }

    /**
     * Declared to return Object, so callers cast the result to RacunList; malformed input ends in
     * a MarshalException or a ValidationException.
     */
    public static Object unmarshal(Reader reader) throws MarshalException, ValidationException {
        return Unmarshaller.unmarshal(RacunList.class, reader);
    }
}
