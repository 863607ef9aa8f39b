package hr.taltalix.posmanager.ui;

import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;

import hr.taltalix.common.ExceptionUtils;
import hr.taltalix.common.processor.ProcessorException;
import hr.taltalix.common.utilities.UtilitiesText;
import hr.taltalix.posmanager.model.KonfiguracijaKaseProcessor;
import hr.taltalix.wizard.WizardStepPanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.util.ResourceBundle;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Panel za unos parametara rada na kasi.
 */
public class ParametriRadaNaKasi extends WizardStepPanel{
    private JPanel detaljiPanel;
    private JCheckBox prijavaPriNaplatiCheckBox;
    private JCheckBox prijenosPrometaPriZatvaranjuBlagajneCheckBox;
    private JCheckBox obavezanUnosNapomeneKodStornoRacunaCheckBox;
    private JCheckBox autorizacijaStornaCheckBox;
    private JLabel onlinePrijepisPrometaLabel;
    private JCheckBox prijenosOtvorenihCheckBox;
    private JCheckBox autorizacijaPromjeneVrstePlacanjaCheckBox;
    private JCheckBox obavezanUnosBrojaGostijuCheckBox;
    private JTextField checkBrojGostijuTextField;
    private JCheckBox automatskiHoldStavkeCheckBox;
    private JCheckBox holdNacinRadaCheckBox;
    private JCheckBox smjenaKonobaraChekBox;
    private JCheckBox obavezanUnosNapomeneKodStornoNarudzbeCheckBox;

    private static final ResourceBundle BUNDLE = UtilitiesText.getResourceBundleForName("Panels");

    private KonfiguracijaKaseProcessor processor;


    /**
     * Konstruktor panela za unos parametara rada na kasi.
     * @param next Sljedeći korak wizarda.
     */
    public ParametriRadaNaKasi(WizardStepPanel next) {
        super(next);
        $$$setupUI$$$();
        this.init();
    }

    @Override
    public String getDescription() {
        return BUNDLE.getString("description.podesavanjeParametaraRadNaKasi");
    }

    @Override
    public String getStepLabel() {
        return BUNDLE.getString("label.parametriRadaNaKasi");
    }

    @Override
    public boolean canGoBack() {
        return true;
    }


    /**
     * Metoda za inicijalizaciju komponenti na panelu.
     */
    private void init(){
        this.setLayout(new BorderLayout());
        this.add(this.detaljiPanel);
    }

    /**
     * Metoda kojom se popunjavaju postojeće vrijednosti u panelu.
     * @param settings Postavke potrebne za inicijalizaciju panela.
     * @throws IllegalArgumentException Ukoliko nisu postavljene ispravne postavke, metoda baca ovaj iznimku.
     */
    @Override
    public void readSettings(Object settings) throws IllegalArgumentException {
        if (settings instanceof KonfiguracijaKaseProcessor){
            this.processor = (KonfiguracijaKaseProcessor) settings;


            try {
                this.onlinePrijepisPrometaLabel.setText(setOnlinePrijepisPrometaText(processor.getOnlinePrijepisPrometa()));
                this.setPrijavaPriNaplatiCheckBox();
                this.setObavezanUnosNapomeneKodStornoRacunaCheckBox();
                this.setObavezanUnosNapomeneKodStornoNarudzbeCheckBox();
                this.setPrijenosPrometaPriZatvaranjuBlagajneCheckBox();
                this.setAutorizacijaStornaCheckBox();
                this.setPrijenosOtvorenihCheckBox();
                this.setObavezanUnosBrojaGostijuCheckBox();
                this.setAutorizacijaPromjeneVrstePlacanjaCheckBox();
                this.setCheckBrojGostijuText();
                this.setHoldNacinRadaCheckBox();
                this.setAutomatskiHoldStavkeCheckBox();
                this.setSmjenaKonobaraChekBox();

            } catch (ProcessorException e) {
                throw ExceptionUtils.wrap(e);
            }
        }else{
            throw new IllegalArgumentException(BUNDLE.getString("error.wrongInstance"));
        }
    }

