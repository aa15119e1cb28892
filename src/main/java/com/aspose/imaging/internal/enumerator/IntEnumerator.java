/*
 * Int view over a paged array that reads and writes the element at the current position in the
 * cached int[] page. getElement returns the same value as getCurrent.
 */
package com.aspose.imaging.internal.enumerator;

import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.pagedarray.PagedArray;

public class IntEnumerator extends EnumeratorBase
{
    public IntEnumerator(PagedArray<?> source, long index, boolean readOnly, boolean reverse) {
        super(source, index, readOnly, reverse);
    }

    public IntEnumerator(PagedArray<?> source, boolean readOnly, boolean reverse)
    {
        super(source, readOnly, reverse);
    }

    public final int getCurrent()
    {
        int[] chunk = // get chunk of int array
                (int[])this.getChunk();
        if (chunk == null)
        {
            // Outside the array no page is cached, so the source's getData() value, unboxed as an
            // Integer, is returned.
            return ((Integer)this.source.getData()).intValue();
        }
        return chunk[(int)(this.position % this.source.pageSize)];
    }

    /**
     * Same lookup as getCurrent: it falls back to getData() without a page and otherwise reads
     * slot position % pageSize.
     */
    public final int getElement()
    {
        int[] chunk = // get chunk of int array
                (int[])this.getChunk();
        if (chunk == null)
        {
            return ((Integer)this.source.getData()).intValue();
        }
        return (int)chunk[(int)(this.position % this.source.pageSize)];
    }

    public final void setCurrent(int value)
    {
        if (this.readOnly)
        {
            throw new NotSupportedException("Can not perform set operation in read-only enumerator.");
        }

        int[] chunk = // get chunk of int array
                (int[])this.getChunk();
        if (chunk == null)
        {
            // No page exists for an out-of-range position, so the write is dropped without error.
            return;
        }

        chunk[(int)(this.position % this.source.pageSize)] = value;
    }
}
