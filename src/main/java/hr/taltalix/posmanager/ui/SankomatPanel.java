package hr.taltalix.posmanager.ui;

import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;

import hr.taltalix.common.ui.listpanel.ListPanel;
import hr.taltalix.common.ui.listpanel.ListPanelModelArtikliImpl;
import hr.taltalix.common.utilities.UtilitiesText;
import hr.taltalix.pos.data.Artikal;
import hr.taltalix.pos.data.ArtikalService;
import hr.taltalix.pos.data.Kasa;
import hr.taltalix.posmanager.model.SankomatProcessor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;
import javax.swing.table.TableRowSorter;

public class SankomatPanel {

    private static final ResourceBundle BUNDLE = UtilitiesText.getResourceBundleForName("Panels");;

    private JTable artikliTable;
    private JPanel mainPanel;
    private JButton ukloniArtikalButton;
    private JButton dodajArtikalButton;
    private JButton applyButton;
    private JButton exitButton;
    private JPanel buttonsPanel;
    private JTable vezaArtikalaTable;
    private JButton dodajNazivbutton;
    private JButton obrisiNazivButton;

    private ArtikalService artikalService;
    private SankomatArtikliTableModel sankomatArtikliTableModel;
    private Kasa kasa;
    private JDialog owner;
    private ListPanel panelArtikli;
    private Artikal artikalForCurrentEdit;
    private SankomatProcessor processor;
    private SankomatArtikliVezeTableModel sankomatArtikliVezeTableModel;

    public SankomatPanel(ArtikalService artikalService, Kasa kasa, JDialog owner, SankomatProcessor processor) {
        $$$setupUI$$$();

        if (processor == null) {
            throw new IllegalArgumentException(BUNDLE.getString("error.argumentKonstruktoraProcesoraNull"));
        }

        this.artikalService = artikalService;
        this.kasa = kasa;
        this.owner = owner;
        this.processor = processor;
        processor.setKasa(kasa);

        initArtikliGrupeTable();
        initVezaArtikalaTable();

        initListeners();
    }

