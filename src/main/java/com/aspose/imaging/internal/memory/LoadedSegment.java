/*
 * Page-backed segment used on the destination side of copies. getArray calls loadBuffer and
 * returns the page's array directly, with no fallback for a missing array, unlike
 * DefaultingSegment. skip and take keep the same page and holder.
 */
package com.aspose.imaging.internal.memory;

import com.aspose.imaging.internal.pagedarray.Page;

public final class LoadedSegment extends HandleSegment {
    public LoadedSegment(ArrayHolder holder, int index, long offset, long length) {
        super(holder, index, offset, length);
    }

    @Override
    public <T> T getArray() {
        Page buffer = holder.array.buffers.getBuffer(index);
        // The returned array is used as is, so writers rely on loadBuffer having left an array on
        // the page.
        holder.array.buffers.loadBuffer(buffer, index);
        return buffer.getArray();
    }

    @Override
    public Segment skip(long count) {
        return new LoadedSegment(holder, index, offset + count, length - count);
    }

    @Override
    public Segment take(long count) {
        return new LoadedSegment(holder, index, offset, count);
    }
}
