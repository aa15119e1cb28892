/*
 * Flattens a sequence of sequences. The selector turns each source element into an inner sequence,
 * and that inner sequence is yielded in full before the next source element is taken. Only one
 * inner enumerator is open at a time. hasNext opens, drains and disposes the inner enumerators,
 * while next only reads from the current one. The source is taken once in the constructor and
 * iterator returns this, so the object is single-pass until reset.
 */
package com.aspose.imaging.internal.enumerators;

import com.aspose.imaging.internal.Exceptions.IndexOutOfRangeException;
import com.aspose.imaging.internal.asyncdelegates.AsyncFuncDelegates.OperatorNamesProvider;
import com.aspose.imaging.system.collections.Generic.IGenericEnumerable;
import com.aspose.imaging.system.collections.Generic.IGenericEnumerator;

public class SelectManyEnumerator<TSource, TResult> implements IGenericEnumerable<TResult>, IGenericEnumerator<TResult>
{
    private final IGenericEnumerator<TSource> source;
    /**
     * Null before the first successful hasNext, after an inner sequence is exhausted, and after
     * reset.
     */
    private IGenericEnumerator<TResult> inner;

    private final OperatorNamesProvider<TSource, IGenericEnumerable<TResult>> selector;

    public SelectManyEnumerator(IGenericEnumerable<TSource> source,
                                OperatorNamesProvider<TSource, IGenericEnumerable<TResult>> selector)
    {
        this.selector = selector;
        this.source = source.iterator();
    }

    public final TResult next()
    {
        if (this.inner == null)
        {
            // This is reached when next is called before hasNext has found an element, or after
            // hasNext returned false.
            throw new IndexOutOfRangeException("current enumerator is out of range.");
        }
        return this.inner.next();
    }

    /**
     * Opens an inner sequence only when none is active. An exhausted inner is disposed and the
     * loop moves on to the next source element, so empty inner sequences are skipped.
     */
    public final boolean hasNext()
    {
        while (true)
        {
            if (this.inner == null)
            {
                if (!this.source.hasNext())
                {
                    return false;
                }
                this.inner = this.selector.invoke(this.source.next()).iterator();
            }
            if (this.inner.hasNext())
            {
                return true;
            }
            this.inner.dispose();
            this.inner = null;
        }
    }

    public final void reset()
    {
        this.source.reset();
        // Disposing and dropping the open inner enumerator makes the next hasNext start with a
        // fresh selector call on the first source element.
        if (this.inner != null)
        {
            this.inner.dispose();
            this.inner = null;
        }
    }

    public final IGenericEnumerator<TResult> iterator()
    {
        return this;
    }

    public final void dispose()
    {
        this.source.dispose();
        if (this.inner != null)
        {
            this.inner.dispose();
        }
    }

    public void remove()
    {
        throw new UnsupportedOperationException();
    }
}
