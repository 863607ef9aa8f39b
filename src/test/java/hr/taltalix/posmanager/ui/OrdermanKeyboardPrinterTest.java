/*
 * Builds fifty button states with mixed labels and colours and passes them, with the compiled
 * report path, to the keyboard printer. It then checks that the printer's content pane holds the
 * report viewer, and disposes the window.
 */
package hr.taltalix.posmanager.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import hr.taltalix.posmanager.model.OrdermanButtonState;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import net.sf.jasperreports.view.JRViewer;

import org.junit.Test;

/**
 * Ispis Orderman tipkovnice: reports/OrdermanKeyboard.jrxml se prevodi i puni gumbima, i onima s
 * navodnicima ili samo praznim redom.
 */
public class OrdermanKeyboardPrinterTest {

    @Test
    public void tipkovnicaSePrevodiIPuniUPreglednik() {
        List<OrdermanButtonState> gumbi = new ArrayList<OrdermanButtonState>();
        for (int i = 1; i <= 50; i++) {
            // Button 1 gets a two-line HTML label, 3 a label with double quotes, 4 only a break
            // tag, and every other button its own number.
            String tekst = i == 1 ? "<html>Pivo<br>0,5</html>" : i == 3 ? "<html>Rakija \"Stara\"</html>"
                : i == 4 ? "<br>" : Integer.toString(i);
            // Only button 2 is green, and only button 1 passes true as the fourth argument; the
            // last four arguments are null for all fifty.
            gumbi.add(new OrdermanButtonState(i, tekst, 9, i == 1, i == 2 ? Color.GREEN : Color.WHITE, null, null,
                null, null));
        }
        OrdermanKeyboardPrinter printer = new OrdermanKeyboardPrinter(null, "reports/OrdermanKeyboard.jasper", gumbi);
        // The content pane must hold exactly one component, and that component must be a JRViewer.
        assertEquals(1, printer.getContentPane().getComponentCount());
        assertTrue(printer.getContentPane().getComponent(0) instanceof JRViewer);
        printer.dispose();
    }
}
