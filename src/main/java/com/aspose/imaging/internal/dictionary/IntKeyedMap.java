/*
 * Maps int keys to object values with a chained hash table built from parallel arrays. buckets
 * hold the first slot of each chain plus one, HashLinkTable packs each slot's flagged hash and
 * next-slot link into one long, and keys and values sit at the same slot index. Lookups hash the
 * key, pick a bucket from that hash with its sign bit cleared, and walk the chain, comparing the
 * stored hash before the key. Removed slots are chained into a free list and reused before fresh
 * slots at usedSlots. Each put, add, clear and successful remove bumps version, and
 * IntKeyEnumerator throws once version has moved.
 */
package com.aspose.imaging.internal.dictionary;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.imaging.internal.hashing.TableSizes;
import com.aspose.imaging.internal.lists.BitPlaneTable;
import com.aspose.imaging.system.SerializableAttribute;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

@SerializableAttribute
public class IntKeyedMap<ValueType> implements Serializable, Iterable<IntKeyedMap.IntKeyEntry<ValueType>> {
    private static final int DEFAULT_CAPACITY = 10;
    private static final float LOAD_FACTOR = 0.9f;
    private static final int EMPTY_SLOT = -1;
    /**
     * Every stored hash has this bit OR-ed in, so a live slot's hash is never 0 and always has its
     * top bit set; removed and never-used slots hold hash 0, which is how the enumerator tells
     * them apart.
     */
    private static final int HASH_FLAG = 0x80000000;

    // Bucket heads hold entry index + 1, so 0 marks an empty bucket.
    private int[] buckets;
    /**
     * Indexed by slot and always the same length as buckets, keys and values; resize replaces all
     * four together.
     */
    private HashLinkTable links;
    private int[] keys;
    private ValueType[] values;
    private IntEqualityComparer comparer;
    /**
     * High-water mark: each slot below it has been handed out at least once, and a new entry takes
     * this index only when the free list is empty.
     */
    private int usedSlots;
    /**
     * Head of the list of removed slots, chained through their next links; EMPTY_SLOT when there
     * are none.
     */
    private int freeSlot;
    private int count;
    /**
     * Largest count allowed before an insert grows the table, 90% of the bucket count, e.g. 10 for
     * 12 buckets.
     */
    private int threshold;
    /**
     * Compared by enumerators against the value they captured when created.
     */
    private int version;

    public int getCount() {
        return this.count;
    }

    /**
     * Returns null both for a missing key and for a key mapped to null; containsKey or tryGetValue
     * tells the two apart.
     */
    public ValueType getValue(int key) {
        int hashCode = this.comparer.getHashCode(key) | HASH_FLAG;
        // Clearing the sign bit before % keeps the bucket index non-negative, and subtracting 1
        // turns an empty bucket's 0 into EMPTY_SLOT so the loop ends at once.
        int index = this.buckets[((hashCode & ~HASH_FLAG) % this.buckets.length)] - 1;
        for (int current = index; current != EMPTY_SLOT; current = this.links.getNext(current)) {
            // The cheap int hash test comes first, so areEqual runs only on hash matches.
            if ((this.links.getHash(current) == hashCode) && (this.comparer.areEqual(this.keys[current], key))) {
                return this.values[current];
            }
        }
        return null;
    }

