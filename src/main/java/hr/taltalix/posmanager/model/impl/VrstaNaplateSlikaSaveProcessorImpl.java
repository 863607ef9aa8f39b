/*
 * Replaces the stored payment-type images of one register with a filtered collection. The caller
 * sets kasa and the collection. doProcessorStuff then deletes every stored image of that register
 * and saves only the entries that have a payment type, belong to that register and carry an image.
 * The service is taken from Spring in setApplicationContext.
 */
package hr.taltalix.posmanager.model.impl;

import hr.taltalix.common.processor.AbstractProcessor;
import hr.taltalix.common.processor.ProcessorException;
import hr.taltalix.pos.data.Kasa;
import hr.taltalix.pos.data.VrstaNaplateSlika;
import hr.taltalix.pos.data.VrstaNaplateSlikaService;
import hr.taltalix.posmanager.model.VrstaNaplateSlikaSaveProcessor;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

public class VrstaNaplateSlikaSaveProcessorImpl extends AbstractProcessor
        implements VrstaNaplateSlikaSaveProcessor, ApplicationContextAware {

    private VrstaNaplateSlikaService vrstaNaplateSlikaService;
    private Collection<VrstaNaplateSlika> vrsteNaplateSlike;
    private Kasa kasa;

    public void setVrsteNaplateSlika(
            Collection<VrstaNaplateSlika> vrsteNaplateSlika)
            throws ProcessorException {
        // Null is rejected, but an empty collection is accepted and leaves the register with no
        // images after saving.
        if (vrsteNaplateSlika == null) {
            throw new ProcessorException(
                    BUNDLE.getString("error.predaniCollectionNull"));
        }
        this.vrsteNaplateSlike = vrsteNaplateSlika;
    }

    public Collection<VrstaNaplateSlika> getVrsteNaplateSlika()
            throws ProcessorException {
        return vrsteNaplateSlike;
    }

    public void doProcessorStuff() throws ProcessorException {
        List<VrstaNaplateSlika> sacuvajUDB = new LinkedList<VrstaNaplateSlika>();
        // Deleting first means entries that fail the filter are dropped rather than kept; for
        // example, an entry with a null image removes that payment type's stored picture.
        vrstaNaplateSlikaService.deleteAll(kasa);

        for (VrstaNaplateSlika vns : vrsteNaplateSlike) {
            // Entries tagged with another register's id are skipped, so only kasa's own images are
            // written.
            if (vns.getVrstaNaplateId() != null && vns.getKasaId() != null
                    && vns.getKasaId().equals(kasa.getId())
                    && vns.getSlika() != null) {
                sacuvajUDB.add(vns);
            }
        }
        vrstaNaplateSlikaService.saveAllNoUpdate(sacuvajUDB);
    }

    public Kasa getKasa() {
        return kasa;
    }

    public void setKasa(Kasa kasa) {
        this.kasa = kasa;
    }

    public void setApplicationContext(ApplicationContext applicationContext)
            throws BeansException {
        vrstaNaplateSlikaService = (VrstaNaplateSlikaService) applicationContext
                .getBean("vrstaNaplateSlikaService");
    }
}
