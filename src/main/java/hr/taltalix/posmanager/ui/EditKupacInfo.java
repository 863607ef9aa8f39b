/*
 * Provides a form for a customer's details: code, name, registration numbers, address, contacts
 * and URL. Each text field is created lazily by its getter and is pre-filled from a
 * SaveKupacProcessor. Each field also gets a character limit through a document filter. On commit,
 * canCommit copies every field back into the processor and calls checkFinish. A UserException from
 * that call becomes a message dialog plus focus on the field named by its key. A
 * ProcessorException is rethrown through ExceptionUtils.wrap, both while filling fields and while
 * committing.
 */
package hr.taltalix.posmanager.ui;

import hr.taltalix.common.ExceptionUtils;
import hr.taltalix.common.processor.ProcessorException;
import hr.taltalix.common.ui.CommitCancelPanel;
import hr.taltalix.common.ui.UserException;
import hr.taltalix.common.utilities.CharLimitFilter;
import hr.taltalix.common.utilities.UtilitiesGraphics;
import hr.taltalix.common.utilities.UtilitiesSwing;
import hr.taltalix.common.utilities.UtilitiesText;
import hr.taltalix.posmanager.model.SaveKupacProcessor;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ResourceBundle;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.text.AbstractDocument;

/**
 * Dialog za unos informacija o kupcu.
 */
public class EditKupacInfo extends CommitCancelPanel {

    private final static ResourceBundle BUNDLE = UtilitiesText.getResourceBundleForName("Panels");

    private JTextField sifraText;
    private JTextField nazivText;
    private JTextField maticniBrojText;
    private JTextField oibText;
    private JTextField adresaText;
    private JTextField postanskiBrojText;
    private JTextField gradText;
    private JTextField odgovornaOsobaText;
    private JTextField telefonText;
    private JTextField faksText;
    private JTextField eMailText;
    private JTextField urlText;
    private JPanel buttonsPanel;

    /**
     * Both the source of the initial field values and the target of the committed values; the
     * constructor requires it to be non-null.
     */
    private SaveKupacProcessor processor;

    /**
     * Konstruktor.
     */
    public EditKupacInfo(
            final SaveKupacProcessor processor
    ) {
        // The check runs before layoutComponents because every field getter calls the processor
        // while the form is built.
        if (null == processor) {
            throw new IllegalArgumentException(BUNDLE.getString("error.argumentKonstruktoraProcesoraNull"));
        }
        this.processor = processor;

        layoutComponents();
    }

