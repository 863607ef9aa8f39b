/*
 * Fills the panel's four password fields for a single waiter and checks canCommit and the two
 * password getters. Matching pairs pass, while a mismatched pair or all four fields empty fail. A
 * password that is too short makes the getter throw a ProcessorException.
 */
package hr.taltalix.posmanager.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import hr.taltalix.common.processor.ProcessorException;
import hr.taltalix.common.utilities.Utilities;
import hr.taltalix.pos.data.Konobar;

import java.util.Collections;

import org.junit.Test;

/**
 * The password screen's rules: each password repeated alike, at least three characters, stored as
 * its MD5 hash; an empty one stays unchanged.
 */
public class PromjenaLozinkePanelTest {

    /**
     * pos and posPonovo go into the first password field and its repeat, and oman and omanPonovo
     * into the oman pair.
     */
    private static PromjenaLozinkePanel panel(String pos, String posPonovo, String oman, String omanPonovo) {
        PromjenaLozinkePanel panel = new PromjenaLozinkePanel(
                Collections.singleton(new Konobar("1", "Ana")));
        panel.getNovaLozinkaPasswordField().setText(pos);
        panel.getProvjeraLozinkePasswordField().setText(posPonovo);
        panel.getNovaOmanLozinkaPasswordField().setText(oman);
        panel.getProvjeraOmanLozinkePasswordField().setText(omanPonovo);
        return panel;
    }

    @Test
    public void lozinkaSeHashiraAPraznaOstaje() {
        PromjenaLozinkePanel panel = panel("abc1", "abc1", "", "");
        assertTrue(panel.canCommit());
        // The expected value is computed with the same Utilities.getMD5 the test imports, and the
        // empty oman pair must come back as an empty string rather than a hash.
        assertEquals(Utilities.getMD5("abc1"), panel.getNovaLozinka());
        assertEquals("", panel.getNovaOmanLozinka());
    }

    @Test
    public void neponovljenaIliPrekratkaLozinkaSeOdbija() {
        assertFalse(panel("abc1", "abc2", "", "").canCommit());
        assertFalse(panel("", "", "om12", "om13").canCommit());
        // With all four fields empty there is nothing to change, and canCommit still reports
        // false.
        assertFalse(panel("", "", "", "").canCommit());
        try {
            panel("ab", "ab", "", "").getNovaLozinka();
            fail("najmanje 3 znaka");
        } catch (ProcessorException e) {
            // Only the presence of "3", the minimum length, in the message is checked, and the
            // actual message is shown if the assertion fails.
            assertTrue(e.getMessage(), e.getMessage().contains("3"));
        }
    }
}
