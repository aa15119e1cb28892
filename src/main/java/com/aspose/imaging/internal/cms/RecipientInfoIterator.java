package com.aspose.imaging.internal.cms;

import com.aspose.imaging.internal.collections.OdXmlElement;
import com.aspose.imaging.internal.collections.ResettableIterator;

/**
 * Iterates over recipient information items.
 */
public final class RecipientInfoIterator implements ResettableIterator
{
    private ResettableIterator source;

    /**
     * Create instance.
     *
     * @param source The source collection.
     */
    public RecipientInfoIterator(OdXmlElement source)
    {
        // Takes its iterator once at construction; reset rewinds that same iterator.
        this.source = source.iterator();
    }

    /**
     * Get next element.
     *
     * @return Current element.
     */
    public RecipientInfo nextRecipient()
    {
        // Throws ClassCastException if the source yields anything other than RecipientInfo.
        return (RecipientInfo) this.source.next();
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
        // Removal is never supported through this iterator.
        throw new UnsupportedOperationException();
    }

    @Override
    public Object next()
    {
        // Routes through nextRecipient so both paths share one cast.
        return nextRecipient();
    }
}
