/*
 * An insertion-ordered string map backed by a list of key-value entries, where every lookup is a
 * linear scan comparing keys with StringUtils2.matches. put adds a new entry or overwrites the
 * value of a matching one, so keys stay unique under that comparison.
 */
package com.aspose.imaging.internal.paths;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.collections.IEnumerator;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.Toggle;
import com.aspose.imaging.system.collections.Generic.IGenericEnumerable;
import com.aspose.imaging.system.collections.Generic.IGenericEnumerator;
import com.aspose.imaging.system.collections.Generic.List;

public class KeyedValueList implements IGenericEnumerable<KeyValueEntry> {
    private final List<KeyValueEntry> entries = new List<KeyValueEntry>();

    public KeyedValueList(PageNode node) {
    }

    public boolean containsKey(String key) {
        return indexOf(key) != -1;
    }

    public void put(String key, String value) {
        int index = indexOf(key);
        if (index == -1) {
            KeyValueEntry entry = new KeyValueEntry(key, value);
            entries.addItem(entry);
        } else {
            entries.get_Item(index).setValue(value);
        }
    }

    /**
     * Unlike put and remove, a missing key is an error here and throws ArgumentException carrying
     * the key.
     */
    public String get(String key) {
        int index = indexOf(key);
        if (index == -1) throw new ArgumentException(key);
        return entries.get_Item(index).getValue();
    }

    public void set(String key, String value) {
        put(key, value);
    }

    /**
     * Removing a key that is not present does nothing.
     */
    public void remove(String key) {
        int index = indexOf(key);
        if (index != -1) {
            entries.removeAt(index);
        }
    }

    public int size() {
        return entries.size();
    }

    @Override
    public IGenericEnumerator<KeyValueEntry> iterator() {
        return entries.iterator();
    }

    @Toggle
    public IEnumerator enumerator() {
        return iterator();
    }

    /**
     * Returns the first matching position or -1; cost grows with the number of entries.
     */
    private int indexOf(String key) {
        int count = size();

        for (int i = 0; i < count; i++) {
            if (StringUtils2.matches(entries.get_Item(i).getKey(), key, (short) 5)) {
                return i;
            }
        }

        return -1;
    }
}
