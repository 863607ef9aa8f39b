package hr.taltalix.common.ui;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.AbstractCellEditor;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * Cell editor for table cells whose value is a button or check box. The table hands the click to
 * the component in the cell, and editing stops as soon as the component fires, so the table shows
 * the result of the click.
 */
public class ComponentInTableEditor extends AbstractCellEditor implements TableCellEditor {

    /**
     * Shows the component held in the cell; a cell without one stays empty.
     */
    private static class ComponentInTableRenderer extends DefaultTableCellRenderer {

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                boolean hasFocus, int row, int column) {
            if (value instanceof Component) {
                return (Component) value;
            }
            return super.getTableCellRendererComponent(table, null, isSelected, hasFocus, row, column);
        }
    }

    public static final TableCellRenderer BUTTON_IN_TABLE_CELL_RENDERER = new ComponentInTableRenderer();

    public static final TableCellRenderer CHECK_BOX_IN_TABLE_CELL_RENDERER = new ComponentInTableRenderer();

    private final AbstractButton component;

    private AbstractButton editedButton;

    private final ActionListener stopEditing = new ActionListener() {

        public void actionPerformed(ActionEvent e) {
            stopCellEditing();
        }
    };

    private ComponentInTableEditor(AbstractButton component) {
        this.component = component;
        this.editedButton = component;
    }

    public static TableCellEditor getButtonInTableEditor(JButton button) {
        return new ComponentInTableEditor(button);
    }

    public static TableCellEditor getCheckBoxInTableEditor(JCheckBox checkBox) {
        return new ComponentInTableEditor(checkBox);
    }

    /**
     * The component of the edited cell is used, which need not be the one the editor was made
     * with: the models build a new button per cell and set a new editor on the column each time.
     */
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row,
            int column) {
        AbstractButton button = value instanceof AbstractButton ? (AbstractButton) value : component;
        button.removeActionListener(stopEditing);
        button.addActionListener(stopEditing);
        editedButton = button;
        return button;
    }

    public Object getCellEditorValue() {
        return editedButton;
    }
}
