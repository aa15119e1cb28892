/*
 * Wraps a HashMap with a read-write lock: get, find and containsKey take the read lock so lookups
 * can run together, while put, store, clear and remove take the write lock. Each lock is released
 * in a finally block, so an exception from the map call does not leave it held.
 */
package com.aspose.imaging.internal.allocation;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.util2.ReadWriteLockPair;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class SynchronizedMap<TKey, TValue> implements Iterable<Map.Entry<TKey, TValue>>
{
    private final HashMap<TKey, TValue> map = new HashMap<TKey, TValue>();
    private final ReadWriteLockPair lock = new ReadWriteLockPair();

    public final int size()
    {
        return map.size();
    }

    public final Collection<TValue> values()
    {
        return this.map.values();
    }

    public final TValue get(final TKey key)
    {
        lock.acquireRead();
        try
        {
            return map.get(key);
        }
        finally
        {

            lock.releaseRead();
        }
    }

    /**
     * put and store have the same effect; a later value for an existing key replaces the earlier
     * one.
     */
    public final void put(final TKey key, final TValue value)
    {
        lock.acquireWrite();
        try
        {
            map.put(key, value);
        }
        finally
        {
            lock.releaseWrite();
        }
    }

    public final void clear()
    {
        lock.acquireWrite();
        try
        {
            map.clear();
        }
        finally
        {
            lock.releaseWrite();
        }
    }

    public final boolean containsKey(final TKey key)
    {
        lock.acquireRead();
        try
        {
            return map.containsKey(key);
        }
        finally
        {
            lock.releaseRead();
        }
    }

    public final void store(final TKey key, final TValue value)
    {
        lock.acquireWrite();
        try
        {
            map.put(key, value);
        }
        finally
        {
            lock.releaseWrite();
        }
    }

    public final boolean remove(final TKey key)
    {
        lock.acquireWrite();
        try
        {
            // True only when the key was present with a non-null value, since HashMap.remove
            // returns null both for a missing key and for a stored null.
            return map.remove(key) != null;
        }
        finally
        {
            lock.releaseWrite();
        }
    }

    public TValue find(final TKey key)
    {
        lock.acquireRead();
        try
        {
            return this.map.get(key);
        }
        finally
        {
            lock.releaseRead();
        }
    }

    public final boolean tryPut(final TKey key, final TValue value)
    {
        // Returns true once store completes and false if it throws ArgumentException.
        try
        {
            this.store(key, value);
            return true;
        }
        catch (ArgumentException e)
        {
            return false;
        }
    }

    @Override
    public Iterator<Map.Entry<TKey, TValue>> iterator()
    {
        // Iterates the live entry set, so changing the map during a loop over it makes the HashMap
        // iterator fail with ConcurrentModificationException.
        return map.entrySet().iterator();
    }
}
