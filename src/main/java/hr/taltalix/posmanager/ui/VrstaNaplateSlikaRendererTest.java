/*
 * A class with one private JFrame field and no methods.
 */
package hr.taltalix.posmanager.ui;

import javax.swing.JFrame;

public class VrstaNaplateSlikaRendererTest {

    private JFrame carrier;
}
