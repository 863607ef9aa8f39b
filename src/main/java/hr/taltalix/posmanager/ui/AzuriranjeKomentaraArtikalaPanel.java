package hr.taltalix.posmanager.ui;

import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;

import hr.taltalix.common.utilities.UtilitiesSwing;
import hr.taltalix.common.utilities.UtilitiesText;
import hr.taltalix.common.utilities.UtilitiesTouchScreen;
import hr.taltalix.pos.data.Artikal;
import hr.taltalix.pos.data.ArtikalService;
import hr.taltalix.pos.data.Kasa;
import hr.taltalix.pos.data.KasaService;
import hr.taltalix.common.ui.listpanel.ListPanel;
import hr.taltalix.common.ui.listpanel.ListPanelModelArtikliImpl;
import hr.taltalix.posmanager.model.KomentariArtiklaProcessor;
import hr.taltalix.posmanager.ui.impl.KomentarArtiklaTableModel;

import java.awt.Component;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListCellRenderer;
import javax.swing.border.TitledBorder;

public class AzuriranjeKomentaraArtikalaPanel {
    static final ResourceBundle BUNDLE = UtilitiesText.getResourceBundleForName("Panels");
    private final JDialog owner;
    private final KasaService kasaService;
    private final Kasa kasa;
    private final ArtikalService artikalService;
    private JPanel mainPanel;
    private JButton dodajKomentarButton;
    private JButton ukloniKomentarButton;
    private JButton odustaniButton;
    JTable komentariTable;
    private JButton urediKomentarButton;
    private JButton primjeniButton;
    KomentarArtiklaTableModel komentarArtiklaTableModel;
    ListPanel panelArtikli;
    Artikal artikalForCurrentEdit;
    private KomentariArtiklaProcessor komentariArtiklaProcessor;


