// Stand-in of the host platform: an iterator over a fixed collection that several threads may share.
package org.cyberix.admin.async;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public class SynchronizedIterator<T> implements Iterator<T> {

    private final List<T> items;
    private int next;

    public SynchronizedIterator(Collection<T> items) {
        this.items = new ArrayList<>(items);
    }

    public synchronized boolean hasNext() {
        return next < items.size();
    }

    public synchronized T next() {
        if (next >= items.size()) {
            throw new NoSuchElementException();
        }
        return items.get(next++);
    }

    /** Number of items given at construction. */
    public int getSize() {
        return items.size();
    }
}
