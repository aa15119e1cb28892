/*
 * Generic element access for paged arrays whose pages are Object[]. Values are unchecked-cast to
 * T, and all movement comes from the inherited hasNext.
 */
package com.aspose.imaging.internal.enumerator;

import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.pagedarray.PagedArray;
import com.aspose.imaging.system.collections.Generic.IGenericEnumerator;

/**
 * Enumerator for {@code Object[]} based paged arrays.
 */
public abstract class ObjectEnumerator<T> extends EnumeratorBase implements IGenericEnumerator<T> {
    protected ObjectEnumerator(PagedArray<T> source, boolean readOnly, boolean reverse)
    {
        super(source, readOnly, reverse);
    }

    public ObjectEnumerator(PagedArray<T> source, int index, boolean readOnly, boolean reverse) {
        super(source, index, readOnly, reverse);
    }

    /**
     * Returns the element at the position hasNext last moved to and does not advance, so each call
     * should follow a successful hasNext.
     */
    @Override
    @SuppressWarnings("unchecked")
    public final T next()
    {
        Object[] chunk = // get chunk of object array
                (Object[])this.getChunk();
        if (chunk == null)
        {
            // Outside the array no page is cached, and the source's getData() value is returned,
            // unchecked-cast to T.
            return (T)this.source.getData();
        }
        return (T)chunk[(int)(this.position % this.source.pageSize)];
    }

    @SuppressWarnings("unchecked")
    public final void setCurrent(T value)
    {
        if (this.readOnly)
        {
            throw new NotSupportedException("Can not perform set operation in read-only enumerator.");
        }

        Object[] chunk = // get chunk of object array
                (Object[])this.getChunk();
        if (chunk == null)
        {
            return;
        }
        // The slot is position % pageSize; with pageSize 8 and position 10, this writes slot 2 of
        // page 1.
        chunk[(int)(this.position % this.source.pageSize)] = value;
    }

    @Override
    public void dispose()
    {

    }

}