    /**
     * Lays out two columns: an icon label with weightx 0 and a text field with weightx 0.7. After
     * each field, gridx steps back to 0 and gridy moves to the next row. The postal-code row is
     * placed above the address row.
     */
    private void layoutComponents() {
        setLayout(new GridBagLayout());

        final GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.weightx = 0.0;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        // Every row gets a 5-pixel vertical and 15-pixel horizontal inset; fill HORIZONTAL lets
        // the text fields stretch across the right column.
        constraints.insets = new Insets(5, 15, 5, 15);

        add(new JLabel(BUNDLE.getString("label.sifra"),
                UtilitiesGraphics.loadImageIcon("images/safe32x32.gif"), JLabel.LEFT), constraints);

        constraints.weightx = 0.7;
        constraints.gridx += 1;
        add(getSifraText(), constraints);

        constraints.gridx -= 1;
        constraints.gridy += 1;
        constraints.weightx = 0.0;
        add(new JLabel(BUNDLE.getString("label.naziv"),
                UtilitiesGraphics.loadImageIcon("images/iconizedpeople32x32.gif"), JLabel.LEFT), constraints);

        constraints.weightx = 0.7;
        constraints.gridx += 1;
        add(getNazivText(), constraints);

        constraints.gridx -= 1;
        constraints.gridy += 1;
        constraints.weightx = 0.0;
        add(new JLabel(BUNDLE.getString("label.maticniBroj"),
                UtilitiesGraphics.loadImageIcon("images/blueBook32x32.gif"), JLabel.LEFT), constraints);

        constraints.weightx = 0.7;
        constraints.gridx += 1;
        add(getMaticniText(), constraints);

        constraints.gridx -= 1;
        constraints.gridy += 1;
        constraints.weightx = 0.0;
        add(new JLabel(BUNDLE.getString("label.oib"),
                UtilitiesGraphics.loadImageIcon("images/blueBook32x32.gif"), JLabel.LEFT), constraints);

        constraints.weightx = 0.7;
        constraints.gridx += 1;
        add(getOibText(), constraints);

        constraints.gridx -= 1;
        constraints.gridy += 1;
        constraints.weightx = 0.0;
        add(new JLabel(BUNDLE.getString("label.postanskiBroj"),
                UtilitiesGraphics.loadImageIcon("images/mail36x36.gif"), JLabel.LEFT), constraints);

        constraints.weightx = 0.7;
        constraints.gridx += 1;
        add(getPostanskiBrojText(), constraints);

        constraints.gridx -= 1;
        constraints.gridy += 1;
        constraints.weightx = 0.0;
        add(new JLabel(BUNDLE.getString("label.adresa"),
                UtilitiesGraphics.loadImageIcon("images/mail36x36.gif"), JLabel.LEFT), constraints);

        constraints.weightx = 0.7;
        constraints.gridx += 1;
        add(getAdresaText(), constraints);

        constraints.gridx -= 1;
        constraints.gridy += 1;
        constraints.weightx = 0.0;
        add(new JLabel(BUNDLE.getString("label.grad"),
                UtilitiesGraphics.loadImageIcon("images/kucica25x25.gif"), JLabel.LEFT), constraints);

        constraints.weightx = 0.7;
        constraints.gridx += 1;
        add(getGradText(), constraints);

        constraints.gridx -= 1;
        constraints.gridy += 1;
        constraints.weightx = 0.0;
        add(new JLabel(BUNDLE.getString("label.odgovornaOsoba"),
                UtilitiesGraphics.loadImageIcon("images/odgOsoba32x32.gif"), JLabel.LEFT), constraints);

        constraints.weightx = 0.7;
        constraints.gridx += 1;
        add(getOdgovornaOsobaText(), constraints);

        constraints.gridx -= 1;
        constraints.gridy += 1;
        constraints.weightx = 0.0;
        add(new JLabel(BUNDLE.getString("label.telefon"),
                UtilitiesGraphics.loadImageIcon("images/telefon32x32.gif"), JLabel.LEFT), constraints);

        constraints.weightx = 0.7;
        constraints.gridx += 1;
        add(getTelefonText(), constraints);

        constraints.gridx -= 1;
        constraints.gridy += 1;
        constraints.weightx = 0.0;
        add(new JLabel(BUNDLE.getString("label.fax"),
                UtilitiesGraphics.loadImageIcon("images/printer25x25.gif"), JLabel.LEFT), constraints);

        constraints.weightx = 0.7;
        constraints.gridx += 1;
        add(getFaxText(), constraints);

        constraints.gridx -= 1;
        constraints.gridy += 1;
        constraints.weightx = 0.0;
        add(new JLabel(BUNDLE.getString("label.email"),
                UtilitiesGraphics.loadImageIcon("images/email32x32.gif"), JLabel.LEFT), constraints);

        constraints.weightx = 0.7;
        constraints.gridx += 1;
        add(getEMailText(), constraints);

        constraints.gridx -= 1;
        constraints.gridy += 1;
        constraints.weightx = 0.0;
        add(new JLabel(BUNDLE.getString("label.url"),
                UtilitiesGraphics.loadImageIcon("images/network32x32.gif"), JLabel.LEFT), constraints);

        constraints.weightx = 0.7;
        constraints.gridx += 1;
        add(getURLText(), constraints);

        // The closing glue spans both columns with weight 1.0 in both directions and fills BOTH,
        // so it takes all extra space and keeps the rows pinned to the top left.
        constraints.gridx -= 1;
        constraints.gridy += 1;
        constraints.weightx = 1.0;
        constraints.weighty = 1.0;
        constraints.gridwidth = 2;
        constraints.fill = GridBagConstraints.BOTH;
        add(Box.createGlue(), constraints);
    }

