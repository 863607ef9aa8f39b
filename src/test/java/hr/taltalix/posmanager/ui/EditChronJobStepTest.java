/*
 * Round-trips a job period through the editor step. One constructor is given a name, a time and
 * the period, and the step is built from it. The step's storeSettings then writes into a second
 * constructor, whose period must equal the original.
 */
package hr.taltalix.posmanager.ui;

import static org.junit.Assert.assertEquals;

import hr.taltalix.pos.data.ChronJobConstructor;

import java.util.Date;

import org.junit.Test;

/**
 * The job editor reads a stored period back into count and unit and stores it again unchanged.
 */
public class EditChronJobStepTest {

    /**
     * Both constructors come from getConstructor, and only novi is written by storeSettings, so
     * the returned period is what the step read from stari.
     */
    private static Long procitajISpremi(long period) {
        ChronJobConstructor stari = ChronJobConstructor.getConstructor();
        stari.setNaziv("Posao");
        stari.setVrijeme(new Date());
        stari.setPeriod(period);
        ChronJobConstructor novi = ChronJobConstructor.getConstructor();
        new EditChronJobStep(stari).storeSettings(novi);
        return novi.getPeriod();
    }

    @Test
    public void periodOdCetiriTjednaOstaje() {
        // 4 × 7 × 24 × 60 × 60 × 1000 = 2,419,200,000 ms, more than Integer.MAX_VALUE; the L
        // suffix keeps the whole product in long arithmetic.
        long cetiriTjedna = 4L * 7 * 24 * 60 * 60 * 1000;
        assertEquals(Long.valueOf(cetiriTjedna), procitajISpremi(cetiriTjedna));
    }

    @Test
    public void periodOdTriSataOstaje() {
        // 3 × 60 × 60 × 1000 = 10,800,000 ms, a period that is a whole number of hours but not of
        // days.
        long triSata = 3L * 60 * 60 * 1000;
        assertEquals(Long.valueOf(triSata), procitajISpremi(triSata));
    }
}
