package hr.taltalix.common.utilities;

import java.util.Set;

/**
 * Collection helpers.
 */
public final class UtilitiesCollection {

    private UtilitiesCollection() {
    }

    /**
     * Returns the element of the set that equals the given object (the set's own instance), or
     * null if the set holds no such element.
     */
    public static Object getFromSet(Set<?> set, Object object) {
        for (Object element : set) {
            if (element.equals(object)) {
                return element;
            }
        }
        return null;
    }
}
