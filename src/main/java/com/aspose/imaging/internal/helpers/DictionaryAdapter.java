/*
 * Exposes a java.util.HashMap through the IGenericDictionary interface. It serves keyed access
 * (addItem with key and value, get_Item, set_Item, tryGetValue) and collection-of-pairs access
 * (add, containsPair, removePair, copyPairsTo) over the same single map. The Object-typed
 * interface methods cast their arguments to TKey, TValue or KeyValuePair and delegate to the typed
 * methods. Iteration goes through EntryEnumerator, which works on its own array of pairs built
 * from the map when it is created.
 */
package com.aspose.imaging.internal.helpers;

import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.system.collections.Generic.IGenericCollection;
import com.aspose.imaging.system.collections.Generic.IGenericDictionary;
import com.aspose.imaging.system.collections.Generic.IGenericEnumerator;
import com.aspose.imaging.system.collections.Generic.KeyValuePair;
import com.aspose.imaging.system.collections.Generic.List;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.NoSuchElementException;

public class DictionaryAdapter<TKey, TValue> implements IGenericDictionary {
    private final HashMap<TKey, TValue> map = new HashMap<TKey, TValue>();

    @Override
    public IGenericEnumerator<KeyValuePair<TKey, TValue>> iterator() {
        // The cast goes through Object because HashMap<TKey, TValue> cannot be cast straight to
        // HashMap<Object, Object>.
        return new EntryEnumerator((HashMap<Object, Object>) (Object) map); // Cast is fine because EntryEnumerator does not modify given map but only enumerates it
    }

    @Override
    public int size() {
        return map.size();
    }

    @Override
    public boolean isReadOnly() {
        return false;
    }

    public void add(KeyValuePair<TKey, TValue> item) {
        // A pair whose key is already present replaces the stored value instead of failing, since
        // HashMap.put overwrites.
        map.put(item.getKey(), item.getValue());
    }

    @Override
    public void clear() {
        map.clear();
    }

    public boolean containsPair(KeyValuePair<TKey, TValue> pair) {
        // The key check comes first so that a missing key and a key mapped to null are told apart;
        // get returns null for both.
        if (!map.containsKey(pair.getKey())) {
            return false;
        }

        Object objectThere = map.get(pair.getKey());
        // Values match when ObjectUtils.areEqual accepts them or when the stored non-null value's
        // equals accepts the given one.
        return ObjectUtils.areEqual(objectThere, pair.getValue()) || (objectThere != null && objectThere.equals(pair.getValue()));
    }

    public void copyPairsTo(KeyValuePair<TKey, TValue>[] array, int arrayIndex) {
        // Throws when the free space from arrayIndex is smaller than the entry count; for example
        // length 5, arrayIndex 3 and 3 entries leave 2 slots, so it throws with index 6. Pairs are
        // written in HashMap iteration order.
        if (array.length - arrayIndex < map.size()) {
            throw new ArrayIndexOutOfBoundsException(arrayIndex + map.size());
        }
        int i = arrayIndex;
        for (Map.Entry<TKey, TValue> entry : map.entrySet()) {
            array[i++] = new KeyValuePair<TKey, TValue>(entry.getKey(), entry.getValue());
        }

    }

    public boolean removePair(KeyValuePair<TKey, TValue> item) {
        // Only the key is used, so the entry is removed whatever its value; the result is true
        // only when the removed value was non-null.
        return map.remove(item.getKey()) != null;
    }

    @Override
    public void addItem(Object key, Object value) {
        map.put((TKey) key, (TValue) value);
    }

    @Override
    public boolean containsKey(Object key) {
        return map.containsKey(key);
    }

    @Override
    public boolean removeItemByKey(Object key) {
        // Unlike removePair, this reports true for a present key even when its value is null.
        if (map.containsKey(key)) {
            map.remove(key);
            return true;
        }
        return false;
    }

    @Override
    public boolean tryGetValue(Object key, Object[] value) {
        // A stored null and an absent key both give false and leave value[0] untouched; on success
        // value needs at least one slot.
        Object obj = map.get(key);
        if (obj != null) {
            value[0] = obj;
            return true;
        }
        return false;
    }

    @Override
    public Object get_Item(Object key) {
        // Returns null for an absent key instead of throwing.
        return map.get(key);
    }

    @Override
    public void set_Item(Object key, Object value) {
        map.put((TKey) key, (TValue) value);
    }

    @Override
    public IGenericCollection<TKey> getKeys() {
        return new List<TKey>(map.keySet());


    }

    @Override
    public IGenericCollection<TValue> getValues() {
        return new List<TValue>(map.values());
    }

    @Override
    public boolean removeItem(Object item) {
        return removePair((KeyValuePair<TKey, TValue>) item);
    }

    @Override
    public void copyToTArray(Object[] array, int arrayIndex) {
        copyPairsTo((KeyValuePair<TKey, TValue>[]) array, arrayIndex);
    }

    @Override
    public boolean containsItem(Object item) {
        return containsPair((KeyValuePair<TKey, TValue>) item);
    }

    @Override
    public void addItem(Object item) {
        add((KeyValuePair<TKey, TValue>) item);
    }

    /**
     * Enumerates pairs in the IGenericEnumerator style, where hasNext both advances and tests, and
     * next returns the current pair without moving.
     */
    static class EntryEnumerator<TKey, TValue> implements IGenericEnumerator {
        private KeyValuePair<TKey, TValue>[] entries;
        /**
         * The value -1 means before the first element, so hasNext must be called once before next
         * or current.
         */
        private int index = -1;

        public EntryEnumerator(HashMap<TKey, TValue> map) {
            // Pairs are built here, so later changes to the map are not seen by this enumerator.
            entries = new KeyValuePair[map.size()];
            int i = 0;
            for (TKey key : map.keySet()) {
                this.entries[i] = new KeyValuePair<TKey, TValue>(key, map.get(key));
                i++;
            }
        }

        @Override
        public void dispose() {
            if (entries != null) {
                Arrays.fill(entries, null);
                entries = null;
            }
        }

        @Override
        public boolean hasNext() {
            // Each call moves one step, so calling hasNext twice skips an element; with an empty
            // map the first call sets index 0 and returns false.
            index++;
            return index < entries.length;
        }

        @Override
        public void reset() {
            index = -1;
        }

        public KeyValuePair<TKey, TValue> current() {
            // Only the past-the-end case is checked here; before the first hasNext, index -1 makes
            // the array access throw.
            if (index >= entries.length) {
                throw new NoSuchElementException();
            }
            return entries[index];
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException("remove");
        }

        @Override
        public Object next() {
            return current();
        }
    }
}
