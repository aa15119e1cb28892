/*
 * Paged array of floats with single-item get and set. Each call validates the index, maps it to a
 * page and a position, and then reads or writes under that page's lock.
 */
package com.aspose.imaging.internal.pagedarray;

import com.aspose.imaging.internal.options.MemoryOptions;

public class FloatPagedArray extends PagedArray<Float> {
    public FloatPagedArray(long size, MemoryOptions options, Float defaultValue) {
        super(size, options, float.class, defaultValue);
    }

    public final float getFloat(long index) {
        checkIndex(index);

        // For example, with a page size of 1024, index 2500 falls on page 2 at position 452.
        int pageIndex = (int)(index / pageSize);
        int localIndex = (int)(index % pageSize);
        Page buffer = buffers.getBuffer(pageIndex);

        synchronized (buffer.getLock()) {
            buffers.ensureLoaded(buffer, pageIndex);
            float[] array = buffer.getArray();
            // When no array is present after ensureLoaded, the value comes from the tag, which is
            // the constructor's default value.
            return array != null ? array[localIndex] : (float)buffers.getTag();
        }
    }

    public final void setFloat(long index, float value) {
        checkIndex(index);

        int pageIndex = (int)(index / pageSize);
        int localIndex = (int)(index % pageSize);
        Page buffer = buffers.getBuffer(pageIndex);

        synchronized (buffer.getLock()) {
            // The write path calls loadBuffer and assumes the page array is present afterwards,
            // storing into it directly.
            buffers.loadBuffer(buffer, pageIndex);
            float[] array = buffer.getArray();
            array[localIndex] = value;
        }
    }
}
