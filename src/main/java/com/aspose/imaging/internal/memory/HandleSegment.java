/*
 * Base for segments that refer to one page of a paged array by page index, through a shared
 * ArrayHolder. getObject returns that Page, which copySegments then locks.
 */
package com.aspose.imaging.internal.memory;

public abstract class HandleSegment extends Segment {
    protected final ArrayHolder holder;
    protected final int index;

    protected HandleSegment(ArrayHolder holder, int index, long offset, long length) {
        super(offset, length);
        this.holder = holder;
        this.index = index;
    }

    @Override
    public Object getObject() {
        return holder.array.buffers.getBuffer(index);
    }
}
