/*
 * Byte view over a paged array: it reads and writes the byte at the current position inside the
 * cached byte[] page, at slot position % pageSize.
 */
package com.aspose.imaging.internal.enumerator;

import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.pagedarray.PagedArray;

public class ByteEnumerator extends EnumeratorBase
{
    public ByteEnumerator(PagedArray source, long index, boolean readOnly, boolean reverse) {
        super(source, index, readOnly, reverse);
    }

    public ByteEnumerator(PagedArray source, boolean readOnly, boolean reverse)
    {
        super(source, readOnly, reverse);
    }

    public final byte getCurrent()
    {
        byte[] chunk = // get chunk of byte array
                (byte[])this.getChunk();
        if (chunk == null)
        {
            // No page is cached when the position lies outside the array, so the paged array's
            // getData() value is returned instead.
            return ((Byte)this.source.getData()).byteValue();
        }
        return chunk[(int)(this.position % this.source.pageSize)];
    }

    public final void setCurrent(byte value)
    {
        if (this.readOnly)
        {
            throw new NotSupportedException("Can not perform set operation in read-only enumerator.");
        }

        byte[] chunk = // get chunk of byte array
                (byte[])this.getChunk();
        if (chunk == null)
        {
            // Writes outside the array are silently dropped; a read-only enumerator has already
            // thrown above.
            return;
        }

        chunk[(int)(this.position % this.source.pageSize)] = value;
    }
}