    /**
     * Every text-field getter follows this pattern. It returns the cached field if there is one.
     * Otherwise it creates the field, pre-fills it from the matching processor getter, and
     * attaches a character limit. Here the limit is 50.
     */
    private JTextField getURLText() {
        if (this.urlText != null) {
            return urlText;
        }

        urlText = new JTextField();
        // A ProcessorException from the getter is rethrown as the exception from
        // ExceptionUtils.wrap, so building the form stops instead of showing an empty field.
        try {
            urlText.setText(this.processor.getUrl());
        } catch (ProcessorException ex) {
            throw ExceptionUtils.wrap(ex);
        }
        setCommonProperties(urlText, 50);
        return urlText;
    }

    private JTextField getEMailText() {
        if (this.eMailText != null) {
            return eMailText;
        }

        eMailText = new JTextField();
        try {
            eMailText.setText(this.processor.geteMail());
        } catch (ProcessorException ex) {
            throw ExceptionUtils.wrap(ex);
        }
        setCommonProperties(eMailText, 40);
        return eMailText;
    }

    private JTextField getFaxText() {
        if (this.faksText != null) {
            return faksText;
        }

        faksText = new JTextField();
        try {
            faksText.setText(this.processor.getFaks());
        } catch (ProcessorException ex) {
            throw ExceptionUtils.wrap(ex);
        }
        setCommonProperties(faksText, 30);
        return faksText;
    }

    private JTextField getOdgovornaOsobaText() {
        if (this.odgovornaOsobaText != null) {
            return odgovornaOsobaText;
        }

        odgovornaOsobaText = new JTextField();
        try {
            odgovornaOsobaText.setText(this.processor.getOdgovornaOsoba());
        } catch (ProcessorException ex) {
            throw ExceptionUtils.wrap(ex);
        }
        setCommonProperties(odgovornaOsobaText, 40);
        return odgovornaOsobaText;
    }

    private JTextField getGradText() {
        if (this.gradText != null) {
            return gradText;
        }

        gradText = new JTextField();
        try {
            gradText.setText(this.processor.getGrad());
        } catch (ProcessorException ex) {
            throw ExceptionUtils.wrap(ex);
        }
        setCommonProperties(gradText, 40);
        return gradText;
    }

    /**
     * The postal-code field is limited to 5 characters.
     */
    private JTextField getPostanskiBrojText() {
        if (this.postanskiBrojText != null) {
            return postanskiBrojText;
        }

        postanskiBrojText = new JTextField();
        try {
            postanskiBrojText.setText(this.processor.getPostanskiBroj());
        } catch (ProcessorException ex) {
            throw ExceptionUtils.wrap(ex);
        }
        setCommonProperties(postanskiBrojText, 5);
        return postanskiBrojText;
    }

    /**
     * The customer code is pre-filled from the processor. If that comes back empty, the
     * processor's next code is used, so a new customer starts with a proposed code.
     */
    private JTextField getSifraText() {
        if (this.sifraText != null) {
            return sifraText;
        }

        sifraText = new JTextField();
        try {
            sifraText.setText(this.processor.getSifra());
        } catch (ProcessorException ex) {
            throw ExceptionUtils.wrap(ex);
        }
        // getNextSifra is called outside the try block, so any exception it throws is not wrapped
        // here.
        if (this.sifraText.getText().equals("")) {
            sifraText.setText(this.processor.getNextSifra());
        }
        setCommonProperties(sifraText, 15);
        return sifraText;
    }

    private JTextField getTelefonText() {
        if (this.telefonText != null) {
            return telefonText;
        }

        telefonText = new JTextField();
        try {
            telefonText.setText(this.processor.getTelefon());
        } catch (ProcessorException ex) {
            throw ExceptionUtils.wrap(ex);
        }
        setCommonProperties(telefonText, 30);
        return telefonText;
    }

    /**
     * The registration-number field is limited to 13 characters and the OIB field to 11.
     */
    private JTextField getMaticniText() {
        if (this.maticniBrojText != null) {
            return maticniBrojText;
        }

        maticniBrojText = new JTextField();
        try {
            maticniBrojText.setText(this.processor.getMaticniBroj());
        } catch (ProcessorException ex) {
            throw ExceptionUtils.wrap(ex);
        }
        setCommonProperties(maticniBrojText, 13);
        return maticniBrojText;
    }


    private JTextField getOibText() {
        if (this.oibText != null) {
            return oibText;
        }

        oibText = new JTextField();
        try {
            oibText.setText(this.processor.getOib());
        } catch (ProcessorException ex) {
            throw ExceptionUtils.wrap(ex);
        }
        setCommonProperties(oibText, 11);
        return oibText;
    }

