/*
 * Base for buffers identified by a Guid lock. setPosition clamps the position to a limit defined
 * by the subclass and reports each change through onPositionChanged. Disposal hands the lock back
 * to the BufferFactory that was given to the constructor.
 */
package com.aspose.imaging.internal.binaryio;

import com.aspose.imaging.DisposableObject;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.allocation.BufferFactory;
import com.aspose.imaging.internal.conversion.Guid;

public abstract class ClippedBuffer extends DisposableObject {

    public static final long ZERO_POSITION = 0L;

    private final Guid lock = new Guid();
    private final BufferFactory context;
    private long position;

    protected ClippedBuffer(Guid guid, BufferFactory factory) {
        guid.copyTo(this.lock);
        this.context = factory;
    }

    public final Guid getLock() {
        return lock;
    }

    public final long getPosition() {
        verifyNotDisposed();
        return position;
    }

    /**
     * Example: with limit 100, setPosition(150) stores 100 and setPosition(40) stores 40; with
     * limit -1 any value is kept. Zero is stored without asking for the limit, and the hook
     * receives the old and the new stored values.
     */
    public final void setPosition(long position) {
        verifyNotDisposed();
        long oldPos = this.position;
        long newPos = ZERO_POSITION;
        if (position != ZERO_POSITION) {
            // A negative limit means unlimited; otherwise the position is capped at the limit.
            newPos = getLimit();
            if (newPos < ZERO_POSITION || position < newPos) {
                newPos = position;
            }
        }

        this.position = newPos;
        onPositionChanged(oldPos, newPos);
    }

    public abstract long getLimit();

    public abstract Rectangle getBounds();

    protected final BufferFactory getContext() {
        return context;
    }

    protected abstract void onPositionChanged(long oldPos, long newPos);

    @Override
    protected void releaseUnmanagedResources() {
        context.release(lock);
        super.releaseUnmanagedResources();
    }
}
