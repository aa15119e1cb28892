/*
 * Maps non-null keys to primitive int values with a chained hash table kept in parallel arrays.
 * keys and values are indexed by slot, LinkTable packs each slot's flagged hash with its successor
 * index, and buckets hold each chain's head as index plus one. add and set take freed slots before
 * new ones and call resize when count exceeds threshold. remove returns slots to a free list, and
 * clear resets everything without shrinking. A version counter, bumped by each mutation, lets
 * Enumerator detect changes made during iteration.
 */
package com.aspose.imaging.internal.dictionary;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.imaging.internal.collections.BitPlaneTable;
import com.aspose.imaging.internal.hashing.HashSizes;
import com.aspose.imaging.system.SerializableAttribute;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * A hash table implementation mapping keys to int values.
 */
@SerializableAttribute
public class IntDictionary<KeyType> implements Iterable<IntDictionary.Entry<KeyType>> {

    public int getCount() {
        return count;
    }

    /**
     * A missing key yields 0 instead of an exception, the same result as a stored 0.
     */
    public int getValue(KeyType key) {
        if (key == null) throw new ArgumentNullException("key");
        // OR-ing in HASH_FLAG keeps live hashes nonzero, distinguishing them from zeroed free
        // slots; masking it off before the modulo keeps the bucket index non-negative.
        int hash = comparer.getHashCode(key) | HASH_FLAG;
        int i = buckets[(hash & 0x7FFFFFFF) % buckets.length] - 1;
        while (i != NONE) {
            if (links.getHash(i) == hash && comparer.keyEquals(keys[i], key)) return values[i];
            i = links.getNext(i);
        }

        return 0;
    }

