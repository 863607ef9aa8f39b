/*
 * Creates processors that post one bill to Opera PMS; when Opera accepts a posting, the processor
 * marks the bill as sent to the external system and saves it. The provider holds the services,
 * which are set through setters, and each processor uses them through the inner class. A run
 * splits the bill's valid items into twelve subtotals, builds an ordered posting map and sends it
 * through OperaPmsService, which is expected to be connected for the till beforehand.
 */
package hr.taltalix.pos.pms;

import hr.taltalix.common.processor.AbstractProcessor;
import hr.taltalix.common.processor.ProcessorException;
import hr.taltalix.pos.data.DetaljNaplate;
import hr.taltalix.pos.data.Kasa;
import hr.taltalix.pos.data.NaplataRacuna;
import hr.taltalix.pos.data.ParametarKaseKeyType;
import hr.taltalix.pos.data.ParametarKaseType;
import hr.taltalix.pos.data.Racun;
import hr.taltalix.pos.data.RacunService;
import hr.taltalix.pos.data.StavkaService;
import hr.taltalix.pos.data.VrstaNaplate;
import hr.taltalix.pos.data.persistence.ParametriKaseService;
import hr.taltalix.pos.model.PMSExportProcessor;
import hr.taltalix.pos.pms.opera.OperaSubtotalDivider;
import hr.taltalix.pos.pms.opera.Subtotals;
import hr.taltalix.pos.pms.opera.client.OperaPmsService;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stvara procesore koji knjiže račune u PMS. Opera procesor šalje račun preko OperaPmsService
 * (prethodno spojenog s connect) i označava prihvaćeni račun poslanim u vanjski sustav.
 */
public class PMSExportProcessorProvider {

    private OperaPmsService operaPmsService;
    private OperaSubtotalDivider operaSubtotalDivider;
    private RacunService racunService;
    private StavkaService stavkaService;
    private ParametriKaseService parametriKaseService;

    /**
     * @param storno knjiženje poništava račun (Opera ga knjiži s obrnutim predznakom)
     */
    public PMSExportProcessor createOperaPmsExportProcessor(Kasa kasa, Racun racun, NaplataRacuna naplataRacuna,
            VrstaNaplate vrstaNaplate, boolean storno) {
        // Each call returns a new processor that captures one bill, payment and payment type.
        return new OperaPmsExportProcessor(kasa, racun, naplataRacuna, vrstaNaplate, storno);
    }

    /**
     * Knjiženje jednog računa u Operu. Račun je na teret sobe kad je šifra vrste naplate među
     * OPERA šiframa vrsta naplate za neplaćanje (SIFRE_VN_NEPLACANJE) kase; broj sobe je detalj
     * naplate "RoomNumber".
     */
    private class OperaPmsExportProcessor extends AbstractProcessor implements PMSExportProcessor {
        private final Kasa kasa;
        private final Racun racun;
        private final NaplataRacuna naplataRacuna;
        private final VrstaNaplate vrstaNaplate;
        private final boolean storno;
        /**
         * Set only when the send returns an answer; the two result getters read it, so they are
         * meaningful after such a run.
         */
        private OperaPmsService.Odgovor odgovor;

        OperaPmsExportProcessor(Kasa kasa, Racun racun, NaplataRacuna naplataRacuna, VrstaNaplate vrstaNaplate,
                boolean storno) {
            this.kasa = kasa;
            this.racun = racun;
            this.naplataRacuna = naplataRacuna;
            this.vrstaNaplate = vrstaNaplate;
            this.storno = storno;
        }

        @Override
        protected void doProcessorStuff() throws ProcessorException {
            // Only valid items count, and items whose group and rates match no label add to no
            // subtotal.
            Subtotals s = operaSubtotalDivider.calculateSubtotals(stavkaService.findValidneStavke(racun));
            List<BigDecimal> iznosi = Arrays.asList(s.getSubtotal1(), s.getSubtotal2(), s.getSubtotal3(),
                    s.getSubtotal4(), s.getSubtotal5(), s.getSubtotal6(), s.getSubtotal7(), s.getSubtotal8(),
                    s.getSubtotal9(), s.getSubtotal10(), s.getSubtotal11(), s.getSubtotal12());
            // Insertion order keeps the labels in subtotal order, HR13+0 first and S3_25+0 last,
            // so the posting lists them as subtotal1 to subtotal12.
            Map<String, BigDecimal> subtotali = new LinkedHashMap<String, BigDecimal>();
            for (int i = 0; i < iznosi.size(); i++) {
                subtotali.put(OperaSubtotalDivider.OZNAKE[i], iznosi.get(i));
            }
            // The parameter value is a list of payment type codes that charge the bill to a room.
            String sifreNaTeretSobe = parametriKaseService.findByKasaTypeAndKey(kasa, ParametarKaseType.OPERA,
                    ParametarKaseKeyType.SIFRE_VN_NEPLACANJE).getValue();
            Map<String, Object> posting = new LinkedHashMap<String, Object>();
            posting.put("kasa", kasa.getSifra());
            posting.put("brojRacuna", racun.getRedniBrojRacuna());
            // Formatted in the JVM's default time zone as day.month.year hours:minutes:seconds.
            posting.put("datumVrijeme", new SimpleDateFormat("dd.MM.yyyy HH:mm:ss").format(racun.getDatumVrijeme()));
            posting.put("ukupno", racun.getTotal());
            posting.put("storno", storno);
            posting.put("vrstaNaplate", vrstaNaplate.getSifra());
            posting.put("nazivNaplate", vrstaNaplate.getNaziv());
            // The list is split on commas, semicolons and whitespace. A value "A1; B2" gives A1
            // and B2, so payment type B2 yields true, and a null value yields false.
            posting.put("naTeretSobe", null != sifreNaTeretSobe
                    && Arrays.asList(sifreNaTeretSobe.split("[,;\\s]+")).contains(vrstaNaplate.getSifra()));
            // If several details are named RoomNumber, the last one wins; without one, the posting
            // has no brojSobe key.
            for (DetaljNaplate detalj : naplataRacuna.getDetalji()) {
                if ("RoomNumber".equals(detalj.getNaziv())) {
                    posting.put("brojSobe", detalj.getVrijednost());
                }
            }
            posting.put("subtotali", subtotali);
            try {
                odgovor = operaPmsService.posalji(posting);
            } catch (IOException e) {
                // Only the I/O message is passed on; the run fails and the bill stays unmarked.
                throw new ProcessorException(e.getMessage());
            }
            // A rejected posting leaves the bill unmarked and unsaved, and its reason remains
            // readable through getAnswerResponseText.
            if (odgovor.isPrihvaceno()) {
                racun.setPoslanoVanjskiSustav(true);
                racunService.save(racun);
            }
        }

        public boolean isFinishedSuccesfuly() {
            // True only when the run finished and Opera accepted the posting.
            return isFinished() && odgovor.isPrihvaceno();
        }

        public String getAnswerResponseText() {
            return odgovor.getTekst();
        }
    }

    public void setOperaPmsService(OperaPmsService operaPmsService) {
        this.operaPmsService = operaPmsService;
    }

    public void setOperaSubtotalDivider(OperaSubtotalDivider operaSubtotalDivider) {
        this.operaSubtotalDivider = operaSubtotalDivider;
    }

    public void setRacunService(RacunService racunService) {
        this.racunService = racunService;
    }

    public void setStavkaService(StavkaService stavkaService) {
        this.stavkaService = stavkaService;
    }

    public void setParametriKaseService(ParametriKaseService parametriKaseService) {
        this.parametriKaseService = parametriKaseService;
    }
}
