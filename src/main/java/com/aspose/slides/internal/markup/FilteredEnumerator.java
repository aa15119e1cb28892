/*
 * Wraps another enumerator so that hasNext skips elements the filter rejects. The filter receives
 * each element together with the state object fixed at construction. next and reset are forwarded
 * to the wrapped enumerator, dispose does nothing and remove is not supported.
 */
package com.aspose.slides.internal.markup;

import com.aspose.slides.Collections.Generic.IGenericEnumerator;
import com.aspose.slides.ms.System.ConversionBase;

public class FilteredEnumerator<T> implements IGenericEnumerator<T>
{
    public abstract static class Filter2 extends ConversionBase
    {
        /**
         * Gets the element from the wrapped enumerator as the first argument and the enumerator's
         * state as the second.
         */
        public abstract boolean matches(Object object, Object object2);
    }

    private final IGenericEnumerator<T> inner;
    private final Filter2 filter;
    private final Object state;

    public FilteredEnumerator(IGenericEnumerator<T> inner, Filter2 filter, Object state)
    {
        this.inner = inner;
        this.filter = filter;
        this.state = state;
    }

    @Override
    public final void dispose()
    {
    }

    @Override
    public final void reset()
    {
        inner.reset();
    }

    @Override
    public final T next()
    {
        return inner.next();
    }

    @Override
    public void remove()
    {
        throw new UnsupportedOperationException();
    }

    // Advances the inner enumerator until an element passes the filter.
    @Override
    public final boolean hasNext()
    {
        while (inner.hasNext())
        {
            // Each element tested here has already been taken from the inner enumerator by this
            // next call.
            if (filter.matches(inner.next(), state))
                return true;
        }
        return false;
    }
}
