/*
 * Maps non-null keys to primitive float values with a chained hash table held in parallel arrays
 * instead of boxed entry objects. Slot i holds keys[i] and values[i]. LinkTable packs that slot's
 * flagged hash and next-slot index into one long, and buckets point at each chain's head. Inserts
 * reuse slots freed by remove before taking fresh ones, and grow every array through resize once
 * count passes threshold. Every mutation bumps version, and Enumerator walks slots in index order,
 * failing if version changed after it was created.
 */
package com.aspose.imaging.internal.dictionary;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.imaging.internal.collections.FloatListBuilder;
import com.aspose.imaging.internal.hashing.HashSizes;
import com.aspose.imaging.system.SerializableAttribute;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

@SerializableAttribute
public class FloatDictionary<KeyType> implements Iterable<FloatDictionary.Entry<KeyType>> {

    public int getCount() {
        return count;
    }

    /**
     * Returns 0 for an absent key rather than throwing, so a stored 0 and a missing key look the
     * same; containsKey or tryGetValue tell them apart.
     */
    public float getValue(KeyType key) {
        if (key == null) throw new ArgumentNullException("key");
        // The top bit makes every live slot's stored hash nonzero, unlike freed or never-used
        // slots whose hash is 0. The 0x7FFFFFFF mask clears the bit again so the modulo never
        // yields a negative bucket.
        final int hash = comparer.getHashCode(key) | HASH_FLAG;
        int i = buckets[(hash & 0x7FFFFFFF) % buckets.length] - 1;
        while (i != NONE) {
            if (links.getHash(i) == hash && comparer.keyEquals(keys[i], key)) return values[i];
            i = links.getNext(i);
        }

        return 0f;
    }

    /**
     * Inserts the key or overwrites its value; a key found deeper in its chain is also moved to
     * the chain head.
     */
    public void set(KeyType key, float value) {
        if (key == null) throw new ArgumentNullException("key");
        final int hash = comparer.getHashCode(key) | HASH_FLAG;
        int bucket = (hash & 0x7FFFFFFF) % buckets.length;

        // last trails i by one node so a match can be spliced out of the chain.
        int last = NONE;
        int i = buckets[bucket] - 1;
        if (i != NONE)
            do {
                if (links.getHash(i) == hash && comparer.keyEquals(keys[i], key)) break;
                last = i;
                i = links.getNext(i);
            } while (i != NONE);

        if (i == NONE) {
            // count is raised before the comparison, so with the default threshold of 10 the 11th
            // distinct key triggers resize; the bucket is recomputed because the table length
            // changed.
            if (++count > threshold) {
                resize();
                bucket = (hash & 0x7FFFFFFF) % buckets.length;
            }
            // A slot freed by remove is taken first; otherwise the next never-used slot is.
            i = freeList;
            if (i == NONE) {
                i = usedSlots++;
            } else {
                freeList = links.getNext(i);
            }
            // New entries go on the chain head. buckets stores index plus one so 0 means empty,
            // and subtracting one turns an empty bucket into NONE.
            links.setNext(i, buckets[bucket] - 1);
            buckets[bucket] = i + 1;
            links.setHash(i, hash);
            keys[i] = key;
        } else if (last != NONE) {
            links.setNext(last, links.getNext(i));
            links.setNext(i, buckets[bucket] - 1);
            buckets[bucket] = i + 1;
        }
        values[i] = value;
        // Bumped even when only a value changes, so open enumerators fail on their next call.
        version++;
    }

    private static final int DEFAULT_CAPACITY = 10;
    /**
     * Sizing divides the requested capacity by this and threshold multiplies the table length by
     * it, so roughly the requested capacity fits before growth.
     */
    private static final float LOAD_FACTOR = 0.9f;
    /**
     * Ends chains and marks an empty free list; LinkTable stores it as all-ones low bits and reads
     * it back as -1.
     */
    private static final int NONE = -1;
    private static final int HASH_FLAG = -0x7FFFFFFF - 1; // 0x80000000

    // each bucket holds the index of its first entry plus one; 0 means empty
    private int[] buckets;
    private LinkTable links;
    private KeyType[] keys;
    private float[] values;
    private KeyComparer<KeyType> comparer;
    /**
     * Slots handed out since allocation or clear; enumeration scans only indexes below it.
     * freeList heads the chain of removed slots, linked through their next fields.
     */
    private int usedSlots;
    private int freeList;
    private int count;
    private int threshold;
    private int version;

