/*
 * Paged array of bytes with single-item get and set. Each call checks the index, splits it into a
 * page and a position, and works under that page's lock.
 */
package com.aspose.imaging.internal.pagedarray;

import com.aspose.imaging.internal.options.MemoryOptions;

public class BytePagedArray extends PagedArray<Byte> {
    public BytePagedArray(long size, MemoryOptions options, Byte defaultValue) {
        super(size, options, byte.class, defaultValue);
    }

    public final byte getByte(long index) {
        checkIndex(index);

        // With 1024 items per page, index 2500 maps to page 2, position 452.
        int pageIndex = (int)(index / pageSize);
        int localIndex = (int)(index % pageSize);
        Page buffer = buffers.getBuffer(pageIndex);

        synchronized (buffer.getLock()) {
            buffers.ensureLoaded(buffer, pageIndex);
            byte[] array = buffer.getArray();
            // If the page still has no array after ensureLoaded, the read returns the tag, which
            // the constructor set to the default value.
            return array != null ? array[localIndex] : (byte)buffers.getTag();
        }
    }

    public final void setByte(long index, byte value) {
        checkIndex(index);

        int pageIndex = (int)(index / pageSize);
        int localIndex = (int)(index % pageSize);
        Page buffer = buffers.getBuffer(pageIndex);

        synchronized (buffer.getLock()) {
            // A write calls loadBuffer and then indexes the page array without a null check.
            buffers.loadBuffer(buffer, pageIndex);
            byte[] array = buffer.getArray();
            array[localIndex] = value;
        }
    }
}
