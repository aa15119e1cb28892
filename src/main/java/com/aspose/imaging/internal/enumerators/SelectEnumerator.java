/*
 * Lazily maps each element of a source sequence through a selector, and the selector runs only
 * when next is called. Stepping, reset and dispose all pass to the source enumerator, which is
 * taken once in the constructor. Because iterator returns this object, the mapped sequence always
 * stands at the source's position.
 */
package com.aspose.imaging.internal.enumerators;

import com.aspose.imaging.internal.asyncdelegates.AsyncFuncDelegates.OperatorNamesProvider;
import com.aspose.imaging.system.collections.Generic.IGenericEnumerable;
import com.aspose.imaging.system.collections.Generic.IGenericEnumerator;

public class SelectEnumerator<TSource, TResult> implements IGenericEnumerable<TResult>, IGenericEnumerator<TResult>
{
    private final IGenericEnumerator<TSource> source;
    private final OperatorNamesProvider<TSource, TResult> selector;

    public SelectEnumerator(IGenericEnumerable<TSource> source, OperatorNamesProvider<TSource, TResult> selector)
    {
        this.selector = selector;
        this.source = source.iterator();
    }

    public final TResult next()
    {
        // The selector is invoked on every call, so two next calls at one position run it twice.
        return this.selector.invoke(this.source.next());
    }

    public final boolean hasNext()
    {
        return this.source.hasNext();
    }

    public final void reset()
    {
        this.source.reset();
    }

    public final IGenericEnumerator<TResult> iterator()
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
