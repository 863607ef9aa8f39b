package hr.taltalix.posmanager.ui;

import hr.taltalix.common.utilities.UtilitiesSwing;
import hr.taltalix.common.utilities.UtilitiesText;
import hr.taltalix.pos.data.Kasa;
import hr.taltalix.pos.data.KasaService;
import hr.taltalix.pos.data.Komentar;
import hr.taltalix.pos.data.Napomena;
import hr.taltalix.pos.data.Poruka;
import hr.taltalix.pos.data.ServiceException;
import hr.taltalix.pos.data.Tekst;
import hr.taltalix.posmanager.model.AzuriranjePorukaService;
import hr.taltalix.posmanager.ui.impl.MsgTableModelImpl;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableCellEditor;

/**
 * Panel za azuriranje poruka.
 */
public class AzuriranjePorukaPanel {

    private static final ResourceBundle BUNDLE = UtilitiesText.getResourceBundleForName("Panels");

    /**
     * Tablica u kojoj se ispisuju sve poruke.
     */
    private JTable msgTable;
    private JButton addButton;
    private JButton exitButton;
    private JButton removeButton;
    private JTextArea msgTextArea;
    private JPanel mainPanel;
    private JDialog carrier;
    private JButton porukeButton;
    private JButton napomeneButton;
    private JButton komentariButton;
    private MsgTableModel tableModel;
    private AzuriranjePorukaService azuriranjePorukaService;
    private LinkedList<Long> modelObrisane;
    private KasaService kasaService;
    private Kasa kasa;
    private Tekst klasa;

