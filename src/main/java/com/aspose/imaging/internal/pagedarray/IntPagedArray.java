/*
 * Paged array of ints with single-item get and set. Each call rejects out-of-range indices, maps
 * the index to a page and a position, and then accesses the page array under that page's lock.
 */
package com.aspose.imaging.internal.pagedarray;

import com.aspose.imaging.internal.options.MemoryOptions;

public class IntPagedArray extends PagedArray<Integer> {
    public IntPagedArray(long size, MemoryOptions options, Integer defaultValue) {
        super(size, options, int.class, defaultValue);
    }

    public final int getInt(long index) {
        checkIndex(index);

        // Index 2500 with 1024 items per page resolves to page 2, position 452.
        int pageIndex = (int)(index / pageSize);
        int localIndex = (int)(index % pageSize);
        Page buffer = buffers.getBuffer(pageIndex);

        synchronized (buffer.getLock()) {
            buffers.ensureLoaded(buffer, pageIndex);
            int[] array = buffer.getArray();
            // A missing page array after ensureLoaded makes the read return the tag, which the
            // constructor set to the default value.
            return array != null ? array[localIndex] : (int)buffers.getTag();
        }
    }

    public final void setInt(long index, int value) {
        checkIndex(index);

        int pageIndex = (int)(index / pageSize);
        int localIndex = (int)(index % pageSize);
        Page pageFile = buffers.getBuffer(pageIndex);

        synchronized (pageFile.getLock()) {
            // Writes call loadBuffer and then store into the page array with no null fallback.
            buffers.loadBuffer(pageFile, pageIndex);
            int[] array = (int[]) pageFile.getArray();
            array[localIndex] = value;
        }
    }
}
