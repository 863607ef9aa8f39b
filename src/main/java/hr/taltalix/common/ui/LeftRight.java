package hr.taltalix.common.ui;

import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;

import hr.taltalix.common.ExceptionUtils;
import hr.taltalix.common.ui.table.DynamicTableModel;
import hr.taltalix.common.utilities.UtilitiesGraphics;
import hr.taltalix.common.utilities.UtilitiesText;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;
import javax.swing.event.EventListenerList;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public abstract class LeftRight<T> extends CommitCancelPanel {

    private static final ResourceBundle BUNDLE = UtilitiesText.getResourceBundleForName("CommonsBundle");

    private static final String BUTTON_COLUMN_CAPTION = BUNDLE.getString("label.akcija");

    protected EventListenerList listenerList;  
    private JButton allToLeftButton;
    private JButton allToRightButton;
    protected JTable rightTable;
    protected JTable leftTable;

    private JPanel mainPanel;
    private String[] leftColNames;
    private String[] rightColNames;
    private DynamicTableModel.ObjectToRow<T> leftRacunToRow;
    private DynamicTableModel.ObjectToRow<T> rightRacunToRow;
    private Comparator<T> comparator;
    private JLabel leftLabel;
    private JLabel rightLabel;

    public LeftRight(DynamicTableModel.ObjectToRow<T> rowValueSource, String[] colNames, Collection<T> leftObjects,
            Comparator<T> comparator, TableCellRenderer cellRenderer, String leftLabel, String rightLabel) {
        this(rowValueSource, colNames, leftObjects, null, comparator, cellRenderer, leftLabel, rightLabel);
    }

    public LeftRight(final DynamicTableModel.ObjectToRow<T> rowValueSource, String[] colNames, Collection<T> leftObjects,
            Collection<T> rightObjects, Comparator<T> comparator, TableCellRenderer cellRenderer, String leftLabel, String rightLabel) {
        $$$setupUI$$$();
        listenerList = new EventListenerList();
        if (null == rowValueSource || 0 == colNames.length || null == leftObjects || null == comparator
                || null == cellRenderer) {
            throw new IllegalArgumentException();
        }

        this.comparator = comparator;
        leftTable.setDefaultRenderer(Object.class, cellRenderer);
        rightTable.setDefaultRenderer(Object.class, cellRenderer);

        leftColNames = new String[colNames.length + 1];
        rightColNames = new String[colNames.length + 1];
        for (int i = 0; i < colNames.length; i++) {
            String colName = colNames[i].length() > 0 ? colNames[i] : "" + i;
            if (colName.equals(BUTTON_COLUMN_CAPTION)) {
                colName += " ";
            }

            if (0 == i) {
                rightColNames[0] = BUTTON_COLUMN_CAPTION;
            }
            rightColNames[i+1] = colName;
            leftColNames[i] = colName;

            if (i == colNames.length - 1) {
                leftColNames[i+1] = BUTTON_COLUMN_CAPTION;
            }
        }


        leftRacunToRow = new DynamicTableModel.ObjectToRow<T>() {
            public Object getValue(T row, int column) {
                if (column == leftTable.getColumn(BUTTON_COLUMN_CAPTION).getModelIndex()) {
                    if (!canAdd(row)) {
                        return null;
                    }
                    JButton button = getPrebaciDesnoButton(row);
                    leftTable.getColumn(BUTTON_COLUMN_CAPTION).setCellEditor(ComponentInTableEditor.getButtonInTableEditor(button));
                    return button;
                } else {
                    return rowValueSource.getValue(row, column);
                }
            }
        };

        rightRacunToRow = new DynamicTableModel.ObjectToRow<T>() {
            public Object getValue(T row, int column) {
                if (column == rightTable.getColumn(BUTTON_COLUMN_CAPTION).getModelIndex()) {
                    JButton button = getPrebaciLijevoButton(row);
                    rightTable.getColumn(BUTTON_COLUMN_CAPTION).setCellEditor(ComponentInTableEditor.getButtonInTableEditor(button));
                    return button;
                } else {
                    // the right model has the button column first, so data columns are shifted by one
                    return rowValueSource.getValue(row, column - 1);
                }
            }
        };

        initialize(leftObjects, rightObjects);
        this.leftLabel.setText(leftLabel);
        this.rightLabel.setText(rightLabel);
        layoutComponents();
    }

    private void layoutComponents() {
        this.setLayout(new BorderLayout());
        this.add(mainPanel);
    }

    private void initialize(Collection<T> leftObjects, Collection<T> rightObjects) {        
        setLeftTable(leftObjects);
        setRightTable(rightObjects);
        setAllToRightButton();
        setAllToLeftButton();

        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                leftTable.requestFocus();
            }
        });
    }

    protected void customDesno() {

    }

    private JButton getPrebaciLijevoButton(final Object object) {
        JButton prebaciLijevo = new JButton();
        prebaciLijevo.setIcon(UtilitiesGraphics.loadImageIcon("images/remove16.gif"));
        prebaciLijevo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                lijevo(object);
            }
        });
        return prebaciLijevo;
    }

    private JButton getPrebaciDesnoButton(final Object object) {
        JButton prebaciDesno = new JButton();
        prebaciDesno.setIcon(UtilitiesGraphics.loadImageIcon("images/add16.gif"));
        prebaciDesno.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                desno(object);
            }
        });
        return prebaciDesno;
    }

    @SuppressWarnings("unchecked")
    protected void lijevo(Object object) {
        DynamicTableModel rightModel = getTableModel(rightTable);
        rightModel.removeRow(rightModel.getRow(object));
        getTableModel(leftTable).addRow(object);
    }

    @SuppressWarnings("unchecked")
    protected void desno(Object object) {
        DynamicTableModel leftModel = getTableModel(leftTable);
        leftModel.removeRow(leftModel.getRow(object));
        getTableModel(rightTable).addRow(object);
    }

    protected DynamicTableModel getTableModel(JTable table) {
        return (DynamicTableModel) table.getModel();
    }

    private void setLeftTable(Collection<T> leftObjects) {        
        Font f = leftTable.getFont();
        Font f_ = new Font(f.getName(), f.getStyle(), 15);
        leftTable.setFont(f_);
        leftTable.setRowHeight(25);
        ((JViewport) leftTable.getParent()).setBackground(leftTable.getBackground());

        DynamicTableModel leftModel = new DynamicTableModel(leftObjects, leftColNames, leftRacunToRow);
        leftTable.setModel(leftModel);
        leftModel.setComparator(comparator);
        try {
            leftModel.start();
        } catch (InterruptedException ex) {
            throw ExceptionUtils.wrap(ex);
        }

        setButtonColumn(leftTable);

        leftTable.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() != KeyEvent.VK_RIGHT) {
                    return;
                }

                int selectedRow = leftTable.getSelectedRow();
                if (selectedRow == -1) {
                    return;
                }

                @SuppressWarnings("unchecked")
                T row = (T) ((DynamicTableModel) leftTable.getModel()).getValueAt(selectedRow);
                if (row != null && canAdd(row)) {
                    desno(row);
                }
            }
        });
    }

    private void setRightTable(Collection<T> rightObjects) {        
        Font f = rightTable.getFont();
        Font f_ = new Font(f.getName(), f.getStyle(), 15);
        rightTable.setFont(f_);
        rightTable.setRowHeight(25);
        ((JViewport) rightTable.getParent()).setBackground(rightTable.getBackground());

        DynamicTableModel rightModel = new DynamicTableModel(null == rightObjects ? Collections.emptySet() : rightObjects, rightColNames, rightRacunToRow);
        rightTable.setModel(rightModel);
        rightModel.setComparator(comparator);
        try {
            rightModel.start();
        } catch (InterruptedException ex) {
            throw ExceptionUtils.wrap(ex);
        }

        setButtonColumn(rightTable);

        rightTable.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() != KeyEvent.VK_LEFT) {
                    return;
                }

                int selectedRow = rightTable.getSelectedRow();
                if (selectedRow == -1) {
                    return;
                }

                @SuppressWarnings("unchecked")
                Object row = ((DynamicTableModel) rightTable.getModel()).getValueAt(selectedRow);
                if (row != null) {
                    lijevo(row);
                }
            }
        });

    }

    private void setButtonColumn(JTable table) {
        TableColumn buttonColumn = table.getColumn(BUTTON_COLUMN_CAPTION);
        buttonColumn.setCellRenderer(ComponentInTableEditor.BUTTON_IN_TABLE_CELL_RENDERER);
        buttonColumn.setMaxWidth(40);
        buttonColumn.setMinWidth(30);
    }

    private void setAllToRightButton() {
        allToRightButton.setIcon(UtilitiesGraphics.loadImageIcon("images/addAll16.gif"));
        allToRightButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                sveDesno();
            }
        });
    }

    private void setAllToLeftButton() {
        allToLeftButton.setIcon(UtilitiesGraphics.loadImageIcon("images/removeAll16.gif"));
        allToLeftButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                sveLijevo();
            }
        });
    }

    private void sveDesno() {
        List<T> objects = new ArrayList<T>(this.<T>getTableModel(leftTable).getItems());
        for (T object : objects) {
            if (canAdd(object)) {
                desno(object);
            }
        }
    }

    private void sveLijevo() {
        List<T> objects = new ArrayList<T>(this.<T>getTableModel(rightTable).getItems());
        for (T object : objects) {
            lijevo(object);
        }
    }

    protected abstract boolean canAdd(T object);

    public Collection<T> getLeftObjects() {
        return this.<T>getTableModel(leftTable).getItems();
    }

    public void setLeftObjects(Collection<T> leftObjects) {
        @SuppressWarnings("unchecked")
        DynamicTableModel<T> model = (DynamicTableModel) leftTable.getModel();
        try {
            model.clear();
        } catch (InterruptedException ex) {
            throw ExceptionUtils.wrap(ex);
        }
        for (T object : leftObjects) {
            model.addRow(object);
        }
    }


    public Collection<T> getRightObjects() {
        return this.<T>getTableModel(rightTable).getItems();
    }

    public void setRightObjects(Collection<T> rightObjects) {
        @SuppressWarnings("unchecked")
        DynamicTableModel<T> model = (DynamicTableModel) rightTable.getModel();
        try {
            model.clear();
        } catch (InterruptedException ex) {
            throw ExceptionUtils.wrap(ex);
        }
        for (T object : rightObjects) {
            model.addRow(object);
        }
    }

    //
    // BUTTONS
    //
    private JPanel buttonsPanel;

    protected JPanel getButtonsPanel() {
        if (null != buttonsPanel) {
            return buttonsPanel;
        }
        buttonsPanel = new JPanel();
        layoutButtonsPanel();
        return buttonsPanel;
    }

    private void layoutButtonsPanel() {
        JPanel buttonPanel = getButtonsPanel();
        buttonPanel.setLayout(new FlowLayout(FlowLayout.TRAILING));
        buttonPanel.add(getOkButton());
        buttonPanel.add(getCancelButton());
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        allToLeftButton.setEnabled(enabled);
        allToRightButton.setEnabled(enabled);
        leftTable.setEnabled(enabled);
        rightTable.setEnabled(enabled);
        leftLabel.setEnabled(enabled);
        rightLabel.setEnabled(enabled);
    }

    @Override
    protected JButton getOkButton() {
        final JButton okButton = super.getOkButton();
        okButton.setEnabled(canCommit());
        TableModelListener listener = new TableModelListener() {
            public void tableChanged(javax.swing.event.TableModelEvent e) {
                okButton.setEnabled(canCommit());
            }
        };
        this.leftTable.getModel().addTableModelListener(listener);
        this.rightTable.getModel().addTableModelListener(listener);
        return okButton;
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
        mainPanel.setLayout(new GridLayoutManager(2, 3, new Insets(5, 10, 5, 10), -1, -1, false, false));
        mainPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), null, TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
        final JScrollPane scrollPane1 = new JScrollPane();
        mainPanel.add(scrollPane1, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null));
        leftTable = new JTable();
        leftTable.setShowHorizontalLines(false);
        leftTable.setShowVerticalLines(false);
        leftTable.setAutoCreateColumnsFromModel(true);
        scrollPane1.setViewportView(leftTable);
        final JScrollPane scrollPane2 = new JScrollPane();
        mainPanel.add(scrollPane2, new GridConstraints(1, 2, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null));
        rightTable = new JTable();
        rightTable.setShowHorizontalLines(false);
        rightTable.setShowVerticalLines(false);
        scrollPane2.setViewportView(rightTable);
        final JPanel panel1 = new JPanel();
        panel1.setLayout(new GridLayoutManager(4, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));
        mainPanel.add(panel1, new GridConstraints(1, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
        allToRightButton = new JButton();
        this.$$$loadButtonText$$$(allToRightButton, ResourceBundle.getBundle("bundles/CommonsBundle").getString("button.prebaciSve"));
        allToRightButton.setHorizontalTextPosition(0);
        allToRightButton.setVerticalTextPosition(3);
        panel1.add(allToRightButton, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
        final Spacer spacer1 = new Spacer();
        panel1.add(spacer1, new GridConstraints(3, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL, 1, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null));
        allToLeftButton = new JButton();
        this.$$$loadButtonText$$$(allToLeftButton, ResourceBundle.getBundle("bundles/CommonsBundle").getString("button.ponistiSve"));
        allToLeftButton.setHorizontalTextPosition(0);
        allToLeftButton.setVerticalTextPosition(3);
        panel1.add(allToLeftButton, new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
        final Spacer spacer2 = new Spacer();
        panel1.add(spacer2, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL, 1, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null));
        leftLabel = new JLabel();
        leftLabel.setText("");
        mainPanel.add(leftLabel, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        rightLabel = new JLabel();
        rightLabel.setText("");
        mainPanel.add(rightLabel, new GridConstraints(0, 2, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    }

    /** @noinspection ALL */
    public JComponent $$$getRootComponent$$$() {
        return mainPanel;
    }

    /** @noinspection ALL */
    private void $$$loadButtonText$$$(AbstractButton component, String text) {
        StringBuffer result = new StringBuffer();
        boolean haveMnemonic = false;
        char mnemonic = '\0';
        int mnemonicIndex = -1;
        for( int i = 0; i < text.length(); i++ ) {
            if( text.charAt( i ) == '&' ) {
                i++;
                if( i == text.length() ) break;
                if( !haveMnemonic && text.charAt( i ) != '&' ) {
                    haveMnemonic = true;
                    mnemonic = text.charAt( i );
                    mnemonicIndex = result.length();
                }
            }
            result.append( text.charAt( i ) );
        }
        component.setText( result.toString() );
        if( haveMnemonic ) {
            component.setMnemonic( mnemonic );
            component.setDisplayedMnemonicIndex( mnemonicIndex );
        }
    }

}
