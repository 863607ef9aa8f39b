package hr.taltalix.posmanager.ui;

import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;

import hr.taltalix.common.ExceptionUtils;
import hr.taltalix.common.processor.ProcessorException;
import hr.taltalix.common.ui.ThreeCheckBox;
import hr.taltalix.common.utilities.TextFormatter;
import hr.taltalix.common.utilities.UtilitiesText;
import hr.taltalix.posmanager.model.KonfiguracijaKaseProcessor;
import hr.taltalix.wizard.WizardStepPanel;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.text.ParseException;
import java.util.ResourceBundle;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.JTextComponent;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Panel u wizardu za postavljanje dodatnih parametara vezanih uz raèune.
 */
public class ParametriRacunaStep extends WizardStepPanel {
    private static final ResourceBundle BUNDLE = UtilitiesText.getResourceBundleForName("Panels");

	static Log logger = LogFactory.getLog(ParametriRacunaStep.class);

    private KonfiguracijaKaseProcessor processor;
    private JPanel detaljiPanel;
    private JFormattedTextField godinaText;
    private JFormattedTextField pocetniBrojRacunaText;
    private JFormattedTextField datumText;
    private JFormattedTextField maxBrojIspisaRacunaText;
    private JTextField domacaValutaText;
    private JTextField stranaValutaText;
    private JFormattedTextField tecajText;
    private JFormattedTextField korekcijaTecajaText;
    private JCheckBox prikazProtuvrijednostiChk;
    private JTextArea zaglavljeText;
    private JTextArea podnozjeText;
    private JCheckBox automatskeNarudzbeChk;
    private JCheckBox prijavaPriNaplatiCheckBox;
    private JCheckBox prijenosOtvorenihCheckBox;
    private JCheckBox prijenosPrometaPriZatvaranjuBlagajneCheckBox;
    private JCheckBox prikazBrojaGostijuCheckBox;
    private JCheckBox obavezanUnosBrojaGostijuCheckBox;
    private JCheckBox obavezanUnosBrojaStolaCheckBox;
    private JCheckBox prikazOsnoviceNaRacunuCheckBox;
    private JCheckBox ispisGrupeStavakaCheckBox;
    private JCheckBox obavezanUnosStornoNapomeneCheckBox;

    private KeyAdapter textEscAdapter;

