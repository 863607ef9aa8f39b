/*
 * Edits a menu layer (MenuSloj): its name, its grid width and height, and settings for the layer's
 * menu items (font size, line length, font style). The constructor builds the form through lazily
 * created component getters. It then keeps the font-size spinner's maximum in step with the width
 * spinner through a change listener. The caller reads the user's input back through the public
 * getters. canCommit rejects an empty name or a name the TouchScreenMenuProcessor will not accept,
 * unless the name is unchanged. For an existing layer, the item settings start from the first menu
 * item that processor returns for the layer.
 */
package hr.taltalix.posmanager.ui;

import hr.taltalix.common.ui.CommitCancelPanel;
import hr.taltalix.common.utilities.UtilitiesSwing;
import hr.taltalix.common.utilities.UtilitiesText;
import hr.taltalix.pos.data.MenuItem;
import hr.taltalix.pos.data.MenuSloj;
import hr.taltalix.posmanager.model.TouchScreenMenuProcessor;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ResourceBundle;

import javax.swing.Box;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Panel za uredjivanje sloja.
 */
public class EditGrupaArtikalaPanel extends CommitCancelPanel {

    private final static ResourceBundle BUNDLE = UtilitiesText.getResourceBundleForName("Panels");

    /**
     * The name limit of 20 is enforced in getValidNazivText, which throws when the trimmed name is
     * longer.
     */
    private final int NAZIV_TEXT_MAX_CHARACTERS = 20;

    private final TouchScreenMenuProcessor processor;

    /**
     * Never null after construction, because a null argument is replaced by a fresh MenuSloj.
     */
    private MenuSloj sloj;

    private JTextField nazivText;

    private JSpinner visinaSpinner;
    private JSpinner sirinaSpinner;
    private JSpinner velicinaFontaItemSpinner;
    private JSpinner duljinaRetkaSpinner;

    private JComboBox itemComboBox;


    /**
     * Creates the panel for a new layer; the null layer becomes a fresh MenuSloj in the
     * two-argument constructor.
     */
    public EditGrupaArtikalaPanel(
            final TouchScreenMenuProcessor processor
    ) {
        this(processor, null);
    }


