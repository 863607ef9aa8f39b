/*
 * Takes the add-on action manager and three plug-ins from the application context by name. It
 * checks that all three plug-ins are among the manager's actions, then asks each plug-in to build
 * its panel.
 */
package hr.taltalix.posmanager.plugins;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import hr.taltalix.posmanager.PosmanagerContext;
import hr.taltalix.posmanager.ui.ActionManager;
import hr.taltalix.posmanager.ui.AzuriranjeKupacaPanel;
import hr.taltalix.posmanager.ui.IzvjestajKupciPanel;
import hr.taltalix.posmanager.ui.PregledPrometaPanel;

import java.util.Arrays;

import org.junit.Test;

/**
 * The Dodaci plug-ins that addonActionManager offers open the same panels as the register view.
 */
public class DodaciPluginsTest {

    @Test
    public void dodaciPluginiOtvarajuIstePanele() throws Exception {
        ActionManager manager = PosmanagerContext.bean("addonActionManager");
        KupciPlugin kupci = PosmanagerContext.bean("kupciPlugin");
        IzvjestajKupciPlugin izvjestaj = PosmanagerContext.bean("izvjestajKupciPlugin");
        PregledPrometaPlugin promet = PosmanagerContext.bean("pregledPrometaPlugin");
        // containsAll ignores order and extra entries, so the manager may offer more actions than
        // these three; Arrays.asList wraps the returned array so the check can run.
        assertTrue(Arrays.asList(manager.getActions()).containsAll(Arrays.asList(kupci, izvjestaj, promet)));

        // Each create method is called directly on the plug-in, and the test only requires that a
        // panel comes back, not what it shows.
        AzuriranjeKupacaPanel kupciPanel = kupci.createAzuriranjeKupacaPanel();
        IzvjestajKupciPanel izvjestajPanel = izvjestaj.createIzvjestajKupacaPanel();
        PregledPrometaPanel prometPanel = promet.createPregledPrometaPanel();
        assertNotNull(kupciPanel);
        assertNotNull(izvjestajPanel);
        assertNotNull(prometPanel);
    }
}