    public ParametriRacunaStep(WizardStepPanel parentPanel) {
        super(parentPanel);
        $$$setupUI$$$();
        textEscAdapter = new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                if (evt.getKeyChar() == KeyEvent.VK_ESCAPE) {
                    JTextComponent comp = (JTextComponent)evt.getSource();
                    comp.setText(processor.getUnchangedText());
                }
            }
        };

        textFocusListener = new FocusListener() {
            public void focusGained(FocusEvent evt) {
                JTextComponent comp = (JTextComponent)evt.getSource();
                String text = comp.getText();
                comp.setSelectionStart(0);
                comp.setSelectionEnd(text.length());
            }

            public void focusLost(FocusEvent evt) {
                // Do nothing.
            }

        };

        layoutComponents();
    }

    private void layoutComponents() {
        setLayout(new BorderLayout());

        add(detaljiPanel);
    }

    public String getDescription() {
        return BUNDLE.getString("description.podesavanjeParametaraRacuna");
    }

    public String getStepLabel() {
        return BUNDLE.getString("label.parametriRacuna");
    }

    public void readSettings(Object settings) throws IllegalArgumentException {
		if(!(settings instanceof KonfiguracijaKaseProcessor))
			throw new IllegalArgumentException(BUNDLE.getString("error.wrongInstance"));

        processor = (KonfiguracijaKaseProcessor)settings;

        try {

            setGodinaText();

            setPocetniBrojRacunaText();

            setDatumText();

            setMaxBrojIspisaRacunaText();

            setDomacaValutaText();

            setStranaValutaText();

            setTecajText();

            setKorekcijaTecajaText();

            setPrikazProtuvrijednostiChk();

            setPrikazBrojaGostijuCheckBox();

            setNarudzbeUzNaplatuChk();

            setPrijavaPriNaplatiCheckBox();

            setPrijenosOtvorenihCheckBox();

            setObavezanUnosBrojaGostijuCheckBox();

            setObavezanUnosBrojaStolaCheckBox();

            setPrikazOsnoviceNaRacunuCheckBox();

            setIspisGrupeStavakaCheckBox();

            setObavezanUnosStornoNapomeneCheckBox();

            setPrijenosPrometaPriZatvaranjuBlagajneCheckBox();

            setZaglavljeText();

            setPodnozjeText();
        } catch (ProcessorException e) {
            throw ExceptionUtils.wrap(e);
        }

    }

    private void setZaglavljeText() throws ProcessorException {
        zaglavljeText.setText(processor.getZaglavlje());
        zaglavljeText.setFont(godinaText.getFont());
        zaglavljeText.addKeyListener(textEscAdapter);
        zaglavljeText.addFocusListener(textFocusListener);
    }

    private void setPodnozjeText() throws ProcessorException {
        podnozjeText.setText(processor.getPodnozje());
        podnozjeText.setFont(getFont());
        podnozjeText.addKeyListener(textEscAdapter);
        podnozjeText.addFocusListener(textFocusListener);
    }

    private void setPrikazProtuvrijednostiChk() throws ProcessorException {
        ((ThreeCheckBox)prikazProtuvrijednostiChk).setSelected(processor.getPrikazProtuvrijednosti());
    }

    private void setPrikazBrojaGostijuCheckBox() throws ProcessorException {
        ((ThreeCheckBox)prikazBrojaGostijuCheckBox).setSelected(processor.getPrikazBrojaGostiju());
    }

    private void setNarudzbeUzNaplatuChk() throws ProcessorException {
        ((ThreeCheckBox) automatskeNarudzbeChk).setSelected(processor.getAutomatskeNarudzbe());
    }

    private void setPrijavaPriNaplatiCheckBox() throws ProcessorException {
        ((ThreeCheckBox) prijavaPriNaplatiCheckBox).setSelected(processor.getPrijavaPriNaplati());
    }

    private void setPrijenosOtvorenihCheckBox() throws ProcessorException {
        ((ThreeCheckBox) prijenosOtvorenihCheckBox).setSelected(processor.getPrijenosOtvorenih());
    }

    private void setObavezanUnosBrojaGostijuCheckBox() throws ProcessorException {
        ((ThreeCheckBox) obavezanUnosBrojaGostijuCheckBox).setSelected(processor.getObavezanUnosBrojaGostiju());
    }

    private void setObavezanUnosBrojaStolaCheckBox() throws ProcessorException {
        ((ThreeCheckBox) obavezanUnosBrojaStolaCheckBox).setSelected(processor.getObavezanUnosBrojaStola());
    }

    private void setPrikazOsnoviceNaRacunuCheckBox() throws ProcessorException {
        ((ThreeCheckBox)prikazOsnoviceNaRacunuCheckBox).setSelected(processor.getPrikazOsnoviceNaRacunu());
    }

    private void setIspisGrupeStavakaCheckBox() throws ProcessorException {
        ((ThreeCheckBox)ispisGrupeStavakaCheckBox).setSelected(processor.getIspisGrupeStavaka());
    }

    private void setObavezanUnosStornoNapomeneCheckBox() throws ProcessorException {
        ((ThreeCheckBox)obavezanUnosStornoNapomeneCheckBox).setSelected(processor.getObavezanUnosStornoNapomeneCheckBox());
    }

    private void setPrijenosPrometaPriZatvaranjuBlagajneCheckBox() throws ProcessorException {
        ((ThreeCheckBox)prijenosPrometaPriZatvaranjuBlagajneCheckBox).setSelected(processor.getPrijenosPrometaPriZatvaranju());
    }

    private void setTecajText() throws ProcessorException {
        tecajText.setText(processor.getTecajText());
        tecajText.addKeyListener(textEscAdapter);
        FormattedTextFocusListener focusListener = new FormattedTextFocusListener(TextFormatter.TECAJ_FACTORY);
        tecajText.addFocusListener(focusListener);
    }

    private void setKorekcijaTecajaText() throws ProcessorException {
        korekcijaTecajaText.setText(processor.getKorekcijaTecajaText());
        korekcijaTecajaText.addKeyListener(textEscAdapter);
        FormattedTextFocusListener focusListener = new FormattedTextFocusListener(TextFormatter.CURRENCY_FACTORY);
        korekcijaTecajaText.addFocusListener(focusListener);
    }

    private void setStranaValutaText() throws ProcessorException {
        stranaValutaText.setText(processor.getStranaValuta());
        stranaValutaText.addKeyListener(textEscAdapter);
        stranaValutaText.addFocusListener(textFocusListener);
    }

    private void setDomacaValutaText() throws ProcessorException {
        domacaValutaText.setText(processor.getDomacaValuta());
        domacaValutaText.addKeyListener(textEscAdapter);
        domacaValutaText.addFocusListener(textFocusListener);
    }

    private void setDatumText() throws ProcessorException {
        datumText.setText(processor.getDatumText());
        datumText.addKeyListener(textEscAdapter);
        FormattedTextFocusListener focusListener = new FormattedTextFocusListener(TextFormatter.DATE_FACTORY);
        datumText.addFocusListener(focusListener);
        datumText.setEnabled(processor.canSetPocetniBrojRacuna());
    }

    private void setGodinaText() throws ProcessorException {
        godinaText.setText(processor.getGodina());
        godinaText.addKeyListener(textEscAdapter);
        FormattedTextFocusListener focusListener = new FormattedTextFocusListener(TextFormatter.INTEGER_FACTORY);
        godinaText.addFocusListener(focusListener);
        godinaText.setEnabled(processor.canSetPocetniBrojRacuna());
    }

    private void setPocetniBrojRacunaText() throws ProcessorException {
        pocetniBrojRacunaText.setText(processor.getPocetniBrojRacuna());
        pocetniBrojRacunaText.addKeyListener(textEscAdapter);
        FormattedTextFocusListener focusListener = new FormattedTextFocusListener(TextFormatter.INTEGER_FACTORY);
        pocetniBrojRacunaText.addFocusListener(focusListener);
        pocetniBrojRacunaText.setEnabled(processor.canSetPocetniBrojRacuna());
    }

    private void setMaxBrojIspisaRacunaText() throws ProcessorException {
        maxBrojIspisaRacunaText.setText(processor.getMaxBrojIspisaRacuna());
        maxBrojIspisaRacunaText.addKeyListener(textEscAdapter);
        FormattedTextFocusListener focusListener = new FormattedTextFocusListener(TextFormatter.INTEGER_FACTORY);
        maxBrojIspisaRacunaText.addFocusListener(focusListener);
    }

    public void storeSettings(Object settings)  throws IllegalArgumentException {
		if(!(settings instanceof KonfiguracijaKaseProcessor))
			throw new IllegalArgumentException(BUNDLE.getString("error.wrongInstance"));

        processor = (KonfiguracijaKaseProcessor)settings;

        try {
            processor.setGodina(godinaText.getText());

            processor.setPocetniBrojRacuna(pocetniBrojRacunaText.getText());

            processor.setDatumText(datumText.getText());

            processor.setMaxBrojIspisaRacuna(maxBrojIspisaRacunaText.getText());

            processor.setDomacaValuta(domacaValutaText.getText());

    	    processor.setStranaValuta(stranaValutaText.getText());

            processor.setTecajText(tecajText.getText());

            processor.setKorekcijaTecajaText(korekcijaTecajaText.getText());

            processor.setPrikazProtuvrijednosti(((ThreeCheckBox)prikazProtuvrijednostiChk).getSelected());

            processor.setPrikazBrojaGostiju(((ThreeCheckBox)prikazBrojaGostijuCheckBox).getSelected());

            processor.setAutomatskeNarudzbe(((ThreeCheckBox)automatskeNarudzbeChk).getSelected());

            processor.setPrijavaPriNaplati(((ThreeCheckBox)prijavaPriNaplatiCheckBox).getSelected());

            processor.setPrijenosOtvorenih(((ThreeCheckBox)prijenosOtvorenihCheckBox).getSelected());

            processor.setObavezanUnosBrojaGostiju(((ThreeCheckBox)obavezanUnosBrojaGostijuCheckBox).getSelected());

            processor.setObavezanUnosBrojaStola(((ThreeCheckBox)obavezanUnosBrojaStolaCheckBox).getSelected());

            processor.setPrikazOsnoviceNaRacunu(((ThreeCheckBox)prikazOsnoviceNaRacunuCheckBox).getSelected());

            processor.setIspisGrupeStavaka(((ThreeCheckBox)ispisGrupeStavakaCheckBox).getSelected());

            processor.setObavezanUnosStornoNapomene(((ThreeCheckBox)obavezanUnosStornoNapomeneCheckBox).getSelected());

            processor.setPrijenosPrometaPriZatvaranju(((ThreeCheckBox)prijenosPrometaPriZatvaranjuBlagajneCheckBox).getSelected());

            processor.setZaglavlje(zaglavljeText.getText());

            processor.setPodnozje(podnozjeText.getText());
        } catch (ProcessorException e) {
            throw ExceptionUtils.wrap(e);
        }

    }


    /** Putem ove metode se postavljaju elementi forme koji u vrijeme uèitavanja forme nisu bili još inicijalizirani.
     *
     */
    private void createUIComponents() {
        prikazProtuvrijednostiChk = new ThreeCheckBox();
        prikazBrojaGostijuCheckBox = new ThreeCheckBox();
        automatskeNarudzbeChk = new ThreeCheckBox();
        automatskeNarudzbeChk.setEnabled(true);
        prijavaPriNaplatiCheckBox = new ThreeCheckBox();
        prijenosOtvorenihCheckBox = new ThreeCheckBox();
        obavezanUnosBrojaGostijuCheckBox = new ThreeCheckBox();
        obavezanUnosBrojaStolaCheckBox = new ThreeCheckBox();
        prikazOsnoviceNaRacunuCheckBox = new ThreeCheckBox();
        ispisGrupeStavakaCheckBox = new ThreeCheckBox();
        obavezanUnosStornoNapomeneCheckBox = new ThreeCheckBox();
        prijenosPrometaPriZatvaranjuBlagajneCheckBox = new ThreeCheckBox();

    }

    /* Listens to focus events on the formatted text fields. At focus gained the contents are selected,
    at focus lost they are validated with the formatter and restored to the old text if invalid.
     */

    private class FormattedTextFocusListener implements FocusListener {
        String oldText;
        private DefaultFormatterFactory factory;

        public FormattedTextFocusListener(DefaultFormatterFactory factory) {
            this.factory = factory;
        }

        public void focusGained(FocusEvent evt) {
            JFormattedTextField comp = (JFormattedTextField)evt.getSource();
            oldText = comp.getText();
            comp.setSelectionStart(0);
            comp.setSelectionEnd(oldText.length());
            if(oldText.equals(processor.getUnchangedText()))
                comp.setFormatterFactory(null);
        }

        public void focusLost(FocusEvent evt) {
            JFormattedTextField comp = (JFormattedTextField)evt.getSource();
            String text;
            try {
                text = getText(comp);
            } catch (ParseException e) {
                text = oldText;
            }
            comp.setText(text);
        }

        private String getText(JFormattedTextField comp) throws ParseException {
            String text = comp.getText();
            if(text.equals(processor.getUnchangedText()))
                return text;
            factory.getDefaultFormatter().stringToValue(text);
            comp.setFormatterFactory(factory);
            return text;
        }
    }



    FocusListener textFocusListener;

    /**
     * Method generated by IntelliJ IDEA GUI Designer
     * >>> IMPORTANT!! <<<
     * DO NOT edit this method OR call it in your code!
     *
     * @noinspection ALL
     */
    private void $$$setupUI$$$() {
        createUIComponents();
        detaljiPanel = new JPanel();
        detaljiPanel.setLayout(new GridLayoutManager(16, 4, new Insets(5, 10, 0, 10), -1, -1, false, false));
        final JLabel label1 = new JLabel();
        $$$loadLabelText$$$(label1, ResourceBundle.getBundle("bundles/Panels").getString("label.godina"));
        detaljiPanel.add(label1, new GridConstraints(0, 0, 1, 1, 8, 0, 0, 0, null, null, null));
        final JLabel label2 = new JLabel();
        $$$loadLabelText$$$(label2, ResourceBundle.getBundle("bundles/Panels").getString("label.datum"));
        detaljiPanel.add(label2, new GridConstraints(2, 0, 1, 1, 8, 0, 0, 0, null, null, null));
        godinaText = new JFormattedTextField();
        detaljiPanel.add(godinaText, new GridConstraints(0, 1, 1, 3, 4, 1, 6, 0, null, null, null));
        datumText = new JFormattedTextField();
        datumText.setText("");
        detaljiPanel.add(datumText, new GridConstraints(2, 1, 1, 3, 4, 1, 6, 0, null, null, null));
        final JScrollPane scrollPane1 = new JScrollPane();
        detaljiPanel.add(scrollPane1, new GridConstraints(14, 1, 1, 3, 0, 3, 7, 7, null, null, null));
        zaglavljeText = new JTextArea();
        zaglavljeText.setColumns(0);
        zaglavljeText.setLineWrap(false);
        zaglavljeText.setWrapStyleWord(false);
        scrollPane1.setViewportView(zaglavljeText);
        final JScrollPane scrollPane2 = new JScrollPane();
        detaljiPanel.add(scrollPane2, new GridConstraints(15, 1, 1, 3, 0, 3, 7, 7, null, null, null));
        podnozjeText = new JTextArea();
        podnozjeText.setColumns(0);
        podnozjeText.setLineWrap(false);
        podnozjeText.setWrapStyleWord(false);
        scrollPane2.setViewportView(podnozjeText);
        final JLabel label3 = new JLabel();
        $$$loadLabelText$$$(label3, ResourceBundle.getBundle("bundles/Panels").getString("label.zaglavlje"));
        detaljiPanel.add(label3, new GridConstraints(14, 0, 1, 1, 9, 0, 0, 0, null, null, null));
        final JLabel label4 = new JLabel();
        $$$loadLabelText$$$(label4, ResourceBundle.getBundle("bundles/Panels").getString("label.podnozje"));
        detaljiPanel.add(label4, new GridConstraints(15, 0, 1, 1, 9, 0, 0, 0, null, null, null));
        domacaValutaText = new JFormattedTextField();
        domacaValutaText.setText("");
        detaljiPanel.add(domacaValutaText, new GridConstraints(4, 1, 1, 3, 4, 1, 6, 0, null, null, null));
        final JLabel label5 = new JLabel();
        $$$loadLabelText$$$(label5, ResourceBundle.getBundle("bundles/Panels").getString("label.domacaValuta"));
        detaljiPanel.add(label5, new GridConstraints(4, 0, 1, 1, 8, 0, 0, 0, null, null, null));
        final JLabel label6 = new JLabel();
        $$$loadLabelText$$$(label6, ResourceBundle.getBundle("bundles/Panels").getString("label.stranaValuta"));
        detaljiPanel.add(label6, new GridConstraints(5, 0, 1, 1, 8, 0, 0, 0, null, null, null));
        final JLabel label7 = new JLabel();
        $$$loadLabelText$$$(label7, ResourceBundle.getBundle("bundles/Panels").getString("label.tecaj"));
        detaljiPanel.add(label7, new GridConstraints(6, 0, 1, 1, 8, 0, 0, 0, null, null, null));
        stranaValutaText = new JFormattedTextField();
        stranaValutaText.setText("");
        detaljiPanel.add(stranaValutaText, new GridConstraints(5, 1, 1, 3, 4, 1, 6, 0, null, null, null));
        tecajText = new JFormattedTextField();
        tecajText.setText("");
        detaljiPanel.add(tecajText, new GridConstraints(6, 1, 1, 3, 4, 1, 6, 0, null, null, null));
        final JLabel label8 = new JLabel();
        $$$loadLabelText$$$(label8, ResourceBundle.getBundle("bundles/Panels").getString("label.prikazProtuvrijednostiUValuti"));
        detaljiPanel.add(label8, new GridConstraints(8, 0, 1, 1, 8, 0, 0, 0, null, null, null));
        final JCheckBox checkBox1 = prikazProtuvrijednostiChk;
        checkBox1.setText("");
        detaljiPanel.add(checkBox1, new GridConstraints(8, 1, 1, 1, 8, 0, 3, 3, null, null, null));
        final JLabel label9 = new JLabel();
        $$$loadLabelText$$$(label9, ResourceBundle.getBundle("bundles/Panels").getString("label.automatskiIspisNarudzbi"));
        detaljiPanel.add(label9, new GridConstraints(10, 0, 1, 1, 8, 0, 0, 0, null, null, null));
        final JCheckBox checkBox2 = automatskeNarudzbeChk;
        checkBox2.setSelected(true);
        checkBox2.setText("");
        detaljiPanel.add(checkBox2, new GridConstraints(10, 1, 1, 1, 8, 0, 3, 3, null, null, null));
        final JLabel label10 = new JLabel();
        $$$loadLabelText$$$(label10, ResourceBundle.getBundle("bundles/Panels").getString("label.dozvoljeniBrojIspisa"));
        detaljiPanel.add(label10, new GridConstraints(3, 0, 1, 1, 8, 0, 0, 0, null, null, null));
        maxBrojIspisaRacunaText = new JFormattedTextField();
        maxBrojIspisaRacunaText.setText("");
        detaljiPanel.add(maxBrojIspisaRacunaText, new GridConstraints(3, 1, 1, 3, 4, 1, 6, 0, null, null, null));
        final JLabel label11 = new JLabel();
        $$$loadLabelText$$$(label11, ResourceBundle.getBundle("bundles/Panels").getString("label.prijavaPriNaplati"));
        detaljiPanel.add(label11, new GridConstraints(11, 0, 1, 1, 8, 0, 0, 0, null, null, null));
        final JCheckBox checkBox3 = prijavaPriNaplatiCheckBox;
        checkBox3.setText("");
        detaljiPanel.add(checkBox3, new GridConstraints(11, 1, 1, 1, 8, 0, 3, 3, null, null, null));
        final JLabel label12 = new JLabel();
        $$$loadLabelText$$$(label12, ResourceBundle.getBundle("bundles/Panels").getString("label.pocetniBrojRacuna"));
        detaljiPanel.add(label12, new GridConstraints(1, 0, 1, 1, 8, 0, 0, 0, null, null, null));
        pocetniBrojRacunaText = new JFormattedTextField();
        pocetniBrojRacunaText.setEnabled(false);
        detaljiPanel.add(pocetniBrojRacunaText, new GridConstraints(1, 1, 1, 3, 4, 1, 6, 0, null, null, null));
        final JLabel label13 = new JLabel();
        $$$loadLabelText$$$(label13, ResourceBundle.getBundle("bundles/Panels").getString("label.korekcijaTecaja"));
        detaljiPanel.add(label13, new GridConstraints(7, 0, 1, 1, 8, 0, 0, 0, null, null, null));
        korekcijaTecajaText = new JFormattedTextField();
        korekcijaTecajaText.setText("");
        detaljiPanel.add(korekcijaTecajaText, new GridConstraints(7, 1, 1, 3, 4, 1, 6, 0, null, null, null));
        final JLabel label14 = new JLabel();
        $$$loadLabelText$$$(label14, ResourceBundle.getBundle("bundles/Panels").getString("label.prikazBrojaGostiju"));
        detaljiPanel.add(label14, new GridConstraints(9, 0, 1, 1, 8, 0, 0, 0, null, null, null));
        final JCheckBox checkBox4 = prikazBrojaGostijuCheckBox;
        checkBox4.setText("");
        detaljiPanel.add(checkBox4, new GridConstraints(9, 1, 1, 1, 8, 0, 3, 0, null, null, null));
        final JLabel label15 = new JLabel();
        $$$loadLabelText$$$(label15, ResourceBundle.getBundle("bundles/Panels").getString("label.obavezanUnosBrojaGostiju"));
        detaljiPanel.add(label15, new GridConstraints(8, 2, 1, 1, 8, 0, 0, 0, null, null, null));
        final JCheckBox checkBox5 = obavezanUnosBrojaGostijuCheckBox;
        checkBox5.setText("");
        detaljiPanel.add(checkBox5, new GridConstraints(8, 3, 1, 1, 8, 0, 3, 3, null, null, null));
        final JLabel label16 = new JLabel();
        $$$loadLabelText$$$(label16, ResourceBundle.getBundle("bundles/Panels").getString("label.prijenosPrometaPriZatvaranjuBlagajne"));
        detaljiPanel.add(label16, new GridConstraints(11, 2, 1, 1, 8, 0, 0, 0, null, null, null));
        final JCheckBox checkBox6 = prijenosPrometaPriZatvaranjuBlagajneCheckBox;
        checkBox6.setText("");
        detaljiPanel.add(checkBox6, new GridConstraints(11, 3, 1, 1, 8, 0, 3, 3, null, null, null));
        final JLabel label17 = new JLabel();
        $$$loadLabelText$$$(label17, ResourceBundle.getBundle("bundles/Panels").getString("label.zatvaranjeBlagajneDokPostojeOtvoreniRc"));
        detaljiPanel.add(label17, new GridConstraints(10, 2, 1, 1, 8, 0, 0, 0, null, null, null));
        final JCheckBox checkBox7 = prijenosOtvorenihCheckBox;
        checkBox7.setText("");
        detaljiPanel.add(checkBox7, new GridConstraints(10, 3, 1, 1, 8, 0, 3, 3, null, null, null));
        final JLabel label18 = new JLabel();
        $$$loadLabelText$$$(label18, ResourceBundle.getBundle("bundles/Panels").getString("label.obavezanUnosBrojaStola"));
        detaljiPanel.add(label18, new GridConstraints(9, 2, 1, 1, 8, 0, 0, 0, null, null, null));
        final JCheckBox checkBox8 = obavezanUnosBrojaStolaCheckBox;
        checkBox8.setText("");
        detaljiPanel.add(checkBox8, new GridConstraints(9, 3, 1, 1, 8, 0, 3, 3, null, null, null));
        final JLabel label19 = new JLabel();
        $$$loadLabelText$$$(label19, ResourceBundle.getBundle("bundles/Panels").getString("label.prikazOsnovice"));
        detaljiPanel.add(label19, new GridConstraints(12, 0, 1, 1, 8, 0, 0, 0, null, null, null));
        final JCheckBox checkBox9 = prikazOsnoviceNaRacunuCheckBox;
        checkBox9.setSelected(true);
        checkBox9.setText("");
        detaljiPanel.add(checkBox9, new GridConstraints(12, 1, 1, 1, 8, 0, 3, 3, null, null, null));
        final JLabel label20 = new JLabel();
        $$$loadLabelText$$$(label20, ResourceBundle.getBundle("bundles/Panels").getString("label.ispisGrupeStavakaNaRacunu"));
        detaljiPanel.add(label20, new GridConstraints(12, 2, 1, 1, 8, 0, 0, 0, null, null, null));
        final JCheckBox checkBox10 = ispisGrupeStavakaCheckBox;
        checkBox10.setSelected(false);
        checkBox10.setText("");
        checkBox10.setEnabled(true);
        detaljiPanel.add(checkBox10, new GridConstraints(12, 3, 1, 1, 8, 0, 3, 3, null, null, null));
        final JLabel label21 = new JLabel();
        $$$loadLabelText$$$(label21, ResourceBundle.getBundle("bundles/Panels").getString("label.obavezanUnosNapomeneZaStorno"));
        detaljiPanel.add(label21, new GridConstraints(13, 0, 1, 1, 8, 0, 0, 0, null, null, null));
        final JCheckBox checkBox11 = obavezanUnosStornoNapomeneCheckBox;
        checkBox11.setSelected(true);
        checkBox11.setText("");
        detaljiPanel.add(checkBox11, new GridConstraints(13, 1, 1, 1, 8, 0, 3, 3, null, null, null));
    }

    /**
     * @noinspection ALL
     */
    public JComponent $$$getRootComponent$$$() {
        return detaljiPanel;
    }

    /** Method generated by IntelliJ IDEA GUI Designer
     * >>> IMPORTANT!! <<<
     * DO NOT edit this method OR call it in your code!
     *
     * @noinspection ALL
     */
    private void $$$loadLabelText$$$(JLabel component, String text) {
        StringBuffer result = new StringBuffer();
        boolean haveMnemonic = false;
        char mnemonic = '\0';
        int mnemonicIndex = -1;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '&') {
                i++;
                if (i == text.length()) break;
                if (!haveMnemonic && text.charAt(i) != '&') {
                    haveMnemonic = true;
                    mnemonic = text.charAt(i);
                    mnemonicIndex = result.length();
                }
            }
            result.append(text.charAt(i));
        }
        component.setText(result.toString());
        if (haveMnemonic) {
            component.setDisplayedMnemonic(mnemonic);
            component.setDisplayedMnemonicIndex(mnemonicIndex);
        }
    }

}
