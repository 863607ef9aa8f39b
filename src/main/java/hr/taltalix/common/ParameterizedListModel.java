package hr.taltalix.common;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractListModel;

/**
 * ListModel s tipiziranim elementima.
 * @param <T> tip elemenata
 */
public class ParameterizedListModel<T> extends AbstractListModel<T> implements Iterable<T> {

    /** Elementi. */
    private final List<T> elements = new ArrayList<T>();

    /**
     * Dodaje element na kraj liste.
     * @param element element
     */
    public void addElement(final T element) {
        elements.add(element);
        fireIntervalAdded(this, elements.size() - 1, elements.size() - 1);
    }

    /** {@inheritDoc} */
    public T getElementAt(final int index) {
        return elements.get(index);
    }

    /** {@inheritDoc} */
    public int getSize() {
        return elements.size();
    }

    /** {@inheritDoc} */
    public Iterator<T> iterator() {
        return elements.iterator();
    }
}