    public AzuriranjePorukaPanel(Frame owner, final KasaService kasaService, final Kasa kasa, final AzuriranjePorukaService azuriranjePorukaService) {
        $$$setupUI$$$();
        if (null == azuriranjePorukaService) {
            throw new IllegalArgumentException(BUNDLE.getString("error.azuriranjePorukaServiceNull"));
        }
        this.azuriranjePorukaService = azuriranjePorukaService;
        this.azuriranjePorukaService.setKasa(kasa);
        this.kasa = kasa;
        this.kasaService = kasaService;
        initCarrier(owner, BUNDLE.getString("title.azuriranjePorukaNapomenaKomentarazaKasu") + ": " + kasa.getSifra());
        setKlasa(new Poruka());
        initMsgTable(kasaService.findText(kasa, getKlasa()));
        initMsgTextArea();
        initAddButton();
        initRemoveButton();
        initExitButton();

        porukeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                try {
                    setKlasa(new Poruka());
                    initModel(kasaService.findText(kasa, getKlasa()));
                    changeSelectionAccordingToChange();
                    tableModel.setColumnName(getKlasa());
                    msgTable.setModel(tableModel);
                    msgTable.getColumnModel().removeColumn(msgTable.getColumnModel().getColumn(0));

                } catch (ServiceException e1) {
                    JOptionPane.showMessageDialog(null, BUNDLE.getString("message.neMoguUcitatiPodatke"), BUNDLE.getString("title.greska"), JOptionPane.ERROR_MESSAGE);
                }
            }
        });

        napomeneButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                try {
                    setKlasa(new Napomena());
                    initModel(kasaService.findText(kasa, getKlasa()));
                    changeSelectionAccordingToChange();
                    tableModel.setColumnName(getKlasa());
                    msgTable.setModel(tableModel);
                    msgTable.getColumnModel().removeColumn(msgTable.getColumnModel().getColumn(0));

                } catch (ServiceException e1) {
                    JOptionPane.showMessageDialog(null, BUNDLE.getString("message.neMoguUcitatiPodatke"), BUNDLE.getString("title.greska"), JOptionPane.ERROR_MESSAGE);
                }
            }
        });

        komentariButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                try {
                    setKlasa(new Komentar());
                    initModel(kasaService.findText(kasa, getKlasa()));
                    changeSelectionAccordingToChange();
                    tableModel.setColumnName(getKlasa());
                    msgTable.setModel(tableModel);
                    msgTable.getColumnModel().removeColumn(msgTable.getColumnModel().getColumn(0));

                } catch (ServiceException e1) {
                    JOptionPane.showMessageDialog(null, BUNDLE.getString("message.neMoguUcitatiPodatke"), BUNDLE.getString("title.greska"), JOptionPane.ERROR_MESSAGE);
                }
            }
        });
    }

    private void initMsgTextArea() {
        msgTextArea.setFont(msgTable.getFont());
    }

    private void initAddButton() {
        addButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (msgTextArea.getText().equals("")) {
                    JOptionPane.showMessageDialog(null, BUNDLE.getString("message.nisteUnjeliTekst"), BUNDLE.getString("title.napomena"), JOptionPane.WARNING_MESSAGE);
                } else {
                    try {
                        azuriranjePorukaService.saveNew(msgTextArea.getText(), getKlasa());
                        msgTextArea.setText("");
                        initMsgTable(kasaService.findText(kasa, getKlasa()));
                    } catch (ServiceException e1) {
                        JOptionPane.showMessageDialog(null, BUNDLE.getString("message.neMoguUcitatiPodatke"), BUNDLE.getString("title.greska"), JOptionPane.ERROR_MESSAGE);
                    }

                }
            }
        });
    }

    private void initRemoveButton() {
        removeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                int selectedRows[] = msgTable.getSelectedRows();
                if (null != selectedRows && selectedRows.length > 0) {
                    LinkedList<Long> poruke = new LinkedList<Long>();
                    modelObrisane = new LinkedList<Long>();

                    for (int i : selectedRows) {
                        poruke.add((Long) tableModel.getValueAt(i, 0));
                        modelObrisane.add((Long) tableModel.getValueAt(i, 0));
                    }

                    Collections.sort(poruke);
                    for (Long long1 : poruke) {
                        tableModel.unsetLink(long1);
                    }
                    azuriranjePorukaService.delete(modelObrisane);

                } else {
                    JOptionPane.showMessageDialog(null, BUNDLE.getString("message.nijeOdabranTekstZaBrisanje"), BUNDLE.getString("title.napomena"), JOptionPane.WARNING_MESSAGE);
                }
            }
        });
    }

    private void initCarrier(Frame owner, String title) {
        carrier = new JDialog(owner, title, true);
        carrier.setContentPane(mainPanel);
        carrier.pack();
        UtilitiesSwing.centerOnScreen(carrier);
    }

    private void initMsgTable(Collection<Tekst> poruke) {
        initModel(poruke);
        changeSelectionAccordingToChange();
        msgTable.setModel(tableModel);
        msgTable.getColumnModel().removeColumn(msgTable.getColumnModel().getColumn(0));
    }

    /**
     * Registrira event listener pozivan prilikom promjene ispisa u celiji table-a...
     */
    private void changeSelectionAccordingToChange() {
        tableModel.addTableModelListener(new TableModelListener() {
            public void tableChanged(TableModelEvent e) {
                int row = e.getFirstRow();
                if (e.getType() == TableModelEvent.UPDATE && row > -1 && row == e.getLastRow()) {
                    Long id = (Long) tableModel.getValueAt(row, 0);
                    String text = (String) tableModel.getValueAt(row, 1);
                    azuriranjePorukaService.updateTeksta(id, text, klasa);

                }
            }
        });
    }

    private void initModel(Collection<Tekst> poruke) {
        tableModel = new MsgTableModelImpl();
        if (poruke != null) {
            for (Tekst tekst : poruke) {
                tableModel.addMapping(tekst.getId(), tekst.getTekst());
            }

            tableModel.setColumnName(getKlasa());
        }

    }

    private void commitEditor() {
        TableCellEditor editor = msgTable.getCellEditor();
        if (null != editor)
            editor.stopCellEditing();
    }

    private void initExitButton() {
        exitButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                commitEditor();
                carrier.dispose();
            }
        });
    }

    public void setVisible(boolean visible) {
        carrier.setVisible(visible);
    }

    public KasaService getKasaService() {
        return kasaService;
    }

    public void setKasaService(KasaService kasaService) {
        this.kasaService = kasaService;
    }

    public Kasa getKasa() {
        return kasa;
    }

    public void setKasa(Kasa kasa) {
        this.kasa = kasa;
    }

    public Tekst getKlasa() {
        return klasa;
    }

    public void setKlasa(Tekst klasa) {
        this.klasa = klasa;
    }


    /**
     * Method generated by IntelliJ IDEA GUI Designer
     * >>> IMPORTANT!! <<<
     * DO NOT edit this method OR call it in your code!
     *
     * @noinspection ALL
     */
    private void $$$setupUI$$$() {
        mainPanel = new JPanel();
        mainPanel.setLayout(new com.intellij.uiDesigner.core.GridLayoutManager(4, 5, new Insets(5, 5, 5, 5), -1, -1, false, false));
        exitButton = new JButton();
        this.$$$loadButtonText$$$(exitButton, ResourceBundle.getBundle("bundles/Panels").getString("button.izlaz"));
        mainPanel.add(exitButton, new com.intellij.uiDesigner.core.GridConstraints(3, 4, 1, 1, com.intellij.uiDesigner.core.GridConstraints.ANCHOR_CENTER, com.intellij.uiDesigner.core.GridConstraints.FILL_HORIZONTAL, com.intellij.uiDesigner.core.GridConstraints.SIZEPOLICY_CAN_GROW | com.intellij.uiDesigner.core.GridConstraints.SIZEPOLICY_CAN_SHRINK, com.intellij.uiDesigner.core.GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JScrollPane scrollPane1 = new JScrollPane();
        scrollPane1.setVerticalScrollBarPolicy(22);
        mainPanel.add(scrollPane1, new com.intellij.uiDesigner.core.GridConstraints(1, 0, 1, 5, com.intellij.uiDesigner.core.GridConstraints.ANCHOR_CENTER, com.intellij.uiDesigner.core.GridConstraints.FILL_BOTH, com.intellij.uiDesigner.core.GridConstraints.SIZEPOLICY_CAN_GROW | com.intellij.uiDesigner.core.GridConstraints.SIZEPOLICY_CAN_SHRINK | com.intellij.uiDesigner.core.GridConstraints.SIZEPOLICY_WANT_GROW, com.intellij.uiDesigner.core.GridConstraints.SIZEPOLICY_CAN_GROW | com.intellij.uiDesigner.core.GridConstraints.SIZEPOLICY_CAN_SHRINK | com.intellij.uiDesigner.core.GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null));
        msgTable = new JTable();
        scrollPane1.setViewportView(msgTable);
        porukeButton = new JButton();
        this.$$$loadButtonText$$$(porukeButton, ResourceBundle.getBundle("bundles/Panels").getString("button.poruke"));
        mainPanel.add(porukeButton, new com.intellij.uiDesigner.core.GridConstraints(0, 0, 1, 1, com.intellij.uiDesigner.core.GridConstraints.ANCHOR_CENTER, com.intellij.uiDesigner.core.GridConstraints.FILL_HORIZONTAL, com.intellij.uiDesigner.core.GridConstraints.SIZEPOLICY_CAN_GROW | com.intellij.uiDesigner.core.GridConstraints.SIZEPOLICY_CAN_SHRINK, com.intellij.uiDesigner.core.GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(100, -1), null));
        napomeneButton = new JButton();
        this.$$$loadButtonText$$$(napomeneButton, ResourceBundle.getBundle("bundles/Panels").getString("button.napomene"));
        mainPanel.add(napomeneButton, new com.intellij.uiDesigner.core.GridConstraints(0, 1, 1, 1, com.intellij.uiDesigner.core.GridConstraints.ANCHOR_CENTER, com.intellij.uiDesigner.core.GridConstraints.FILL_HORIZONTAL, com.intellij.uiDesigner.core.GridConstraints.SIZEPOLICY_CAN_GROW | com.intellij.uiDesigner.core.GridConstraints.SIZEPOLICY_CAN_SHRINK, com.intellij.uiDesigner.core.GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(100, -1), null));
        komentariButton = new JButton();
        this.$$$loadButtonText$$$(komentariButton, ResourceBundle.getBundle("bundles/Panels").getString("button.komentari"));
        mainPanel.add(komentariButton, new com.intellij.uiDesigner.core.GridConstraints(0, 2, 1, 1, com.intellij.uiDesigner.core.GridConstraints.ANCHOR_CENTER, com.intellij.uiDesigner.core.GridConstraints.FILL_HORIZONTAL, com.intellij.uiDesigner.core.GridConstraints.SIZEPOLICY_CAN_GROW | com.intellij.uiDesigner.core.GridConstraints.SIZEPOLICY_CAN_SHRINK, com.intellij.uiDesigner.core.GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(100, -1), null));
        msgTextArea = new JTextArea();
        mainPanel.add(msgTextArea, new com.intellij.uiDesigner.core.GridConstraints(2, 0, 1, 5, com.intellij.uiDesigner.core.GridConstraints.ANCHOR_CENTER, com.intellij.uiDesigner.core.GridConstraints.FILL_BOTH, com.intellij.uiDesigner.core.GridConstraints.SIZEPOLICY_CAN_GROW | com.intellij.uiDesigner.core.GridConstraints.SIZEPOLICY_WANT_GROW, com.intellij.uiDesigner.core.GridConstraints.SIZEPOLICY_CAN_GROW | com.intellij.uiDesigner.core.GridConstraints.SIZEPOLICY_WANT_GROW, null, new Dimension(150, 50), null));
        final com.intellij.uiDesigner.core.Spacer spacer1 = new com.intellij.uiDesigner.core.Spacer();
        mainPanel.add(spacer1, new com.intellij.uiDesigner.core.GridConstraints(3, 3, 1, 1, com.intellij.uiDesigner.core.GridConstraints.ANCHOR_CENTER, com.intellij.uiDesigner.core.GridConstraints.FILL_HORIZONTAL, com.intellij.uiDesigner.core.GridConstraints.SIZEPOLICY_CAN_GROW | com.intellij.uiDesigner.core.GridConstraints.SIZEPOLICY_WANT_GROW, com.intellij.uiDesigner.core.GridConstraints.SIZEPOLICY_CAN_SHRINK, null, null, null));
        addButton = new JButton();
        this.$$$loadButtonText$$$(addButton, ResourceBundle.getBundle("bundles/Panels").getString("button.dodaj"));
        mainPanel.add(addButton, new com.intellij.uiDesigner.core.GridConstraints(3, 0, 1, 1, com.intellij.uiDesigner.core.GridConstraints.ANCHOR_CENTER, com.intellij.uiDesigner.core.GridConstraints.FILL_HORIZONTAL, com.intellij.uiDesigner.core.GridConstraints.SIZEPOLICY_CAN_GROW | com.intellij.uiDesigner.core.GridConstraints.SIZEPOLICY_CAN_SHRINK, com.intellij.uiDesigner.core.GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        removeButton = new JButton();
        this.$$$loadButtonText$$$(removeButton, ResourceBundle.getBundle("bundles/Panels").getString("button.ukloni"));
        mainPanel.add(removeButton, new com.intellij.uiDesigner.core.GridConstraints(3, 1, 1, 1, com.intellij.uiDesigner.core.GridConstraints.ANCHOR_CENTER, com.intellij.uiDesigner.core.GridConstraints.FILL_HORIZONTAL, com.intellij.uiDesigner.core.GridConstraints.SIZEPOLICY_CAN_GROW | com.intellij.uiDesigner.core.GridConstraints.SIZEPOLICY_CAN_SHRINK, com.intellij.uiDesigner.core.GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final com.intellij.uiDesigner.core.Spacer spacer2 = new com.intellij.uiDesigner.core.Spacer();
        mainPanel.add(spacer2, new com.intellij.uiDesigner.core.GridConstraints(3, 2, 1, 1, com.intellij.uiDesigner.core.GridConstraints.ANCHOR_CENTER, com.intellij.uiDesigner.core.GridConstraints.FILL_HORIZONTAL, com.intellij.uiDesigner.core.GridConstraints.SIZEPOLICY_FIXED, 1, null, new Dimension(35, -1), null));
    }

    /**
     * @noinspection ALL
     */
    public JComponent $$$getRootComponent$$$() {
        return mainPanel;
    }

    /**
     * Method generated by IntelliJ IDEA GUI Designer
     * >>> IMPORTANT!! <<<
     * DO NOT edit this method OR call it in your code!
     *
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
