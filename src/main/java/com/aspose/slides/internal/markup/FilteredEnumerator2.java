/*
 * Presents only the elements of a source enumerator that the filter's matches accepts for the
 * stored argument. hasNext reads ahead from the source until an element matches and caches it.
 * next hands back that cached element and flags that the following call must read ahead again, so
 * hasNext may be called any number of times between next calls without skipping elements.
 */
package com.aspose.slides.internal.markup;

import com.aspose.slides.Collections.Generic.IGenericEnumerator;

public class FilteredEnumerator2<T> implements IGenericEnumerator<T> {
    private final IGenericEnumerator<T> source;
    private final FilteredEnumerator.Filter2 filter;
    private final Object filterArgument;
    private T current;
    /**
     * True when the cached element has already been handed out, or nothing has been read yet, so
     * the next hasNext must pull from the source.
     */
    private boolean needsAdvance = true;
    private boolean hasCurrent = false;

    public FilteredEnumerator2(IGenericEnumerator<T> source, FilteredEnumerator.Filter2 filter, Object filterArgument) {
        this.source = source;
        this.filter = filter;
        this.filterArgument = filterArgument;
    }

    public final void reset() {
        this.source.reset();
        this.current = null;
        this.needsAdvance = true;
        this.hasCurrent = false;
    }

    public final T next() {
        if (this.needsAdvance) {
            this.hasNext();
        }

        this.needsAdvance = true;
        return this.current;
    }

    public final boolean hasNext() {
        if (this.needsAdvance) {
            // Advance until an element passes the filter
            do {
                if (!this.source.hasNext()) {
                    this.hasCurrent = false;
                    return this.hasCurrent;
                }

                this.current = this.source.next();
                this.needsAdvance = false;
            } while (!this.filter.matches(this.current, this.filterArgument));

            this.hasCurrent = true;
            return true;
        } else {
            return this.hasCurrent;
        }
    }

    public final void dispose() {
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }
}
