/*
 * Maps int keys to primitive long values with a chained hash table built from parallel slot
 * arrays. buckets hold a chain head plus one, HashLinkTable packs each slot's flagged hash and
 * next link, and keys and values share a slot index. A missing key reads as 0 from getValue and
 * getValueOrDefault, so tryGetValue or containsKey is needed to tell absence from a stored 0.
 * Removed slots form a free list that is reused first, and growth rebuilds chains while slots keep
 * their indices. IntLongEnumerator walks slots in index order and fails once version changes.
 */
package com.aspose.imaging.internal.dictionary;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.imaging.internal.hashing.TableSizes;
import com.aspose.imaging.internal.lists.BitPlaneTable;
import com.aspose.imaging.internal.lists.IndexList;
import com.aspose.imaging.system.SerializableAttribute;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Iterator;

@SerializableAttribute
public class IntLongDictionary implements Iterable<IntLongDictionary.IntLongEntry> {
    private static final int DEFAULT_CAPACITY = 10;
    private static final float LOAD_FACTOR = 0.9f;
    private static final int EMPTY_SLOT = -1;
    /**
     * OR-ed into each live hash so it is never 0; removed and unused slots keep hash 0 and are
     * skipped by the enumerator.
     */
    private static final int HASH_FLAG = 0x80000000;

    // Bucket heads hold entry index + 1, so 0 marks an empty bucket.
    private int[] buckets;
    /**
     * One packed word per slot, always as long as buckets, keys and values.
     */
    private HashLinkTable links;
    private int[] keys;
    private long[] values;
    private IntEqualityComparer comparer;
    /**
     * Slots below this index have each been handed out at least once; fresh inserts extend it only
     * when freeSlot is EMPTY_SLOT.
     */
    private int usedSlots;
    /**
     * Head of the free list of removed slots, linked through their next halves.
     */
    private int freeSlot;
    private int count;
    /**
     * Inserts that push count above this grow the table; it is (int) (length * 0.9).
     */
    private int threshold;
    private int version;

    public int getCount() {
        return count;
    }

    /**
     * A missing key yields 0, which cannot be told apart from a stored 0.
     */
    public long getValue(int key) {
        int hashCode = this.comparer.getHashCode(key) | HASH_FLAG;
        // Bucket index is the hash with its sign bit cleared, modulo the bucket count; for a
        // comparer hash of 25 and 12 buckets that is bucket 1.
        for (int current = this.buckets[(hashCode & ~HASH_FLAG) % this.buckets.length] - 1;
             current != EMPTY_SLOT;
             current = links.getNext(current)) {
            if (links.getHash(current) == hashCode && this.comparer.areEqual(this.keys[current], key)) {
                return this.values[current];
            }
        }

        return (long) 0;
    }

    /**
     * Adds the key or replaces its value without throwing; a hit not at the head of its chain is
     * moved to the front.
     */
    public void put(int key, long value) {
        int hashCode = this.comparer.getHashCode(key) | HASH_FLAG;
        int index = (hashCode & ~HASH_FLAG) % this.buckets.length;

        int current = this.buckets[index] - 1;
        int previous = EMPTY_SLOT;
        if (current != EMPTY_SLOT) {
            do {
                if (links.getHash(current) == hashCode && this.comparer.areEqual(this.keys[current], key)) {
                    break;
                }
                previous = current;
                current = links.getNext(current);
            }
            while (current != EMPTY_SLOT);
        }

        if (current == EMPTY_SLOT) {
            // count is incremented first, so the resize fires on the insert that would exceed
            // threshold, and the bucket is recomputed for the new length.
            if (++this.count > this.threshold) {
                this.resize();
                index = (hashCode & ~HASH_FLAG) % this.buckets.length;
            }
            current = this.freeSlot;
            if (current == EMPTY_SLOT) {
                current = this.usedSlots++;
            } else {
                this.freeSlot = (links.getNext(current));
            }
            // Link first, hash second: each setter preserves the other half of the packed word.
            links.setNext(current, this.buckets[index] - 1);
            this.buckets[index] = current + 1;
            links.setHash(current, hashCode);
            this.keys[current] = key;
        } else if (previous != EMPTY_SLOT) {
            // Move the found entry to the front of its bucket chain.
            links.setNext(previous, links.getNext(current));
            links.setNext(current, this.buckets[index] - 1);
            this.buckets[index] = current + 1;
        }

        // Also reached for an existing key, so overwriting a value still bumps version.
        this.values[current] = value;
        ++this.version;
    }

    public IntLongDictionary() {
        this.initialize(DEFAULT_CAPACITY, null);
    }

