/*
 * An enumerable that is its own enumerator and has no elements: hasNext is always false, next
 * always throws, reset and dispose do nothing.
 */
package com.aspose.imaging.internal.pixelregions;

import com.aspose.imaging.system.collections.Generic.IGenericEnumerable;
import com.aspose.imaging.system.collections.Generic.IGenericEnumerator;

import java.util.NoSuchElementException;

public class EmptyIterator<T> implements IGenericEnumerable<T>, IGenericEnumerator<T> {
    
    @Override
    public final T next() {
        // No element ever exists, so any call throws regardless of earlier calls.
        throw new NoSuchElementException("Cannot get current value from empty iterator.");
    }

    @Override
    public final IGenericEnumerator<T> iterator() {
        return this;
    }

    @Override
    public final boolean hasNext() {
        return false;    
    }

    @Override
    public final void reset() {    
    }

    @Override
    public final void dispose() {    
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();        
    }
}
