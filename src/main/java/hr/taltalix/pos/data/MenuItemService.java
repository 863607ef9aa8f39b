package hr.taltalix.pos.data;

/**
 * Touch-screen menu layers and their items (MenuSloj, MenuItem).
 */
public interface MenuItemService {

    /**
     * Saves a new layer of the kasa built from the master data layer, with its article and
     * function items.
     */
    public MenuSloj createMenuSloj(Kasa kasa, hr.taltalix.pos.data.maticni.MenuSloj sloj) throws ServiceException;
}