    public IntLongDictionary(IntEqualityComparer comparer) {
        this.initialize(DEFAULT_CAPACITY, comparer);
    }

    public IntLongDictionary(IntLongDictionary dictionary) {
        this(dictionary, null);
    }

    public IntLongDictionary(int capacity) {
        this.initialize(capacity, null);
    }

    /**
     * Rebuilds through add with this map's comparer, so a comparer that merges two source keys
     * makes construction throw.
     */
    public IntLongDictionary(IntLongDictionary source, IntEqualityComparer comparer) {
        if (source == null) {
            throw new ArgumentNullException("dictionary");
        }

        this.initialize(source.getCount(), comparer);
        IntLongEnumerator enumerator = (IntLongEnumerator) source.iterator();
        while (enumerator.hasNext()) {
            this.add(enumerator.getCurrentKey(), enumerator.getCurrentValue());
        }
    }

    public IntLongDictionary(int capacity, IntEqualityComparer comparer) {
        this.initialize(capacity, comparer);
    }

    private void initialize(int capacity, IntEqualityComparer comparer) {
        if (capacity < 0) {
            throw new ArgumentOutOfRangeException("capacity");
        }

        this.comparer = comparer != null ? comparer : DefaultIntEqualityComparer.getInstance();

        if (capacity == 0) {
            capacity = DEFAULT_CAPACITY;
        }

        // capacity 10 becomes (int) (10 / 0.9) + 1 = 12 slots with threshold 10, so the requested
        // count fits before growing.
        allocate((int) ((capacity) / LOAD_FACTOR) + 1);
        this.version = 0;
    }

    private void allocate(int size) {
        this.buckets = new int[size];
        links = new HashLinkTable(size);
        this.freeSlot = -1;
        this.keys = new int[size];
        this.values = new long[size];
        this.usedSlots = 0;
        this.threshold = (int) (this.buckets.length * LOAD_FACTOR);
        // Keeps at least one insert possible before growth.
        if (this.threshold == 0 && this.buckets.length > 0) {
            this.threshold = 1;
        }
    }

    private void resize() {
        // Requests twice the old length plus one from TableSizes, e.g. 25 for a 12-bucket table.
        int newSize = TableSizes.getSize((this.buckets.length << 1) | 1);

        int[] newBuckets = new int[newSize];
        HashLinkTable newLinks = new HashLinkTable(newSize);

        for (int bucket = 0; bucket < this.buckets.length; ++bucket) {
            // Walks each old chain; entries keep their slot index, so only links and bucket heads
            // are rebuilt.
            for (int entry = this.buckets[bucket] - 1; entry != EMPTY_SLOT; entry = links.getNext(entry)) {
                // Hashes are recomputed from the keys rather than copied, with the flag set again.
                int hashCode = this.comparer.getHashCode(this.keys[entry]) | HASH_FLAG;
                newLinks.setHash(entry, hashCode);
                int index = (hashCode & ~HASH_FLAG) % newSize;
                // Prepending reverses the order of entries that land in the same new bucket.
                newLinks.setNext(entry, newBuckets[index] - 1);
                newBuckets[index] = entry + 1;
            }
        }

        this.buckets = newBuckets;
        links = newLinks;
        this.keys = Arrays.copyOf(this.keys, newSize);
        this.values = Arrays.copyOf(this.values, newSize);
        // The minimum-of-1 guard from allocate is not applied here.
        this.threshold = (int) (newSize * LOAD_FACTOR);
    }

    /**
     * Rejects a duplicate key with ArgumentException before count or version changes.
     */
    public void add(int key, long value) {
        int hashCode = this.comparer.getHashCode(key) | HASH_FLAG;
        int index = (hashCode & ~HASH_FLAG) % this.buckets.length;

        for (int current = this.buckets[index] - 1; current != EMPTY_SLOT; current = links.getNext(current)) {
            if (links.getHash(current) == hashCode && this.comparer.areEqual(this.keys[current], key)) {
                throw new ArgumentException("An element with the same key already exists in the dictionary.");
            }
        }

        if (++this.count > this.threshold) {
            this.resize();
            index = (hashCode & ~HASH_FLAG) % this.buckets.length;
        }

        // Reuses the free-list head if there is one, otherwise the next never-used slot.
        int slot = this.freeSlot;
        if (slot == EMPTY_SLOT) {
            slot = this.usedSlots++;
        } else {
            this.freeSlot = (links.getNext(slot));
        }

        // One store sets both the flagged hash and the link to the previous bucket head.
        links.setEntry(slot, hashCode, this.buckets[index] - 1);

        this.buckets[index] = slot + 1;
        this.keys[slot] = key;
        this.values[slot] = value;
        ++this.version;
    }

