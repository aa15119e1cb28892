package com.aspose.imaging.internal.pixelregions;

import com.aspose.imaging.DisposableObject;

/**
 * Base for iterators that walk pixel regions pulled from a PixelEnumerator.
 */
public abstract class RegionIterator<T> extends DisposableObject
{
    protected final PixelEnumerator<T> source;
    
    /**
     * Initializes a new instance of the {@link RegionIterator} class.
     * @param source The source for pixel data
     */
    protected RegionIterator(PixelEnumerator<T> source) {
        this.source = source;
    }
    
    /**
     * Sets the iterator to the next valid region and prepares the current object.
     */
    public abstract boolean advance();

    /**
     * Implementations decide what pending state is written out.
     */
    public abstract void flush();
}
