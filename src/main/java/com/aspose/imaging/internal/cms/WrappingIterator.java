package com.aspose.imaging.internal.cms;

import com.aspose.imaging.internal.collections.OdXmlElement;
import com.aspose.imaging.internal.collections.ResettableIterator;

/**
 * Iterates over signer information items.
 */
public final class WrappingIterator implements ResettableIterator
{
    /**
     * Holds the iterator taken once at construction; reset rewinds this same iterator rather than
     * asking the collection for a new one.
     */
    private ResettableIterator source;

    /**
     * Create instance.
     *
     * @param source The source collection.
     */
    public WrappingIterator(OdXmlElement source)
    {
        this.source = source.iterator();
    }

    /**
     * Get next element.
     *
     * @return Current element.
     */
    public CmsSignerInfo nextTyped()
    {
        // Throws ClassCastException if the source yields anything other than CmsSignerInfo.
        return (CmsSignerInfo) this.source.next();
    }

    /**
     * Check if there is next element.
     *
     * @return True - if an element present.
     */
    @Override
    public boolean hasNext()
    {
        return this.source.hasNext();
    }

    @Override
    public void reset()
    {
        this.source.reset();
    }

    @Override
    public void remove()
    {
        // Removal is never supported, so the wrapped collection cannot change through this
        // iterator.
        throw new UnsupportedOperationException();
    }

    @Override
    public Object next()
    {
        // Routes through nextTyped so the untyped and typed paths share the same cast.
        return nextTyped();
    }
}
