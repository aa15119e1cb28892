/*
 * Paged array of shorts with single-item get and set. Each call checks the index, finds the page
 * and the position inside it, and accesses that page while holding its lock.
 */
package com.aspose.imaging.internal.pagedarray;

import com.aspose.imaging.internal.options.MemoryOptions;

public class ShortPagedArray<T extends Short> extends PagedArray<T> {
    public ShortPagedArray(long size, MemoryOptions options, Short defaultValue) {
        super(size, options, short.class, defaultValue);
    }

    public final short getShort(long index) {
        checkIndex(index);

        // Page number comes from division and position from the remainder: with 1024 per page,
        // index 2500 is page 2, position 452.
        int pageIndex = (int)(index / pageSize);
        int localIndex = (int)(index % pageSize);
        Page buffer = buffers.getBuffer(pageIndex);

        synchronized (buffer.getLock()) {
            buffers.ensureLoaded(buffer, pageIndex);
            short[] array = buffer.getArray();
            // When ensureLoaded leaves the page without an array, the tag, which is the
            // constructor's default value, is returned instead of an element.
            return array != null ? array[localIndex] : (short)buffers.getTag();
        }
    }

    public final void setShort(long index, short value) {
        checkIndex(index);

        int pageIndex = (int)(index / pageSize);
        int localIndex = (int)(index % pageSize);
        Page pageFile = buffers.getBuffer(pageIndex);

        synchronized (pageFile.getLock()) {
            // Setting calls loadBuffer and then writes into the page array, relying on the array
            // being present.
            buffers.loadBuffer(pageFile, pageIndex);
            short[] array = (short[]) pageFile.getArray();
            array[localIndex] = value;
        }
    }
}