    /**
     * Metoda za inicijalizaciju check boxa za automatski odgođen ispis stavaka.
     */
    private void setAutomatskiHoldStavkeCheckBox() {
        if(holdNacinRadaCheckBox.isSelected()){
            automatskiHoldStavkeCheckBox.setEnabled(true);
        }
        else{
            automatskiHoldStavkeCheckBox.setEnabled(false);
        }
        automatskiHoldStavkeCheckBox.setSelected(processor.isAutomatskiHoldStavke());
    }

    private void setHoldNacinRadaCheckBox() {
        holdNacinRadaCheckBox.setSelected(processor.isHoldNacinRada());
        holdNacinRadaCheckBox.addActionListener(e -> {
            if(holdNacinRadaCheckBox.isSelected()){
                automatskiHoldStavkeCheckBox.setEnabled(true);
            }
            else{
                automatskiHoldStavkeCheckBox.setEnabled(false);
            }
        });
    }

    /**
     * Metoda za prevođenje boolean vrijednosti u string na temelju toga da li je online prepisivanje prometa uključeno ili ne.
     * @param onlinePrijepisPrometa Informacija da li je online prepisivanje prometa uključeno (true) ili ne (false).
     * @return Vraća String čija je vrijednost ovisna o boolean vrijednosti.
     */
    private String setOnlinePrijepisPrometaText(boolean onlinePrijepisPrometa) {
        if (onlinePrijepisPrometa){
            return BUNDLE.getString("label.ukljuceno").toUpperCase();
        }
        else {
            return BUNDLE.getString("label.iskljuceno").toUpperCase();
        }
    }

    /**
     * Metoda za spremanje unesenih parametara u konfiguracijsku klasu koja predstavlja trenutne postavke radne jedinice.
     * @param settings Instanca konfiguracijske klase koju predstavlja ova forma.
     * @throws IllegalArgumentException Ukoliko je ova metoda pozvana sa nekompatibilnim parametrima, metoda baca ovu iznimku.
     */
    @Override
    public void storeSettings(Object settings) throws IllegalArgumentException {
        if (settings instanceof KonfiguracijaKaseProcessor){
            KonfiguracijaKaseProcessor processor = (KonfiguracijaKaseProcessor) settings;

            try {
                processor.setPrijenosOtvorenih(this.prijenosOtvorenihCheckBox.isSelected());
                processor.setPrijavaPriNaplati(this.prijavaPriNaplatiCheckBox.isSelected());
                processor.setPrijenosPrometaPriZatvaranju(this.prijenosPrometaPriZatvaranjuBlagajneCheckBox.isSelected());
                processor.setObavezanUnosNapomeneKodStornoRacuna(this.obavezanUnosNapomeneKodStornoRacunaCheckBox.isSelected());
                processor.setObavezanUnosNapomeneKodStornoNarudzbe(this.obavezanUnosNapomeneKodStornoNarudzbeCheckBox.isSelected());
                processor.setAutorizacijaStorna(autorizacijaStornaCheckBox.isSelected());
                processor.setObavezanUnosBrojaGostiju(obavezanUnosBrojaGostijuCheckBox.isSelected());
                processor.setAutorizacijaPromjeneVrstePlacanja(autorizacijaPromjeneVrstePlacanjaCheckBox.isSelected());
                processor.setCheckBrojGostiju(checkBrojGostijuTextField.getText());
                processor.setHoldNacinRada(holdNacinRadaCheckBox.isSelected());
                processor.setAutomatskiHoldStavke(automatskiHoldStavkeCheckBox.isSelected());
                processor.setSmjenaKonobara(smjenaKonobaraChekBox.isSelected());
            } catch (ProcessorException e) {
                throw ExceptionUtils.wrap(e);
            }

        }else{
            throw new IllegalArgumentException(BUNDLE.getString("error.wrongInstance"));
        }
    }

