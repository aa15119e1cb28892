/*
 * Paged array of doubles with single-item get and set. Each call checks the index, splits it into
 * a page and a position, and does its work while holding that page's lock.
 */
package com.aspose.imaging.internal.pagedarray;

import com.aspose.imaging.internal.options.MemoryOptions;

public class DoublePagedArray extends PagedArray<Double> {
    public DoublePagedArray(long size, MemoryOptions options, Double defaultValue) {
        super(size, options, double.class, defaultValue);
    }

    public final double getDouble(long index) {
        checkIndex(index);

        // Division gives the page and the remainder gives the position: index 2500 at 1024 per
        // page is page 2, position 452.
        int pageIndex = (int)(index / pageSize);
        int localIndex = (int)(index % pageSize);
        Page buffer = buffers.getBuffer(pageIndex);

        synchronized (buffer.getLock()) {
            buffers.ensureLoaded(buffer, pageIndex);
            double[] array = buffer.getArray();
            // A page left without an array by ensureLoaded reads as the tag, which holds the
            // default value passed to the constructor.
            return array != null ? array[localIndex] : (double)buffers.getTag();
        }
    }

    public final void setDouble(long index, double value) {
        checkIndex(index);

        int pageIndex = (int)(index / pageSize);
        int localIndex = (int)(index % pageSize);
        Page buffer = buffers.getBuffer(pageIndex);

        synchronized (buffer.getLock()) {
            // A setter uses loadBuffer rather than ensureLoaded and writes straight into the page
            // array.
            buffers.loadBuffer(buffer, pageIndex);
            double[] array = buffer.getArray();
            array[localIndex] = value;
        }
    }
}