    public IntEqualityComparer getComparer() {
        return comparer;
    }

    /**
     * Resets contents but keeps array lengths and threshold.
     */
    public void clear() {
        this.count = 0;
        Arrays.fill(this.buckets, 0);
        Arrays.fill(this.keys, 0);
        Arrays.fill(this.values, (long) 0);
        links.clear();
        this.freeSlot = EMPTY_SLOT;
        this.usedSlots = 0;
        ++this.version;
    }

    public boolean containsKey(int key) {
        int hashCode = this.comparer.getHashCode(key) | HASH_FLAG;
        for (int current = this.buckets[(hashCode & ~HASH_FLAG) % this.buckets.length] - 1;
             current != EMPTY_SLOT;
             current = links.getNext(current)) {
            if (links.getHash(current) == hashCode && this.comparer.areEqual(this.keys[current], key)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Walks every chain, so the cost grows with the entry count; values are compared through
     * EqualityHelper.areEqual.
     */
    public boolean containsValue(long value) {
        for (int head : this.buckets) {
            for (int current = head - 1; current != EMPTY_SLOT; current = links.getNext(current)) {
                if (EqualityHelper.areEqual(this.values[current], value)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * A missing key returns false and leaves version unchanged.
     */
    public boolean remove(int key) {
        int hashCode = this.comparer.getHashCode(key) | HASH_FLAG;
        int index = (hashCode & ~HASH_FLAG) % this.buckets.length;

        int current = this.buckets[index] - 1;
        if (current == EMPTY_SLOT) {
            return false;
        }

        int previous = EMPTY_SLOT;

        // Advances until both the stored hash and the key match, keeping previous one step behind
        // for the unlink.
        while (links.getHash(current) != hashCode
               || !this.comparer.areEqual(this.keys[current], key)) {
            previous = current;

            current = links.getNext(current);
            if (current == EMPTY_SLOT) {
                break;
            }
        }

        if (current == EMPTY_SLOT) {
            return false;
        }

        --this.count;
        // Head removal repoints the bucket to the successor plus one; a middle removal links the
        // predecessor past the slot.
        if (previous == EMPTY_SLOT) {
            this.buckets[index] = links.getNext(current) + 1;
        } else {
            links.setNext(previous, links.getNext(current));
        }

        // The removed slot becomes the head of the free list; a zero hash marks it unused.
        links.setEntry(current, 0, this.freeSlot);
        // The removed slot becomes the new free-list head.
        this.freeSlot = current;
        this.keys[current] = 0;
        this.values[current] = (long) 0;
        ++this.version;
        return true;
    }

    /**
     * Same lookup as getValue; a missing key yields 0.
     */
    public long getValueOrDefault(int key) {
        int hashCode = this.comparer.getHashCode(key) | HASH_FLAG;
        for (int current = this.buckets[(hashCode & ~HASH_FLAG) % this.buckets.length] - 1;
             current != EMPTY_SLOT;
             current = links.getNext(current)) {
            if (links.getHash(current) == hashCode && this.comparer.areEqual(this.keys[current], key)) {
                return this.values[current];
            }
        }

        return (long) 0;
    }

    /**
     * result must have at least one element; it is written only on a hit, so a stored 0 and a
     * missing key can be told apart through the return value.
     */
    public boolean tryGetValue(int key, long[] result) {
        int hashCode = this.comparer.getHashCode(key) | HASH_FLAG;
        for (int current = this.buckets[(hashCode & ~HASH_FLAG) % this.buckets.length] - 1;
             current != EMPTY_SLOT;
             current = links.getNext(current)) {
            if (links.getHash(current) == hashCode && this.comparer.areEqual(this.keys[current], key)) {
                result[0] = this.values[current];
                return true;
            }
        }

        return false;
    }

    /**
     * Keys in slot order, sized from count.
     */
    public BitPlaneTable toKeyCollection() {
        BitPlaneTable keyList = new BitPlaneTable(this.getCount());
        IntLongEnumerator enumerator = (IntLongEnumerator) this.iterator();
        while (enumerator.hasNext()) {
            keyList.add(enumerator.getCurrentKey());
        }

        return keyList;
    }

    /**
     * Values in the same slot order as toKeyCollection, so positions line up with its keys.
     */
    public IndexList toValueCollection() {
        IndexList valueList = new IndexList(this.getCount());
        IntLongEnumerator enumerator = (IntLongEnumerator) this.iterator();
        while (enumerator.hasNext()) {
            valueList.add(enumerator.getCurrentValue());
        }

        return valueList;
    }

    @Override
    public Iterator<IntLongEntry> iterator() {
        return new IntLongEnumerator(this);
    }

    /**
     * Equal keys must hash equally, since a stored hash mismatch ends the comparison before
     * areEqual is called.
     */
    public interface IntEqualityComparer {
        boolean areEqual(int x, int y);

        int getHashCode(int obj);
    }

    /**
     * Scans slots 0 to usedSlots in hasNext, caching each flagged slot as an IntLongEntry; next
     * and the accessors return that cache without advancing.
     */
    public static class IntLongEnumerator implements Iterator {
        private final IntLongDictionary owner;

        private int index;

        private final int expectedVersion;

        IntLongEntry current = new IntLongEntry();

        IntLongEnumerator(IntLongDictionary owner) {
            this.owner = owner;
            // Captured once; any later change to the dictionary makes every call throw
            // InvalidOperationException.
            this.expectedVersion = owner.version;
        }

        @Override
        public boolean hasNext() {
            checkVersion();
            if (index < 0) {
                return false;
            }

            while (index < owner.usedSlots) {
                // Post-increment leaves index one past the loaded slot, which checkCurrent relies
                // on.
                int slot = index++;
                if ((owner.links.getHash(slot) & HASH_FLAG) != 0) {
                    current = new IntLongEntry(owner.keys[slot], owner.values[slot]);
                    return true;
                }
            }

            // Marks exhaustion so further hasNext calls return false without rescanning.
            index = -1;
            return false;
        }

        public IntLongEntry getCurrent() {
            checkCurrent();
            return current;
        }

        public int getCurrentKey() {
            checkCurrent();
            return current.getKey();
        }

        public long getCurrentValue() {
            checkCurrent();
            return current.getValue();
        }

        /**
         * Also revives an exhausted enumerator, as long as version still matches.
         */
        public void reset() {
            checkVersion();
            index = 0;
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }

        private void checkVersion() {
            if (owner.version != expectedVersion) {
                throw new InvalidOperationException("out of sync");
            }
        }

        private void checkCurrent() {
            checkVersion();
            // index 0 means hasNext has not yet succeeded; -1 means iteration has ended.
            if (index <= 0) {
                throw new InvalidOperationException("Current is not valid");
            }
        }

        @Override
        public Object next() {
            // Returns the entry loaded by the last hasNext.
            return getCurrent();
        }
    }

    public static class IntLongEntry {
        private int key;
        private long value;

        public IntLongEntry() {}

        public IntLongEntry(int key, long value) {
            this.key = key;
            this.value = value;
        }

        public int getKey() {
            return key;
        }

        public long getValue() {
            return value;
        }
    }

    static class DefaultIntEqualityComparer implements IntEqualityComparer {
        /**
         * Returns the weakly held shared instance, creating a new one under the class lock when
         * none is alive.
         */
        static DefaultIntEqualityComparer getInstance() {
            DefaultIntEqualityComparer result;
            synchronized (DefaultIntEqualityComparer.class) {
                result = instance.get();
                if (result == null) {
                    result = new DefaultIntEqualityComparer();
                    instance = new WeakReference<>(result);
                }
            }
            return result;
        }

        private DefaultIntEqualityComparer() {}

        private static WeakReference<DefaultIntEqualityComparer> instance = new WeakReference<>(null);

        @Override
        public boolean areEqual(int x, int y) {
            return x == y;
        }

        @Override
        public int getHashCode(int obj) {
            return EqualityHelper.getHashCode(obj);
        }
    }

    // Each word packs an entry's hash (high 32 bits) and the next entry index (low 32 bits).
    @SerializableAttribute
    public static class HashLinkTable {
        private final long[] words;

        public HashLinkTable(int length) {
            this.words = new long[length];
        }

        int getHash(int index) {
            // The high half holds the flagged hash; reading it back keeps its sign.
            return (int) (words[index] >>> 32);
        }

        int getNext(int index) {
            // Low 32 bits only; 0xFFFFFFFF becomes EMPTY_SLOT.
            return (int) (words[index]);
        }

        void setHash(int index, int value) {
            words[index] = (words[index] & 0xFFFFFFFFL) | (((long) value) & 0xFFFFFFFFL) << 32;
        }

        void setNext(int index, int value) {
            // Masking keeps the sign bits of a negative next out of the hash half.
            words[index] = (words[index] & ~0xFFFFFFFFL) | ((long) (value)) & 0xFFFFFFFFL;
        }

        void setEntry(int index, int hash, int next) {
            // The hash is shifted into the high half and next masked into the low half in one
            // write.
            words[index] = ((long) hash << 32) | ((long) next) & 0xFFFFFFFFL;
        }

        void clear() {
            // Leaves every slot with hash 0, which the enumerator treats as unused.
            Arrays.fill(words, 0);
        }
    }
}
