/*
 * Exposes an existing short array as a fixed-size sequence; primitive, boxed and Object accessors
 * all delegate to getBoxed/setBoxed or their long-index forms, which read and write the caller's
 * array in place, and getBuffer returns that array.
 */
package com.aspose.imaging.internal.boxedarray;

import com.aspose.imaging.internal.collections.AbstractSequence;

import java.util.Iterator;

public class ShortArrayAdapter extends AbstractSequence implements com.aspose.imaging.internal.binaryio.ShortSequence
{
	private final short[] values;

	/**
	 * Creates new instance of <code>ShortArrayAdapter</code> with specified array
	 */
    public ShortArrayAdapter(Object array)
	{
		// Throws ClassCastException unless given a short[]; no copy is made.
		values = (short[])(array);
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

	public Short getBoxed(int index)
	{
		return values[index];
	}

	public void setBoxed(int index, Short value)
	{
		// Unboxing a null Short throws NullPointerException.
		values[index] = value;
	}

	public Short getBoxedAt(long index)
	{
		// The long index is narrowed to int before indexing, so it must lie in int range.
		return values[(int)index];
	}		
	public void setBoxedAt(long index, Short value)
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
	
	public Iterator<Short> iterator()
	{
		return new ShortArrayIterator(values);
	}
	
	@Override
	public short readShort(int index)
	{
		return getBoxed(index);
	}

	@Override
	public void writeShort(int index, short value)
	{
		setBoxed(index, value);
	}

	@Override
	public short readShortAt(long index)
	{
		return getBoxedAt(index);
	}

	@Override
	public void writeShortAt(long index, short value)
	{
		setBoxedAt(index, value);
	}

	@Override
	public void setObjectAt(long index, Object value)
	{
		// The value must already be a Short; a boxed Integer fails the cast even when small.
		setBoxedAt(index, (Short)value);
	}

	@Override
	public void setObject(int index, Object value)
	{
		setBoxed(index, (Short)value);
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
