/*
 * Hands out integer handles for objects held through weak references in one static map, with every
 * public method guarded by a single lock. register stores an object and returns a fresh handle,
 * lookup returns the object or null, and unregister drops a handle. Entries whose objects have
 * been collected are removed lazily, either on lookup or by a periodic sweep.
 */
package com.aspose.imaging.internal.cache3;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;

import java.lang.ref.WeakReference;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

class WeakRegistry {
    
    /**
     * A dead reference stays in this map until lookup or cleanup removes it.
     */
    private static final HashMap<Integer, WeakReference<Object>> handles = new HashMap<Integer, WeakReference<Object>>();
    private static final Object lock = new Object();
    private static int lastId = 0;
    /**
     * Counts successful registrations; it is a BigInteger so the count never wraps.
     */
    private static BigInteger addCount = BigInteger.ZERO;
    private static long lastCleanupTime = 0L;
    
    /**
     * The sweep runs only when more than 100 handles exist and more than 100 ms have passed since
     * the last one. Callers must hold the lock, as addReference and size do.
     */
    private static boolean shouldCleanup() { return handles.size() > 100 && System.currentTimeMillis() - lastCleanupTime > 100; }
    
    private static void cleanup() {
        final ArrayList<Integer> list = new ArrayList<Integer>();
        for (Map.Entry<Integer, WeakReference<Object>> entry : handles.entrySet()) {
            if (entry.getValue().get() == null)
                list.add(entry.getKey());
        }
        for (Integer key : list) {
            handles.remove(key);
        }
        lastCleanupTime = System.currentTimeMillis();
    }
    
    private static Integer addReference(final WeakReference<Object> reference) {
        synchronized (lock) {
            if (shouldCleanup()) cleanup();
            // Skips any id still present in the map, whether its object is live or not yet swept.
            while (true) {
                final Integer potentialHandle = nextId();
                if (handles.containsKey(potentialHandle))
                    continue;
                handles.put(potentialHandle, reference);
                addCount = addCount.add(BigInteger.ONE);
                return potentialHandle;
            }
        }
    }

    private static int nextId() {
        // Ids start at 1 and wrap from Integer.MAX_VALUE to 0, so handle 0 can appear only after
        // the first wrap.
        if (lastId == Integer.MAX_VALUE) {
            lastId = 0;
        } else {
            lastId++;
        }
        return lastId;
    }

    public static int register(final Object data) {
        if (data == null) throw new ArgumentNullException("data");
        return addReference(new WeakReference<Object>(data));
    }

    public static Object lookup(final int handle) {
        synchronized (lock) {
            final WeakReference<Object> reference = handles.get(handle);
            if (reference == null) return null;
            final Object result = reference.get();
            // A cleared reference is removed on the spot, so a later lookup of the same handle
            // finds no entry and returns null.
            if (result == null) {
                handles.remove(handle);
            }
            return result;
        }
    }

    public static BigInteger getAddCount() {
        synchronized (lock) {
            return addCount;
        }
    }

    public static int size() {
        synchronized (lock) {
            if (shouldCleanup()) cleanup();
            return handles.size();
        }
    }    
    
	public static void unregister(Integer key) {
        synchronized (lock) {
        	handles.remove(key);
        }
	}
}