    /**
     * Metoda za inicijalizaciju check boxa za prijenos otvorenih računa pri zatvaranju blagajne.
     * @throws ProcessorException
     */
    private void setPrijenosOtvorenihCheckBox() throws ProcessorException {
        prijenosOtvorenihCheckBox.setSelected(processor.getPrijenosOtvorenih());
    }

    /**
     * Metoda za inicijalizaciju check boxa za prijavu pri naplati.
     * @throws ProcessorException
     */
    private void setPrijavaPriNaplatiCheckBox() throws ProcessorException {
        this.prijavaPriNaplatiCheckBox.setSelected(processor.getPrijavaPriNaplati());
    }

    /**
     * Metoda za inicijalizaciju check boxa za prijenos prometa na kasi prilikom zatvaranja blagajne.
     * @throws ProcessorException
     */
    private void setPrijenosPrometaPriZatvaranjuBlagajneCheckBox() throws ProcessorException {
        this.prijenosPrometaPriZatvaranjuBlagajneCheckBox.setSelected(processor.getIzvozPrometaPriZatvaranju());
    }

    /**
     * Metoda za inicijalizaciju check boxa za obavezni unos napomene kod storniranja računa.
     * @throws ProcessorException
     */
    private void setObavezanUnosNapomeneKodStornoRacunaCheckBox()throws ProcessorException {
        this.obavezanUnosNapomeneKodStornoRacunaCheckBox.setSelected(processor.getObavezanUnosNapomeneKodStornoRacuna());
    }

    private void setObavezanUnosNapomeneKodStornoNarudzbeCheckBox()throws ProcessorException {
        this.obavezanUnosNapomeneKodStornoNarudzbeCheckBox.setSelected(processor.isObavezanUnosNapomeneKodStornoNarudzbeEnabled());
    }

    /**
     * Metoda za inicijalizaciju check boxa za autorizaciju storniranja računa.
     */
    private void setAutorizacijaStornaCheckBox(){
        this.autorizacijaStornaCheckBox.setSelected(processor.isAutorizacijaStornaEnabled());
    }

    /**
     * Metoda za inicijalizaciju check boxa za autorizaciju promjene vrste plaćanja.
     */
    private void setAutorizacijaPromjeneVrstePlacanjaCheckBox() {
        this.autorizacijaPromjeneVrstePlacanjaCheckBox.setSelected(processor.isAutorizacijaPromjeneVrstePlacanjaEnabled());
    }

    private void setObavezanUnosBrojaGostijuCheckBox() throws ProcessorException {
        this.obavezanUnosBrojaGostijuCheckBox.setSelected(processor.getObavezanUnosBrojaGostiju());
        this.obavezanUnosBrojaGostijuCheckBox.addActionListener(e ->          checkBrojGostijuTextField.setEnabled(obavezanUnosBrojaGostijuCheckBox.isSelected()));
    }

    private void setSmjenaKonobaraChekBox() {
        this.smjenaKonobaraChekBox.setSelected(processor.isSmjenaKonobaraEnabled());
    }

    private void setCheckBrojGostijuText(){
        this.checkBrojGostijuTextField.setText(processor.getCheckBrojGostiju());
        this.checkBrojGostijuTextField.setEnabled(this.obavezanUnosBrojaGostijuCheckBox.isSelected());
    }

