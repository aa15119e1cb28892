/*
 * Base for region savers that build an ARGB32 buffer for each region and hand it to a wrapped
 * consumer. saveRegion asks the subclass for the buffer through createBuffer, then forwards it
 * with the region's location and its (right, bottom) corner. The byte-count methods size a region
 * from the subclass's per-pixel getByteCount: a row is width times that value, and the total is
 * height times the row size. For example, a 100x10 region with getByteCount 8 gives 800 per row
 * and 8000 in total. Packing is not supported.
 */
package com.aspose.imaging.internal.pixelloaders;

import com.aspose.imaging.IPartialArgb32PixelLoader;
import com.aspose.imaging.Point;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.allocation.BufferFactory;
import com.aspose.imaging.internal.helpers.RegionByteCounter;

/**
 * Buffered pixel loader
 */
public abstract class BufferedPixelLoader implements RegionByteCounter {
    private final IPartialArgb32PixelLoader loader;
    private final BufferFactory options;

    public BufferedPixelLoader(IPartialArgb32PixelLoader loader, BufferFactory options) {
        this.loader = loader;

        this.options = options;
    }

    /**
     * @inheritDoc
     */
    @Override
    public final BufferFactory getContext(){
        // Returns the buffer factory given at construction, unchanged.
        return options;
    }

    /**
     * @inheritDoc
     */
    @Override
    public final void pack(BufferFactory bytes){
        throw new NotSupportedException();
    }

    /**
     * @inheritDoc
     */
    @Override
    public final void saveRegion(Rectangle rectangle) {
        // createBuffer runs on each call, so each region is sent with the array built for it.
        loader.process(
                rectangle,
                createBuffer(rectangle),
                rectangle.getLocation(),
                new Point(rectangle.getRight(), rectangle.getBottom()));
    }

    /**
     * @inheritDoc
     */
    @Override
    public final long getRegionByteCount(Rectangle rectangle) {
        // height is taken as an unsigned 32-bit value
        return (rectangle.getHeight() & 0xffffffffL) * getRegionOffset(rectangle);
    }

    /**
     * @inheritDoc
     */
    @Override
    public final long getRegionOffset(Rectangle rectangle) {
        // width is taken as an unsigned 32-bit value
        return (rectangle.getWidth() & 0xffffffffL) * getByteCount();
    }

    /**
     * Creates pixel buffer
     *
     * @param rectangle - a selection rectangle
     * @return Pixel buffer
     */
    protected abstract int[] createBuffer(Rectangle rectangle);
}