    /**
     * Overwrites an existing key's value and moves that entry to its chain head; an absent key is
     * inserted as in add.
     */
    public void set(KeyType key, int value) {
        if (key == null) throw new ArgumentNullException("key");
        int hash = comparer.getHashCode(key) | HASH_FLAG;
        int bucket = (hash & 0x7FFFFFFF) % buckets.length;

        int last = NONE;
        int i = buckets[bucket] - 1;
        if (i != NONE)
            do {
                // Both the stored flagged hash and the comparer must agree before the key counts
                // as found.
                if (links.getHash(i) == hash && comparer.keyEquals(keys[i], key)) break;
                last = i;
                i = links.getNext(i);
            } while (i != NONE);

        if (i == NONE) {
            // The increment happens before the test, so at threshold 10 the eleventh new key grows
            // the table; the bucket is then recomputed for the new length.
            if (++count > threshold) {
                resize();
                bucket = (hash & 0x7FFFFFFF) % buckets.length;
            }
            i = freeList;
            if (i == NONE) {
                i = usedSlots++;
            } else {
                freeList = links.getNext(i);
            }
            // Head insertion: the old head index becomes this slot's successor, and an empty
            // bucket gives NONE.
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
        // Even an overwrite changes version, invalidating open enumerators.
        version++;
    }

    private static final int DEFAULT_CAPACITY = 10;
    private static final float LOAD_FACTOR = 0.9f;
    private static final int NONE = -1;
    /**
     * Only the sign bit: it marks a slot as occupied and is masked out whenever a bucket index is
     * derived.
     */
    private static final int HASH_FLAG = -0x7FFFFFFF - 1; // 0x80000000

    // each bucket holds the index of its first entry plus one; 0 means empty
    private int[] buckets;
    private LinkTable links;
    private KeyType[] keys;
    private int[] values;
    private KeyComparer<KeyType> comparer;
    /**
     * Count of slots ever used since allocation or clear; enumeration never looks at higher
     * indexes.
     */
    private int usedSlots;
    /**
     * Most recently removed slot, whose next field points to the slot removed before it, or NONE.
     */
    private int freeList;
    private int count;
    private int threshold;
    private int version;

    @SuppressWarnings("unchecked")
    public IntDictionary() {
        initialize(DEFAULT_CAPACITY, (KeyComparer<KeyType>) DefaultComparer.getInstance());
    }

    public IntDictionary(KeyComparer<KeyType> comparer) {
        initialize(DEFAULT_CAPACITY, comparer);
    }

    public IntDictionary(IntDictionary<KeyType> dictionary) {
        this(dictionary, null);
    }

    @SuppressWarnings("unchecked")
    public IntDictionary(final int capacity) {
        initialize(capacity, (KeyComparer<KeyType>) DefaultComparer.getInstance());
    }

    @SuppressWarnings("unchecked")
    public IntDictionary(IntDictionary<KeyType> dictionary, KeyComparer<KeyType> comparer) {
        if (dictionary == null) throw new ArgumentNullException("dictionary");

        // An empty source yields default capacity. Copying through add means a new comparer that
        // merges two source keys causes ArgumentException.
        initialize(dictionary.getCount(), comparer);
        Enumerator<KeyType> enumerator = (Enumerator<KeyType>) dictionary.iterator();
        while (enumerator.hasNext()) add(enumerator.getKey(), enumerator.getValue());
    }

    public IntDictionary(final int capacity, KeyComparer<KeyType> comparer) {
        initialize(capacity, comparer);
    }

    /**
     * Capacity 0 becomes 10, giving 12 slots and threshold 10; capacity 100 gives (int)111.1 + 1 =
     * 112 slots and threshold (int)100.8 = 100. Negative capacity throws
     * ArgumentOutOfRangeException.
     */
    private void initialize(final int capacity, KeyComparer<KeyType> comparer) {
        if (capacity < 0) throw new ArgumentOutOfRangeException("capacity");
        this.comparer = comparer != null ? comparer : DefaultComparer.getInstance();
        allocate((int) ((capacity == 0 ? DEFAULT_CAPACITY : capacity) / LOAD_FACTOR) + 1);
        version = 0;
    }

    @SuppressWarnings("unchecked")
    private void allocate(final int size) {
        buckets = new int[size];
        links = new LinkTable(size);
        freeList = NONE;
        keys = (KeyType[]) new Object[size];
        values = new int[size];
        usedSlots = 0;
        threshold = (int) (buckets.length * LOAD_FACTOR);
        // Keeps at least one insertion possible in any nonempty table before growth.
        if (threshold == 0 && buckets.length > 0) threshold = 1;
    }

    /**
     * The new length comes from HashSizes.getSize for twice the old length plus one. Live entries
     * stay in their slots, so only chains are relinked, rehashing each key through the comparer;
     * keys and values are extended with Arrays.copyOf.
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
                // Successors are read from the old links, since the new table's next field for j
                // was just replaced.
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
     * Rejects a key already present with ArgumentException, then places the new entry at its chain
     * head.
     */
    public void add(KeyType key, int value) {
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
     * Capacity is kept. Cleared links make every slot read as unused, and enumerators opened
     * before this call become invalid.
     */
    public void clear() {
        this.count = 0;
        Arrays.fill(buckets, 0);
        Arrays.fill(keys, null);
        Arrays.fill(values, 0);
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
     * Visits every chain in turn, so this is linear in the table length plus the entry count.
     */
    public boolean containsValue(int value) {
        for (int i = 0; i < buckets.length; i++)
            for (int j = buckets[i] - 1; j != NONE; j = links.getNext(j))
                if (DictionaryUtils.areEqual(values[j], value)) return true;

        return false;
    }

    public boolean remove(KeyType key) {
        if (key == null) throw new ArgumentNullException("key");

        final int hash = comparer.getHashCode(key) | HASH_FLAG;
        final int bucket = (hash & 0x7FFFFFFF) % buckets.length;
        int i = buckets[bucket] - 1;

        if (i == NONE) return false;
        int last = NONE;
        // Stops at the first slot whose hash and key both match, or at the chain's end with i ==
        // NONE.
        while (links.getHash(i) != hash || !comparer.keyEquals(keys[i], key)) {
            last = i;
            i = links.getNext(i);
            if (i == NONE) break;
        }

        if (i == NONE) return false;
        this.count--;
        // Unlinking the head writes its successor plus one into the bucket, which is 0 when the
        // chain is now empty.
        if (last == NONE)
            buckets[bucket] = links.getNext(i) + 1;
        else
            links.setNext(last, links.getNext(i));

        // Hash 0 hides the slot from enumeration and the next field pushes it on the free list;
        // the key reference is dropped.
        links.setEntry(i, 0, freeList);
        freeList = i;
        keys[i] = null;
        values[i] = 0;
        version++;
        return true;
    }

    public int getValueOrDefault(KeyType key) {
        if (key == null) throw new ArgumentNullException("key");

        final int hash = comparer.getHashCode(key) | HASH_FLAG;
        for (int i = buckets[(hash & 0x7FFFFFFF) % buckets.length] - 1; i != NONE; i = links.getNext(i))
            if (links.getHash(i) == hash && comparer.keyEquals(keys[i], key)) return values[i];

        return 0;
    }

    /**
     * Fills result[0] only on a hit, so callers must pass an array of length at least one and
     * check the returned flag.
     */
    public boolean tryGetValue(KeyType key, int[] result) {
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
     * Keys come out in slot order, which stops matching insertion order once removed slots are
     * reused.
     */
    public List<KeyType> getKeys() {
        List<KeyType> list = new ArrayList<KeyType>(this.getCount());
        Enumerator<KeyType> enumerator = (Enumerator<KeyType>) this.iterator();
        while (enumerator.hasNext()) list.add(enumerator.getKey());

        return list;
    }

    public BitPlaneTable getValues() {
        BitPlaneTable result = new BitPlaneTable(this.getCount());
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
     * Key/value pair handed out by the enumerator; the no-argument form holds a null key and 0.
     */
    public static class Entry<KeyType> {
        private KeyType key;
        private int value;

        public Entry() {
        }

        public Entry(KeyType key, int value) {
            this.key = key;
            this.value = value;
        }

        public KeyType getKey() {
            return this.key;
        }

        public int getValue() {
            return value;
        }

    }

    /**
     * Only hasNext moves forward: it finds the next slot carrying HASH_FLAG below usedSlots,
     * copies it into current and leaves position one past it. next and the getters read current,
     * so they need a preceding true hasNext. After exhaustion position is -1 and hasNext stays
     * false until reset.
     */
    public static class Enumerator<KeyType> implements Iterator {
        private final IntDictionary<KeyType> owner;
        private int position;
        /**
         * Version seen at creation; any later mutation makes checked calls throw
         * InvalidOperationException.
         */
        private final int expectedVersion;
        Entry<KeyType> current = new Entry<KeyType>();

        Enumerator(IntDictionary<KeyType> owner) {
            this.owner = owner;
            this.expectedVersion = owner.version;
        }

        public boolean hasNext() {
            this.checkVersion();
            if (this.position < 0) return false;
            while (this.position < owner.usedSlots) {
                final int index = this.position++;
                if ((owner.links.getHash(index) & IntDictionary.HASH_FLAG) != 0) {
                    this.current = new Entry<KeyType>(owner.keys[index], owner.values[index]);
                    return true;
                }
            }
            this.position = -1;
            return false;
        }

        public Entry<KeyType> getEntry() {
            this.ensureCurrent();
            return this.current;
        }

        public KeyType getKey() {
            this.ensureCurrent();
            return this.current.getKey();
        }

        public int getValue() {
            this.ensureCurrent();
            return this.current.getValue();
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }

        /**
         * Sends the scan back to slot 0; current is replaced only by the next hasNext.
         */
        public void reset() {
            this.checkVersion();
            this.position = 0;
        }

        private void checkVersion() {
            if (owner.version != this.expectedVersion)
                throw new InvalidOperationException("out of sync");
        }

        private void ensureCurrent() {
            this.checkVersion();
            // Position 0 means hasNext has not yet loaded an entry, so reads before it throw.
            if (this.position <= 0)
                throw new InvalidOperationException("Current is not valid");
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
            slots[index] = (slots[index] & 0x00000000FFFFFFFFL) | (((long) hash & 0xFFFFFFFFL) << 32);
        }

        void setNext(final int index, final int next) {
            // Clears only the low half before writing; the 0xFFFFFFFFL mask keeps NONE's sign bits
            // out of the hash half.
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
     * Weakly held shared instance, recreated after collection; both equality and hashing delegate
     * to DictionaryUtils.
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
