/*
 * Walks a short array with hasNext advancing the position before testing it and next only reading
 * there, so each next needs exactly one hasNext before it.
 */
package com.aspose.imaging.internal.boxedarray;

import com.aspose.imaging.internal.Exceptions.NotSupportedException;

class ShortArrayIterator implements java.util.Iterator
{
	private int index = -1;
	private final short[] values;

	public ShortArrayIterator(short[] values)
	{
		this.values = values;
	}

	@Override
	public boolean hasNext()
	{
		index++;
		return index < values.length;
	}

	public Short current()
	{
		return values[index];
	}

	@Override
	public void remove()
	{
		throw new NotSupportedException();
	}

	public Object next()
	{
		return current();
	}
}
