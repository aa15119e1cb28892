/*
 * Receives ARGB pixel chunks of a raster image region, passes them to a subclass through
 * loadRegions, then by default writes the pixels back to the image. When partial processing is
 * off, or a chunk covers the whole region, each chunk is handed over and saved at once. Otherwise
 * chunks are copied into an int buffer laid out like the region. When the chunk whose right and
 * bottom edges match the region's arrives, all buffered segments go to loadRegions, onLoaded runs,
 * the data is saved, and the buffer is disposed. The buffer offsets assume each chunk lies inside
 * the region.
 */
package com.aspose.imaging.internal.partial;

import com.aspose.imaging.DisposableObject;
import com.aspose.imaging.IPartialArgb32PixelLoader;
import com.aspose.imaging.Point;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.binaryio.BufferSegment;
import com.aspose.imaging.internal.binaryio.IntBuffer2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.functional.Functions;
import com.aspose.imaging.internal.helpers.ArgbRegionState;
import com.aspose.imaging.internal.linq.EnumerableFactory;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.IGenericEnumerable;
import com.aspose.imaging.system.collections.Generic.List;

import java.util.Iterator;

/// <summary>
/// Abstract loader. Allows loading image partially.
/// </summary>
/// <seealso cref="T:System.IDisposable" />
public abstract class PartialArgb32Loader extends DisposableObject implements IPartialArgb32PixelLoader {
    private final RasterImage image;
    private final Rectangle region = new Rectangle();
    /**
     * Created lazily by copyRows and disposed and nulled after the last chunk, so a later pass
     * builds a new one.
     */
    private IntBuffer2 buffer;

    protected PartialArgb32Loader(RasterImage sourceImage, Rectangle sourceRegion) {
        this.image = sourceImage;
        sourceRegion.CloneTo(this.region);
    }

    protected final RasterImage getImage() {
        return this.image;
    }

    protected final Rectangle getRegion() {
        return this.region;
    }

    /**
     * Gets a value indicating whether partial processing is supported.
     * If this method returns <c>true</c>, incoming regions smaller than the whole region are collected
     * in a buffer and passed to {@link #loadRegions} once the last region has arrived; otherwise each
     * region is passed to {@link #loadRegions} as it is processed.
     *
     * @return <c>true</c> if partial processing is supported; otherwise, <c>false</c>.
     */
    protected boolean supportsPartialProcessing() {
        return false;
    }

    /**
     * if set to <c>true</c> then source image will not be modified.
     */
    protected boolean suppressesOutput() {
        return false;
    }

    /**
     * Processes the specified source region.
     *
     * @param sourceRegion The source region.
     * @param argb32Pixels The pixel colors.
     */
    @Override
    public final void process(final Rectangle sourceRegion, final int[] argb32Pixels, final Point regionSize, Point destPoint) {
        // The last chunk is detected only by its right and bottom edges matching the region's.
        // onLoaded therefore runs after all data only when the bottom-right chunk arrives last.
        boolean lastRegion = sourceRegion.getRight() == region.getRight()
                && sourceRegion.getBottom() == region.getBottom();

        // Direct path: the supplier wraps just this chunk as one ArgbRegionState, built only when
        // the subclass calls get.
        if (Rectangle.op_Equality(sourceRegion, region) || !supportsPartialProcessing()) {
            loadRegions(new Functions.ValueSupplier<IGenericEnumerable<ArgbRegionState>>() {

                public IGenericEnumerable<ArgbRegionState> get() {
                    List<ArgbRegionState> regions = new List<ArgbRegionState>();
                    ArgbRegionState state = new ArgbRegionState();
                    state.setPixels(argb32Pixels);
                    state.setBounds(sourceRegion);
                    regions.addItem(state);
                    return regions;
                }

                @Override
                public Object getAsObject() {
                    return get();
                }
            });

            if (lastRegion) {
                onLoaded();
            }

            // Each chunk is saved after loadRegions and onLoaded, unless suppressesOutput is
            // overridden to return true.
            if (!suppressesOutput()) {
                image.saveArgb32Pixels(sourceRegion, argb32Pixels);
            }
        } else {
            copyRows(sourceRegion, argb32Pixels);

            if (lastRegion) {
                loadRegions(new Functions.ValueSupplier<IGenericEnumerable<ArgbRegionState>>() {

                    public IGenericEnumerable<ArgbRegionState> get() {
                        return getRegions();
                    }

                    @Override
                    public Object getAsObject() {
                        return get();
                    }
                });

                onLoaded();

                if (!suppressesOutput()) {
                    // getSegments(true) yields the buffered data in chunks, each with its own
                    // bounds; the iterator is disposed in finally when it implements IDisposable.
                    Iterator iterator = buffer.getSegments(true).iterator();
                    try {
                        while (iterator.hasNext()) {
                            BufferSegment dataChunk = (BufferSegment) iterator.next();
                            image.saveArgb32Pixels(dataChunk.bounds, dataChunk.getInts());
                        }
                    } finally {
                        if (ValueConverter.isDisposable(iterator, IDisposable.class)) ((IDisposable) iterator).dispose();
                    }
                }

                buffer.dispose();
                buffer = null;
            }
        }
    }

