/*
 * Shows one MenuItem as a button cell at a fixed grid position within a MenuSloj, and lets a cell
 * be dragged onto another cell. The button is its own drag gesture listener, drag source listener,
 * drop target listener and Transferable, so a drag started here carries this button's current
 * menuItem by JVM-local reference. On a drop, drop checks the payload and hands it to registered
 * ObjectDropListeners through fireDropEvent, while this cell's item changes only through
 * setMenuItem. The icon is rescaled whenever the button is resized.
 */
package hr.taltalix.posmanager.ui;

import hr.taltalix.common.ExceptionUtils;
import hr.taltalix.common.ui.OutlinedTextButton;
import hr.taltalix.common.ui.WrappedText;
import hr.taltalix.common.ui.event.DropEvent;
import hr.taltalix.common.ui.event.ObjectDropListener;
import hr.taltalix.common.utilities.UtilitiesFont;
import hr.taltalix.common.utilities.UtilitiesGraphics;
import hr.taltalix.pos.data.MenuItem;
import hr.taltalix.pos.data.MenuSloj;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.io.IOException;

public class MenuItemButton extends OutlinedTextButton
        implements DragGestureListener, DragSourceListener, DropTargetListener, Transferable {
    /**
     * Null marks an empty cell. The value read at drag time is the drag payload, through
     * getTransferData.
     */
    protected MenuItem menuItem;

    /**
     * Layer, column and row are set only in the constructor, so a drop listener can locate the
     * target cell from the DropEvent source.
     */
    private MenuSloj sloj;
    private int positionX;
    private int positionY;

    /**
     * The JVM-local object MIME type passes the object by reference and works only for drags
     * inside the same JVM.
     */
    private static final DataFlavor DATA_FLAVOR = new DataFlavor(DataFlavor.javaJVMLocalObjectMimeType, null);

    public MenuItemButton(MenuSloj sloj, MenuItem menuItem, int positionX, int positionY) {
        // The layer is required because the constructor reads its font size at once.
        if (null == sloj) {
            throw new IllegalArgumentException();
        }
        this.positionX = positionX;
        this.positionY = positionY;
        this.sloj = sloj;
        setMargin(new Insets(1, 1, 1, 1));
        // The layer's font size comes first, then bold for a bold item; setMenuItem may then
        // replace the size with the item's own.
        setFont(getFont().deriveFont(sloj.getVelicinaFonta()));
        if (null != menuItem && menuItem.isFontBold()) {
            setFont(UtilitiesFont.setBold(getFont()));
        }
        setVerticalTextPosition(CENTER);
        setHorizontalTextPosition(CENTER);
        setMinimumSize(new Dimension(5, 5));

        setMenuItem(menuItem);

        // The scaled icon depends on the current bounds, so it is rebuilt on each resize.
        addComponentListener(new ComponentAdapter() {
            public void componentResized(ComponentEvent ex) {
                setScaledIcon();
            }
        });
        dragAndDropInit();
    }

    private void dragAndDropInit() {
        DragSource dragSource = DragSource.getDefaultDragSource();
        dragSource.createDefaultDragGestureRecognizer(MenuItemButton.this, DnDConstants.ACTION_COPY_OR_MOVE, this);
        new DropTarget(MenuItemButton.this, DnDConstants.ACTION_COPY_OR_MOVE, this);
    }

    /**
     * Passes -1 for the larger inner side and keeps the smaller one. Example: 100x60 with 1px
     * margins gives 98x58, width becomes -1 and the icon is scaled to height 58. For a square both
     * sides stay. An unsized 0x0 button sets no icon.
     */
    private void setScaledIcon() {
        if (null != menuItem && null != menuItem.getIcon()) {
            Insets in = getMargin();
            int width = getWidth() - in.left - in.right;
            int height = getHeight() - in.top - in.bottom;

            if (width < height) {
                height = -1;
            } else if (width > height) {
                width = -1;
            }
            if (width > 0 || height > 0) {
                setIcon(UtilitiesGraphics.getScaledImageIcon(menuItem.getIcon(), width, height));
            }
        }
    }

    public MenuItem getMenuItem() {
        return menuItem;
    }

    /**
     * A null item clears the text and shows the empty-cell colours. The icon is reset here,
     * because setScaledIcon only sets an icon when one exists.
     */
    public void setMenuItem(MenuItem menuItem) {
        this.menuItem = menuItem;
        String menuNaziv = "";
        if (null != menuItem) {
            // A present item's own font size replaces the layer's size set in the constructor.
            setFont(getFont().deriveFont(menuItem.getVelicinaFonta()));
            setBackground(menuItem.getBackground());
            setForeground(menuItem.getForeground());
            // The name is wrapped into HTML using the item's per-line length, so long names break
            // over several lines.
            menuNaziv = WrappedText.htmlWrap(menuItem.getMenuNaziv(), menuItem.getDuljinaJednogRetka(), true).getText();
        } else {
            setBackground(new Color(0xFFF8C6));
            setForeground(Color.BLACK);
        }

        setText(menuNaziv);

        setIcon(null);
        setScaledIcon();
    }

    /**
     * This button is the Transferable, so the payload is the menuItem at the time of the drop,
     * possibly null. Clearing selection drops the pressed look left by the gesture, and the
     * press is let go, so the release that ends the drag is no click on this button.
     */
    public void dragGestureRecognized(DragGestureEvent event) {
        event.startDrag(DragSource.DefaultCopyDrop, this, this);
        setSelected(false);
        getModel().setArmed(false);
        getModel().setPressed(false);
    }

    public void dragDropEnd(DragSourceDropEvent event) {

    }

    public void dragEnter(DragSourceDragEvent event) {
        // As the drag enters, selection is cleared again, in case the pressed state came back.
        setSelected(false);
    }

    public void dragExit(DragSourceEvent event) {

    }

    public void dragOver(DragSourceDragEvent event) {

    }

    public void dropActionChanged(DragSourceDragEvent event) {

    }

    /**
     * A drop is accepted only when it has the local flavor and a non-null item whose name is not
     * null and not empty. Dragging an empty cell is rejected. Accepting only notifies the
     * listeners; it leaves this button's menuItem as it was.
     */
    public void drop(DropTargetDropEvent event) {
        try {
            DataFlavor flavor = DATA_FLAVOR;
            Transferable tr = event.getTransferable();
            if (event.isDataFlavorSupported(flavor)) {
                MenuItem droppedMenuItem = (MenuItem) tr.getTransferData(flavor);
                if (null != droppedMenuItem && null != droppedMenuItem.getMenuNaziv()
                        && !"".equals(droppedMenuItem.getMenuNaziv())) {
                    event.acceptDrop(DnDConstants.ACTION_COPY_OR_MOVE);
                    fireDropEvent(droppedMenuItem);
                    event.dropComplete(true);
                } else {
                    event.rejectDrop();
                }
            } else {
                event.rejectDrop();
            }
        } catch (IOException exception) {
            event.rejectDrop();
        } catch (UnsupportedFlavorException ufException) {
            // drop declares no checked exceptions, so whatever ExceptionUtils.wrap returns is
            // thrown unchecked.
            throw ExceptionUtils.wrap(ufException);
        }
    }

    public void dragEnter(DropTargetDragEvent event) {

    }

    public void dragExit(DropTargetEvent event) {

    }

    public void dragOver(DropTargetDragEvent event) {

    }

    public void dropActionChanged(DropTargetDragEvent event) {

    }

    public DataFlavor[] getTransferDataFlavors() {
        return new DataFlavor[]{DATA_FLAVOR};
    }

    /**
     * Returns true for every flavor, so drop's flavor check passes for any drag whose Transferable
     * is this class.
     */
    public boolean isDataFlavorSupported(DataFlavor flavor) {
        return true;
    }

    /**
     * Ignores the flavor and returns the item held at this moment, which may be null.
     */
    public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException {
        return menuItem;
    }

    /**
     * Listeners are kept in the inherited listenerList under the ObjectDropListener key, apart
     * from other listener types.
     */
    public void addDropListener(ObjectDropListener l) {
        listenerList.add(ObjectDropListener.class, l);
    }

    public void removeDropListener(ObjectDropListener l) {
        listenerList.remove(ObjectDropListener.class, l);
    }

    /**
     * Every registered listener gets the same DropEvent, with this button as source, synchronously
     * on the calling thread.
     */
    public void fireDropEvent(MenuItem data) {
        DropEvent dropEvent = new DropEvent(this, data);
        ObjectDropListener[] listeners = listenerList.getListeners(ObjectDropListener.class);
        for (ObjectDropListener listener : listeners) {
            listener.onDrop(dropEvent);
        }
    }

    public MenuSloj getSloj() {
        return sloj;
    }

    public int getPositionX() {
        return positionX;
    }

    public int getPositionY() {
        return positionY;
    }
}
