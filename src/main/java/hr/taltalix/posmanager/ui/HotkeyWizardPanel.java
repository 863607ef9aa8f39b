package hr.taltalix.posmanager.ui;

import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;

import hr.taltalix.common.ui.CommitEvent;
import hr.taltalix.common.ui.listpanel.ListPanel;
import hr.taltalix.common.ui.listpanel.ListPanelModel;
import hr.taltalix.common.utilities.UtilitiesText;
import hr.taltalix.wizard.WizardStepPanel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Defines common behaviour of hotkey assignment and removal wizards
 */
public abstract class HotkeyWizardPanel extends WizardStepPanel {

    protected static final ResourceBundle BUNDLE = UtilitiesText.getResourceBundleForName("Panels");

    protected JPanel mainPanel;
    private JList hotkeyList;
    private JButton addHotkey;
    private JButton removeHotkey;
    protected JTextField skracenicaTextField;
    protected List data;
    private ListPanel listPanel;
    private JButton clearButton;

    public HotkeyWizardPanel(WizardStepPanel parent) {
        super(parent);
        $$$setupUI$$$();
        initialize();
        layoutComponents();
    }

    protected void layoutComponents() {
        setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
        add(getListPanel());
        add(Box.createRigidArea(new Dimension(0, 10)));
        add(mainPanel);
    }

    protected ListPanel getListPanel() {
        if (null != listPanel) {
            return listPanel;
        } else {
            listPanel = new ListPanel(initStepSpecificListPanelImpl(), false);
            listPanel.getTable().getSelectionModel().addListSelectionListener(new ListSelectionListener() {

                public void valueChanged(ListSelectionEvent e) {
                    onSelectedInListTable(new CommitEvent(this, listPanel.getCommittedObject()));
                }

            });
            return listPanel;
        }
    }

    private void initialize() {
        setSkracenicaTextField();
        setClearButton();
        setHotkeyList();
        setAddHotkey();
        setRemoveHotkey();
    }

    private void setSkracenicaTextField() {
        final Color defaultColor = new JLabel().getBackground();

        final JTextField textSC = skracenicaTextField;

        textSC.addFocusListener(new FocusListener() {

            public void focusGained(FocusEvent fe) {
                textSC.setBackground(Color.WHITE);
            }

            public void focusLost(FocusEvent fe) {
                textSC.setBackground(defaultColor);
            }

        });

        textSC.setBackground(defaultColor);

    }

    public JList getHotkeyList() {
        return hotkeyList;
    }

    public String getHotkeyText() {
        return skracenicaTextField.getText();
    }

    private void setRemoveHotkey() {
        removeHotkey.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                onRemoveHotkey(e);
            }

        });
    }

    private void setAddHotkey() {
        addHotkey.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                onAddHotkey(e);
            }

        });
    }

    private void setClearButton() {
        clearButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                if (JOptionPane.showConfirmDialog(HotkeyWizardPanel.this, BUNDLE.getString("message.potvrditeBrisanjeSvihSkracenica"), BUNDLE.getString("title.brisanjeSkracenica"), JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION) {
                    onClearButton(e);
                    skracenicaTextField.setText("");
                    hotkeyList.setListData(new Vector());
                }
            }

        });
    }

    private void setHotkeyList() {
        hotkeyList.addListSelectionListener(new ListSelectionListener() {

            public void valueChanged(ListSelectionEvent e) {
                onListSelectionChanged(e);
            }

        });
    }

    protected void onListSelectionChanged(ListSelectionEvent e) {
    }

    protected abstract void onAddHotkey(ActionEvent e);

    protected abstract void onClearButton(ActionEvent e);

    protected abstract void onRemoveHotkey(ActionEvent e);

    protected abstract void onSelectedInListTable(CommitEvent ce);

    protected abstract ListPanelModel initStepSpecificListPanelImpl();

    /**
     * Method generated by IntelliJ IDEA GUI Designer
     * >>> IMPORTANT!! <<<
     * DO NOT edit this method OR call it in your code!
     *
     * @noinspection ALL
     */
    private void $$$setupUI$$$() {
        mainPanel = new JPanel();
        mainPanel.setLayout(new GridLayoutManager(3, 2, new Insets(0, 0, 0, 0), -1, -1, false, false));
        removeHotkey = new JButton();
        $$$loadButtonText$$$(removeHotkey, ResourceBundle.getBundle("bundles/Panels").getString("button.obrisiKodTipke"));
        mainPanel.add(removeHotkey, new GridConstraints(2, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        addHotkey = new JButton();
        $$$loadButtonText$$$(addHotkey, ResourceBundle.getBundle("bundles/Panels").getString("button.dodajKodTipke"));
        mainPanel.add(addHotkey, new GridConstraints(1, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JScrollPane scrollPane1 = new JScrollPane();
        mainPanel.add(scrollPane1, new GridConstraints(1, 0, 2, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null));
        hotkeyList = new JList();
        scrollPane1.setViewportView(hotkeyList);
        final JPanel panel1 = new JPanel();
        panel1.setLayout(new GridLayoutManager(1, 2, new Insets(0, 0, 0, 0), -1, -1, false, false));
        mainPanel.add(panel1, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
        final JLabel label1 = new JLabel();
        $$$loadLabelText$$$(label1, ResourceBundle.getBundle("bundles/Panels").getString("label.skracenica"));
        panel1.add(label1, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        skracenicaTextField = new JTextField();
        skracenicaTextField.setEnabled(true);
        skracenicaTextField.setEditable(true);
        skracenicaTextField.setFocusable(true);
        panel1.add(skracenicaTextField, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(150, -1), null));
        clearButton = new JButton();
        $$$loadButtonText$$$(clearButton, ResourceBundle.getBundle("bundles/Panels").getString("button.pocistiKodoveTipki"));
        mainPanel.add(clearButton, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    }

    /** @noinspection ALL */
    public JComponent $$$getRootComponent$$$() {
        return mainPanel;
    }

    /** @noinspection ALL */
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

    /** @noinspection ALL */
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