    /**
     * Inserts or overwrites; unlike add it never throws on a duplicate key. A hit found past the
     * chain head is relinked to the front, so the next lookup of that key finds it first.
     */
    public void put(int key, ValueType value) {
        int hashCode = this.comparer.getHashCode(key) | HASH_FLAG;
        int index = (hashCode & ~HASH_FLAG) % this.buckets.length;

        int current = this.buckets[index] - 1;
        // previous trails current by one slot so a hit can be unlinked and moved to the head.
        int previous = EMPTY_SLOT;
        if (current != EMPTY_SLOT) {
            do {
                if (this.links.getHash(current) == hashCode && this.comparer.areEqual(this.keys[current], key)) {
                    break;
                }
                previous = current;
                current = this.links.getNext(current);
            }
            while (current != EMPTY_SLOT);
        }

        if (current == EMPTY_SLOT) {
            // count is raised before the test, so with threshold 10 the eleventh new key grows the
            // table; the bucket index is recomputed because it depends on the new length.
            if (++this.count > this.threshold) {
                this.resize();
                index = (hashCode & ~HASH_FLAG) % this.buckets.length;
            }
            // The most recently removed slot is reused before a fresh slot at usedSlots is
            // claimed.
            current = this.freeSlot;
            if (current == EMPTY_SLOT) {
                current = this.usedSlots++;
            } else {
                this.freeSlot = this.links.getNext(current);
            }
            // setNext and setHash each keep the other half of the word, so together they write the
            // whole link entry; the old bucket head becomes this slot's successor.
            this.links.setNext(current, this.buckets[index] - 1);
            this.buckets[index] = current + 1;
            this.links.setHash(current, hashCode);
            this.keys[current] = key;
        } else if (previous != EMPTY_SLOT) {
            // Move the found entry to the front of its bucket chain.
            this.links.setNext(previous, this.links.getNext(current));
            this.links.setNext(current, this.buckets[index] - 1);
            this.buckets[index] = current + 1;
        }

        // Runs for new and existing keys alike, so replacing only a value still changes version
        // and invalidates open enumerators.
        this.values[current] = value;
        ++this.version;
    }

    public IntKeyedMap() {
        this.initialize(10, null);
    }

    public IntKeyedMap(IntKeyedMap.IntEqualityComparer comparer) {
        this.initialize(10, comparer);
    }

    public IntKeyedMap(IntKeyedMap<ValueType> dictionary) {
        this(dictionary, null);
    }

    public IntKeyedMap(int capacity) {
        this.initialize(capacity, null);
    }

    /**
     * Sizes from the source count and re-inserts every entry with add, so keys are rehashed with
     * this map's comparer, and add throws if that comparer treats two source keys as equal.
     */
    public IntKeyedMap(IntKeyedMap<ValueType> source, IntKeyedMap.IntEqualityComparer comparer) {
        if (source == null) {
            throw new ArgumentNullException("dictionary");
        }

        this.initialize(source.getCount(), comparer);

        // The cast depends on iterator() returning IntKeyEnumerator; hasNext both advances and
        // loads the entry that getCurrentKey and getCurrentValue read.
        IntKeyedMap.IntKeyEnumerator<ValueType> enumerator = (IntKeyedMap.IntKeyEnumerator<ValueType>) source.iterator();

        while (enumerator.hasNext()) {
            this.add(enumerator.getCurrentKey(), enumerator.getCurrentValue());
        }
    }

    public IntKeyedMap(int capacity, IntKeyedMap.IntEqualityComparer comparer) {
        this.initialize(capacity, comparer);
    }

    /**
     * A negative capacity throws and 0 falls back to 10. The array size is capacity / 0.9 + 1 so
     * that capacity entries fit before growing: capacity 10 gives (int) 11.1 + 1 = 12 slots and
     * threshold (int) 10.8 = 10.
     */
    private void initialize(int capacity, IntKeyedMap.IntEqualityComparer comparer) {
        if (capacity < 0) {
            throw new ArgumentOutOfRangeException("capacity");
        }

        // A null comparer selects the shared default, which compares with == and hashes through
        // EqualityHelper.
        this.comparer = (comparer != null ? comparer : DefaultIntEqualityComparer.getInstance());

        if (capacity == 0) {
            capacity = 10;
        }

        this.allocate((int) (capacity / 0.9f) + 1);
        this.version = 0;
    }

    private void allocate(int arraySize) {
        this.buckets = new int[arraySize];
        this.links = new HashLinkTable(arraySize);
        this.freeSlot = -1;
        this.keys = new int[arraySize];
        this.values = ((ValueType[]) new Object[arraySize]);
        this.usedSlots = 0;
        this.threshold = (int) (this.buckets.length * 0.9f);
        // Keeps threshold at least 1 whenever there are buckets, so a table can take its first
        // insert without growing.
        if (this.threshold == 0 && this.buckets.length > 0) {
            this.threshold = 1;
        }
    }