    private void initListeners() {
        dodajArtikalButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                panelArtikli = new ListPanel(new ListPanelModelArtikliImpl((List) artikalService.findAktivniByKasa(kasa)));
                int option = panelArtikli.showDialog(owner, BUNDLE.getString("title.odaberiteArtikal"));
                if (option == ListPanel.LP_SELECTED) {
                    artikalForCurrentEdit = (Artikal) panelArtikli.getCommittedObject();
                    if (artikalForCurrentEdit != null) {
                        addArtikliToTable(artikalForCurrentEdit);
                    }
                }
            }
        });

        ukloniArtikalButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                int selectedRow = artikliTable.getSelectedRow();
                if (selectedRow == -1) {
                    return;
                }
                selectedRow = artikliTable.convertRowIndexToModel(selectedRow);

                Artikal selectedArtikal = sankomatArtikliTableModel.getSelectedArtikal(selectedRow);
                selectedArtikal.setParametar(null);
                processor.addArtikalToDeleteList(selectedArtikal);

                sankomatArtikliTableModel.unsetLink(selectedArtikal.getId());
            }
        });


        exitButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                processor.cancel();
                owner.dispose();
            }
        });

        applyButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                stopAllCellEditors();

                processor.setArtikli(sankomatArtikliTableModel.getArtikle());
                processor.setVezaArtikli(sankomatArtikliVezeTableModel.getMapping());
                processor.finish();

                owner.dispose();
            }
        });

        dodajNazivbutton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                sankomatArtikliVezeTableModel.addLink();
            }
        });

        obrisiNazivButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                int selectedRow = vezaArtikalaTable.getSelectedRow();
                if (selectedRow == -1) {
                    return;
                }
                selectedRow = vezaArtikalaTable.convertRowIndexToModel(selectedRow);
                sankomatArtikliVezeTableModel.unsetLink(selectedRow);
                vezaArtikalaTable.getColumnModel().getColumn(0).setMaxWidth(40);
            }
        });
    }

    private void stopAllCellEditors() {
        TableCellEditor cellEditor = artikliTable.getCellEditor();
        if (cellEditor != null) {
            cellEditor.stopCellEditing();
        }

        cellEditor = vezaArtikalaTable.getCellEditor();
        if (cellEditor != null) {
            cellEditor.stopCellEditing();
        }
    }

    private void initArtikliGrupeTable() {
        Collection<Artikal> artikli = artikalService.findSankomatArtikleByKasa(kasa);
        sankomatArtikliTableModel = new SankomatArtikliTableModelImpl();

        for (Artikal artikal : artikli) {
            sankomatArtikliTableModel.addMapping(artikal);
        }

        artikliTable.setModel(sankomatArtikliTableModel);
        removeArtikliTableIdColumn();

        TableRowSorter<SankomatArtikliTableModel> sorter = new TableRowSorter<SankomatArtikliTableModel>(sankomatArtikliTableModel);
        artikliTable.setRowSorter(sorter);
        artikliTable.setSelectionBackground(Color.GRAY);
        artikliTable.getRowSorter().toggleSortOrder(1);

        alignArtikliGrupeTableColumns();

        artikliTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }

    private void initVezaArtikalaTable() {
        String veze = processor.getSankomatArtikleVeza();
        String[] kolone = null;

        if ((veze != null) && (!veze.equals(""))) {
            kolone = veze.split(",");
        }

        sankomatArtikliVezeTableModel = new SankomatArtikliVezeTableModelImpl();
        if (kolone != null) {
            for (String item : kolone) {
                String[] parts = item.split("-", 2);
                sankomatArtikliVezeTableModel.addMapping(Integer.valueOf(parts[0]), parts[1]);
            }
        }
        // veze broj-naziv spremaju se razdvojene zarezom, zato zabraniti unos "," u naziv
        sankomatArtikliVezeTableModel.addTableModelListener(new TableModelListener() {
            @Override
            public void tableChanged(TableModelEvent e) {
                int row = vezaArtikalaTable.getEditingRow();
                if (row != -1) {
                    int column = vezaArtikalaTable.getEditingColumn();
                    String value = (String) vezaArtikalaTable.getValueAt(row, column);
                    if (value.contains(",")) {
                        JOptionPane.showMessageDialog(owner, BUNDLE.getString("message.nazivArtiklaNeSmijeSadrzavartiZarez"),
                                BUNDLE.getString("title.greska"), JOptionPane.ERROR_MESSAGE);
                        vezaArtikalaTable.removeEditor();
                        vezaArtikalaTable.setValueAt(value.substring(0, value.indexOf(",")), row, column);
                    }
                }
            }
        });
        vezaArtikalaTable.setModel(sankomatArtikliVezeTableModel);
        vezaArtikalaTable.getColumnModel().getColumn(0).setMaxWidth(40);
        vezaArtikalaTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }

    private void alignArtikliGrupeTableColumns() {
        artikliTable.getColumnModel().getColumn(0).setMaxWidth(120);
        artikliTable.getColumnModel().getColumn(2).setMaxWidth(150);
        artikliTable.getColumnModel().getColumn(3).setMaxWidth(35);
        artikliTable.getColumnModel().getColumn(4).setMaxWidth(120);
        artikliTable.getColumnModel().getColumn(5).setMaxWidth(35);
        artikliTable.getColumnModel().getColumn(6).setMaxWidth(120);
        artikliTable.getColumnModel().getColumn(7).setMaxWidth(35);
    }

    private void removeArtikliTableIdColumn() {
        TableColumn idColumn = artikliTable.getColumn(BUNDLE.getString("title.id"));
        artikliTable.removeColumn(idColumn);
    }

    private void addArtikliToTable(final Artikal artikal) {
        if (sankomatArtikliTableModel.getLink(artikal.getId()) != null) {
            JOptionPane.showMessageDialog(null, BUNDLE.getString("message.artikalJeVecDodan"),
                    BUNDLE.getString("title.obavijest"), 1);
        } else {
            sankomatArtikliTableModel.addLink(artikal);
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
        JPanel rootPanel;
        rootPanel = new JPanel();
        this.mainPanel = rootPanel;
        rootPanel.setLayout(new GridLayoutManager(7, 2, new Insets(0, 0, 0, 0), -1, -1, false, false));
        final JScrollPane artikliScrollPane;
        artikliScrollPane = new JScrollPane();
        Font artikliScrollPaneFont = artikliScrollPane.getFont();
        artikliScrollPane.setFont(new Font(artikliScrollPaneFont.getName(), artikliScrollPaneFont.getStyle(), 14));
        rootPanel.add(artikliScrollPane, new GridConstraints(1, 0, 2, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH,
                GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, new Dimension(450, 200), new Dimension(500, 700), null));
        final JTable artikliTableComponent;
        artikliTableComponent = new JTable();
        this.artikliTable = artikliTableComponent;
        Font artikliTableFont = artikliTableComponent.getFont();
        artikliTableComponent.setFont(new Font(artikliTableFont.getName(), artikliTableFont.getStyle(), 12));
        artikliScrollPane.setViewportView(artikliTableComponent);
        final JPanel buttonsPanelComponent;
        buttonsPanelComponent = new JPanel();
        this.buttonsPanel = buttonsPanelComponent;
        buttonsPanelComponent.setLayout(new GridLayoutManager(1, 2, new Insets(0, 0, 0, 0), -1, -1, false, false));
        rootPanel.add(buttonsPanelComponent, new GridConstraints(6, 0, 1, 2, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
        final JButton applyButtonComponent;
        applyButtonComponent = new JButton();
        this.applyButton = applyButtonComponent;
        $$$loadButtonText$$$(applyButtonComponent, ResourceBundle.getBundle("bundles/Panels").getString("button.primjeniIIzadji"));
        Color applyBackground;
        applyBackground = new Color(-6684775);
        applyButtonComponent.setBackground(applyBackground);
        buttonsPanelComponent.add(applyButtonComponent, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(-1, 40), null));
        final JButton exitButtonComponent;
        exitButtonComponent = new JButton();
        this.exitButton = exitButtonComponent;
        $$$loadButtonText$$$(exitButtonComponent, ResourceBundle.getBundle("bundles/Panels").getString("button.izlaz"));
        Color exitBackground;
        exitBackground = new Color(-39322);
        exitButtonComponent.setBackground(exitBackground);
        buttonsPanelComponent.add(exitButtonComponent, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(-1, 40), null));
        final JLabel povezivanjeLabel;
        povezivanjeLabel = new JLabel();
        $$$loadLabelText$$$(povezivanjeLabel, ResourceBundle.getBundle("bundles/Panels").getString("label.povezivanjeArtikalaSaSankomatom"));
        rootPanel.add(povezivanjeLabel, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JScrollPane vezaScrollPane;
        vezaScrollPane = new JScrollPane();
        rootPanel.add(vezaScrollPane, new GridConstraints(1, 1, 2, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null));
        final JTable vezaTableComponent;
        vezaTableComponent = new JTable();
        this.vezaArtikalaTable = vezaTableComponent;
        vezaScrollPane.setViewportView(vezaTableComponent);
        final JButton dodajArtikalButtonComponent;
        dodajArtikalButtonComponent = new JButton();
        this.dodajArtikalButton = dodajArtikalButtonComponent;
        $$$loadButtonText$$$(dodajArtikalButtonComponent, ResourceBundle.getBundle("bundles/Panels").getString("button.dodajArikal"));
        rootPanel.add(dodajArtikalButtonComponent, new GridConstraints(3, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JButton ukloniArtikalButtonComponent;
        ukloniArtikalButtonComponent = new JButton();
        this.ukloniArtikalButton = ukloniArtikalButtonComponent;
        $$$loadButtonText$$$(ukloniArtikalButtonComponent, ResourceBundle.getBundle("bundles/Panels").getString("label.ukloniArtikle"));
        ukloniArtikalButtonComponent.setActionCommand("Ukloni artikal");
        ukloniArtikalButtonComponent.setLabel("Ukloni artikle");
        rootPanel.add(ukloniArtikalButtonComponent, new GridConstraints(4, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JLabel naziviLabel;
        naziviLabel = new JLabel();
        $$$loadLabelText$$$(naziviLabel, ResourceBundle.getBundle("bundles/Panels").getString("label.naziviSankomatArtikala"));
        rootPanel.add(naziviLabel, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JButton dodajNazivButtonComponent;
        dodajNazivButtonComponent = new JButton();
        this.dodajNazivbutton = dodajNazivButtonComponent;
        $$$loadButtonText$$$(dodajNazivButtonComponent, ResourceBundle.getBundle("bundles/Panels").getString("button.dodajNaziv"));
        rootPanel.add(dodajNazivButtonComponent, new GridConstraints(3, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final Spacer spacer;
        spacer = new Spacer();
        rootPanel.add(spacer, new GridConstraints(5, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL, 1, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null));
        final JButton obrisiNazivButtonComponent;
        obrisiNazivButtonComponent = new JButton();
        this.obrisiNazivButton = obrisiNazivButtonComponent;
        $$$loadButtonText$$$(obrisiNazivButtonComponent, ResourceBundle.getBundle("bundles/Panels").getString("button.obrisiNaziv"));
        rootPanel.add(obrisiNazivButtonComponent, new GridConstraints(4, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    }

    /**
     * @noinspection ALL
     */
    private void $$$loadLabelText$$$(JLabel label, String text) {
        StringBuffer result;
        result = new StringBuffer();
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
        label.setText(result.toString());
        if (haveMnemonic) {
            label.setDisplayedMnemonic(mnemonic);
            label.setDisplayedMnemonicIndex(mnemonicIndex);
        }
    }

    /**
     * @noinspection ALL
     */
    private void $$$loadButtonText$$$(AbstractButton button, String text) {
        StringBuffer result;
        result = new StringBuffer();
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
        button.setText(result.toString());
        if (haveMnemonic) {
            button.setMnemonic(mnemonic);
            button.setDisplayedMnemonicIndex(mnemonicIndex);
        }
    }

    /**
     * @noinspection ALL
     */
    public JComponent $$$getRootComponent$$$() {
        return mainPanel;
    }
}