    public AzuriranjeKomentaraArtikalaPanel(JDialog owner, KasaService kasaService, Kasa kasa, ArtikalService artikalService, KomentariArtiklaProcessor komentariArtiklaProcessor) {
        this.owner = owner;
        this.kasaService = kasaService;
        this.kasa = kasa;
        this.artikalService = artikalService;
        this.komentariArtiklaProcessor = komentariArtiklaProcessor;

        $$$setupUI$$$();

        komentarArtiklaTableModel = new KomentarArtiklaTableModel(artikalService.findAllActiveWithComments(kasa));
        initTable();

        odustaniButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                owner.dispose();
            }
        });
        UtilitiesTouchScreen.decorateCancelButton(odustaniButton);

        primjeniButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                komentariArtiklaProcessor.setArtikli(komentarArtiklaTableModel.getArtikli());
                komentariArtiklaProcessor.finish();
                owner.dispose();
            }
        });
        UtilitiesTouchScreen.decorateOKButton(primjeniButton);

        dodajKomentarButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                panelArtikli = new ListPanel(new ListPanelModelArtikliImpl(artikalService.findAllActiveWithoutComments(kasa)));
                int retCode = panelArtikli.showDialog(owner, BUNDLE.getString("title.odaberiteArtikal"));
                if(retCode == ListPanel.LP_SELECTED){
                    artikalForCurrentEdit = (Artikal) panelArtikli.getCommittedObject();
                    if(artikalForCurrentEdit != null){
                       UnosKomentaraArtikla unosKomentaraArtikla= createUnosKomentaraDialog(artikalForCurrentEdit);

                       String komentar = unosKomentaraArtikla.getKomentar();
                       if(!komentar.equals("")){
                            artikalForCurrentEdit.setKomentari(komentar);
                            komentarArtiklaTableModel.addtArtikal(artikalForCurrentEdit);
                            komentariTable.revalidate();
                            komentariTable.repaint();
                            artikalForCurrentEdit = null;
                        }
                    }
                }
            }
        });

        ukloniKomentarButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                int row = getSelectedTableRow();
                if(row >= 0 && checkBrisiKomentar()){
                    Artikal artikal = komentarArtiklaTableModel.getArtikal(row);
                    artikal.setKomentari("");
                    komentarArtiklaTableModel.remove(row);
                    komentariArtiklaProcessor.addArtikalToDeleteList(artikal);
                    komentariTable.revalidate();
                    komentariTable.repaint();

                }
            }
        });

        urediKomentarButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                int row = getSelectedTableRow();
                if(row >= 0){
                    Artikal artikal = komentarArtiklaTableModel.getArtikal(row);
                    UnosKomentaraArtikla unosKomentaraArtikla= createUnosKomentaraDialog(artikal);

                    String komentar = unosKomentaraArtikla.getKomentar();
                    artikal.setKomentari(komentar);
                    komentariTable.revalidate();
                    komentariTable.repaint();
                }
            }
        });
    }

    final boolean checkBrisiKomentar() {
        int brisi = 0;
        String [] opcije = {BUNDLE.getString("label.da"), BUNDLE.getString("label.ne")};
        brisi = JOptionPane.showOptionDialog(
                owner,
                BUNDLE.getString("message.jesteLiSigurniDaZeliteObrisatiKomentar"), // Message
                BUNDLE.getString("title.obavijest"), // Title
                JOptionPane.YES_NO_CANCEL_OPTION, // Option type
                JOptionPane.QUESTION_MESSAGE, // messageType
                null,     // icon

                opcije, // Buttons Label
                opcije[1]  // Default Button

        );

        if (brisi == 0)
            return true;
        return false;
    }

    final UnosKomentaraArtikla createUnosKomentaraDialog(Artikal artikal){
        JDialog dialog = new JDialog();
        dialog.setTitle(BUNDLE.getString("title.unosKomentaraZaArtikal") + " " + artikal.getSifra() + " - " + artikal.getNaziv());
        String komentari = "";
        if(artikal.getKomentari() != null){
            komentari = artikal.getKomentari();
        }
        UnosKomentaraArtikla unosKomentaraArtikla = new UnosKomentaraArtikla(dialog, komentari);
        dialog.add(unosKomentaraArtikla.getMainPanel());
        UtilitiesSwing.safeSetSize(dialog, 400, 400);
        UtilitiesSwing.centerOnScreen(dialog);
        dialog.setModal(true);
        dialog.setVisible(true);
        return unosKomentaraArtikla;
    }

    private void initTable () {
        komentariTable.setAutoCreateRowSorter(true);
        komentariTable.setModel(komentarArtiklaTableModel);
        komentariTable.getColumnModel().getColumn(0).setMinWidth(40);
        komentariTable.getColumnModel().getColumn(0).setMaxWidth(80);
        komentariTable.setRowHeight(30);
    }

    final int getSelectedTableRow() {
        int row = komentariTable.getSelectedRow();
        if (row < 0) return row;
        return komentariTable.convertRowIndexToModel(row);
    }

    private static class KasaComboBoxRenderer extends JLabel implements ListCellRenderer {
        public KasaComboBoxRenderer() {
        }

        @Override
        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {

            if(null != value) {
                Kasa kasa = (Kasa) value;
                setText(kasa.getSifra() + " " + kasa.getNaziv());
            }

            return this;
        }
    }



    public JPanel getMainPanel() {
        return mainPanel;
    }

    /**
     * Method generated by IntelliJ IDEA GUI Designer
     * >>> IMPORTANT!! <<<
     * DO NOT edit this method OR call it in your code!
     *
     * @noinspection ALL
     */
    private void $$$setupUI$$$() {
        JPanel panel1 = new JPanel();
        this.mainPanel = panel1;
        panel1.setLayout(new GridLayoutManager(3, 3, new Insets(0, 0, 0, 0), -1, -1, false, false));
        panel1.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10), null, TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
        final JButton button1 = new JButton();
        dodajKomentarButton = button1;
        $$$loadButtonText$$$(button1, ResourceBundle.getBundle("bundles/Panels").getString("button.dodajKomentar"));
        panel1.add(button1, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JButton button2 = new JButton();
        ukloniKomentarButton = button2;
        $$$loadButtonText$$$(button2, ResourceBundle.getBundle("bundles/Panels").getString("button.ukloniKomentar"));
        panel1.add(button2, new GridConstraints(1, 2, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JButton button3 = new JButton();
        odustaniButton = button3;
        $$$loadButtonText$$$(button3, ResourceBundle.getBundle("bundles/Panels").getString("button.odustani"));
        panel1.add(button3, new GridConstraints(2, 2, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JScrollPane scrollPane1 = new JScrollPane();
        panel1.add(scrollPane1, new GridConstraints(0, 0, 1, 3, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null));
        final JTable table1 = new JTable();
        komentariTable = table1;
        scrollPane1.setViewportView(table1);
        final JButton button4 = new JButton();
        urediKomentarButton = button4;
        $$$loadButtonText$$$(button4, ResourceBundle.getBundle("bundles/Panels").getString("button.urediKomentar"));
        panel1.add(button4, new GridConstraints(1, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JButton button5 = new JButton();
        primjeniButton = button5;
        $$$loadButtonText$$$(button5, ResourceBundle.getBundle("bundles/Panels").getString("button.Spremi"));
        panel1.add(button5, new GridConstraints(2, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    }

    /**
     * @noinspection ALL
     */
    public JComponent $$$getRootComponent$$$() {
        return mainPanel;
    }

    /**
     * @noinspection ALL
     */
    private void $$$loadButtonText$$$(AbstractButton component, String text) {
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
            component.setMnemonic(mnemonic);
            component.setDisplayedMnemonicIndex(mnemonicIndex);
        }
    }
}
