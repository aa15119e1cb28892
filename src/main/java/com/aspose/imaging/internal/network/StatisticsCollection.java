/*
 * Exposes a list of NetworkStatistics through a typed API and through untyped Object bridge
 * methods, each of which casts and forwards to its typed counterpart. Because isReadOnly always
 * returns true, add, clear and remove throw NotSupportedException before they reach the list. The
 * private list therefore keeps its initial empty state, and size returns 0.
 */
package com.aspose.imaging.internal.network;

import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.system.collections.Generic.IGenericCollection;
import com.aspose.imaging.system.collections.Generic.IGenericEnumerable;
import com.aspose.imaging.system.collections.Generic.IGenericEnumerator;
import com.aspose.imaging.system.collections.Generic.List;

public class StatisticsCollection implements IGenericCollection, IGenericEnumerable<NetworkStatistics> {
    /**
     * Owned by this collection and never handed out; every read goes straight to it.
     */
    private List<NetworkStatistics> items = new List<NetworkStatistics>();

    public void add(NetworkStatistics item) {
        // The read-only check runs first, so a rejected add leaves the list untouched.
        if (isReadOnly())
            throw new NotSupportedException("The collection is read-only.");

        items.addItem(item);
    }

    @Override
    public void clear() {
        if (isReadOnly())
            throw new NotSupportedException("The collection is read-only.");

        items.clear();
    }

    public boolean contains(NetworkStatistics item) {
        return items.containsItem(item);
    }

    public void copyTo(NetworkStatistics[] array, int index) {
        items.copyToTArray(array, index);
    }

    @Override
    public IGenericEnumerator<NetworkStatistics> iterator() {
        return items.iterator();
    }

    public boolean remove(NetworkStatistics item) {
        if (isReadOnly())
            throw new NotSupportedException("The collection is read-only.");

        return items.removeItem(item);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public boolean isReadOnly() {
        return true;
    }

    /**
     * Index handling is left to the list; while the list is empty, any index is out of range
     * there.
     */
    public NetworkStatistics get(int index) {
        return items.get_Item(index);
    }

    @Override
    public boolean removeItem(Object item) {
        // The cast means a non-NetworkStatistics argument fails with ClassCastException before
        // remove runs; a null passes the cast.
        return this.remove((NetworkStatistics) item);
    }

    @Override
    public void copyToTArray(Object[] array, int index) {
        // The array itself is cast, so an array created as plain Object[] throws
        // ClassCastException even if it holds only NetworkStatistics.
        this.copyTo((NetworkStatistics[]) array, index);
    }

    @Override
    public boolean containsItem(Object item) {
        return this.contains((NetworkStatistics) item);
    }

    @Override
    public void addItem(Object item) {
        this.add((NetworkStatistics) item);
    }
}