    /**
     * Grows to the size TableSizes returns for twice the old length plus one (25 requested for 12
     * buckets) and rebuilds each chain into the new buckets. Entries keep their slot indices, so
     * keys and values are only copied into longer arrays; bucket heads and next links are all that
     * change.
     */
    private void resize() {
        int arraySize = TableSizes.getSize((this.buckets.length << 1) | 0x1);

        int[] newBuckets = new int[arraySize];
        HashLinkTable newLinks = new HashLinkTable(arraySize);

        int[] oldBuckets = this.buckets;
        int length = oldBuckets.length;
        for (int bucket = 0; bucket < length; bucket++) {
            int head = oldBuckets[bucket];

            for (int entry = head - 1; entry != EMPTY_SLOT; entry = this.links.getNext(entry)) {
                // The hash is recomputed from the key rather than read from the old links, and the
                // flag is set again.
                int hashCode = this.comparer.getHashCode(this.keys[entry]) | HASH_FLAG;
                newLinks.setHash(entry, hashCode);
                int index = (hashCode & ~HASH_FLAG) % arraySize;
                // Each entry is pushed onto the front of its new chain, so chain order can come
                // out reversed.
                newLinks.setNext(entry, newBuckets[index] - 1);
                newBuckets[index] = (entry + 1);
            }
        }

        this.buckets = newBuckets;
        this.links = newLinks;
        this.keys = Arrays.copyOf(this.keys, arraySize);
        this.values = Arrays.copyOf(this.values, arraySize);
        this.threshold = (int) (arraySize * 0.9f);
    }

    /**
     * A present key throws ArgumentException before count is touched, so a rejected add leaves the
     * contents, count and version unchanged.
     */
    public void add(int key, ValueType value) {
        int hashCode = this.comparer.getHashCode(key) | HASH_FLAG;
        int index = (hashCode & ~HASH_FLAG) % this.buckets.length;

        for (int current = this.buckets[index] - 1; current != EMPTY_SLOT; current = this.links.getNext(current)) {
            if (this.links.getHash(current) == hashCode && this.comparer.areEqual(this.keys[current], key)) {
                throw new ArgumentException("An element with the same key already exists in the dictionary.");
            }
        }

        if (++this.count > this.threshold) {
            this.resize();
            index = (hashCode & ~HASH_FLAG) % this.buckets.length;
        }

        int freeIndex = this.freeSlot;
        if (freeIndex == EMPTY_SLOT) {
            freeIndex = this.usedSlots++;
        } else {
            this.freeSlot = this.links.getNext(freeIndex);
        }

        // setEntry writes the hash and the next link in one store; next is the old bucket head,
        // making this slot the new head.
        this.links.setEntry(freeIndex, hashCode, this.buckets[index] - 1);

        this.buckets[index] = (freeIndex + 1);
        this.keys[freeIndex] = key;
        this.values[freeIndex] = value;
        ++this.version;
    }

    public IntKeyedMap.IntEqualityComparer getComparer() {
        return this.comparer;
    }

    /**
     * Empties the map in place: the arrays keep their length and threshold is left as it was, so a
     * grown table stays grown, and with usedSlots at 0 later inserts refill from slot 0.
     */
    public void clear() {
        this.count = 0;
        Arrays.fill(this.buckets, 0);
        Arrays.fill(this.keys, 0);
        Arrays.fill(this.values, null);
        this.links.clear();
        this.freeSlot = EMPTY_SLOT;
        this.usedSlots = 0;
        ++this.version;
    }

