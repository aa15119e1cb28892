/*
 * Enumerates count consecutive integers starting at start. Because iterator returns this same
 * object, the sequence and its cursor share state. hasNext moves the cursor and next only reads
 * it, so a loop must call hasNext before each next.
 */
package com.aspose.imaging.internal.enumerators;

import com.aspose.imaging.system.collections.Generic.IGenericEnumerable;
import com.aspose.imaging.system.collections.Generic.IGenericEnumerator;

public class IntRangeEnumerator implements IGenericEnumerable<Integer>, IGenericEnumerator
{
	private final int start;
	private final int count;
	private int current;

	public IntRangeEnumerator(int start, int count)
	{
		this.start = start;
		this.count = count;
		this.reset();
	}

	public final Integer getCurrent()
	{
		return this.current;
	}

	public final boolean hasNext()
	{
		// Example: with start 5 and count 3, the enumerator yields 5, 6 and 7, then stops once
		// current reaches 7. With count 0, current starts at start - 1, so this test holds at once
		// and nothing is yielded.
		if (this.getCurrent() >= this.start + this.count - 1)
		{
			return false;
		}
		this.current++;
		return true;
	}

	public final void reset()
	{
		// Placing the cursor one below start lets the first hasNext land exactly on start.
		this.current = this.start - 1;
	}

	public final IGenericEnumerator<Integer> iterator()
	{
		return this;
	}

	public final void dispose()
	{
	}

	public void remove()
	{
		throw new UnsupportedOperationException();
	}
	public Object next()
	{
		return this.getCurrent();
	}
}