    @SuppressWarnings("unchecked")
    public FloatDictionary() {
        this.initialize(DEFAULT_CAPACITY, (KeyComparer<KeyType>) DefaultComparer.getInstance());
    }

    public FloatDictionary(KeyComparer<KeyType> comparer) {
        this.initialize(DEFAULT_CAPACITY, comparer);
    }

    public FloatDictionary(FloatDictionary<KeyType> dictionary) {
        this(dictionary, null);
    }

    @SuppressWarnings("unchecked")
    public FloatDictionary(final int capacity) {
        this.initialize(capacity, (KeyComparer<KeyType>) DefaultComparer.getInstance());
    }

    @SuppressWarnings("unchecked")
    public FloatDictionary(FloatDictionary<KeyType> dictionary, KeyComparer<KeyType> comparer) {
        if (dictionary == null) throw new ArgumentNullException("dictionary");
        // Sized for the source's count, and an empty source gets the default capacity. Entries go
        // through add, so a comparer that treats two source keys as equal makes the copy throw
        // ArgumentException.
        this.initialize(dictionary.getCount(), comparer);
        Enumerator<KeyType> enumerator = (Enumerator<KeyType>) dictionary.iterator();
        while (enumerator.hasNext()) this.add(enumerator.getKey(), enumerator.getValue());
    }

    public FloatDictionary(final int capacity, KeyComparer<KeyType> comparer) {
        this.initialize(capacity, comparer);
    }

    /**
     * Worked sizes: capacity 0 becomes 10, giving (int)(10 / 0.9) + 1 = 12 slots and threshold
     * (int)10.8 = 10; capacity 100 gives 112 slots and threshold 100. A null comparer falls back
     * to the shared default.
     */
    private void initialize(final int capacity, KeyComparer<KeyType> comparer) {
        if (capacity < 0) throw new ArgumentOutOfRangeException("capacity");
        this.comparer = comparer != null ? comparer : DefaultComparer.getInstance();
        this.allocate((int) ((capacity == 0 ? DEFAULT_CAPACITY : capacity) / LOAD_FACTOR) + 1);
        this.version = 0;
    }

    @SuppressWarnings("unchecked")
    private void allocate(final int size) {
        buckets = new int[size];
        links = new LinkTable(size);
        freeList = NONE;
        keys = (KeyType[]) new Object[size];
        values = new float[size];
        usedSlots = 0;
        threshold = (int) (buckets.length * LOAD_FACTOR);
        if (threshold == 0 && buckets.length > 0) threshold = 1;
    }

    /**
     * Asks HashSizes.getSize for a size from twice the old length plus one (12 requests 25).
     * Entries keep their slot indexes, so only chains are rebuilt, with hashes recomputed through
     * the comparer; keys and values are simply lengthened with Arrays.copyOf.
     */
    private void resize() {

        final int newSize = HashSizes.getSize((buckets.length << 1) | 1);

        int[] newBuckets = new int[newSize];
        LinkTable newLinks = new LinkTable(newSize);

        for (int i = 0; i < buckets.length; i++) {
            int j = buckets[i] - 1;
            while (j != NONE) {
                final int hash = comparer.getHashCode(keys[j]) | HASH_FLAG;
                newLinks.setHash(j, hash);
                final int bucket = (hash & 0x7FFFFFFF) % newSize;
                newLinks.setNext(j, newBuckets[bucket] - 1);
                newBuckets[bucket] = j + 1;
                // The successor is read from the old table because newLinks at j was just
                // overwritten.
                j = links.getNext(j);
            }
        }

        buckets = newBuckets;
        links = newLinks;
        keys = Arrays.copyOf(keys, newSize);
        values = Arrays.copyOf(values, newSize);
        threshold = (int) (newSize * LOAD_FACTOR);
    }

    /**
     * Like set, but throws ArgumentException for a key already present; setEntry writes hash and
     * next in a single store.
     */
    public void add(KeyType key, float value) {
        if (key == null) throw new ArgumentNullException("key");

        final int hash = comparer.getHashCode(key) | HASH_FLAG;
        int bucket = (hash & 0x7FFFFFFF) % buckets.length;
        for (int i = buckets[bucket] - 1; i != NONE; i = links.getNext(i)) {
            if (links.getHash(i) == hash && comparer.keyEquals(keys[i], key)) {
                throw new ArgumentException("An element with the same key already exists in the dictionary.");
            }
        }

        if (++count > threshold) {
            resize();
            bucket = (hash & 0x7FFFFFFF) % buckets.length;
        }
        int index;
        if (freeList == NONE) {
            index = usedSlots++;
        } else {
            index = freeList;
            freeList = links.getNext(index);
        }
        links.setEntry(index, hash, buckets[bucket] - 1);
        buckets[bucket] = index + 1;
        keys[index] = key;
        values[index] = value;
        version++;
    }