    private JTextField getAdresaText() {
        if (this.adresaText != null) {
            return adresaText;
        }

        adresaText = new JTextField();
        try {
            adresaText.setText(this.processor.getAdresa());
        } catch (ProcessorException ex) {
            throw ExceptionUtils.wrap(ex);
        }
        setCommonProperties(adresaText, 40);
        return adresaText;
    }

    /**
     * The name field allows the longest input, 80 characters.
     */
    private JTextField getNazivText() {
        if (this.nazivText != null) {
            return nazivText;
        }

        nazivText = new JTextField();
        try {
            nazivText.setText(this.processor.getNaziv());
        } catch (ProcessorException ex) {
            throw ExceptionUtils.wrap(ex);
        }
        setCommonProperties(nazivText, 80);
        return nazivText;
    }

    /**
     * Casts the field's document to AbstractDocument, the type that accepts a document filter, and
     * installs a CharLimitFilter built with maxChar.
     */
    private void setCommonProperties(final JTextField textField, final int maxChar) {

        ((AbstractDocument) textField.getDocument()).setDocumentFilter(new CharLimitFilter(maxChar));
    }

    /**
     * Reads the field variables directly, relying on layoutComponents having created all twelve in
     * the constructor. All values are written to the processor before checkFinish validates them
     * as a whole.
     */
    protected boolean canCommit() {
        try {
            this.processor.setAdresa(adresaText.getText());
            this.processor.seteMail(eMailText.getText());
            this.processor.setFaks(faksText.getText());
            this.processor.setGrad(gradText.getText());
            this.processor.setMaticniBroj(maticniBrojText.getText());
            this.processor.setOib(oibText.getText());
            this.processor.setNaziv(nazivText.getText());
            this.processor.setOdgovornaOsoba(odgovornaOsobaText.getText());
            this.processor.setPostanskiBroj(postanskiBrojText.getText());
            this.processor.setTelefon(telefonText.getText());
            this.processor.setSifra(sifraText.getText());
            this.processor.setUrl(urlText.getText());

            // Returning true only after checkFinish succeeds means the dialog commits only once
            // the processor has accepted the full set of values.
            this.processor.checkFinish();
            return true;
        } catch (ProcessorException ex) {
            throw ExceptionUtils.wrap(ex);
        } catch (UserException pex) {
            displayErrorAndFocus(pex.getMessage(), pex.getKey());
            return false;
        }
    }

    /**
     * The message is shown before the key is examined, so it appears even when the key is unknown.
     */
    private void displayErrorAndFocus(final String message, final String key) {
        JOptionPane.showMessageDialog(
                UtilitiesSwing.getFrameForComponent(this), message
        );

        // A null key means the error names no field; only the message is shown.
        if (null == key) {
            return;
        } else if ("SIFRA".equals(key)) {
            sifraText.requestFocus();
        } else if ("NAZIV".equals(key)) {
            nazivText.requestFocus();
        } else if ("ADRESA".equals(key)) {
            adresaText.requestFocus();
        } else if ("POSTANSKI_BROJ".equals(key)) {
            postanskiBrojText.requestFocus();
        } else if ("GRAD".equals(key)) {
            gradText.requestFocus();
        } else {
            throw new IllegalArgumentException(BUNDLE.getString("error.unknownKey"));
        }

    }

    protected boolean canCancel() {
        return true;
    }

    /**
     * Builds the buttons panel once and caches it, so repeated calls return the same panel with
     * the buttons added a single time.
     */
    protected JPanel getButtonsPanel() {
        if (null != buttonsPanel) {
            return buttonsPanel;
        }
        // The field must be assigned before layoutButtonsPanel runs. That method calls back into
        // getButtonsPanel, which would otherwise find the field null and recurse without end.
        this.buttonsPanel = new JPanel();
        layoutButtonsPanel();
        return this.buttonsPanel;
    }

    /**
     * Gets the cached panel, sets a trailing FlowLayout, and adds OK before Cancel.
     */
    private void layoutButtonsPanel() {
        final JPanel buttons = getButtonsPanel();
        buttons.setLayout(new FlowLayout(FlowLayout.TRAILING));

        buttons.add(getOkButton());
        buttons.add(getCancelButton());
    }


}
