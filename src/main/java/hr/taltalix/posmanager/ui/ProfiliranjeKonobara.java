package hr.taltalix.posmanager.ui;

import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;

import hr.taltalix.common.ExceptionUtils;
import hr.taltalix.common.processor.ProcessorException;
import hr.taltalix.common.ui.CommitCancelPanel;
import hr.taltalix.common.ui.ComponentInTableEditor;
import hr.taltalix.common.ui.LeftRight;
import hr.taltalix.common.ui.ThreeCheckBox;
import hr.taltalix.common.ui.table.DynamicTableModel;
import hr.taltalix.common.utilities.UtilitiesText;
import hr.taltalix.pos.data.AkcijaKase;
import hr.taltalix.pos.data.BaseCjenik;
import hr.taltalix.posmanager.model.DozvoleKonobaraProcessor;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.event.EventListenerList;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ProfiliranjeKonobara extends CommitCancelPanel {

    private static final ResourceBundle BUNDLE = UtilitiesText.getResourceBundleForName("Panels");
    static Log logger = LogFactory.getLog(ProfiliranjeKonobara.class);

    protected EventListenerList listenerList = new EventListenerList();

    private final List<AkcijaKase> akcijeKase;
    private DozvoleKonobaraProcessor processor;
    private JTable akcijeKaseTable;
    private HashMap<AkcijaKase, ThreeCheckBox> checkMap;
    private JPanel detaljiPanel;
    private JButton selectNoneButton;
    private JButton selectAllButton;
    private JButton invertSelectionButton;
    private JPanel cjeniciPanel;
    private LeftRight cjeniciLeftRight;
    private DynamicTableModel.ObjectToRow<AkcijaKase> akcijaKaseToRow;
    private JCheckBox cjeniciCheck;


    public ProfiliranjeKonobara(DozvoleKonobaraProcessor processor) {
        akcijeKase = new ArrayList<AkcijaKase>();
        checkMap = new HashMap<AkcijaKase, ThreeCheckBox>();
        akcijaKaseToRow = new DynamicTableModel.ObjectToRow<AkcijaKase>() {
            public Object getValue(AkcijaKase object, int col) {
                if (col == 0)
                    return object.toString();
                if (col == 1) {
                    ThreeCheckBox threeCheckBox = checkMap.get(object);
                    akcijeKaseTable.getColumn(BUNDLE.getString("label.dozvoljeno")).setCellEditor(
                        ComponentInTableEditor.getCheckBoxInTableEditor(threeCheckBox));
                    return threeCheckBox;
                }
                return null;
            }
        };
        this.processor = processor;
        akcijeKase.clear();
        akcijeKase.addAll(processor.getAkcijeKase());
        Collections.sort(akcijeKase, new Comparator<AkcijaKase>() {
            public int compare(AkcijaKase o1, AkcijaKase o2) {
                return o1.toString().compareTo(o2.toString());
            }
        });
        initialize();
        layoutComponents();
    }

    private void layoutComponents() {
        this.setLayout(new BorderLayout());
        this.add(detaljiPanel);
    }

    private void initialize() {
        setAkcijeKaseTable();
        setSelectAllButton();
        setSelectNoneButton();
        setInvertSelectionButton();
        setCjeniciPanel();
        setCjeniciCheck();
    }

    private void setCjeniciCheck() {
        cjeniciCheck.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                getCjeniciLeftRight().setEnabled(cjeniciCheck.isSelected());
            }
        });
        try {
            cjeniciCheck.setSelected(processor.getUpdateCjenici());
        } catch (ProcessorException e) {
            throw ExceptionUtils.wrap(e);
        }
        getCjeniciLeftRight().setEnabled(cjeniciCheck.isSelected());
    }

    private void setCjeniciPanel() {
        cjeniciPanel.setLayout(new GridBagLayout());

        GridBagConstraints gbc = new GridBagConstraints();
        gbc.weightx  = 1.0;
        gbc.weighty  = 1.0;
        gbc.fill     = GridBagConstraints.BOTH;
        gbc.anchor   = GridBagConstraints.CENTER;

        cjeniciPanel.add(getCjeniciLeftRight(), gbc);

    }

    private LeftRight getCjeniciLeftRight() {
        if (null != cjeniciLeftRight)
            return cjeniciLeftRight;

        DynamicTableModel.ObjectToRow<BaseCjenik> cjenikToRow;
        cjenikToRow = new DynamicTableModel.ObjectToRow<BaseCjenik>() {
            public Object getValue(BaseCjenik o, int col) {
                if (0 == col)
                    return o.getSifra();
                if (1 == col)
                    return o.getNaziv();
                return "";
            }
        };
        Comparator<BaseCjenik> comparator = new Comparator<BaseCjenik>() {
            public int compare(BaseCjenik o1, BaseCjenik o2) {
                return o1.getSifra().compareTo(o2.getSifra());
            }
        };
        // cellrenderer
        DefaultTableCellRenderer cellRenderer = new DefaultTableCellRenderer() {
            @Override
            public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
                return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            }
        };
        // setup the LeftRight
        try {
            cjeniciLeftRight = new LeftRight<BaseCjenik>(cjenikToRow,
                    new String[]{BUNDLE.getString("label.sifra"),
                    BUNDLE.getString("label.naziv")},
                    processor.getNedozvoljeniCjenici(), new ArrayList<BaseCjenik>(processor.getDozvoljeniCjenici()),
                    comparator, cellRenderer,
                    BUNDLE.getString("label.aktivniCjenici" ),
                    BUNDLE.getString("label.dozvoljeniCjenici")){
                @Override
                protected boolean canCommit() {
                  return true;  
                };
                protected boolean canCancel() {
                  return true;  
                };
                @Override
                protected boolean canAdd(BaseCjenik bCjenik) {
                    return true;
                }
            };
        } catch (ProcessorException e) {
            throw ExceptionUtils.wrap(e);
        }
        return cjeniciLeftRight;
    }

    private void setInvertSelectionButton() {
        invertSelectionButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                for (AkcijaKase akcija : checkMap.keySet()) {
                    ThreeCheckBox threeCheckBox = checkMap.get(akcija);
                    if (threeCheckBox.getSelected() == 0)
                        threeCheckBox.setSelected(1);
                    else if (threeCheckBox.getSelected() == 1)
                        threeCheckBox.setSelected(0);
                    akcijeKaseTable.updateUI();
                }
            }
        });
    }

    private void setSelectNoneButton() {
        selectNoneButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                for (AkcijaKase akcija : checkMap.keySet()) {
                    ThreeCheckBox threeCheckBox = checkMap.get(akcija);
                    threeCheckBox.setSelected(0);
                    akcijeKaseTable.updateUI();
                }
            }
        });
    }

    private void setSelectAllButton() {
        selectAllButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                for (AkcijaKase akcija : checkMap.keySet()) {
                    ThreeCheckBox threeCheckBox = checkMap.get(akcija);
                    threeCheckBox.setSelected(1);
                    akcijeKaseTable.updateUI();
                }
            }
        });
    }

    private void setAkcijeKaseTable() {
        fillAkcijeKaseTable();
        akcijeKaseTable.setRowHeight(25);
        akcijeKaseTable.getColumnModel().getColumn(0).setMaxWidth(650);
        akcijeKaseTable.getColumnModel().getColumn(1).setMaxWidth(130);
        ((JViewport) akcijeKaseTable.getParent()).setBackground(akcijeKaseTable.getBackground());
    }

    private void fillAkcijeKaseTable() {
        fillAkcijeKaseCheckBoxes();
        DynamicTableModel tableModel = new DynamicTableModel(akcijeKase, new String[]{
            BUNDLE.getString("label.akcija"), BUNDLE.getString("label.dozvoljeno")}, akcijaKaseToRow);
        akcijeKaseTable.setModel(tableModel);
        TableColumn column = akcijeKaseTable.getColumn(BUNDLE.getString("label.dozvoljeno"));
        column.setCellRenderer(ComponentInTableEditor.CHECK_BOX_IN_TABLE_CELL_RENDERER);
        column.setPreferredWidth(25);
        column.setMinWidth(25);
        try {
            tableModel.start();
        } catch (InterruptedException e) {
            throw ExceptionUtils.wrap(e);
        }
    }

    private void fillAkcijeKaseCheckBoxes() {
        for (AkcijaKase s : akcijeKase) {
            ThreeCheckBox threeCheckBox = new ThreeCheckBox();
            threeCheckBox.setBackground(akcijeKaseTable.getBackground());
            try {
                threeCheckBox.setSelected(processor.getAkcijaEnabled(s));
            } catch (ProcessorException e) {
                throw ExceptionUtils.wrap(e);
            }
            checkMap.put(s, threeCheckBox);
        }
    }

    @Override
    protected void fireCommit() {
        try {
            storeTableValues();
        } catch (ProcessorException e) {
            throw ExceptionUtils.wrap(e);
        }
        super.fireCommit();
    }

    private void storeTableValues() throws ProcessorException {
        for (AkcijaKase akcija : akcijeKase) {
            ThreeCheckBox check = checkMap.get(akcija);
            processor.setAkcijaEnabled(akcija, check.getSelected());
        }
        processor.setUpdateCjenici(cjeniciCheck.isSelected());
        processor.setDozvoljeniCjenici(getCjeniciLeftRight().getRightObjects());
    }

    @Override
    protected boolean canCommit() {
        return true;
    }
    protected boolean canCancel() {
        return true;
    }

    protected JPanel getButtonsPanel() {
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.TRAILING));
        buttonPanel.add(getOkButton());
        buttonPanel.add(getCancelButton());
        return buttonPanel;
    }

    {
// GUI initializer generated by IntelliJ IDEA GUI Designer
// >>> IMPORTANT!! <<<
// DO NOT EDIT OR ADD ANY CODE HERE!
        $$$setupUI$$$();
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
        detaljiPanel.setLayout(new GridLayoutManager(4, 1, new Insets(5, 5, 0, 5), -1, -1, false, false));
        final JScrollPane scrollPane1 = new JScrollPane();
        detaljiPanel.add(scrollPane1, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, new Dimension(-1, 200), null, null));
        akcijeKaseTable = new JTable();
        scrollPane1.setViewportView(akcijeKaseTable);
        cjeniciPanel = new JPanel();
        cjeniciPanel.setVisible(true);
        detaljiPanel.add(cjeniciPanel, new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_SOUTH, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK, null, new Dimension(-1, 200), new Dimension(-1, 200)));
        final JPanel panel1 = new JPanel();
        panel1.setLayout(new GridLayoutManager(1, 4, new Insets(5, 5, 5, 5), -1, -1, false, false));
        detaljiPanel.add(panel1, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_NORTH, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK, null, null, null));
        panel1.add(new Spacer(), new GridConstraints(0, 3, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_WANT_GROW | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK, null, null, null));
        selectAllButton = new JButton();
        this.$$$loadButtonText$$$(selectAllButton, ResourceBundle.getBundle("bundles/Panels").getString("button.sve"));
        panel1.add(selectAllButton, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, new Dimension(75, -1), null, null));
        selectNoneButton = new JButton();
        this.$$$loadButtonText$$$(selectNoneButton, ResourceBundle.getBundle("bundles/Panels").getString("button.nista"));
        panel1.add(selectNoneButton, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, new Dimension(75, -1), null, null));
        invertSelectionButton = new JButton();
        this.$$$loadButtonText$$$(invertSelectionButton, ResourceBundle.getBundle("bundles/Panels").getString("button.invertiraj"));
        panel1.add(invertSelectionButton, new GridConstraints(0, 2, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, new Dimension(75, -1), null, null));
        cjeniciCheck = new JCheckBox();
        this.$$$loadButtonText$$$(cjeniciCheck, ResourceBundle.getBundle("bundles/Panels").getString("label.dozvoleKoristenjaCjenika"));
        detaljiPanel.add(cjeniciCheck, new GridConstraints(3, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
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
