/*
 * Exposes an existing int array as a fixed-size sequence with boxed, primitive and Object
 * accessors. Each accessor routes through getBoxed/setBoxed or their long-index variants, so every
 * read and write hits the caller's array directly, and getBuffer returns that same array.
 */
package com.aspose.imaging.internal.boxedarray;

import com.aspose.imaging.internal.collections.AbstractSequence;

import java.util.Iterator;

public class IntArrayAdapter extends AbstractSequence implements com.aspose.imaging.internal.binaryio.IntSequence
{
	private final int[] values;

	/**
	 * Creates new instance of <code>IntArrayAdapter</code> with specified array
	 */
    public IntArrayAdapter(Object array)
	{
		// The argument must be an int[] or the cast throws ClassCastException; the array is held
		// by reference, not copied.
		values = (int[])(array);
	}

	@Override
	public int getSize()
	{
		return values.length;
	}

	@Override
	public long getLongSize()
	{
		return values.length;
	}

	public Integer getBoxed(int index)
	{
		return values[index];
	}

	public void setBoxed(int index, Integer value)
	{
		// A null value fails when unboxed, throwing NullPointerException.
		values[index] = value;
	}

	public Integer getBoxedAt(long index)
	{
		// The long index is cast to int, so only values within int range address the array.
		return values[(int)index];
	}		
	public void setBoxedAt(long index, Integer value)
	{
		values[(int)index] = value;
	}		

	@Override
	public boolean isFixedSize()
	{
		return true;
	}

	@Override
	public Object getBuffer()
	{
		return values;
	}
	
	public Iterator<Integer> iterator()
	{
		return new IntArrayIterator(values);
	}
	
	@Override
	public int readInt(int index)
	{
		return getBoxed(index);
	}

	@Override
	public void writeInt(int index, int value)
	{
		setBoxed(index, value);
	}

	@Override
	public int readIntAt(long index)
	{
		return getBoxedAt(index);
	}

	@Override
	public void writeIntAt(long index, int value)
	{
		setBoxedAt(index, value);
	}

	@Override
	public void setObjectAt(long index, Object value)
	{
		// Anything other than an Integer fails the cast.
		setBoxedAt(index, (Integer)value);
	}

	@Override
	public void setObject(int index, Object value)
	{
		setBoxed(index, (Integer)value);
	}

	@Override
	public Object getObjectAt(long index)
	{
		return getBoxedAt(index);
	}

	@Override
	public Object getObject(int index)
	{
		return getBoxed(index);
	}
}
