package hr.taltalix.plaf.touchscreen;

import hr.taltalix.plaf.AbstractApplicationUIManager;

/**
 * Look of the touch screen variant; it uses the shared colours unchanged.
 */
public class ApplicationUIManager extends AbstractApplicationUIManager {
}