    /**
     * Method generated by IntelliJ IDEA GUI Designer
     * >>> IMPORTANT!! <<<
     * DO NOT edit this method OR call it in your code!
     *
     * @noinspection ALL
     */
    private void $$$setupUI$$$() {
        detaljiPanel = new JPanel();
        detaljiPanel.setLayout(new GridLayoutManager(14, 3, new Insets(0, 0, 0, 0), -1, -1, false, false));
        final JLabel label1 = new JLabel();
        this.$$$loadLabelText$$$(label1, ResourceBundle.getBundle("bundles/Panels").getString("label.prijavaPriNaplati"));
        detaljiPanel.add(label1, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        prijavaPriNaplatiCheckBox = new JCheckBox();
        prijavaPriNaplatiCheckBox.setText("");
        detaljiPanel.add(prijavaPriNaplatiCheckBox, new GridConstraints(1, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
        prijenosPrometaPriZatvaranjuBlagajneCheckBox = new JCheckBox();
        prijenosPrometaPriZatvaranjuBlagajneCheckBox.setText("");
        detaljiPanel.add(prijenosPrometaPriZatvaranjuBlagajneCheckBox, new GridConstraints(2, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
        final JLabel label2 = new JLabel();
        this.$$$loadLabelText$$$(label2, ResourceBundle.getBundle("bundles/Panels").getString("label.prijenosPrometaPriZatvaranjuBlagajne"));
        detaljiPanel.add(label2, new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final Spacer spacer1 = new Spacer();
        detaljiPanel.add(spacer1, new GridConstraints(13, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL, 1, 6, null, null, null));
        final JLabel label3 = new JLabel();
        this.$$$loadLabelText$$$(label3, ResourceBundle.getBundle("bundles/Panels").getString("label.obavezanUnosNapomeneZaStornoRacune"));
        detaljiPanel.add(label3, new GridConstraints(4, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        obavezanUnosNapomeneKodStornoRacunaCheckBox = new JCheckBox();
        obavezanUnosNapomeneKodStornoRacunaCheckBox.setSelected(true);
        obavezanUnosNapomeneKodStornoRacunaCheckBox.setText("");
        detaljiPanel.add(obavezanUnosNapomeneKodStornoRacunaCheckBox, new GridConstraints(4, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
        final JLabel label4 = new JLabel();
        this.$$$loadLabelText$$$(label4, ResourceBundle.getBundle("bundles/Panels").getString("label.omoguciAutorizacijuStorna"));
        detaljiPanel.add(label4, new GridConstraints(6, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        autorizacijaStornaCheckBox = new JCheckBox();
        autorizacijaStornaCheckBox.setText("");
        detaljiPanel.add(autorizacijaStornaCheckBox, new GridConstraints(6, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, 0, null, null, null));
        final JLabel label5 = new JLabel();
        this.$$$loadLabelText$$$(label5, ResourceBundle.getBundle("bundles/Panels").getString("label.onlinePrijepisPrometa"));
        detaljiPanel.add(label5, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        onlinePrijepisPrometaLabel = new JLabel();
        onlinePrijepisPrometaLabel.setEnabled(false);
        Font onlinePrijepisPrometaLabelFont = this.$$$getFont$$$(null, Font.BOLD, -1, onlinePrijepisPrometaLabel.getFont());
        if (onlinePrijepisPrometaLabelFont != null) onlinePrijepisPrometaLabel.setFont(onlinePrijepisPrometaLabelFont);
        onlinePrijepisPrometaLabel.setText("Label");
        detaljiPanel.add(onlinePrijepisPrometaLabel, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JLabel label6 = new JLabel();
        this.$$$loadLabelText$$$(label6, ResourceBundle.getBundle("bundles/Panels").getString("label.zatvaranjeBlagajneDokPostojeOtvoreniRc"));
        detaljiPanel.add(label6, new GridConstraints(3, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        prijenosOtvorenihCheckBox = new JCheckBox();
        prijenosOtvorenihCheckBox.setText("");
        detaljiPanel.add(prijenosOtvorenihCheckBox, new GridConstraints(3, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
        final JLabel label7 = new JLabel();
        this.$$$loadLabelText$$$(label7, ResourceBundle.getBundle("bundles/Panels").getString("label.omoguciAutorizacijuPromjeneVP"));
        detaljiPanel.add(label7, new GridConstraints(7, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        autorizacijaPromjeneVrstePlacanjaCheckBox = new JCheckBox();
        autorizacijaPromjeneVrstePlacanjaCheckBox.setText("");
        detaljiPanel.add(autorizacijaPromjeneVrstePlacanjaCheckBox, new GridConstraints(7, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, 0, null, null, null));
        final JLabel label8 = new JLabel();
        this.$$$loadLabelText$$$(label8, ResourceBundle.getBundle("bundles/Panels").getString("label.obavezanUnosBrojaGostiju"));
        detaljiPanel.add(label8, new GridConstraints(8, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        obavezanUnosBrojaGostijuCheckBox = new JCheckBox();
        obavezanUnosBrojaGostijuCheckBox.setText("");
        detaljiPanel.add(obavezanUnosBrojaGostijuCheckBox, new GridConstraints(8, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
        final JLabel label9 = new JLabel();
        this.$$$loadLabelText$$$(label9, ResourceBundle.getBundle("bundles/Panels").getString("label.kontrolaBrojaGostiju"));
        detaljiPanel.add(label9, new GridConstraints(9, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(193, 45), null));
        checkBrojGostijuTextField = new JTextField();
        detaljiPanel.add(checkBrojGostijuTextField, new GridConstraints(9, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(100, -1), null));
        final Spacer spacer2 = new Spacer();
        detaljiPanel.add(spacer2, new GridConstraints(9, 2, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, 6, 1, null, null, null));
        final JLabel label10 = new JLabel();
        this.$$$loadLabelText$$$(label10, ResourceBundle.getBundle("bundles/Panels").getString("label.automatskiOdgodjenIspisStavaka"));
        detaljiPanel.add(label10, new GridConstraints(11, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        automatskiHoldStavkeCheckBox = new JCheckBox();
        automatskiHoldStavkeCheckBox.setText("");
        detaljiPanel.add(automatskiHoldStavkeCheckBox, new GridConstraints(11, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, 0, null, null, null));
        holdNacinRadaCheckBox = new JCheckBox();
        holdNacinRadaCheckBox.setText("");
        detaljiPanel.add(holdNacinRadaCheckBox, new GridConstraints(10, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, 0, null, null, null));
        final JLabel label11 = new JLabel();
        this.$$$loadLabelText$$$(label11, ResourceBundle.getBundle("bundles/Panels").getString("label.omoguciOdgodjenIspisStavaka"));
        detaljiPanel.add(label11, new GridConstraints(10, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        smjenaKonobaraChekBox = new JCheckBox();
        smjenaKonobaraChekBox.setText("");
        detaljiPanel.add(smjenaKonobaraChekBox, new GridConstraints(12, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, 0, null, null, null));
        final JLabel label12 = new JLabel();
        this.$$$loadLabelText$$$(label12, ResourceBundle.getBundle("bundles/Panels").getString("label.smjenaKonobara"));
        detaljiPanel.add(label12, new GridConstraints(12, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JLabel label13 = new JLabel();
        this.$$$loadLabelText$$$(label13, ResourceBundle.getBundle("bundles/Panels").getString("label.obavezanUnosNapomeneZaStornoNarudzbe"));
        detaljiPanel.add(label13, new GridConstraints(5, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        obavezanUnosNapomeneKodStornoNarudzbeCheckBox = new JCheckBox();
        obavezanUnosNapomeneKodStornoNarudzbeCheckBox.setText("");
        detaljiPanel.add(obavezanUnosNapomeneKodStornoNarudzbeCheckBox, new GridConstraints(5, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, 0, null, null, null));
    }

    /**
     * @noinspection ALL
     */
    public JComponent $$$getRootComponent$$$() {
        return detaljiPanel;
    }

    /**
     * @noinspection ALL
     */
    private Font $$$getFont$$$(String fontName, int style, int size, Font currentFont) {
        if (currentFont == null) return null;
        String resultName;
        if (fontName == null) {
            resultName = currentFont.getName();
        } else {
            Font testFont = new Font(fontName, Font.PLAIN, 10);
            if (testFont.canDisplay('a') && testFont.canDisplay('1')) {
                resultName = fontName;
            } else {
                resultName = currentFont.getName();
            }
        }
        return new Font(resultName, style >= 0 ? style : currentFont.getStyle(), size >= 0 ? size : currentFont.getSize());
    }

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