    /**
     * Loads the regions provided by the specified <c>source</c>.
     *
     * @param source The supplier of the regions to load.
     */
    protected abstract void loadRegions(Functions.ValueSupplier<IGenericEnumerable<ArgbRegionState>> source);

    /**
     * Called when image is fully loaded.
     */
    protected void onLoaded() {

    }

    /**
     * Releases the pixel buffer.
     */
    @Override
    protected void releaseManagedResources() {
        // The buffer exists only between the first buffered chunk and the last one, so it may be
        // null here.
        if (buffer != null) {
            buffer.dispose();
        }

        super.releaseManagedResources();
    }

    /**
     * Copies a chunk into the region buffer, whose rows are as long as the region is wide. A
     * full-width chunk is one contiguous block: with region top 10 and width 100, a 5-row chunk at
     * top 30 starts at (30-10)*100 = 2000 and copies 500 ints. Otherwise each row i goes to (top +
     * i - regionTop) * regionWidth + (left - regionLeft).
     */
    private void copyRows(Rectangle region, final int[] buffer) {
        if (this.buffer == null) {
            this.buffer = image.getIntBufferFactory().createBuffer(this.region, true);
        }

        final int h = region.getHeight();
        final int w = region.getWidth();
        final int offset = region.getTop();
        final int scanOffset = this.region.getTop();
        final int scanSize = this.region.getWidth();

        if (region.getLeft() == this.region.getLeft() && w == scanSize) {
            IntBuffer2.copy(buffer, 0L, this.buffer, (long) (offset - scanOffset) * w, (long) w * h);
        } else {
            final int xOffset = region.getLeft() - this.region.getLeft();

            for (int i = 0; i < h; i++) {
                // Long arithmetic keeps these offsets from overflowing int for large regions.
                IntBuffer2.copy(buffer, (long) i * w, this.buffer, ((long) offset + i - scanOffset) * scanSize + xOffset, w);
            }
        }
    }

    /**
     * Wraps the segments spanning the whole buffer and converts each one to an ArgbRegionState
     * holding its pixels and bounds.
     */
    private IGenericEnumerable<ArgbRegionState> getRegions() {
        return EnumerableFactory.wrap(ArgbRegionState.class, buffer.getSegments(0L, buffer.getLongSize(), false, false))
                .select(segmentToRegion);
    }

    private static final Functions.OperatorNamesProvider<BufferSegment<Integer>, ArgbRegionState> segmentToRegion = new Functions.OperatorNamesProvider<BufferSegment<Integer>, ArgbRegionState>() {
        @Override
        public ArgbRegionState apply(BufferSegment<Integer> region) {
            return toRegion(region);
        }

    };

    private static ArgbRegionState toRegion(BufferSegment<Integer> region) {
        return new ArgbRegionState(region.getInts(), region.bounds);
    }
}
