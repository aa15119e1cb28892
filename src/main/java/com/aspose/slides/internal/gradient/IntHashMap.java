/*
 * Maps int keys to int values with separate chaining: each bucket holds a singly linked list of
 * entries, and a key's own value serves as its hash. put grows the table once the entry count
 * reaches the threshold, and getKeys walks the buckets to list every key. There is no removal, so
 * count only grows.
 */
package com.aspose.slides.internal.gradient;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.StringUtil;

public class IntHashMap {

	public final int get(int key) {
		Entry[] tab = buckets;
		int hash = key;
		// Masking the sign bit keeps the index non-negative, e.g. key -1 becomes 2147483647, which
		// lands in bucket 33 of 101.
		int index = (hash & 0x7FFFFFFF) % tab.length;
		for (Entry e = tab[index]; e != null; e = e.getNext()) {
			if ((e.getHash() == hash) && e.getKey() == key) {
				return e.getValue();
			}
		}
		// A missing key also yields 0, so containsKey is needed to tell it apart from a stored 0.
		return 0;
	}

	public final void put(int key, int value) {
		Entry[] data = buckets;
		int hash = key;
		int index = (hash & 0x7FFFFFFF) % data.length;
		for (Entry entry = data[index]; entry != null; entry = entry.getNext()) {
			if ((entry.getHash() == hash) && entry.getKey() == key) {
				// An existing key is updated in place and does not change count.
				entry.setValue(value);
				return;
			}
		}
		if (count >= threshold) {
			// After growing, the call repeats so that the index is recomputed against the new
			// bucket array.
			rehash();
			put(key, value);
			return;
		}
		Entry entry = new Entry();
		entry.setHash(hash);
		entry.setKey(key);
		entry.setValue(value);
		// New entries are prepended to their bucket's chain.
		entry.setNext(data[index]);
		data[index] = entry;
		count++;
	}

	public IntHashMap() {
		this(101, 0.75f);
	}

	public boolean containsKey(int key) {
		Entry[] tab = buckets;
		int hash = key;
		int index = (hash & 0x7FFFFFFF) % tab.length;
		for (Entry e = tab[index]; e != null; e = e.getNext()) {
			if ((e.getHash() == hash) && e.getKey() == key) {
				return true;
			}
		}
		return false;
	}

	protected void rehash() {
		int tmpCapacity = buckets.length;
		Entry[] tmpBuckets = buckets;
		// Capacity grows to twice the old size plus one, e.g. 101, then 203, then 407.
		int tmpCapacity1 = tmpCapacity * 2 + 1;
		Entry[] currentBuckets = new Entry[tmpCapacity1];
		this.threshold = TypeChecks.castToInt(tmpCapacity1 * loadFactor, 13);
		buckets = currentBuckets;
		int it = tmpCapacity;
		while (it-- > 0) {
			Entry e = tmpBuckets[it];
			while (e != null) {
				// Existing entries are relinked rather than copied; each is pushed onto the front
				// of its new bucket, using its stored hash.
				Entry next = e;
				e = e.getNext();
				int index = (next.getHash() & 0x7FFFFFFF) % tmpCapacity1;
				next.setNext(currentBuckets[index]);
				currentBuckets[index] = next;
			}
		}
	}

	public int[] getSortedKeys() {
		int[] ret = this.getKeys();
		ArrayHolder.sort(ArrayHolder.wrap(ret));
		return ret;
	}

	public int[] getKeys() {
		// Sized by count, which matches the number of stored entries because a duplicate key only
		// updates a value.
		int[] arr = new int[count];
		int index = 0;
		int t = buckets.length;
		Entry e = null;
		for (; ; ) {
			if (e == null) {
				// Scans buckets from last to first, skipping empty ones, then follows each chain;
				// the resulting order depends on the table layout, not on insertion order.
				while (t-- > 0 && ((e = buckets[t]) == null)) {
				}
			}

			if (e == null) {
				break;
			}

			Entry temp = e;
			e = temp.getNext();
			arr[index++] = temp.getKey();
		}
		return arr;
	}

	public IntHashMap(int initialCapacity, float loadFactor) {
		if (initialCapacity < 0)
			throw new ArgumentException(StringUtil.format("Illegal capacity '{0}'", initialCapacity));
		if (loadFactor <= 0)
			throw new ArgumentException(StringUtil.format("Illegal load '{0}'", loadFactor));

		this.loadFactor = loadFactor;
		buckets = new Entry[initialCapacity];
		threshold = TypeChecks.castToInt(initialCapacity * loadFactor, 13);
	}

	private Entry[] buckets;
	private int count;
	private int threshold;
	private float loadFactor;
}
