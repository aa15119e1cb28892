/*
 * Base region byte counter that keeps a BufferFactory context, which pack replaces, and derives
 * region sizes from a byte count supplied by subclasses.
 */
package com.aspose.imaging.internal.partial;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.allocation.BufferFactory;
import com.aspose.imaging.internal.helpers.RegionByteCounter;

public abstract class AbstractRegionCounter implements RegionByteCounter {
    private BufferFactory context;

    protected AbstractRegionCounter() {
    }

    protected AbstractRegionCounter(BufferFactory context) {
        this.context = context;
    }

    @Override
    public final BufferFactory getContext() {
        return this.context;
    }

    @Override
    public final void pack(BufferFactory packerFactory) {
        this.context = packerFactory;
    }

    @Override
    public abstract void saveRegion(Rectangle region);

    @Override
    public abstract long getByteCount();

    /**
     * Multiplies the subclass byte count by width: 4 at width 100 gives 400. getRegionByteCount
     * then multiplies by height, so 50 rows give 20000.
     */
    @Override
    public final long getRegionOffset(Rectangle region) {
        return this.getByteCount() * region.getWidth();
    }

    @Override
    public final long getRegionByteCount(Rectangle region) {
        return this.getRegionOffset(region) * region.getHeight();
    }
}
