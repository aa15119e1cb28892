/*
 * Adapts any java.util.Map to the library's Hashtable API, forwarding lookups and changes to that
 * map and counting changes in a version number. Enumerators from iterator() record the version
 * when they are created and fail in hasNext once it moves. KeyCollection and ValueCollection read
 * the same map through the package-private field. If the wrapped map is itself the library's
 * Hashtable, its own version is reported instead of the local counter.
 */
package com.aspose.slides.internal.maps;

import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.internal.reflection2.BindingFlags;
import com.aspose.slides.internal.reflection2.SerializationInfo;
import com.aspose.slides.ms.System.ArrayHolder;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class VersionedMapTable extends Hashtable {
    /**
     * Package-private so the key and value collections can read the same backing map; it is
     * assigned only in the constructor.
     */
    Map map;
    /**
     * Local change counter, read by getVersion only when the wrapped map is not the library's
     * Hashtable.
     */
    private int version;

    public VersionedMapTable(Map map) {

        this.map = map;
        if (map instanceof com.aspose.slides.Collections.Hashtable)
            version = ((com.aspose.slides.Collections.Hashtable) map).getVersion();
    }

    public int getVersion() {
        // With a wrapped library Hashtable, the local increments made by this class are not
        // reported; only that map's own version counts.
        return (map instanceof com.aspose.slides.Collections.Hashtable) ? ((com.aspose.slides.Collections.Hashtable) map).getVersion() : version;
    }


    public void addItem(Object key, Object value) {

        map.put(key, value);
        version++;

    }

    public void clear() {

        map.clear();
        version++;

    }

    public Object deepClone() {

        // The copy is a java.util.Hashtable sharing the same key and value objects, and that class
        // rejects null keys or values with a NullPointerException.
        Map m2 = new java.util.Hashtable(map.size());

        for (Object key : map.keySet()) {
            m2.put(key, map.get(key));
        }

        return m2;

    }

    public boolean contains(Object key) {

        return map.containsKey(key);

    }

    public boolean containsKey(Object key) {

        return map.containsKey(key);

    }

    public boolean containsValue(Object value) {

        return map.containsValue(value);

    }

    public void copyTo(ArrayHolder array, int arrayIndex) {

        // Checks run in this order: null array, rank other than one, negative index, then room.
        // For example, length 10, index 7 and 4 entries fails because only 3 slots remain.
        if (array == null) {
            throw new ArgumentNullException("array", "Array cannot be null");
        }

        if (array.getRank() != 1) {
            throw new ArgumentException("Only single dimensional arrays are supported for the requested action");
        }

        if (arrayIndex < 0) {
            throw new ArgumentOutOfRangeException("arrayIndex", "Non-negative number required");
        }

        if (array.getLength() - arrayIndex < size()) {
            throw new ArgumentException("Destination array is not long enough to copy all the items in the collection. Check array index and length");
        }

        for (Object key : map.keySet()) {
            // Each slot gets a cloned DictionaryEntry pairing a key with its current value.
            array.setValue(new com.aspose.slides.Collections.DictionaryEntry(key, map.get(key)).clone(), arrayIndex++);
        }

    }

    public com.aspose.slides.Collections.IDictionaryEnumerator iterator() {


        return new com.aspose.slides.Collections.IDictionaryEnumerator() {

            private Map.Entry current = null;
            // Captured once; reset does not refresh it, so a change made after creation keeps
            // failing hasNext even after reset.
            private int expectedVersion = getVersion();
            private Iterator entryIterator = entrySet().iterator();

            public com.aspose.slides.Collections.DictionaryEntry getEntry() {
                // current is null before the first next and again after reset.
                if (current == null)
                    throw new com.aspose.slides.exceptions.InvalidOperationException("Enumeration has either not started or has already finished");


                return new com.aspose.slides.Collections.DictionaryEntry(current.getKey(), current.getValue());
            }

            public Object getKey() {
                if (current == null)
                    throw new com.aspose.slides.exceptions.InvalidOperationException("Enumeration has either not started or has already finished");

                return current.getKey();
            }

            public Object getValue() {
                if (current == null)
                    throw new com.aspose.slides.exceptions.InvalidOperationException("Enumeration has either not started or has already finished");

                return current.getValue();
            }


            // next does not check the version; only hasNext does, so callers that skip hasNext see
            // no modification error.
            public Object next() {
                Object next = entryIterator.next();
                current = (Map.Entry) next;
                return next;
            }

            public boolean hasNext() {
                if (expectedVersion != getVersion())
                    throw new com.aspose.slides.exceptions.InvalidOperationException("Collection was modified; enumeration operation may not execute");
                return entryIterator.hasNext();
            }

            public void reset() {
                entryIterator = entrySet().iterator();
                current = null;
            }


            public void remove() {
                // Removal through the entry iterator leaves the version alone, so this enumerator
                // keeps working afterwards.
                entryIterator.remove();

            }


        };
    }

    protected int getHash(Object key) {

        return map.hashCode();

    }

    public void getObjectData(SerializationInfo info, BindingFlags context) {

    }

    protected boolean keyEquals(Object item, Object key) {

        // A null item never matches, not even a null key.
        return item != null && item.equals(key);

    }

    public void onDeserialization(Object sender) {

    }

    public void removeItem(Object key) {

        map.remove(key);

    }

    public int size() {

        return map.size();

    }

    protected com.aspose.slides.Collections.Generic.IGenericEqualityComparer getEqualityComparer() {

        return null;

    }

    public boolean isFixedSize() {

        return false;

    }

    public boolean isReadOnly() {

        return false;

    }

    public boolean isSynchronized() {

        return false;

    }

    public Object get_Item(Object key) {

        return map.get(key);

    }


    public void set_Item(Object key, Object value) {
        map.put(key, value);
        version++;
    }

    public com.aspose.slides.Collections.ICollection getKeys() {

        return new KeyCollection(this);

    }

    public Object getSyncRoot() {

        return this;

    }

    public com.aspose.slides.Collections.ICollection getValues() {

        return new ValueCollection(this);

    }


    @Override
    public boolean isEmpty() {
        return map.size() == 0;
    }

    @Override
    public Object get(Object key) {
        return map.get(key);
    }


    @Override
    public Object put(Object key, Object value) {
        // The version rises before delegating, whether the key is new or already present, and even
        // if the put then fails.
        version++;
        return map.put(key, value);
    }

    @Override
    public Object remove(Object key) {
        // Counts as a change even when the key was absent.
        version++;
        return map.remove(key);
    }


    @Override
    public void putAll(Map m) {
        this.map.putAll(m);
        version++;
    }

    @Override
    public Set keySet() {
        return map.keySet();
    }


    @Override
    public Collection values() {
        return map.values();

    }

    @Override
    public Set entrySet() {
        return map.entrySet();
    }

}
