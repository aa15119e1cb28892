/*
 * Wraps a segment of a boxed object array as a PostScript array value. Every constructor funnels
 * into the private one that stores the segment. All reads, writes, copies and iteration then go
 * through that segment, so size and indexes follow the segment's length rather than the whole
 * backing array.
 */
package com.aspose.imaging.internal.postscript2;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.postscript4.ArraySegment;
import com.aspose.imaging.internal.util.EnumerableExtensions2;
import com.aspose.imaging.system.collections.Generic.IGenericEnumerable;

import java.util.Iterator;

public class PsArray extends PsObject implements Iterable<Object>
{
	private ArraySegment<Object> elements;
	private boolean flag;

	public PsArray(Object...elements)
	{
		// A caller's Object[] is taken as the element list itself, and the segment spans all of it
		// from offset 0.
		this(new ArraySegment<Object>(Object.class, elements, 0, elements.length));
	}

	public PsArray(PsArray source, int offset, int length)
	{
		// Builds on the source's segment object with the given offset and length, and leaves range
		// handling to ArraySegment.
		this(new ArraySegment<Object>(Object.class, source.elements, offset, length));
	}

	public PsArray(IGenericEnumerable<Object> enumerable)
	{
		this(EnumerableExtensions2.ToArray2(enumerable));
	}

	public PsArray(int size)
	{
		// Passing new Object[size] resolves to the varargs constructor, which gives size null
		// slots; a negative size throws NegativeArraySizeException.
		this(new Object[size]);
	}

	private PsArray(ArraySegment<Object> elements)
	{
		this.elements = elements;
	}

	public final ArraySegment<Object> getElements()
	{
		return elements;
	}
	public final void setElements(ArraySegment<Object> value)
	{
		elements = value;
	}

	public final boolean getFlag()
	{
		return flag;
	}
	public final void setFlag(boolean value)
	{
		flag = value;
	}

	public final int size()
	{
		return elements.getLength();
	}

	public final Object getItem(int index)
	{
		return elements.getItem(index);
	}
	public final void setItem(int index, Object value)
	{
		elements.setItem(index, value);
	}

	public final <T> T[] ToArray(Class<T> c)
	{
		return elements.ToArray(c);
	}

	public final void copyFrom(PsArray array, int offset, int length)
	{
		if (array == null)
		{
			throw new ArgumentNullException("array");
		}

		elements.copyFrom(array.elements, offset, length);
	}

	public final void copyFromArray(Object[] array, int offset, int length)
	{
		if (array == null)
		{
			throw new ArgumentNullException("array");
		}

		elements.copyFromArray(array, offset, length);
	}

	@Override
	public final Iterator<Object> iterator()
	{
		return elements.getEnumerator();
	}
}
