package com.aspose.imaging.internal.filters2;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.imagefilters.filteroptions.FilterOptionsBase;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.boxedarray.IntArrayAdapter;
import com.aspose.imaging.internal.binaryio.BufferSegment;
import com.aspose.imaging.internal.binaryio.IntBuffer2;
import com.aspose.imaging.internal.binaryio.IntSequence;
import com.aspose.imaging.internal.delegates.functions.Func;
import com.aspose.imaging.internal.linq.EnumerableFactory;
import com.aspose.imaging.internal.helpers.PixelBlock;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.IGenericEnumerable;

public abstract class RasterFilterBase extends FilterBase
{
    /**
     * Always false, so the image data is never cached by the pixel loader.
     */
    private final boolean cacheable = false;
    private IntBuffer2 cachedBuffer;
    protected Func<BufferSegment<Integer>, PixelBlock> converter =
        new Func<BufferSegment<Integer>, PixelBlock>()
        {
            @Override
            public PixelBlock apply(final BufferSegment<Integer> bi)
            {
                return toPixelBlock(bi);
            }
        };

    protected RasterFilterBase(FilterOptionsBase filterOptions)
    {
        super(filterOptions);
    }

    /**
     *  Gets a value indicating whether this {@link RasterFilterBase}
     *  is cacheable.
     */
    public final boolean isCacheable()
    {
        return this.cacheable;
    }

    protected final IntBuffer2 getBuffer()
    {
        return cachedBuffer;
    }

    /**
     *  Processes the rectangular.
     *
     * @param rect   Rectangular used for processing.
     * @param pixels Array of ARGB32-pixels corresponding to the rectangle.
     * @return Return <code>null</code> if nothing to save.
     */
    public final IGenericEnumerable<PixelBlock> process(final Rectangle rect, final int[] pixels)
    {
        // A rectangle equal to the whole bounds is filtered at once, with no caching.
        if (Rectangle.op_Equality(rect, getBounds()))
        {
            return loadTiles(new IntArrayAdapter(pixels));
        }

        // Partial rectangles are gathered into one buffer that spans the bounds and is filtered in
        // flush.
        if (cachedBuffer == null)
        {
            cachedBuffer = createBuffer();
        }
        final int h = rect.getHeight();
        final int w = rect.getWidth();
        final int y = rect.getTop();
        final int x = rect.getLeft();
        final int bt = cachedBuffer.getBounds().getTop();
        final int bw = cachedBuffer.getBounds().getWidth();
        final int bl = cachedBuffer.getBounds().getLeft();
        // When rows match the buffer layout, a single contiguous copy is enough; offsets use long
        // to avoid int overflow.
        if (x == bl && w == bw)
        {
            // Same row layout: copy the whole block at once.
            IntBuffer2.copy(pixels, 0, cachedBuffer, (y - bt) * (long) w, w * (long) h);
        }
        else
        {
            for (int i = 0; i < h; i++)
            {
                IntBuffer2.copy(
                    pixels,
                    i * (long) w,
                    cachedBuffer,
                    ((long) y + i - bt) * bw + x - bl,
                    w);
            }
        }

        // Null means nothing is ready to save yet.
        return null;
    }

    public void initialize()
    {
    }

    /**
     *  Gets the processed rectangulars. Must be called after the last
     *  {@link #process(Rectangle, int[])} call.
     */
    public IGenericEnumerable<PixelBlock> flush()
    {
        if (cachedBuffer == null)
        {
            return null;
        }
        // Returns null when process never cached anything, e.g. after a single full-bounds call.
        return loadTiles(cachedBuffer);
    }

    protected static PixelBlock toPixelBlock(final BufferSegment<Integer> bi)
    {
        return new PixelBlock(bi.bounds, bi.getInts());
    }

    /**
     *  Loads the tiles.
     * 
     * @param pixels
     *            Array of ARGB32-pixels.
     * @return Enumerable of pixel blocks.
     */
    protected IGenericEnumerable<PixelBlock> loadTiles(final IntSequence pixels)
    {
        final IntBuffer2 targetBuffer = createBuffer();
        processRegion(pixels, targetBuffer.asSequence());
        // The target buffer is disposed together with the returned enumeration.
        return EnumerableFactory.wrap(int.class, targetBuffer.getSegments(true))
            .select(converter).withDisposable(targetBuffer);
    }

    /**
     *  Processes the region.
     *
     * @param sourceBuffer The source buffer.
     * @param targetBuffer The target buffer.
     */
    protected void processRegion(IntSequence sourceBuffer, IntSequence targetBuffer)
    {
        throw new NotImplementedException();
    }

    /**
     *  Releases the managed resources used by the
     *  {@link com.aspose.imaging.DisposableObject}
     *  object and unmanaged resources.
     */
    @Override
    protected void releaseManagedResources()
    {
        final IDisposable cache = cachedBuffer;
        if (cache != null)
        {
            cache.dispose();
        }

        super.releaseManagedResources();
    }

    protected final IntBuffer2 createBuffer()
    {
        return getContext().allocate(getBounds(), true);
    }
}
