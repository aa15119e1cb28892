/*
 * Segment over part of one page of a paged array, used on the source side of copies. When a page
 * has no data, its reads fall back to the holder's scratch array. skip and take return new
 * segments on the same page and holder, with a shifted offset or a shortened length.
 */
package com.aspose.imaging.internal.memory;

import com.aspose.imaging.internal.pagedarray.Page;

public final class DefaultingSegment extends HandleSegment {
    public DefaultingSegment(ArrayHolder holder, int index, long offset, long length) {
        super(holder, index, offset, length);
    }

    @Override
    public <T> T getArray() {
        Page buffer = holder.array.buffers.getBuffer(index);
        holder.array.buffers.ensureLoaded(buffer, index);
        // A page without data is read through the holder's cleared scratch array.
        if (buffer.getArray() == null) {
            return (T)holder.resolve();
        } else {
            return (T)buffer.getArray();
        }
    }

    @Override
    public Segment skip(long count) {
        // skip keeps the page index, so offset 500 with length 524 skipped by 524 becomes offset
        // 1024 with length 0, an empty remainder.
        return new DefaultingSegment(holder, index, offset + count, length - count);
    }

    @Override
    public Segment take(long count) {
        return new DefaultingSegment(holder, index, offset, count);
    }
}
