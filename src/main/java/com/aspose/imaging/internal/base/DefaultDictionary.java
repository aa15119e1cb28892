/*
 * Wraps a Dictionary so that get on an absent key returns a fixed default value instead of a
 * stored one.
 */
package com.aspose.imaging.internal.base;

import com.aspose.imaging.system.collections.Generic.Dictionary;

public class DefaultDictionary<TKey, T> {
    private final Dictionary<TKey, T> map = new Dictionary<TKey, T>();
    /**
     * Stays null when the no-argument constructor is used, so get then returns null for missing
     * keys.
     */
    private T defaultValue;

    public DefaultDictionary() {
    }

    public DefaultDictionary(T defaultValue) {
        this.defaultValue = defaultValue;
    }

    public void put(TKey key, T value) {
        // Checking first means addItem only ever sees new keys; a second put with an existing key
        // replaces its value.
        if (map.containsKey(key))
            map.set_Item(key, value);
        else
            map.addItem(key, value);
    }

    public T get(TKey key) {
        return map.containsKey(key) ? map.get_Item(key) : defaultValue;
    }

    public void remove(TKey key) {
        map.removeItemByKey(key);
    }

    public boolean containsKey(TKey key) {
        return map.containsKey(key);
    }

    public int size() {
        return map.size();
    }
}
