/*
 * Buffer without a position limit: getLimit returns -1, which ClippedBuffer.setPosition treats as
 * unlimited. Its bounds are empty, and it does nothing when the position changes.
 */
package com.aspose.imaging.internal.binaryio;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.allocation.BufferFactory;
import com.aspose.imaging.internal.conversion.Guid;

public class UnclippedBuffer extends ClippedBuffer {

    public UnclippedBuffer(Guid guid, BufferFactory factory) {
        super(guid, factory);
    }

    @Override
    public long getLimit() {
        return -1L;
    }

    @Override
    public Rectangle getBounds() {
        return Rectangle.getEmpty();
    }

    @Override
    protected void onPositionChanged(long oldPos, long newPos) {
    }
}
