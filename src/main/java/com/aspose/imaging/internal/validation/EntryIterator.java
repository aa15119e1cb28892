/*
 * Adapts a node list's resettable iterator to hand out Entry objects: next and nextEntry cast each
 * item, hasNext and reset pass through, and remove always throws UnsupportedOperationException.
 */
package com.aspose.imaging.internal.validation;

import com.aspose.imaging.internal.collections.OdXmlElement;
import com.aspose.imaging.internal.collections.ResettableIterator;

public final class EntryIterator implements ResettableIterator {

    private ResettableIterator inner;

    public EntryIterator(OdXmlElement source) {
        inner = source.iterator();
    }

    public Entry nextEntry() {
        return (Entry) inner.next();
    }

    @Override
    public boolean hasNext() {
        return inner.hasNext();
    }

    @Override
    public void reset() {
        inner.reset();
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object next() {
        return nextEntry();
    }
}