    public boolean containsKey(int key) {
        int hashCode = this.comparer.getHashCode(key) | HASH_FLAG;
        int index = this.buckets[((hashCode & ~HASH_FLAG) % this.buckets.length)] - 1;
        for (int current = index; current != EMPTY_SLOT; current = this.links.getNext(current)) {
            if (this.links.getHash(current) == hashCode && this.comparer.areEqual(this.keys[current], key)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Linear scan over every chain, so only live entries are visited; each value is compared
     * through EqualityHelper.areEqual.
     */
    public boolean containsValue(ValueType value) {
        for (int slot : this.buckets) {
            for (int index = slot - 1; index != EMPTY_SLOT; index = this.links.getNext(index)) {
                if (EqualityHelper.areEqual(this.values[index], value)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Returns false for a missing key without touching version, so enumerators stay valid after a
     * failed remove.
     */
    public boolean remove(int key) {
        int hashCode = this.comparer.getHashCode(key) | HASH_FLAG;
        int index = (hashCode & ~HASH_FLAG) % this.buckets.length;

        int current = this.buckets[index] - 1;

        if (current == EMPTY_SLOT) {
            return false;
        }

        int previous = EMPTY_SLOT;

        // Stops at the first slot whose stored hash and key both match, or at the chain's end.
        while ((this.links.getHash(current) != hashCode)
               || (!this.comparer.areEqual(this.keys[current], key))) {
            previous = current;
            current = this.links.getNext(current);
            if (current == EMPTY_SLOT) {
                break;
            }
        }

        if (current == EMPTY_SLOT) {
            return false;
        }
        --this.count;
        // A match at the chain head is unlinked by pointing the bucket at its successor plus one;
        // otherwise the predecessor is linked past it.
        if (previous == EMPTY_SLOT) {
            this.buckets[index] = (this.links.getNext(current) + 1);
        } else {
            this.links.setNext(previous, this.links.getNext(current));
        }
        // The removed slot becomes the head of the free list; a zero hash marks it unused.
        this.links.setEntry(current, 0, this.freeSlot);

        this.freeSlot = current;
        // Clearing the value drops the map's reference to it.
        this.keys[current] = 0;
        this.values[current] = null;
        ++this.version;
        return true;
    }

    /**
     * Same walk and result as getValue, null for a missing key.
     */
    public ValueType getValueOrDefault(int key) {
        int hashCode = this.comparer.getHashCode(key) | HASH_FLAG;

        int index = this.buckets[((hashCode & ~HASH_FLAG) % this.buckets.length)] - 1;
        for (int current = index; current != EMPTY_SLOT; current = this.links.getNext(current)) {
            if ((this.links.getHash(current) == hashCode) && (this.comparer.areEqual(this.keys[current], key))) {
                return this.values[current];
            }
        }
        return null;
    }

    /**
     * result needs at least one element; result[0] is written only on a hit, so after false it
     * keeps whatever the caller put there.
     */
    public boolean tryGetValue(int key, ValueType[] result) {
        int hashCode = this.comparer.getHashCode(key) | HASH_FLAG;
        int index = this.buckets[((hashCode & ~HASH_FLAG) % this.buckets.length)] - 1;
        for (int current = index; current != EMPTY_SLOT; current = this.links.getNext(current)) {
            if ((this.links.getHash(current) != hashCode)
                || (!this.comparer.areEqual(this.keys[current], key))) {
                continue;
            }

            result[0] = this.values[current];
            return true;
        }

        return false;
    }

    /**
     * Keys come out in slot order, which stops matching insertion order once removed slots are
     * reused.
     */
    public BitPlaneTable toKeyCollection() {
        BitPlaneTable keys = new BitPlaneTable(this.getCount());
        IntKeyedMap.IntKeyEnumerator<ValueType> enumerator = (IntKeyedMap.IntKeyEnumerator<ValueType>) this.iterator();
        while (enumerator.hasNext()) {
            keys.add(enumerator.getCurrentKey());
        }

        return keys;
    }

    /**
     * Values come out in the same slot order as toKeyCollection, so the two lists line up by
     * position.
     */
    public List<ValueType> toValueList() {
        List list = new ArrayList(this.getCount());
        IntKeyedMap.IntKeyEnumerator<ValueType> enumerator = (IntKeyedMap.IntKeyEnumerator<ValueType>) this.iterator();
        while (enumerator.hasNext()) {
            list.add(enumerator.getCurrentValue());
        }
        return list;
    }

    @Override
    public Iterator<IntKeyedMap.IntKeyEntry<ValueType>> iterator() {
        return new IntKeyedMap.IntKeyEnumerator<ValueType>(this);
    }

    /**
     * getHashCode must give equal codes for keys areEqual treats as equal, because lookups compare
     * the stored hash before calling areEqual.
     */
    public interface IntEqualityComparer {
        boolean areEqual(int x, int y);

        int getHashCode(int obj);
    }

    /**
     * Yields live entries in slot order. hasNext is the only step that advances: it scans from
     * index up to the owner's usedSlots, skips slots whose hash lacks HASH_FLAG, and caches the
     * entry found. next and the getCurrent accessors just return that cached entry, so hasNext
     * must precede each of them.
     */
    public static class IntKeyEnumerator<ValueType> implements Iterator {
        private final IntKeyedMap<ValueType> owner;

        private int index;

        private final int expectedVersion;

        IntKeyedMap.IntKeyEntry<ValueType> current = new IntKeyedMap.IntKeyEntry<ValueType>();

        IntKeyEnumerator(IntKeyedMap<ValueType> owner) {
            this.owner = owner;
            this.expectedVersion = owner.version;
        }

        @Override
        public boolean hasNext() {
            checkVersion();
            // index -1 marks an exhausted enumerator; reset puts it back to 0.
            if (this.index < 0) {
                return false;
            }

            while (this.index < this.owner.usedSlots) {
                // index moves past the slot before it is tested, so while an entry is loaded index
                // is one past it and above 0.
                int localIndex = this.index++;
                if ((this.owner.links.getHash(localIndex) & HASH_FLAG) != 0) {
                    this.current = new IntKeyedMap.IntKeyEntry<ValueType>(this.owner.keys[localIndex], this.owner.values[localIndex]);
                    return true;
                }
            }

            this.index = -1;
            return false;
        }

        public IntKeyedMap.IntKeyEntry<ValueType> getCurrent() {
            checkCurrent();
            return this.current;
        }

        public int getCurrentKey() {
            checkCurrent();
            return this.current.getKey();
        }

        public ValueType getCurrentValue() {
            checkCurrent();
            return this.current.getValue();
        }

        public void reset() {
            checkVersion();
            this.index = 0;
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }

        private void checkVersion() {
            if (this.owner.version != this.expectedVersion) {
                throw new InvalidOperationException("out of sync");
            }
        }

        private void checkCurrent() {
            checkVersion();
            // Rejects reads before the first successful hasNext (index 0) and after exhaustion
            // (index -1).
            if (this.index <= 0) {
                throw new InvalidOperationException("Current is not valid");
            }
        }

        @Override
        public Object next() {
            // Does not advance; the position moves only in hasNext.
            return getCurrent();
        }
    }

    public static class IntKeyEntry<ValueType> {
        private int key;
        private ValueType value;

        public IntKeyEntry() {
        }

        public IntKeyEntry(int key, ValueType value) {
            this.key = key;
            this.value = value;
        }

        public int getKey() {
            return this.key;
        }

        public ValueType getValue() {
            return this.value;
        }
    }

    static class DefaultIntEqualityComparer implements IntKeyedMap.IntEqualityComparer, Serializable {
        /**
         * One instance is shared through a WeakReference under the class lock, and a new one is
         * made if the old one has been collected.
         */
        static DefaultIntEqualityComparer getInstance() {
            synchronized (DefaultIntEqualityComparer.class) {
                DefaultIntEqualityComparer ref = instance.get();
                if (ref == null) {
                    ref = new DefaultIntEqualityComparer();
                    instance = new WeakReference<DefaultIntEqualityComparer>(ref);
                }
                return ref;
            }
        }

        private DefaultIntEqualityComparer() {
        }

        private static WeakReference<DefaultIntEqualityComparer> instance = new WeakReference<DefaultIntEqualityComparer>(null);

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
    public static class HashLinkTable implements Serializable {
        private final long[] words;

        public HashLinkTable(int length) {
            this.words = new long[length];
        }

        int getHash(int index) {
            // The unsigned shift and int cast return the stored 32-bit hash with its sign, so a
            // flagged hash reads back negative.
            return (int) (words[index] >>> 32);
        }

        int getNext(int index) {
            // The cast keeps the low 32 bits, so a stored 0xFFFFFFFF reads back as EMPTY_SLOT
            // (-1).
            return (int) (words[index]);
        }

        void setHash(int index, int value) {
            words[index] = (words[index] & 0xFFFFFFFFL) | (((long) value) & 0xFFFFFFFFL) << 32;
        }

        void setNext(int index, int value) {
            // Masking the sign-extended long stops a negative next such as -1 from overwriting the
            // hash half.
            words[index] = (words[index] & ~0xFFFFFFFFL) | ((long) (value)) & 0xFFFFFFFFL;
        }

        void setEntry(int index, int hash, int next) {
            words[index] = ((long) hash << 32) | ((long) next) & 0xFFFFFFFFL;
        }

        void clear() {
            // Zeroes every word, so each slot reads as hash 0 (unused) with next 0.
            Arrays.fill(this.words, 0);
        }
    }
}
