/*
 * Collects registers and code changes for the master-data file and moves them to and from XML
 * through Castor. addKasa and addKasaSifraUpdate grow the arrays one element at a time, marshal
 * writes the whole object through a JDK SAX transformer, and unmarshal builds a new ListaKasa from
 * a Reader. The object's only state is the two arrays, which start empty.
 */
package hr.taltalix.posexporter.data;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.Arrays;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.sax.SAXTransformerFactory;
import javax.xml.transform.sax.TransformerHandler;
import javax.xml.transform.stream.StreamResult;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.ValidationException;

/**
 * Datoteka matičnih podataka (korijenski element lista-kasa): kase i promjene njihovih šifri.
 * Castor je zapisuje i čita introspekcijom svojstava.
 */
public class ListaKasa {

    private Kasa[] kasa = new Kasa[0];
    private KasaSifraUpdate[] kasaSifraUpdate = new KasaSifraUpdate[0];

    public Kasa[] getKasa() {
        return kasa;
    }

    public void setKasa(Kasa[] kasa) {
        this.kasa = kasa;
    }

    /**
     * Each call copies the array into a new one that is one slot longer and puts k at the end, so
     * adding n registers makes n copies. An array fetched earlier through getKasa keeps its old
     * length, and a null k is stored as it is.
     */
    public void addKasa(Kasa k) {
        kasa = Arrays.copyOf(kasa, kasa.length + 1);
        kasa[kasa.length - 1] = k;
    }

    public KasaSifraUpdate[] getKasaSifraUpdate() {
        return kasaSifraUpdate;
    }

    public void setKasaSifraUpdate(KasaSifraUpdate[] kasaSifraUpdate) {
        this.kasaSifraUpdate = kasaSifraUpdate;
    }

    /**
     * Grows the array by copying, as addKasa does, and appends update at the end.
     */
    public void addKasaSifraUpdate(KasaSifraUpdate update) {
        kasaSifraUpdate = Arrays.copyOf(kasaSifraUpdate, kasaSifraUpdate.length + 1);
        kasaSifraUpdate[kasaSifraUpdate.length - 1] = update;
    }

    /**
     * Zapisuje listu kao UTF-8 XML u out i prazni njegov međuspremnik; out ostaje otvoren.
     * Castor piše kroz JDK-ov SAX transformer, pa mu ne treba Xercesov serializer.
     */
    public void marshal(Writer out) throws MarshalException, ValidationException, IOException {
        TransformerHandler handler;
        try {
            // The cast works only when the platform TransformerFactory also implements
            // SAXTransformerFactory; otherwise it throws ClassCastException rather than
            // MarshalException.
            handler = ((SAXTransformerFactory) TransformerFactory.newInstance()).newTransformerHandler();
        } catch (TransformerConfigurationException e) {
            // The configuration failure is wrapped so that callers deal with one exception type.
            throw new MarshalException(e);
        }
        // With a Writer as the target, this setting controls the XML declaration, so the caller's
        // Writer should itself encode UTF-8 for the declaration to hold.
        handler.getTransformer().setOutputProperty(OutputKeys.ENCODING, "UTF-8");
        handler.getTransformer().setOutputProperty(OutputKeys.INDENT, "yes");
        // Without a stylesheet, the handler is an identity transform that passes SAX events
        // straight through to out.
        handler.setResult(new StreamResult(out));
        // The Marshaller turns this object's properties into SAX events and feeds them to the
        // handler.
        new Marshaller(handler).marshal(this);
        out.flush();
    }

    /**
     * Declared to return Object, so callers cast the result to ListaKasa.
     */
    public static Object unmarshal(Reader reader) throws MarshalException, ValidationException {
        return Unmarshaller.unmarshal(ListaKasa.class, reader);
    }
}
