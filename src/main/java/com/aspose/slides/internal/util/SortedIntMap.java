package com.aspose.slides.internal.util;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.ms.System.ArrayHolder;

/**
 * Represents a collection of key/value pairs that can be individually accessed
 * by key or index.
 */

public class SortedIntMap implements Cloneable {
	/**
	 * Keys stay in ascending order within the first count entries, and values[i] always pairs with
	 * keys[i]. Slots past count are unused.
	 */
	private int[] keys;
	private Object[] values;
	private int count;

	public SortedIntMap() {
		this.keys = new int[16];
		this.values = new Object[16];
	}

	/**
	 * Adds an element with the specified key and value into the <see
	 * cref="SortedIntMap" />
	 */
	public final void add(int key, Object value) {
		// A negative result is the bitwise complement of the insertion point.
		int i = ArrayUtils2.binarySearch(this.keys, 0, this.count, key);
		if (i >= 0)
			throw new ArgumentException("duplicate");

		this.insertAt(~i, key, value);
	}

	/**
	 * Sets the capacity to exactly min, copying the live entries across. Asking for fewer than
	 * count entries throws, and a min of zero or less resets the capacity to 16.
	 */
	public final void ensureCapacity(int min) {
		int newCapacity;

		if (min != this.keys.length) {
			if (min < this.count)
				throw new ArgumentOutOfRangeException("value");

			if (min > 0) {
				newCapacity = min;

				int[] newKeys = new int[newCapacity];
				Object[] newValues = new Object[newCapacity];

				if (this.count > 0) {
					ArrayHolder.copy(ArrayHolder.box(this.keys), 0, ArrayHolder.box(newKeys), 0,
							this.count);
					ArrayHolder.copy(ArrayHolder.box(this.values), 0, ArrayHolder.box(newValues), 0,
							this.count);
				}

				this.keys = newKeys;
				this.values = newValues;
			} else {
				this.keys = new int[16];
				this.values = new Object[16];
			}
		}
	}

	/**
	 * Gets the number of elements contained in the <see cref="SortedIntMap"/>
	 */
	public final int size() {
		return this.count;
	}

	/**
	 * Returns a value indicating whether the <see cref="SortedIntMap"/> contains a
	 * specific key.
	 */
	public final boolean containsKey(int key) {
		return this.indexOfKey(key) >= 0;
	}

	/// <summary>
	/// Ensures that the capacity of this <see cref="SortedIntMap"/> is at
	/// least the specified minimum size.
	/// </summary>
	/// <param name="min">The minimum capacity to ensure.</param>
	private void grow(int min) {
		// Capacity doubles, or starts at 16 when the arrays are empty, so repeated inserts take
		// amortised constant time.
		int newCapacity = (this.keys.length == 0) ? 16 : this.keys.length * 2;
		if (newCapacity < min)
			newCapacity = min;

		this.ensureCapacity(newCapacity);
	}

	/**
	 * Gets the value at the specified index in the <see cref="SortedIntMap"/>
	 */
	public final Object getValueAt(int index) {
		if (index < 0 || index >= this.count)
			throw new ArgumentOutOfRangeException("index");

		return this.values[index];
	}

	public final int getKeyAt(int index) {
		if (index < 0 || index >= this.count)
			throw new ArgumentOutOfRangeException("index");

		return this.keys[index];
	}

	/**
	 * Gets the value associated with the specified key in the <see
	 * cref="SortedIntMap"/>
	 */
	public final Object getValue(int key) {
		int i = this.indexOfKey(key);
		// An absent key and a stored null both return null; use containsKey to tell them apart.
		return (i >= 0) ? this.values[i] : null;
	}

	/**
	 * Sets the value for the specified key in the <see cref="SortedIntMap"/>
	 */
	public final void set(int key, Object value) {
		// Unlike add, an existing key is overwritten instead of raising an exception.
		int i = ArrayUtils2.binarySearch(this.keys, 0, this.count, key);

		if (i >= 0)
			this.values[i] = value;
		else
			this.insertAt(~i, key, value);
	}

	/**
	 * Returns the index of the specified key in the <see cref="SortedIntMap"/>
	 */
	public final int indexOfKey(int key) {
		int i = ArrayUtils2.binarySearch(this.keys, 0, this.count, key);
		return (i >= 0) ? i : -1;
	}

	/**
	 * Returns the index of the first occurrence of the specified value in the
	 * <see cref="SortedIntMap"/>
	 */
	public final int indexOfValue(Object value) {
		return ArrayHolder.indexOf(this.values, value, 0, this.count);
	}

	private void insertAt(int index, int key, Object value) {
		if (this.count == this.keys.length)
			this.grow(this.count + 1);

		// Entries from index onward move up one slot before the insert, which keeps the keys
		// sorted.
		if (index < this.count) {
			ArrayHolder.copy(ArrayHolder.box(this.keys), index, ArrayHolder.box(this.keys),
					index + 1, this.count - index);
			ArrayHolder.copy(ArrayHolder.box(this.values), index, ArrayHolder.box(this.values),
					index + 1, this.count - index);
		}
		this.keys[index] = key;
		this.values[index] = value;
		this.count++;
	}

}
