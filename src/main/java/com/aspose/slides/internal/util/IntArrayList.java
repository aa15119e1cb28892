/*
 * A growable list of primitive ints that appends into a backing array, starting with 16 slots and
 * doubling whenever it is full.
 */
package com.aspose.slides.internal.util;

import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.internal.text.StringAccumulator;
import com.aspose.slides.ms.System.ArrayHolder;

public class IntArrayList
{
	private int[] elements = new int[16];
	private int size;

	/**
	 * Refuses to shrink below the current size. A value of 0, allowed only while the list is
	 * empty, resets the array to 16 slots; a negative value is always below size and throws.
	 */
	public void setCapacity(int value)
	{
		if (value != elements.length)
		{
			if (value < size)
				throw new ArgumentOutOfRangeException("value");

			if (value > 0)
			{
				int[] k = new int[value];
				if (size > 0)
					ArrayHolder.copy(ArrayHolder.wrap(elements), 0, ArrayHolder.wrap(k), 0, size);
				elements = k;
			}
			else
				elements = new int[16];
		}
	}

	public int getSize()
	{
		return size;
	}

	public int get(int index)
	{
		if (index < 0 || index >= size)
			throw new ArgumentOutOfRangeException("index");
		return elements[index];
	}

	/**
	 * Returns the index the item was stored at, which equals the size before the call.
	 */
	public int add(int item)
	{
		int index;
		if (size == elements.length)
			ensureCapacity(size + 1);
		elements[index = size] = item;
		++size;
		return index;
	}

	private void ensureCapacity(int min)
	{
		if (elements.length < min)
		{
			// Doubles the capacity but never below min, so a full 16-slot array grows to 32.
			int i = elements.length == 0 ? 16 : elements.length * 2;
			if (i < min)
				i = min;
			setCapacity(i);
		}
	}

	@Override
	public String toString()
	{
		StringAccumulator sb = new StringAccumulator();
		for (int i = 0; i < getSize(); i++)
		{
			sb.appendInt(get(i));
			if (i < getSize() - 1)
				sb.appendString(" ");
		}
		return sb.toString();
	}
}