    public EditGrupaArtikalaPanel(
            final TouchScreenMenuProcessor processor,
            final MenuSloj sloj
    ) {
        this.processor = processor;
        this.sloj = sloj;
        if (this.sloj == null) {
            this.sloj = new MenuSloj();
        }
        // The layout must run first because it creates every spinner through its getter, and
        // setMaxVelicinaFontaSpinnerValue reads both the width and the font-size spinner. Calling
        // it before the layout would dereference null fields.
        layoutComponents();

        setMaxVelicinaFontaSpinnerValue();
        // Each change of width recomputes the font-size maximum, so the cap follows the width the
        // user picks.
        sirinaSpinner.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
                setMaxVelicinaFontaSpinnerValue();
            }
        });
    }


    /**
     * Builds a three-column grid of label, control and glue, one row per setting. The first row is
     * the name field spanning two columns. The last row is a vertical glue with weighty 1.0 that
     * pushes all rows to the top.
     */
    private void layoutComponents() {
        setLayout(new GridBagLayout());

        final GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.weightx = 0.0;
        constraints.weighty = 0.0;
        constraints.fill = GridBagConstraints.NONE;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.insets = new Insets(8, 8, 8, 8);

        add(new JLabel(BUNDLE.getString("label.naziv") + ":"), constraints);

        constraints.gridx += 1;
        constraints.gridwidth = 2;
        constraints.weightx = 1.0;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        add(getNazivText(), constraints);

        constraints.gridx = 0;
        constraints.gridy += 1;
        constraints.gridwidth = 1;
        constraints.weightx = 0.0;
        constraints.fill = GridBagConstraints.NONE;
        add(new JLabel(BUNDLE.getString("label.sirina")), constraints);

        constraints.gridx += 1;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        add(getSirinaSpinner(), constraints);

        constraints.gridx += 1;
        add(Box.createGlue(), constraints);

        constraints.gridx = 0;
        constraints.gridy += 1;
        constraints.fill = GridBagConstraints.NONE;
        add(new JLabel(BUNDLE.getString("label.visina")), constraints);

        constraints.gridx += 1;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        add(getVisinaSpinner(), constraints);

        constraints.gridx += 1;
        add(Box.createGlue(), constraints);

        constraints.gridx = 0;
        constraints.gridy += 1;
        constraints.fill = GridBagConstraints.NONE;
        add(new JLabel(BUNDLE.getString("label.velicinaFontaItema")), constraints);

        constraints.gridx += 1;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        add(getVelicinaFontaItemSpinner(), constraints);

        constraints.gridx += 1;
        add(Box.createGlue(), constraints);

        constraints.gridx = 0;
        constraints.gridy += 1;
        constraints.fill = GridBagConstraints.NONE;
        add(new JLabel(BUNDLE.getString("label.duljinaJednogRetka")), constraints);

        constraints.gridx += 1;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        add(getDuljinaRetkaSpinner(), constraints);

        constraints.gridx += 1;
        add(Box.createGlue(), constraints);

        constraints.gridx = 0;
        constraints.gridy += 1;
        constraints.fill = GridBagConstraints.NONE;
        add(new JLabel(BUNDLE.getString("label.fontMenuItema")), constraints);

        constraints.gridx += 1;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        add(getItemComboBox(), constraints);

        constraints.gridx += 1;
        add(Box.createGlue(), constraints);


        // This glue spans all three columns and takes every extra vertical space.
        constraints.gridx = 0;
        constraints.gridwidth = 3;
        constraints.weightx = 1.0;
        constraints.anchor = GridBagConstraints.CENTER;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.gridy += 1;
        constraints.weighty = 1.0;
        add(Box.createGlue(), constraints);

    }

    /**
     * Width is limited to the range 3 to 7 and starts at the layer's current width.
     */
    private JSpinner getSirinaSpinner() {
        if (this.sirinaSpinner != null) {
            return this.sirinaSpinner;
        }
        sirinaSpinner = new JSpinner();
        SpinnerNumberModel spinnerNumberModel = ((SpinnerNumberModel) sirinaSpinner.getModel());
        spinnerNumberModel.setMinimum(3);
        spinnerNumberModel.setMaximum(7);
        this.sirinaSpinner.setValue(sloj.getSirina());
        return sirinaSpinner;
    }

    /**
     * The font size starts at 12 with a minimum of 7; the maximum is set later by
     * setMaxVelicinaFontaSpinnerValue.
     */
    private JSpinner getVelicinaFontaItemSpinner() {
        if (this.velicinaFontaItemSpinner != null) {
            return this.velicinaFontaItemSpinner;
        }
        velicinaFontaItemSpinner = new JSpinner();
        SpinnerNumberModel spinnerNumberModel = ((SpinnerNumberModel) velicinaFontaItemSpinner.getModel());
        spinnerNumberModel.setMinimum(7);
        this.velicinaFontaItemSpinner.setValue(12);

        // An id other than -1 marks a layer that already exists. Its first added menu item, if
        // any, supplies the starting font size, so editing shows the current value instead of the
        // default.
        if (this.sloj.getId() != -1) {
            MenuItem item = processor.getFirstAddedMenuItemBySloj(sloj);
            if (item != null) {
                this.velicinaFontaItemSpinner.setValue(item.getVelicinaFonta());
            }
        }
        return velicinaFontaItemSpinner;
    }

    /**
     * Line length has a minimum of 4 and no maximum set here. It starts at 10, or at the first
     * existing item's value for a stored layer.
     */
    private JSpinner getDuljinaRetkaSpinner() {
        if (this.duljinaRetkaSpinner != null) {
            return this.duljinaRetkaSpinner;
        }
        duljinaRetkaSpinner = new JSpinner();
        SpinnerNumberModel spinnerNumberModel = ((SpinnerNumberModel) duljinaRetkaSpinner.getModel());
        spinnerNumberModel.setMinimum(4);
        this.duljinaRetkaSpinner.setValue(10);

        if (this.sloj.getId() != -1) {
            MenuItem item = processor.getFirstAddedMenuItemBySloj(sloj);
            if (item != null) {
                this.duljinaRetkaSpinner.setValue(item.getDuljinaJednogRetka());
            }
        }
        duljinaRetkaSpinner.setEnabled(true);
        return duljinaRetkaSpinner;
    }

    /**
     * Height is limited to the range 4 to 7, while width starts at 3.
     */
    private JSpinner getVisinaSpinner() {
        if (this.visinaSpinner != null) {
            return this.visinaSpinner;
        }
        visinaSpinner = new JSpinner();
        SpinnerNumberModel spinnerNumberModel = ((SpinnerNumberModel) visinaSpinner.getModel());
        spinnerNumberModel.setMinimum(4);
        spinnerNumberModel.setMaximum(7);
        this.visinaSpinner.setValue(sloj.getVisina());
        return visinaSpinner;
    }

    /**
     * Offers an empty entry plus NORMAL and BOLD. The empty entry is added first, so it is
     * selected until the user picks a style.
     */
    private JComboBox getItemComboBox() {
        if (this.itemComboBox != null) {
            return this.itemComboBox;
        }
        itemComboBox = new JComboBox();
        itemComboBox.addItem("");
        itemComboBox.addItem("NORMAL");
        itemComboBox.addItem("BOLD");
        return itemComboBox;
    }

    private JTextField getNazivText() {
        if (this.nazivText != null) {
            return this.nazivText;
        }
        nazivText = new JTextField(this.sloj.getNaziv());
        return nazivText;
    }

    /**
     * Caps the font size by the current width. The width value goes through its string form, is
     * parsed as a float and rounded. A value above 7 gives a cap of 12; for example, width 5
     * rounds to 5 and gives a cap of 15.
     */
    private void setMaxVelicinaFontaSpinnerValue() {
        SpinnerNumberModel spinnerNumberModel = ((SpinnerNumberModel) velicinaFontaItemSpinner.getModel());
        if (Math.round(Float.valueOf(Float.parseFloat(sirinaSpinner.getValue().toString()))) > 7) {
            spinnerNumberModel.setMaximum(12);
        } else {
            spinnerNumberModel.setMaximum(15);
        }
    }

    /**
     * Returns false after showing a message and focusing the name field. That happens when the
     * trimmed name is empty, or when the name differs from the stored one and processor.canAddSloj
     * refuses it.
     */
    protected boolean canCommit() {
        final boolean isModifiedNaziv;
        final String naziv = getNaziv();
        final String nazivOld = sloj.getNaziv();
        // True only when a stored name exists and equals the entered one. In that case the
        // uniqueness check through canAddSloj is skipped, so re-saving a layer under its own name
        // is allowed.
        isModifiedNaziv = null != nazivOld && naziv.equals(nazivOld);
        if ((naziv.length() <= 0) ||
                (!isModifiedNaziv && !processor.canAddSloj(naziv))) {
            JOptionPane.showMessageDialog(
                    UtilitiesSwing.getFrameForComponent(this),
                    BUNDLE.getString("message.neispravanNaziv")
            );
            getNazivText().requestFocus();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Can throw IllegalArgumentException for names over 20 characters, which also propagates out
     * of canCommit.
     */
    public String getNaziv() {
        return getValidNazivText();
    }

    protected boolean canCancel() {
        return true;
    }

    protected JPanel getButtonsPanel() {
        final JPanel panel = new JPanel(new FlowLayout(FlowLayout.TRAILING));
        panel.add(getOkButton());
        panel.add(getCancelButton());
        return panel;
    }

    /**
     * Uses the superclass dialog and fixes both its minimum and preferred size to 432 by 423, so
     * the dialog opens at that size and cannot shrink below it.
     */
    public JDialog getDialog(
            final Frame owner,
            final String title,
            final boolean modal
    ) {
        final JDialog dialog = super.getDialog(owner, title, modal);
        final Dimension minimumSize = new Dimension(432, 423);
        dialog.setMinimumSize(minimumSize);
        dialog.setPreferredSize(minimumSize);
        return dialog;
    }

    /**
     * Reads the model value and casts it to Integer.
     */
    public Integer getSirina() {
        return ((Integer) getSirinaSpinner().getModel().getValue());
    }

    public Integer getVisina() {
        return (Integer) (getVisinaSpinner().getModel().getValue());
    }

    /**
     * Leading and trailing spaces are trimmed before the length check. For example, "  Pića  "
     * counts as 4 characters.
     */
    private String getValidNazivText() {
        final String naziv = getNazivText().getText().trim();
        if (naziv.length() > NAZIV_TEXT_MAX_CHARACTERS) {
            throw new IllegalArgumentException(BUNDLE.getString("error.nazivPreDugDozvoljenoJe") + " " + NAZIV_TEXT_MAX_CHARACTERS + " " + BUNDLE.getString("error.znakova")
            );
        }
        return UtilitiesText.truncate(naziv, NAZIV_TEXT_MAX_CHARACTERS);
    }

    /**
     * Converts through the spinner value's string form, so any Number value yields a float.
     */
    public float getVelicinaItemFonta() {
        return Float.valueOf(getVelicinaFontaItemSpinner().getValue().toString());
    }

    public int getDuljinaJednogRetka() {
        return Integer.valueOf(getDuljinaRetkaSpinner().getValue().toString());
    }

    public MenuSloj getSloj() {
        return sloj;
    }

    /**
     * Reads the combo box field directly; it exists once the constructor has run layoutComponents.
     * The result is "", "NORMAL" or "BOLD".
     */
    public String getFontItemBold(){
        return (String) itemComboBox.getSelectedItem();
    }
}