    public KeyComparer<KeyType> getComparer() {
        return this.comparer;
    }

    /**
     * Keeps the current capacity. Zeroing the links marks every slot unused, and the version bump
     * invalidates open enumerators.
     */
    public void clear() {
        this.count = 0;
        Arrays.fill(buckets, 0);
        Arrays.fill(keys, null);
        Arrays.fill(values, 0.0F);
        links.clear();
        this.freeList = NONE;
        this.usedSlots = 0;
        version++;
    }

    public boolean containsKey(KeyType key) {
        if (key == null) throw new ArgumentNullException("key");

        final int hash = comparer.getHashCode(key) | HASH_FLAG;
        for (int i = buckets[(hash & 0x7FFFFFFF) % buckets.length] - 1; i != NONE; i = links.getNext(i))
            if (links.getHash(i) == hash && comparer.keyEquals(keys[i], key)) return true;

        return false;
    }

    /**
     * Linear scan of every chain, so its cost grows with the table length as well as the entry
     * count.
     */
    public boolean containsValue(float value) {
        for (int element : buckets)
            for (int i = element - 1; i != NONE; i = links.getNext(i))
                if (DictionaryUtils.areEqual(values[i], value)) return true;

        return false;
    }

    public boolean remove(KeyType key) {
        if (key == null) throw new ArgumentNullException("key");

        final int hash = comparer.getHashCode(key) | HASH_FLAG;
        final int bucket = (hash & 0x7FFFFFFF) % buckets.length;
        int i = buckets[bucket] - 1;

        if (i == NONE) return false;

        int last = NONE;
        // Loops while the node does not match; if the chain ends first, i is NONE and nothing is
        // removed.
        while (links.getHash(i) != hash || !comparer.keyEquals(keys[i], key)) {
            last = i;
            i = links.getNext(i);
            if (i == NONE) break;
        }

        if (i == NONE) return false;
        this.count--;
        // Removing the chain head rewrites the bucket as next index plus one; otherwise the
        // predecessor is linked past the node.
        if (last == NONE)
            buckets[bucket] = links.getNext(i) + 1;
        else
            links.setNext(last, links.getNext(i));

        // A zero hash drops HASH_FLAG so the enumerator skips this slot, and the next field now
        // threads it onto the free list; the key reference is cleared.
        links.setEntry(i, 0, freeList);
        freeList = i;
        keys[i] = null;
        values[i] = 0.0F;
        version++;
        return true;
    }

    public float getValueOrDefault(KeyType key) {
        if (key == null) throw new ArgumentNullException("key");

        final int hash = comparer.getHashCode(key) | HASH_FLAG;
        for (int i = buckets[(hash & 0x7FFFFFFF) % buckets.length] - 1; i != NONE; i = links.getNext(i))
            if (links.getHash(i) == hash && comparer.keyEquals(keys[i], key)) return values[i];

        return 0f;
    }

    /**
     * On a hit writes the value to result[0] and returns true; on a miss result is untouched. The
     * caller supplies an array of at least one element.
     */
    public boolean tryGetValue(KeyType key, float[] result) {
        if (key == null) throw new ArgumentNullException("key");

        final int hash = comparer.getHashCode(key) | HASH_FLAG;
        for (int i = buckets[(hash & 0x7FFFFFFF) % buckets.length] - 1; i != NONE; i = links.getNext(i)) {
            if (links.getHash(i) == hash && comparer.keyEquals(keys[i], key)) {
                result[0] = values[i];
                return true;
            }
        }

        return false;
    }

    /**
     * Slot order matches insertion order only until removed slots get reused.
     */
    public List<KeyType> getKeys() {
        List<KeyType> list = new ArrayList<KeyType>(this.getCount());
        Enumerator<KeyType> enumerator = (Enumerator<KeyType>) this.iterator();
        while (enumerator.hasNext()) list.add(enumerator.getKey());
        return list;
    }

    public FloatListBuilder getValues() {
        FloatListBuilder result = new FloatListBuilder(this.getCount());
        Enumerator<KeyType> enumerator = (Enumerator<KeyType>) this.iterator();
        while (enumerator.hasNext()) result.add(enumerator.getValue());
        return result;
    }

    public Iterator<Entry<KeyType>> iterator() {
        return new Enumerator<KeyType>(this);
    }

