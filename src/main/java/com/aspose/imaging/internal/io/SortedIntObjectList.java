/*
 * Keeps int keys in ascending order in one array and their values at the same indexes in a
 * parallel array, finding keys by binary search over the first count slots. Inserts shift the tail
 * right, doubling capacity when full; removals shift it left and clear the freed slot. add rejects
 * a duplicate key, while put overwrites its value.
 */
package com.aspose.imaging.internal.io;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.conversion.ArrayFactory;

public class SortedIntObjectList
{
	/**
	 * Slots 0 to count-1 hold distinct keys in ascending order; slots from count upward are
	 * unused.
	 */
	private int[] keys;
	private Object[] values;
	private int count;
	private static final int DefaultCapacity = 16;

	public SortedIntObjectList()
	{
		keys = new int[DefaultCapacity];
		values = new Object[DefaultCapacity];
	}

	public SortedIntObjectList(int initialCapacity)
	{
		if (initialCapacity < 0)
		{
			throw new ArgumentOutOfRangeException("initialCapacity");
		}
		keys = new int[initialCapacity];
		values = new Object[initialCapacity];
	}

	public void add(int key, Object value)
	{
		// A negative result is complemented to get the slot for insertAt, e.g. -3 gives slot 2.
		int index = IntArrays.binarySearch(keys, 0, count, key);
		if (index >= 0)
		{
			throw new ArgumentException("duplicate");
		}
		insertAt(~index, key, value);
	}

	public int getCapacity()
	{
		return keys.length;
	}

	/**
	 * Same size does nothing, a size below count throws, and a positive size reallocates and
	 * copies the count live entries; zero, which is allowed only when empty, resets to
	 * DefaultCapacity instead.
	 */
	public void setCapacity(int value)
	{
		if (value != keys.length)
		{
			if (value < count)
			{
				throw new ArgumentOutOfRangeException("value");
			}
			else if (value > 0)
			{
				int[] newkeys = new int[value];
				Object[] newvalues = new Object[value];
				if (count > 0)
				{
					System.arraycopy(keys, 0, newkeys, 0, count);
					ArrayFactory.copy(values, 0, newvalues, 0, count);
				}
				keys = newkeys;
				values = newvalues;
			}
			else
			{
				keys = new int[DefaultCapacity];
				values = new Object[DefaultCapacity];
			}
		}
	}

	public int getCount()
	{
		return count;
	}

	/**
	 * Drops the old arrays and allocates default-size ones, so any larger capacity is not kept.
	 */
	public void clear()
	{
		count = 0;
		keys = new int[DefaultCapacity];
		values = new Object[DefaultCapacity];
	}

	/**
	 * Gives a new list with the same capacity and no entries.
	 */
	public SortedIntObjectList createEmptyCopy()
	{
		return new SortedIntObjectList(keys.length);
	}

	public boolean containsKey(int key)
	{
		return indexOfKey(key) >= 0;
	}
	
	public boolean hasKey(int key)
	{
		return indexOfKey(key) >= 0;
	}

	public boolean containsValue(Object value)
	{
		return indexOfValue(value) >= 0;
	}

	/**
	 * Doubles the capacity, or starts at 16 from zero, and takes min if that is larger, e.g. 16
	 * full slots grow to 32.
	 */
	private void ensureCapacity(int min)
	{
		int num = (keys.length == 0) ? DefaultCapacity : (keys.length * 2);
		if (num < min)
		{
			num = min;
		}
		setCapacity(num);
	}

	public Object getValueAt(int index)
	{
		if (index < 0 || index >= count)
		{
			throw new ArgumentOutOfRangeException("index");
		}
		return values[index];
	}

	public int getKeyAt(int index)
	{
		if (index < 0 || index >= count)
		{
			throw new ArgumentOutOfRangeException("index");
		}
		return keys[index];
	}

	/**
	 * Returns null both for a missing key and for a key stored with a null value; containsKey
	 * tells them apart.
	 */
	public Object get(int key)
	{
		int index = indexOfKey(key);
		return (index >= 0) ? values[index] : null;
	}

	public void put(int key, Object value)
	{
		int index = IntArrays.binarySearch(keys, 0, count, key);
		if (index >= 0)
		{
			values[index] = value;
		}
		else
		{
			insertAt(~index, key, value);
		}
	}

	public int indexOfKey(int key)
	{
		int index = IntArrays.binarySearch(keys, 0, count, key);
		return (index >= 0) ? index : -1;
	}

	/**
	 * A linear scan over the live slots only, unlike key lookup.
	 */
	public int indexOfValue(Object value)
	{
		return ArrayFactory.indexOf(values, value, 0, count);
	}

	/**
	 * The caller must pass the sorted position for the key; nothing is checked here. Growing comes
	 * before the shift so the copy has room.
	 */
	private void insertAt(int index, int key, Object value)
	{
		if (count == keys.length)
		{
			ensureCapacity(count + 1);
		}
		if (index < count)
		{
			System.arraycopy(keys, index, keys, index + 1, count - index);
			System.arraycopy(values, index, values, index + 1, count - index);
		}
		keys[index] = key;
		values[index] = value;
		count++;
	}

	public void removeAt(int index)
	{
		if (index < 0 || index >= count)
		{
			throw new ArgumentOutOfRangeException("index");
		}
		count--;
		if (index < count)
		{
			System.arraycopy(keys, index + 1, keys, index, count - index);
			System.arraycopy(values, index + 1, values, index, count - index);
		}
		// Clearing the vacated last slot releases the reference to the removed value.
		keys[count] = 0;
		values[count] = null;
	}

	public void remove(int key)
	{
		int index = indexOfKey(key);
		if (index >= 0)
		{
			removeAt(index);
		}
	}

	/**
	 * Replaces only the value, so key order is unaffected.
	 */
	public void setValueAt(int index, Object value)
	{
		if (index < 0 || index >= count)
		{
			throw new ArgumentOutOfRangeException("index");
		}
		values[index] = value;
	}

	/**
	 * On an empty list this goes through the zero case of setCapacity and gives 16 slots, unless
	 * the capacity is already zero.
	 */
	public void trimToSize()
	{
		setCapacity(count);
	}

	
	
	// Shares the key and value arrays with this list.
	protected Object shallowCopy()
	{
		// The constructor's default arrays are replaced at once; the two lists keep separate
		// counts, so writes through either one reach slots the other may read until one of them
		// reallocates.
		SortedIntObjectList clone = new SortedIntObjectList();
		clone.count = this.count;
		clone.keys = this.keys;
		clone.values = this.values;
		return clone;
	}
}
