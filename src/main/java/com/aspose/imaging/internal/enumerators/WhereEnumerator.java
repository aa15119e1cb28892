/*
 * Filters a source sequence so that only elements passing a predicate are yielded. hasNext keeps
 * stepping the source until the predicate accepts one. next then returns the source's next
 * directly, without testing it again, and reset and dispose go straight to the source.
 */
package com.aspose.imaging.internal.enumerators;

import com.aspose.imaging.internal.asyncdelegates.AsyncFuncDelegates.OperatorNamesProvider;
import com.aspose.imaging.system.collections.Generic.IGenericEnumerable;
import com.aspose.imaging.system.collections.Generic.IGenericEnumerator;

public class WhereEnumerator<T> implements IGenericEnumerable<T>, IGenericEnumerator<T>
{
	private final IGenericEnumerator<T> source;
	private final OperatorNamesProvider<T, Boolean> predicate;

	public WhereEnumerator(IGenericEnumerable<T> source, OperatorNamesProvider<T, Boolean> predicate)
	{
		this.predicate = predicate;
		this.source = source.iterator();
	}

	public final T next()
	{
		return this.source.next();
	}

	public final boolean hasNext()
	{
		while (this.source.hasNext())
		{
			// Rejected elements are consumed here and never reach the caller. With an empty
			// source, or when no element matches, the loop ends and hasNext returns false.
			if (this.predicate.invoke(this.source.next()))
			{
				return true;
			}
		}
		return false;
	}

	public final void reset()
	{
		this.source.reset();
	}

	public final IGenericEnumerator<T> iterator()
	{
		return this;
	}

	public final void dispose()
	{
		this.source.dispose();
	}

	public void remove()
	{
		throw new UnsupportedOperationException();
	}
}