    public interface KeyComparer<KeyType> {
        boolean keyEquals(KeyType keyLeft, KeyType keyRight);

        int getHashCode(KeyType key);
    }

    /**
     * Immutable key/value copy produced by the enumerator; later changes to the dictionary do not
     * alter it.
     */
    public static class Entry<KeyType> {
        private final KeyType key;
        private final float value;

        public Entry() {
            this.key = null;
            this.value = DictionaryUtils.defaultFloat();
        }

        public Entry(KeyType key, float value) {
            this.key = key;
            this.value = value;
        }

        public KeyType getKey() {
            return this.key;
        }

        public float getValue() {
            return value;
        }
    }

    /**
     * hasNext does the advancing: it scans to the next slot whose hash carries HASH_FLAG, loads it
     * into current and leaves position one past it. next and the getters only read current, so
     * each must follow a hasNext that returned true. Position 0 means not started, -1 means
     * exhausted.
     */
    public static class Enumerator<KeyType> implements Iterator {
        private final FloatDictionary<KeyType> owner;
        private int position;
        /**
         * Captured at creation; after any add, set, remove or clear, every checked call throws
         * InvalidOperationException.
         */
        private final int expectedVersion;
        Entry<KeyType> current = new Entry<KeyType>();

        Enumerator(FloatDictionary<KeyType> owner) {
            this.owner = owner;
            this.expectedVersion = owner.version;
        }

        public boolean hasNext() {
            this.checkVersion();
            if (this.position < 0) return false;
            while (this.position < owner.usedSlots) {
                final int index = this.position++;
                if ((owner.links.getHash(index) & FloatDictionary.HASH_FLAG) != 0) {
                    this.current = new Entry<KeyType>(owner.keys[index], owner.values[index]);
                    return true;
                }
            }

            this.position = -1;
            return false;
        }

        public Entry<KeyType> getEntry() {
            if (this.position <= 0) throw new NoSuchElementException("Current is not valid");
            this.ensureCurrent();
            return this.current;
        }

        public KeyType getKey() {
            this.ensureCurrent();
            return this.current.getKey();
        }

        public float getValue() {
            this.ensureCurrent();
            return this.current.getValue();
        }

        /**
         * Restarts the scan at slot 0; current keeps the last loaded entry until hasNext runs.
         */
        public void reset() {
            this.checkVersion();
            this.position = 0;
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }

        private void checkVersion() {
            if (owner.version != this.expectedVersion) throw new InvalidOperationException("out of sync");
        }

        private void ensureCurrent() {
            this.checkVersion();
            if (this.position <= 0) throw new NoSuchElementException("Current is not valid");
        }

        public Object next() {
            return getEntry();
        }
    }

    @SerializableAttribute
    public static class LinkTable {
        private final long[] slots;

        public LinkTable(final int size) {
            this.slots = new long[size];
        }

        int getHash(final int index) {
            return (int) (slots[index] >>> 32);
        }

        int getNext(final int index) {
            return (int) slots[index];
        }

        void setHash(final int index, final int hash) {
            // The mask keeps the other half intact, and & 0xFFFFFFFFL stops a negative int from
            // sign-extending into the high half.
            slots[index] = (slots[index] & 0x00000000FFFFFFFFL) | (((long) hash & 0xFFFFFFFFL) << 32);
        }

        void setNext(final int index, final int next) {
            slots[index] = (slots[index] & 0xFFFFFFFF00000000L) | ((long) next & 0xFFFFFFFFL);
        }

        void setEntry(final int index, final int hash, final int next) {
            slots[index] = (((long) hash & 0xFFFFFFFFL) << 32) | ((long) next & 0xFFFFFFFFL);
        }

        void clear() {
            Arrays.fill(slots, 0L);
        }
    }

    /**
     * One instance serves every key type through a weak reference and is recreated if collected;
     * getInstance is synchronized so concurrent first calls share one object.
     */
    static class DefaultComparer<KeyType> implements KeyComparer<KeyType> {

        private static WeakReference<DefaultComparer> instance = new WeakReference<DefaultComparer>(null);

        private DefaultComparer() {
        }

        static synchronized DefaultComparer getInstance() {
            DefaultComparer comparer = instance.get();
            if (comparer == null) {
                comparer = new DefaultComparer();
                instance = new WeakReference<DefaultComparer>(comparer);
            }
            return comparer;
        }

        public boolean keyEquals(KeyType x, KeyType y) {
            return DictionaryUtils.areEqual(x, y);
        }

        public int getHashCode(KeyType key) {
            return DictionaryUtils.getHashCode(key);
        }
    }


}
