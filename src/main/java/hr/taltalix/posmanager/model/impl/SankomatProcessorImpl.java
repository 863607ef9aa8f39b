/*
 * Saves the articles and the link between articles and string values for a single kasa. Callers
 * inject the services, set the articles, the kasa, the mapping and any articles to delete, and
 * call getSankomatArtikleVeza before processing, because that call loads the kasa parameter that
 * doProcessorStuff overwrites. doProcessorStuff first saves the delete list, then the articles. It
 * then stores the serialized mapping in the kasa's SANKOMAT/PARAMETAR parameter, creating that
 * parameter when the lookup returned the null object.
 */
package hr.taltalix.posmanager.model.impl;

import hr.taltalix.common.processor.AbstractProcessor;
import hr.taltalix.common.processor.ProcessorException;
import hr.taltalix.pos.data.Artikal;
import hr.taltalix.pos.data.ArtikalService;
import hr.taltalix.pos.data.Kasa;
import hr.taltalix.pos.data.NullParametarKase;
import hr.taltalix.pos.data.ParametarKase;
import hr.taltalix.pos.data.ParametarKaseKeyType;
import hr.taltalix.pos.data.ParametarKaseType;
import hr.taltalix.pos.data.persistence.ParametriKaseService;
import hr.taltalix.posmanager.model.SankomatProcessor;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class SankomatProcessorImpl extends AbstractProcessor implements SankomatProcessor {

    /**
     * Holds articles queued through addArtikalToDeleteList; the list is never cleared, so entries
     * stay queued across runs of the same instance.
     */
    private List<Artikal> artikli;
    private ArtikalService artikalService;
    private List<Artikal> deleteList = new LinkedList<Artikal>();
    private ParametriKaseService parametriKaseService;
    private Map<Integer, String> mapping;
    private Kasa kasa;
    /**
     * Filled only by getSankomatArtikleVeza; it is still null if processing starts before that
     * call, and the getClass call then throws.
     */
    private ParametarKase parametarKase;

    @Override
    protected void doProcessorStuff() throws ProcessorException {
        artikalService.save(deleteList);
        artikalService.save(artikli);
        // The exact class is compared, so only a lookup that found no stored parameter leads to a
        // new one being built for the current kasa.
        if (parametarKase.getClass().equals(NullParametarKase.class)) {
            createNew();
        }
        // The value is fully replaced by the current mapping, so any entries missing from the
        // mapping are dropped from the stored parameter.
        this.parametarKase.setValue(createString());
        this.parametriKaseService.save(parametarKase);
    }

    private void createNew() {
        this.parametarKase = new ParametarKase();
        parametarKase.setIdKase(kasa.getId());
        parametarKase.setTip(ParametarKaseType.SANKOMAT);
        parametarKase.setKey(ParametarKaseKeyType.PARAMETAR);
    }

    /**
     * Joins the entries as id-value pairs separated by commas, in the map's iteration order; for
     * example {5="A", 7="B"} gives "5-A,7-B", and an empty map gives "".
     */
    private String createString() {
        StringBuilder builder = new StringBuilder();

        int count = 1;
        for (Integer artikalId : mapping.keySet()) {
            builder.append(artikalId);
            builder.append("-");
            builder.append(mapping.get(artikalId));
            // A comma is added after every entry except the last, which is found by comparing the
            // running count with the map size.
            if (mapping.size() != count) {
                builder.append(",");
            }
            count++;
        }

        return builder.toString();
    }

    public void setArtikalService(ArtikalService artikalService) {
        this.artikalService = artikalService;
    }

    public void setArtikli(List<Artikal> artikli) {
        this.artikli = artikli;
    }

    public void addArtikalToDeleteList(Artikal artikal) {
        this.deleteList.add(artikal);
    }

    public void setVezaArtikli(Map<Integer, String> artikli) {
        this.mapping = artikli;
    }

    /**
     * Besides returning the stored value, this call caches the parameter object that
     * doProcessorStuff later updates and saves.
     */
    public String getSankomatArtikleVeza() {
        this.parametarKase = parametriKaseService.findByKasaTypeAndKey(kasa, ParametarKaseType.SANKOMAT, ParametarKaseKeyType.PARAMETAR);
        return parametarKase.getValue();
    }

    public void setKasa(Kasa kasa) {
        this.kasa = kasa;
    }

    public void setParametriKaseService(ParametriKaseService parametriKaseService) {
        this.parametriKaseService = parametriKaseService;
    }
}
